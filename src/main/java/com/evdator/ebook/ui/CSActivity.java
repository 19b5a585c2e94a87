/*
 * Customer-service screen with a back toolbar and two buttons. The contact button builds a mailto
 * URI whose subject and body are percent-encoded, with the body carrying the device maker, model
 * and SDK level. The share button sends a plain-text recommendation that includes the app's store
 * link. restartConversation replays the contact click, so it depends on onCreate having bound the
 * views.
 */
package com.evdator.ebook.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.binding.CsBinding;

import com.evdator.ebook.BuildConfig;
import com.evdator.ebook.R;

public final class CSActivity extends EvdatorActivity {
    public CsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cs);
        binding.toolbar.tvToolbarTitle.setText("고객센터");
        binding.toolbar.ivToolbarBack.setOnClickListener(v -> finish());

        // 연락하기
        binding.btnContact.setOnClickListener(v -> {
            // Uri.encode percent-encodes the newlines, spaces and non-ASCII text so they survive
            // inside the mailto query string; the address part is joined in unencoded.
            String emailBody = Uri.encode("의견 : \n\n " +
                    Build.MANUFACTURER + "-" + Build.MODEL + "\n" +
                    Build.VERSION.SDK + "-" + Build.VERSION.SDK_INT);

            String uriStr = "mailto:" + BuildConfig.MAIL_COMMUNICATION +
                    "?subject=" + Uri.encode("ExampleReader 문의") +
                    "&body=" + emailBody;

            Uri mailto = Uri.parse(uriStr);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, mailto);

            // When no installed app handles the mailto intent, the click does nothing and shows
            // nothing.
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }
        });

        // 공유하기
        binding.btnShare.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            share.putExtra(Intent.EXTRA_SUBJECT, "전자책을 읽을 때는 ExampleReader를\n\n" +
                    "ExampleLibrary 전자책\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() +
                    "\n");
            // Messaging apps read the body text, not the subject.
            share.putExtra(Intent.EXTRA_TEXT, share.getStringExtra(Intent.EXTRA_SUBJECT));
            startActivity(share);
        });
    }


    /**
     * Starts a new conversation with customer service: opens the contact mail again, as the
     * contact button does.
     */
    public void restartConversation() {
        // binding is assigned only in onCreate, so calling this before then fails on a null
        // binding.
        binding.btnContact.performClick();
    }
}
