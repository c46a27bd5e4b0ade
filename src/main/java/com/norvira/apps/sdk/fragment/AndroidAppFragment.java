/*
 * Detail screen for one app, shown as RecyclerView rows with pull-to-refresh. It first renders the
 * app passed in its arguments. onRefresh then asks the API for that package's current record and
 * the versions missed since the installed version code, and init rebuilds the rows from the
 * result. Row clicks launch the app, install it, browse screenshots, open the store or website, or
 * share. Install asks for storage permission, downloads the APK behind a progress dialog and then
 * opens the system installer.
 */
package com.norvira.apps.sdk.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.activity.AppsActivity;
import com.norvira.apps.sdk.adapter.AndroidAppAdapter;
import com.norvira.apps.sdk.api.APIFactory;
import com.norvira.apps.sdk.api.response.AndroidAppResponse;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.api.response.model.AndroidAppScreenshot;
import com.norvira.apps.sdk.api.response.model.AndroidAppVersion;
import com.norvira.apps.sdk.api.util.ProgressListener;
import com.norvira.apps.sdk.task.DownloadAndroidAppTask;
import com.norvira.apps.sdk.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AndroidAppFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	private static final String KEY_ANDROID_APP = "android_app";

	private ProgressBar mProgressBar;
	private RecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Starts as the app from the arguments and is replaced on each successful refresh; the install
	 * download and every later refresh use it.
	 */
	private AndroidApp mAndroidApp;
	private AndroidAppAdapter mAndroidAppAdapter;

	/**
	 * The app is stored in the arguments as Serializable so it survives the system recreating the
	 * fragment.
	 */
	public static AndroidAppFragment newInstance(final AndroidApp androidApp) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_ANDROID_APP, androidApp);
		AndroidAppFragment fragment = new AndroidAppFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Rebinds on return, because installed and update state can change while the user is in the
	 * installer.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(mAndroidAppAdapter != null){
			mAndroidAppAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment came from newInstance, so any other
		// construction fails here.
		mAndroidApp = (AndroidApp) getArguments().getSerializable(KEY_ANDROID_APP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.apps_sdk_fragment_android_app, parent, false);

		// setup empty view
		setEmptyView(v.findViewById(android.R.id.empty));

		// setup progress bar
		mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);

		// setup recycler view
		mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
		mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);

		mAndroidAppAdapter = new AndroidAppAdapter(mActivity) {
			@Override
			public boolean isInstalled(AndroidApp androidApp) {
				return AppUtils.isAppInstalled(mActivity, androidApp.getPackageName());
			}
			@Override
			public boolean isNewVersionAvailable(AndroidApp androidApp) {
				return AppUtils.isNewVersionAvailable(mActivity, androidApp);
			}
		};
		mAndroidAppAdapter.setClickListener(new AndroidAppAdapter.ClickListener() {

			@Override
			public void onAndroidAppLaunchClick(AndroidApp androidApp) {
				AppUtils.launchApp(mActivity, androidApp.getPackageName());
			}

			@Override
			public void onAndroidAppInstallClick(final AndroidApp androidApp) {

				// request the "write external storage" permission and then download and install the APK for this app
				Dexter.withActivity(mActivity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
					@Override
					public void onPermissionGranted(PermissionGrantedResponse response) {

						MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
						builder.content(R.string.apps_sdk_info_downloading_android_app, androidApp.getName());
						// Determinate bar with a maximum of 100, matching the percentage computed
						// in the progress listener below.
						builder.progress(false, 100);
						// Neither the user nor the dialog's buttons can close it, so only onFail
						// or onSuccess does.
						builder.autoDismiss(false);
						builder.cancelable(false);
						builder.canceledOnTouchOutside(false);
						final MaterialDialog materialDialog = builder.build();
						mActivity.showDialog(materialDialog);

						// download APK and install
						new DownloadAndroidAppTask(mActivity, mAndroidApp, new DownloadAndroidAppTask.DownloadListener() {

							@Override
							public void onFail(Exception exception) {
								mActivity.dismissDialog(materialDialog);
								mActivity.displayErrorMessage(exception.getMessage());
							}

							@Override
							public void onSuccess(File apkFile) {
								mActivity.dismissDialog(materialDialog);

								// start intent to prompt user to install the new apk
								StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().penaltyLog().build());
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Without this you cannot open the installer from the application
								mActivity.startActivity(intent);
							}

						}, new ProgressListener() {
							@Override
							public void update(long bytesRead, long contentLength, boolean done) {
								try{
									// The percentage is computed in long arithmetic before the int
									// cast: 512000 of 2048000 bytes gives 51200000/2048000 = 25.
									// Any exception, including division by zero when contentLength
									// is 0, is swallowed, and the bar keeps its last value.
									materialDialog.setProgress((int) ((bytesRead*100)/contentLength));
								}catch (final Exception ignored) {
								}
							}
						}).execute();

					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response) {
						mActivity.displayErrorMessage(mActivity.getString(R.string.apps_sdk_info_permission_denied_write_external_storage));
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
						// Goes straight to the system permission prompt without showing a
						// rationale first.
						token.continuePermissionRequest();
					}
				}).check();

			}

			@Override
			public void onAndroidAppScreenshotClick(AndroidApp androidApp, AndroidAppScreenshot androidAppScreenshot, int position) {
				// Every screenshot URL is passed in list order, and position tells the viewer
				// which one to open first.
				ArrayList<String> images = new ArrayList<>();
				for(AndroidAppScreenshot screenshot : androidApp.getScreenshots()){
					 images.add(screenshot.getImageUrl());
				}
				mActivity.startActivity(AppsActivity.intentForScreenshotViewer(mActivity, images, position));
			}

			@Override
			public void onAndroidAppGooglePlayClick(AndroidApp androidApp) {
				AppUtils.launchGooglePlayStore(mActivity, androidApp.getPackageName());
			}

			@Override
			public void onAndroidAppWebsiteClick(AndroidApp androidApp) {
				// Any failure to open the site, such as no app handling the URL, is ignored.
				try{
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(androidApp.getWebsite())));
				}catch (final Exception ignored) {}
			}

			@Override
			public void onAndroidAppShareClick(AndroidApp androidApp) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, androidApp.getWebsite());
				mActivity.startActivity(Intent.createChooser(intent, "Share App"));
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecyclerView.setAdapter(mAndroidAppAdapter);

		// show loading and fetch this apps data from the api
		showLoading(true);
		// With no missed versions, init renders the data from the arguments at once, so the list
		// is filled before the first fetch replaces it.
		init(mAndroidApp, null);
		showLoading(false);
		// The adapter already holds rows, so the progress bar stays hidden during this first
		// refresh.
		onRefresh();

		return v;
	}

	@Override
	public void onRefresh() {
		showLoading(true);
		// The installed version code goes with the package name so the response can carry the
		// missed versions shown as previous changes.
		APIFactory.get(mActivity).androidAppByPackage(mAndroidApp.getPackageName(), AppUtils.getAppVersion(mActivity, mAndroidApp.getPackageName())).enqueue(new Callback<AndroidAppResponse>() {
			@Override
			public void onResponse(Call<AndroidAppResponse> call, Response<AndroidAppResponse> response) {
				// Non-2xx responses are routed into this callback's own onFailure, with the raw
				// response's text as the message.
				if(!response.isSuccessful()) {
					onFailure(call, new Exception(response.raw().toString()));
					return;
				}
				AndroidAppResponse body = response.body();
				// isOk and getMessage come from BaseResponse and cover errors the server reports
				// inside a successful HTTP response.
				if(!body.isOk()) {
					onFailure(call, new Exception(body.getMessage()));
					return;
				}
				AndroidApp androidApp = body.getAndroidApp();
				List<AndroidAppVersion> missedVersions = body.getMissedAndroidAppVersions();

				// A missing app counts as a failure, so the rows already on screen are kept.
				if(androidApp == null) {
					onFailure(call, new Exception("AndroidApp in Response is Null"));
					return;
				}

				showLoading(false);
				init(androidApp, missedVersions);
			}
			@Override
			public void onFailure(Call<AndroidAppResponse> call, Throwable t) {
				showLoading(false);
				mActivity.displayErrorMessage(t.getMessage());
			}
		});
	}

	/**
	 * Rebuilds all rows in a fixed order: header, install button, screenshots, latest changes,
	 * previous changes, description, footer; each optional row appears only when its data is
	 * non-empty. For example, an app with latest changes and a description but no screenshots or
	 * missed versions yields header, install button, latest changes, description, footer.
	 */
	private void init(AndroidApp androidApp, List<AndroidAppVersion> missedVersions) {
		// Stored first so the header, install and footer rows, and later install clicks and
		// refreshes, refer to this app.
		this.mAndroidApp = androidApp;
		// Clearing makes a refresh replace the rows instead of appending a second set.
		mAndroidAppAdapter.clear();
		mAndroidAppAdapter.add(mAndroidApp);
		mAndroidAppAdapter.add(new AndroidAppAdapter.AndroidAppInstallButton(mAndroidApp));
		List<AndroidAppScreenshot> screenshots = androidApp.getScreenshots();
		if(screenshots != null && !screenshots.isEmpty()) {
			mAndroidAppAdapter.add(new AndroidAppAdapter.AndroidAppScreenshots(androidApp));
		}
		AndroidAppVersion androidAppVersion = mAndroidApp.getLatestVersion();
		if(androidAppVersion != null) {
			String latestChanges = androidAppVersion.getChanges();
			if(!TextUtils.isEmpty(latestChanges)) {
				mAndroidAppAdapter.add(new AndroidAppAdapter.TitledContent(mActivity.getString(R.string.apps_sdk_title_latest_changes, androidAppVersion.getName()), latestChanges));
			}
		}
		// Display All Previous Changes
		if(missedVersions != null && missedVersions.size() > 0) {
			List<String> previousVersionChanges = new ArrayList<>();
			for(AndroidAppVersion version : missedVersions) {
				// Each missed version becomes an HTML block: name 2.1 with changes "Fixed crash"
				// gives "<b>v2.1</b><br/>Fixed crash". The blocks are then joined with a blank
				// line between them.
				previousVersionChanges.add(String.format("<b>v%s</b>", version.getName()) + "<br/>" + version.getChanges());
			}
			String previousChangesHtml = StringUtils.join(previousVersionChanges, "<br/><br/>");
			mAndroidAppAdapter.add(new AndroidAppAdapter.TitledContent(mActivity.getString(R.string.apps_sdk_title_previous_changes), previousChangesHtml));
		}
		// Display Description
		String description = androidApp.getDescription();
		if(!TextUtils.isEmpty(description)) {
			mAndroidAppAdapter.add(new AndroidAppAdapter.TitledContent(mActivity.getString(R.string.apps_sdk_title_description), description));
		}
		// Display Footer
		mAndroidAppAdapter.add(new AndroidAppAdapter.AndroidAppFooter(mAndroidApp));
	}

	/**
	 * The bar shows only while loading into an empty list, so later reloads rely on the swipe
	 * indicator. Turning loading off also stops that indicator, while turning it on never starts
	 * it.
	 */
	private void showLoading(boolean loading) {
		mProgressBar.setVisibility((loading && mAndroidAppAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE));
		if(!loading) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

}
