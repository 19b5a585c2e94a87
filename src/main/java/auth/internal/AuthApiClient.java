/*
 * Holds the context and options for the auth API, and starts loading an API handle on a background
 * thread while the constructor runs. The constructor must assign context and options before
 * calling startInit, because startInit reads both; the resulting future is then kept in
 * initFuture. createUserAccount turns a loaded account record into a user object for the
 * operations in this package. continueWith chains a task through TaskContinuation, so a failed
 * operation can be run again over the legacy service calls.
 */
package auth.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.loader.b1_2;
import app.loader.i1_2;

public final class AuthApiClient extends BaseApiClient<AuthApiOptions> {
    /**
     * The first provider entry always wraps the account itself, and each entry of its provider
     * list follows in order. A null or empty list adds nothing, so the result has at least one
     * provider; three listed providers give four entries.
     */
    public static la.y_2 createUserAccount(ca.e_2 app, b1_2 user) {
        Objects.requireNonNull(app, "null reference");
        Objects.requireNonNull(user, "null reference");
        ArrayList providers = new ArrayList<>();
        providers.add(new la.u_2(user, "firebase"));
        List<i1_2> providerData = user.k.f;
        if (providerData != null && !providerData.isEmpty()) {
            for (int i = 0; i < providerData.size(); i++) {
                providers.add(new la.u_2(providerData.get(i)));
            }
        }
        la.y_2 userResponse = new la.y_2(app, providers);
        userResponse.n = new la.z_2(user.o, user.n);
        userResponse.o = user.p;
        userResponse.p = user.q;
        userResponse.O0(r9.e_2.C(user.r));
        return userResponse;
    }

    public final Context context;
    public final Future<ApiHandle<AuthApiOptions>> initFuture;
    public final AuthApiOptions options;

    @Override
    public final Future<ApiHandle<AuthApiOptions>> startInit() {
        // During construction initFuture is still null, so a load is submitted. Later calls return
        // the stored future instead of starting a second load.
        Future<ApiHandle<AuthApiOptions>> existingFuture = initFuture;
        if (existingFuture != null) {
            return existingFuture;
        }
        Context ctx = context;
        AuthApiOptions opts = options;
        ApiHandleLoader loader = new ApiHandleLoader(opts, ctx);
        ThreadFactory tf = Executors.defaultThreadFactory();
        // A single thread runs the loader. With allowCoreThreadTimeOut that thread also ends after
        // 60 idle seconds, so no thread stays alive once loading is done.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                /* corePoolSize */ 1,
                /* maxPoolSize */ 1,
                /* keepAliveTime */ 60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                tf
        );
        executor.allowCoreThreadTimeOut(true);
        ExecutorService exec = Executors.unconfigurableExecutorService(executor);
        return exec.submit(loader);
    }

    public AuthApiClient(Context context, AuthApiOptions options) {
        this.context = context;
        this.options = options;
        initFuture = startInit();
    }

    public final <ResultT> t8.i_2<ResultT> continueWith(t8.i_2<ResultT> task, ClientOperation<AuthServiceClient, ResultT> callback) {
        TaskContinuation funcWrapper = new TaskContinuation(this, callback);
        return task.j(funcWrapper);
    }
}
