/*
 * Spaces the cards of a two-column staggered grid so that the outer edges and the gap between the
 * columns are all 8 dp wide.
 */
package com.xiao.bai.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;
import com.xiao.bai.module.homepage.CategoryItemView;
import com.xiao.bai.module.homepage.HomeListDesignerView;

public class HomeListDecoration extends RecyclerView.ItemDecoration {
    private int middle = UIUtils.dp2px(8);
    private int halfMiddle = UIUtils.dp2px(4);

    public HomeListDecoration(Context context) {

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast runs before the type check, so every child of the grid must use staggered-grid
        // layout params.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (view instanceof HomeProductItemView
                || view instanceof SingleImageView
                || view instanceof HomeImageItemView
                || view instanceof HomeListDesignerView
                || view instanceof CategoryItemView) {
            outRect.top = halfMiddle * 2;
            // An even span index is the left column, which gets 8 dp on the left and 4 dp on the
            // right; the odd right column mirrors it. The two inner 4 dp sides add up to 8 dp
            // between the columns. Any other view type gets no offsets.
            if (params.getSpanIndex() % 2 == 0) {
                outRect.left = middle;
                outRect.right = halfMiddle;
            } else {
                outRect.left = halfMiddle;
                outRect.right = middle;
            }
        }
    }
}
