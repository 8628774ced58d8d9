/*
 * Binds SingleImageView's mImageView by looking up image_view in the source view, and unbind sets
 * the field back to null.
 */
package com.xiao.bai.module.hometab;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiao.bai.R;

public class SingleImageView_ViewBinding implements Unbinder {
    private SingleImageView target;

    public SingleImageView_ViewBinding(SingleImageView target) {
        // The view itself serves as the tree to search.
        this(target, target);
    }

    public SingleImageView_ViewBinding(SingleImageView target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SingleImageView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}
