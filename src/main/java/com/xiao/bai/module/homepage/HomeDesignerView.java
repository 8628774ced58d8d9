/*
 * Card for one designer, filled from a HomeDesignerInfo: avatar, name, space text, address and a
 * work image. ButterKnife binds the fields right after the layout inflates, so setData works once
 * the constructor returns. Both images are loaded through Glide into SimpleDraweeView fields.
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
import com.xiao.bai.model.home.HomeDesignerInfo;

public class HomeDesignerView extends FrameLayout {

    @BindView(R.id.user_icon_view)
    SimpleDraweeView mUserIconView;
    @BindView(R.id.name_view)
    TextView mNameView;
    @BindView(R.id.desc_view)
    TextView mDescView;
    @BindView(R.id.address_view)
    TextView mAddressView;
    @BindView(R.id.zuo_image_view)
    SimpleDraweeView mZuoImageView;

    public HomeDesignerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeDesignerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDesignerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.designer_view, this);
        ButterKnife.bind(this);
    }

    public void setData(HomeDesignerInfo designerInfo) {
        // A null info returns early and leaves whatever the card showed before.
        if (designerInfo == null) {
            return;
        }
        Glide.with(this).load(designerInfo.avatar).into(mUserIconView);
        mNameView.setText(designerInfo.nick_name);
        // mDescView receives the space field, not a description.
        mDescView.setText(designerInfo.space);
        mAddressView.setText(designerInfo.address);
        Glide.with(this).load(designerInfo.logo).into(mZuoImageView);
    }
}
