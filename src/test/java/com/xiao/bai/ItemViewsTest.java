/*
 * Builds each item view on a plain Activity, fills it from a model parsed by Gson, and compares
 * the texts the view shows, in order. Job, news, product, image and designer cards check field
 * order, trimming and joined strings. HomeOperationColumnView is measured and laid out by hand at
 * screen width so its RecyclerView binds children, and its scroll bar is read by catching the
 * rounded rectangles it draws. TabBarItemView covers the number badge, dot mode and the top view.
 */
package com.xiao.bai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mia.commons.utils.UIUtils;
import com.xiao.bai.model.DesignerInfo;
import com.xiao.bai.model.MYPromote;
import com.xiao.bai.model.MYTabBarIcon;
import com.xiao.bai.model.NewsItemInfo;
import com.xiao.bai.model.ZPItemInfo;
import com.xiao.bai.model.home.HomeDesignerInfo;
import com.xiao.bai.model.home.HomeSelectedItemInfo;
import com.xiao.bai.model.home.MYProductInfo;
import com.xiao.bai.module.homepage.HomeDesignerView;
import com.xiao.bai.module.homepage.HomeListDesignerView;
import com.xiao.bai.module.homepage.ZPImageItemView;
import com.xiao.bai.module.homepage.ZPRankItemView;
import com.xiao.bai.module.homepage.ZPRecommendItemView;
import com.xiao.bai.module.hometab.CategoryProductListActivity;
import com.xiao.bai.module.hometab.HomeHotProductItemView;
import com.xiao.bai.module.hometab.HomeImageItemView;
import com.xiao.bai.module.hometab.HomeNewsItemView;
import com.xiao.bai.module.hometab.HomeOperationColumnView;
import com.xiao.bai.module.hometab.TabBarItemView;
import com.xiao.bai.module.hometab.ZPItemInfoView;
import com.xiao.bai.module.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 20: the item views with setData, and the rules of the column view and the tab badge. */
public class ItemViewsTest extends AppCase {

    private static <T> T json(String json, Class<T> cls) {
        // Gson.fromJson(String) reads leniently, so the tests' unquoted names and single-quoted
        // strings parse.
        return new Gson().fromJson(json, cls);
    }

    private static Activity context() {
        // A resumed activity serves as the context; intents started from views built on it are
        // read back with nextStarted().
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void jobCardsShowTheJob() {
        Activity c = context();
        ZPItemInfo job = json("{title:'服务员', companyname:'小白餐厅', price:'150', priceunit:'元/天', term:'长期',"
                + " settlementmethod:'日结', sexrestriction:'不限', workaddress:'朝阳区'}", ZPItemInfo.class);
        // The three card styles must show the same five texts, with term, settlement method and
        // sex restriction joined by " | ".
        List<String> card = List.of("服务员", "150", "元/天", "长期 | 日结 | 不限", "朝阳区");
        ZPImageItemView image = new ZPImageItemView(c);
        image.setData(job);
        assertEquals(card, texts(image));
        ZPRankItemView rank = new ZPRankItemView(c);
        rank.setData(job);
        assertEquals(card, texts(rank));
        ZPRecommendItemView recommend = new ZPRecommendItemView(c);
        recommend.setData(job);
        assertEquals(card, texts(recommend));
        ZPItemInfoView info = new ZPItemInfoView(c);
        info.setData(job);
        // The info view differs: price and unit merge into one text, the company name appears, and
        // the three terms are separate texts in another order.
        assertEquals(List.of("服务员", "150元/天", "小白餐厅", "日结", "长期", "不限"), texts(info));
    }

    @Test
    public void newsProductAndImageCards() {
        Activity c = context();
        HomeNewsItemView news = new HomeNewsItemView(c);
        // The spaces around the title must be trimmed in the shown text.
        news.setData(json("{title:'  今日头条 ', url:'http://127.0.0.1:8765/page/news'}", NewsItemInfo.class));
        assertEquals(List.of("今日头条"), texts(news));
        news.performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/page/news", web.getStringExtra("url"));

        HomeHotProductItemView product = new HomeHotProductItemView(c);
        product.setData(json("{title:'保温杯', couponPrice:5, commission:2.5, originalPrice:59.9, actualPrice:54.9}", MYProductInfo.class));
        assertEquals(List.of("保温杯", "券 ¥5", "赚 ¥2.5", "¥54.9", "¥59.9"), texts(product));
        // With only actualPrice set, the title, coupon, commission and original price are missing
        // from the shown texts, leaving "¥9.5".
        product.setData(json("{actualPrice:9.5}", MYProductInfo.class));
        assertEquals(List.of("¥9.5"), texts(product));

        HomeImageItemView image = new HomeImageItemView(c);
        image.setData(json("{title:'客厅', view_count:'321', catname:'家居', creatime:1700000000}", HomeSelectedItemInfo.class));
        // creatime counts epoch seconds. Formatting it in the system zone makes the expected text
        // right on any machine's time zone.
        String time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(1700000000));
        assertEquals(List.of("客厅", "321", "家居 | " + time), texts(image));
    }

