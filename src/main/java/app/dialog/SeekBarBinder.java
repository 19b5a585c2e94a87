package app.dialog;

import android.widget.SeekBar;

import androidx.databinding.g_2;

/**
 * SeekBar의 이벤트를 처리하기 위한 클래스이다.
 */
public class SeekBarBinder {
    public interface StartTrackingListener {
        void onStartTrackingTouch(SeekBar seekBar);
    }

    public interface StopTrackingListener {
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface ProgressChangedListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * SeekBar에 변경 리스너를 설정한다. stopTrackingListener와 updateListener가 모두 없으면 리스너를 해제한다.
     * startTrackingListener와 progressChangedListener는 사용하지 않는다.
     *
     * @param seekBar                 대상이다.
     * @param startTrackingListener   사용하지 않음
     * @param stopTrackingListener    터치가 끝났을 때 호출될 리스너
     * @param progressChangedListener 사용하지 않음
     * @param updateListener          값이 바뀔 때 호출될 리스너
     */
    public static void bindSeekBarListeners(final SeekBar seekBar, final StartTrackingListener startTrackingListener, final StopTrackingListener stopTrackingListener, final ProgressChangedListener progressChangedListener, final g_2 updateListener) {
        // A listener is installed only when there is something to call. Otherwise any listener set
        // earlier is removed.
        if (stopTrackingListener != null || updateListener != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // 전달된 progressChangedListener는 쓰지 않음.
                    ProgressChangedListener listener = null;
                    if (listener != null) {
                        listener.onProgressChanged(seekBar, progress, fromUser);
                    }
                    if (updateListener != null) {
                        // updateListener runs on every progress change, including ones set from
                        // code, because fromUser is not checked.
                        updateListener.a();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // 전달된 startTrackingListener는 쓰지 않음.
                    StartTrackingListener listener = null;
                    if (listener != null) {
                        listener.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // When stopTrackingListener is null but updateListener is not, the end of a
                    // touch does nothing.
                    if (stopTrackingListener != null) {
                        stopTrackingListener.onStopTrackingTouch(seekBar);
                    }
                }
            });
        } else {
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    /**
     * 현재 값과 다를 때만 SeekBar의 progress를 설정한다.
     *
     * @param seekBar  대상이다.
     * @param progress 설정할 값이다.
     */
    public static void setProgressIfChanged(SeekBar seekBar, int progress) {
        // This skips setProgress when the value is unchanged, so writing back the value a binding
        // already holds does not trigger another round of change callbacks.
        if (progress != seekBar.getProgress()) {
            seekBar.setProgress(progress);
        }
    }
}
