/*
 * Exercises the app's messaging service directly: each test gets a freshly created service, feeds
 * it a token with onNewToken or a message with onMessageReceived, and reads the results from
 * Robolectric's notification manager, the stored settings, the test server's user record or the
 * activity a notification starts. push() and tap() work as a pair: push finds the one notification
 * a message added, and tap sends its content intent and returns the intent of the activity that
 * started.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import net.dalsafen.pricetarandroid.activities.InventoryActivity;
import net.dalsafen.pricetarandroid.activities.LedgerActivity;
import net.dalsafen.pricetarandroid.activities.MainActivity;
import net.dalsafen.pricetarandroid.activities.ShipmentActivity;
import net.dalsafen.pricetarandroid.activities.UserActivity;
import net.dalsafen.pricetarandroid.fcm.FirebaseMessagingService;
import net.dalsafen.pricetarandroid.model.SettingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Push jobs: the app's push service under Robolectric (the push service itself can't be had
 * here, so a test hands it a token or a message as the library would).
 */
public class PushTest extends AppTestBase {

    static FirebaseMessagingService service;

    @Before
    public void freshService() {
        // A new service per test, kept in a static field that the helpers below share.
        service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static String channelId() {
        return RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id);
    }

    /** Hands the service a push, as the library does, and returns the notification it showed. */
    static Notification push(String kind, String url) {
        List<Notification> before = new java.util.ArrayList<>(shown());
        // Every message carries the "message" text, which the tests expect as both the title and
        // the big text.
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm.example").addData("message", "新しい注文があります");
        // A null kind or url leaves the key out altogether, so the service sees a message without
        // it.
        if (kind != null) {
            message.addData("lastNoticeService", kind);
        }
        if (url != null) {
            message.addData("url", url);
        }
        service.onMessageReceived(message.build());
        List<Notification> after = new java.util.ArrayList<>(shown());
        // Removing what was already shown leaves only what this message added, and exactly one
        // notification must be new.
        after.removeAll(before);
        assertEquals(1, after.size());
        return after.get(0);
    }

    /** Taps the notification: its content intent is sent and the started screen returned. */
    static Intent tap(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        settle();
        // The shadow application records started activities, so this returns the intent the tap
        // started, or null if none started.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<Notification> shown() {
        return Shadows.shadowOf(notifications()).getAllNotifications();
    }

    @Test
    public void newTokenIsKeptWithTheChannelButTheSameOneChangesNothing() {
        service.onNewToken("t1");
        assertEquals("t1", new SettingService().getDeviceToken());
        // With no earlier token, the old token stays empty.
        assertEquals("", new SettingService().getOldDeviceToken());
        NotificationChannel channel = notifications().getNotificationChannel(channelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(Notification.VISIBILITY_PUBLIC, channel.getLockscreenVisibility());

        // The channel is deleted before the same token arrives again; its staying absent and the
        // old token staying empty show that an unchanged token does nothing.
        notifications().deleteNotificationChannel(channelId());
        service.onNewToken("t1");
        assertNull(notifications().getNotificationChannel(channelId()));
        assertEquals("", new SettingService().getOldDeviceToken());
    }

    @Test
    public void loginRegistersTheLatestToken() {
        service.onNewToken("t1");
        StartAndLoginTest.typeLogin("demo@example.com", "demo-pass");
        // Each login must send the token current at that time, so the second login replaces t1
        // with t2 on the server.
        assertEquals("t1", server.findUser("id", "1").get("deviceToken").getAsString());
        service.onNewToken("t2");
        StartAndLoginTest.typeLogin("demo@example.com", "demo-pass");
        assertEquals("t2", server.findUser("id", "1").get("deviceToken").getAsString());
    }

    @Test
    public void pushShowsOneNotification() {
        service.onNewToken("t1");
        Notification notification = push("order", null);
        assertEquals(1, shown().size());
        assertEquals("新しい注文があります", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新しい注文があります", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(channelId(), notification.getChannelId());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Notification.PRIORITY_MAX, notification.priority);
    }

    @Test
    public void tapsOpenTheScreenThePushNames() throws PendingIntent.CanceledException {
        service.onNewToken("t1");
        // The three arrays line up by index: order opens the ledger, inventory, shipment and
        // accesscheck open their screens with the inventory notice extra set, and an unknown or
        // missing kind opens the main screen without it.
        String[] kinds = {"order", "inventory", "shipment", "accesscheck", "other", null};
        Class<?>[] screens = {LedgerActivity.class, InventoryActivity.class, ShipmentActivity.class, UserActivity.class, MainActivity.class, MainActivity.class};
        boolean[] noticeExtra = {false, true, true, true, false, false};
        for (int i = 0; i < kinds.length; i++) {
            Intent opened = tap(push(kinds[i], null));
            assertEquals(String.valueOf(kinds[i]), screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(kinds[i]), noticeExtra[i], opened.getBooleanExtra("IntentExtraKeyInventoryNoticePush", false));
            // Every screen opened this way carries CLEAR_TOP.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
        // A url in the message makes the tap a view of that page instead of an app screen.
        Intent page = tap(push("order", "https://app.example/news/1"));
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://app.example/news/1", page.getDataString());

        // Two notifications of one kind are shown before either is tapped; each still opens the
        // ledger, so the later one leaves the earlier one's intent working.
        Notification first = push("order", null);
        Notification second = push("order", null);
        assertEquals(LedgerActivity.class.getName(), tap(first).getComponent().getClassName());
        assertEquals(LedgerActivity.class.getName(), tap(second).getComponent().getClassName());
    }
}
