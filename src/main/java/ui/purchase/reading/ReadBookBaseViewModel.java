package ui.purchase.reading;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.RealmModel;
import io.realm.log.RealmLog;
import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import app.data.Prefs;

import app.filter.ViewType;
import app.filter.PurchaseFilter;

import app.purchase.PurchaseSort;

import app.registry.ServiceRegistry;
import event.EventType;

import app.db.tx.ReadBookModel;

import app.realm.listeners.AnalyticsHub;

import app.notes.DataChangeEvents;

import app.shelf.BookShelfFragment;


import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.CollectionsKt;

/**
 * 리드북 목록 화면용 뷰모델 추상 클래스입니다.
 * <p>
 * 카테고리 이름, 보기 형태/정렬/파일 형식 설정, 로딩 상태를 관리하고, 데이터 변경 이벤트를 전달합니다.
 */
public abstract class ReadBookBaseViewModel extends BookShelfFragment {
    // 홈 API 서비스
    public final HomeAPI homeApi = new HomeAPI();

    // ReadBook 용으로 선택된 카테고리 이름 목록
    public final List<java.lang.String> categoryNames;

    // 파일 형식 필터 값
    public final MutableLiveData<java.lang.String> fileType;

    // 로딩 상태를 담는 내부 데이터
    public final MutableLiveData<java.lang.Boolean> loadingMutable;

    // 로딩 데이터 캡슐화를 위한 외부 제공 라이브 데이터
    public final LiveData<java.lang.Boolean> loading;

    // 구독 해지를 관리하기 위한 CompositeDisposable 인스턴스
    public final CompositeDisposable disposeBag;

    // 정렬 타입
    public final MutableLiveData<java.lang.Integer> sortType;

    // 보기 형태
    public final MutableLiveData<java.lang.Integer> readingViewType;

    /**
     * Whether the book shown on the detail screen has a report: the report list request of that
     * screen posts it into loadingMutable (app.dispatch.DispatchCallback kind 11).
     */
    public final MutableLiveData<java.lang.Boolean> getHasReport() {
        return loadingMutable;
    }

    public ReadBookBaseViewModel() {
        // 초기화 시 읽기 보기 설정 타입을 반영
        this.viewType = getReadingViewType();

        ViewType viewType = ViewType.NORMAL;
        // Throws NullPointerException if the base class has not created filter. The same applies
        // to sort below.
        java.util.Objects.requireNonNull(this.filter);
        this.filter.viewType = viewType;
        this.filter.readingType = 2;

        java.util.Objects.requireNonNull(this.sort);
        this.sort.sortType = 11;

        // ReadBook 전용 카테고리 목록을 가져옵니다.
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // The names are read once here. joinCategoryNames uses this list.
        categoryNames = ServiceRegistry.networkClient.getSelectedCodes(CategorySelectType.READBOOK);
        disposeBag = new CompositeDisposable();

        // 환경 설정값에서 이전 상태를 읽어와 초기화
        Prefs prefs = Prefs.INSTANCE;
        // Defaults when nothing is stored: view type 2, sort 0, and an empty file type.
        readingViewType = new MutableLiveData<java.lang.Integer>(Integer.valueOf(prefs.getInt("KEY_READING_VIEW_TYPE", 2)));
        sortType = new MutableLiveData<java.lang.Integer>(Integer.valueOf(prefs.getInt("KEY_READBOOK_SORT_TYPE", 0)));
        fileType = new MutableLiveData<java.lang.String>(prefs.getString("KEY_READBOOK_FILE_TYPE", ""));

        loadingMutable = new MutableLiveData<java.lang.Boolean>(Boolean.FALSE);
        // The same object, exposed as read-only LiveData.
        loading = loadingMutable;
    }

    /**
     * 주어진 {@link ReadBook}을 Realm 트랜잭션 안에서 insertOrUpdate로 저장한 뒤 데이터 변경 이벤트를 보냅니다.
     */
    public final void saveReadBook(ReadBook book) {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        ReadBookModel readBookModel = ServiceRegistry.syncManager;

        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm != null) {
            try {
                realm.beginTransaction();
                try {
                    realm.insertOrUpdate(book);
                    realm.commitTransaction();
                } catch (Throwable e1) {
                    // On any failure the open transaction is cancelled before rethrowing. The
                    // outer catch then swallows Exceptions, but an Error still propagates.
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    } else {
                        RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                    }
                    throw e1;
                }
            } catch (java.lang.Exception e) {
                // 저장 실패는 무시합니다.
            } finally {
                realm.close();
            }
        }
        notifyDataChanged();
    }

    /**
     * 데이터가 변경되었음을 이벤트로 전달합니다.
     */
    public void notifyDataChanged() {
        dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }

    /**
     * 이벤트를 받으면 데이터 변경 이벤트를 전달합니다.
     */
    @Override
    public void onAnnotationChanged(EventType description) {
        notifyDataChanged();
    }

    /**
     * 카테고리 이름들을 쉼표로 이어 반환합니다.
     */
    public final java.lang.String joinCategoryNames() {
        // The comma goes only before the second and later names, so three names give two commas.
        // An empty list returns an empty string.
        java.util.Iterator<java.lang.String> it = categoryNames.iterator();
        int index = 0;
        java.lang.String result = "";
        while (it.hasNext()) {
            java.lang.Object obj = it.next();
            int i = index + 1;
            // index becomes negative only after int overflow, meaning more than Integer.MAX_VALUE
            // names.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            java.lang.String it2 = (java.lang.String) obj;
            java.lang.StringBuilder sb;
            if (index == 0) {
                sb = new StringBuilder().append(result);
                sb.append(it2);
            } else {
                sb = new java.lang.StringBuilder();
                sb.append(result);
                sb.append(',');
                sb.append(it2);
            }
            result = sb.toString();
            index = i;
        }
        return result;
    }
}
