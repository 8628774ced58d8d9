/*
 * List row for one designer showing the avatar, the name, a line joining address and charge, and
 * the space text. ButterKnife binds the fields as soon as the layout inflates inside the
 * constructor. setData fills every view from a DesignerInfo in one pass, and a null info changes
 * nothing.
 */
package com.xiao.bai.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xiao.bai.R;
import com.xiao.bai.model.DesignerInfo;

public class HomeListDesignerView extends FrameLayout {

    @BindView(R.id.user_icon_view)
    SimpleDraweeView mUserIconView;
    @BindView(R.id.name_view)
    TextView mNameView;
    @BindView(R.id.desc_view)
    TextView mDescView;
    @BindView(R.id.address_view)
    TextView mAddressView;

    public HomeListDesignerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeListDesignerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeListDesignerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.designer_list_item_view, this);
        ButterKnife.bind(this);
    }

    public void setData(DesignerInfo designerInfo) {
        if (designerInfo == null) {
            return;
        }
        // The avatar goes through Glide into a SimpleDraweeView field.
        Glide.with(this).load(designerInfo.avatar).into(mUserIconView);
        mNameView.setText(designerInfo.nick_name);
        // Example: address "X" and charge "Y" give "X | Y". A null part shows as "null" because of
        // string concatenation.
        mDescView.setText(designerInfo.address + " | " + designerInfo.charge);
        // mAddressView receives the space field, not the address.
        mAddressView.setText(designerInfo.space);

    }
}
