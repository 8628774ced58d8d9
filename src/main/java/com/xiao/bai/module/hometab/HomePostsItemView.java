/*
 * Shows a post card: an optional title above a horizontal strip of image thumbnails. setData
 * stores a HomePostsListInfo, and refreshProductView shows or hides the strip and the title. The
 * inner MYAdapter builds each thumbnail as a SimpleDraweeView loaded through Glide. Tapping a
 * thumbnail opens a photo viewer for its thumb url. A static helper formats timestamps given in
 * seconds.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.xiao.bai.R;
import com.xiao.bai.model.HomeImageInfo;
import com.xiao.bai.model.home.HomePostsListInfo;
import com.xiao.bai.model.home.ZItemInfo;
import com.xiao.bai.utils.UiNavigation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 首页楼层状态的子列表项
 */
public class HomePostsItemView extends LinearLayout implements View.OnClickListener {

    private RecyclerView mListView;
    private MYAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView mTitleView;
    private HomePostsListInfo mItemInfo;



    public HomePostsItemView(Context context) {
        this(context, null);
    }

    public HomePostsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePostsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_posts_item_view, this);
        mListView = findViewById(R.id.image_list_view);

        mAdapter = new MYAdapter(new ArrayList<>());
        // Horizontal and not reversed, so the first image sits at the left edge.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mAdapter);
        mListView.addItemDecoration(new HomeHotListDecoration(getContext()));
        mTitleView = findViewById(R.id.title_view);

        setOnClickListener(this);
    }

    /**
     * A null item is ignored, so the card keeps its previous content.
     */
    public void setData(HomePostsListInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        this.mItemInfo = itemInfo;
        refreshProductView();
    }

    public void setData(ZItemInfo itemInfo) {

    }

    private void refreshProductView() {
        if (mItemInfo == null) {
            return;
        }

        // A null or empty image list hides the strip; a list with images shows it again.
        if (mItemInfo.lists == null || mItemInfo.lists.isEmpty()) {
            mListView.setVisibility(GONE);
        } else {
            mListView.setVisibility(VISIBLE);
            // Replaces the adapter's data with this post's image list.
            mAdapter.setNewData(mItemInfo.lists);
            mAdapter.notifyDataSetChanged();
        }


        // An empty or null title hides the title view, so it takes no space.
        mTitleView.setVisibility(TextUtils.isEmpty(mItemInfo.title) ? GONE : VISIBLE);
        mTitleView.setText(mItemInfo.title);

    }

    @Override
    public void onClick(View v) {
        if (mItemInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(mItemInfo.id)) {
            return;
        }
    }


    class MYAdapter extends BaseQuickAdapter<HomeImageInfo, BaseViewHolder> {


        /**
         * The value 0 is both the item type and the layout id registered for it; getItemView
         * compares against it to build a SimpleDraweeView.
         */
        private int TYPE_PRODUCT = 0;


        public MYAdapter(List<HomeImageInfo> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<HomeImageInfo>() {
                @Override
                protected int getItemType(HomeImageInfo item) {
                    return TYPE_PRODUCT;

                }
            });

            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeImageInfo item) {
            SimpleDraweeView itemView = (SimpleDraweeView) helper.itemView;

            // A recycled view keeps its existing params. A new one is given a width of screen
            // width / 2.6, e.g. 1080 / 2.6 = 415 px, so about two and a half thumbnails fit
            // across.
            RecyclerView.LayoutParams oldLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (oldLayoutParams == null) {
                oldLayoutParams = new RecyclerView.LayoutParams((int) (UIUtils.getScreenWidth() / 2.6f), RecyclerView.LayoutParams.WRAP_CONTENT);
            }
            // The 5 dp left margin is set on every bind, whether the params were reused or newly
            // created.
            oldLayoutParams.leftMargin = UIUtils.dp2px(5.0F);

            itemView.setLayoutParams(oldLayoutParams);

            // A new listener is set on each bind and captures the current item, so a recycled view
            // opens its new image. An empty thumb is ignored.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && !TextUtils.isEmpty(item.thumb)) {
                        UiNavigation.startPhotoViewActivity(HomePostsItemView.this.getContext(), item.thumb);
                    }
                }
            });

            // Fresco's aspect ratio is width / height, so a 415 px wide thumbnail is about 741 px
            // tall.
            itemView.setAspectRatio(0.56f);

            // CenterCrop is applied before RoundedCorners, so the corners are rounded on the
            // cropped image. The place_holder drawable covers loading, failure and a null thumb.
            Glide.with(HomePostsItemView.this.getContext())
                    .load(item.thumb)
                    .apply(new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(UIUtils.dp2px(6.0F))))
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .fallback(R.drawable.place_holder)
                    .into(itemView);
        }

        @Override
        public int getItemCount() {
            // Counts only the images, leaving out any header, footer or load-more rows the base
            // adapter would add.
            return getData().size();
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                // Created in code with no layout; convert then sets its size, margin and aspect
                // ratio.
                return new SimpleDraweeView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }


    }


    /**
     * timeStamp is in seconds and is multiplied by 1000 for milliseconds. The result uses the
     * default time zone, e.g. 86400 gives 1970-01-02 00:00:00 when that zone is UTC.
     */
    public static String timeStamp2Date(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeStamp * 1000);
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
    }

}
