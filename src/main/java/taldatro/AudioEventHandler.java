/*
 * Turns audio connection callbacks into writes on a shared ReaderState. When the player becomes
 * ready, it replays a stored seek and detaches three observers. Each player event posts a looping,
 * stop or new-track value to LiveData, and in Range mode a new track that is too long triggers a
 * seek back.
 */
package taldatro;

import java.util.ArrayList;

import reader.ProgressState;

import app.state.Dimension;
import app.state.PlayerAction;

public final class AudioEventHandler implements AudioConnectionCallback {
    public final ReaderState viewModel;

    public AudioEventHandler(ReaderState reader) {
        this.viewModel = reader;
    }

    @Override
    public void onReadyChanged(boolean isReady) {
        if (isReady) {
            ReaderState state = this.viewModel;
            Integer num = state.pendingIndex;
            // A missing pending index or position falls back to 0, so with nothing stored the seek
            // goes to track 0 at position 0.
            int index = num == null ? 0 : num.intValue();
            Long pos = this.viewModel.pendingPosition;
            state.dispatch(new PlayerAction.SeekTrack(index, pos == null ? 0L : pos.longValue()));
            ReaderState state2 = this.viewModel;
            // The pending values are cleared only after the seek has read them, so a later ready
            // signal seeks to 0 unless they are set again.
            state2.pendingIndex = null;
            state2.pendingPosition = null;
            state2.trackSource.removeObserver(state2.trackObserver);
            state2.durationSource.removeObserver(state2.durationObserver);
            state2.positionSource.removeObserver(state2.positionObserver);
        }
    }

    @Override
    public void onEvent(PlayerAction event) {
        if (event instanceof PlayerAction.SetLooping) {
            this.viewModel.loopingLive.postValue(((PlayerAction.SetLooping) event).enabled);
        } else if (event instanceof PlayerAction.Stop) {
            this.viewModel.stoppedLive.postValue(Boolean.TRUE);
        } else if (event instanceof PlayerAction.SetSource) {
            ReaderState state3 = this.viewModel;
            PlayerAction.SetSource setSource = (PlayerAction.SetSource) event;
            ProgressState track = setSource.track;
            // replace the entry with the same id by the updated track
            ArrayList<ProgressState> result = new ArrayList<>();
            // Entries with other ids are copied as they are; if no id matches, the new list equals
            // the old one and the track is not added.
            for (ProgressState track2 : state3.playlist) {
                if (track2.id == track.id) {
                    result.add(track);
                } else {
                    result.add(track2);
                }
            }
            state3.playlistLive.postValue(result);
            state3.trackLive.postValue(track);
            state3.durationLive.postValue(track.durationMs);
            state3.positionLive.postValue(track.positionMs);
            // Example: with a limit of 60000 and a 90000 ms track, a seek to lastPositionMs is
            // dispatched; a missing limit or last position skips the seek.
            if (this.viewModel.dimensionLive.getValue() instanceof Dimension.Range) {
                ReaderState state4 = this.viewModel;
                Number durationLimit = state4.durationLimitMs;
                if (durationLimit != null) {
                    int limit = durationLimit.intValue();
                    if (setSource.track.durationMs > limit) {
                        Number lastPosition = state4.lastPositionMs;
                        if (lastPosition != null) {
                            state4.dispatch(new PlayerAction.SeekTo(lastPosition.intValue()));
                        }
                    }
                }
            }
        }
    }
}
