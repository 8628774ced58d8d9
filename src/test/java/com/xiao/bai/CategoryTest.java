/*
 * Checks the category tab of the launcher. A first-level list and a second-level list load from
 * the stub server. Selecting a first-level row marks it and refills the second list, and tapping a
 * second-level row opens CategoryProductListActivity with its id and name. A second test points
 * the server at a missing data directory to force the error view, then retries by tapping it.
 */
package com.xiao.bai;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiao.bai.module.hometab.CategoryProductListActivity;
import com.xiao.bai.module.hometab.HomeTabActivity;
import com.xiao.bai.module.hometab.MYTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the category tab of the launcher. */
public class CategoryTest extends AppCase {

    /** Starts the launcher and taps the category tab. */
    private View categoryTab() {
        // setup() takes the activity through to a resumed, visible state, so the tab loads as a
        // user would see it.
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Robolectric's TabHost shadow keeps the tab views out of the TabWidget, so the tap is the call
        // that TabWidget's click makes
        ((MYTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Idling the main looper lets the tab switch finish and builds the category page before
        // its views are looked up.
        shadowOf(getMainLooper()).idle();
        // The page loading view is returned as the root that the tests search for lists and texts.
        return activity.findViewById(R.id.page_loading_view);
    }

    private static RecyclerView list(View tab, int id) {
        return tab.findViewById(id);
    }

    @Test
    public void firstCategorySelectedTapShowsItsSubCategoriesAndOpensList() {
        View tab = categoryTab();
        RecyclerView one = list(tab, R.id.one_list_view), two = list(tab, R.id.two_list_view);
        // Three rows in each list: the second list starts with the children of the first category.
        waitUntil(() -> one.getChildCount() == 3 && two.getChildCount() == 3);
        assertEquals(Arrays.asList("海报", "招聘", "邀请函"), texts(one));
        // line_view marks the selected first-level row, and row 0 is selected at the start.
        assertTrue(one.getChildAt(0).findViewById(R.id.line_view).isShown());
        assertEquals(Arrays.asList("节日海报", "促销海报", "视频海报"), texts(two));

        // Selecting the second category refills the second list with its two children and moves
        // the marker to row 1.
        one.getChildAt(1).performClick();
        waitUntil(() -> two.getChildCount() == 2);
        assertEquals(Arrays.asList("校园招聘", "社会招聘"), texts(two));
        assertFalse(one.getChildAt(0).findViewById(R.id.line_view).isShown());
        assertTrue(one.getChildAt(1).findViewById(R.id.line_view).isShown());
        // 校园招聘 has a background image, 婚礼邀请 of the third category none: the cell drops it
        ImageView background = two.getChildAt(0).findViewById(R.id.sub_category_bg_view);
        // Waiting until the image has loaded means the null check on the third category later
        // proves the cell clears the image, not that it never loaded one.
        waitUntil(() -> background.getDrawable() != null);
        one.getChildAt(2).performClick();
        waitUntil(() -> texts(two).contains("婚礼邀请"));
        assertNull(((ImageView) two.getChildAt(0).findViewById(R.id.sub_category_bg_view)).getDrawable());
        // Switches back to the second category, so the tap below opens 校园招聘.
        one.getChildAt(1).performClick();
        waitUntil(() -> texts(two).contains("校园招聘"));

        two.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(CategoryProductListActivity.class.getName(), next.getComponent().getClassName());
        // The sub-category's id and name travel as the cids and title extras, which is how
        // UiNavigation.startCategoryProductListActivity puts them.
        assertEquals("211", next.getStringExtra("cids"));
        assertEquals("校园招聘", next.getStringExtra("title"));
    }

    @Test
    public void failedLoadShowsErrorViewAndTapRetries() {
        // The property is set only around the first load, so the retry below gets the normal data.
        System.setProperty("stubserver.data", "no-such-dir");
        View tab;
        try {
            tab = categoryTab();
            waitUntil(() -> texts(tab).contains("网络不给力，点击重试"));
        } finally {
            // Cleared in finally, so a timeout cannot leave the setting in place for later tests.
            System.clearProperty("stubserver.data");
        }
        RecyclerView one = list(tab, R.id.one_list_view);
        // The content list stays hidden while the error view is shown.
        assertFalse(one.isShown());
        // Finds the error TextView by its exact text and taps it, which triggers a reload through
        // the page view's error listener.
        find(tab, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("网络不给力，点击重试")).get(0).performClick();
        waitUntil(() -> one.isShown() && one.getChildCount() == 3);
        // After a successful load the error text is GONE. texts skips hidden views, so the text is
        // absent.
        assertFalse(texts(tab).contains("网络不给力，点击重试"));
    }
}
