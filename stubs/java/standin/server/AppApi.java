// Stands in for the app's server (api/Service.java, api/AuthRefreshService.java) within the stand-in server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Part;
import standin.server.StandInServer.Req;

import static standin.server.StandInServer.find;
import static standin.server.StandInServer.flag;
import static standin.server.StandInServer.now;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.text;

final class AppApi {

	private static final int CONVERSATIONS_PER_PAGE = 3;
	private static final int MESSAGES_PER_PAGE = 10;

	private final StandInServer s;
	private final SecureRandom random = new SecureRandom();
	/** token → { guard id, expiry in epoch millis } */
	private final Map<String, long[]> tokens = new HashMap<>();

	AppApi(StandInServer server) {
		s = server;
		s.route("POST", "api/auth/login", this::login);
		s.route("GET", "api/auth/refresh", this::refresh);
		s.route("POST", "api/auth/forgotpassword", this::forgotPassword);
		s.route("GET", "api/profile", r -> guardReply(guard(r), "Profile."));
		s.route("GET", "api/assigned-location-events(?:/(pending|completed))?", this::jobs);
		s.route("GET", "api/assigned-location-events/(\\d+)", r -> jobReply(job(r), "Job."));
		s.route("POST", "api/assigned-location-events/(\\d+)/mark-(acknowledged|arrived)", this::markPresence);
		s.route("POST", "api/assigned-location-events/(\\d+)/mark-completed", this::markCompleted);
		s.route("POST", "api/assigned-location-events/(\\d+)/update-(notes|result)", this::updateText);
		s.route("POST", "api/assigned-location-events/(\\d+)/update-state", this::updateState);
		s.route("POST", "api/assigned-location-events/(\\d+)/photos/add", this::addPhotos);
		s.route("POST", "api/assigned-location-events/(\\d+)/photos/(\\d+)/delete", this::deletePhoto);
		s.route("POST", "api/locations/search", this::searchLocations);
		s.route("GET", "api/locations/(\\d+)/zones", this::zones);
		s.route("GET", "api/location-event-types", r -> {
			guard(r);
			JsonObject body = ok("Job types.");
			body.add("location_event_types", s.list("location_event_types"));
			return body;
		});
		s.route("POST", "api/location-events/create", this::createJob);
		s.route("POST", "api/fcm/iid", this::pushToken);
		s.route("GET", "api/conversations", this::conversations);
		s.route("GET", "api/conversations/(\\d+)/messages", this::messages);
		s.route("POST", "api/conversations/(\\d+)/reply", this::reply);
		s.route("POST", "api/conversations/(\\d+)/mark-read", r -> {
			JsonObject conversation = conversation(r);
			markRead(conversation, authorId(guard(r)));
			return ok("Conversation marked as read.");
		});
	}

	// ---- auth

