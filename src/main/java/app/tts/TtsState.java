/*
 * Represents the text-to-speech playback state as one of six subclasses. Five of them carry no
 * data and each offers a shared INSTANCE. StartWithBook carries a book and an autoStart flag. None
 * overrides equals, so a separately constructed Idle never equals Idle.INSTANCE; compare against
 * the INSTANCE values.
 */
package app.tts;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;

public abstract class TtsState {
    public TtsState() {}

    public static final class Failed extends TtsState {

        public static final Failed INSTANCE = new Failed();

        public Failed() {
            super();
        }
    }

    public static final class Idle extends TtsState {

        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super();
        }
    }

    public static final class Loading extends TtsState {

        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super();
        }
    }

    public static final class Paused extends TtsState {

        public static final Paused INSTANCE = new Paused();

        public Paused() {
            super();
        }
    }

    public static final class Playing extends TtsState {

        public static final Playing INSTANCE = new Playing();

        public Playing() {
            super();
        }
    }

    /**
     * Each StartWithBook is a distinct object, so two made with the same book and flag are not
     * equal.
     */
    public static final class StartWithBook extends TtsState {
        public final BDBBookInfo bookInfo;
        public final boolean autoStart;

        public StartWithBook(BDBBookInfo bookInfo, boolean autoStart) {
            super();
            this.bookInfo = bookInfo;
            this.autoStart = autoStart;
        }
    }
}
