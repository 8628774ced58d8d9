/*
 * Tests list fragments that no screen of the app opens, by adding each one to a bare
 * AppCompatActivity. host() commits the fragment synchronously and idles the looper. list()
 * unwraps the RecyclerView inside its PullToRefreshRecyclerView, and data() and rows() read only
 * the data rows of its BaseQuickAdapter; getItemCount() also counts headers and the load-more
 * footer. Row taps are checked through openedUrl(). The paging helpers load later pages, refresh
 * back to page 1, and check that listless or late replies keep the rows as they were.
 */
package com.xiao.bai;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.module.homepage.HomeListDesignerView;
import com.xiao.bai.module.hometab.GongLueFragment;
import com.xiao.bai.module.hometab.HomeDesignerListFragment;
import com.xiao.bai.module.hometab.HomeHeaderView;
import com.xiao.bai.module.hometab.HomeListFragment;
import com.xiao.bai.module.hometab.HomePostsListFragment;
import com.xiao.bai.module.hometab.HomeProductItemView;
import com.xiao.bai.module.hometab.HomeTabListFragment1;
import com.xiao.bai.module.hometab.HomeTabListFragment2;
import com.xiao.bai.module.hometab.HomeTypeImageItemView;
import com.xiao.bai.module.hometab.HomeVideoListFragment;
import com.xiao.bai.module.hometab.SingleImageView;
import com.xiao.bai.module.webview.WebViewActivity;
import com.xiao.bai.utils.MYDecimalFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the screens nobody starts, each hosted in a plain activity. */
public class HostedFragmentsTest extends AppCase {

