/*
 * Turns a price into a short display string with at most two decimal places.
 */
package com.xiao.bai.utils;

import java.text.DecimalFormat;

public class MYDecimalFormat {

    /**
     * 价格最多两位小数, 不带末尾的 0: 12.50 -> 12.5, 3.00 -> 3
     */
    public static String formatPrice(double price) {
        // The pattern uses the symbols of the default locale, so in some locales the decimal
        // separator prints as a comma.
        return new DecimalFormat("0.##").format(price);
    }
}
