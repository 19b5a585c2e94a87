/*
 * ImageView that loads its picture through a caller-supplied Glide RequestManager. Each loadImage
 * call first cancels the request bound to the view and resets its elevation and background. It
 * then loads either the fallback resource or the URL, with that resource as placeholder and an
 * optional shadow.
 */
package com.evdator.ebook.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.click.ShadowBitmapTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideAsyncImageView extends AppCompatImageView {

    public GlideAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void loadImage(RequestManager glide, String url, int defaultResource, boolean shadowEnabled) {
        // default glide clear
        glide.clear(this);
        // Resetting here means a reused view keeps no elevation or background from an earlier
        // load.
        setElevation(0.0F);

        setBackgroundColor(Color.TRANSPARENT);
        RequestBuilder builder;
        if (url == null || url.length() == 0) {
            // no image url: show the default resource
            builder = glide.load(defaultResource);
            // With no URL, the fallback resource skips the memory cache, while the disk cache
            // keeps both the source data and the decoded resource.
            builder.skipMemoryCache(true);
            builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else {
            builder = glide.asDrawable();
            builder.placeholder(defaultResource);
            builder.load(url);

            RequestOptions options;
            if (shadowEnabled) {
                ShadowBitmapTransformation transformation = new ShadowBitmapTransformation(getContext());
                // Shadow offsets are 2 across and 6 down, in the transformation's own units.
                transformation.shadowY = 6.0F;
                transformation.shadowX = 2.0F;
                options = new RequestOptions().transform(transformation);
            } else {
                options = new RequestOptions().dontTransform();
            }
            builder.apply(options);
        }
        builder.into(this);
    }

}
