/*
 * Serializable Gson model of one app release: numeric code, display name, change notes and APK
 * download address.
 */
package com.norvira.apps.sdk.api.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AndroidAppVersion implements Serializable {

	/**
	 * Numeric version code; stays 0 when the JSON omits it.
	 */
	@SerializedName("code")
	private long code;

	@SerializedName("name")
	private String name;

	@SerializedName("changes")
	private String changes;

	@SerializedName("apk_download_url")
	private String apkDownloadUrl;

	public long getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getChanges() {
		return changes;
	}

	public String getApkDownloadUrl() {
		return apkDownloadUrl;
	}

}
