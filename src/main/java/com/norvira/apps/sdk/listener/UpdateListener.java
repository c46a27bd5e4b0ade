package com.norvira.apps.sdk.listener;

import com.norvira.apps.sdk.api.response.model.AndroidApp;

public interface UpdateListener {
	
	public void onUpdateAvailable(AndroidApp androidApp);
	
	public void onNoUpdateAvailable();
	
}
