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

    /**
     * 비동기 로딩 상태를 관찰하는 용도
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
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
