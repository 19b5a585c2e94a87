package app.challenge;

import androidx.lifecycle.LiveData;

import app.data.Prefs;
import app.model.ChallengeSetting;
import app.challenge.ChallengeType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChallengeViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData<ChallengeType> typeMutable;
    public final Lazy pageSettingLazy;

    public final Lazy timeSettingLazy;
    public final int maxPage;

    public final LiveData<ChallengeType> typeData;
    /** The chosen type under the names the challenge screen and its click handler read. */
    public final LiveData<ChallengeType> state;
    public final androidx.lifecycle.MutableLiveData<ChallengeType> challengeType;

    public ChallengeViewModel(ChallengeType type, int maxPage) {
        // maxPage is assigned before the lazy that reads it is created.
        this.maxPage = maxPage;
        this.typeMutable = new androidx.lifecycle.MutableLiveData<>(type);
        // The same object is exposed as read-only LiveData.
        this.typeData = this.typeMutable;
        this.state = this.typeMutable;
        this.challengeType = this.typeMutable;
        final class PageSettingInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Integer lastPage = Prefs.INSTANCE.getInt("KEY_CHALLENGE_LAST_PAGE", 5);
                // the saved page is used only while it is below the max page
                if (lastPage.intValue() >= ChallengeViewModel.this.maxPage) {
                    lastPage = null;
                }
                int page = lastPage != null ? lastPage.intValue() : ChallengeViewModel.this.maxPage;
                return new ChallengeSetting.PageSetting(page);
            }

            public PageSettingInitializer() {
                super(0);
            }
        }
        this.pageSettingLazy = LazyKt.lazy(new PageSettingInitializer());
        // Both settings are read from Prefs once, on first access, and cached afterwards.
        this.timeSettingLazy = LazyKt.lazy(ChallengeTimeFactory.INSTANCE);
    }

    public final ChallengeSetting.PageSetting getPageSetting() {
        return (ChallengeSetting.PageSetting) this.pageSettingLazy.getValue();
    }

    public final ChallengeSetting.TimeSetting getTimeSetting() {
        return (ChallengeSetting.TimeSetting) this.timeSettingLazy.getValue();
    }

    /** The page goal being set (getPageSetting under the click handler's name). */
    public final ChallengeSetting.PageSetting getLastPage() {
        return getPageSetting();
    }

    /** The time goal being set (getTimeSetting under the click handler's name). */
    public final ChallengeSetting.TimeSetting getLastTime() {
        return getTimeSetting();
    }
}
