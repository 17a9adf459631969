/*
 * Wraps Glide image requests behind one shared instance, with each public method handling one
 * case: local files, resources, circles, rounded squares and rectangles, blurred bitmaps and WebP.
 * Every loader first calls isValidContextForGlide and returns silently if the context is null or
 * is an Activity that is finishing or destroyed. Otherwise it builds a RequestOptions chain for
 * cropping, corner rounding, placeholder and error images and disk caching, then hands the result
 * to the ImageView. Different placeholder images go with square, wide and tall targets.
 */
package com.dratelor.doushu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.GlideCircleWithBorder;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.blurry.Blurry;

public class GlideUtil {

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call and only
     * once, so all callers share one instance without explicit locking.
     */
    private static class ImageUtilsHolder {
        private static GlideUtil instance = new GlideUtil();
    }

    private GlideUtil() {
    }

    public static GlideUtil getInstance() {
        return ImageUtilsHolder.instance;
    }

    /**
     * 从本地加载
     */
    public void loadLocalImage(Context context, String url, ImageView imageView, int corner) {
        // Glide.with on a destroyed Activity throws, so each loader bails out here instead of
        // starting a request.
        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context).load("file://" + url).apply(new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.mipmap.default_mine)
                .error(R.mipmap.default_mine)).into(imageView);

    }

    /**
     * 从本地加载
     */
    public void loadLocalImagesource(Context context, String url, ImageView imageView, int corner) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Unlike loadLocalImage, no placeholder, crop or dontAnimate is set, so the image keeps
        // its own scaling and only the error image is configured.
        Glide.with(context).load("file://" + url).apply(new RequestOptions()
                .error(R.mipmap.default_mine)).into(imageView);

    }

    /**
     * 圆形-按路径加载
     */
    public void loadNativeRoundPath(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // RESOURCE disk caching stores the decoded, transformed result, so the same path loaded
        // with a different transform is cached separately.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_mine)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.default_mine)
                                .circleCrop()
                )
                .into(imageView);
    }

    /**
     * 从资源库加载
     */
    public void loadNativeResource(Context context, int resourcesId, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // dontAnimate skips the crossfade from the placeholder, so the resource appears at once
        // after loading.
        Glide.with(context).load(resourcesId).apply(new RequestOptions()
                .placeholder(R.mipmap.default_mine)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.default_mine)
                .centerCrop()
                .dontAnimate()).into(imageView);
    }

    /**
     * 圆形-URI
     */
    public void loadNativeRoundUri(Context context, Uri url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_mine)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.default_mine)
                                .circleCrop()
                )
                .into(imageView);
    }

    /**
     * 圆形加载通用
     *
     * @param obj model不局限String
     */
    public void loadRound(Context context, Object obj, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // The model is passed straight to Glide, so any type Glide can load works here, such as a
        // String, Uri, File or resource id.
        Glide.with(context)
                .load(obj)
                .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_mine)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.default_mine)
                                .circleCrop()
                )
                .into(imageView);
    }

    /**
     * 默认圆形白色边框
     */
    public void loadRoundDefaultBorder(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Adds a GlideCircleWithBorder built with 1 and white, where "#ffffff" is parsed to an
        // opaque ARGB int, on top of the circle crop.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_mine)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.default_mine)
                                .circleCrop()
                                .transform(new GlideCircleWithBorder(1, Color.parseColor("#ffffff")))
                )
                .into(imageView);
    }

    /**
     * 正方形-默认圆角
     */
    public void loadSquareDefaultCorner(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Center crop runs before rounding so the corners are cut on the final visible rectangle;
        // 5 dp is converted to pixels for the current screen density.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.mipmap.default_square)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_square))
                .into(imageView);
    }

    public void loadSquareDefaultCornerByCornerTransform(Context context, String url, ImageView imageView, RoundedCorners cornerTransform) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Unlike the other square loaders, only the caller's transform is applied, with no center
        // crop before it.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions
                        .bitmapTransform(cornerTransform)
                        .placeholder(R.mipmap.default_square)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_square))
                .into(imageView);
    }

    public void loadSquareCustomCorner(Context context, String url, ImageView imageView, float cornerRadius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // A radius whose int cast is 0 falls back to 1 dp: 0.7f casts to 0 and gives dp2px(1),
        // while 2.5f casts to 2 and so keeps dp2px(2.5f).
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), (int) cornerRadius == 0 ? new RoundedCorners(SizeUtils.dp2px(1)) : new RoundedCorners(SizeUtils.dp2px(cornerRadius)))
                        .placeholder(R.mipmap.default_square)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_square))
                .into(imageView);
    }

    /**
     * Same crop and radius rule as loadSquareCustomCorner, but the model is a drawable resource id
     * instead of a URL.
     */
    public void loadLocationSquareCustomCorner(Context context, int drawable, ImageView imageView, float cornerRadius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context)
                .load(drawable)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), (int) cornerRadius == 0 ? new RoundedCorners(SizeUtils.dp2px(1)) : new RoundedCorners(SizeUtils.dp2px(cornerRadius)))
                        .placeholder(R.mipmap.default_square)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_square))
                .into(imageView);
    }


    /**
     * 长方形wh-默认圆角
     */
    public void loadRectangleWHDefaultCorner(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Same 5 dp rounding as loadSquareDefaultCorner, with the width-height rectangle
        // placeholder and error image.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.mipmap.default_rectangle_wh)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_rectangle_wh))
                .into(imageView);
    }

    public void loadRectangleWHCustomCorner(Context context, String url, ImageView imageView, float cornerRadius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Uses the same zero-radius fallback to 1 dp as the square variant, with the width-height
        // rectangle images.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), (int) cornerRadius == 0 ? new RoundedCorners(SizeUtils.dp2px(1)) : new RoundedCorners(SizeUtils.dp2px(cornerRadius)))
                        .placeholder(R.mipmap.default_rectangle_wh)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_rectangle_wh))
                .into(imageView);
    }

    /**
     * 长方形hw-默认圆角
     */
    public void loadRectangleHWDefaultCorner(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Tall counterpart of loadRectangleWHDefaultCorner: only the placeholder and error image
        // differ.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                        .placeholder(R.mipmap.default_rectangle_hw)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_rectangle_hw))
                .into(imageView);
    }

    public void loadRectangleHWByCornerTransform(Context context, String url, ImageView imageView, RoundedCorners cornerTransform) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Unlike loadSquareDefaultCornerByCornerTransform, this applies center crop before the
        // caller's corner transform.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), cornerTransform)
                        .placeholder(R.mipmap.default_rectangle_hw)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_rectangle_hw))
                .into(imageView);
    }

    public void loadRectangleHWCustomCorner(Context context, String url, ImageView imageView, float cornerRadius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), (int) cornerRadius == 0 ? new RoundedCorners(SizeUtils.dp2px(1)) : new RoundedCorners(SizeUtils.dp2px(cornerRadius)))
                        .placeholder(R.mipmap.default_rectangle_hw)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.default_rectangle_hw))
                .into(imageView);
    }

    public void loadBlurry(Context context, String url, int radius, int sampling, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Loads as a Bitmap so the decoded pixels can be handed to Blurry; no placeholder or error
        // image is set, so the view changes only once blurring finishes.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.centerCropTransform()
                )
                .into(new SimpleTarget<Bitmap>() {
                    // Runs when Glide has decoded the center-cropped bitmap; the blur is computed
                    // off the main thread by async() and then written into the ImageView.
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        // Only a non-null bitmap is blurred; otherwise the view is left as it was.
                        if ((resource != null)) {
                            // radius sets the blur strength and sampling downscales the bitmap
                            // first, so sampling 4 blurs a quarter-size copy, trading detail for
                            // speed.
                            Blurry.with(context).radius(radius).sampling(sampling).async().from(resource).into(imageView);
                        }
                    }
                });
    }

    public void loadWebp(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // This CenterCrop is wrapped for animated WebP frames, which a plain bitmap transform does
        // not reach.
        CenterCrop strategy = new CenterCrop();

        // optionalCenterCrop applies to types Glide can transform and skips the rest; the
        // optionalTransform below registers center crop for WebpDrawable results too.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .optionalCenterCrop()
                        //将 CenterCrop 传给 WebpDrawableTransformation 的构造函数
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(strategy))
                )
                .into(imageView);
    }

    public void loadWebpCustomCorner(Context context, String url, ImageView imageView, float cornerRadius) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        CenterCrop strategy = new CenterCrop();

        // The rounded-corner chain covers static images, while the later optionalTransform sets
        // WebpDrawable results to the wrapped center crop alone.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), (int) cornerRadius == 0 ? new RoundedCorners(SizeUtils.dp2px(1)) : new RoundedCorners(SizeUtils.dp2px(cornerRadius)))
                        //将 CenterCrop 传给 WebpDrawableTransformation 的构造函数
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(strategy))
                )
                .into(imageView);
    }

    public void loadWebpDefaultCorner(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        CenterCrop strategy = new CenterCrop();

        // Same as loadWebpCustomCorner with a fixed 5 dp radius.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                        //将 CenterCrop 传给 WebpDrawableTransformation 的构造函数
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(strategy))
                )
                .into(imageView);
    }

    public void loadUrlNoDefaultImg(Context context, String url, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // No placeholder or error image is given, so the view shows nothing while loading and
        // nothing if loading fails.
        Glide.with(context).load(url).apply(new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(imageView);
    }

    /**
     * Returns true only when Glide can start a request for this context: false for null, and false
     * for an Activity that is finishing or destroyed.
     */
    public boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        // Only Activity contexts are checked for lifecycle; an application context or other
        // non-Activity context always passes.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // A finishing Activity is rejected as well as a destroyed one, since its views are
            // about to go away.
            return !(activity.isDestroyed() || activity.isFinishing());
        }
        return true;
    }
}
