/*
 * Shows a plain screen that inflates activity_report_readnote on top of BaseActivity's setup,
 * adding no data, views or listeners of its own.
 */
package com.evdator.ebook.ui.purchase.readnote;

import android.os.Bundle;

import com.evdator.ebook.R;

import base.BaseActivity;

import java.util.LinkedHashMap;

public final class ReportReadnoteActivity extends BaseActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_report_readnote);
   }

   public ReportReadnoteActivity() {
      new LinkedHashMap<>();
   }
}
