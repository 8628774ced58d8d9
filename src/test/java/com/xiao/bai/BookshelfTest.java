/*
 * Tests the bookshelf tab of HomeActivity against the stub server that AppCase starts. Sign-in
 * state comes from LoginApi and CurrentUserApi. The shelf's RecyclerView is then checked for the
 * first page, the banner, paging by scrolling, pull-to-refresh, an empty shelf and a refused next
 * page. Each test signs in, or stays signed out, before it builds the activity, because the shelf
 * loads on creation and reloads on resume.
 */
package com.xiao.bai;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.api.CurrentUserApi;
import com.xiao.bai.api.LoginApi;
import com.xiao.bai.dto.LoginDTO;
import com.xiao.bai.model.BookInfo;
import com.xiao.bai.module.homepage.HomeActivity;
import com.xiao.bai.module.homepage.HomeFragment;
import com.xiao.bai.module.webview.WebViewActivity;
import com.xiao.bai.network.HttpDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 14: the bookshelf page (HomeFragment) of HomeActivity, and the sign-in it needs. */
public class BookshelfTest extends AppCase {

    /**
     * Logs in through LoginApi, stores the returned user, and runs the main looper until
     * CurrentUserApi reports a login. Only success is handled, so a refused login shows up as
     * waitUntil failing after 10 s.
     */
    private static void signIn(String account) {
        LoginApi.login(account, "123456", new HttpDelegate<LoginDTO>() {
            @Override
            public void onRequestSuccess(LoginDTO dto) {
                CurrentUserApi.saveUser(dto.data);
            }
        });
        waitUntil(CurrentUserApi::isLogin);
    }

    /** The shelf's list of HomeActivity's first page. */
    private static RecyclerView shelf(HomeActivity activity) {
        // The shelf's list sits inside a pull-to-refresh wrapper; getRefreshableView returns the
        // inner RecyclerView.
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
    }

    /** The names of the books the shelf holds. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, not the laid-out rows. Counts therefore include books scrolled
        // off screen and leave out the extra header row that getItemCount includes.
        for (Object book : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((BookInfo) book).name);
        }
        return out;
    }

    @Test
    public void bannerAndSignedInUsersBooksPageByPage() throws Exception {
        signIn("reader");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = shelf(activity);
        // Waits for ten books and at least two laid-out rows, because row 0 holds the banner and
        // row 1 the first book, which is checked next.
        waitUntil(() -> names(list).size() == 10 && list.getChildCount() > 1);
        assertEquals("山海故事", names(list).get(0));
        // AppCase.texts collects the row's name, progress and date in layout order.
        assertEquals(List.of("山海故事", "已读0%", "2024-03-01"), texts(list.getChildAt(1)));

        ImageView banner = list.findViewById(R.id.image_view);
        // The banner image loads asynchronously, so the test waits for a drawable before it checks
        // that the banner is shown and taps it.
        waitUntil(() -> banner.getDrawable() != null);
        assertTrue(banner.isShown());
        banner.performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The tap opens WebViewActivity with the banner's link. Only the end of the URL is
        // compared.
        assertTrue(web.getStringExtra("url").endsWith("/page/ad-1003403000001"));
        list.findViewById(R.id.close_brn).performClick();
        // Closing hides the banner's parent container, not only the image.
        assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());

        // 13 items means 12 books plus the banner header. With a footer it would be 14.
        scrollToEnd(list);
        // 第 2 页的两本, 第 3 页为空: 加载更多结束, 没有了页脚
        waitUntil(() -> names(list).size() == 12 && list.getAdapter().getItemCount() == 13);
        assertEquals("风铃故事", names(list).get(11));

        // The refresh drops the extra pages, so the list goes back to the first ten with the same
        // first book.
        pullToRefresh(list);
        waitUntil(() -> names(list).size() == 10);
        assertEquals("山海故事", names(list).get(0));
    }

    @Test
    public void refreshWhileNextPageLoadsIsDroppedAndThatPageStillAppends() throws Exception {
        signIn("reader");
        RecyclerView list = shelf(Robolectric.buildActivity(HomeActivity.class).setup().get());
        waitUntil(() -> names(list).size() == 10);
        refreshWhileLoadingMore(list);
        // Waits for any change from ten, so the assertions below, not a timeout, report which
        // count was reached.
        waitUntil(() -> names(list).size() != 10);
        assertEquals(12, names(list).size());
        assertEquals("山海故事", names(list).get(0));
    }

    @Test
    public void signedOutShowsEmptyShelfAndSigningInReloadsOnResume() {
        // Built without signing in, so the first load runs with no user.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = shelf(controller.get());
        // 未登录: 服务端拒绝 (10002), 空书架不提示错误
        waitUntil(() -> list.isShown() && texts(list).contains("书架空空如也"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // 登录了但书架为空 (空页而非 10002): 仍是空视图
        signIn("nobody");
        // Pausing and resuming makes the shelf load again with the account that has just signed
        // in.
        controller.pause().resume();
        HomeFragment shelf = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // mNoMore is read by reflection. Once it turns true the empty page has been handled, and
        // the empty view can be checked.
        waitUntil(() -> ReflectionHelpers.getField(shelf, "mNoMore"));
        assertTrue(texts(list).contains("书架空空如也"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Signs out first, so the shelf shown after the next resume belongs to the demo account.
        CurrentUserApi.clear();
        signIn("demo");
        controller.pause().resume();
        // The demo account holds exactly these two books, in this order.
        waitUntil(() -> names(list).size() == 2);
        assertEquals(List.of("老人与海", "围城"), names(list));
        assertFalse(texts(list).contains("书架空空如也"));
    }

    @Test
    public void loadMoreRefusedWithoutTokenKeepsBooksAndFooterRetries() {
        signIn("reader");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = shelf(activity);
        waitUntil(() -> names(list).size() == 10);

        CurrentUserApi.clear();
        scrollToEnd(list);
        waitUntil(() -> texts(list).contains("加载失败，点击重试"));
        assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(10, names(list).size());

        signIn("reader");
        // The footer is found by its text. Tapping it after signing in again asks for page 2 once
        // more, which brings the shelf to 12.
        find(list, v -> v instanceof TextView && texts(v).contains("加载失败，点击重试")).get(0).performClick();
        waitUntil(() -> names(list).size() == 12);
    }
}
