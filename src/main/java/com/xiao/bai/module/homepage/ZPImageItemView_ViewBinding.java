/*
 * Connects ZPImageItemView's five text fields and its background image field to the children with
 * matching ids, and clears them on unbind. Each lookup searches below the source view, casts to
 * the field's type and throws if the id is missing or the type differs.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class ZPImageItemView_ViewBinding implements Unbinder {
    private ZPImageItemView target;

    public ZPImageItemView_ViewBinding(ZPImageItemView target) {
        // The card is both the target and the search root, because its layout is inflated into
        // itself.
        this(target, target);
    }

    public ZPImageItemView_ViewBinding(ZPImageItemView target, View source) {
        this.target = target;

        target.mJobTitleView = Utils.findRequiredViewAsType(source, R.id.job_title_view, "field 'mJobTitleView'", TextView.class);
        target.mJobDescView = Utils.findRequiredViewAsType(source, R.id.job_desc_view, "field 'mJobDescView'", TextView.class);
        target.mJobPriceView = Utils.findRequiredViewAsType(source, R.id.job_price_view, "field 'mJobPriceView'", TextView.class);
        target.mJobPriceUnitView = Utils.findRequiredViewAsType(source, R.id.job_price_unit_view, "field 'mJobPriceUnitView'", TextView.class);
        target.mJobAddressView = Utils.findRequiredViewAsType(source, R.id.job_address_view, "field 'mJobAddressView'", TextView.class);
        target.mJobBgView = Utils.findRequiredViewAsType(source, R.id.job_bg_view, "field 'mJobBgView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZPImageItemView target = this.target;
        // Unbind works only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the card's setData would dereference null fields, so it must not run once
        // unbound.
        target.mJobTitleView = null;
        target.mJobDescView = null;
        target.mJobPriceView = null;
        target.mJobPriceUnitView = null;
        target.mJobAddressView = null;
        target.mJobBgView = null;
    }
}
