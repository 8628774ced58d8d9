/*
 * Connects HomeActivity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's whole window, and the two-argument one searches
 * under a given root view. Each lookup is required, so a missing id or a view of the wrong class
 * fails with a message naming the field. unbind nulls every field, and a second call throws.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.xiao.bai.R;
import com.xiao.bai.uiwidget.MiYaViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Fields declared as plain View need no class check, so this lookup only requires the view to
    // exist.
    target.mLeftHideView = Utils.findRequiredView(source, R.id.left_hide_view, "field 'mLeftHideView'");
    // The AsType lookups also cast the view, reporting the field name if it is not of the given
    // class.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mHomeTopLeftView = Utils.findRequiredViewAsType(source, R.id.home_top_left_view, "field 'mHomeTopLeftView'", ImageView.class);
    target.mTabLayoutView = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayoutView'", TabLayout.class);
    target.mHomeTopRightView = Utils.findRequiredViewAsType(source, R.id.home_top_right_view, "field 'mHomeTopRightView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mViewPager'", MiYaViewPager.class);
    target.mBookCacheView = Utils.findRequiredViewAsType(source, R.id.book_cache_view, "field 'mBookCacheView'", TextView.class);
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_view, "field 'mPraiseView'", TextView.class);
    target.mAboutView = Utils.findRequiredViewAsType(source, R.id.about_view, "field 'mAboutView'", TextView.class);
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon_view, "field 'mUserIconView'", SimpleDraweeView.class);
    target.mLoginButView = Utils.findRequiredView(source, R.id.login_button_view, "field 'mLoginButView'");
    target.mSignOutView = Utils.findRequiredView(source, R.id.sign_out_view, "field 'mSignOutView'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against unbinding twice, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before nulling its fields, so the binding holds none
    // after unbind.
    this.target = null;

    target.mLeftHideView = null;
    target.mDrawerLayout = null;
    target.mSearchView = null;
    target.mHomeTopLeftView = null;
    target.mTabLayoutView = null;
    target.mHomeTopRightView = null;
    target.mViewPager = null;
    target.mBookCacheView = null;
    target.mPraiseView = null;
    target.mAboutView = null;
    target.mUserIconView = null;
    target.mLoginButView = null;
    target.mSignOutView = null;
  }
}
