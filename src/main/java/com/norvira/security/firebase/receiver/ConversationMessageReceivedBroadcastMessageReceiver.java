/*
 * Handles the conversation-message broadcast by appending the message to an in-memory
 * per-conversation cache. It then rebuilds a messaging-style notification listing every cached
 * message for that conversation. The notification uses the conversation's group key as tag and a
 * fixed id, so each new message replaces the previous notification rather than adding one. Tapping
 * it opens the conversation with MainActivity beneath it in a synthetic back stack.
 */
package com.norvira.security.firebase.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.norvira.security.SecurityApplication;
import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.activity.MainActivity;
import com.norvira.security.api.model.Conversation;
import com.norvira.security.api.model.ConversationMessage;
import com.norvira.security.cache.ConversationMessageMemoryCache;
import com.norvira.security.util.NotificationUtil;

import java.util.List;

public class ConversationMessageReceivedBroadcastMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// get conversation / message from intent
		Conversation conversation = (Conversation) intent.getSerializableExtra(ConversationActivity.KEY_CONVERSATION);
		// Both extras are read as Serializable objects under ConversationActivity's keys and cast
		// directly.
		ConversationMessage conversationMessage = (ConversationMessage) intent.getSerializableExtra(ConversationActivity.KEY_CONVERSATION_MESSAGE);

		// get pending intent for notification
		PendingIntent pendingIntent = TaskStackBuilder.create(context)
				.addParentStack(MainActivity.class)
				.addNextIntent(new Intent(context, MainActivity.class))
				.addNextIntent(ConversationActivity.getIntentForConversation(context, conversation))
				.getPendingIntent(NotificationUtil.getUniqueId(), PendingIntent.FLAG_UPDATE_CURRENT);

		// add new conversation message to memory cache
		ConversationMessageMemoryCache.addConversationMessage(conversation.getId(), conversationMessage);

		// get entire list of conversation messages
		List<ConversationMessage> conversationMessages = ConversationMessageMemoryCache.getConversationMessages(conversation.getId());

		// build messaging style
		NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(conversationMessage.getAuthor().getName())
				.setConversationTitle(conversation.getSubject());

		// add each message
		for(ConversationMessage message : conversationMessages){
			// The cached list already holds the new message because it was added before reading,
			// so the notification shows the whole history in cache order, each stamped with its
			// creation time in milliseconds.
			NotificationCompat.MessagingStyle.Message notificationMessage = new NotificationCompat.MessagingStyle.Message(message.getContent(), message.getCreatedAt().getTime(), message.getAuthor().getName());
			messagingStyle.addMessage(notificationMessage);
		}

		// build notification
		NotificationCompat.Builder builder = SecurityApplication.getNotificationBuilder(context)
				.setStyle(messagingStyle)
				.setContentIntent(pendingIntent);

		// show grouped notification for conversation
		SecurityApplication.getNotificationManager(context).notify(NotificationUtil.getGroupKeyForConversation(conversation.getId()), NotificationUtil.NOTIFICATION_ID_CONVERSATION_MESSAGES, builder.build());

	}

}
