/*
 * Serializable Gson model of one listed app, with its screenshots and latest version nested as
 * their own models and read through plain getters.
 */
package com.norvira.apps.sdk.api.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AndroidApp implements Serializable {

	@SerializedName("name")
	private String name;

	@SerializedName("package_name")
	private String packageName;

	@SerializedName("description")
	private String description;

	@SerializedName("icon_url")
	private String iconUrl;

	@SerializedName("website")
	private String website;

	/**
	 * Stays false when the JSON omits the key.
	 */
	@SerializedName("available_on_google_play")
	private boolean availableOnGooglePlay;

	/**
	 * Null, not an empty list, when the JSON has no screenshots key.
	 */
	@SerializedName("screenshots")
	private List<AndroidAppScreenshot> screenshots;

	/**
	 * Null when the JSON has no latest_version object.
	 */
	@SerializedName("latest_version")
	private AndroidAppVersion latestVersion;

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getWebsite() {
		return website;
	}

	public boolean isAvailableOnGooglePlay() {
		return availableOnGooglePlay;
	}

	public List<AndroidAppScreenshot> getScreenshots() {
		return screenshots;
	}

	public AndroidAppVersion getLatestVersion() {
		return latestVersion;
	}

}
