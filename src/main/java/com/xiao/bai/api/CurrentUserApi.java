/*
 * Keeps the logged-in user's id, name and token in a private preference file reached through the
 * application instance; login state is just whether a non-empty token is stored.
 */
package com.xiao.bai.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiao.bai.MYApplication;
import com.xiao.bai.model.UserInfo;

/**
 * 当前登录用户，存在 SharedPreferences 里，重启后仍在
 */
public class CurrentUserApi {

    private static SharedPreferences getPreferences() {
        return MYApplication.getInstance().getSharedPreferences("current_user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // A saved empty string counts as logged out, the same as no token.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return getPreferences().getString("token", null);
    }

    public static void saveUser(UserInfo user) {
        getPreferences().edit().putString("id", user.id).putString("name", user.name)
                .putString("token", user.token).apply();
    }

    public static void clear() {
        // Removes every key, so getToken then returns null and isLogin false.
        getPreferences().edit().clear().apply();
    }
}
