package theme;

/**
 * The switch map of the stored AppTheme ordinal (KEY_APP_THEME) to its case number: 1 for LIGHT,
 * 2 for DARK. ThemeModeMapper turns a case number into the mode 0 or 1.
 */
public final class ThemeSwitchMap {
    private static final int[] SWITCH_MAP = {1, 2};

    private ThemeSwitchMap() {
    }

    public static int[] cases() {
        return SWITCH_MAP;
    }
}
