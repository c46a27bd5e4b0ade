// Stands in for the apps SDK's server (apps/sdk/api/API.java) within the stand-in server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.text;

final class AppsApi {

	private static final int APPS_PER_PAGE = 3;

	private final StandInServer s;
	private int nextAd;

	AppsApi(StandInServer server) {
		s = server;
		s.route("GET", "apps-api/v1/apps/android", r -> {
			List<JsonObject> apps = new ArrayList<>();
			for (JsonElement app : s.list("apps")) apps.add(appJson(app.getAsJsonObject()));
			JsonObject body = ok("Apps.");
			body.add("android_apps", s.page(r, apps, APPS_PER_PAGE));
			return body;
		});
		s.route("GET", "apps-api/v1/apps/android/package", this::appByPackage);
		s.route("GET", "apps-api/v1/ads/banner/single", r -> {
			JsonArray ads = s.list("ads");
			if (ads.size() == 0) throw new Fail(404, "not_found", "No ad to show.");
			JsonObject ad = ads.get(nextAd++ % ads.size()).getAsJsonObject(), json = new JsonObject();
			json.add("type", ad.get("type"));
			json.addProperty("image_url", s.imageUrl(text(ad, "image")));
			json.add("click_url", ad.get("click_url"));
			JsonObject body = ok("Ad.");
			body.add("ad", json);
			return body;
		});
		s.route("GET", "apks/([\\w.]+)-(\\d+)\\.apk", this::apk);
	}

	private JsonObject app(String packageName) {
		for (JsonElement app : s.list("apps")) {
			if (app.getAsJsonObject().get("package_name").getAsString().equals(packageName)) return app.getAsJsonObject();
		}
		throw new Fail(404, "not_found", "No app with the package " + packageName + ".");
	}

	private static JsonObject latest(JsonObject app) {
		JsonObject latest = null;
		for (JsonElement version : app.getAsJsonArray("versions")) {
			if (latest == null || version.getAsJsonObject().get("code").getAsLong() > latest.get("code").getAsLong()) latest = version.getAsJsonObject();
		}
		return latest;
	}

	private JsonObject versionJson(JsonObject app, JsonObject version) {
		JsonObject json = new JsonObject();
		json.add("code", version.get("code"));
		json.add("name", version.get("name"));
		json.add("changes", version.get("changes"));
		json.addProperty("apk_download_url", s.baseUrl() + "apks/" + text(app, "package_name") + "-" + version.get("code").getAsLong() + ".apk");
		return json;
	}

	private JsonObject appJson(JsonObject app) {
		JsonObject json = new JsonObject();
		for (String key : new String[]{"name", "package_name", "description", "website", "available_on_google_play"}) json.add(key, app.get(key));
		json.addProperty("icon_url", s.imageUrl(text(app, "icon")));
		JsonArray screenshots = new JsonArray();
		for (JsonElement name : app.getAsJsonArray("screenshots")) {
			JsonObject screenshot = new JsonObject();
			screenshot.addProperty("image_url", s.imageUrl(name.getAsString()));
			screenshot.addProperty("order", screenshots.size() + 1);
			screenshots.add(screenshot);
		}
		json.add("screenshots", screenshots);
		JsonObject latest = latest(app);
		json.add("latest_version", latest == null ? null : versionJson(app, latest));
		return json;
	}

	/** The app, with the versions between the installed one and the latest, newest first. */
	private Object appByPackage(Req r) {
		String packageName = r.param("package");
		if (packageName == null) throw new Fail(422, "invalid", "The package field is required.");
		JsonObject app = app(packageName), latest = latest(app);
		Long installed = r.number("installed_version_code");
		List<JsonObject> missed = new ArrayList<>();
		for (JsonElement version : app.getAsJsonArray("versions")) {
			long code = version.getAsJsonObject().get("code").getAsLong();
			if (installed != null && code > installed && code < latest.get("code").getAsLong()) missed.add(version.getAsJsonObject());
		}
		missed.sort((a, b) -> Long.compare(b.get("code").getAsLong(), a.get("code").getAsLong()));
		JsonArray missedJson = new JsonArray();
		for (JsonObject version : missed) missedJson.add(versionJson(app, version));
		JsonObject body = ok("App.");
		body.add("android_app", appJson(app));
		body.add("missed_android_app_versions", missedJson);
		return body;
	}

	/** An archive naming the package and version, built for a version the data holds. */
	private Object apk(Req r) throws IOException {
		JsonObject app = app(r.group(1)), version = null;
		for (JsonElement v : app.getAsJsonArray("versions")) {
			if (v.getAsJsonObject().get("code").getAsLong() == r.id(2)) version = v.getAsJsonObject();
		}
		if (version == null) throw new Fail(404, "not_found", "No such version.");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			// This manifest is plain-text XML, not the binary XML an installable APK holds, so
			// Android's package installer cannot parse this archive.
			zip.write(("<manifest package=\"" + r.group(1) + "\" versionCode=\"" + r.group(2) + "\" versionName=\"" + text(version, "name") + "\"/>\n").getBytes(StandardCharsets.UTF_8));
		}
		return new Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
	}

}
