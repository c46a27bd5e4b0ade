/*
 * Builds RecyclerView rows that show app screenshot images, loaded with Picasso, alongside the
 * loading rows that LoadingBaseAdapter supplies. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in only screenshot
 * rows. Any other type is passed up to the superclass. Taps are sent to an optional ClickListener
 * with the screenshot and its position.
 */
package com.norvira.apps.sdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.adapter.base.LoadingBaseAdapter;
import com.norvira.apps.sdk.api.response.model.AndroidAppScreenshot;
import com.squareup.picasso.Picasso;

public class AndroidAppScreenshotsAdapter extends LoadingBaseAdapter {

    /**
     * View-type id for screenshot rows; it differs from LoadingBaseAdapter's loading type 0, so
     * onCreateViewHolder can tell the two apart.
     */
    private static final int TYPE_ANDROID_APP_SCREENSHOT = 100;

    private Picasso mPicasso;

    public AndroidAppScreenshotsAdapter(Context context) {
        super(context);

        // A single Picasso instance serves every bind; mContext comes from the base class and is
        // set by super(context) before this line runs.
        mPicasso = Picasso.with(mContext);
    }

    private ClickListener mClickListener;
    /**
     * Receives the tapped screenshot together with its adapter position at the moment of the tap.
     */
    public interface ClickListener {
        void onAndroidAppScreenshotClick(AndroidAppScreenshot androidAppScreenshot, int index);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ANDROID_APP_SCREENSHOT:
                return new AndroidAppScreenshotViewHolder(inflater.inflate(R.layout.apps_sdk_item_android_app_screenshot, parent, false));
            default:
                // Loading rows, and any type this class doesn't know, are built further up the
                // superclass chain.
                return super.onCreateViewHolder(parent, viewType);

        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Screenshot items map to type 100; anything else, such as a LoadingItem, is resolved by
        // LoadingBaseAdapter.
        if (item instanceof AndroidAppScreenshot) {
            return TYPE_ANDROID_APP_SCREENSHOT;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Object item = getItem(position);

        // Only screenshot rows are bound here; loading rows have no case and get nothing bound.
        switch (getItemViewType(position)) {
            case TYPE_ANDROID_APP_SCREENSHOT:

                final AndroidAppScreenshot androidAppScreenshot = (AndroidAppScreenshot)item;
                // Holders are recycled, so this image view may still have a pending request from
                // an earlier row; cancelling it before the new load keeps a late image from
                // landing in the wrong row.
                final AndroidAppScreenshotViewHolder androidAppScreenshotViewHolder = (AndroidAppScreenshotViewHolder)holder;

                // cancel any existing image request
                mPicasso.cancelRequest(androidAppScreenshotViewHolder.imageview);

                // load image into image view
                mPicasso.load(androidAppScreenshot.getImageUrl())
                        .fit().centerInside()
                        .placeholder(R.drawable.placeholder_image_loading)
                        .error(R.drawable.placeholder_image_error)
                        .into(androidAppScreenshotViewHolder.imageview);

                // set on click listener
                androidAppScreenshotViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) {
                            // The position is read at click time instead of being captured at
                            // bind, so it stays right after items are inserted or removed;
                            // RecyclerView gives NO_POSITION (-1) when the holder has no current
                            // position.
                            mClickListener.onAndroidAppScreenshotClick(androidAppScreenshot, androidAppScreenshotViewHolder.getAdapterPosition());
                        }
                    }
                });

                break;
        }

    }

    public class AndroidAppScreenshotViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageview;

        public AndroidAppScreenshotViewHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
        }

    }

}
