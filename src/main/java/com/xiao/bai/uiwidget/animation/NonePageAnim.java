/*
 * Turns pages without animation: the static and the moving draw each put one full bitmap at the
 * origin, the current page when the turn is cancelled and the next page otherwise, and startAnim
 * does nothing.
 */
package com.xiao.bai.uiwidget.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画
 */

public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int w, int h, View view, PageAnimation.OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        if (isCancel){
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        }else{
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (isCancel){
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        }else{
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void startAnim() {

    }
}
