// Stand-in for the Baidu mobile ads SDK: a loaded feed ad, which the SDK only passes along as a type.
package com.baidu.mobad.feeds;

public interface NativeResponse {
}
