/*
 * Shows one image, whose address comes in the "url" intent extra, in a zoomable PhotoView, with
 * two buttons: one downloads the image (its success toast points to the photo album) and one sets
 * it as the wallpaper. Each button runs a DownLoadImage on a new thread. Its callbacks only post
 * message codes to mHandler, which shows the toasts and applies the wallpaper. Display goes
 * through Glide, separately from those downloads. A banner is requested at creation, and an
 * interstitial is requested seven seconds later through the same handler.
 */
package com.xiao.bai.uiwidget;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ax.mylibrary.core.helper.AdHelperBanner;
import com.ax.mylibrary.core.helper.AdHelperInter;
import com.ax.mylibrary.core.listener.BannerListener;
import com.ax.mylibrary.core.listener.InterListener;
import com.bumptech.glide.Glide;
import com.xiao.bai.R;
import com.xiao.bai.module.base.BaseActivity;
import com.xiao.bai.utils.DownLoadImage;
import com.xiao.bai.utils.ImageDownLoadCallBack;
import com.xiao.bai.utils.MYUtils;

import java.io.IOException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    private RelativeLayout mRelativeLayoutBannerAd;

    private AdHelperInter adHelperInter;
    /**
     * Message code for the delayed interstitial request, distinct from the download codes 0, 1 and
     * 2 so handleMessage cannot mix them up.
     */
    private static final int REQUEST_INTER_AD = 200;

    private DownLoadImage mSettingImage;
    private DownLoadImage mLoadImage;
    private PhotoView mPhotoView;
    private TextView mSettingBtnView;
    private TextView mLoadBtnView;

    private String url;

    /**
     * Dispatches by code: 0 is a finished download, 1 is a failure from either DownLoadImage, and
     * 2 carries the downloaded Bitmap in obj. Built with the no-argument constructor while the
     * activity is constructed, it handles messages on the main looper, so toasts and the wallpaper
     * call never run on the download threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MYUtils.showToastMessage("图片下载成功,请到手机相册查看！");
            } else if (msg.what == 1) {
                MYUtils.showToastMessage("图片加载失败，请稍后重试...");
            } else if (msg.what == 2) {
                Bitmap bitmap = (Bitmap) msg.obj;
                settingImage(bitmap);
            } else if (msg.what == REQUEST_INTER_AD) {
                showInterAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        mRelativeLayoutBannerAd = findViewById(R.id.BannerAdContainer);

        initTitleBar();

        mPhotoView = findViewById(R.id.photoview);

        // Read before initView and initLoad, which pass url to Glide and to both downloaders; a
        // missing extra leaves it null.
        url = getIntent().getStringExtra("url");

        initView();
        // initView's click listeners refer to mSettingImage and mLoadImage before this assigns
        // them, which works because no click can be delivered until onCreate returns.
        initLoad();

        showBannerAd();
        Message message = new Message();
        message.what = REQUEST_INTER_AD;
        // Fires 7000 ms after creation unless onDestroy removes it first.
        mHandler.sendMessageDelayed(message, 7000);
    }

    private void initLoad() {

        // Download-button callbacks: success posts code 0, failure posts code 1, and the bitmap is
        // not forwarded.
        mLoadImage = new DownLoadImage(this, url, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                Message message = Message.obtain();
                message.what = 0;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownLoadFailed() {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });

        // Wallpaper-button callbacks: success posts code 2 with the bitmap as obj, which the
        // handler passes to settingImage; failure shares code 1 and its toast.
        mSettingImage = new DownLoadImage(this, url, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = bitmap;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownLoadFailed() {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.setBottomLineVisible(false);
    }

    private void initView() {
        mSettingBtnView = findViewById(R.id.setting_photo_btn);
        mLoadBtnView = findViewById(R.id.load_image_btn);

        mSettingBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click starts a fresh thread on the same DownLoadImage, so repeated clicks
                // run several downloads, each posting its own result.
                new Thread(mSettingImage).start();
            }
        });

        mLoadBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(mLoadImage).start();
            }
        });

        mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
        // Returning true consumes the long press, so no other long-click handling runs on the
        // image.
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
            }
        });

        // The same placeholder is shown while loading and when loading fails.
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fitCenter()
                .into(mPhotoView);
    }

    /**
     * On IOException the stack trace is printed and a failure toast is shown.
     */
    private void settingImage(Bitmap bitmap) {
        // setBitmap replaces the current system wallpaper with the downloaded bitmap.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setBitmap(bitmap);
            MYUtils.showToastMessage("手机壁纸设置成功");
        } catch (IOException e) {
            e.printStackTrace();
            MYUtils.showToastMessage("手机壁纸设置失败");
        }
    }

    @Override
    protected void onDestroy() {
        // The interstitial is not requested for a screen that is gone.
        mHandler.removeMessages(REQUEST_INTER_AD);
        super.onDestroy();
    }

    private void showBannerAd() {
        // The container becomes visible when a banner loads and is hidden again when the banner is
        // clicked or closed.
        AdHelperBanner.INSTANCE.show(this, mRelativeLayoutBannerAd, new BannerListener() {
            @Override
            public void onAdStartRequest(@NonNull String platform) {

            }

            @Override
            public void onAdLoaded(@NonNull String platform) {
                mRelativeLayoutBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(@NonNull String platform, @Nullable String error) {

            }

            @Override
            public void onAdExpose(@NonNull String platform) {

            }

            @Override
            public void onAdClicked(@NonNull String platform) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdClose(@NonNull String platform) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedAll() {

            }
        });
    }

    private void showInterAd() {
        // A new AdHelperInter is created on each call, and only load() is invoked here; its
        // listener ignores every event.
        adHelperInter = new AdHelperInter(this, new InterListener() {
            @Override
            public void onAdStartRequest(@NonNull String platform) {

            }

            @Override
            public void onAdLoaded(@NonNull String platform) {

            }

            @Override
            public void onAdFailed(@NonNull String platform, @Nullable String error) {

            }

            @Override
            public void onAdExpose(@NonNull String platform) {

            }

            @Override
            public void onAdClicked(@NonNull String platform) {

            }

            @Override
            public void onAdClose(@NonNull String platform) {

            }

            @Override
            public void onAdFailedAll() {

            }
        });
        adHelperInter.load();
    }
}
