/*
 * Forwards each refreshed Firebase instance token to the server through the application singleton
 * whenever Firebase reports a refresh.
 */
package com.norvira.security.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.norvira.security.SecurityApplication;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
		SecurityApplication.get().sendFirebaseTokenToServer();
	}

}
