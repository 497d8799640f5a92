// Stand-in for Umeng social's SocializeEntity (the share session handed to listeners).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
