/*
 * Main-thread step of the web login: when the page calls OnLogin, this coroutine hides the WebView
 * and shows the progress indicator on the host activity while LoginGnFragment's Rx chain handles
 * the data.
 */
package app.login;

import binding.FragmentLoginGnBinding;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import app.click.ActivityHelper;

@DebugMetadata(c = "com.evdator.ebook.ui.login.LoginGnFragment$JavaScriptInterface$OnLogin$1", f = "LoginGnFragment.kt", l = {}, m = "invokeSuspend")
/* compiled from: LoginGnFragment.kt */
public final class OnLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginGnFragment fragment;

    public OnLoginCoroutine(LoginGnFragment loginGnFragment, Continuation<? super OnLoginCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = loginGnFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Runs the body at once on a fresh instance; the body has no suspension point.
        OnLoginCoroutine coroutine = new OnLoginCoroutine(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnLoginCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FragmentLoginGnBinding fragmentLoginGnBinding = this.fragment.binding;
        // Throws if onCreateView has not set binding.
        if (fragmentLoginGnBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding = null;
        }
        // 8 is View.GONE, so the page also gives up its layout space.
        fragmentLoginGnBinding.webView.setVisibility(8);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the coroutine runs.
        ActivityHelper.showProgress(this.fragment.requireActivity());
        return Unit.INSTANCE;
    }
}
