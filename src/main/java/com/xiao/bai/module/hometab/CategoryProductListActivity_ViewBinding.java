/*
 * Binds the views of CategoryProductListActivity by id. It finds the page loading view and the
 * pull-to-refresh list and stores them in the activity's fields, and unbind sets both back to
 * null. A second unbind throws, since the first one clears target.
 */
package com.xiao.bai.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.xiao.bai.R;
import com.xiao.bai.uiwidget.MYPageLoadingView;

public class CategoryProductListActivity_ViewBinding implements Unbinder {
  private CategoryProductListActivity target;

  public CategoryProductListActivity_ViewBinding(CategoryProductListActivity target) {
    // For an activity, ids are searched from the window's decor view, which holds the content set
    // by setContentView, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryProductListActivity_ViewBinding(CategoryProductListActivity target, View source) {
    this.target = target;

    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryProductListActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageLoadingView = null;
    target.mRecyclerView = null;
  }
}
