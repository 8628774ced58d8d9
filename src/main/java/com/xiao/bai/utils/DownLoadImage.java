/*
 * A Runnable that downloads the image at the URL and decodes it to a Bitmap. It then writes the
 * bitmap as a new JPEG entry in the shared image collection and reports the result to the callback
 * on the same thread that ran it. It has to run on a worker thread, because opening the URL on the
 * main thread throws NetworkOnMainThreadException, which would only arrive as a failure.
 */
package com.xiao.bai.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 在线程里下载图片并存入相册, 结果交给 ImageDownLoadCallBack
 */
public class DownLoadImage implements Runnable {

    private Context mContext;
    private String mUrl;
    private ImageDownLoadCallBack mCallBack;

    public DownLoadImage(Context context, String url, ImageDownLoadCallBack callBack) {
        mContext = context;
        mUrl = url;
        mCallBack = callBack;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(mUrl).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for data it cannot read as an image. That case is reported
            // as a failure before anything is written to the media store.
            if (bitmap == null) {
                mCallBack.onDownLoadFailed();
                return;
            }
            ContentResolver resolver = mContext.getContentResolver();
            ContentValues values = new ContentValues();
            // The millisecond timestamp keeps display names apart from one download to the next.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = resolver.openOutputStream(uri);
            // Quality 100 keeps as much detail as JPEG allows. The saved file is encoded again
            // from the decoded bitmap, so it is not a copy of the downloaded bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            mCallBack.onDownLoadSuccess(bitmap);
        } catch (Exception e) {
            mCallBack.onDownLoadFailed();
        }
    }
}
