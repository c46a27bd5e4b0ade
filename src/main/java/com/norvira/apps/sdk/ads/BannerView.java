package com.norvira.apps.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.api.APIFactory;
import com.norvira.apps.sdk.api.response.BannerAdResponse;
import com.norvira.apps.sdk.api.response.model.Ad;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Banner Ad using a LinearLayout with an ImageView inside and handles the scheduling and loading of ads itself.
 *
 */
public class BannerView extends LinearLayout implements Callback<BannerAdResponse> {

    private static final String TAG = "AppsSDK.BannerView";

    private ImageView mImageView;
    private AdListener mAdListener;

    private boolean mIsPaused = false;
    private boolean mAutoRefresh = true;
    /**
     * In seconds. For example, 60 gives a 60000 ms delay between loads.
     */
    private int mAutoRefreshInterval = 60; // 60 seconds

    public BannerView(Context context) {
        super(context);
        setupImageView();

        // start enabled
        setEnabled(true);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupImageView();

        // start enabled
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Log.d(TAG, String.format("setEnabled: %s", enabled));
    }

    /**
     * Disables the View and stops auto refreshing.
     */
    public void destroy() {

        // disable this view, so no more ads are requested
        setEnabled(false);

        // An already posted refresh still runs once, but it loads nothing because the view is
        // disabled, and it schedules nothing further.
        setAutoRefresh(false);
    }

    /**
     * Sets the Ad Listener to be used.
     *
     * @param adListener
     */
    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Calls our Retrofit API to load a banner ad, unless disabled or paused.
     * The response callback will handle displaying the banner ad.
     * Another ad is then scheduled to be loaded
     * unless auto refreshing is disabled.
     */
    public void loadAd() {
        Log.d(TAG, "loadAd");

        boolean enabled = isEnabled();
        // A paused or disabled view skips the request but still schedules the next refresh. The
        // loop keeps running, and loading resumes at the first tick after resume or re-enable.
        // Each call starts its own chain, so calling loadAd twice runs two loops.
        boolean load = !mIsPaused && enabled;

        if (!enabled) {
            Log.d(TAG, "loadAd: disabled, not loading ad");
        }

        if (mIsPaused) {
            Log.d(TAG, "loadAd: paused, so not loading ad");
        }

        // The request runs asynchronously with this view as the callback, so onResponse or
        // onFailure follows later.
        if (load) {
            APIFactory.get(getContext()).singleBannerAd().enqueue(this);
        }

        // schedule ad to be automatically refreshed
        scheduleAutoRefresh();
    }

    /**
     * Sets whether a new banner ad should be loaded automatically after each load.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        Log.d(TAG, String.format("setAutoRefresh: %s", autoRefresh));
        mAutoRefresh = autoRefresh;
    }

    /**
     * Sets the time to wait, in seconds, before requesting a new banner ad.
     * @param autoRefreshInterval
     */
    public void setAutoRefreshInterval(int autoRefreshInterval) {
        Log.d(TAG, String.format("setAutoRefreshInterval: %s", autoRefreshInterval));
        mAutoRefreshInterval = autoRefreshInterval;
    }

    /**
     * Stops loading ads while the banner view is paused.
     */
    public void pause() {
        Log.d(TAG, "pause");
        // This does not cancel the scheduled refresh, and resume does not load immediately either.
        mIsPaused = true;
    }

    /**
     * Starts to load ads again when banner view is resumed.
     */
    public void resume() {
        Log.d(TAG, "resume");
        mIsPaused = false;
    }

    /**
     * Initializes the Image View to be used to show the Banner Ads.
     */
    private void setupImageView() {
        Log.d(TAG, "Setting up ImageView");

        // load layout params
        ImageView imageView = new ImageView(getContext());
        int defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // The image fills the width and takes its height from a dimension resource. The same view
        // is reused for every ad.
        int defaultHeight = getResources().getDimensionPixelSize(R.dimen.apps_sdk_banner_view_default_height);
        LayoutParams params = new LayoutParams(defaultWidth, defaultHeight);
        imageView.setLayoutParams(params);

        // add image view to banner view layout
        addView(imageView);

        // save ImageView
        mImageView = imageView;
    }

    /**
     * Schedules an Ad to be loaded again after a period of time.
     * If auto refreshing is disabled, this will do nothing.
     */
    private void scheduleAutoRefresh() {
        Log.d(TAG, "scheduleAutoRefresh");

        if (!mAutoRefresh) {
            Log.d(TAG, "scheduleAutoRefresh: auto refresh is disabled");
            return;
        }

        // A zero or negative interval ends the refresh loop, just as disabling auto refresh does.
        if (mAutoRefreshInterval <= 0) {
            Log.d(TAG, "scheduleAutoRefresh: auto refresh interval was too low");
            return;
        }

        long delay = TimeUnit.SECONDS.toMillis(mAutoRefreshInterval);
        // Posting to the main looper makes loadAd, and so the view updates, run on the UI thread
        // whichever thread scheduled it.
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, delay);
    }

    @Override
    public void onResponse(Call<BannerAdResponse> call, Response<BannerAdResponse> response) {
        Log.d(TAG, "onResponse");


        // check response was successful
        BannerAdResponse bannerAdResponse = response.body();
        // Retrofit gives a null body for non-2xx responses. Every rejection below goes through
        // onFailure, so the listener hears onAdFailedToLoad once per failed load.
        if(bannerAdResponse == null) {
            onFailure(call, new Exception("BannerAdResponse is Null"));
            return;
        }

        if(!bannerAdResponse.isOk()) {
            onFailure(call, new Exception(bannerAdResponse.getMessage()));
            return;
        }

        // make sure ad is not null
        Ad ad = bannerAdResponse.getAd();
        if (ad == null) {
            onFailure(call, new Exception("Ad is Null"));
            return;
        }

        // make sure the ad is a banner
        if (!ad.isTypeBanner()) {
            onFailure(call, new Exception("Ad is not of type Banner"));
            return;
        }

        // check ad image url is not empty
        if (TextUtils.isEmpty(ad.getImageUrl())) {
            onFailure(call, new Exception("Ad has empty Image Url"));
            return;
        }

        // check ad click url is not empty
        if (TextUtils.isEmpty(ad.getClickUrl())) {
            onFailure(call, new Exception("Ad has empty Click Url"));
            return;
        }

        // Reached only when the ad passed every check above.
        internalLoadAd(ad);
    }

    @Override
    public void onFailure(Call<BannerAdResponse> call, Throwable t) {
        Log.d(TAG, "onFailure", t);

        if (mAdListener != null) {
            mAdListener.onAdFailedToLoad();
        }
    }

    private void internalLoadAd(final Ad ad) {
        Log.d(TAG, "internalLoadAd");

        // load image from url
        Picasso.with(getContext()).load(ad.getImageUrl()).into(mImageView);

        // set click listener
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick");

                // open click url in a web browser intent
                try {
                    Uri uri = Uri.parse(ad.getClickUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Any failure to start the activity, such as no app handling the URL, is
                    // swallowed. onAdClick still fires afterwards.
                    getContext().startActivity(intent);
                }catch (Exception e) {
                    // no activity could handle the url, ignore
                }

                // notify ad listener
                if (mAdListener != null) {
                    mAdListener.onAdClick();
                }
            }
        });

        // call ad loaded listener
        if (mAdListener != null) {
            // Picasso loads asynchronously, so this fires once the image request starts, not when
            // the image appears.
            mAdListener.onAdLoaded();
        }
    }

}
