/*
 * One book row showing its cover, name, read progress and time, with an optional select button for
 * choosing books. ButterKnife.bind fills the @BindView fields right after inflation, so they can
 * be used once the constructor returns. The selection state lives in isSelect and is reported with
 * mBookId through OnSelectBookListener, both from select-button clicks and from setSelectView.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xiao.bai.R;
import com.xiao.bai.model.BookInfo;

public class HomeBookItemView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.read_progress_view)
    TextView mReadProgressView;
    @BindView(R.id.read_time_view)
    TextView mReadTimeView;
    @BindView(R.id.select_button_view)
    View mSelectButView;

    /**
     * Current selection. Button clicks toggle it and setSelectView overwrites it, while
     * setShowSelectButton resets only the button's selected look and leaves this flag as it was.
     */
    private boolean isSelect;
    private String mBookId;

    private OnSelectBookListener mListener;

    public HomeBookItemView(Context context) {
        this(context, null);
    }

    public HomeBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_item_view, this);
        ButterKnife.bind(this);

        setOnClickListener(this);
        mSelectButView.setOnClickListener(this);
    }

    /**
     * A null book returns early, so the view keeps the previous book's contents and mBookId.
     */
    public void setData(BookInfo bookInfo) {
        if (bookInfo == null){
            return ;
        }
        mBookId = bookInfo.id;
        Glide.with(this).load(bookInfo.imageUrl).into(mBookImageView);
        mBookNameView.setText(bookInfo.name);
        mReadProgressView.setText(bookInfo.readProgress);
        mReadTimeView.setText(bookInfo.createTime);
    }

    /**
     * A null listener keeps the earlier one, so this method cannot clear a listener.
     */
    public void setShowSelectButton(boolean show, OnSelectBookListener listener) {
        mSelectButView.setVisibility(show ? VISIBLE : GONE);
        mSelectButView.setSelected(false);

        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * mListener is called here without a check, so setShowSelectButton must supply a listener
     * before this runs.
     */
    public void setSelectView(boolean select) {
        isSelect = select;
        mSelectButView.setSelected(isSelect);
        mListener.onSelectBookListener(mBookId,isSelect);
    }

    @Override
    public void onClick(View v) {
        // The row itself is also registered for clicks, but only the select button id acts.
        // Without a listener the click is ignored and isSelect stays unchanged. The selected state
        // is applied to this row view, whereas setSelectView applies it to the button.
        if (R.id.select_button_view == v.getId()) {
            if (mListener != null) {
                isSelect = !isSelect;
                setSelected(isSelect);
                mListener.onSelectBookListener(mBookId, isSelect);
            }
        }
    }


    public interface OnSelectBookListener {
        void onSelectBookListener(String selectBookId, boolean isSelect);
    }
}
