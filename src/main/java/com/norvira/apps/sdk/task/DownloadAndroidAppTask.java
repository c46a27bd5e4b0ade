/*
 * Downloads the latest APK of an AndroidApp in the background into the file that FileManager gives
 * for it, reporting bytes as they arrive to a ProgressListener and the outcome to a
 * DownloadListener. The constructor builds an OkHttp client whose network interceptor wraps each
 * response body in a ProgressResponseBody, and the API uses that client. doInBackground returns
 * the File or the Exception it caught, and onPostExecute calls onSuccess or onFail to match.
 */
package com.norvira.apps.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.norvira.apps.sdk.api.API;
import com.norvira.apps.sdk.api.APIFactory;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.api.response.model.AndroidAppVersion;
import com.norvira.apps.sdk.api.util.ProgressListener;
import com.norvira.apps.sdk.api.util.ProgressResponseBody;
import com.norvira.apps.sdk.mananger.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

public class DownloadAndroidAppTask extends AsyncTask<Void, Void, Object> {
	
	private Context mContext;
	private AndroidApp mAndroidApp;
	private DownloadListener mDownloadListener;
	private ProgressListener mProgressListener;
	
	private API mAPI;
	
	public DownloadAndroidAppTask(Context context, AndroidApp androidApp, DownloadListener downloadListener, ProgressListener progressListener){
		
		mContext = context;
		mAndroidApp = androidApp;
		mDownloadListener = downloadListener;
		mProgressListener = progressListener;
		
		OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Response originalResponse = chain.proceed(chain.request());
				// The body is wrapped so that reading it during the copy below reports progress to
				// the listener.
				return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), mProgressListener)).build();
			}
		}).build();
		
		mAPI = APIFactory.get(mContext, client);
		
	}
	
	@Override
	protected Object doInBackground(Void... voids) {
		
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		File androidAppFile = null;
		
		try {
			
			AndroidAppVersion androidAppVersion = mAndroidApp.getLatestVersion();
			if (androidAppVersion == null) {
				// A missing latest version is turned into an exception, which ends up in onFail
				// like any other error.
				throw new NullPointerException("AndroidApp Latest Version is Null");
			}
			
			// The target file is created, if missing, before the request is sent.
			androidAppFile = FileManager.get().getAndroidAppFile(mAndroidApp);
			ResponseBody responseBody = mAPI.downloadFile(androidAppVersion.getApkDownloadUrl()).execute().body();
			inputStream = responseBody.byteStream();
			outputStream = new FileOutputStream(androidAppFile);
			// copyLarge streams the body in chunks and counts past 2 GB, so the whole APK is never
			// held in memory.
			IOUtils.copyLarge(inputStream, outputStream);
			
		} catch (Exception e) {
			return e;
		} finally {
			// closeQuietly skips nulls and ignores close errors, so this runs safely on both the
			// success and failure paths.
			IOUtils.closeQuietly(inputStream);
			IOUtils.closeQuietly(outputStream);
		}
		
		// Reached only when no exception was thrown, so the file returned is the one fully
		// written.
		return androidAppFile;
		
	}
	
	@Override
	protected void onPostExecute(Object object) {
		
		if(mDownloadListener != null) {
			
			if(object instanceof File){
				mDownloadListener.onSuccess((File) object);
			}else if(object instanceof Exception){
				mDownloadListener.onFail((Exception) object);
			}
			
		}

	}
	
	public interface DownloadListener {
		
		void onSuccess(File file);
		
		void onFail(Exception exception);
		
	}
	
}
