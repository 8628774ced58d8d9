/*
 * Robolectric tests that drive the launcher HomeTabActivity through its tab bar, version check,
 * shortcuts and setting tab. Each test builds the activity with start(), which runs setup() and
 * then settle(), so every request sent during creation has answered and its queued main-looper
 * work has run before anything is checked. settle() reads the app's request pool by reflection and
 * polls its active count. tapTab() switches pages through the MYTabHost itself and idles the
 * looper. Because settle() waits on shared static state, a request left running by one step delays
 * the next wait.
 */
package com.xiao.bai;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiao.bai.module.homepage.CategoryFragment;
import com.xiao.bai.module.hometab.CategoryProductListActivity;
import com.xiao.bai.module.hometab.FeedBackActivity;
import com.xiao.bai.module.hometab.HomePostsListFragment;
import com.xiao.bai.module.hometab.HomeTabActivity;
import com.xiao.bai.module.hometab.HomeVideoListFragment;
import com.xiao.bai.module.hometab.MYTabHost;
import com.xiao.bai.module.hometab.TabBarItemView;
import com.xiao.bai.network.HttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 4 and 10: the launcher's tab bar, update check, shortcuts and setting tab. */
public class HomeTabTest extends AppCase {

    /** Starts the launcher and waits until its requests have all answered. */
    static HomeTabActivity start() {
        // setup() takes the activity through create, start and resume, so its requests are already
        // under way when settle() begins polling.
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        settle();
        return activity;
    }

    /** The threads of the app's requests. */
    static ThreadPoolExecutor requests() {
        // Reads HttpClient's private static executor by field name, so renaming or retyping that
        // field breaks this only at run time.
        return ReflectionHelpers.getStaticField(HttpClient.class, "sExecutor");
    }

    /** Waits until the requests sent have answered (no request running at three polls in a row) and handles them. */
    static void settle() {
        // One-element array so the lambda below can keep the count of consecutive quiet polls
        // between calls.
        int[] quiet = {0};
        // A poll with no active thread adds one and a busy poll resets the count to zero, so a
        // short gap between requests does not end the wait. For example, polls that read idle,
        // idle, busy, idle, idle, idle give 1, 2, 0, 1, 2, 3, and the wait stops on the sixth.
        waitUntil(() -> (quiet[0] = requests().getActiveCount() == 0 ? quiet[0] + 1 : 0) >= 3);
        // Runs whatever the answered requests left queued on the main looper before the caller
        // asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** What a tab's tap does (Robolectric's TabHost keeps the indicators out of the TabWidget). */
    static void tapTab(HomeTabActivity activity, int index) {
        tabHost(activity).setCurrentTab(index);
        // Idling lets the work queued by the tab switch run before the caller checks which page is
        // visible.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The app's MYTabHost sits under the framework tabhost id.
     */
    static MYTabHost tabHost(HomeTabActivity activity) {
        return activity.findViewById(android.R.id.tabhost);
    }

    @Test
    public void tabBarSwitchesPagesAndBackTwiceLeaves() {
        HomeTabActivity activity = start();
        MYTabHost host = tabHost(activity);
        List<View> tabs = find(host, v -> v instanceof TabBarItemView);
        assertEquals(4, tabs.size());
        for (int i = 0; i < 4; i++) {
            // Indexing a fixed array of expected titles makes tab i show exactly that one text, in
            // bar order.
            assertEquals(List.of(new String[]{"首页", "分类", "视频", "我的"}[i]), texts(tabs.get(i)));
            assertTrue(((SimpleDraweeView) tabs.get(i).findViewById(R.id.tab_item_icon)).getHierarchy().hasPlaceholderImage());
        }
        assertTrue(host.getFragment(0) instanceof HomePostsListFragment);
        assertTrue(host.getFragment(0).isVisible());
        tapTab(activity, 2);
        assertEquals(2, host.getCurrentTab());
        assertTrue(host.getFragment(2) instanceof HomeVideoListFragment);
        assertTrue(host.getFragment(2).isVisible());
        assertFalse(host.getFragment(0).isVisible());

        // The first press only shows the toast and keeps the activity alive; the second press,
        // made right after, must finish it.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOpensForcedUpdateDialog() throws Exception {
        // Writes a one-entry versions.json whose versionCode 2 is above the running app's version.
        // The same-version test below shows that the default data opens no dialog.
        File dir = Files.createTempDirectory("versions").toFile();
        Files.write(new File(dir, "versions.json").toPath(), ("[{\"id\": 2, \"info\": \"修复问题\", \"apkSize\": \"9M\","
                + " \"versionCode\": 2, \"versionName\": \"2.0\", \"apkName\": \"app-2.0.apk\", \"downloadUrl\": \"/page/apk\","
                + " \"pkg\": \"com.xiao.bai\"}]").getBytes(StandardCharsets.UTF_8));
        // The property is cleared in finally, so later tests in the same JVM read the default data
        // even if start() throws.
        System.setProperty("stubserver.data", dir.getPath());
        try {
            start();
        } finally {
            System.clearProperty("stubserver.data");
        }
        // The title carries versionName and the message carries info. A dialog that cannot be
        // cancelled leaves no way past the update.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复问题"));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        // Without the property the check runs on the default data, and no alert dialog of any kind
        // may exist.
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shortcutsOpenCategoryListsAndCategoryTab() {
        HomeTabActivity activity = start();
        // Parallel arrays: shortcut i must start CategoryProductListActivity with cids
        // expected[i][0] and title expected[i][1].
        int[] ids = {R.id.sign_in, R.id.recruitment, R.id.invitation};
        String[][] expected = {{"123", "每日一签"}, {"78", "招聘招生"}, {"121", "邀请函"}};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // Each call takes the next started intent, so every click is checked against its own
            // intent.
            Intent next = nextStarted();
            assertEquals(CategoryProductListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(expected[i][0], next.getStringExtra("cids"));
            assertEquals(expected[i][1], next.getStringExtra("title"));
        }
        // The classification shortcut starts no activity; it switches the host to tab 1, whose
        // page must be CategoryFragment.
        activity.findViewById(R.id.classification).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, tabHost(activity).getCurrentTab());
        assertTrue(tabHost(activity).getFragment(1) instanceof CategoryFragment);
    }

    @Test
    public void settingTabOpensFeedbackAndThreeTapsSetAdHost() {
        HomeTabActivity activity = start();
        tapTab(activity, 3);
        // The setting page's view is read only after tapTab(), once tab 3's fragment has been
        // created and shown.
        View setting = tabHost(activity).getFragment(3).getView();
        setting.findViewById(R.id.setting_feed_back).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                nextStarted().getComponent().getClassName());

        TextView version = setting.findViewById(R.id.setting_version);
        assertEquals("当前版本 1.0", version.getText().toString());
        // The environment dialog needs three taps; after two no alert dialog may exist yet.
        version.performClick();
        version.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        version.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择环境", shadowOf(dialog).getTitle().toString());
        // Picks list item 1 and confirms. The chosen host must reach both AxAdConfig and the ax_ad
        // preferences under spAdHostKey, so the choice is applied now and also kept.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("http://test-adserver.example/", AxAdConfig.getInstance().getHost());
        assertEquals("http://test-adserver.example/", RuntimeEnvironment.getApplication()
                .getSharedPreferences("ax_ad", 0).getString("spAdHostKey", null));
    }
}
