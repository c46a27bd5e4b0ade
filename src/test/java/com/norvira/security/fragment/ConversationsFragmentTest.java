/*
 * Opens the messages tab and checks the conversation list it shows. The list first has three rows
 * with names and unread counts, and a fourth loads after a fling to the bottom. A refresh shows
 * the progress bar and goes back to three rows, and a tap opens a conversation by its string id.
 */
package com.norvira.security.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConversationsFragmentTest extends AppTest {

    @Test
    public void listsConversationsPageByPageWithUnreadCountsAndOpensOne() throws Exception {
        logIn();
        MainActivity activity = start(MainActivity.class, new Intent());
        activity.findViewById(R.id.tab_messages).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = activity.findViewById(R.id.dialogs);
        idleUntil("the first page", () -> list.getChildCount() == 3);
        // Each expected string is the name, a space, then the unread count text; "Rota for June "
        // ends in a space because that row's count text is empty.
        String[] rows = {"Shift handover 1", "Harbour Warehouse keys 3", "Rota for June "};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], text(list.getChildAt(i), R.id.chatkit_dialogName) + " " + text(list.getChildAt(i), R.id.chatkit_dialogUnreadCount));
        }

        // reaching the bottom loads the next page
        list.fling(0, 10000);
        list.stopScroll();
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("Welcome", text(list.getChildAt(3), R.id.chatkit_dialogName));

        // a refresh starts over, with the progress bar until the first page is back
        View progress = fragment(activity, ConversationsFragment.class).getView().findViewById(R.id.progressbar);
        fragment(activity, ConversationsFragment.class).onRefresh();
        // Checked right after onRefresh and before any idling, so it sees the progress bar the
        // refresh shows at once.
        assertEquals(View.VISIBLE, progress.getVisibility());
        idleUntil("the first page again", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, progress.getVisibility());

        list.getChildAt(0).performClick();
        assertEquals("1", started(ConversationActivity.class).getStringExtra("conversation_id"));
    }
}
