/*
 * Routes double math through BigDecimal built from Double.toString, so 0.1 + 0.2 returns 0.3
 * rather than 0.30000000000000004.
 */
package com.sfrog.zcj.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的加减除运算
 */
public class ArithUtil {
    /**
     * Default number of decimal places that div keeps.
     */
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static long add(long v1, long v2) {
        return v1 + v2;
    }

    public static long sub(long v1, long v2) {
        return v1 - v2;
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static double div(double v1, double v2, int scale) {
        // Rounds half up at the given scale; for example, 1 / 3 gives 0.3333333333. A v2 of zero
        // throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
