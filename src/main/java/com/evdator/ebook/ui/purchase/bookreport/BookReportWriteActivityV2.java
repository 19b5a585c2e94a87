/*
 * Sets up the book report writing screen. It reads the report arguments, gets a ReportViewModel
 * built from them, and binds the layout to both the activity and that model so the views follow
 * its LiveData. Status changes are observed with a ViewerObserver. Click, focus and text-change
 * listeners are attached to the edit fields, the two buttons and the toolbar back button. Text
 * returned by another screen through onActivityResult is posted into the model's contentText.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import bookreport.ContentFocusListener;
import bookreport.NoteSettings;
import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import bookreport.TitleFocusListener;

import com.evdator.ebook.R;

import app.click.ClickDispatcher;
import app.click.ClickHandler2;

import app.binding.BookReportWriteBinding;

import app.dispatch.CallbackDispatcher;

import app.home.DispatchClickListener;

import kotlin.jvm.internal.Ref;

import app.home.recommend.ViewerObserver;

import java.util.Arrays;
import java.util.Locale;

public final class BookReportWriteActivityV2 extends ReportMenuActivity {
   public static final int DEFAULT_VALUE;
   public BookReportWriteBinding binding;
   public ReportViewModel viewModel;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_report_write_v2);
      this.binding = (BookReportWriteBinding) dataBinding;
      // The args are read on every onCreate, but the factory below runs only when no
      // ReportViewModel is stored for this activity yet, so after a configuration change the kept
      // model and its first settings are reused.
      final Ref.ObjectRef holder = new Ref.ObjectRef();
      holder.element = this.readReportArgs();
      final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
         @Override
         public <T extends ViewModel> T create(Class<T> modelClass) {
            Application application = BookReportWriteActivityV2.this.getApplication();
            NoteSettings settings = (NoteSettings) holder.element;
            // Source 3 is the only argument that differs from ReadNoteDetailActivityV2, which
            // builds the same model with 4.
            Integer source = 3;
            return (T) new ReportViewModel(application, settings, source);
         }
      };
      ViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(ReportViewModel.class);
      this.viewModel = (ReportViewModel) viewModel;

      BookReportWriteBinding reportWriteBinding = this.binding;
      // Without a lifecycle owner the binding would not observe the model's LiveData, and the
      // bound views would not update.
      reportWriteBinding.setLifecycleOwner(this);
      reportWriteBinding.setActivity(this);
      reportWriteBinding.setViewModel(this.viewModel);

      this.viewModel.status.observe(this, new ViewerObserver(this, 1));

      TextView currentTextView = this.binding.currentTextView;
      Locale locale = Locale.getDefault();
      // The counter starts at 0: getString fills that 0 into the resource, then String.format
      // formats the result again under the default locale with an empty argument array.
      String format = this.getString(R.string.report_current_text, 0);
      String text = String.format(locale, format, Arrays.copyOf(new Object[0], 0));
      currentTextView.setText(text);
      this.binding.contentEditText.setListener(new CallbackDispatcher(this, 11));
      this.binding.confirmButton.setOnClickListener(new ClickHandler2(this, 7));
      this.binding.secondaryButton.setOnClickListener(new DispatchClickListener(this, 6));
      this.binding.titleEditText.setOnFocusChangeListener(new TitleFocusListener(this));
      this.binding.contentEditText.setOnFocusChangeListener(new ContentFocusListener(this));
      this.binding.toolbar.backButton.setOnClickListener(new ClickDispatcher(this, 6));
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // -1 is Activity.RESULT_OK, and the "text" extra matches the one ReadNoteDetailActivity puts
      // in its result when a quote is tapped; a null Intent or a missing extra leaves the content
      // unchanged.
      if (resultCode == -1 && requestCode == 1000) {
         String content = data == null ? null : data.getStringExtra("text");
         if (content != null) {
            // postValue hands the value to the main thread, so the bound content field updates
            // there shortly after.
            this.viewModel.contentText.postValue(content);
         }
      }

      super.onActivityResult(requestCode, resultCode, data);
   }
}
