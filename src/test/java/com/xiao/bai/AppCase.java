package com.xiao.bai;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the backend stand-in on this machine, and waiting for the app's requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(8765);
    }

    /** Runs the main looper until the condition holds (requests answer on a background thread). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A touch at (x, 200) on the activity, then one frame of the main looper. */
    public static void touch(Activity activity, int action, int x) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 200, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The activity the app asked to start last, taken off the queue. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Scrolls to the last row, where the list asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
    }

    /** What a pull at the top of the list does once the finger lets go (Robolectric does not run the spinner's end). */
    public static void pullToRefresh(RecyclerView list) throws Exception {
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        refreshListener(list).onRefresh();
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(RecyclerView list) throws Exception {
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) pull.get(list.getParent());
    }

    /** Asks for the next page at the list's end, then pulls to refresh while that page's reply waits, unhandled, on the main looper. */
    public static void refreshWhileLoadingMore(RecyclerView list) throws Exception {
        System.setProperty("stubserver.delay", "500");
        try {
            scrollToEnd(list);
        } finally {
            System.clearProperty("stubserver.delay");
        }
        Thread.sleep(1500);
        refreshListener(list).onRefresh();
    }

    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step, then the main looper until the list's adapter holds a new data list: a first page replaced it. */
    public static void untilReplaced(RecyclerView list, Step step) throws Exception {
        Object shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        step.run();
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown);
    }

    /** Runs the step while the backend answers every api call with this reply. */
    public static void withReply(String reply, Runnable step) {
        System.setProperty("stubserver.reply", reply);
        try {
            step.run();
        } finally {
            System.clearProperty("stubserver.reply");
        }
    }

    /** The texts of the shown TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The views below root (root included) that match, in layout order. */
    public static List<View> find(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        if (match.test(root)) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(find(((ViewGroup) root).getChildAt(i), match));
        }
        return out;
    }
}
