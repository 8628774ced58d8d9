/*
 * Opens the photo screen through PhotoViewTest.open and drags a touch from near the left edge to
 * past the right edge, checking that the page follows the finger and that only the release
 * finishes the activity.
 */
package com.xiao.bai;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xiao.bai.uiwidget.PhotoViewActivity;
import com.xiao.bai.uiwidget.SwipeBackLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 21 and 8: an activity without @DisableSwipeBack (the photo screen) closes when its content is slid fully right. */
public class SwipeBackTest extends AppCase {

    @Test
    public void photoSlidFullyRightClosesTheScreen() {
        PhotoViewActivity activity = PhotoViewTest.open("http://127.0.0.1:8765/img/9575cd.png");
        // SwipeBackLayout must be the first child of android.R.id.content, wrapping the screen's
        // layout.
        View swipe = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(swipe instanceof SwipeBackLayout);
        View page = (View) activity.findViewById(R.id.header).getParent();
        int width = swipe.getWidth();
        assertEquals(0, page.getLeft());

        touch(activity, MotionEvent.ACTION_DOWN, 5);
        // Moves in 20 px steps to 100 px beyond the width; the page must stop at exactly the
        // width.
        for (int x = 25; x < width + 100; x += 20) {
            touch(activity, MotionEvent.ACTION_MOVE, x);
        }
        assertEquals(width, page.getLeft());
        assertFalse(activity.isFinishing());
        touch(activity, MotionEvent.ACTION_UP, width + 100);
        assertTrue(activity.isFinishing());
    }
}
