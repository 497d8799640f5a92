// Stand-in for the Tencent GDT ad SDK: the size of an express (template) ad; -2 is "fit the content".
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
