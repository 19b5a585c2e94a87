package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.graphics.drawable.IconCompat;

import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService;

import engine.AdManager;

import f0.d_2;
import f0.e_2;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import listener.AdListener;

import app.collections.g_2;

import u0.b_2;

import w.i_2;
import w.l_2;
import w.p_2;
import w.r_2;

/**
 * Serves two roles, chosen by {@code mode}.
 * Mode 0 is a dependency graph: {@code context} holds a pool of edge lists, {@code mediaSession}
 * the node-to-edges map, {@code service} a result list and {@code notificationManager} a working set.
 * Mode 1 builds and manages the audio playback notification.
 */
public final class AudioNotificationController {
    public final int mode;
    public final Object context;
    public final Object mediaSession;
    public final Object service;
    public final Object notificationManager;

    /**
     * Mode 0 constructor. The notification methods cast these fields to Context,
     * MediaSessionCompat and BDBAudioService, so those methods belong to mode 1 only.
     */
    public AudioNotificationController() {
        mode = 0;
        context = new e_2<>(10);
        mediaSession = new g_2<>();
        service = new ArrayList<>();
        notificationManager = new HashSet<>();
    }

    /**
     * The channel is created before anything can be posted, so on API 26+ a notification built
     * here always finds its channel.
     */
    public AudioNotificationController(Context context, MediaSessionCompat mediaSession, BDBAudioService service) {
        this.mode = 1;
        this.context = context;
        this.mediaSession = mediaSession;
        this.service = service;
        this.notificationManager = new p_2(context);
        initChannel();
    }

    /**
     * A node is stored with a null edge list. dfs and clear both read null as "no edges". The put
     * runs only when the lookup result is negative, so an existing entry is never overwritten.
     */
    public void addNode(Object node) {
        if (((g_2) mediaSession).e(node) < 0) {
            ((g_2) mediaSession).put(node, null);
        }
    }

    /**
     * Mode 0 empties every edge list and then the graph. Every other mode cancels the notification
     * first and then stops the service.
     */
    public void clear() {
        switch (mode) {
            case 0:
                {
                    // The size is read once. Entries are only read inside the loop and are removed
                    // all at once by the final clear.
                    int size = ((g_2) mediaSession).h;
                    for (int i = 0; i < size; i++) {
                        ArrayList edges = (ArrayList) ((g_2) mediaSession).l(i);
                        if (edges != null) {
                            edges.clear();
                            // hand the emptied list back to the pool
                            ((d_2) context).a(edges);
                        }
                    }
                    ((g_2) mediaSession).clear();
                    return;
                }
            default:
                cancelNotification();
                stopService();
                return;
        }
    }

