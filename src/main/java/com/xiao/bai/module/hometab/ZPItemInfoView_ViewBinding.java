/*
 * Binds the six TextViews of ZPItemInfoView to their layout ids and sets them back to null on
 * unbind. Constructing the binding with only the target searches the target's own view tree.
 * Unbinding twice throws.
 */
package com.xiao.bai.module.hometab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class ZPItemInfoView_ViewBinding implements Unbinder {
    private ZPItemInfoView target;

    public ZPItemInfoView_ViewBinding(ZPItemInfoView target) {
        this(target, target);
    }

    public ZPItemInfoView_ViewBinding(ZPItemInfoView target, View source) {
        this.target = target;

        // Each call throws if its id is missing or its view is not a TextView, with the field
        // named in the message.
        target.mJobNameView = Utils.findRequiredViewAsType(source, R.id.job_name_view, "field 'mJobNameView'", TextView.class);
        target.mCompanyNameView = Utils.findRequiredViewAsType(source, R.id.company_name_view, "field 'mCompanyNameView'", TextView.class);
        target.mSettlementView = Utils.findRequiredViewAsType(source, R.id.settlement_view, "field 'mSettlementView'", TextView.class);
        // The id job_time_view fills the field mTimeView; the two names differ.
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.job_time_view, "field 'mTimeView'", TextView.class);
        target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex_view, "field 'mSexView'", TextView.class);
        target.mWagesView = Utils.findRequiredViewAsType(source, R.id.wages_view, "field 'mWagesView'", TextView.class);
    }

    @Override
    public void unbind() {
        ZPItemInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later unbind throw instead of clearing the fields again.
        this.target = null;

        target.mJobNameView = null;
        target.mCompanyNameView = null;
        target.mSettlementView = null;
        target.mTimeView = null;
        target.mSexView = null;
        target.mWagesView = null;
    }
}
