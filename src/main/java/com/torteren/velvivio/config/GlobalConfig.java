package com.torteren.velvivio.config;

public class GlobalConfig {
    /**
     * Scale of the main page when the side menu is open.
     */
    public static final float MAIN_CONTAINER_SCALE_SIZE = 0.8f;

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static final String MOBILE_REG = "^1[3-9]\\d{9}$";

    /**
     * Fills screens with made-up data instead of server data; off in builds.
     */
    public static final boolean TEST_KEY = false;
}
