/*
 * Fills the four view fields of a HomeListDesignerView by resource id and can clear them again.
 * The one-argument form searches the target itself, and the other searches the given source view.
 * A missing id, or a view of the wrong type, fails with a message naming the field. unbind can run
 * once, and a second call throws IllegalStateException.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xiao.bai.R;

public class HomeListDesignerView_ViewBinding implements Unbinder {
  private HomeListDesignerView target;

  @UiThread
  public HomeListDesignerView_ViewBinding(HomeListDesignerView target) {
    this(target, target);
  }

  @UiThread
  public HomeListDesignerView_ViewBinding(HomeListDesignerView target, View source) {
    this.target = target;

    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon_view, "field 'mUserIconView'", SimpleDraweeView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'mDescView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListDesignerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mUserIconView = null;
    target.mNameView = null;
    target.mDescView = null;
    target.mAddressView = null;
  }
}
