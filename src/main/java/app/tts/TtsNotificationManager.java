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

import common.Item;

import core.AdManager;

import listener.AdListener;

import u0.b_2;

import w.i_2;
import w.l_2;
import w.p_2;

public final class TtsNotificationManager {

    /**
     * Fields are typed Object so both constructors can store them. The methods cast them to
     * Context, BDBTTSService and MediaSessionCompat, so any other types fail with
     * ClassCastException.
     */
    public final Object context;
    public final Object service;
    public final Object mediaSession;
    public final Object notificationManager;

    public TtsNotificationManager(Context context, MediaSessionCompat mediaSession, BDBTTSService service) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.service = service;
        p_2 manager = new p_2(context);
        this.notificationManager = manager;
        // Channels exist only from API 26, so older devices skip channel setup. The id must match
        // the one passed to the builder in buildNotification.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("tts_notification_channel_id", "tts_notification_channel_name", 2);
            notificationChannel.setShowBadge(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(true);
            // Clearing the sound keeps each playback notification update silent.
            notificationChannel.setSound(null, null);
            if (Build.VERSION.SDK_INT >= 26) {
                ((p_2) this.notificationManager).b.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Builds one button whose intent carries the action string back to the service. An
     * unrecognised action leaves resourceId at 0, which gives a button with no icon.
     */
    public i_2 createAction(String action, boolean isPlaying) {
        int resourceId = 0;
        // A string switch compiled to hashCode cases. The equals checks guard against another
        // string with the same hash.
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

        Intent intent = new Intent((Context) this.context, ((BDBTTSService) this.service).getClass());
        intent.setAction(action);

        // All three buttons share request code 2622. Their intents still stay distinct because the
        // action is part of intent equality.
        PendingIntent pendingIntent = PendingIntent.getService((Context) this.context, 2622, intent, 201326592);

        return new i_2(
                resourceId == 0 ? null : IconCompat.b(null, "", resourceId),
                l_2.b(action),
                pendingIntent,
                new Bundle(),
                null,
                null,
                true,
                0,
                true,
                false
        );
    }

    /**
     * Rebuild on every play/pause change, because the middle button's icon depends on isPlaying.
     */
    public final Notification buildNotification(boolean isPlaying) {
        l_2 builder = new l_2((Context) this.context, "tts_notification_channel_id");

        AdListener adListener = AdManager.listener;
        builder.s.icon = adListener.getSmallIcon();

        builder.g = ((MediaControllerCompat.MediaControllerImplApi21) ((MediaSessionCompat) this.mediaSession).b.a).a.getSessionActivity();

        MediaMetadataCompat metadata = ((MediaSessionCompat) this.mediaSession).b.a();
        // Without session metadata the notification shows no title, artist or art.
        if (metadata != null) {
            builder.d(metadata.c("android.media.metadata.TITLE"));
            builder.c(metadata.c("android.media.metadata.ARTIST"));
            builder.g(metadata.b("android.media.metadata.ALBUM_ART"));
        }

        // Keep this order: prev, play/pause, next.
        builder.b.add(createAction("notification_prev", false));
        builder.b.add(createAction("notification_play_or_pause", isPlaying));
        builder.b.add(createAction("notification_next", false));

        b_2 mediaStyle = new b_2();
        // One entry per action added above, 0 to 2, in the order they were added.
        mediaStyle.b = new int[]{0, 1, 2};
        mediaStyle.c = ((MediaSessionCompat) this.mediaSession).b();

        if (builder.l != mediaStyle) {
            builder.l = mediaStyle;
            mediaStyle.f(builder);
        }

        Notification notification = builder.a();
        return notification;
    }

    /**
     * Stores the given values as they are, without creating the channel that the other constructor
     * sets up.
     */
    public TtsNotificationManager(Item context, Object mediaSession, Item service, Object notificationManager) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.service = service;
        this.notificationManager = notificationManager;
    }
}
