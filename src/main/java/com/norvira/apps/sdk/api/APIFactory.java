/*
 * Builds API instances. Each get call makes a fresh Retrofit around the caller's OkHttp client or
 * a new default one. It adds an interceptor that stamps every request with JSON, language, locale,
 * device and package headers, and uses Gson to convert responses. The base URL can be overridden
 * through the norvira.apps.api.url system property.
 */
package com.norvira.apps.sdk.api;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIFactory {

	private APIFactory() {

	}

	public static API get(final Context context) {
		return get(context, null);
	}

	/**
	 * okHttpClient may be null, in which case a default client is created; a given client is
	 * extended through newBuilder, so the caller's own instance gets no interceptor added.
	 */
	public static API get(final Context context, final OkHttpClient okHttpClient) {
		return retrofit(context, okHttpClient).create(API.class);
	}

	private static Retrofit retrofit(final Context context, final OkHttpClient okHttpClient) {

		Retrofit.Builder builder = new Retrofit.Builder();

		// use the provided okhttp client, or a default one
		OkHttpClient httpClient;
		if(okHttpClient == null) {
			httpClient = new OkHttpClient();
		}else{
			httpClient = okHttpClient;
		}

		// add interceptor to add various useful information to every network request
		Interceptor infoInterceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request.Builder request = chain.request().newBuilder();
				// header() replaces any value already set on the request, so these override caller
				// headers of the same names.
				request.header("Accept", "application/json");
				request.header("Accept-Language", acceptLanguage());
				request.header("Accept-Locale", acceptLocale());
				request.header("User-Agent", userAgent(context));
				request.header("X-Package", context.getPackageName());
				return chain.proceed(request.build());
			}
		};

		builder.client(httpClient.newBuilder().addInterceptor(infoInterceptor).build()); // add client to builder
		// The relative paths in API have no leading slash, so they are appended to this base path;
		// Retrofit requires the base URL to end with a slash.
		builder.baseUrl(System.getProperty("norvira.apps.api.url", "https://apps.example/api/"));
		builder.addConverterFactory(GsonConverterFactory.create());
		return builder.build();
	}

	/**
	 * For example, a default language of de gives "de;q=1, en;q=0.9", while en is sent alone as
	 * "en".
	 */
	private static String acceptLanguage() {
		String language = Locale.getDefault().getLanguage();
		if(!language.equals(Locale.ENGLISH.getLanguage())) {
			// we will allow locale request, but english as a fallback option
			language = language+";q=1, "+Locale.ENGLISH.getLanguage()+";q=0.9";
		}
		return language;
	}

	private static String acceptLocale() {
		return Locale.getDefault().toString();
	}

	private static String userAgent(final Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		String screenSize = String.format("%sdpi; %sx%s", displayMetrics.densityDpi, displayMetrics.widthPixels, displayMetrics.heightPixels);
		// Example shape: "AppsSDK/1.7.1 (MODEL; Android 9#INCREMENTAL#28; 420dpi; 1080x1920)". The
		// SDK version is a literal here and is not read from the build.
		return String.format("AppsSDK/%s (%s; Android %s#%s#%s; %s)", "1.7.1", Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL, Build.VERSION.SDK_INT, screenSize);
	}

}
