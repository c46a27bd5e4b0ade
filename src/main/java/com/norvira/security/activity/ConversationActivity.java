/*
 * Shows one conversation as a chat list and lets the user send replies to it. The conversation id
 * and subject arrive as intent extras; onCreate clears that conversation's message cache and calls
 * reload, which resets the cursor and fetches the first page. The first successful response
 * supplies the user's own id and builds the list adapter once, after which scrolling fetches
 * further pages through mNextCursor. Sent messages appear at once and are then swapped for the
 * server's copy or flagged as failed. While the screen is resumed, a broadcast receiver adds
 * messages pushed for this conversation and marks it read.
 */
package com.norvira.security.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.Conversation;
import com.norvira.security.api.model.ConversationMessage;
import com.norvira.security.api.model.CursorPaginatedData;
import com.norvira.security.api.response.ApiResponse;
import com.norvira.security.api.response.ConversationMessagesResponse;
import com.norvira.security.api.response.ConversationReplyResponse;
import com.norvira.security.cache.ConversationMessageMemoryCache;
import com.norvira.security.chat.model.Dialog;
import com.norvira.security.chat.model.Message;
import com.norvira.security.chat.view.CustomIncomingTextMessageViewHolder;
import com.norvira.security.chat.view.CustomOutcomingTextMessageViewHolder;
import com.norvira.security.dialog.FailedMessageOptionsDialog;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationActivity extends SecurityActivity {

    /**
     * Wraps the conversation in a Dialog so both entry points build the extras the same way.
     */
    public static Intent getIntentForConversation(Context context, Conversation conversation) {
        return getIntentForDialog(context, new Dialog(conversation));
    }

    /**
     * Stores the dialog's id and name under the two keys that onCreate reads back as the
     * conversation id and subject.
     */
    public static Intent getIntentForDialog(Context context, Dialog dialog) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CONVERSATION_ID, dialog.getId());
        intent.putExtra(KEY_CONVERSATION_SUBJECT, dialog.getDialogName());
        return intent;
    }

    private static final String KEY_CONVERSATION_ID = "conversation_id";
    private static final String KEY_CONVERSATION_SUBJECT = "conversation_subject";

    @Inject
    public Service mService;

    @Inject
    public Picasso mPicasso;

    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    private MessagesList mMessagesList;
    private MessageInput mMessageInput;

    /**
     * mMyId is the user's own sender id taken from the server response; the adapter uses it to
     * tell outgoing from incoming messages.
     */
    private String mMyId;
    private String mConversationId;
    private String mConversationSubject;

    /**
     * Pagination state: mIsLoading blocks overlapping requests, mHasMore stops paging after the
     * last page, and mNextCursor is the cursor for the next page, null meaning the first page.
     */
    private boolean mIsLoading = false;
    private boolean mHasMore = true;
    private String mNextCursor = null;

    /**
     * Stays null until the first successful load, so every method that touches it either checks
     * for null or runs only after that load.
     */
    private MessagesListAdapter<Message> mMessagesListAdapter;

    private static final String ACTION_CONVERSATION_MESSAGE_RECEIVED = "com.norvira.security.ACTION_CONVERSATION_MESSAGE_RECEIVED";
    // a signature permission of the manifest's, so only this app sends and receives the broadcast
    public static final String PERMISSION_CONVERSATION_MESSAGE_RECEIVED = "com.norvira.security.permission.CONVERSATION_MESSAGE_RECEIVED";
    public static final String KEY_CONVERSATION = "conversation";
    public static final String KEY_CONVERSATION_MESSAGE = "conversation_message";

    /**
     * Builds the intent the receiver below reads; both objects go in as Serializable extras and
     * are read back with getSerializableExtra.
     */
    public static Intent getBroadcastIntentForConversationMessageReceived(Conversation conversation, ConversationMessage conversationMessage) {
        Intent intent = new Intent(ACTION_CONVERSATION_MESSAGE_RECEIVED);
        intent.putExtra(KEY_CONVERSATION, conversation);
        intent.putExtra(KEY_CONVERSATION_MESSAGE, conversationMessage);
        return intent;
    }

    // when a conversation message is received, update our list
    private BroadcastReceiver mBroadcastMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a conversation are ignored.
            Conversation conversation = (Conversation) intent.getSerializableExtra(KEY_CONVERSATION);
            if(conversation == null){
                return;
            }
            // Ids are compared as strings, because mConversationId came in as a string extra.
            // abortBroadcast only has an effect when the intent is sent as an ordered broadcast;
            // together with the priority of 1 set in onResume, it keeps receivers of lower
            // priority from also handling a message this screen already shows.
            if(!String.valueOf(conversation.getId()).equals(mConversationId)){
                return;
            }
            // stop other receivers from receiving this intent
            abortBroadcast();
            ConversationMessage conversationMessage = (ConversationMessage) intent.getSerializableExtra(KEY_CONVERSATION_MESSAGE);
            addNewMessage(conversationMessage);
            markRead();
        }
    };

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume, so the receiver is active
        // only while the screen is in the foreground.
        unregisterReceiver(mBroadcastMessageReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(ACTION_CONVERSATION_MESSAGE_RECEIVED);
        // Priority 1 makes this receiver run before receivers left at the default priority of 0
        // when the broadcast is ordered.
        intentFilter.setPriority(1);
        registerReceiver(mBroadcastMessageReceiver, intentFilter, PERMISSION_CONVERSATION_MESSAGE_RECEIVED, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        // inject dependencies with dagger
        AndroidInjection.inject(this);

        // The id extra must parse as a long, because the cache clear that follows passes it
        // through Long.valueOf.
        mConversationId = getIntent().getStringExtra(KEY_CONVERSATION_ID);
        mConversationSubject = getIntent().getStringExtra(KEY_CONVERSATION_SUBJECT);

        // clear conversation cache
        ConversationMessageMemoryCache.clear(Long.valueOf(mConversationId));

        // find views
        mToolbar = findViewById(R.id.toolbar);
        mProgressBar = findViewById(R.id.progressbar);
        mMessagesList = findViewById(R.id.messages);
        mMessageInput = findViewById(R.id.input);

        // set toolbar as action bar
        setSupportActionBar(mToolbar);

        // show back button in toolbar
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // set conversation subject in title
        setTitle(mConversationSubject);

        // load messages
        reload();

    }

    /**
     * Runs its body only once: later calls return early, so mMyId and the listeners are fixed by
     * the first response that reaches it.
     */
    private void initMessageList(String myId) {

        if(mMessagesListAdapter != null){
            return;
        }

        mMyId = myId;

        MessageHolders messageHolders = new MessageHolders()
                .setIncomingTextConfig(
                        CustomIncomingTextMessageViewHolder.class,
                        R.layout.item_custom_incoming_text_message)
                .setOutcomingTextConfig(
                        CustomOutcomingTextMessageViewHolder.class,
                        R.layout.item_outcoming_text_message);

        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload) {
                mPicasso.load(url).into(imageView);
            }
        };

        mMessagesListAdapter = new MessagesListAdapter<>(mMyId, messageHolders, imageLoader);
        mMessagesListAdapter.setLoadMoreListener(new MessagesListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Scrolling can call this many times; the guard allows only one request at a time
                // and none once the server has reported no further pages.
                if (!mIsLoading && mHasMore) {
                    loadMore(false);
                }
            }
        });
        mMessagesList.setAdapter(mMessagesListAdapter);

        mMessagesListAdapter.setOnMessageClickListener(new MessagesListAdapter.OnMessageClickListener<Message>() {
            @Override
            public void onMessageClick(Message message) {
                // Only messages whose send failed open the options dialog; clicks on any other
                // message do nothing.
                if(message.isFailed()){
                    new FailedMessageOptionsDialog().show(ConversationActivity.this, new FailedMessageOptionsDialog.Callback() {
                        @Override
                        public void onRetry() {
                            // Retrying sends the same Message object again, and sendMessage resets
                            // its failed flag before the request.
                            sendMessage(message);
                        }

                        @Override
                        public void onDeleteMessage() {
                            mMessagesListAdapter.delete(message);
                        }
                    });
                }
            }
        });

        mMessagesListAdapter.setOnMessageLongClickListener(new MessagesListAdapter.OnMessageLongClickListener<Message>() {
            @Override
            public void onMessageLongClick(Message message) {
                // A long press copies the message text; if the clipboard service is unavailable,
                // nothing is copied and no toast is shown.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if(clipboardManager != null){
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Message", message.getText()));
                    Toast.makeText(mContext, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // setup message input
        mMessageInput.setInputListener(new MessageInput.InputListener() {
            @Override
            public boolean onSubmit(CharSequence input) {
                // The message is shown right away under the user's own id and then sent;
                // sendMessage swaps it for the server's copy or marks it failed.
                Message message = new Message(input.toString(), mMyId);
                mMessagesListAdapter.addToStart(message, true);
                sendMessage(message);
                return true;
            }
        });

    }

    /**
     * A null page leaves the state unchanged. For example, a page with hasNext false sets mHasMore
     * to false, and the load-more listener stops requesting.
     */
    private void updatePagination(CursorPaginatedData cursorPaginatedData) {
        if(cursorPaginatedData != null){
            mHasMore = cursorPaginatedData.isHasNext();
            mNextCursor = cursorPaginatedData.getNextCursor();
        }
    }

    /**
     * Does nothing without a conversation id. It resets the cursor so the first page is fetched
     * again, clears the list, and asks loadMore to mark the conversation read once the page
     * arrives.
     */
    private void reload(){

        if(mConversationId == null){
            return;
        }

        // a load still running would add its messages to the reloaded ones
        if(mIsLoading){
            return;
        }

        // A null cursor asks for the first page.
        mHasMore = true;
        mNextCursor = null;

        // clear existing messages
        if(mMessagesListAdapter != null){
            mMessagesListAdapter.clear();
        }

        // load messages
        loadMore(true);

    }

    /**
     * Requests the page at mNextCursor. showLoading(true) sets mIsLoading, which keeps the scroll
     * listener from starting a second request until this one ends. The markAsRead flag is true
     * only when called from reload.
     */
    private void loadMore(boolean markAsRead){

        // show progress bar
        showLoading(true);

        // load conversation messages
        mService.conversationMessages(mConversationId, mNextCursor).enqueue(new Callback<ConversationMessagesResponse>() {
            @Override
            public void onResponse(@NonNull Call<ConversationMessagesResponse> call, @NonNull Response<ConversationMessagesResponse> response) {

                // hide loading
                showLoading(false);

                // An HTTP error shows the raw response text, and an ok-false body shows the
                // server's message; neither path changes the pagination state.
                if(!response.isSuccessful()){
                    showErrorMessage(response.raw().toString());
                    return;
                }

                ConversationMessagesResponse body = response.body();
                if(!body.isOk()){
                    showErrorMessage(body.getMessage());
                    return;
                }

                // init message list
                initMessageList(body.getMyId());

                // update pagination
                CursorPaginatedData<ConversationMessage> cursorPaginatedData = body.getMessages();
                // The pagination state is updated before the messages are added, so the next
                // scroll request uses the new cursor.
                updatePagination(cursorPaginatedData);

                // update adapter
                if(cursorPaginatedData != null){
                    List<ConversationMessage> conversationMessages = cursorPaginatedData.getData();
                    List<Message> messages = new ArrayList<>();
                    for (ConversationMessage conversationMessage : conversationMessages) {
                        messages.add(new Message(conversationMessage));
                    }
                    // Each converted page goes after the messages already in the adapter, while
                    // new and sent messages are added at the start.
                    mMessagesListAdapter.addToEnd(messages, false);
                }

                // hide loading
                showLoading(false);

                // Only the first page after a reload marks the conversation read; later pages do
                // not.
                if(markAsRead){
                    markRead();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ConversationMessagesResponse> call, @NonNull Throwable t) {
                // hide loading
                showLoading(false);
                // show error message
                showErrorMessage(t.getMessage());
            }
        });
    }

    /**
     * Does nothing before the adapter exists. It marks the message as sending with its failed flag
     * cleared, which also lets a failed message be retried.
     */
    private void sendMessage(final Message message){

        if(mMessagesListAdapter == null){
            return;
        }

        // update message to show sending
        mMessagesListAdapter.update(message.setFailed(false).setSending(true));

        // send message
        mService.conversationReply(mConversationId, message.getText()).enqueue(new Callback<ConversationReplyResponse>() {
            @Override
            public void onResponse(@NonNull Call<ConversationReplyResponse> call, @NonNull Response<ConversationReplyResponse> response) {

                // HTTP errors and ok-false replies both go to the same failure path with a null
                // throwable, which that path does not read.
                if(!response.isSuccessful()){
                    onFailure(call, null);
                    return;
                }

                ConversationReplyResponse replyResponse = response.body();
                if(!replyResponse.isOk()){
                    onFailure(call, null);
                    return;
                }

                ConversationMessage conversationMessage = replyResponse.getConversationMessage();
                if(conversationMessage != null){
                    // The local message is replaced by the server's version at the start of the
                    // list. If the reply carries no message, the local copy stays in the list as
                    // it is.
                    mMessagesListAdapter.delete(message); // delete original message sent by user
                    mMessagesListAdapter.addToStart(new Message(conversationMessage), true);
                }

                markRead();

            }

            @Override
            public void onFailure(@NonNull Call<ConversationReplyResponse> call, @Nullable Throwable t) {
                // show retry indicator
                message.setSending(false).setFailed(true);
                // The failed flag makes a click on this message open the retry/delete dialog.
                mMessagesListAdapter.update(message);
            }
        });

    }

    /**
     * A request whose result is ignored: success and failure both do nothing, so a failed
     * mark-read shows no error.
     */
    private void markRead(){
        mService.conversationMarkRead(mConversationId, null).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                // no op
            }
        });
    }

    /**
     * A message that arrives before the first page has loaded is dropped here, because the adapter
     * does not exist yet.
     */
    private void addNewMessage(ConversationMessage conversationMessage){
        if(mMessagesListAdapter != null){
            Message message = new Message(conversationMessage);
            mMessagesListAdapter.addToStart(message, true);
        }
    }

    /**
     * Also sets mIsLoading, which the paging guard and reload both check.
     */
    private void showLoading(boolean loading){
        mIsLoading = loading;
        boolean listEmpty  = mMessagesListAdapter == null || mMessagesListAdapter.isEmpty();
        // The spinner appears only while loading into an empty list: loading with no adapter shows
        // it, while loading more pages under 20 messages keeps it hidden.
        mProgressBar.setVisibility(loading && listEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_conversation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reload menu item goes through reload, so it is ignored while a load is still
        // running.
        switch (item.getItemId()){
            case R.id.action_reload_conversation:
                reload();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
