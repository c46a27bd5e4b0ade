/*
 * Serializable Gson model of an ad; isTypeBanner compares type case-sensitively with "banner" and
 * is false when type is absent.
 */
package com.norvira.apps.sdk.api.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ad implements Serializable {

	@SerializedName("type")
	private String type;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("click_url")
	private String clickUrl;

	public boolean isTypeBanner() {
		return "banner".equals(type);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

}
