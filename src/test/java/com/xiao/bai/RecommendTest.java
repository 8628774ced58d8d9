/*
 * Opens HomeActivity, taps its second tab to show the recommend page and checks its module list,
 * where each module row holds a heading and a three-column grid of books with their blurbs. It
 * then makes a refresh fail to reach the error view, retries from it, and finally refreshes with
 * an empty module list.
 */
package com.xiao.bai;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.module.homepage.HomeActivity;
import com.xiao.bai.module.homepage.HomeRecommendModuleView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 15: the recommend page (HomeRecommendFragment) of HomeActivity. */
public class RecommendTest extends AppCase {

    @Test
    public void modulesWithTitleAndThreeColumnGridRefreshAndErrorView() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        PullToRefreshRecyclerView ptr = activity.findViewById(R.id.recommend_list_view);
        RecyclerView list = ptr.getRefreshableView();
        // More than one child means at least one module row has been laid out after child 0.
        waitUntil(() -> list.getChildCount() > 1);

        // Child 0 is not a module row; the first module sits at child 1.
        HomeRecommendModuleView first = (HomeRecommendModuleView) list.getChildAt(1);
        RecyclerView grid = first.findViewById(R.id.module_list_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(List.of("热门推荐", "更多", "山海故事", "《山海故事》的简介", "星河故事", "《星河故事》的简介",
                "江湖故事", "《江湖故事》的简介", "老人与海", "《老人与海》的简介", "围城", "《围城》的简介", "边城", "《边城》的简介"),
                texts(first));
        // Four items before the failure; the retry below must bring back exactly four, so modules
        // are not stacked twice.
        assertEquals(4, list.getAdapter().getItemCount());

        // 刷新时后端出错 (没有数据目录: 500): 错误页; 点它重试, 模块不重复
        System.setProperty("stubserver.data", "no-such-dir");
        try {
            pullToRefresh(list);
            waitUntil(() -> texts((View) ptr.getParent()).contains("网络不给力，点击重试"));
        } finally {
            System.clearProperty("stubserver.data");
        }
        assertFalse(ptr.isShown());
        // The visible TextView under the error view is the retry target.
        find((View) ptr.getParent(), v -> v instanceof TextView && v.isShown()).get(0).performClick();
        waitUntil(() -> ptr.isShown() && list.getAdapter().getItemCount() == 4);

        // a refresh answered with no modules: the shown rows follow the emptied list
        withReply("{\"code\":0,\"data\":[]}", () -> {
            try {
                pullToRefresh(list);
            } catch (Exception e) {
                // Wraps the checked exception because the block passed to withReply cannot throw
                // it.
                throw new RuntimeException(e);
            }
            // Every adapter item being laid out as a child means no stale rows from before the
            // refresh remain.
            waitUntil(() -> list.getChildCount() == list.getAdapter().getItemCount());
        });
    }
}
