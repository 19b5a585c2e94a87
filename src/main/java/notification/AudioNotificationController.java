/*
 * Keeps a small dependency graph and orders it so each node follows its dependencies, or, in the
 * other mode, posts and tears down the media notification of a playing audio service. The Context
 * constructor also registers the notification channel at once. Graph callers add nodes, run dfs
 * into their own result list, and call clear to return edge lists to the pool. Notification
 * callers build the notification, whose buttons come from buildAction, and call clear to cancel it
 * and stop the service.
 */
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

import manager.AdManager;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import listener.AdListener;

import androidx.collection.SimpleArrayMap;

import androidx.media.app.NotificationCompat.MediaStyle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Serves two roles, chosen by {@code mode}.
 * Mode 0 is a dependency graph: {@code context} holds a pool of edge lists, {@code mediaSession}
 * the node-to-edges map, {@code service} a result list and {@code notificationManager} a working set.
 * Mode 1 builds and manages the audio playback notification.
 */
public final class AudioNotificationController {
    /**
     * Set once by the chosen constructor. Each method casts the four Object fields to one mode's
     * types, so calling a method of the other mode throws ClassCastException.
     */
    public final int mode;
    public final Object context;
    public final Object mediaSession;
    public final Object service;
    public final Object notificationManager;

    public AudioNotificationController() {
        mode = 0;
        // Holds up to 10 released edge lists for reuse.
        context = new Pools.SimplePool<>(10);
        mediaSession = new SimpleArrayMap<>();
        service = new ArrayList<>();
        notificationManager = new HashSet<>();
    }

    public AudioNotificationController(Context context, MediaSessionCompat mediaSession, BDBAudioService service) {
        this.mode = 1;
        this.context = context;
        this.mediaSession = mediaSession;
        this.service = service;
        this.notificationManager = NotificationManagerCompat.from(context);
        initChannel();
    }

    /**
     * Adds the node with a null edge list only when it is absent, so a repeat call keeps its
     * existing edges; dfs treats a null list as no dependencies, and clear skips it.
     */
    public void addNode(Object node) {
        if (((SimpleArrayMap) mediaSession).indexOfKey(node) < 0) {
            ((SimpleArrayMap) mediaSession).put(node, null);
        }
    }

    /**
     * Mode 0 empties the graph; mode 1 cancels the notification and then stops the service.
     */
    public void clear() {
        switch (mode) {
            case 0:
                {
                    int size = ((SimpleArrayMap) mediaSession).size();
                    for (int i = 0; i < size; i++) {
                        ArrayList edges = (ArrayList) ((SimpleArrayMap) mediaSession).valueAt(i);
                        if (edges != null) {
                            // The list is emptied before release, so whoever takes it from the
                            // pool next starts without stale edges.
                            edges.clear();
                            // hand the emptied list back to the pool
                            ((Pools.Pool) context).release(edges);
                        }
                    }
                    ((SimpleArrayMap) mediaSession).clear();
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
        // A node already in result is done, so a shared dependency is emitted once; contains scans
        // the list, which costs time linear in its size.
        if (result.contains(node)) {
            return;
        }
        // visiting holds the nodes on the current path, so meeting one again means a cycle: with
        // edges A to B and B to A, dfs(A) reaches A again while it is still in visiting and
        // throws.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no map entry or a null list is a leaf and goes straight into result.
        ArrayList edges = (ArrayList) ((SimpleArrayMap) mediaSession).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                dfs(edges.get(i), result, visiting);
            }
        }
        // Removing the node from visiting before adding it to result keeps the set to the current
        // path; with edges A to B and B to C, dfs(A) yields C, B, A.
        visiting.remove(node);
        result.add(node);
    }

    public void initChannel() {
        // NotificationChannel exists only from API 26, and older versions need no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel();
        }
    }

    public void createChannel() {
        NotificationManagerCompat manager = (NotificationManagerCompat) this.notificationManager;
        NotificationChannel channel = new NotificationChannel("audio_notification_channel_id",
                "audio_notification_channel_name", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        // The pattern holds only a zero delay with no vibrating segment, and a null sound leaves
        // the channel silent; once the channel exists, calling this again cannot change these
        // settings.
        channel.setVibrationPattern(new long[]{0L});
        channel.enableVibration(true);
        channel.setSound(null, null);
        manager.createNotificationChannel(channel);
    }

    /**
     * Cancels notification id 81 on this manager; in mode 0 the cast throws.
     */
    public void cancelNotification() {
        ((NotificationManagerCompat) this.notificationManager).cancel(81);
    }

    public Notification buildNotification(boolean isPlaying) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder((Context) context, "audio_notification_channel_id");
        AdListener listener = AdManager.bdbListener;
        // An unset AdManager.bdbListener throws UninitializedPropertyAccessException before
        // anything is built.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        builder.setSmallIcon(listener.getSmallIcon());
        builder.setContentIntent(((MediaSessionCompat) mediaSession).getController().getSessionActivity());
        MediaMetadataCompat metadata = ((MediaSessionCompat) mediaSession).getController().getMetadata();
        // Without metadata the notification has no title, text or large icon.
        if (metadata != null) {
            builder.setContentTitle(metadata.getText("android.media.metadata.TITLE"));
            builder.setContentText(metadata.getText("android.media.metadata.ARTIST"));
            builder.setLargeIcon(metadata.getBitmap("android.media.metadata.ALBUM_ART"));
        }
        // This order fixes the compact-view indices below: 0 is previous, 1 is play or pause, 2 is
        // next.
        builder.addAction(buildAction("notification_prev", false));
        builder.addAction(buildAction("notification_play_or_pause", isPlaying));
        builder.addAction(buildAction("notification_next", false));
        MediaStyle style = new MediaStyle();
        // all three actions are shown in the compact view
        style.setShowActionsInCompactView(0, 1, 2);
        style.setMediaSession(((MediaSessionCompat) this.mediaSession).getSessionToken());
        builder.setStyle(style);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return notification;
    }

    public NotificationCompat.Action buildAction(String type, boolean isPlaying) {
        // The icon id stays 0 for any type other than the three known strings, and the action is
        // still built.
        int i = 0;
        if (type.equals("notification_play_or_pause")) {
            // While playing the button gets the pause icon; while paused it gets the play icon.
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
        // All three actions share request code 2621 but stay separate PendingIntents because their
        // intent actions differ; FLAG_UPDATE_CURRENT reuses an existing one and refreshes its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getService((Context) context, 2621,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Action.Builder(i, type, pendingIntent).build();
    }

    /**
     * stopForeground(true) also removes the foreground notification before stopSelf ends the
     * service.
     */
    public void stopService() {
        ((BDBAudioService) service).stopForeground(true);
        ((BDBAudioService) service).stopSelf();
    }

}
