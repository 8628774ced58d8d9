// Stand-in for the com.mia.commons MiaTextUtils: string resources through UIUtils' context.
package com.mia.commons.utils;

public class MiaTextUtils {
    public static String getString(int resId) {
        return UIUtils.sContext.getString(resId);
    }
}
