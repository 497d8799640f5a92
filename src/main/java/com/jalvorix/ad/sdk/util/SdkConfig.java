package com.jalvorix.ad.sdk.util;

import android.os.Environment;

/**
 * Keys of the ad server's JSON protocol and the SDK's fixed settings.
 */
public class SdkConfig {
    public static String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/jalvorix/download";
    public static final String networkType4G = "4G";

    public static final String paramKeyM = "m", paramKeyN = "n", paramKeyO = "o", paramKeyP = "p", paramKeyQ = "q",
            paramKeyR = "r", paramKeyS = "s", paramKeyT = "t", paramKeyU = "u", paramKeyV = "v", paramKeyW = "w",
            paramKeyX = "x", paramKeyY = "y", paramKeyZ = "z";
    public static final String paramKeyUpperB = "B", paramKeyUpperC = "C", paramKeyUpperD = "D", paramKeyUpperE = "E",
            paramKeyUpperF = "F", paramKeyUpperG = "G", paramKeyUpperH = "H", paramKeyUpperI = "I", paramKeyUpperJ = "J",
            paramKeyUpperK = "K", paramKeyUpperL = "L", paramKeyUpperM = "M", paramKeyUpperN = "N", paramKeyUpperO = "O",
            paramKeyUpperP = "P", paramKeyUpperQ = "Q", paramKeyUpperR = "R", paramKeyUpperS = "S", paramKeyUpperT = "T",
            paramKeyUpperU = "U", paramKeyUpperV = "V", paramKeyUpperW = "W", paramKeyUpperX = "X";
    public static final String paramKeyAd = "ad", paramKeyAe = "ae", paramKeyAf = "af", paramKeyAg = "ag", paramKeyAh = "ah",
            paramKeyAi = "ai", paramKeyAj = "aj", paramKeyAk = "ak", paramKeyAl = "al", paramKeyAm = "am", paramKeyAn = "an",
            paramKeyAp = "ap", paramKeyAq = "aq", paramKeyAr = "ar", paramKeyAs = "as", paramKeyAt = "at", paramKeyAu = "au",
            paramKeyAx = "ax", paramKeyAy = "ay", paramKeyAz = "az";
    public static final String paramKeyNetworkType = "nt", paramKeyDeviceId = "did", paramKeyMac = "mac",
            paramKeyPhone = "phone", paramKeyAdId = "adid", paramKeyTitle = "title", paramKeyDesc = "desc",
            paramKeyKeywords = "keywords", paramKeyUrl = "url";
}
