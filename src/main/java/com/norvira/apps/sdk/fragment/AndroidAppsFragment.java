/*
 * Paged list of apps from the listing endpoint, built on PaginatedDataFragment. loadPage fetches
 * one page, hands its paging data to the base class and feeds each app into the adapter. Tapping
 * an app opens AndroidAppFragment for it, and the adapter answers installed and update questions
 * through AppUtils.
 */
package com.norvira.apps.sdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvira.apps.sdk.adapter.AndroidAppsAdapter;
import com.norvira.apps.sdk.adapter.base.LoadingBaseAdapter;
import com.norvira.apps.sdk.api.APIFactory;
import com.norvira.apps.sdk.api.response.AndroidAppsResponse;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.api.response.model.PaginatedData;
import com.norvira.apps.sdk.utils.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AndroidAppsFragment extends PaginatedDataFragment implements AndroidAppsAdapter.ClickListener {

	private AndroidAppsAdapter mAndroidAppsAdapter;

	/**
	 * Rebinds every row on return, since an app may have been installed or updated while the user
	 * was away.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(mAndroidAppsAdapter != null) {
			mAndroidAppsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAndroidAppsAdapter = new AndroidAppsAdapter(mActivity) {
			@Override
			public boolean isInstalled(AndroidApp androidApp) {
				return AppUtils.isAppInstalled(mActivity, androidApp.getPackageName());
			}

			@Override
			public boolean isNewVersionAvailable(AndroidApp androidApp) {
				return AppUtils.isNewVersionAvailable(mActivity, androidApp);
			}
		};
		mAndroidAppsAdapter.setClickListener(this);
	}

	@Override
	public LoadingBaseAdapter getAdapter() {
		return mAndroidAppsAdapter;
	}

	@Override
	public void loadPage(final long page) {
		APIFactory.get(mActivity).androidApps(page).enqueue(new Callback<AndroidAppsResponse>() {
			@Override
			public void onResponse(Call<AndroidAppsResponse> call, Response<AndroidAppsResponse> response) {
				// Loading ends before validation, so it stops for accepted and rejected responses
				// alike; when isResponseOk returns false, nothing more happens here.
				showLoading(false);
				AndroidAppsResponse body = response.body();
				if(!isResponseOk(call, response, body, this)) {
					return;
				}
				// Paging data is stored before reset() and before the page's apps are added. A
				// null page or data list adds nothing but still reaches showEmptyViewIfRequired.
				setPaginatedData(body.getAndroidApps());
				reset();
				PaginatedData<AndroidApp> androidApps = body.getAndroidApps();
				if(androidApps != null) {
					List<AndroidApp> androidAppsList = androidApps.getData();
					if(androidAppsList != null) {
						for(AndroidApp androidApp : androidAppsList){
							addObjectToAdapter(androidApp);
						}
					}
				}
				showEmptyViewIfRequired();
			}
			@Override
			public void onFailure(Call<AndroidAppsResponse> call, Throwable t) {
				// Delegates to the fragment's own onFailure, passing this callback along with the
				// call and error.
				AndroidAppsFragment.this.onFailure(call, t, this);
			}
		});
	}

	@Override
	public void onAndroidAppClick(final AndroidApp androidApp) {
		// Passes the tapped app through the detail fragment's arguments.
		mActivity.addFragment(AndroidAppFragment.newInstance(androidApp));
	}

}
