// Stand-in for Glide's WebP integration WebpDrawableTransformation (com.bumptech.glide.integration.webp, not served): applies a bitmap transformation (e.g. CenterCrop) to the frame of a WebpDrawable.
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import java.security.MessageDigest;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {

    private final Transformation<Bitmap> mWrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        mWrapped = wrapped;
    }

    @NonNull
    @Override
    public Resource<WebpDrawable> transform(@NonNull Context context, @NonNull Resource<WebpDrawable> resource,
                                            int outWidth, int outHeight) {
        WebpDrawable drawable = resource.get();
        Bitmap frame = drawable.getFirstFrame();
        if (frame == null) {
            return resource;
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // the frame stays owned by the given resource
        Resource<Bitmap> frameResource = new BitmapResource(frame, pool);
        Resource<Bitmap> transformed = mWrapped.transform(context, frameResource, outWidth, outHeight);
        if (transformed.get() == frame) {
            return resource;
        }
        return new WebpDrawableResource(new WebpDrawable(transformed.get()), transformed);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        mWrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WebpDrawableTransformation && mWrapped.equals(((WebpDrawableTransformation) o).mWrapped);
    }

    @Override
    public int hashCode() {
        return mWrapped.hashCode();
    }

    private static class WebpDrawableResource extends DrawableResource<WebpDrawable> {

        private final Resource<Bitmap> mFrame;

        WebpDrawableResource(WebpDrawable drawable, Resource<Bitmap> frame) {
            super(drawable);
            mFrame = frame;
        }

        @NonNull
        @Override
        public Class<WebpDrawable> getResourceClass() {
            return WebpDrawable.class;
        }

        @Override
        public int getSize() {
            return drawable.getSize();
        }

        @Override
        public void recycle() {
            drawable.stop();
            mFrame.recycle();
        }
    }
}
