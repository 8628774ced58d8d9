/*
 * Taps HomeActivity's search icon, captures the intent it starts and builds SearchActivity from
 * it. Searching with an empty keyword only shows a toast; with a keyword the screen lists the
 * matching books as HomeBookItemView rows whose texts give title, progress and date.
 */
package com.xiao.bai;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.xiao.bai.module.homepage.HomeActivity;
import com.xiao.bai.module.homepage.HomeBookItemView;
import com.xiao.bai.module.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 17: HomeActivity's search icon opens the search screen. */
public class SearchTest extends AppCase {

    @Test
    public void searchIconOpensSearchThatAsksForKeywordAndListsMatchingBooks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.search_view).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.search_recycler_view);
        screen.findViewById(R.id.search_btn).performClick();
        // The toast is read right away with no wait, so the empty-keyword check must happen during
        // the click itself.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.search_et)).setText("城");
        screen.findViewById(R.id.search_btn).performClick();
        // The keyword matches three books in the test data, one row each.
        waitUntil(() -> list.getChildCount() == 3);
        assertTrue(list.getChildAt(0) instanceof HomeBookItemView);
        assertEquals(List.of("古城故事", "已读63%", "2024-03-10", "围城", "已读91%", "2024-03-14", "边城", "已读98%", "2024-03-15"),
                texts(list));
    }
}
