/*
 * A white vertical panel with two actions, editing the bookshelf and uploading a file, that passes
 * each tap to one listener set by the caller. It inflates its layout, looks up the two children
 * directly by id and registers itself as their click handler. onClick then chooses the callback by
 * the id of the tapped view.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xiao.bai.R;

public class HomeTopRightView extends LinearLayout implements View.OnClickListener {

    public interface OnClickEditBookShelfListener {

        void onClickEditBookShelf();

        void onUploadFile();
    }

    private OnClickEditBookShelfListener mListener;
    public HomeTopRightView(Context context) {
        this(context, null);
    }

    public HomeTopRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_top_right_view, this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        findViewById(R.id.edit_book_shelf).setOnClickListener(this);
        findViewById(R.id.upload_file).setOnClickListener(this);
    }

    public void setListener(OnClickEditBookShelfListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.edit_book_shelf:
                // Taps made before setListener, or after it is given null, are ignored.
                if (mListener != null) {
                    mListener.onClickEditBookShelf();
                }
                break;

            case R.id.upload_file:
                if (mListener != null) {
                    mListener.onUploadFile();
                }
                break;
        }
    }
}
