package com.norvira.security.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConversationsFragmentTest extends AppTest {

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void listsConversationsPageByPageWithUnreadCountsAndOpensOne() throws Exception {
        logIn();
        MainActivity activity = start(MainActivity.class, new Intent());
        activity.findViewById(R.id.tab_messages).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = activity.findViewById(R.id.dialogs);
        idleUntil("the first page", () -> list.getChildCount() == 3);
        assertEquals("Shift handover 1", text(list.getChildAt(0), R.id.chatkit_dialogName) + " " + text(list.getChildAt(0), R.id.chatkit_dialogUnreadCount));
        assertEquals("Harbour Warehouse keys 3", text(list.getChildAt(1), R.id.chatkit_dialogName) + " " + text(list.getChildAt(1), R.id.chatkit_dialogUnreadCount));
        assertEquals("Rota for June ", text(list.getChildAt(2), R.id.chatkit_dialogName) + " " + text(list.getChildAt(2), R.id.chatkit_dialogUnreadCount));

        // reaching the bottom loads the next page
        list.fling(0, 10000);
        list.stopScroll();
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("Welcome", text(list.getChildAt(3), R.id.chatkit_dialogName));

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("conversation_id"));
    }
}
