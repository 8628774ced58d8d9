/*
 * Signs in with the demo account and waits until CurrentUserApi reports a login. It then asks the
 * package manager for this package's ACTION_MAIN and CATEGORY_LAUNCHER activities and builds each
 * one with that intent. After three seconds per screen it prints the class name and the decor
 * view's texts, joined by " | ".
 */
package com.xiao.bai;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.xiao.bai.api.CurrentUserApi;
import com.xiao.bai.api.LoginApi;
import com.xiao.bai.dto.LoginDTO;
import com.xiao.bai.network.HttpDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The start command (README): signs in as the demo reader, then starts every MAIN/LAUNCHER activity of the
 * manifest against the backend stand-in and prints what its first screen shows (on a tall screen).
 */
@Config(qualifiers = "w360dp-h1600dp")
public class Launch extends AppCase {

    @Test
    public void launch() throws Exception {
        LoginApi.login("reader", "123456", new HttpDelegate<LoginDTO>() {
            @Override
            public void onRequestSuccess(LoginDTO dto) {
                CurrentUserApi.saveUser(dto.data);
            }
        });
        // The login answers asynchronously, so screens start only once a user is saved, and every
        // screen opens signed in.
        waitUntil(CurrentUserApi::isLogin);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo entry : entries) {
            // asSubclass throws if a manifest entry is not an Activity.
            Class<? extends Activity> cls = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            // A fresh copy of the intent per entry is pointed at that class, so each screen still
            // sees the launcher action and category.
            Activity activity = Robolectric.buildActivity(cls, new Intent(main).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
            long end = System.currentTimeMillis() + 3000;
            // The condition is a deadline, so each screen gets three seconds to load before its
            // texts are printed.
            waitUntil(() -> System.currentTimeMillis() > end);
            System.out.println("== " + entry.activityInfo.name);
            System.out.println(String.join(" | ", texts(activity.getWindow().getDecorView())));
        }
    }
}
