/*
 * Binds ZHomeHeaderView's carousel, designer view and bottom banner image to the views with the
 * matching ids, and unbind clears all three fields. The activity image slots are not covered here;
 * the header looks those up itself by name.
 */
package com.xiao.bai.module.hometab;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.BannerView;
import com.xiao.bai.R;
import com.xiao.bai.module.homepage.HomeDesignerView;

public class ZHomeHeaderView_ViewBinding implements Unbinder {
    private ZHomeHeaderView target;

    public ZHomeHeaderView_ViewBinding(ZHomeHeaderView target) {
        // The header itself serves as the view tree to search.
        this(target, target);
    }

    public ZHomeHeaderView_ViewBinding(ZHomeHeaderView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes the call throw
        // with the field named in the message.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
        target.mDesignView = Utils.findRequiredViewAsType(source, R.id.design_view, "field 'mDesignView'", HomeDesignerView.class);

        target.mBottomBannerView = Utils.findRequiredViewAsType(source, R.id.bottom_banner_view, "field 'mBottomBannerView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZHomeHeaderView target = this.target;
        // Clearing is allowed once; a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerView = null;
        target.mDesignView = null;

        target.mBottomBannerView = null;
    }
}
