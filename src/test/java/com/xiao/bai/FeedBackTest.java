/*
 * Checks the feedback screen. Sending with an empty box shows a toast and keeps the screen open.
 * Sending text thanks the user with a toast and finishes the activity.
 */
package com.xiao.bai;

import android.view.View;
import android.widget.EditText;

import com.xiao.bai.module.hometab.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 11: the feedback screen that the setting tab opens. */
public class FeedBackTest extends AppCase {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsThankedAndCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View send = activity.findViewById(R.id.feed_back_btn);
        // Nothing has been typed yet, so this tap reaches the empty-input check.
        send.performClick();
        assertEquals("反馈信息不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.feed_back_et)).setText("图片加载有点慢");
        send.performClick();
        assertEquals("谢谢你的反馈, 我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // isFinishing turns true once finish() has been called.
        assertTrue(activity.isFinishing());
    }
}
