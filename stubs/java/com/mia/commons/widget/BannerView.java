// Stand-in for the com.mia.commons BannerView: a paging carousel on an androidx ViewPager, with auto-play, loop and indicator dots.
package com.mia.commons.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    public interface ItemAdapter {
        View getItem(Context context, String item, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // pages per item when looping; the pager starts in the middle
    private static final int LOOP_PAGES = 1000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private List<String> mData = new ArrayList<>();
    private ItemAdapter mItemAdapter;
    private OnItemClickListener mListener;
    private boolean mAutoPlay, mLoop;
    private int mDotColor = 0x80ffffff, mDotSelectedColor = 0xffffffff;
    private float mRatio;
    private final Runnable mNext = this::next;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager);
        mDots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = UIUtils.dp2px(8);
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
                schedule();
            }
        });
    }

    public void setItemAdapter(ItemAdapter adapter) {
        mItemAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedule();
    }

    public void setLoopSlide(boolean loop) {
        mLoop = loop;
    }

    public void setIndicatorDotColor(int color, int selectedColor) {
        mDotColor = color;
        mDotSelectedColor = selectedColor;
        refreshDots();
    }

    /** Width / height of the pages; the view's height follows its width. */
    public void setContentAspectRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    /** One page per url, each built by the ItemAdapter; null means no pages. */
    public void setData(List<String> urls) {
        final List<String> data = urls == null ? new ArrayList<String>() : urls;
        final int n = data.size();
        mData = data;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mLoop && n > 1 ? n * LOOP_PAGES : n;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int index = position % n;
                View page = mItemAdapter.getItem(getContext(), data.get(index), index);
                page.setOnClickListener(v -> {
                    if (mListener != null) mListener.onItemClick(index);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(mLoop && n > 1 ? n * LOOP_PAGES / 2 : 0, false);
        mDots.removeAllViews();
        for (int i = 0; n > 1 && i < n; i++) {
            int size = UIUtils.dp2px(6);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            mDots.addView(new View(getContext()), lp);
        }
        refreshDots();
        schedule();
    }

    private void refreshDots() {
        int n = mDots.getChildCount();
        for (int i = 0; i < n; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == mPager.getCurrentItem() % n ? mDotSelectedColor : mDotColor);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    private void next() {
        int next = mPager.getCurrentItem() + 1;
        mPager.setCurrentItem(next < mPager.getAdapter().getCount() ? next : 0);
    }

    // Next page after 3 s, while shown and holding more than one page.
    private void schedule() {
        removeCallbacks(mNext);
        if (mAutoPlay && mData.size() > 1 && isAttachedToWindow()) {
            postDelayed(mNext, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
