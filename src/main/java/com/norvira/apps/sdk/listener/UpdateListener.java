package com.norvira.apps.sdk.listener;

import com.norvira.apps.sdk.api.response.model.AndroidApp;

public interface UpdateListener {
	
	public void onUpdateAvailable(AndroidApp androidApp);
	
	public void onNoUpdateAvailable();

	// the check itself failed: no answer, an unsuccessful one or one that is not ok
	public void onUpdateCheckFailed(Exception exception);
	
}