    /**
     * commitNow() attaches the fragment before returning, so after the idle its view exists for
     * the caller.
     */
    private static View host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return fragment.getView();
    }

    private static RecyclerView list(View page, int id) {
        // The id belongs to the pull-to-refresh wrapper, and the scrolling list is its refreshable
        // view.
        return ((PullToRefreshRecyclerView) page.findViewById(id)).getRefreshableView();
    }

    private static List<?> data(RecyclerView list) {
        // The cast assumes the list uses a BaseQuickAdapter. getData() holds data rows only, so
        // headers and the footer are not counted here.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static int rows(RecyclerView list) {
        return data(list).size();
    }

    private static <T extends View> List<View> shown(View root, Class<T> type) {
        // isShown() rejects views that are hidden themselves or under a hidden ancestor, so only
        // items actually on screen match.
        return find(root, v -> type.isInstance(v) && v.isShown());
    }

    /** The web page the tap opened: its url (waits for a request in between). */
    private static String openedUrl(String title) {
        // Peeking leaves the intent queued, so nextStarted() below still takes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Passing null asserts that the intent carries no title extra.
        assertEquals(title, next.getStringExtra("title"));
        return next.getStringExtra("url");
    }

    /** Load-more to the end (page 2: 12 rows; page 3 answers 10006: the footer goes), then a pull back to page 1. */
    private static void pageToEndAndRefresh(RecyclerView list, int headers) throws Exception {
        scrollToEnd(list);
        // Page 1 has 10 rows, so 12 rows means page 2 added 2.
        waitUntil(() -> rows(list) == 12);
        scrollToEnd(list);
        // Once the load-more footer is gone, getItemCount() equals headers plus 12; with one
        // header that is 13. This shows that paging stopped without adding rows.
        waitUntil(() -> list.getAdapter().getItemCount() == headers + 12);
        pullToRefresh(list);
        // The refresh replaces the rows instead of appending: 12 rows drop back to page 1's 10.
        waitUntil(() -> rows(list) == 10);
    }

    @Test
    public void homeListShowsPricedProductsUnderBannersAndOpensLinks() throws Exception {
        RecyclerView list = list(host(HomeListFragment.newInstance()), R.id.home_recycler_view);
        // Waits for ten rows, exactly one shown header and one shown banner before anything is
        // tapped.
        waitUntil(() -> rows(list) == 10 && shown(list, HomeHeaderView.class).size() == 1
                && find(list, v -> v.getId() == R.id.banner_view && v.isShown()).size() == 1);
        View header = shown(list, HomeHeaderView.class).get(0);
        View image0 = header.findViewById(R.id.image_0);
        // The header images show after their data arrives, so image_0 is awaited on its own;
        // image_3 must be shown by then too.
        waitUntil(() -> image0.isShown());
        assertTrue(header.findViewById(R.id.image_3).isShown());
        image0.performClick();
        assertEquals("http://127.0.0.1:8765/page/activity-1", openedUrl(null));

        // Position 0 is the header, so position 1 brings the first product row into view.
        list.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        View product = shown(list, HomeProductItemView.class).get(0);
        // The texts come in order: title, coupon, commission, then the two prices, with prices
        // formatted by MYDecimalFormat's rules.
        assertEquals(Arrays.asList("商品1", "券 ¥20", "赚 ¥1.5", "¥49", "¥69"), texts(product));
        product.performClick();
        assertEquals("http://127.0.0.1:8765/page/coupon-g001", openedUrl(null));
        // The home list has one header above its rows, so the footer check expects 1 + 12 items.
        pageToEndAndRefresh(list, 1);
    }

    @Test
    public void selectedGridTileOpensItsUrl() throws Exception {
        RecyclerView list = list(host(HomeTabListFragment1.newInstance(null)), R.id.product_recycler_view);
        waitUntil(() -> rows(list) == 10 && !shown(list, SingleImageView.class).isEmpty());
        shown(list, SingleImageView.class).get(0).performClick();
        assertEquals("http://127.0.0.1:8765/page/draft-5001", openedUrl(null));
        pageToEndAndRefresh(list, 0);
    }

    @Test
    public void typeListShowsTheItemsOfItsKey() throws Exception {
        // 12 of the 15 types are posters
        RecyclerView list = list(host(HomeTabListFragment2.newInstance("poster")), R.id.product_recycler_view);
        // Ten rows on page 1 and two more on page 2 give those 12 poster types.
        waitUntil(() -> rows(list) == 10);
        View first = shown(list, HomeTypeImageItemView.class).get(0);
        assertEquals("海报类型 1", texts(first).get(0));
        first.performClick();
        // Only the tail of the url is checked, so the host part may change.
        assertTrue(openedUrl(null).endsWith("/id/6001.html"));
        pageToEndAndRefresh(list, 0);
    }

    @Test
    public void designerGridShowsDesigners() throws Exception {
        RecyclerView list = list(host(HomeDesignerListFragment.newInstance(null)), R.id.product_recycler_view);
        waitUntil(() -> rows(list) == 10 && !shown(list, HomeListDesignerView.class).isEmpty());
        assertEquals(Arrays.asList("林夕", "北京 | 50元/张", "平面设计"), texts(shown(list, HomeListDesignerView.class).get(0)));
        pageToEndAndRefresh(list, 0);
    }

    /**
     * On page 1 of 10 rows: a later page answered without its list (listless: that reply) ends paging and keeps the
     * rows; after a refresh, a refresh made while page 2 is on its way drops page 2's late reply.
     */
    private static void lateAndListlessRepliesKeepTheRows(RecyclerView list, int headers, String listless) throws Exception {
        waitUntil(() -> rows(list) == 10);
        // Page 1 is kept as JSON so later checks compare contents rather than object identity.
        String pageOne = new Gson().toJson(data(list));
        // Under withReply, the load-more started by the scroll gets the listless body. An item
        // count of headers + 10 means the footer left while no row was added.
        withReply(listless, () -> {
            scrollToEnd(list);
            waitUntil(() -> list.getAdapter().getItemCount() == headers + 10);
        });
        assertEquals(pageOne, new Gson().toJson(data(list)));
        untilReplaced(list, () -> pullToRefresh(list));
        untilReplaced(list, () -> refreshWhileLoadingMore(list));
        // page 1 again; page 2 may follow it, asked for by the list's end
        assertEquals(pageOne, new Gson().toJson(data(list).subList(0, 10)));
        // paged to its end (no footer), the list, still hosted, asks for nothing while the next list's replies are steered
        waitUntil(() -> {
            scrollToEnd(list);
            // The item count equals headers plus rows only when no load-more footer is counted.
            return list.getAdapter().getItemCount() == headers + rows(list);
        });
    }

    @Test
    public void lateAndListlessRepliesKeepTheListedRows() throws Exception {
        // Each list gets its own listless body: the home list's reply has an empty data object,
        // the others have no data field. Only the home list has a header.
        lateAndListlessRepliesKeepTheRows(list(host(HomeListFragment.newInstance()), R.id.home_recycler_view), 1, "{\"code\":0,\"data\":{}}");
        lateAndListlessRepliesKeepTheRows(list(host(HomeTabListFragment1.newInstance(null)), R.id.product_recycler_view), 0, "{\"code\":0}");
        lateAndListlessRepliesKeepTheRows(list(host(HomeTabListFragment2.newInstance("poster")), R.id.product_recycler_view), 0, "{\"code\":0}");
        lateAndListlessRepliesKeepTheRows(list(host(HomeDesignerListFragment.newInstance(null)), R.id.product_recycler_view), 0, "{\"code\":0}");
    }

    @Test
    public void digitCidsIsTheFirstPageThatRefreshReplacesButTypeKeyIsNoPage() throws Exception {
        // With cids "2", each list's first page holds 2 rows, and a refresh must return the same 2
        // rows.
        for (Fragment fragment : List.of(HomeTabListFragment1.newInstance("2"), HomeDesignerListFragment.newInstance("2"),
                HomePostsListFragment.newInstance("2"), HomeVideoListFragment.newInstance("2"))) {
            RecyclerView list = list(host(fragment), R.id.product_recycler_view);
            waitUntil(() -> rows(list) == 2);
            List<?> shown = data(list);
            pullToRefresh(list);
            // The row count stays at 2 across the refresh, so the wait ends when the adapter holds
            // a new data list object or the count changes.
            waitUntil(() -> data(list) != shown || rows(list) != 2);
            // The class name labels any failure with the fragment that caused it.
            assertEquals(fragment.getClass().getSimpleName(), 2, rows(list));
        }
        // key "7" names the three cards
        RecyclerView types = list(host(HomeTabListFragment2.newInstance("7")), R.id.product_recycler_view);
        // The loop above hosts these fragments one after another, and this last one must settle at
        // 3 rows from its key.
        waitUntil(() -> rows(types) == 3);
    }

    @Test
    public void sevenGuideImagesOpenTheirArticles() {
        View page = host(new GongLueFragment());
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            // Looks up image_0 to image_6 by name. Each tap must open a web page with the title
            // asserted, and the set size of 7 shows that all the urls differ.
            page.findViewById(page.getResources().getIdentifier("image_" + i, "id", page.getContext().getPackageName())).performClick();
            urls.add(openedUrl("必读攻略"));
        }
        assertEquals(7, urls.size());
    }

    @Test
    public void pricesKeepAtMostTwoDecimalsWithoutTrailingZeros() {
        // Rounds to two decimals and drops trailing zeros: 12.50 becomes 12.5, 3.00 becomes 3, and
        // 9.999 rounds up to 10 rather than 10.00.
        assertEquals("12.5", MYDecimalFormat.formatPrice(12.50));
        assertEquals("3", MYDecimalFormat.formatPrice(3.00));
        assertEquals("9.99", MYDecimalFormat.formatPrice(9.99));
        assertEquals("10", MYDecimalFormat.formatPrice(9.999));
        // coupon and commission are floats
        assertEquals("0.1", MYDecimalFormat.formatPrice(0.1f));
    }
}
