// Stand-in for com.chad.library MultiTypeDelegate: item -> view type -> layout id.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public final int getLayoutId(int viewType) {
        // A view type that was never registered gives 0 in this stub, unlike the library's
        // delegate, which returns its TYPE_NOT_FOUND constant.
        return mLayouts.get(viewType);
    }
}
