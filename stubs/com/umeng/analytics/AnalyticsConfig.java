// Stand-in for Umeng analytics' AnalyticsConfig (analytics not rebuilt): no-op.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void setChannel(String channel) {
    }
}
