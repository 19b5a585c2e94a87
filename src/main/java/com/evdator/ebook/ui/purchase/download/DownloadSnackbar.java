/*
 * Shows a bar for the current book download. The fragment inflates its layout, caches its views,
 * and subscribes to BookDownloadQueue's progress, start and data-changed relays. bindDownload
 * writes title, label, count and progress for one item, and hides the whole view while the queue
 * is idle. All subscriptions sit in disposeBag, which is created again for each view and disposed
 * in onDestroyView, so no handler outlives the views it writes to.
 */
package com.evdator.ebook.ui.purchase.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evdator.ebook.R;

import app.click.ClickHandler2;

import app.dispatch.BookDownloadQueue;
import app.dispatch.CallbackDispatcher2;
import app.dispatch.EventHandler;

import io.reactivex.disposables.CompositeDisposable;

import download.BookDownloadItem;


import app.ebook.handlers.LambdaCallbackDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.download.ConsumeTouchListener;

import io.reactivex.rxkotlin.DisposableKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class DownloadSnackbar extends Fragment {
   public static final int DEFAULT_INDEX;
   /**
    * Item shown last; bindDownload compares against it to decide whether the texts must be
    * rewritten.
    */
   public BookDownloadItem currentItem;
   public Toast toast;
   public TextView titleView;
   public TextView labelView;
   public TextView downloadCountView;
   public ProgressBar progressBar;
   public TextView cancelButton;
   public ConstraintLayout downloadArea;
   public Map<Integer, View> viewsById = new LinkedHashMap<>();
   public CompositeDisposable disposeBag = new CompositeDisposable();
   public String message = "";

   static {
      DEFAULT_INDEX = 0;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.download_snacbar, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      this.titleView = (TextView) view.findViewById(R.id.tv_title);
      this.labelView = (TextView) view.findViewById(R.id.tv_label);
      this.downloadCountView = (TextView) view.findViewById(R.id.tv_download_cnt);
      this.progressBar = (ProgressBar) view.findViewById(R.id.pb_download_percent);
      this.cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
      this.downloadArea = (ConstraintLayout) view.findViewById(R.id.cl_download_area);
      // A new bag is needed each time the view is created: onDestroyView() disposes the old one, and a
      // disposed CompositeDisposable disposes anything added to it later at once.
      this.disposeBag = new CompositeDisposable();
      EventHandler progressHandler = new EventHandler(this, 8);
      // observeOn(mainThread) makes each handler run on the main thread, where views may be
      // changed, whatever thread the relay emits on.
      DisposableKt.addTo(BookDownloadQueue.progressRelay.observeOn(AndroidSchedulers.mainThread()).subscribe(progressHandler), this.disposeBag);
      LambdaCallbackDispatcher startHandler = new LambdaCallbackDispatcher(this, 12);
      DisposableKt.addTo(BookDownloadQueue.startRelay.observeOn(AndroidSchedulers.mainThread()).subscribe(startHandler), this.disposeBag);
      CallbackDispatcher2 dataChangedHandler = new CallbackDispatcher2(this, 12);
      DisposableKt.addTo(BookDownloadQueue.dataChangedRelay.observeOn(AndroidSchedulers.mainThread()).subscribe(dataChangedHandler), this.disposeBag);
      this.cancelButton.setOnClickListener(new ClickHandler2(this, 8));
      this.downloadArea.setOnTouchListener(ConsumeTouchListener.SNACKBAR);
   }

   public final void bindDownload(BookDownloadItem download) {
      View root = this.getView();
      // getView() is null before onCreateView and after onDestroyView; then the call does nothing
      // and the cached views are not touched.
      if (root != null) {
         BookDownloadQueue queue = BookDownloadQueue.instance;
         // 8 is View.GONE and 0 is View.VISIBLE, so an idle queue hides the bar even when an item
         // is passed in.
         root.setVisibility(queue.isIdle() ? 8 : 0);
         BookDownloadItem previous = this.currentItem;
         // Texts are only refreshed when another item is shown
         if (previous == null || !Objects.equals(previous, download)) {
            this.currentItem = download;
            String title = download.title;
            this.titleView.setText(title);
            this.labelView.setText(this.getString(R.string.download_snacbar));
            // The count text gets the number of finished downloads and pendingCount as its two
            // format arguments.
            this.downloadCountView.setText(this.getString(R.string.download_snacbar_list, queue.getDownloadedCount(), BookDownloadQueue.pendingCount));
         }

         // Progress is set on every call, even for the same item, so repeated progress events keep
         // moving the bar.
         this.progressBar.setProgress(download.progress);
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.disposeBag.dispose();
      this.viewsById.clear();
   }
}