	private Object login(Req r) {
		String email = r.param("email"), password = r.param("password");
		if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
			throw new Fail(422, "invalid", "The email and password fields are required.");
		}
		JsonObject guard = guardByEmail(email);
		if (guard == null || !password.equals(text(guard, "password"))) {
			throw new Fail(422, "invalid", "These credentials do not match our records.");
		}
		return issueToken(guard, "Logged in.");
	}

	/** A known token, even an expired one, is traded for a new one. */
	private Object refresh(Req r) {
		long[] old = tokens.remove(String.valueOf(r.bearerToken()));
		if (old == null) throw new Fail(401, "unauthenticated", "Unknown token.");
		return issueToken(s.find("guards", old[0]), "Token refreshed.");
	}

	private JsonObject issueToken(JsonObject guard, String message) {
		String token = new BigInteger(160, random).toString(16);
		long seconds = Long.parseLong(System.getProperty("standin.tokenSeconds", "3600"));
		tokens.put(token, new long[]{guard.get("id").getAsLong(), System.currentTimeMillis() + seconds * 1000});
		JsonObject body = guardReply(guard, message);
		body.addProperty("token", token);
		return body;
	}

	private Object forgotPassword(Req r) {
		String email = r.param("email");
		if (email == null || guardByEmail(email) == null) {
			throw new Fail(422, "invalid", "We can't find a guard with that email address.");
		}
		return ok("We have emailed a password reset link to " + email + ".");
	}

	private JsonObject guard(Req r) {
		long[] token = tokens.get(String.valueOf(r.bearerToken()));
		if (token == null) throw new Fail(401, "unauthenticated", "Unauthenticated.");
		if (token[1] < System.currentTimeMillis()) throw new Fail(401, "unauthenticated", "Token expired.");
		return s.find("guards", token[0]);
	}

	private JsonObject guardByEmail(String email) {
		for (JsonElement guard : s.list("guards")) {
			if (email.equalsIgnoreCase(text(guard.getAsJsonObject(), "email"))) return guard.getAsJsonObject();
		}
		return null;
	}

	private JsonObject guardReply(JsonObject guard, String message) {
		JsonObject json = new JsonObject();
		json.add("id", guard.get("id"));
		json.add("name", guard.get("name"));
		json.add("email", guard.get("email"));
		json.addProperty("gravatar_url", s.imageUrl(text(guard, "image")));
		JsonObject body = ok(message);
		body.add("guard", json);
		return body;
	}

	// ---- jobs

	private Object jobs(Req r) {
		long guardId = guard(r).get("id").getAsLong();
		String filter = r.group(1);
		List<JsonObject> jobs = new ArrayList<>();
		for (JsonElement element : s.list("jobs")) {
			JsonObject job = element.getAsJsonObject();
			if (job.get("guard_id").getAsLong() != guardId) continue;
			if ("pending".equals(filter) && !isPending(job) || "completed".equals(filter) && !flag(job, "is_completed")) continue;
			jobs.add(job);
		}
		jobs.sort(Comparator.comparingLong((JsonObject job) -> job.get("id").getAsLong()).reversed());
		List<JsonObject> json = new ArrayList<>();
		for (JsonObject job : jobs) json.add(jobJson(job));
		Long limit = r.number("limit");
		JsonObject body = ok("Assigned jobs.");
		body.add("assigned_location_events", s.page(r, json, limit == null ? 30 : Math.max(1, Math.min(100, limit))));
		return body;
	}

	private static boolean isPending(JsonObject job) {
		return !flag(job, "is_completed") && !flag(job, "is_cancelled");
	}

	/** The job of the path's first id, if it is assigned to the token's guard. */
	private JsonObject job(Req r) {
		JsonObject job = s.find("jobs", r.id(1));
		if (job == null || job.get("guard_id").getAsLong() != guard(r).get("id").getAsLong()) {
			throw new Fail(404, "not_found", "This job is not assigned to you.");
		}
		return job;
	}

	private JsonObject jobReply(JsonObject job, String message) {
		JsonObject body = ok(message);
		body.add("assigned_location_event", jobJson(job));
		body.add("location_event_states", s.list("location_event_states"));
		body.add("quick_results", s.list("quick_results"));
		return body;
	}

	private JsonObject jobJson(JsonObject job) {
		JsonObject location = s.find("locations", job.get("location_id").getAsLong());
		JsonObject json = new JsonObject();
		json.add("id", job.get("id"));
		json.add("notes", job.get("notes"));
		json.add("result", job.get("result"));
		json.add("location", locationJson(location));
		json.add("location_event_state", s.find("location_event_states", job.get("location_event_state_id").getAsLong()));
		json.add("location_event_type", s.find("location_event_types", job.get("location_event_type_id").getAsLong()));
		json.add("location_zone", job.has("location_zone_id") ? find(location.getAsJsonArray("zones"), job.get("location_zone_id").getAsLong()) : null);
		json.add("files", s.mediaJson(job.getAsJsonArray("file_ids")));
		json.add("photos", s.mediaJson(job.getAsJsonArray("photo_ids")));
		json.addProperty("is_pending", isPending(job));
		json.addProperty("is_completed", flag(job, "is_completed"));
		json.addProperty("is_cancelled", flag(job, "is_cancelled"));
		json.add("created_at", job.get("created_at"));
		json.add("updated_at", job.has("updated_at") ? job.get("updated_at") : job.get("created_at"));
		JsonObject guardMeta = new JsonObject();
		guardMeta.addProperty("acknowledged", job.has("acknowledged"));
		guardMeta.addProperty("arrived", job.has("arrived"));
		json.add("guard_meta", guardMeta);
		return json;
	}

	private JsonObject locationJson(JsonObject location) {
		JsonObject json = new JsonObject();
		for (String key : new String[]{"id", "patriot_id", "name", "address", "notes", "keys_held"}) json.add(key, location.get(key));
		JsonArray clients = new JsonArray();
		for (JsonElement id : location.getAsJsonArray("client_ids")) clients.add(s.find("clients", id.getAsLong()));
		json.add("clients", clients);
		json.add("files", s.mediaJson(location.getAsJsonArray("file_ids")));
		return json;
	}

	private static void touch(JsonObject job) {
		job.addProperty("updated_at", now());
	}

	/** Stores when and where the guard acknowledged or arrived. */
	private Object markPresence(Req r) {
		JsonObject job = job(r);
		JsonObject mark = new JsonObject();
		mark.addProperty("at", now());
		for (String key : new String[]{"lat", "lng", "location_accuracy"}) mark.addProperty(key, r.param(key) == null ? null : Double.valueOf(r.param(key)));
		job.add(r.group(2), mark);
		touch(job);
		return jobReply(job, "Job marked " + r.group(2) + ".");
	}

	private Object markCompleted(Req r) {
		JsonObject job = job(r);
		if (r.param("result") != null) job.addProperty("result", r.param("result"));
		job.addProperty("is_completed", true);
		touch(job);
		return jobReply(job, "Job marked completed.");
	}

	private Object updateText(Req r) {
		JsonObject job = job(r);
		String field = r.group(2);
		job.addProperty(field, r.param(field));
		touch(job);
		return jobReply(job, "Job " + field + " updated.");
	}

	private Object updateState(Req r) {
		JsonObject job = job(r);
		Long stateId = r.number("location_event_state_id");
		if (stateId == null || s.find("location_event_states", stateId) == null) throw new Fail(422, "invalid", "Unknown job state.");
		job.addProperty("location_event_state_id", stateId);
		touch(job);
		return jobReply(job, "Job state updated.");
	}

	private Object addPhotos(Req r) {
		JsonObject job = job(r);
		JsonArray photoIds = job.has("photo_ids") ? job.getAsJsonArray("photo_ids") : new JsonArray();
		int added = 0;
		for (Part part : r.parts) {
			if (part.fileName == null || part.bytes.length == 0) continue;
			String type = part.contentType == null || part.contentType.endsWith("/*") ? URLConnection.guessContentTypeFromName(part.fileName) : part.contentType;
			photoIds.add(s.addMedia(part.fileName, type == null ? "image/jpeg" : type, part.bytes));
			added++;
		}
		if (added == 0) throw new Fail(422, "invalid", "No photo was sent.");
		job.add("photo_ids", photoIds);
		touch(job);
		return jobReply(job, added + " photo(s) added.");
	}

	private Object deletePhoto(Req r) {
		JsonObject job = job(r);
		JsonArray photoIds = job.getAsJsonArray("photo_ids");
		long mediaId = r.id(2);
		for (int i = 0; photoIds != null && i < photoIds.size(); i++) {
			if (photoIds.get(i).getAsLong() == mediaId) {
				photoIds.remove(i);
				s.deleteMedia(mediaId);
				touch(job);
				return jobReply(job, "Photo deleted.");
			}
		}
		throw new Fail(404, "not_found", "This job has no such photo.");
	}

	// ---- locations and new jobs

	private Object searchLocations(Req r) {
		guard(r);
		String query = r.param("query") == null ? "" : r.param("query").toLowerCase();
		JsonArray locations = new JsonArray();
		for (JsonElement element : s.list("locations")) {
			JsonObject location = element.getAsJsonObject();
			String haystack = (text(location, "name") + " " + text(location, "address") + " " + text(location, "patriot_id")).toLowerCase();
			if (haystack.contains(query)) locations.add(locationJson(location));
		}
		JsonObject body = ok(locations.size() + " location(s) found.");
		body.add("locations", locations);
		return body;
	}

	private Object zones(Req r) {
		guard(r);
		JsonObject location = s.find("locations", r.id(1));
		if (location == null) throw new Fail(404, "not_found", "No such location.");
		JsonObject body = ok("Location zones.");
		body.add("location_zones", location.getAsJsonArray("zones"));
		return body;
	}

	private Object createJob(Req r) {
		JsonObject guard = guard(r);
		Long typeId = r.number("location_event_type_id"), locationId = r.number("location_id"), zoneId = r.number("location_zone_id");
		JsonObject location = locationId == null ? null : s.find("locations", locationId);
		if (typeId == null || s.find("location_event_types", typeId) == null) throw new Fail(422, "invalid", "Unknown job type.");
		if (location == null) throw new Fail(422, "invalid", "Unknown location.");
		if (zoneId != null && find(location.getAsJsonArray("zones"), zoneId) == null) throw new Fail(422, "invalid", "The zone is not in this location.");
		long id = 0;
		for (JsonElement job : s.list("jobs")) id = Math.max(id, job.getAsJsonObject().get("id").getAsLong());
		JsonObject job = new JsonObject();
		job.addProperty("id", id + 1);
		job.add("guard_id", guard.get("id"));
		job.addProperty("location_id", locationId);
		if (zoneId != null) job.addProperty("location_zone_id", zoneId);
		job.addProperty("location_event_type_id", typeId);
		job.add("location_event_state_id", s.list("location_event_states").get(0).getAsJsonObject().get("id"));
		job.addProperty("created_at", now());
		s.list("jobs").add(job);
		JsonObject body = ok("Job created.");
		body.add("location_event", jobJson(job));
		return body;
	}

	private Object pushToken(Req r) {
		JsonObject guard = guard(r);
		String token = r.param("token");
		if (token == null || token.isEmpty()) throw new Fail(422, "invalid", "The token field is required.");
		guard.addProperty("fcm_token", token);
		return ok("Push token saved.");
	}

	// ---- conversations

	private static String authorId(JsonObject guard) {
		return "guard-" + guard.get("id").getAsLong();
	}

	private JsonObject authorJson(String id) {
		JsonObject author = null;
		if (id.startsWith("guard-")) {
			author = s.find("guards", Long.parseLong(id.substring(6)));
		} else {
			for (JsonElement staff : s.list("staff")) {
				if (id.equals(text(staff.getAsJsonObject(), "id"))) author = staff.getAsJsonObject();
			}
		}
		JsonObject json = new JsonObject();
		json.addProperty("id", id);
		json.add("name", author == null ? null : author.get("name"));
		json.addProperty("gravatar_url", author == null ? null : s.imageUrl(text(author, "image")));
		return json;
	}

	private JsonObject messageJson(JsonObject message) {
		JsonObject json = new JsonObject();
		json.add("id", message.get("id"));
		json.add("author", authorJson(text(message, "author")));
		json.add("content", message.get("content"));
		json.add("created_at", message.get("created_at"));
		return json;
	}

	private static boolean isParticipant(JsonObject conversation, String authorId) {
		for (JsonElement id : conversation.getAsJsonArray("participants")) {
			if (id.getAsString().equals(authorId)) return true;
		}
		return false;
	}

	private JsonObject conversation(Req r) {
		JsonObject conversation = s.find("conversations", r.id(1));
		if (conversation == null || !isParticipant(conversation, authorId(guard(r)))) throw new Fail(404, "not_found", "No such conversation.");
		return conversation;
	}

	private static long lastMessageId(JsonObject conversation) {
		JsonArray messages = conversation.getAsJsonArray("messages");
		return messages.size() == 0 ? 0 : messages.get(messages.size() - 1).getAsJsonObject().get("id").getAsLong();
	}

	private static String lastMessageAt(JsonObject conversation) {
		JsonArray messages = conversation.getAsJsonArray("messages");
		return messages.size() == 0 ? "" : text(messages.get(messages.size() - 1).getAsJsonObject(), "created_at");
	}

	private static void markRead(JsonObject conversation, String authorId) {
		if (!conversation.has("read")) conversation.add("read", new JsonObject());
		conversation.getAsJsonObject("read").addProperty(authorId, lastMessageId(conversation));
	}

	private JsonObject conversationJson(JsonObject conversation, String me) {
		JsonArray messages = conversation.getAsJsonArray("messages");
		JsonObject read = conversation.getAsJsonObject("read");
		long readUpTo = read != null && read.has(me) ? read.get(me).getAsLong() : 0;
		int unread = 0;
		for (JsonElement message : messages) {
			JsonObject m = message.getAsJsonObject();
			if (m.get("id").getAsLong() > readUpTo && !me.equals(text(m, "author"))) unread++;
		}
		JsonArray participants = new JsonArray();
		for (JsonElement id : conversation.getAsJsonArray("participants")) participants.add(authorJson(id.getAsString()));
		JsonObject json = new JsonObject();
		json.add("id", conversation.get("id"));
		json.add("author", authorJson(text(conversation, "author")));
		json.add("subject", conversation.get("subject"));
		json.add("participants", participants);
		json.add("last_message", messages.size() == 0 ? null : messageJson(messages.get(messages.size() - 1).getAsJsonObject()));
		json.addProperty("unread_messages", unread);
		return json;
	}

	/** The guard's conversations, the latest message first. */
	private Object conversations(Req r) {
		String me = authorId(guard(r));
		List<JsonObject> mine = new ArrayList<>();
		for (JsonElement conversation : s.list("conversations")) {
			if (isParticipant(conversation.getAsJsonObject(), me)) mine.add(conversation.getAsJsonObject());
		}
		mine.sort(Comparator.comparing(AppApi::lastMessageAt).reversed());
		List<JsonObject> json = new ArrayList<>();
		for (JsonObject conversation : mine) json.add(conversationJson(conversation, me));
		JsonObject body = ok("Conversations.");
		body.add("conversations", s.page(r, json, CONVERSATIONS_PER_PAGE));
		return body;
	}

	/**
	 * Newest first, a page at a time. next_cursor "before:ID" reaches older messages than ID, previous_cursor "after:ID"
	 * newer ones; no cursor starts at the newest.
	 */
	private Object messages(Req r) {
		JsonObject conversation = conversation(r);
		String me = authorId(guard(r));
		String cursor = r.param("cursor");
		if (cursor != null && !cursor.matches("(before|after):\\d+")) throw new Fail(422, "invalid", "Unknown cursor.");
		boolean after = cursor != null && cursor.startsWith("after:");
		long edge = cursor == null ? Long.MAX_VALUE : Long.parseLong(cursor.substring(cursor.indexOf(':') + 1));
		List<JsonObject> messages = new ArrayList<>();
		for (JsonElement message : conversation.getAsJsonArray("messages")) messages.add(message.getAsJsonObject());
		messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("id").getAsLong()));
		List<JsonObject> page = new ArrayList<>();
		if (after) {
			for (JsonObject m : messages) {
				if (m.get("id").getAsLong() > edge && page.size() < MESSAGES_PER_PAGE) page.add(0, m);
			}
		} else {
			for (int i = messages.size() - 1; i >= 0; i--) {
				if (messages.get(i).get("id").getAsLong() < edge && page.size() < MESSAGES_PER_PAGE) page.add(messages.get(i));
			}
		}
		long newest = page.isEmpty() ? edge : page.get(0).get("id").getAsLong();
		long oldest = page.isEmpty() ? edge : page.get(page.size() - 1).get("id").getAsLong();
		boolean hasNext = !messages.isEmpty() && messages.get(0).get("id").getAsLong() < oldest;
		boolean hasPrevious = !messages.isEmpty() && lastMessageId(conversation) > newest;
		JsonArray data = new JsonArray();
		for (JsonObject m : page) data.add(messageJson(m));
		JsonObject paginated = new JsonObject();
		paginated.add("data", data);
		paginated.addProperty("has_previous", hasPrevious);
		paginated.addProperty("previous_cursor", hasPrevious ? "after:" + newest : null);
		paginated.addProperty("has_next", hasNext);
		paginated.addProperty("next_cursor", hasNext ? "before:" + oldest : null);
		JsonObject body = ok("Messages.");
		body.addProperty("my_id", me);
		body.add("conversation", conversationJson(conversation, me));
		body.add("messages", paginated);
		return body;
	}

	private Object reply(Req r) {
		JsonObject conversation = conversation(r);
		String content = r.param("content");
		if (content == null || content.trim().isEmpty()) throw new Fail(422, "invalid", "The content field is required.");
		long id = 0;
		for (JsonElement c : s.list("conversations")) id = Math.max(id, lastMessageId(c.getAsJsonObject()));
		JsonObject message = new JsonObject();
		message.addProperty("id", id + 1);
		message.addProperty("author", authorId(guard(r)));
		message.addProperty("content", content);
		message.addProperty("created_at", now());
		conversation.getAsJsonArray("messages").add(message);
		markRead(conversation, authorId(guard(r)));
		JsonObject body = ok("Reply sent.");
		body.add("conversation_message", messageJson(message));
		return body;
	}

}
