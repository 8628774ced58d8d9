package com.xiao.bai;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.xiao.bai.uiwidget.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the photo screen. */
public class PhotoViewTest extends AppCase {

    private static final String IMAGE = "http://127.0.0.1:8765/img/e57373.png";

    private static PhotoViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsImageSavesItToGallerySetsWallpaperAndSurvivesAds() {
        PhotoViewActivity activity = open(IMAGE);
        ImageView photo = activity.findViewById(R.id.photoview);
        // the 48 px square from the url, fitted to the width (the placeholder is 64 px)
        waitUntil(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == photo.getWidth());

        activity.findViewById(R.id.load_image_btn).performClick();
        waitForToast("图片下载成功,请到手机相册查看！");
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals("image/jpeg", inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        activity.findViewById(R.id.setting_photo_btn).performClick();
        waitForToast("手机壁纸设置成功");
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(48, wallpaper.getWidth());

        // no banner from the ad stand-in; the interstitial asked 7 s later answers none either
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(activity.findViewById(R.id.BannerAdContainer).isShown());
        assertFalse(activity.isFinishing());
        assertTrue(photo.isShown());
    }

    @Test
    public void badUrlToastsFailure() {
        PhotoViewActivity activity = open("http://127.0.0.1:8765/img/none.png");
        activity.findViewById(R.id.load_image_btn).performClick();
        waitForToast("图片加载失败，请稍后重试...");
    }

    @Test
    public void slidingThePhotoFullyRightCloses() {
        PhotoViewActivity activity = open(IMAGE);
        int width = activity.getWindow().getDecorView().getWidth();
        touch(activity, MotionEvent.ACTION_DOWN, 5);
        for (int x = 25; x < width + 100; x += 20) {
            touch(activity, MotionEvent.ACTION_MOVE, x);
        }
        touch(activity, MotionEvent.ACTION_UP, width + 100);
        assertTrue(activity.isFinishing());
    }
}
