package app.home.recommend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 홈 화면 데이터를 구성하는 뷰 모델
 */
public abstract class HomeViewModel extends ViewModel {
    public final HomeAPI homeApi = new HomeAPI();

    // RxJava 구독 관리 목적으로 사용
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until something assigns it.
     */
    public List<HomeAPI.Books> categoryList;
    /** The number of books the last home list response counted (0 when it gave none). */
    public int totalCount;
    /** The API client, under the name the home list response handler (ResultConsumer) asks it by. */
    public final HomeAPI repository = homeApi;

    /**
     * Idle and Loading carry no data and each share one INSTANCE. Failure keeps the error it was
     * built with.
     */
    public static abstract class UiState {
        public static final class Failure extends UiState {
            public final Throwable error;

            public Failure(Throwable error) {
                super(null);
                this.error = error;
            }
        }

        public static final class Idle extends UiState {
            public static final Idle INSTANCE = new Idle();
            public Idle() {
                super(null);
            }
        }

        public static final class Loading extends UiState {
            public static final Loading INSTANCE = new Loading();
            public Loading() {
                super(null);
            }
        }

        public UiState() {}

        public UiState(DefaultConstructorMarker constructorMarker) {}
    }

    /** Outcomes of the home requests that only the home screens know. */
    public static abstract class HomeResult extends UiState {
        /** The e-ink build: the event popup is not asked for. */
        public static final class Eink extends HomeResult {
            public static final Eink INSTANCE = new Eink();
        }
    }

    /**
     * 비동기 로딩 상태를 관찰하는 용도
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    /** TRUE once the event check (the event service request) has answered. */
    public final MutableLiveData<Boolean> eventDone = new MutableLiveData<>(Boolean.FALSE);
    /**
     * loadingState starts as FALSE, so observers see false before any loading begins. Observers
     * use this read-only view.
     */
    public final LiveData<Boolean> loadingLiveData = loadingState;


    @Override
    public void onCleared() {
        disposables.dispose();
    }

    public int selectedPage;
}
