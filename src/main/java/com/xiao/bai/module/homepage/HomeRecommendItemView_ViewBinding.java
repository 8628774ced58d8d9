/*
 * Connects HomeRecommendItemView's three view fields to the children with matching ids, and clears
 * them again. The constructor looks up each id under the source view and casts it, failing if a
 * view is missing or of the wrong type. unbind nulls the fields and may be called only once.
 */
package com.xiao.bai.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class HomeRecommendItemView_ViewBinding implements Unbinder {
    private HomeRecommendItemView target;

    public HomeRecommendItemView_ViewBinding(HomeRecommendItemView target) {
        this(target, target);
    }

    public HomeRecommendItemView_ViewBinding(HomeRecommendItemView target, View source) {
        this.target = target;

        target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
        target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
        target.mBookDescView = Utils.findRequiredViewAsType(source, R.id.book_desc_view, "field 'mBookDescView'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeRecommendItemView target = this.target;
        // A second unbind finds target already null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookImageView = null;
        target.mBookNameView = null;
        target.mBookDescView = null;
    }
}
