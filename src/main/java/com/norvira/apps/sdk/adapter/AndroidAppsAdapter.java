/*
 * Builds RecyclerView rows that show an app's icon, name, description and install state, together
 * with the loading rows from LoadingBaseAdapter. The class is abstract: subclasses decide through
 * isInstalled and isNewVersionAvailable which status label a row shows. getItemViewType picks the
 * row type, onCreateViewHolder inflates the layout, and onBindViewHolder fills in app rows and
 * hooks their taps to an optional ClickListener.
 */
package com.norvira.apps.sdk.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.adapter.base.LoadingBaseAdapter;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.squareup.picasso.Picasso;

public abstract class AndroidAppsAdapter extends LoadingBaseAdapter {

    /**
     * View-type id for app rows; it has to stay distinct from the loading type 0 used by
     * LoadingBaseAdapter.
     */
    private static final int TYPE_ANDROID_APP = 100;

    private Picasso mPicasso;

    public AndroidAppsAdapter(Context context) {
        super(context);

        // mContext is set by the base constructor, so Picasso can only be obtained after
        // super(context).
        mPicasso = Picasso.with(mContext);
    }

    private ClickListener mClickListener;
    public interface ClickListener {
        /**
         * Only the app is passed, with no position, unlike the screenshot adapter's listener.
         */
        void onAndroidAppClick(AndroidApp androidApp);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ANDROID_APP:
                return new AndroidAppViewHolder(inflater.inflate(R.layout.apps_sdk_item_android_app, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);

        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // AndroidApp items map to type 100; other items, such as a LoadingItem, fall through to
        // LoadingBaseAdapter.
        if (item instanceof AndroidApp) {
            return TYPE_ANDROID_APP;
        }else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object item = getItem(position);

        // Only app rows are bound; loading rows have no case here.
        switch (getItemViewType(position)) {
            case TYPE_ANDROID_APP:

                final AndroidApp androidApp = (AndroidApp)item;
                AndroidAppViewHolder androidAppViewHolder = (AndroidAppViewHolder)holder;

                String iconUrl = androidApp.getIconUrl();
                String name = androidApp.getName();
                String description = androidApp.getDescription();
                // Both subclass checks run on every bind of an app row, before any view is
                // changed.
                boolean installed = this.isInstalled(androidApp);
                boolean updateAvailable = this.isNewVersionAvailable(androidApp);

                // cancel any existing image request
                mPicasso.cancelRequest(androidAppViewHolder.iconImageView);

                // set name text
                if(!TextUtils.isEmpty(name)) {
                    // A null or empty name hides the view. The else branch matters because holders
                    // are recycled: without it, a row whose app has no name would still show the
                    // previous app's name.
                    androidAppViewHolder.nameTextView.setText(name);
                    androidAppViewHolder.nameTextView.setVisibility(View.VISIBLE);
                }else {
                    androidAppViewHolder.nameTextView.setVisibility(View.GONE);
                }

                // set description text
                if(!TextUtils.isEmpty(description)) {
                    // Same hiding rule as the name, for the same recycling reason.
                    androidAppViewHolder.descriptionTextView.setText(description);
                    androidAppViewHolder.descriptionTextView.setVisibility(View.VISIBLE);
                }else {
                    androidAppViewHolder.descriptionTextView.setVisibility(View.GONE);
                }

                // set installed and update available texts
                if(updateAvailable) {
                    // An available update wins over installed: if both checks return true, only
                    // the red update label is shown.
                    androidAppViewHolder.installedTextView.setText(R.string.apps_sdk_title_update_available);
                    androidAppViewHolder.installedTextView.setTextColor(ContextCompat.getColor(mContext, R.color.apps_sdk_red));
                    androidAppViewHolder.installedTextView.setVisibility(View.VISIBLE);
                }else if(installed) {
                    androidAppViewHolder.installedTextView.setText(R.string.apps_sdk_title_installed);
                    // Reached only when installed is true and no update is available, giving a
                    // green label.
                    androidAppViewHolder.installedTextView.setTextColor(ContextCompat.getColor(mContext, R.color.apps_sdk_light_green_700));
                    androidAppViewHolder.installedTextView.setVisibility(View.VISIBLE);
                }else {
                    // Neither flag is set, so the label is hidden, which clears any status left
                    // from a recycled row.
                    androidAppViewHolder.installedTextView.setVisibility(View.GONE);
                }

                // load icon into image view
                mPicasso.load(iconUrl)
                        .fit().centerInside()
                        .into(androidAppViewHolder.iconImageView);

                // set on click listener
                androidAppViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) {
                            // Passes the app captured at bind time, not one looked up again from
                            // the list.
                            mClickListener.onAndroidAppClick(androidApp);
                        }
                    }
                });

                break;
        }

    }

    public class AndroidAppViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconImageView;
        private TextView nameTextView;
        private TextView descriptionTextView;
        private TextView installedTextView;

        public AndroidAppViewHolder(View itemView) {

            super(itemView);

            // Views are looked up once per holder, so binds can reuse them without searching
            // again.
            iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
            nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            installedTextView = (TextView) itemView.findViewById(R.id.installedTextView);
            descriptionTextView = (TextView) itemView.findViewById(R.id.descriptionTextView);
        }

    }

    // override these methods in your subclass
    public abstract boolean isInstalled(AndroidApp androidApp);
    /**
     * Implemented by subclasses and called for every app row bind.
     */
    public abstract boolean isNewVersionAvailable(AndroidApp androidApp);

}
