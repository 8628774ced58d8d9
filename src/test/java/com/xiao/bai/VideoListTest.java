/*
 * Starts HomeTabActivity, switches MYTabHost to its third tab and checks that the tab's fragment
 * lists category 111 in a two-column staggered grid, using the title helpers from ProductListTest.
 * The paging follows the category screen: two more items on page 2, the footer gone on page 3, a
 * refresh back to ten, and a reply without a list ending paging.
 */
package com.xiao.bai;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.module.hometab.HomeTabActivity;
import com.xiao.bai.module.hometab.MYTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static com.xiao.bai.ProductListTest.expected;
import static com.xiao.bai.ProductListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the third tab of the launcher. */
public class VideoListTest extends AppCase {

    @Test
    public void videoTabShowsCategory111PageByPageAndRefreshes() throws Exception {
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        MYTabHost host = activity.findViewById(android.R.id.tabhost);
        // what a tap on the third tab calls (see CategoryTest)
        host.setCurrentTab(2);
        // Idles the main looper so the tab switch completes and getFragment(2) has a view.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = ((PullToRefreshRecyclerView) host.getFragment(2).getView()
                .findViewById(R.id.product_recycler_view)).getRefreshableView();
        // Waits for ten titles after the list is shown, since the tab loads its first page only
        // after being selected.
        waitUntil(() -> list.isShown() && titles(list).size() == 10);
        assertEquals(expected("视频模板 ", 1, 10), titles(list));
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        scrollToEnd(list);
        waitUntil(() -> titles(list).size() == 12);
        assertEquals(expected("视频模板 ", 1, 12), titles(list));
        // page 3 answers 10006: the load-more footer goes
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        pullToRefresh(list);
        waitUntil(() -> titles(list).size() == 10);
        // a later page answered without its list ends paging
        withReply("{\"code\":0,\"data\":{}}", () -> {
            scrollToEnd(list);
            waitUntil(() -> list.getAdapter().getItemCount() == 10);
        });
    }
}
