/*
 * Base class for sideways page turns. It owns two bitmaps of the full view size, one for the
 * current page and one for the next. draw calls drawMove while the inherited isRunning flag is set
 * and drawStatic otherwise, and subclasses supply both.
 */
package com.xiao.bai.uiwidget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 横向翻页: 当前页和下一页各画在一张 Bitmap 上
 */
public abstract class HorizonPageAnim extends PageAnimation {

    protected Bitmap mCurBitmap;
    protected Bitmap mNextBitmap;
    /**
     * 翻页被取消, 停在当前页
     */
    protected boolean isCancel;

    public HorizonPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        // RGB_565 uses two bytes per pixel and has no alpha. A 1080x1920 view therefore costs
        // about 4 MB per bitmap (1080*1920*2 = 4,147,200 bytes). w and h must be positive, or
        // createBitmap throws.
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
    }

    /**
     * 动画进行中画移动的页面, 否则画静止的页面
     */
    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawMove(Canvas canvas);
}
