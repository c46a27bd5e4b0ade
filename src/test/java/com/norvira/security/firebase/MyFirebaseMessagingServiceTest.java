/*
 * Feeds data messages straight into MyFirebaseMessagingService.onMessageReceived and inspects what
 * Robolectric's notification manager holds. setUp creates a fresh service and shadow manager for
 * each test. push() turns key and value pairs into a RemoteMessage, and opens() reads the last
 * intent saved in a notification's content PendingIntent. The tests cover filtering by guard id,
 * job pushes that store or delete a job through the DAO, and conversation messages that go to an
 * open ConversationActivity instead of a notification.
 */
package com.norvira.security.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.activity.LocationEventActivity;
import com.norvira.security.activity.MainActivity;
import com.norvira.security.api.model.Conversation;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.util.NotificationUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends AppTest {

    private MyFirebaseMessagingService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. Every value is put in as a string, so JSON payloads are passed already serialised.
     */
    private void push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(data));
        // The condition is always true; the call is used only to let work the service posted to
        // the main looper run before the caller checks.
        idleUntil("the main looper", () -> true);
    }

    /** The activity that a notification's tap opens last. */
    private static Intent opens(Notification notification) {
        // A PendingIntent can hold a stack of intents; the last one is the activity that ends up
        // on top.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void aNotificationReachesOnlyItsGuard() throws Exception {
        // This push arrives before logIn and the next one targets guard 2, so neither may produce
        // a notification; only the push for guard 1 after login does.
        push("guard_id", "1", "type", "notification", "title", "Briefing", "body", "Before you log in");
        logIn();
        push("guard_id", "2", "type", "notification", "title", "Briefing", "body", "For Priya");
        assertEquals(0, notifications.size());
        push("guard_id", "1", "type", "notification", "title", "Briefing", "body", "Team briefing at 19:00");
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Team briefing at 19:00", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), opens(notification).getComponent().getClassName());
    }

    @Test
    public void aJobPushStoresTheJobAndAnUnassignedOneDropsIt() throws Exception {
        logIn();
        // Page 1 with page size 1 yields just the first pending job.
        LocationEvent job = app().mService.assignedLocationEventsPending(1, 1).execute().body().getAssignedLocationEvents().getData().get(0);
        LiveData<LocationEvent> stored = app().mLocationEventDao.get(job.getId());
        // Observing forever keeps the value updating while the test waits on it.
        stored.observeForever(event -> { });
        String id = String.valueOf(job.getId());

        // The job travels as JSON made with the service's own Gson, so it parses back with the
        // same field mapping.
        push("guard_id", "1", "type", "location_event", "location_event_id", id, "title", "New job", "body", "Alarm",
                "location_event", service.mGson.toJson(job));
        idleUntil("the stored job", () -> stored.getValue() != null);
        // The job notification is found by tag, the job's group key, and id 3.
        Intent intent = opens(notifications.getNotification(NotificationUtil.getGroupKeyForLocationEvent(job.getId()), 3));
        assertEquals(LocationEventActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping it must open the job screen with the job id in the location_event_id extra; 0 is
        // returned only if the extra is missing.
        assertEquals(job.getId(), intent.getLongExtra("location_event_id", 0));

        push("guard_id", "1", "type", "location_event_unassigned", "location_event_id", id, "title", "Job withdrawn", "body", "Job " + id + " was unassigned");
        idleUntil("the deleted job", () -> stored.getValue() == null);
        // Picked by title, because the job notification from the first push may still be shown.
        Notification notification = notifications.getAllNotifications().stream()
                .filter(n -> "Job withdrawn".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        // Opening the notification's intent must show a dialog titled with the push title and
        // holding the push body.
        start(MainActivity.class, opens(notification));
        assertEquals("Job " + id + " was unassigned", dialog("Job withdrawn").getContentView().getText().toString());
    }

    @Test
    public void aConversationMessageGoesToItsOpenConversationOrElseANotification() throws Exception {
        logIn();
        Conversation conversation = app().mService.conversations(1L).execute().body().getConversations().getData().get(0);
        // Message JSON template; %s takes the content, so the two messages differ only in their
        // text.
        String message = "{\"id\":98,\"author\":{\"id\":\"staff-1\",\"name\":\"Alex Morgan\"},\"content\":\"%s\",\"created_at\":\"2024-06-03 18:30:00\"}";

        push("type", "conversation_message", "conversation", service.mGson.toJson(conversation), "message", String.format(message, "Gate 3 is open"));
        // With no conversation screen open, the message becomes a messaging-style notification
        // tagged with the conversation's group key and id 2.
        Notification notification = notifications.getNotification(NotificationUtil.getGroupKeyForConversation(conversation.getId()), 2);
        NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification);
        assertEquals("Gate 3 is open", style.getMessages().get(0).getText().toString());
        assertEquals(ConversationActivity.class.getName(), opens(notification).getComponent().getClassName());

        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cleared just before, so the final zero count shows the second message
        // raised none.
        ConversationActivity activity = start(ConversationActivity.class, ConversationActivity.getIntentForConversation(app(), conversation));
        RecyclerView list = activity.findViewById(R.id.messages);
        idleUntil("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        push("type", "conversation_message", "conversation", service.mGson.toJson(conversation), "message", String.format(message, "Gate 4 too"));
        // With the conversation open, the new message must appear at adapter position 0 of the
        // message list instead.
        idleUntil("the new message", () -> list.findViewHolderForAdapterPosition(0) != null
                && "Gate 4 too".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.messageText)));
        assertEquals(0, notifications.size());
    }
}
