package com.evdator.ebook.ui;

import com.bumptech.glide.load.ImageHeaderParser;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;

/**
 * Predicate used by CustomGlideModule. It returns true for parsers of type ExifInterfaceImageHeaderParser, and those are
 * removed from Glide's registry.
 */
public final class ImageParserFilter implements Function1<ImageHeaderParser, Boolean> {
    public static final ImageParserFilter INSTANCE = new ImageParserFilter();

    @Override
    public Boolean invoke(ImageHeaderParser parser) {
        return parser instanceof ExifInterfaceImageHeaderParser;
    }
}
