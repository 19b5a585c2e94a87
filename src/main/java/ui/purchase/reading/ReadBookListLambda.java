/*
 * No-argument function that requests the read-book list from the fragment's HomeAPI, sending
 * bookCode, an empty last-sync value and 1, and receives the result on the main thread. A success
 * goes to a MultiStepCallback built with label, and an error goes to the fragment's error
 * dispatcher. The subscription is added to the fragment's disposeBag, so it is cancelled when the
 * view is destroyed.
 */
package ui.purchase.reading;

import kotlin.Unit;

import io.reactivex.Single;

import app.ebook.handlers.ActionDispatcher;

import app.callback.MultiStepCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.rxkotlin.DisposableKt;

/**
 * 리드북 목록을 서버로부터 불러오고, 결과를 하위 콜백(MultiStepCallback)으로 처리하는 람다(Lambda) 구현체입니다.
 */
public final class ReadBookListLambda extends Lambda implements Function0 {
    public final MainReadBookFragment parent;
    /**
     * Sent as the request's first argument, the slot where loadReadBooks passes the login token.
     */
    public final String bookCode;
    public final String label;

    public ReadBookListLambda(MainReadBookFragment target, String id, String name) {
        super(0);
        parent = target;
        bookCode = id;
        label = name;
    }

    @Override
    public Object invoke() {
        int unusedPage = MainReadBookFragment.DEFAULT_PAGE;

        // 리드북 목록 API 호출 실행
        Single single = parent.homeApi.GetReadBookList(bookCode, "", 1).observeOn(AndroidSchedulers.mainThread());

        // 결과를 처리하는 콜백 연결 후 disposeBag에 등록
        DisposableKt.addTo(
                single.subscribe(new MultiStepCallback(label, parent, 6), new ActionDispatcher(parent, 16)),
                parent.getDisposeBag()
        );

        return Unit.INSTANCE;
    }
}
