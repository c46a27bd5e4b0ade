/*
 * Serializable Gson model of one screenshot: its image URL and a numeric order value, which is
 * left at 0 when absent.
 */
package com.norvira.apps.sdk.api.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AndroidAppScreenshot implements Serializable {

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("order")
	private long order;

	public String getImageUrl() {
		return imageUrl;
	}

	public long getOrder() {
		return order;
	}

}
