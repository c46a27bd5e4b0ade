/*
 * Retrofit endpoint declarations for the apps service: paging the app listing, looking up one app
 * by package, fetching a banner ad, and streaming a file. Paths are relative to the base URL that
 * APIFactory sets.
 */
package com.norvira.apps.sdk.api;

import com.norvira.apps.sdk.api.response.AndroidAppResponse;
import com.norvira.apps.sdk.api.response.AndroidAppsResponse;
import com.norvira.apps.sdk.api.response.BannerAdResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface API {

	/**
	 * Streaming keeps the body unbuffered so a large file can be read as it arrives, and Url makes
	 * fileUrl replace the base URL entirely.
	 */
	@Streaming
	@GET
	Call<ResponseBody> downloadFile(@Url String fileUrl);

	@GET("v1/apps/android")
	Call<AndroidAppsResponse> androidApps(
			@Query("page") long page
	);

	@GET("v1/apps/android/package")
	Call<AndroidAppResponse> androidAppByPackage(
			@Query("package") String packageName,
			@Query("installed_version_code") Integer installedVersionCode
	);

	@GET("v1/ads/banner/single")
	Call<BannerAdResponse> singleBannerAd();

}
