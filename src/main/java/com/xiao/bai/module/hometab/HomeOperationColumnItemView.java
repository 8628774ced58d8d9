/*
 * Shows one column of the function area: a top entry and an optional bottom entry, each with a
 * circle-cropped icon and a name. HomeOperationColumnView's adapter fills it through setTextColor,
 * fillData and setListener on every bind. Each entry's MYPromote is stored as the tag of its
 * clickable view, which is how onClick learns which entry was tapped.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.xiao.bai.R;
import com.xiao.bai.model.MYPromote;
import com.xiao.bai.utils.UiNavigation;

/**
 * 功能区子列表
 */
public class HomeOperationColumnItemView extends LinearLayout implements View.OnClickListener {


    private View mTopView;
    private View mBottomView;
    private ImageView mTopIcon;
    private TextView mTopName;
    private ImageView mBottomIcon;
    private TextView mBottomName;
    private HomeOperationColumnView.OnFunctionAreaItemClick mClickListener;

    public HomeOperationColumnItemView(Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        inflate(getContext(), R.layout.home_operation_column_item_view, this);
        mTopView = findViewById(R.id.top_item);
        mTopView.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottom_item);
        mBottomView.setOnClickListener(this);

        mTopIcon = findViewById(R.id.top_icon);
        mTopName = findViewById(R.id.top_name);
        mBottomIcon = findViewById(R.id.bottom_icon);
        mBottomName = findViewById(R.id.bottom_name);
    }

    /**
     * top must not be null, because its fields are read directly. A null bottom hides the lower
     * half.
     */
    public void fillData(MYPromote top, MYPromote bottom) {

        mTopName.setText(top.name);
        Glide.with(this)
                .load(top.icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mTopIcon);

        mTopView.setTag(top);

        // Visibility is set in both branches, so a recycled view reused for a column with a bottom
        // entry shows it again.
        if (bottom == null) {
            mBottomView.setVisibility(GONE);
        } else {
            mBottomView.setVisibility(VISIBLE);
            Glide.with(this)
                    .load(bottom.icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mBottomIcon);
            mBottomName.setText(bottom.name);
            mBottomView.setTag(bottom);
        }
    }

    public void setListener(HomeOperationColumnView.OnFunctionAreaItemClick clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Applies to both names, including a hidden bottom one, so the colour is already right when
     * the bottom reappears.
     */
    public void setTextColor(int color) {
        mTopName.setTextColor(color);
        mBottomName.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // The tag is the MYPromote set in fillData; it is null before the first fill.
        MYPromote promote = (MYPromote) v.getTag();
        if (promote == null) {
            return;
        }
        // Entries without a cid go to the listener, which must have been set through setListener.
        // Entries with a cid open the category product list using that cid and name.
        if (TextUtils.isEmpty(promote.cid)) {
            mClickListener.onItemClick(promote);
        } else {
            UiNavigation.startCategoryProductListActivity(getContext(), promote.cid, promote.name);
        }
    }
}
