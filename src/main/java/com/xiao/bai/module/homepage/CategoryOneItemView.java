/*
 * Renders one top-level category row: the name, plus a line that shows only when the category is
 * selected. Both come from the model's isSelect flag, so the owner changes the flag and rebinds to
 * update the row. A tap passes the bound category to the listener, which CategoryFragment uses to
 * move the selection.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiao.bai.R;
import com.xiao.bai.model.MYCategoryInfo;

public class CategoryOneItemView extends FrameLayout implements View.OnClickListener {

    private TextView mItemView;
    private MYCategoryInfo mCategoryInfo;
    private View mLineView;

    /**
     * Stays null until setListener is called; while it is null, taps are ignored.
     */
    private OnCategoryClickListener mListener;

    public void setListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClickListener(MYCategoryInfo categoryInfo);
    }

    public CategoryOneItemView(Context context) {
        this(context, null);
    }

    public CategoryOneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryOneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.category_one_item_view, this);
        mItemView = findViewById(R.id.item_view);
        mLineView = findViewById(R.id.line_view);
        setOnClickListener(this);
    }

    public void setData(MYCategoryInfo categoryInfo) {
        if (categoryInfo == null) {
            return;
        }
        mCategoryInfo = categoryInfo;
        mItemView.setText(mCategoryInfo.category_name);
        // Marks the text view selected so that any state-dependent styling applies.
        mItemView.setSelected(mCategoryInfo.isSelect);
        mLineView.setVisibility(mCategoryInfo.isSelect ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Passes whatever was last bound, which is null if setData never received a non-null
            // category.
            mListener.onCategoryClickListener(mCategoryInfo);
        }
    }
}
