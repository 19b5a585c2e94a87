/*
 * Sets up the home screen by loading a logo image into the header and attaching click listeners to
 * its two buttons.
 */
package com.evdator.ebook.ui.home;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestBuilder;

import com.evdator.ebook.R;

import app.click.ClickHandler2;
import app.click.DispatchingClickListener;

import app.data.Prefs;

import app.home.MainHomeActivity;

import app.sync.ReadBookManager;

public final class HomeActivity extends MainHomeActivity {

    @Override
    public void initViews() {
        // The saved logo path is appended to the shared image base URL to form the address Glide
        // loads.
        String stringOrNull = Prefs.getStringOrNull("KEY_SAVE_LOGO_URL");

        // Construct the full image URL
        String imageUrl = ReadBookManager.imageBaseUrl + stringOrNull;

        RequestBuilder<Drawable> glideRequest = Glide.with(this).load(imageUrl);

        // The bundled logo is set as the placeholder before into() starts the request.
        glideRequest.placeholder(R.drawable.evdator_logo_s);
        glideRequest.into(getBinding().logoImage);
        getBinding().primaryButton.setOnClickListener(new DispatchingClickListener(this, 2));
        getBinding().secondaryButton.setOnClickListener(new ClickHandler2(this, 1));
    }
}