    @Test
    public void designerCards() {
        Activity c = context();
        HomeDesignerView card = new HomeDesignerView(c);
        card.setData(json("{nick_name:'林工', space:'120㎡', address:'上海'}", HomeDesignerInfo.class));
        assertEquals(List.of("林工", "120㎡", "上海"), texts(card));
        HomeListDesignerView row = new HomeListDesignerView(c);
        row.setData(json("{nick_name:'林工', address:'上海', charge:'200元/㎡', space:'三居'}", DesignerInfo.class));
        // The list row joins address and charge with " | ", while the card shows its three fields
        // as separate texts.
        assertEquals(List.of("林工", "上海 | 200元/㎡", "三居"), texts(row));
    }

    /** Entries p0, p1, ...; p0 has a category id. */
    private static ArrayList<MYPromote> promotes(int count) {
        ArrayList<MYPromote> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only p0 gets cid 7 and the rest get an empty cid, so the tap test below expects cids
            // 7 from the first column.
            list.add(json("{name:'p" + i + "', cid:'" + (i == 0 ? "7" : "") + "'}", MYPromote.class));
        }
        return list;
    }

    private static RecyclerView columns(HomeOperationColumnView view) {
        // The view is never attached to a window, so it is measured at exactly screen width with
        // free height and laid out by hand. Without this, the RecyclerView would bind no children
        // to read.
        int width = UIUtils.getScreenWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view.findViewById(R.id.operation_column_list);
    }

    /** The texts of each shown column. */
    private static List<List<String>> shown(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The thumb of the scroll bar as drawn: its left and right edge. */
    private static List<Float> thumb(View bar) {
        List<RectF> rects = new ArrayList<>();
        // Records every rounded rectangle the bar draws; the one at index 1 is read as the thumb.
        bar.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                rects.add(new RectF(rect));
            }
        });
        return List.of(rects.get(1).left, rects.get(1).right);
    }

    @Test
    public void operationColumnsPairEntriesAndScrollBarFollowsTheList() {
        Activity c = context();
        HomeOperationColumnView view = new HomeOperationColumnView(c);
        view.fillData(promotes(9), 0xff333333);
        RecyclerView list = columns(view);
        View bar = view.findViewById(R.id.scroll_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Entries fill four columns by two rows, top row first. With 9 entries, p0 to p3 sit over
        // p4 to p7, and p8 starts a fifth column on its own.
        assertEquals(List.of(List.of("p0", "p4"), List.of("p1", "p5"), List.of("p2", "p6"), List.of("p3", "p7")), shown(list));
        float width = bar.getWidth();
        // Five columns with four in view give a thumb from 0 to four fifths of the bar's width.
        assertEquals(List.of(0f, width * 4 / 5), thumb(bar));

        list.getChildAt(0).findViewById(R.id.top_item).performClick();
        Intent category = nextStarted();
        assertEquals(CategoryProductListActivity.class.getName(), category.getComponent().getClassName());
        // Column 0's top item is p0, the only entry with a cid.
        assertEquals("7", category.getStringExtra("cids"));

        // Scrolling one screen width reaches the end: the last child is p8's column, and the thumb
        // shifts by one fifth so it ends at the bar's right edge.
        list.scrollBy(UIUtils.getScreenWidth(), 0);
        assertEquals(List.of("p8"), texts(list.getChildAt(list.getChildCount() - 1)));
        assertEquals(List.of(width / 5, width), thumb(bar));
    }

    @Test
    public void columnMappingForOneAndTwoRowsHidesScrollBar() {
        HomeOperationColumnView view = new HomeOperationColumnView(context());
        view.fillData(promotes(6), 0xff333333);
        RecyclerView list = columns(view);
        // Six entries give four columns, two of them single, and with that layout the scroll bar
        // is GONE.
        assertEquals(List.of(List.of("p0", "p4"), List.of("p1", "p5"), List.of("p2"), List.of("p3")), shown(list));
        assertEquals(View.GONE, view.findViewById(R.id.scroll_bar).getVisibility());
        // With the extra argument 3, the three entries lay out one per column.
        view.fillData(promotes(3), 0xff333333, 3);
        list = columns(view);
        assertEquals(List.of(List.of("p0"), List.of("p1"), List.of("p2")), shown(list));
    }

    @Test
    public void tabBarItemShowsTitleAndBadgeText() {
        TabBarItemView item = new TabBarItemView(context());
        MYTabBarIcon icon = new MYTabBarIcon();
        icon.title = "首页";
        item.setIcon(icon);
        View dot = item.findViewById(R.id.tab_item_badge_dot);
        assertEquals(List.of("首页"), texts(item));
        item.setBadgeNumber(3);
        assertEquals(List.of("首页", "3"), texts(item));
        // Numbers above 99 show as "99+", and zero removes the number text.
        item.setBadgeNumber(150);
        assertEquals(List.of("首页", "99+"), texts(item));
        item.setBadgeNumber(0);
        assertEquals(List.of("首页"), texts(item));
        // In dot mode no number is shown as text; a positive number shows the dot and zero hides
        // it.
        item.setBadgeNumberMode(false);
        item.setBadgeNumber(5);
        assertEquals(List.of("首页"), texts(item));
        assertEquals(View.VISIBLE, dot.getVisibility());
        item.setBadgeNumber(0);
        assertEquals(View.GONE, dot.getVisibility());

        // a selected item in top-view mode shows its top view in place of icon and text
        item.setSelected(true);
        item.showTopViewWhenSelected(true);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tab_item_top_view).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tab_item_text).getVisibility());
    }
}
