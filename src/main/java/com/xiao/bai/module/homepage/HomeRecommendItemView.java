/*
 * A vertical card that shows one book's cover, name and description. A caller such as
 * HomeRecommendModuleView's adapter creates it and then calls setData for each book. setData
 * stores the book id, fills the bound text views and has Glide load the cover from its URL. The
 * whole card handles its own clicks and checks the stored id there.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xiao.bai.R;
import com.xiao.bai.model.BookInfo;

public class HomeRecommendItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Id of the last book passed to setData. It stays null until then, so a click before any data
     * fails the emptiness check.
     */
    private String mBookId;

    @BindView(R.id.book_image_view)
    ImageView mBookImageView;

    @BindView(R.id.book_name_view)
    TextView mBookNameView;

    @BindView(R.id.book_desc_view)
    TextView mBookDescView;

    public HomeRecommendItemView(Context context) {
        this(context, null);
    }

    public HomeRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.home_recommend_item_view, this);
        // Binding has to follow inflate, because the ids it looks up exist only after the layout
        // is added to this view.
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setOnClickListener(this);
    }

    public void setData(BookInfo info) {
        if (info == null) {
            return;
        }
        mBookId = info.id;
        Glide.with(this).load(info.imageUrl).into(mBookImageView);
        mBookNameView.setText(info.name);
        mBookDescView.setText(info.description);
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(mBookId)) {

        }
    }
}
