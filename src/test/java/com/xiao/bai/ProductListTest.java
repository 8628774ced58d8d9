/*
 * Opens CategoryProductListActivity with a category id and a title in the extras and checks its
 * two-column staggered grid of HomeImageInfo tiles, its paging, refresh and failure handling. open
 * stores the activity in mActivity so tests can reach its header, and returns the inner
 * RecyclerView. titles and expected are static so VideoListTest can reuse them for the same paging
 * checks on the video tab.
 */
package com.xiao.bai;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.model.HomeImageInfo;
import com.xiao.bai.module.homepage.CategoryItemView;
import com.xiao.bai.module.hometab.CategoryProductListActivity;
import com.xiao.bai.uiwidget.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: a category's product list, and the paging rules the lists share. */
public class ProductListTest extends AppCase {

    /**
     * Set by open; each test calls open before reading it.
     */
    private CategoryProductListActivity mActivity;

    private RecyclerView open(String cids, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryProductListActivity.class)
                .putExtra("cids", cids).putExtra("title", title);
        mActivity = Robolectric.buildActivity(CategoryProductListActivity.class, intent).setup().get();
        // The wrapper view holds the RecyclerView the adapter is set on.
        return ((PullToRefreshRecyclerView) mActivity.findViewById(R.id.product_recycler_view)).getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<HomeImageInfo, ?>) list.getAdapter()).getData()) {
            // Reads the adapter's data, not the laid-out children, so tiles off screen count too.
            out.add(((HomeImageInfo) item).title);
        }
        return out;
    }

    /**
     * For example expected("A ", 1, 3) gives "A 1", "A 2", "A 3"; the prefix carries its own
     * trailing space.
     */
    static List<String> expected(String prefix, int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            out.add(prefix + i);
        }
        return out;
    }

    @Test
    public void titledTwoColumnGridOfTheCategoryAndTileOpensPhoto() {
        RecyclerView list = open("123", "每日一签");
        assertEquals("每日一签", ((android.widget.TextView) mActivity.findViewById(R.id.header_title)).getText().toString());
        // Waits for layout, not just data, because child views are inspected next.
        waitUntil(() -> list.isShown() && list.getChildCount() > 1);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(expected("每日一签 ", 1, 10), titles(list));
        View first = list.getChildAt(0);
        assertTrue(first instanceof CategoryItemView);
        assertEquals("每日一签 1", texts(first).get(0));

        first.performClick();
        Intent next = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        // The tapped tile's image url reaches PhotoViewActivity in the "url" extra.
        assertEquals("http://127.0.0.1:8765/img/ffd54f.png", next.getStringExtra("url"));
    }

    @Test
    public void pagesAppendUntil10006AndRefreshRestartsAtPageOne() throws Exception {
        RecyclerView list = open("123", "每日一签");
        waitUntil(() -> titles(list).size() == 10);
        scrollToEnd(list);
        waitUntil(() -> titles(list).size() == 12);
        assertEquals(expected("每日一签 ", 1, 12), titles(list));
        // page 3 answers 10006: the load-more footer goes (a failure would keep it, as "加载失败，点击重试")
        scrollToEnd(list);
        // An item count equal to the 12 titles means no footer row is left.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        pullToRefresh(list);
        waitUntil(() -> titles(list).size() == 10);
        assertEquals(expected("每日一签 ", 1, 10), titles(list));
        scrollToEnd(list);
        waitUntil(() -> titles(list).size() == 12);
    }

    @Test
    public void lateAndListlessRepliesKeepTheListedRows() throws Exception {
        RecyclerView list = open("123", "每日一签");
        waitUntil(() -> titles(list).size() == 10);
        // a later page answered without its list ends paging
        withReply("{\"code\":0,\"data\":{}}", () -> {
            scrollToEnd(list);
            // Ten items for ten titles: the footer is gone and no rows were added.
            waitUntil(() -> list.getAdapter().getItemCount() == 10);
        });
        assertEquals(expected("每日一签 ", 1, 10), titles(list));

        untilReplaced(list, () -> pullToRefresh(list));
        untilReplaced(list, () -> refreshWhileLoadingMore(list));
        // page 1 again; page 2 may follow it, asked for by the list's end
        assertEquals(expected("每日一签 ", 1, 10), titles(list).subList(0, 10));
    }

    @Test
    public void failedPageIsAskedAgainAndSecondAskWhileOneRunsIsIgnored() {
        RecyclerView list = open("123", "每日一签");
        waitUntil(() -> titles(list).size() == 10);
        System.setProperty("stubserver.data", "no-such-dir");
        try {
            scrollToEnd(list);
            waitUntil(() -> texts(list).contains("加载失败，点击重试"));
        } finally {
            System.clearProperty("stubserver.data");
        }
        // Reads the adapter's private listener so load-more can be asked twice in a row without
        // scrolling.
        BaseQuickAdapter.RequestLoadMoreListener loadMore = ReflectionHelpers.getField(list.getAdapter(), "mLoadMoreListener");
        loadMore.onLoadMoreRequested();
        // The second call, made while the first is still running, must not fetch the page again,
        // or titles 11 and 12 would appear twice.
        loadMore.onLoadMoreRequested();
        // Waiting for at least 12 rather than exactly 12 lets a duplicated page reach the exact
        // check below instead of hanging.
        waitUntil(() -> titles(list).size() >= 12 && !texts(list).contains("正在加载…"));
        assertEquals(expected("每日一签 ", 1, 12), titles(list));
    }
}
