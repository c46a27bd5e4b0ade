/*
 * Gson body with a status and a message; isOk holds only for a status of exactly "ok", so a
 * missing status fails.
 */
package com.norvira.apps.sdk.api.response.base;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("message")
	private String message;

	public boolean isOk() {
		return "ok".equals(status);
	}

	public String getMessage() {
		return message;
	}

}
