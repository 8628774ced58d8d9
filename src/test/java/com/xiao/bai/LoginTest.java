/*
 * Walks HomeActivity's drawer through one sign-in and sign-out. While signed out, both the login
 * button and the avatar start LoginActivity. LoginActivity is built from the avatar's intent, must
 * refuse an empty password, and must finish after a full sign-in. The drawer is then checked after
 * a pause and resume, and the sign-out dialog is confirmed.
 */
package com.xiao.bai;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.xiao.bai.api.CurrentUserApi;
import com.xiao.bai.module.homepage.HomeActivity;
import com.xiao.bai.module.login.LoginActivity;
import com.xiao.bai.uiwidget.MYAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 16: HomeActivity's drawer signs in through the login screen and signs out after 确定. */
public class LoginTest extends AppCase {

    @Test
    public void drawerSignsInThroughLoginScreenAndSignsOutAfterConfirm() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View login = home.findViewById(R.id.login_button_view), signOut = home.findViewById(R.id.sign_out_view);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.user_icon_view).performClick();
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent so the screen receives whatever extras the drawer passed.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.login_account_et)).setText("reader");
        // Only the account is filled, so the click must show the toast and keep the screen open.
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.login_password_et)).setText("123456");
        screen.findViewById(R.id.login_btn).performClick();
        waitUntil(screen::isFinishing);
        assertTrue(CurrentUserApi.isLogin());

        // Cycling pause and resume lets HomeActivity read the new login state again before its
        // buttons are checked.
        controller.pause().resume();
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.VISIBLE, signOut.getVisibility());
        home.findViewById(R.id.user_icon_view).performClick();
        // Signed in, the avatar tap starts nothing, so no intent is queued.
        assertNull(nextStarted());

        signOut.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Sign-out asks first through the app's MYAlertDialog, and its positive button confirms.
        assertTrue(dialog instanceof MYAlertDialog && dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Sign-out completes asynchronously, so the test waits before checking the toast and the
        // buttons.
        waitUntil(() -> !CurrentUserApi.isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
    }
}
