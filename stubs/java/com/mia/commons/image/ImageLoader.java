// Stand-in for the com.mia.commons ImageLoader: hands the work to Fresco.
package com.mia.commons.image;

import android.graphics.Bitmap;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageLoader {
    public interface ImagePreloadListener {
        void onLoadingSuccess(Bitmap bitmap);

        void onLoadingFailed();
    }

    public static void displayImage(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    /** Decodes the url and calls the listener on the main thread with a copy the caller may keep. */
    public static void loadImage(String url, final ImagePreloadListener listener) {
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco recycles its bitmap after this call returns.
                listener.onLoadingSuccess(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                listener.onLoadingFailed();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
