/*
 * Asks the API in the background for the app with the given package and its installed version,
 * then calls one of the three UpdateListener methods on the main thread. doInBackground returns a
 * single Object (the AndroidApp when a newer version exists, null when not, or the caught
 * Exception), and onPostExecute chooses the callback by that object's type.
 */
package com.norvira.apps.sdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.norvira.apps.sdk.api.APIFactory;
import com.norvira.apps.sdk.api.response.AndroidAppResponse;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.listener.UpdateListener;
import com.norvira.apps.sdk.utils.AppUtils;

import retrofit2.Response;

public class CheckForAndroidAppUpdateTask extends AsyncTask<Void, Void, Object> {
	
	private Context mContext;
	private String mPackageName;
	private UpdateListener mUpdateListener;
	
	public CheckForAndroidAppUpdateTask(Context context, String packageName, UpdateListener listener){
		mContext = context;
		mPackageName = packageName;
		mUpdateListener = listener;
	}

	@Override
	protected Object doInBackground(Void... voids) {
		
		try {
			
			// execute runs the request synchronously, which this background thread allows.
			Response<AndroidAppResponse> response = APIFactory.get(mContext).androidAppByPackage(mPackageName, AppUtils.getAppVersion(mContext, mPackageName)).execute();
			if (!response.isSuccessful()) {
				throw new Exception(response.raw().toString());
			}
			
			AndroidAppResponse androidAppResponse = response.body();
			if (!androidAppResponse.isOk()) {
				throw new Exception(androidAppResponse.getMessage());
			}
			
			AndroidApp androidApp = androidAppResponse.getAndroidApp();
			if(AppUtils.isNewVersionAvailable(mContext, androidApp)){
				
				// a new update is available, return the android app that has the update
				return androidApp;
				
			}else{
				
				// no new update is available, return null
				return null;
				
			}
			
		} catch (Exception e) {
			
			// an error occurred, return the exception we caught
			return e;
			
		}
		
	}
	
	@Override
	protected void onPostExecute(Object object) {
		
		// With no listener the result is dropped.
		if(mUpdateListener != null) {
			
			if (object instanceof AndroidApp) {
				mUpdateListener.onUpdateAvailable((AndroidApp) object);
			} else if (object instanceof Exception) {
				mUpdateListener.onUpdateCheckFailed((Exception) object);
			} else {
				// A null result, meaning no newer version, lands here.
				mUpdateListener.onNoUpdateAvailable();
			}
			
		}

	}
	
}
