/*
 * Shows the reading-note selection screen, built on a ReportViewModel. The activity reads the
 * report arguments, gets or creates the model with source 4, and binds layout, activity and model
 * together. It observes the model's status with a ViewerObserver and its items with a
 * HomeObserver, sets the empty-state texts, and wires the select, back and close buttons.
 */
package com.evdator.ebook.ui.purchase.readnote;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import bookreport.NoteSettings;
import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;

import com.evdator.ebook.R;

import app.click.ClickHandler2;

import app.binding.ReadNoteDetailBinding;

import app.home.DispatchClickListener;

import taldatro.HomeObserver;

import kotlin.jvm.internal.Ref;

import app.util.ThemeUtils;

import app.home.recommend.ViewerObserver;

public final class ReadNoteDetailActivityV2 extends ReportMenuActivity {
   public static final int DEFAULT_TAB;
   public ReadNoteDetailBinding binding;
   public ReportViewModel viewModel;

   static {
      DEFAULT_TAB = 0;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_read_note_list_detail_v3);
      this.binding = (ReadNoteDetailBinding) dataBinding;
      ThemeUtils.applyStatusBarColor(this, ThemeUtils.StatusBarColor.MAIN_STATUS_BAR);
      // As in BookReportWriteActivityV2, the args are read on every onCreate but used only when
      // the provider holds no model yet; after a configuration change the stored model is returned
      // unchanged.
      final Ref.ObjectRef holder = new Ref.ObjectRef();
      holder.element = this.readReportArgs();
      final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
         @Override
         public <T extends ViewModel> T create(Class<T> modelClass) {
            Application application = ReadNoteDetailActivityV2.this.getApplication();
            NoteSettings settings = (NoteSettings) holder.element;
            Integer source = 4;
            return (T) new ReportViewModel(application, settings, source);
         }
      };
      ViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(ReportViewModel.class);
      this.viewModel = (ReportViewModel) viewModel;
      ReadNoteDetailBinding detailBinding = this.binding;
      // The lifecycle owner lets the bound views follow the model's LiveData, and the observers
      // below are tied to this activity's lifecycle too.
      detailBinding.setLifecycleOwner(this);
      detailBinding.setViewModel(this.viewModel);
      detailBinding.setActivity(this);
      ReportViewModel reportViewModel = this.viewModel;
      reportViewModel.status.observe(this, new ViewerObserver(this, 2));
      reportViewModel.items.observe(this, new HomeObserver(this, 4));
      // The empty layout's title and info texts are set in code from string resources, not by the
      // binding.
      this.binding.emptyLayout.emptyTitle.setText(this.getString(R.string.reading_note_select_empty));
      this.binding.emptyLayout.emptyInfo.setText(this.getString(R.string.reading_note_select_info));
      this.binding.selectButton.setOnClickListener(new ClickHandler2(this, 11));
      this.binding.backButton.setOnClickListener(new DispatchClickListener(this, 8));
      // The screen's back (iv_read_note_v3_close) closes it; the two buttons above scroll the list.
      this.findViewById(R.id.iv_read_note_v3_close).setOnClickListener(view -> this.finish());
   }
}
