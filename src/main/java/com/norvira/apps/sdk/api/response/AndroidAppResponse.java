/*
 * Gson model of the single-app lookup. It holds the app plus a list of missed versions, which
 * AndroidAppFragment shows as previous changes; either field stays null when the JSON lacks it.
 */
package com.norvira.apps.sdk.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.apps.sdk.api.response.base.BaseResponse;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.api.response.model.AndroidAppVersion;

import java.util.List;

public class AndroidAppResponse extends BaseResponse {

	@SerializedName("android_app")
	private AndroidApp androidApp;

	@SerializedName("missed_android_app_versions")
	private List<AndroidAppVersion> missedAndroidAppVersions;

	public AndroidApp getAndroidApp() {
		return androidApp;
	}

	public List<AndroidAppVersion> getMissedAndroidAppVersions() {
		return missedAndroidAppVersions;
	}

}
