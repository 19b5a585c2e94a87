package app.challenge;

import androidx.lifecycle.LiveData;

import app.data.Prefs;
import app.model.ChallengeSetting;
import app.model.ChallengeType;

import cd.d_2;

public final class ChallengeViewModel extends androidx.lifecycle.b0_2 {
    public final androidx.lifecycle.s_2<ChallengeType> typeMutable;
    public final d_2 pageSettingLazy;

    public final d_2 timeSettingLazy;
    public final int maxPage;

    public final LiveData<ChallengeType> typeData;

    public ChallengeViewModel(ChallengeType type, int maxPage) {
        // maxPage is assigned before the lazy that reads it is created.
        this.maxPage = maxPage;
        this.typeMutable = new androidx.lifecycle.s_2<>(type);
        // The same object is exposed as read-only LiveData.
        this.typeData = this.typeMutable;
        final class PageSettingInitializer extends md.i_2 implements ld.a_2 {
            @Override
            public Object b() {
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
        this.pageSettingLazy = m0.b_2.g(new PageSettingInitializer());
        // Both settings are read from Prefs once, on first access, and cached afterwards.
        this.timeSettingLazy = m0.b_2.g(ChallengeTimeFactory.INSTANCE);
    }

    public final ChallengeSetting.PageSetting getPageSetting() {
        return (ChallengeSetting.PageSetting) this.pageSettingLazy.getValue();
    }

    public final ChallengeSetting.TimeSetting getTimeSetting() {
        return (ChallengeSetting.TimeSetting) this.timeSettingLazy.getValue();
    }
}
