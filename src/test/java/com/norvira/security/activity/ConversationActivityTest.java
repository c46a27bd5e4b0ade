/*
 * Exercises the conversation screen against the server. open logs in, opens the guard's first
 * listed conversation and waits for the first page of ten messages, and the helpers read rows by
 * adapter position, where position 0 is the newest message. The tests send, copy, reload and page
 * back, and check failed sends that are deleted or retried, comparing what the list shows with
 * what the server reports through the app's Service.
 */
package com.norvira.security.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.StandInEnvironment;
import com.norvira.security.api.model.Conversation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConversationActivityTest extends AppTest {

    /**
     * Set by open, which every test calls first.
     */
    private ConversationActivity activity;
    private RecyclerView list;

    /** Opens the guard's latest conversation, "Shift handover", and waits for its newest page. */
    private void open() throws IOException {
        logIn();
        Conversation conversation = app().mService.conversations(1L).execute().body().getConversations().getData().get(0);
        activity = start(ConversationActivity.class, ConversationActivity.getIntentForConversation(app(), conversation));
        list = activity.findViewById(R.id.messages);
        // The adapter may exist before the messages arrive, so the wait is on the item count and
        // not on the adapter alone.
        idleUntil("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
    }

    private View row(int position) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout, so the holder appears once the paused looper has run
        // it.
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.chatkit_messageInput)).setText(text);
        activity.findViewById(R.id.chatkit_messageSendButton).performClick();
    }

    private String newestOnServer() throws IOException {
        // Item 0 of the messages the server returns for conversation 1 is the one the tests
        // compare with the newest row.
        return app().mService.conversationMessages("1", null).execute().body().getMessages().getData().get(0).getContent();
    }

    private void failed() {
        // A message that did not go shows the failure text in its time field instead of a time.
        idleUntil("the failed message", () -> activity.getString(R.string.sending_message_failed).equals(text(0, R.id.messageTime)));
    }

    private void choose(DialogAction action) {
        // Tapping the failed row at position 0 opens the options dialog; in these tests NEGATIVE
        // deletes the message and POSITIVE sends it again.
        row(0).performClick();
        dialog(activity.getString(R.string.failed_message_options)).getActionButton(action).performClick();
    }

    @Test
    public void showsPagesMarksReadRepliesCopiesAndReloads() throws Exception {
        open();
        assertEquals("Shift handover", activity.getTitle().toString());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Understood.", text(0, R.id.messageText));
        // Opening the conversation has marked it read on the server.
        assertEquals(0, app().mService.conversations(1L).execute().body().getConversations().getData().get(0).getUnreadMessages());

        send("On my way");
        assertEquals("On my way", text(0, R.id.messageText));
        idleUntil("the reply sent", () -> !activity.getString(R.string.sending_message).equals(text(0, R.id.messageTime)));
        assertEquals("On my way", newestOnServer());

        // Row 1 is now the earlier "Understood.", since the reply sits at position 0.
        row(1).performLongClick();
        assertEquals("Understood.", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        // a reply from elsewhere shows after a reload, which starts again from the newest page
        app().mService.conversationReply("1", "Sent from the desk").execute();
        shadowOf(activity).clickMenuItem(R.id.action_reload_conversation);
        idleUntil("the reload", () -> list.getAdapter().getItemCount() > 0 && "Sent from the desk".equals(text(0, R.id.messageText)));
        assertEquals("On my way", text(1, R.id.messageText));

        // the older page comes once the top of the list shows
        row(9);
        // The older page adds four messages to the ten of the reloaded newest page, so the list
        // reaches 14 and its last row is the oldest.
        idleUntil("the older page", () -> list.getAdapter().getItemCount() == 14);
        assertEquals("Evening Sam, handover notes for tonight follow.", text(13, R.id.messageText));
    }

    @Test
    public void aFailedSendIsShownAndCanBeDeletedOrRetried() throws Exception {
        open();
        // the server refuses a blank reply
        send("   ");
        failed();
        choose(DialogAction.NEGATIVE);
        idleUntil("the deleted message", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("Understood.", text(0, R.id.messageText));

        // no server: the reply fails, then goes once the server answers again
        int port = URI.create(StandInEnvironment.sServer.baseUrl()).getPort();
        // The port is kept so the restarted server answers at the base URL the app already uses.
        StandInEnvironment.sServer.stop();
        send("Back in five");
        failed();
        StandInEnvironment.sServer = StandInServer.start(port);
        // The restarted server starts again from its data, so the session is stored afresh before
        // the retry.
        logIn();
        choose(DialogAction.POSITIVE);
        idleUntil("the retried reply", () -> !activity.getString(R.string.sending_message).equals(text(0, R.id.messageTime)));
        assertEquals("Back in five", newestOnServer());
    }
}
