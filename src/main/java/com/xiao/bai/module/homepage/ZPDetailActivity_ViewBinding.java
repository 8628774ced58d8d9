/*
 * Connects the eleven view fields of ZPDetailActivity to the children with matching ids, and
 * clears them on unbind. The one-argument constructor searches the window's decor view, which
 * holds the content set by setContentView, so creating it before that call makes the first lookup
 * throw. Each lookup casts to the field's type and throws if the id is missing or the type
 * differs.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class ZPDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private ZPDetailActivity target;

    public ZPDetailActivity_ViewBinding(ZPDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZPDetailActivity_ViewBinding(ZPDetailActivity target, View source) {
        this.target = target;

        // Lookups run in field order, so a missing id stops the constructor at that field and the
        // later fields stay unset.
        target.mJobTitleView = Utils.findRequiredViewAsType(source, R.id.job_title_view, "field 'mJobTitleView'", TextView.class);
        target.mJobDescView = Utils.findRequiredViewAsType(source, R.id.job_desc_view, "field 'mJobDescView'", TextView.class);
        target.mJobPriceView = Utils.findRequiredViewAsType(source, R.id.job_price_view, "field 'mJobPriceView'", TextView.class);
        target.mJobPriceUnitView = Utils.findRequiredViewAsType(source, R.id.job_price_unit_view, "field 'mJobPriceUnitView'", TextView.class);
        target.mCompanyLogoView = Utils.findRequiredViewAsType(source, R.id.company_logo_view, "field 'mCompanyLogoView'", ImageView.class);
        target.mCompanyNameView = Utils.findRequiredViewAsType(source, R.id.company_name_view, "field 'mCompanyNameView'", TextView.class);
        target.mCompanyDescView = Utils.findRequiredViewAsType(source, R.id.company_desc_view, "field 'mCompanyDescView'", TextView.class);
        target.mCopyView = Utils.findRequiredViewAsType(source, R.id.copy_view, "field 'mCopyView'", TextView.class);
        target.mJobTimeView = Utils.findRequiredViewAsType(source, R.id.job_time_view, "field 'mJobTimeView'", TextView.class);
        target.mJobAddressView = Utils.findRequiredViewAsType(source, R.id.job_address_view, "field 'mJobAddressView'", TextView.class);
        target.mJobContentView = Utils.findRequiredViewAsType(source, R.id.job_content_view, "field 'mJobContentView'", TextView.class);
    }

    @Override
    public void unbind() {
        ZPDetailActivity target = this.target;
        // A second unbind throws, instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled, so code that touches one of these views after unbind gets a
        // NullPointerException.
        target.mJobTitleView = null;
        target.mJobDescView = null;
        target.mJobPriceView = null;
        target.mJobPriceUnitView = null;
        target.mCompanyLogoView = null;
        target.mCompanyNameView = null;
        target.mCompanyDescView = null;
        target.mCopyView = null;
        target.mJobTimeView = null;
        target.mJobAddressView = null;
        target.mJobContentView = null;
    }
}
