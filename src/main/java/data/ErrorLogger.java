package data;

import app.data.ApiListCallbacks;

import io.reactivex.functions.Consumer;

/** Logs a failed device request (ApiListCallbacks.homeCursorAction, under the name callers use). */
public interface ErrorLogger extends Consumer {
    ApiListCallbacks INSTANCE = ApiListCallbacks.homeCursorAction;
}
