/*
 * Renders one job posting as six text rows: title, company, pay, settlement method, term and sex
 * restriction. The constructor inflates the layout and binds the six TextViews, and setData copies
 * fields from a ZPItemInfo into them.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xiao.bai.R;
import com.xiao.bai.model.ZPItemInfo;

/**
 * 职位信息 item展示
 */
public class ZPItemInfoView extends FrameLayout {
    @BindView(R.id.job_name_view)
    TextView mJobNameView;
    @BindView(R.id.company_name_view)
    TextView mCompanyNameView;
    @BindView(R.id.settlement_view)
    TextView mSettlementView;
    @BindView(R.id.job_time_view)
    TextView mTimeView;
    @BindView(R.id.sex_view)
    TextView mSexView;
    @BindView(R.id.wages_view)
    TextView mWagesView;

    public ZPItemInfoView(Context context) {
        this(context, null);
    }

    public ZPItemInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.zp_item_info_view, this);
        // Binding must follow inflate, since every bound id is required to exist in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    public void setData(ZPItemInfo itemInfo){
        // A null item leaves whatever text was shown before.
        if (itemInfo==null)return;
        mJobNameView.setText(itemInfo.title);
        mCompanyNameView.setText(itemInfo.companyname);
        // Pay is shown as the price directly followed by its unit, in one string.
        mWagesView.setText(itemInfo.price+itemInfo.priceunit);
        mSettlementView.setText(itemInfo.settlementmethod);
        mTimeView.setText(itemInfo.term);
        mSexView.setText(itemInfo.sexrestriction);
    }
}
