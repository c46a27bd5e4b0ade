/*
 * Full-size screenshot page. The image URL travels in the fragment arguments and is read back in
 * onCreate; Picasso loads it into the image view once the layout is inflated.
 */
package com.norvira.apps.sdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvira.apps.sdk.R;
import com.squareup.picasso.Picasso;

public class AndroidAppScreenshotFragment extends BaseFragment {

	private static final String KEY_IMAGE_URL = "image_url";
	private Picasso mPicasso;

	private String mImageUrl;

	private ImageView mImageView;

	/**
	 * Keeping the URL in arguments rather than only in a field lets it survive the system
	 * recreating the fragment.
	 */
	public static AndroidAppScreenshotFragment newInstance(final String imageUrl) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_IMAGE_URL, imageUrl);
		AndroidAppScreenshotFragment fragment = new AndroidAppScreenshotFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPicasso = Picasso.with(mActivity);
		mImageUrl = getArguments().getString(KEY_IMAGE_URL);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.apps_sdk_fragment_android_app_screenshot, parent, false);

		mImageView = (ImageView) v.findViewById(R.id.imageview);
		// fit() defers loading until the view is measured and scales the image to fit inside it; a
		// failed load shows the error placeholder.
		mPicasso.load(mImageUrl).fit().centerInside().error(R.drawable.placeholder_image_error).into(mImageView);

		return v;
	}

}
