/*
 * A screen that shows the details of one job posting, received as a serializable "info" extra in
 * its starting Intent, and lets the user copy the contact field to the clipboard. onCreate sets
 * the layout, binds the views, wires the copy button, reads the extra into mInfo and calls
 * refreshData, which fills the job, company and work sections. The copy handler reads the same
 * mInfo later, when it is clicked.
 */
package com.xiao.bai.module.homepage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xiao.bai.R;
import com.xiao.bai.model.ZPJobDetailInfo;
import com.xiao.bai.module.base.BaseActivity;
import com.xiao.bai.utils.MYUtils;

public class ZPDetailActivity extends BaseActivity {

    @BindView(R.id.job_title_view)
    TextView mJobTitleView;

    @BindView(R.id.job_desc_view)
    TextView mJobDescView;

    @BindView(R.id.job_price_view)
    TextView mJobPriceView;

    @BindView(R.id.job_price_unit_view)
    TextView mJobPriceUnitView;

    @BindView(R.id.company_logo_view)
    ImageView mCompanyLogoView;

    @BindView(R.id.company_name_view)
    TextView mCompanyNameView;

    @BindView(R.id.company_desc_view)
    TextView mCompanyDescView;

    @BindView(R.id.copy_view)
    TextView mCopyView;

    @BindView(R.id.job_time_view)
    TextView mJobTimeView;

    @BindView(R.id.job_address_view)
    TextView mJobAddressView;

    @BindView(R.id.job_content_view)
    TextView mJobContentView;

    public ZPJobDetailInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zp_detail);
        // Binding must come after setContentView, since the lookups search the content that layout
        // supplies.
        ButterKnife.bind(this);

        mCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no info or an empty contact, the tap does nothing and no toast appears.
                if (mInfo == null || mInfo.contact.isEmpty()) {
                    return;
                }
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clip = ClipData.newPlainText("phone", mInfo.contact.trim());
                // 把数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clip);
                // The toast tells the user the copy succeeded.
                MYUtils.showToastMessage("复制成功");
            }
        });
        // mInfo stays null if the extra is missing, and refreshData then leaves the layout's
        // defaults in place.
        mInfo = (ZPJobDetailInfo) getIntent().getSerializableExtra("info");
        refreshData();
    }

    private void refreshData() {
        if (mInfo == null) {
            return;
        }
        mJobTitleView.setText(mInfo.title);
        // Joins four fields with " | "; for example settlement "A", term "B", location "C" and
        // restriction "D" give "A | B | C | D".
        mJobDescView.setText(mInfo.settlementmethod + " | " + mInfo.term + " | " + mInfo.location + " | " + mInfo.sexrestriction);
        mJobPriceView.setText(mInfo.price);
        mJobPriceUnitView.setText(mInfo.priceunit);

        Glide.with(this).load(mInfo.company.logourl).into(mCompanyLogoView);
        mCompanyNameView.setText(mInfo.company.name);
        mCompanyDescView.setText("综合指数 " + mInfo.company.score + "   " + mInfo.company.industrytype);

        mJobTimeView.setText(mInfo.worktimes);
        mJobAddressView.setText(mInfo.workaddress);
        // The job description is parsed as HTML, so tags in it become styled text instead of
        // literal markup.
        mJobContentView.setText(Html.fromHtml(mInfo.jobdescription));
    }
}