    // Depth-first visit that appends each node after all of its dependencies.
    public void dfs(Object node, ArrayList result, HashSet visiting) {
        // A node already in result is skipped, so a shared dependency appears once. Example: with
        // A to [B, C] and B to [C], dfs(A) gives [C, B, A].
        if (result.contains(node)) {
            return;
        }
        // visiting holds only the current path and must start empty. After this throw it still
        // holds the aborted path, and result holds a partial order.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList edges = (ArrayList) ((g_2) mediaSession).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                dfs(edges.get(i), result, visiting);
            }
        }
        // The node leaves the path before it is appended, so visiting again holds only its
        // ancestors.
        visiting.remove(node);
        result.add(node);
    }

    /**
     * Notification channels exist only from API 26; on older versions no channel is created.
     */
    public void initChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel();
        }
    }

    public void createChannel() {
        p_2 manager = (p_2) this.notificationManager;
        // This id must match the one given to the builder in buildNotification. Vibration is
        // enabled, but the pattern holds a single 0 ms entry.
        NotificationChannel channel = new NotificationChannel("audio_notification_channel_id",
                "audio_notification_channel_name", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        channel.setVibrationPattern(new long[]{0L});
        channel.enableVibration(true);
        channel.setSound(null, null);
        // This repeats the check in initChannel, so createChannel can also be called on its own.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.b.createNotificationChannel(channel);
        }
    }

    /**
     * Uses id 81 and a null tag; a notification posted under any other id or tag is left alone.
     */
    public void cancelNotification() {
        ((p_2) this.notificationManager).b.cancel(null, 81);
    }

    /**
     * Throws if AdManager.bdbListener is unset. Title, artist and album art are set only when the
     * session has metadata.
     */
    public Notification buildNotification(boolean isPlaying) {
        l_2 builder = new l_2((Context) context, "audio_notification_channel_id");
        AdListener listener = AdManager.bdbListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        builder.s.icon = listener.getSmallIcon();
        builder.g = ((MediaControllerCompat.MediaControllerImplApi21) ((MediaSessionCompat) mediaSession).b.a).a.getSessionActivity();
        MediaMetadataCompat metadata = ((MediaSessionCompat) mediaSession).b.a();
        if (metadata != null) {
            builder.d(metadata.c("android.media.metadata.TITLE"));
            builder.c(metadata.c("android.media.metadata.ARTIST"));
            builder.g(metadata.b("android.media.metadata.ALBUM_ART"));
        }
        // The order matters: the compact-view indices 0, 1 and 2 below refer to these positions.
        builder.b.add(buildAction("notification_prev", false));
        builder.b.add(buildAction("notification_play_or_pause", isPlaying));
        builder.b.add(buildAction("notification_next", false));
        b_2 style = new b_2();
        // all three actions are shown in the compact view
        style.b = new int[]{0, 1, 2};
        style.c = ((MediaSessionCompat) this.mediaSession).b();
        if (builder.l != style) {
            builder.l = style;
            style.f(builder);
        }
        Notification notification = builder.a();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return notification;
    }

    /**
     * The type string becomes the intent action the service receives. An unrecognised type leaves
     * the icon id at 0, which gives a null icon.
     */
    public i_2 buildAction(String type, boolean isPlaying) {
        int i = 0;
        if (type.equals("notification_play_or_pause")) {
            if (isPlaying) {
                AdListener adListener = AdManager.bdbListener;
                if (adListener != null) {
                    i = adListener.getPauseIcon();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
            } else {
                AdListener adListener2 = AdManager.bdbListener;
                if (adListener2 != null) {
                    i = adListener2.getPlayIcon();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
            }
        } else if (type.equals("notification_next")) {
            AdListener adListener3 = AdManager.bdbListener;
            if (adListener3 != null) {
                i = adListener3.getNextIcon();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
        } else if (type.equals("notification_prev")) {
            AdListener adListener4 = AdManager.bdbListener;
            if (adListener4 != null) {
                i = adListener4.getPrevIcon();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
        }
        Intent intent = new Intent((Context) context, ((BDBAudioService) service).getClass());
        intent.setAction(type);
        // All actions share request code 2621. Their intents differ by action, so each still gets
        // its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes an existing one.
        PendingIntent pendingIntent = PendingIntent.getService((Context) context, 2621,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        IconCompat icon = i == 0 ? null : IconCompat.b(null, "", i);
        Bundle bundle = new Bundle();
        CharSequence title = l_2.b(type);
        // Both lists are always empty, so both input arrays passed on are null.
        ArrayList remoteInputs = new ArrayList();
        ArrayList dataOnlyInputs = new ArrayList();
        r_2[] remoteInputArray = remoteInputs.isEmpty() ? null : (r_2[]) remoteInputs.toArray(new r_2[remoteInputs.size()]);
        r_2[] dataOnlyInputArray = !dataOnlyInputs.isEmpty() ? (r_2[]) dataOnlyInputs.toArray(new r_2[dataOnlyInputs.size()]) : null;
        return new i_2(icon, title, pendingIntent, bundle, dataOnlyInputArray, remoteInputArray, true, 0, true, false);
    }

    /**
     * stopForeground(true) removes the foreground notification before the service stops itself.
     */
    public void stopService() {
        ((BDBAudioService) service).stopForeground(true);
        ((BDBAudioService) service).stopSelf();
    }

}
