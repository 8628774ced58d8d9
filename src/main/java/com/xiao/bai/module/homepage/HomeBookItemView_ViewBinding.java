/*
 * Fills the five view fields of a HomeBookItemView by resource id and can clear them again. The
 * one-argument constructor searches inside the target itself, while the two-argument one searches
 * a given source view. A missing id, or a view of the wrong type, makes the lookup fail with a
 * message naming the field. unbind nulls the fields and works once, and a second call throws
 * IllegalStateException.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class HomeBookItemView_ViewBinding implements Unbinder {
  private HomeBookItemView target;

  @UiThread
  public HomeBookItemView_ViewBinding(HomeBookItemView target) {
    this(target, target);
  }

  @UiThread
  public HomeBookItemView_ViewBinding(HomeBookItemView target, View source) {
    this.target = target;

    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mReadProgressView = Utils.findRequiredViewAsType(source, R.id.read_progress_view, "field 'mReadProgressView'", TextView.class);
    target.mReadTimeView = Utils.findRequiredViewAsType(source, R.id.read_time_view, "field 'mReadTimeView'", TextView.class);
    // The select button is bound as a plain View, so no type check applies to it.
    target.mSelectButView = Utils.findRequiredView(source, R.id.select_button_view, "field 'mSelectButView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.mBookImageView = null;
    target.mBookNameView = null;
    target.mReadProgressView = null;
    target.mReadTimeView = null;
    target.mSelectButView = null;
  }
}
