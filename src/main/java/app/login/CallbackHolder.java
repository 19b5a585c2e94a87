/*
 * Serves as one of two Rx callbacks, depending on which interface method runs. As a Function,
 * apply turns a trigger item into the login Single from LoginViewModel.login, sending the held id
 * and cp with fixed device values. As a Consumer, accept runs after a book-list response and
 * deletes the held book code or codes from the book repository. It then drops matching books from
 * the edit screen's list, resets the selected count, strips the progress overlay and dismisses the
 * dialog. Finally it either redraws and stays, or finishes the activity when no books remain.
 */
package app.login;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.ActivityBookEditBinding;

import app.bookedit.listener.SelectedBookFilter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntProgressionIterator;

import kotlin.jvm.internal.Ref;

import app.registry.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.util.DeviceInfo;

import views.ViewLookup;
import kotlin.ranges.RangesKt;

/**
 * One holder shared by two callbacks. What first, second and third hold depends on which method
 * runs, and a mismatched cast throws ClassCastException.
 */
public final class CallbackHolder implements Function, Consumer {
    /**
     * In apply this is the login view model; in accept it is a Ref.ObjectRef whose element is the
     * book code string.
     */
    public final Object first;
    /**
     * In apply this is the id string; in accept it is the BookEditActivity.
     */
    public final Object second;
    /**
     * In apply this is the cp string; in accept it is a dialog, which must be an androidx
     * AlertDialog because of the cast.
     */
    public final Object third;

    public CallbackHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object apply(Object obj) {
        LoginViewModel loginViewModel = (LoginViewModel) this.first;
        String id = (String) this.second;
        String cp = (String) this.third;
        // The incoming item only triggers the login; it is null-checked and its value plays no
        // other part.
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(cp, "$cp");
        Intrinsics.checkNotNullParameter(unit, "it");
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        String deviceName = DeviceInfo.deviceName;
        Intrinsics.checkNotNullExpressionValue(deviceName, "DeviceUtil.deviceName");
        // The id goes in as both the id and the password argument, with dtype fixed to "Android".
        // The request chain inside the returned Single runs only when it is subscribed.
        return loginViewModel.login(id, id, cp, "Android", deviceName, DeviceInfo.getDeviceId());
    }

    @Override
    public void accept(Object obj) {
        Ref.ObjectRef bookCode = (Ref.ObjectRef) this.first;
        BookEditActivity activity = (BookEditActivity) this.second;
        Dialog dialog = (androidx.appcompat.app.AlertDialog) this.third;
        HomeAPI.ReadBookList list = (HomeAPI.ReadBookList) obj;
        int requestCode = BookEditActivity.ZERO;
        Intrinsics.checkNotNullParameter(bookCode, "$bookCode");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(list, "it");
        // The code holds either one book code or a comma-separated list
        if (StringsKt.indexOf((CharSequence) bookCode.element, ",", 0, false) != -1) {
            // Pieces are not trimmed, so "A1, B2" deletes "A1" and " B2".
            for (String code : (List<String>) StringsKt.split((CharSequence) bookCode.element, new String[]{","}, false, 0)) {
                ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                ServiceRegistry.bookRepo.deleteByCode(code);
            }
        } else {
            ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
            ServiceRegistry.bookRepo.deleteByCode((String) bookCode.element);
        }
        // The repository is cleared first, then every entry SelectedBookFilter matches leaves the
        // in-memory list.
        CollectionsKt.removeAll(activity.books, SelectedBookFilter.INSTANCE);
        ActivityBookEditBinding binding = activity.binding;
        // The throw call always throws, so the null assignment after it is never reached; the same
        // pattern recurs below.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.tvSelectedCount.setText("0");
        // A list left non-empty keeps the screen open with result 2000; an empty one ends it with
        // result 1000 and finish.
        if (activity.books.size() > 0) {
            activity.applyViewMode(activity.viewMode);
            activity.setResult(2000);
            BookEditActivity instance = activity.instance;
            if (instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                instance = null;
            }
            ViewGroup group = (ViewGroup) ViewLookup.find(instance, android.R.id.content);
            // The range is fixed from the child count before any removal. A removal shifts later
            // children down and skips the next one, and indexes past the new end get null from
            // getChildAt, which the null check covers.
            Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
            // Remove the progress overlay added to the content view
            while (((IntProgressionIterator) iterator).hasNext()) {
                View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                    group.removeView(childAt);
                }
            }
            // The dialog is dismissed after the overlay is gone; the toast duration 0 is
            // Toast.LENGTH_SHORT.
            dialog.dismiss();
            Toast.makeText(activity, "\ub3c4\uc11c\uac00 \uc0ad\uc81c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", 0).show();
        } else {
            activity.setResult(1000);
            BookEditActivity instance = activity.instance;
            if (instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                instance = null;
            }
            ViewGroup group = (ViewGroup) ViewLookup.find(instance, android.R.id.content);
            Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                    group.removeView(childAt);
                }
            }
            dialog.dismiss();
            activity.finish();
        }
    }
}
