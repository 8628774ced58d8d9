/*
 * Binds the child views of ZPRecommendItemView by id. The constructor looks up each view in a
 * source view and stores it in the target's field. unbind clears those fields again. unbind may
 * run only once, because it clears target first and a second call then throws
 * IllegalStateException.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class ZPRecommendItemView_ViewBinding implements Unbinder {
  private ZPRecommendItemView target;

  public ZPRecommendItemView_ViewBinding(ZPRecommendItemView target) {
    // The item view is its own source, so ids are searched within the layout it inflated into
    // itself.
    this(target, target);
  }

  public ZPRecommendItemView_ViewBinding(ZPRecommendItemView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so a layout change shows up at bind time.
    target.mJobTitleView = Utils.findRequiredViewAsType(source, R.id.job_title_view, "field 'mJobTitleView'", TextView.class);
    target.mJobDescView = Utils.findRequiredViewAsType(source, R.id.job_desc_view, "field 'mJobDescView'", TextView.class);
    target.mJobPriceView = Utils.findRequiredViewAsType(source, R.id.job_price_view, "field 'mJobPriceView'", TextView.class);
    target.mJobPriceUnitView = Utils.findRequiredViewAsType(source, R.id.job_price_unit_view, "field 'mJobPriceUnitView'", TextView.class);
    target.mJobAddressView = Utils.findRequiredViewAsType(source, R.id.job_address_view, "field 'mJobAddressView'", TextView.class);
    target.mJobBgView = Utils.findRequiredViewAsType(source, R.id.job_bg_view, "field 'mJobBgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZPRecommendItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.mJobTitleView = null;
    target.mJobDescView = null;
    target.mJobPriceView = null;
    target.mJobPriceUnitView = null;
    target.mJobAddressView = null;
    target.mJobBgView = null;
  }
}
