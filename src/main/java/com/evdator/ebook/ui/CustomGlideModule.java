/*
 * Sets up Glide for the whole app. applyOptions makes ARGB_8888 the preferred decode format for
 * both bitmaps and GIF frames, and puts the disk cache in the book cache directory.
 * registerComponents removes every ExifInterfaceImageHeaderParser from the registry, using
 * ImageParserFilter as the predicate.
 */
package com.evdator.ebook.ui;

import android.content.Context;

import app.util.BookDirectories;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import kotlin.collections.CollectionsKt;

public final class CustomGlideModule extends AppGlideModule {

    // 글라이드 기초 설정..
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 500 × 1024 × 1024 = 524,288,000 bytes, the disk cache's size limit.
        long cacheSize500MegaBytes = 524288000L;
        String cacheDirectoryLocation = BookDirectories.cachePath;

        builder.setDefaultRequestOptions(new RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888));
        builder.setDiskCache(new DiskLruCacheFactory(cacheDirectoryLocation, cacheSize500MegaBytes));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Parsers for which ImageParserFilter returns true are removed from the list in place; the
        // others stay.
        CollectionsKt.removeAll(glide.getRegistry().getImageHeaderParsers(), ImageParserFilter.INSTANCE);
    }
}
