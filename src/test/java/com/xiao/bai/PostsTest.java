/*
 * Exercises the home tab's posts list, reached through HomeTabTest.start: a header row at adapter
 * position 0, then posts from the paged backend. Helpers unwrap the RecyclerView from the
 * pull-to-refresh wrapper and read the BaseQuickAdapter's data, mapping ad rows to "ad" so tests
 * can compare titles with the backend's numbered sequence. The tests cover header banner clicks,
 * post image taps, paging until an empty or listless page, refreshes racing load-more, rebinding a
 * row, and a failing backend that shows the error view on the first page but keeps the list when
 * load-more fails. Ad no-fills are counted from the "AxAd" log tag.
 */
package com.xiao.bai;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.BannerView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.model.HomeImageInfo;
import com.xiao.bai.model.home.HomePostsListInfo;
import com.xiao.bai.module.hometab.CategoryProductListActivity;
import com.xiao.bai.module.hometab.HomePostsItemView;
import com.xiao.bai.module.hometab.HomeTabActivity;
import com.xiao.bai.module.webview.WebViewActivity;
import com.xiao.bai.uiwidget.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 5: the home tab's posts list under its header; its paging, ad slots and error view. */
public class PostsTest extends AppCase {

    /**
     * The product_recycler_view id is the pull-to-refresh wrapper; the rows live in its
     * refreshable RecyclerView.
     */
    private static RecyclerView list(HomeTabActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.product_recycler_view)).getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    private static List<HomePostsListInfo> data(RecyclerView list) {
        // The data holds posts and ad rows only; the header is not in it, so the item count is the
        // data size plus one, plus one more while the load-more footer shows (10 posts after a
        // refresh give 12).
        return ((BaseQuickAdapter<HomePostsListInfo, ?>) list.getAdapter()).getData();
    }

    /** The backend's post titles n to m. */
    private static List<String> titles(int n, int m) {
        List<String> out = new ArrayList<>();
        for (int i = n; i <= m; i++) {
            // For example, titles(1, 3) gives the titles numbered 1, 2 and 3, in the backend's
            // page order.
            out.add("作品集 " + i);
        }
        return out;
    }

    /** The listed rows' titles, an ad row as "ad". */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (HomePostsListInfo info : data(list)) {
            // Ad rows are recognised by a non-null mAdData, whatever their title holds.
            out.add(info.mAdData != null ? "ad" : info.title);
        }
        return out;
    }

    /** Scrolls to the adapter position and lets the frame lay it out. */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The 50 ms idle lets the layout pass bind the view holder; without it
        // findViewHolderForAdapterPosition may return null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException if the position has no laid-out holder, so call scrollTo
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeTabShowsHeaderAndPostsWithImageStrips() {
        HomeTabActivity activity = HomeTabTest.start();
        RecyclerView list = list(activity);
        // Position 0 is the header, holding the profile texts, the banner and the four activity
        // images.
        View header = row(list, 0);
        assertTrue(texts(header).containsAll(List.of("林夕", "平面设计", "北京")));
        for (int id : new int[]{R.id.image_0, R.id.image_1, R.id.image_2, R.id.image_3}) {
            assertTrue(header.findViewById(id).isShown());
        }
        scrollTo(list, 1);
        HomePostsItemView post = (HomePostsItemView) row(list, 1);
        assertEquals(List.of("作品集 1"), texts(post));
        // The post's image strip is a nested RecyclerView; the first post has three images.
        assertEquals(3, ((RecyclerView) post.findViewById(R.id.image_list_view)).getAdapter().getItemCount());

        // banner: a topicId opens its product list, a url the web view; an activity image opens its url
        scrollTo(list, 0);
        // BannerView's first child is its ViewPager; its first page is tapped before any page
        // change.
        ViewPager pager = (ViewPager) ((BannerView) header.findViewById(R.id.banner_view)).getChildAt(0);
        currentPage(pager).performClick();
        Intent next = nextStarted();
        assertEquals(CategoryProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123", next.getStringExtra("cids"));
        // Moves one page without animation; the 50 ms idle lets the pager lay out the new page so
        // currentPage can find it.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        currentPage(pager).performClick();
        next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/page/banner-2", next.getStringExtra("url"));
        header.findViewById(R.id.image_0).performClick();
        assertEquals("http://127.0.0.1:8765/page/activity-1", nextStarted().getStringExtra("url"));
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; its
            // neighbours sit a page width away.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll offset, for example while the pager is
        // mid-scroll.
        throw new AssertionError("no current page");
    }

    @Test
    public void tappingPostImageOpensPhotoView() {
        RecyclerView list = list(HomeTabTest.start());
        scrollTo(list, 1);
        ViewGroup strip = row(list, 1).findViewById(R.id.image_list_view);
        // The second image of the first post; its url is what PhotoViewActivity must receive.
        strip.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/img/9575cd.png", next.getStringExtra("url"));
    }

    @Test
    public void pagesAppendUntilEmptyPageAndRefreshRestartsAtPageOne() throws Exception {
        RecyclerView list = list(HomeTabTest.start());
        // a full page asks one ad slot; no fill leaves the ten posts in order
        assertEquals(titles(1, 10), titles(list));
        // The count is cumulative over the run: one no-fill line per full page asked so far.
        assertEquals(1, noFills());
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        // Page 2 holds two posts, so the data grows from 10 to 12.
        waitUntil(() -> data(list).size() == 12);
        assertEquals(titles(1, 12), titles(list));
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        // the empty third page ends load-more: no footer row after the header and 12 posts
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(titles(1, 12), titles(list));

        pullToRefresh(list);
        HomeTabTest.settle();
        assertEquals(titles(1, 10), titles(list));
        // Header, ten posts and the load-more footer again: 1 + 10 + 1 = 12.
        assertEquals(12, list.getAdapter().getItemCount());
        // The refreshed first page asks its ad slot again, raising the no-fill count from 1 to 2.
        assertEquals(2, noFills());
    }

    @Test
    public void longListlessAndLateRepliesKeepEveryPost() throws Exception {
        RecyclerView list = list(HomeTabTest.start());
        // a page of 11 posts: its one ad slot gets no ad, and all 11 posts stay
        StringBuilder page = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 1; i <= 11; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":\"x").append(i).append("\",\"title\":\"长页 ").append(i).append("\"}");
        }
        // The block's load-more is answered with this body; its 11 posts follow the first 10,
        // giving 21.
        withReply(page + "]}", () -> {
            scrollTo(list, list.getAdapter().getItemCount() - 1);
            waitUntil(() -> data(list).size() == 21);
        });
        // The eleventh post sits at index 20, so the ad slot took no post's place.
        assertEquals("长页 11", data(list).get(20).title);
        // a page answered without its list ends paging: the header and 21 posts, no footer
        withReply("{\"code\":0}", () -> {
            scrollTo(list, list.getAdapter().getItemCount() - 1);
            waitUntil(() -> list.getAdapter().getItemCount() == 22);
        });

        // Both orders, a refresh alone and a refresh during a load-more, must end with page 1
        // replacing the data.
        untilReplaced(list, () -> pullToRefresh(list));
        untilReplaced(list, () -> refreshWhileLoadingMore(list));
        // page 1 again; page 2 may follow it, asked for by the list's end
        assertEquals(titles(1, 10), titles(list).subList(0, 10));
    }

    @Test
    public void postRowReboundFromNoImagesToImagesShowsItsStrip() {
        // A bare Activity is enough because the row view is built directly, outside any list.
        HomePostsItemView row = new HomePostsItemView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        HomePostsListInfo bare = new HomePostsListInfo(), pictured = new HomePostsListInfo();
        pictured.lists = new ArrayList<>(List.of(new HomeImageInfo()));
        // Binding a post without images first; the rebind with one image must make the strip
        // visible again.
        row.setData(bare);
        row.setData(pictured);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_list_view).getVisibility());
    }

    /** How often the native-ad slot answered no fill (the ad SDK's LogUtils logs under "AxAd"). */
    private static long noFills() {
        // Matches the exact message text, so other AxAd log lines are not counted.
        return ShadowLog.getLogsForTag("AxAd").stream().filter(l -> l.msg.equals("原生广告全部请求失败了")).count();
    }

    @Test
    public void failedFirstPageShowsErrorViewAndTapRetriesButFailedLoadMoreKeepsList() {
        // Pointing the backend's data directory at a missing path makes the first page fail; the
        // finally block clears it so the retry and other tests reach the real data.
        System.setProperty("stubserver.data", "no-such-dir");
        HomeTabActivity activity;
        try {
            activity = HomeTabTest.start();
        } finally {
            System.clearProperty("stubserver.data");
        }
        ViewGroup loading = activity.findViewById(R.id.product_page_loading_view);
        RecyclerView list = list(activity);
        assertEquals(List.of("网络不给力，点击重试"), texts(loading));
        assertFalse(list.isShown());
        // The first TextView under the loading view is the retry text; tapping it asks for page 1
        // again.
        find(loading, v -> v instanceof TextView).get(0).performClick();
        waitUntil(() -> data(list).size() == 10);
        assertTrue(list.isShown());
        assertFalse(texts(loading).contains("网络不给力，点击重试"));

        System.setProperty("stubserver.data", "no-such-dir");
        try {
            scrollTo(list, list.getAdapter().getItemCount() - 1);
            // The failed load-more must leave the ten posts and keep the list shown instead of
            // switching to the error view.
            waitUntil(() -> list.getAdapter().getItemCount() == 11);
        } finally {
            System.clearProperty("stubserver.data");
        }
        assertTrue(list.isShown());
        assertEquals(titles(1, 10), titles(list));
    }
}
