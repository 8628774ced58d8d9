// Stand-in for the com.mia.commons UIUtils: sizes and id lookup through the application context.
package com.mia.commons.utils;

import android.content.Context;

public class UIUtils {
    static Context sContext;

    /** Called once from the Application's onCreate. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int dp2px(float dp) {
        return (int) (dp * sContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return sContext.getResources().getDisplayMetrics().widthPixels;
    }

    /** The id resource of the app package with this name, e.g. "image_0"; 0 when there is none. */
    public static int getIdByName(String name) {
        return sContext.getResources().getIdentifier(name, "id", sContext.getPackageName());
    }
}
