/*
 * Connects HomeRecommendModuleView's title, grid and look-more fields to the children with
 * matching ids, casting each and failing if one is missing. It nulls those fields again on unbind.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class HomeRecommendModuleView_ViewBinding implements Unbinder {
    private HomeRecommendModuleView target;

    public HomeRecommendModuleView_ViewBinding(HomeRecommendModuleView target) {
        // With one argument, the view itself is the root searched for the child ids.
        this(target, target);
    }

    public HomeRecommendModuleView_ViewBinding(HomeRecommendModuleView target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.module_title_view, "field 'mTitleView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.module_list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLookMoreView = Utils.findRequiredViewAsType(source, R.id.module_look_more_view, "field 'mLookMoreView'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeRecommendModuleView target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;
        target.mLookMoreView = null;
    }
}
