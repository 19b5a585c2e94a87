package mapping;

import download.DownloadState;

/**
 * theme.ThemeModeMapper's case numbers under the name the download and viewer callbacks import.
 */
public final class ThemeModeMapper {
    private ThemeModeMapper() {
    }

    /** Case of a download state in the book list: 1 downloading, 2 waiting, 3 done, 4 none. */
    public static int ordinal(DownloadState state) {
        return theme.ThemeModeMapper.ordinalOf(state);
    }

    /** Case of a download's status: 2 running gives 1, 3 waiting 2, 4 saved 3, 5 failed 4, else 0. */
    public static int ordinal(int status) {
        return theme.ThemeModeMapper.mapState(status);
    }
}
