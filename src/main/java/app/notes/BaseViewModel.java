/*
 * Gives list screens a shared reload and teardown cycle. The constructor subscribes to the
 * AnalyticsHub event stream, filtered by the kinds from getAnnotationFilter and delivered on the
 * main thread. Subclasses put results in items and push an event through dataChangedSubject. The
 * subject starts with a dataChanged value, so a new observer gets one at once. The event
 * subscription and every background job added to disposables are disposed when the model is
 * cleared.
 */
package app.notes;

import androidx.lifecycle.ViewModel;

import app.data.ApiMapper;
import app.data.CallbackAdapter;
import app.dispatch.CallbackDispatcher;
import app.listeners.DispatchCallback;
import app.realm.listeners.AnalyticsHub;
import event.EventType;
import app.registry.ServiceRegistry;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.jvm.functions.Function1;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;


import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.rxkotlin.DisposableKt;
import kotlin.collections.CollectionsKt;

public class BaseViewModel<T> extends ViewModel {
    public Disposable subscription;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so views that attach late
     * still get the newest change event.
     */
    public final BehaviorSubject<DataChangeEvents> dataChangedSubject;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by subclasses before they emit on dataChangedSubject; stays null until a subclass
     * fills it.
     */
    public List<? extends T> items;

    public BaseViewModel() {
        super();
        this.dataChangedSubject = BehaviorSubject.createDefault(DataChangeEvents.dataChanged);
        this.subscribeData();
    }

    @Override
    public void onCleared() {
        // Disposing is idempotent in RxJava, so a later finalize call by the garbage collector
        // does no harm.
        this.finalize();
    }

    @Override
    public void finalize() {
        this.disposables.dispose();
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * The default filter is just EventType.none; subclasses override it to pick the event kinds
     * that trigger a reload.
     */
    public List<EventType> getAnnotationFilter() {
        return CollectionsKt.listOf(EventType.none);
    }

    /**
     * Runs the ApiMapper source on the io scheduler and hands the Boolean outcome to callback on
     * the main thread. The subscription joins disposables, so a cleared model no longer calls
     * back.
     */
    public final void checkAvailability(Function1<? super Boolean, Unit> callback) {
        ApiMapper apiMapper = ApiMapper.INSTANCE;
        DisposableKt.addTo(Observable.create(apiMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackAdapter(callback, 3)),
                this.disposables);
    }

    /** The kinds of change this model reloads on (getAnnotationFilter), as the event filter (CallbackDispatcher kind 18) reads them. */
    public final List<EventType> getSelectedItems() {
        return getAnnotationFilter();
    }

    /**
     * Empty hook that subclasses override to reload when a matching event arrives.
     */
    public void onAnnotationChanged(EventType annotationFilter) {}

    // Replaces any active subscription to the annotation event stream.
    public final void subscribeData() {
        Disposable subscription = this.subscription;
        if (subscription != null && !subscription.isDisposed()) {
            Disposable current = this.subscription;
            if (current != null) {
                current.dispose();
            }
        }
        // Disposing the old subscription first keeps a second call from leaving two live
        // subscriptions, which would deliver each event twice.
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        AnalyticsHub hub = AnalyticsHub.INSTANCE;
        Observable events = AnalyticsHub.events;
        // Throws at once if the hub's stream is null, instead of failing later inside the Rx
        // chain.
        Intrinsics.checkNotNullExpressionValue(events, "subject");
        this.subscription = events.filter(new CallbackDispatcher(this, 18)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchCallback(this, 16));
    }
}
