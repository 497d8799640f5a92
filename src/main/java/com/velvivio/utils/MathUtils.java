package com.velvivio.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices, so that for example 0.1 + 0.2 gives 0.3.
 */
public class MathUtils {

    public static double add(float v1, float v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double sub(float v1, float v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double mul(float v1, int v2) {
        return decimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    private static BigDecimal decimal(float v) {
        return new BigDecimal(Float.toString(v));
    }
}
