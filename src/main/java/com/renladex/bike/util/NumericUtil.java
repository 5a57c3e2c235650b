package com.renladex.bike.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for prices and distances. Always with '.' as decimal point, so the texts parse back
 * with parseDoubleFromString.
 */
public class NumericUtil {

    /**
     * 1.50 gives "1.5", 2.0 gives "2".
     */
    public static String doubleRemovedTrailZero(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Same for a number text; a text that is no number comes back unchanged.
     */
    public static String doubleRemovedTrailZero(String value) {
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static String doubleWithNoTrailZero(double value) {
        return withDigits(value, 0);
    }

    public static String doubleWithOneTrailZero(double value) {
        return withDigits(value, 1);
    }

    public static String doubleWithTwoTrailZero(double value) {
        return withDigits(value, 2);
    }

    private static String withDigits(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    public static double parseDoubleFromString(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Rounded half up to cents; 0 when the text is no number.
     */
    public static double getDoubleWithTwoDigitPrecision(String value) {
        return BigDecimal.valueOf(parseDoubleFromString(value, 0)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Money with two decimals: 3.5 gives "3.50".
     */
    public static String moneyFormat(double value) {
        return withDigits(value, 2);
    }
}
