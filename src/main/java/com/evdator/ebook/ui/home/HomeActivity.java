package com.evdator.ebook.ui.home;

import android.graphics.drawable.Drawable;

import ui.util.h_2;

import app.click.f0_2;

import com.evdator.ebook.R;

import app.click.ClickHandler2;
import app.click.DispatchingClickListener;

import app.data.Prefs;

import app.home.MainHomeActivity;

import app.sync.ReadBookManager;

public final class HomeActivity extends MainHomeActivity {

    @Override
    public void initViews() {
        // The saved logo path is appended to the image base URL as is, with no separator added.
        String stringOrNull = Prefs.getStringOrNull("KEY_SAVE_LOGO_URL");

        // Construct the full image URL
        String imageUrl = ReadBookManager.IMAGE_BASE_URL + stringOrNull;

        f0_2<Drawable> glideRequest = h_2.j(this).v(imageUrl);

        glideRequest.y(R.drawable.evdator_logo_s);
        glideRequest.i(getBinding().logoImage);
        getBinding().primaryButton.setOnClickListener(new DispatchingClickListener(this, 2));
        getBinding().secondaryButton.setOnClickListener(new ClickHandler2(this, 1));
    }
}
