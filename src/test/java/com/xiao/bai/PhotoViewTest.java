/*
 * Drives the photo screen under Robolectric. It opens PhotoViewActivity with an image url, waits
 * for the picture, then clicks the save and wallpaper buttons and checks the content resolver
 * insert and the shadowed wallpaper bitmap. A shadow on AdHelperBanner records the container the
 * screen passes to show, then forwards to the real method through a reflector so the ad flow still
 * runs. A second test uses a url the local server does not have and expects the failure toast.
 */
package com.xiao.bai;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ax.mylibrary.core.helper.AdHelperBanner;
import com.ax.mylibrary.core.listener.BannerListener;
import com.xiao.bai.uiwidget.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Job 8: the photo screen. */
public class PhotoViewTest extends AppCase {

    private static final String IMAGE = "http://127.0.0.1:8765/img/e57373.png";

    /**
     * Puts the url in the "url" extra and runs setup, so the activity is created, started and
     * resumed before it is returned; SwipeBackTest reuses this.
     */
    static PhotoViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
    }

    /**
     * Compares only against the newest toast, so a later toast with other text keeps the wait
     * going.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Notes the container the screen asks the ad stand-in's banner into, then lets the stand-in answer. */
    @Implements(AdHelperBanner.class)
    public static class AskedBanner {
        /**
         * Static so the test can read what the shadow saw after the activity is built; the last
         * call to show wins.
         */
        static ViewGroup sContainer;
        @RealObject
        private AdHelperBanner mReal;

        @Implementation
        protected void show(Activity activity, ViewGroup container, BannerListener listener) {
            sContainer = container;
            // Calls the real AdHelperBanner.show, bypassing this shadow, so the screen gets the
            // listener callbacks it would get without the shadow.
            reflector(StandIn.class, mReal).show(activity, container, listener);
        }

        @ForType(AdHelperBanner.class)
        public interface StandIn {
            @Direct
            void show(Activity activity, ViewGroup container, BannerListener listener);
        }
    }

    @Test
    @Config(shadows = AskedBanner.class)
    public void showsImageSavesItToGallerySetsWallpaperAndSurvivesAds() {
        PhotoViewActivity activity = open(IMAGE);
        View banner = activity.findViewById(R.id.BannerAdContainer);
        // assertSame requires the very view object handed to show, not just a view with the same
        // id.
        assertSame(banner, AskedBanner.sContainer);
        ImageView photo = activity.findViewById(R.id.photoview);
        // the 48 px square from the url, fitted to the width (the placeholder is 64 px)
        waitUntil(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == photo.getWidth());

        activity.findViewById(R.id.load_image_btn).performClick();
        waitForToast("图片下载成功,请到手机相册查看！");
        // Only the last insert is checked, which is the one the save click just made.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals("image/jpeg", inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        activity.findViewById(R.id.setting_photo_btn).performClick();
        waitForToast("手机壁纸设置成功");
        // The wallpaper keeps the source image's width, not the width the image view scaled it to.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(48, wallpaper.getWidth());

        // no banner from the ad stand-in (the container stays hidden); the interstitial is asked 7 s in, answers none either
        assertNull(ReflectionHelpers.getField(activity, "adHelperInter"));
        // Idling the main looper past the 7 s delay lets the delayed interstitial request run;
        // before it the field is still null.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNotNull(ReflectionHelpers.getField(activity, "adHelperInter"));
        assertFalse(banner.isShown());
        assertFalse(activity.isFinishing());
        assertTrue(photo.isShown());
    }

    @Test
    public void badUrlToastsFailure() {
        // The server has no such image, so tapping save must report the load failure toast.
        PhotoViewActivity activity = open("http://127.0.0.1:8765/img/none.png");
        activity.findViewById(R.id.load_image_btn).performClick();
        waitForToast("图片加载失败，请稍后重试...");
    }
}
