package app.notes;

import androidx.lifecycle.ViewModel;

import app.data.ApiMapper;
import app.data.CallbackAdapter;
import app.dispatch.CallbackDispatcher;
import app.listeners.DispatchCallback;
import app.realm.listeners.AnalyticsHub;
import app.registry.AnnotationFilter;
import app.registry.ServiceRegistry;

import core.Unit;

import disposables.CompositeDisposable;
import disposables.ReportSingle;

import functions.ConsumerHolder;

import intrinsics.Intrinsics;

import java.util.List;

import lambdas.Function1;

import mainthread.SchedulerProvider;

import observables.Call;

import schedulers.SchedulerFactory;

import sources.FromCallable;

import subjects.Relay;

import ui.util.CollectionsUtil;
import ui.util.DisposableUtils;

/**
 * Base for list view models. It holds the current items, a relay that signals reloads, and the
 * subscriptions released when the model is cleared.
 */
public class BaseViewModel<T> extends ViewModel {
    public ReportSingle subscription;
    public final Relay<DataChangeEvents> dataChangedSubject;
    public CompositeDisposable disposables = new CompositeDisposable();
    public List<? extends T> items;

    public BaseViewModel() {
        super();
        this.dataChangedSubject = Relay.createDefault(DataChangeEvents.dataChanged);
        // Runs inside the base constructor, before any subclass field initializers or constructor
        // body. The filter and callback built here see those fields unset.
        this.subscribeData();
    }

    @Override
    public void onCleared() {
        // Disposal lives in finalize so that clearing and finalization release the same resources.
        this.finalize();
    }

    @Override
    public void finalize() {
        this.disposables.dispose();
        ReportSingle subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public List<AnnotationFilter> getAnnotationFilter() {
        return CollectionsUtil.listOf(AnnotationFilter.none);
    }

    public final void checkAvailability(Function1<? super Boolean, Unit> callback) {
        ApiMapper apiMapper = ApiMapper.INSTANCE;
        // Runs on the io scheduler and reports on the main thread. It joins disposables, so
        // clearing the model cancels it.
        DisposableUtils.add(new FromCallable<>(apiMapper).subscribeOn(SchedulerFactory.io).observeOn(SchedulerProvider.mainThread())
                .subscribe(new CallbackAdapter(callback, 3), ConsumerHolder.onErrorMissing, ConsumerHolder.emptyAction, ConsumerHolder.emptyConsumer),
                this.disposables);
    }

    public void onAnnotationChanged(AnnotationFilter annotationFilter) {}

    // Replaces any active subscription to the annotation event stream.
    public final void subscribeData() {
        ReportSingle subscription = this.subscription;
        if (subscription != null && !subscription.isDisposed()) {
            ReportSingle current = this.subscription;
            if (current != null) {
                current.dispose();
            }
        }
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        AnalyticsHub hub = AnalyticsHub.INSTANCE;
        Call events = AnalyticsHub.events;
        Intrinsics.checkNotNullExpressionValue(events, "subject");
        // The single subscription is kept apart from disposables and is disposed on its own in
        // finalize.
        this.subscription = events.filter(new CallbackDispatcher(this, 18)).observeOn(SchedulerProvider.mainThread())
                .subscribe(new DispatchCallback(this, 16), ConsumerHolder.onErrorMissing, ConsumerHolder.emptyAction, ConsumerHolder.emptyConsumer);
    }
}
