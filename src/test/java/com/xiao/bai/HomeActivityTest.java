/*
 * Walks through HomeActivity's shell in one test. It checks the two tabs and their pager pages,
 * and the top-right popup menu, where each entry closes the menu. It also checks the drawer opened
 * from the top-left button and the two back presses needed to leave.
 */
package com.xiao.bai;

import android.widget.PopupWindow;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xiao.bai.module.homepage.HomeActivity;
import com.xiao.bai.module.homepage.HomeFragment;
import com.xiao.bai.module.homepage.HomeRecommendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: HomeActivity, the second launcher entry. */
public class HomeActivityTest extends AppCase {

    @Test
    public void twoPagesDrawerPopupMenuAndBackTwiceToLeave() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.page_view);
        // The tab titles are the bookshelf and recommend labels, in that order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("书架", tabs.getTabAt(0).getText().toString());
        assertEquals("推荐", tabs.getTabAt(1).getText().toString());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // A click on the tab's own view selects it, and the pager follows to page 1.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
        // After the switch, the second fragment is a HomeRecommendFragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof HomeRecommendFragment);

        activity.findViewById(R.id.home_top_right_view).performClick();
        // The popup is taken from the application shadow, which records the latest PopupWindow
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping an entry closes the popup. The menu is opened again before the second entry so
        // that entry is checked too.
        popup.getContentView().findViewById(R.id.edit_book_shelf).performClick();
        assertFalse(popup.isShowing());
        activity.findViewById(R.id.home_top_right_view).performClick();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.upload_file).performClick();
        assertFalse(popup.isShowing());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.home_top_left_view).performClick();
        // The drawer opens by an animated settle. The loop advances the looper one 16 ms frame at
        // a time and calls computeScroll to step the scroller, for at most 60 frames, about 960
        // ms.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Even with the drawer open, the first press only shows the exit prompt, and the second
        // press finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.home_exit_alert), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
