package ui.purchase.reading;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

import app.sync.ReadBookManager;

import app.callback.ActionDispatcher;


import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Boolean 값이 true일 때, 선택된 책의 코드로 GetReadBookEdit API를 호출하고
 * 성공/실패 결과를 콜백으로 넘기는 람다(Lambda) 구현체입니다.
 */
public final class ReadBookEditLambda extends Lambda implements Function1 {
    public final MainReadBookFragment owner;

    public ReadBookEditLambda(MainReadBookFragment parentFragment) {
        super(1);
        owner = parentFragment;
    }

    @Override
    public Object invoke(Object rawValue) {
        boolean isOk = ((Boolean) rawValue).booleanValue();

        // When the flag is false, no request is made. Unit is still returned.
        if (isOk) {
            // 현재 선택된 책의 코드를 가져옵니다.
            String bookCode = owner.isMainBook ? owner.mainBook.getBookcode() : owner.selectedBook.getBookcode();
            Intrinsics.checkNotNull(bookCode);

            // GetReadBookEdit 요청(single)을 메인 스레드에서 결과를 받도록 구성합니다.
            Single single = owner.homeApi.GetReadBookEdit(ReadBookManager.Companion.getToken(), bookCode, "D", 1).observeOn(AndroidSchedulers.mainThread());

            // 성공 또는 실패 시 동작을 정의합니다.
            single.subscribe(new ActionDispatcher(owner, 13), new app.ebook.handlers.ActionDispatcher(owner, 10));
        }

        return Unit.INSTANCE;
    }
}
