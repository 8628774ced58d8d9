/*
 * Checks which page bitmap NonePageAnim hands to the canvas in one draw call, for both values of
 * isRunning, by recording every drawBitmap call made on a Canvas subclass.
 */
package com.xiao.bai.uiwidget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.xiao.bai.AppCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Job 22: NonePageAnim draws the current page after a cancelled turn, else the next page. */
public class PageAnimTest extends AppCase {

    /** The one bitmap a frame draws. */
    private static Bitmap frame(NonePageAnim anim) {
        List<Bitmap> drawn = new ArrayList<>();
        // Only drawBitmap(Bitmap, float, float, Paint) is overridden, so a page drawn through any
        // other Canvas call is not recorded and the size check below fails.
        anim.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }
        });
        assertEquals(1, drawn.size());
        return drawn.get(0);
    }

    @Test
    public void drawsCurrentPageWhenCancelledElseNextPage() {
        NonePageAnim anim = new NonePageAnim(100, 160, new View(RuntimeEnvironment.getApplication()), null);
        // isRunning is set both ways so the asserts show that the chosen bitmap depends on
        // isCancel alone.
        for (boolean running : new boolean[]{false, true}) {
            anim.isRunning = running;
            anim.isCancel = true;
            assertSame(anim.mCurBitmap, frame(anim));
            anim.isCancel = false;
            assertSame(anim.mNextBitmap, frame(anim));
        }
    }
}
