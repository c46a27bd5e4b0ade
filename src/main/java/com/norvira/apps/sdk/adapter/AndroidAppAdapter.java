/*
 * Abstract RecyclerView adapter that draws one app's detail page from a mixed item list: the
 * AndroidApp itself is the header, and wrapper objects stand for the install button, screenshot
 * strip, titled text sections and footer. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Items of any
 * other class, and their view types, are passed on to LoadingBaseAdapter. Subclasses supply
 * installed and update state through the two abstract methods. Each user action is forwarded to
 * one optional ClickListener, and every call is skipped while that listener is null.
 */
package com.norvira.apps.sdk.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.adapter.base.LoadingBaseAdapter;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.api.response.model.AndroidAppScreenshot;
import com.norvira.apps.sdk.utils.comparator.AndroidAppScreenshotComparator;
import com.pixplicity.htmlcompat.HtmlCompat;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public abstract class AndroidAppAdapter extends LoadingBaseAdapter {

    /**
     * Types unknown to these switches are handed to the base adapter. If a LoadingBaseAdapter type
     * reused one of these numbers, this class would take it over.
     */
    private static final int TYPE_ANDROID_APP_HEADER = 100;
    private static final int TYPE_ANDROID_APP_INSTALL_BUTTON = 101;
    private static final int TYPE_TITLED_CONTENT = 102;
    private static final int TYPE_ANDROID_APP_FOOTER = 103;
    private static final int TYPE_ANDROID_APP_SCREENSHOTS = 104;

    private ClickListener mClickListener;
    /**
     * A single Picasso instance is taken from the constructor's context and used for loading and
     * cancelling header icon requests.
     */
    private Picasso mPicasso;

    public AndroidAppAdapter(Context mContext) {
        super(mContext);
        mPicasso = Picasso.with(mContext);
    }

    /**
     * May stay null. Each handler reads the field at click time, so a listener set after binding
     * still receives later clicks.
     */
    public void setClickListener(ClickListener mOnClickListener) {
        this.mClickListener = mOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // Any type not listed here goes to the base adapter, so its own rows still get holders.
        switch (viewType) {
            case TYPE_ANDROID_APP_HEADER:
                return new AndroidAppHeaderViewHolder(mLayoutInflater.inflate(R.layout.apps_sdk_item_android_app_header, parent, false));
            case TYPE_ANDROID_APP_INSTALL_BUTTON:
                return new AndroidAppInstallButtonViewHolder(mLayoutInflater.inflate(R.layout.apps_sdk_item_android_app_install_button, parent, false));
            case TYPE_TITLED_CONTENT:
                return new TitledContentViewHolder(mLayoutInflater.inflate(R.layout.apps_sdk_item_titled_content, parent, false));
            case TYPE_ANDROID_APP_FOOTER:
                return new AndroidAppFooterViewHolder(mLayoutInflater.inflate(R.layout.apps_sdk_item_android_app_footer, parent, false));
            case TYPE_ANDROID_APP_SCREENSHOTS:
                return new AndroidAppScreenshotsViewHolder(mLayoutInflater.inflate(R.layout.apps_sdk_item_android_app_screenshots, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matches by runtime class in this order. The bare AndroidApp becomes the header, while
        // the wrapper classes produce the other rows, so one app can back several rows of the same
        // list.
        Object mItem = getItem(position);
        if (mItem instanceof AndroidApp) {
            return TYPE_ANDROID_APP_HEADER;
        } else if (mItem instanceof AndroidAppInstallButton) {
            return TYPE_ANDROID_APP_INSTALL_BUTTON;
        } else if (mItem instanceof AndroidAppScreenshots) {
            return TYPE_ANDROID_APP_SCREENSHOTS;
        } else if (mItem instanceof TitledContent) {
            return TYPE_TITLED_CONTENT;
        } else if (mItem instanceof AndroidAppFooter) {
            return TYPE_ANDROID_APP_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mViewHolder, int position) {

        Object mItem = getItem(position);
        // The type is recomputed from the item, so it agrees with the holder created for this
        // position, and the casts below match.
        int viewType = getItemViewType(position);

        switch (viewType) {
            // Header row. Holders are recycled, so each field is reset on every bind. The pending
            // icon request is cancelled before the new load so a slow icon for a previously bound
            // app cannot land here.
            case TYPE_ANDROID_APP_HEADER:

                // Get Item
                final AndroidApp mAndroidApp = (AndroidApp) mItem;

                // Get ViewHolder
                AndroidAppHeaderViewHolder mAndroidAppHeaderViewHolder = (AndroidAppHeaderViewHolder) mViewHolder;

                // Get Data
                String iconUrl = mAndroidApp.getIconUrl();
                String name = mAndroidApp.getName();
                // Both flags come from the subclass; this adapter does no package checks itself.
                boolean installed = isInstalled(mAndroidApp);
                boolean installedUpdateAvailable = isNewVersionAvailable(mAndroidApp);

                // Clear Previous Image Request
                mPicasso.cancelRequest(mAndroidAppHeaderViewHolder.iconImageView);

                // Update Name
                if (!TextUtils.isEmpty(name)) {
                    // A null or empty name hides the label instead of leaving a blank line.
                    mAndroidAppHeaderViewHolder.nameTextView.setText(name);
                    mAndroidAppHeaderViewHolder.nameTextView.setVisibility(View.VISIBLE);
                } else {
                    mAndroidAppHeaderViewHolder.nameTextView.setVisibility(View.GONE);
                }

                // Show Installed TextView only when Installed
                mAndroidAppHeaderViewHolder.installedTextView.setVisibility(installed ? View.VISIBLE : View.GONE);

                // Update Installed TextView
                if (installedUpdateAvailable) {
                    // An available update takes precedence over installed. With installed false
                    // and update true, the red update text still shows, because this VISIBLE
                    // overrides the visibility set just above.
                    mAndroidAppHeaderViewHolder.installedTextView.setText(R.string.apps_sdk_title_update_available);
                    mAndroidAppHeaderViewHolder.installedTextView.setTextColor(ContextCompat.getColor(mContext, R.color.apps_sdk_red));
                    mAndroidAppHeaderViewHolder.installedTextView.setVisibility(View.VISIBLE);
                } else if (installed) {
                    // Installed with no update gives green installed text. Neither flag set leaves
                    // the label hidden.
                    mAndroidAppHeaderViewHolder.installedTextView.setText(R.string.apps_sdk_title_installed);
                    mAndroidAppHeaderViewHolder.installedTextView.setTextColor(ContextCompat.getColor(mContext, R.color.apps_sdk_light_green_700));
                    mAndroidAppHeaderViewHolder.installedTextView.setVisibility(View.VISIBLE);
                } else {
                    mAndroidAppHeaderViewHolder.installedTextView.setVisibility(View.GONE);
                }

                // Update Icon
                mPicasso.load(iconUrl).fit().centerInside().into(mAndroidAppHeaderViewHolder.iconImageView);

                break;
            // The label and action are chosen in priority order: installed with update, installed,
            // listed on Google Play, then plain install. For example, an app that is not installed
            // but is listed gets the Google Play button. Both the update and install cases report
            // onAndroidAppInstallClick.
            case TYPE_ANDROID_APP_INSTALL_BUTTON:

                // Get Item
                AndroidAppInstallButton mAndroidAppInstallButton = (AndroidAppInstallButton) mItem;

                // Get ViewHolder
                AndroidAppInstallButtonViewHolder mAndroidAppInstallViewHolder = (AndroidAppInstallButtonViewHolder) mViewHolder;

                // Get Data
                final AndroidApp mInstallButtonAndroidApp = mAndroidAppInstallButton.getAndroidApp();
                final boolean googlePlayListingAvailable = mInstallButtonAndroidApp.isAvailableOnGooglePlay();
                final boolean appInstalled = isInstalled(mInstallButtonAndroidApp);
                final boolean updateAvailable = isNewVersionAvailable(mInstallButtonAndroidApp);

                // Update Buttons
                if (appInstalled && updateAvailable) {

                    mAndroidAppInstallViewHolder.button.setText(R.string.apps_sdk_action_install_update);
                    // Every branch sets a new listener, so a recycled button never keeps an
                    // earlier row's action.
                    mAndroidAppInstallViewHolder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                mClickListener.onAndroidAppInstallClick(mInstallButtonAndroidApp);
                            }
                        }
                    });

                } else if (appInstalled) {

                    // Installed and up to date, so the button offers launch instead of install.
                    mAndroidAppInstallViewHolder.button.setText(R.string.apps_sdk_action_launch);
                    mAndroidAppInstallViewHolder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                mClickListener.onAndroidAppLaunchClick(mInstallButtonAndroidApp);
                            }
                        }
                    });

                } else if (googlePlayListingAvailable) {

                    // Not installed but listed, so the listing is offered before a direct install.
                    mAndroidAppInstallViewHolder.button.setText(R.string.apps_sdk_action_view_on_google_play);
                    mAndroidAppInstallViewHolder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                mClickListener.onAndroidAppGooglePlayClick(mInstallButtonAndroidApp);
                            }
                        }
                    });

                } else {

                    // Fallback when the app is neither installed nor listed. It uses the same
                    // callback as the update case.
                    mAndroidAppInstallViewHolder.button.setText(R.string.apps_sdk_action_install);
                    mAndroidAppInstallViewHolder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickListener != null) {
                                mClickListener.onAndroidAppInstallClick(mInstallButtonAndroidApp);
                            }
                        }
                    });

                }

                break;
            // Titled text section. The title is shown as is; the content is parsed as HTML.
            case TYPE_TITLED_CONTENT:

                // Get Item
                TitledContent mTitledContent = (TitledContent) mItem;

                // Get ViewHolder
                TitledContentViewHolder mAndroidAppSectionViewHolder = (TitledContentViewHolder) mViewHolder;

                // Get Data
                String content = mTitledContent.getContent();

                // Build Formatted Content
                Spanned formattedContent = null;
                // Null or empty content skips parsing and leaves formattedContent null. A parse
                // exception has the same result, so bad markup yields an empty body rather than a
                // crash.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        formattedContent = HtmlCompat.fromHtml(mContext, content, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    } catch (Exception e) {
                        formattedContent = null;
                    }
                }

                // Allow Web Links to be Opened
                mAndroidAppSectionViewHolder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

                // Set Text Values
                mAndroidAppSectionViewHolder.titleTextView.setText(mTitledContent.getTitle());
                // setText(null) clears any text left from an earlier bind. The LinkMovementMethod
                // set above makes links inside the parsed HTML tappable.
                mAndroidAppSectionViewHolder.contentTextView.setText(formattedContent);

                break;
            // Screenshot strip. The app's screenshot list is sorted by
            // AndroidAppScreenshotComparator before display.
            case TYPE_ANDROID_APP_SCREENSHOTS:

                // Get Item
                final AndroidAppScreenshots mAndroidAppScreenshots = (AndroidAppScreenshots) mItem;

                // Get ViewHolder
                AndroidAppScreenshotsViewHolder mAndroidAppScreenshotsViewHolder = (AndroidAppScreenshotsViewHolder) mViewHolder;

                // Get AndroidApp
                final AndroidApp mAppforScreenshots = mAndroidAppScreenshots.getAndroidApp();

                // Get Data
                List<AndroidAppScreenshot> mScreenshots = mAppforScreenshots.getScreenshots();

                // Sort Screenshots by Position
                Collections.sort(mScreenshots, new AndroidAppScreenshotComparator());

                // Setup Adapter
                AndroidAppScreenshotsAdapter mAndroidAppScreenshotsAdapter = new AndroidAppScreenshotsAdapter(mContext);
                // A new inner adapter and horizontal layout manager are made on every bind, so a
                // recycled strip starts empty before this app's screenshots are added.
                mAndroidAppScreenshotsViewHolder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                mAndroidAppScreenshotsViewHolder.recyclerview.setAdapter(mAndroidAppScreenshotsAdapter);

                // Add Screenshots to Adapter
                for (AndroidAppScreenshot mScreenshot : mScreenshots) {
                    // Added after the sort, so the strip shows screenshots in comparator order.
                    mAndroidAppScreenshotsAdapter.add(mScreenshot);
                }

                // Allow Screenshots to be Clicked
                mAndroidAppScreenshotsAdapter.setClickListener(new AndroidAppScreenshotsAdapter.ClickListener() {
                    @Override
                    public void onAndroidAppScreenshotClick(AndroidAppScreenshot mAndroidAppScreenshot, int position) {
                        // The inner callback knows only the screenshot and its position, so the
                        // owning app is added here before forwarding.
                        if (mClickListener != null) {
                            mClickListener.onAndroidAppScreenshotClick(mAppforScreenshots, mAndroidAppScreenshot, position);
                        }
                    }
                });

                break;
            // Footer row. The Google Play entry is hidden when the app is not listed, and the
            // website entry is hidden when the URL is null or empty. The share entry's visibility
            // is left as inflated.
            case TYPE_ANDROID_APP_FOOTER:

                // Get Item
                AndroidAppFooter mAndroidAppFooter = (AndroidAppFooter) mItem;

                // Get ViewHolder
                AndroidAppFooterViewHolder mAndroidAppFooterViewHolder = (AndroidAppFooterViewHolder) mViewHolder;

                // Get Android App
                final AndroidApp mFooterAndroidApp = mAndroidAppFooter.getAndroidApp();

                // Get Data
                final String website = mFooterAndroidApp.getWebsite();
                final boolean hasGooglePlayListing = mFooterAndroidApp.isAvailableOnGooglePlay();

                // Hide Website or Google Play Button if Invalid
                mAndroidAppFooterViewHolder.googleplayLinearLayout.setVisibility(hasGooglePlayListing ? View.VISIBLE : View.GONE);
                mAndroidAppFooterViewHolder.websiteLinearLayout.setVisibility(!TextUtils.isEmpty(website) ? View.VISIBLE : View.GONE);

                // Set Click Listener
                mAndroidAppFooterViewHolder.websiteLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onAndroidAppWebsiteClick(mFooterAndroidApp);
                        }
                    }
                });

                // Listeners are set whatever the visibility; a GONE layout gets no touches.
                mAndroidAppFooterViewHolder.googleplayLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onAndroidAppGooglePlayClick(mFooterAndroidApp);
                        }
                    }
                });

                // Share passes the whole app, so the listener chooses what to share.
                mAndroidAppFooterViewHolder.shareLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onAndroidAppShareClick(mFooterAndroidApp);
                        }
                    }
                });

                break;
        }

    }

    /**
     * Return true if the app is installed, otherwise return false.
     * @param mAndroidApp
     * @return true when installed, otherwise false
     */
    public abstract boolean isInstalled(AndroidApp mAndroidApp);

    /**
     * Return true if the app is installed and an update is available, otherwise return false.
     * @param mAndroidApp
     * @return true when update is available, otherwise false
     */
    public abstract boolean isNewVersionAvailable(AndroidApp mAndroidApp);

    /**
     * The public fields are read directly by onBindViewHolder.
     */
    public class TitledContentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        public TextView contentTextView;

        public TitledContentViewHolder(View itemView) {
            super(itemView);
            this.titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            this.contentTextView = (TextView) itemView.findViewById(R.id.contentTextView);
        }

    }

    /**
     * The fields are private, yet the outer adapter reads them, because Java lets an enclosing
     * class reach the private members of its inner classes.
     */
    public class AndroidAppHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;
        private TextView installedTextView;
        private ImageView iconImageView;

        public AndroidAppHeaderViewHolder(View itemView) {
            super(itemView);
            this.iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
            this.nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            this.installedTextView = (TextView) itemView.findViewById(R.id.installedTextView);
        }

    }

    /**
     * The single button's label and listener are both replaced on every bind.
     */
    public class AndroidAppInstallButtonViewHolder extends RecyclerView.ViewHolder {

        public Button button;

        public AndroidAppInstallButtonViewHolder(View itemView) {
            super(itemView);
            this.button = (Button) itemView.findViewById(R.id.button);
        }

    }

    /**
     * The three layouts act as tappable entries. Visibility is set only for the website and Google
     * Play layouts.
     */
    public class AndroidAppFooterViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout websiteLinearLayout;
        public LinearLayout googleplayLinearLayout;
        public LinearLayout shareLinearLayout;

        public AndroidAppFooterViewHolder(View itemView) {
            super(itemView);
            this.googleplayLinearLayout = (LinearLayout) itemView.findViewById(R.id.googleplayLinearLayout);
            this.websiteLinearLayout = (LinearLayout) itemView.findViewById(R.id.websiteLinearLayout);
            this.shareLinearLayout = (LinearLayout) itemView.findViewById(R.id.shareLinearLayout);
        }

    }

    /**
     * Wraps a nested RecyclerView whose adapter and layout manager are set per bind, not here.
     */
    public class AndroidAppScreenshotsViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerview;

        public AndroidAppScreenshotsViewHolder(View itemView) {
            super(itemView);
            this.recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }

    /**
     * Marker that wraps an app so getItemViewType can tell the screenshot row apart from the
     * header, which uses the bare AndroidApp.
     */
    public static class AndroidAppScreenshots {

        private AndroidApp mAndroidApp;

        public AndroidAppScreenshots(AndroidApp mAndroidApp) {
            this.mAndroidApp = mAndroidApp;
        }

        public AndroidApp getAndroidApp() {
            return mAndroidApp;
        }

    }

    /**
     * Plain title and content pair. Only the content goes through HTML parsing at bind time.
     */
    public static class TitledContent {

        private String mTitle;
        private String mContent;

        public TitledContent(String mTitle, String mContent) {
            this.mTitle = mTitle;
            this.mContent = mContent;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getContent() {
            return mContent;
        }

    }

    /**
     * Marker that yields the install-button row for the wrapped app.
     */
    public static class AndroidAppInstallButton {

        private AndroidApp mAndroidApp;

        public AndroidAppInstallButton(AndroidApp mAndroidApp) {
            this.mAndroidApp = mAndroidApp;
        }

        public AndroidApp getAndroidApp() {
            return mAndroidApp;
        }

    }

    /**
     * Marker that yields the footer row for the wrapped app.
     */
    public static class AndroidAppFooter {

        private AndroidApp mAndroidApp;

        public AndroidAppFooter(AndroidApp mAndroidApp) {
            this.mAndroidApp = mAndroidApp;
        }

        public AndroidApp getAndroidApp() {
            return mAndroidApp;
        }

    }

    /**
     * One callback per row action, each given the AndroidApp the row was built from.
     * onAndroidAppInstallClick serves both the install and install-update buttons.
     */
    public interface ClickListener {
        public void onAndroidAppInstallClick(AndroidApp mAndroidApp);
        public void onAndroidAppLaunchClick(AndroidApp mAndroidApp);
        public void onAndroidAppGooglePlayClick(AndroidApp mAndroidApp);
        public void onAndroidAppWebsiteClick(AndroidApp mAndroidApp);
        public void onAndroidAppShareClick(AndroidApp mAndroidApp);
        public void onAndroidAppScreenshotClick(AndroidApp mAndroidApp, AndroidAppScreenshot mAndroidAppScreenshot, int position);
    }

}
