/*
 * Builds the media-style notification shown during text-to-speech playback. The constructor keeps
 * the context, media session and service, and on API 26 and up registers a silent, badge-free
 * channel. buildNotification takes the title, artist and album art from the session controller's
 * metadata and adds previous, play/pause and next buttons made by createAction. It then attaches
 * the session token through MediaStyle. Each button is a PendingIntent that starts the service
 * with the button's action string as the intent action. Icons come from AdManager.listener. The
 * fields are typed Object and cast where used, so they must hold a Context, a MediaSessionCompat
 * and a BDBTTSService for the methods to run.
 */
package app.tts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.graphics.drawable.IconCompat;

import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;

import manager.AdManager;

import listener.AdListener;

import androidx.media.app.NotificationCompat.MediaStyle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class TtsNotificationManager {

    public final Object context;
    public final Object service;
    public final Object mediaSession;
    public final Object notificationManager;

    public TtsNotificationManager(Context context, MediaSessionCompat mediaSession, BDBTTSService service) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.service = service;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        this.notificationManager = manager;
        if (Build.VERSION.SDK_INT >= 26) {
            // Importance 2 is IMPORTANCE_LOW. Together with the null sound, this keeps repeated
            // notification updates quiet.
            NotificationChannel notificationChannel = new NotificationChannel("tts_notification_channel_id", "tts_notification_channel_name", 2);
            notificationChannel.setShowBadge(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(null, null);
            ((NotificationManagerCompat) this.notificationManager).createNotificationChannel(notificationChannel);
        }
    }

    public NotificationCompat.Action createAction(String action, boolean isPlaying) {
        int resourceId = 0;
        // The switch on hashCode narrows the match, and each case confirms it with equals. An
        // unknown action, or a hash collision that fails equals, leaves resourceId at 0, so the
        // button has no icon.
        switch (action.hashCode()) {
            case -1572104761:
                if (action.equals("notification_next")) {
                    AdListener listener = AdManager.listener;
                    resourceId = listener.getNextIcon();
                    break;
                }
                break;
            case -1572033273:
                if (action.equals("notification_prev")) {
                    AdListener listener = AdManager.listener;
                    resourceId = listener.getPrevIcon();
                    break;
                }
                break;
            case 617235697:
                if (action.equals("notification_play_or_pause")) {
                    // The toggle button shows the pause icon while playing and the play icon
                    // otherwise. buildNotification must be called again after the state changes
                    // for the icon to update.
                    if (isPlaying) {
                        AdListener listener = AdManager.listener;
                        resourceId = listener.getPauseIcon();
                        break;
                    } else {
                        AdListener listener = AdManager.listener;
                        resourceId = listener.getPlayIcon();
                        break;
                    }
                }
                break;
        }

        // The explicit intent targets the service's own class, and the action string rides along
        // as the intent action.
        Intent intent = new Intent((Context) this.context, ((BDBTTSService) this.service).getClass());
        intent.setAction(action);

        // All three buttons share request code 2622. PendingIntents are told apart by their
        // intents, and these differ only by action, so the action strings must stay distinct or
        // the buttons would collapse into one.
        PendingIntent pendingIntent = PendingIntent.getService((Context) this.context, 2622, intent, 201326592);

        return new NotificationCompat.Action(resourceId, action, pendingIntent);
    }

    public final Notification buildNotification(boolean isPlaying) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder((Context) this.context, "tts_notification_channel_id");

        AdListener adListener = AdManager.listener;
        builder.setSmallIcon(adListener.getSmallIcon());

        // Tapping the notification body opens whatever activity the session has set as its session
        // activity.
        builder.setContentIntent(((MediaSessionCompat) this.mediaSession).getController().getSessionActivity());

        MediaMetadataCompat metadata = ((MediaSessionCompat) this.mediaSession).getController().getMetadata();
        // Before any metadata has been set on the session, the notification has no title, text or
        // large icon.
        if (metadata != null) {
            builder.setContentTitle(metadata.getText("android.media.metadata.TITLE"));
            builder.setContentText(metadata.getText("android.media.metadata.ARTIST"));
            builder.setLargeIcon(metadata.getBitmap("android.media.metadata.ALBUM_ART"));
        }

        builder.addAction(createAction("notification_prev", false));
        builder.addAction(createAction("notification_play_or_pause", isPlaying));
        builder.addAction(createAction("notification_next", false));

        MediaStyle mediaStyle = new MediaStyle();
        // Indices 0, 1 and 2 follow the addAction order above (previous, play/pause, next).
        // Reordering the calls changes which buttons appear in the compact view.
        mediaStyle.setShowActionsInCompactView(0, 1, 2);
        mediaStyle.setMediaSession(((MediaSessionCompat) this.mediaSession).getSessionToken());

        builder.setStyle(mediaStyle);

        Notification notification = builder.build();
        return notification;
    }

    /**
     * This constructor only assigns the four values. It creates no notification channel and checks
     * no types.
     */
    public TtsNotificationManager(Object context, Object mediaSession, Object service, Object notificationManager) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.service = service;
        this.notificationManager = notificationManager;
    }
}
