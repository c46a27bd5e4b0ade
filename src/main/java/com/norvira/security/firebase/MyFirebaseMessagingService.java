/*
 * Receives Firebase data messages, drops them when no one is logged in and they name a guard, or
 * when they name a guard other than the stored one, then dispatches on the "type" key.
 * Location-event payloads are parsed with the injected Gson and synced through the repository.
 * Unassigned events are deleted by id through the DAO before reusing the plain notification path
 * with a dialog intent. Conversation messages are not shown here but sent on as a
 * permission-guarded ordered broadcast. The injected fields are set in onCreate, which Android
 * runs before any message is delivered.
 */
package com.norvira.security.firebase;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.norvira.security.SecurityApplication;
import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.activity.LocationEventActivity;
import com.norvira.security.activity.MainActivity;
import com.norvira.security.api.model.Conversation;
import com.norvira.security.api.model.ConversationMessage;
import com.norvira.security.api.model.Guard;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.config.Preferences;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.util.NotificationUtil;

import dagger.android.AndroidInjection;

import java.util.Map;

import javax.inject.Inject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Parses the JSON strings embedded in message data into model objects.
	 */
	@Inject public Gson mGson;

	/**
	 * Used only to delete a location event by id when it is no longer assigned.
	 */
	@Inject public LocationEventDao mLocationEventDao;
	/**
	 * Stores a location event that arrives inside a location_event message.
	 */
	@Inject public LocationEventRepository mLocationEventRepository;

	@Override
	public void onCreate() {
		super.onCreate();
		// Injection runs after super.onCreate and fills the three public fields; the handlers
		// below use them unguarded.
		AndroidInjection.inject(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		Map<String,String> data = remoteMessage.getData();
		// A message without a data map carries nothing to handle.
		if(data == null){
			return;
		}

		// The guard check applies only when guard_id is present; messages without it reach any
		// user, logged in or not, subject to later checks.
		if(data.containsKey("guard_id")){

			// not logged in, ignore
			if(!SecurityApplication.isLoggedIn()){
				return;
			}

			// not logged in as specific guard?
			String guardId = data.get("guard_id");
			// Compared as strings because the payload carries text, e.g. a stored guard id 42
			// becomes "42" and matches only guard_id "42".
			if(!String.valueOf(Preferences.AUTH_GUARD.typedValue(Guard.class).getId()).equals(guardId)){
				return;
			}

		}

		// invalid notification
		if(!data.containsKey("type")){
			return;
		}

		switch(data.get("type")){

			case "notification":
				showNotification(data, false);
				break;

			case "location_event":
				showLocationEvent(data);
				break;

			case "location_event_unassigned":
				showLocationEventUnassigned(data);
				break;

			case "conversation_message":
				showConversationMessage(data);
				break;

			// Unknown types are ignored silently.
			default:
				break;

		}

	}

	/**
	 * Shows a title/body notification and returns early if either key is missing; the flag picks a
	 * MainActivity intent that shows the text as a dialog instead of just opening the screen. The
	 * notify tag comes from getUniqueId, unlike location events, which reuse a per-event tag.
	 */
	private void showNotification(Map<String,String> data, boolean fromLocationEventUnassigned){

		// invalid notification?
		if(!data.containsKey("title") || !data.containsKey("body")){
			return;
		}

		// get title / body
		String title = data.get("title");
		String body = data.get("body");

		// show dialog if from location event unassigned, open activity if not from location event unassigned
		Intent intent;
		if(fromLocationEventUnassigned){
			intent = MainActivity.getIntentForDialogMessage(this, title, body);
		}else{
			intent = new Intent(this, MainActivity.class);
		}
		// CLEAR_TOP reuses an existing MainActivity and drops activities above it; a request code
		// from getUniqueId keeps this PendingIntent from updating another one with different
		// extras.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// create pending intent
		PendingIntent pendingIntent = PendingIntent.getActivity(this, NotificationUtil.getUniqueId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// build notification
		NotificationCompat.Builder builder = SecurityApplication.getNotificationBuilder(this)
				.setContentTitle(title)
				.setContentText(body)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setContentIntent(pendingIntent);

		// show notification
		SecurityApplication.getNotificationManager(this).notify(String.valueOf(NotificationUtil.getUniqueId()), NotificationUtil.NOTIFICATION_ID, builder.build());

	}

	/**
	 * Needs an id, a title and a body; the embedded location_event JSON is optional. The
	 * notification is posted with the event's group key as tag and a fixed id, so a later message
	 * for the same event replaces the earlier one.
	 */
	private void showLocationEvent(Map<String,String> data){

		// invalid location event?
		if(!data.containsKey("location_event_id") || !data.containsKey("title") || !data.containsKey("body")){
			return;
		}

		// get notification title / body
		String title = data.get("title");
		String body = data.get("body");

		// get location event id
		long locationEventId = Long.parseLong(data.get("location_event_id"));

		// sync location event
		LocationEvent locationEvent = mGson.fromJson(data.get("location_event"), LocationEvent.class);
		// Gson returns null for a missing location_event string, so syncing is skipped and only
		// the notification is shown.
		if(locationEvent != null){
			mLocationEventRepository.syncLocationEvent(locationEvent);
		}

		// get pending intent for notification
		PendingIntent pendingIntent = TaskStackBuilder.create(MyFirebaseMessagingService.this)
				.addParentStack(MainActivity.class)
				.addNextIntent(new Intent(this, MainActivity.class))
				.addNextIntent(LocationEventActivity.getIntentForLocationEvent(this, locationEventId))
				.getPendingIntent(NotificationUtil.getUniqueId(), PendingIntent.FLAG_UPDATE_CURRENT);

		// build notification
		NotificationCompat.Builder builder = SecurityApplication.getNotificationBuilder(this)
				.setContentTitle(title)
				.setContentText(body)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setContentIntent(pendingIntent);

		// show grouped notification for location event
		SecurityApplication.getNotificationManager(this).notify(NotificationUtil.getGroupKeyForLocationEvent(locationEventId), NotificationUtil.NOTIFICATION_ID_LOCATION_EVENTS, builder.build());

	}

	/**
	 * Removes the event locally first, then shows its title and body as a dialog-style
	 * notification; without title or body the event is still deleted.
	 */
	private void showLocationEventUnassigned(Map<String,String> data){

		// invalid location event?
		if(!data.containsKey("location_event_id")){
			return;
		}

		// get location event id from notification
		long locationEventId = Long.parseLong(data.get("location_event_id"));

		// delete location event from database
		mLocationEventDao.deleteById(locationEventId);

		// show notification
		showNotification(data, true);

	}

	/**
	 * Conversation messages also require a login even when no guard_id was sent.
	 */
	private void showConversationMessage(Map<String,String> data){

		// not logged in, ignore
		if(!SecurityApplication.isLoggedIn()){
			return;
		}

		// invalid conversation message?
		if(!data.containsKey("conversation") || !data.containsKey("message")){
			return;
		}

		// parse json to objects
		Conversation conversation = mGson.fromJson(data.get("conversation"), Conversation.class);
		// Both objects are parsed before anything is broadcast; the receiver reads them back from
		// the intent.
		ConversationMessage conversationMessage = mGson.fromJson(data.get("message"), ConversationMessage.class);

		// create new intent
		Intent intent = ConversationActivity.getBroadcastIntentForConversationMessageReceived(conversation, conversationMessage);
		// An ordered broadcast lets receivers that hold the permission handle it one after another
		// in priority order.
		sendOrderedBroadcast(intent, ConversationActivity.PERMISSION_CONVERSATION_MESSAGE_RECEIVED);

	}

}
