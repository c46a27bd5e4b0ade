/*
 * Gson model of one page of the app listing; the apps and their paging counters sit under the
 * android_apps key and are null if it is missing.
 */
package com.norvira.apps.sdk.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.apps.sdk.api.response.base.BaseResponse;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.api.response.model.PaginatedData;

public class AndroidAppsResponse extends BaseResponse {

	@SerializedName("android_apps")
	private PaginatedData<AndroidApp> androidApps;

	public PaginatedData<AndroidApp> getAndroidApps() {
		return androidApps;
	}
}
