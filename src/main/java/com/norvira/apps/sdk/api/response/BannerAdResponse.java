/*
 * Gson model of the banner ad endpoint, holding the single ad under the ad key.
 */
package com.norvira.apps.sdk.api.response;

import com.google.gson.annotations.SerializedName;
import com.norvira.apps.sdk.api.response.base.BaseResponse;
import com.norvira.apps.sdk.api.response.model.Ad;

public class BannerAdResponse extends BaseResponse {

	@SerializedName("ad")
	private Ad ad;

	public Ad getAd() {
		return ad;
	}

}
