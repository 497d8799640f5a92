// Stand-in for Baidu Mobstat's SendStrategyEnum.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
