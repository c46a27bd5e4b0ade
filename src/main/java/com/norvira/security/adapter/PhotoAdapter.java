/*
 * Shows Media items as photo rows and passes taps on the photo and on its delete icon to a
 * listener. Each image is loaded from its URL with the application's shared Picasso instance.
 * getItemViewType tags Media items with TYPE_PHOTO, onCreateViewHolder inflates item_photo for
 * that tag, and onBindViewHolder loads the image and sets both click handlers. Other items use the
 * base adapter's type and holder.
 */
package com.norvira.security.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.adapter.base.BaseRecyclerViewAdapter;
import com.norvira.security.api.model.Media;

public class PhotoAdapter extends BaseRecyclerViewAdapter {

	public PhotoAdapter(Context context) {
		super(context);
	}

	private static final int TYPE_PHOTO = 100;

	/**
	 * Stays null until setClickListener is called; both kinds of tap are dropped while it is null.
	 */
	private ClickListener mClickListener;

	public interface ClickListener {
		void onPhotoClick(Media media);
		/**
		 * Gets the Media of the tapped row; the adapter does not remove the item itself, so the
		 * caller must do that, for example with remove(Object).
		 */
		void onDeletePhotoClick(Media media);
	}

	public class PhotoViewHolder extends RecyclerView.ViewHolder {

		public ImageView imageview;
		public ImageView deleteImageView;

		public PhotoViewHolder(View view) {
			super(view);
			imageview = view.findViewById(R.id.imageview);
			deleteImageView = view.findViewById(R.id.deleteImageView);
		}

	}

	public void setClickListener(ClickListener clickListener) {
		this.mClickListener = clickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		switch(viewType) {
			default:
				return super.onCreateViewHolder(parent, viewType);
			case TYPE_PHOTO:
				return new PhotoViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
		}

	}

	@Override
	public int getItemViewType(int position) {

		Object item = getItem(position);

		if(item instanceof Media) {
			return TYPE_PHOTO;
		}

		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		Object item = getItem(position);
		int viewType = getItemViewType(position);

		if(viewType == TYPE_PHOTO) {

			final Media media = (Media) item;
			// A recycled holder may still have a load running for its previous Media. Cancelling
			// that load first keeps the older image from arriving after the new one.
			PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

			// load image with picasso
			SecurityApplication.get().getPicasso().cancelRequest(photoViewHolder.imageview);
			// fit() decodes the image at the ImageView's measured size and centerCrop fills that
			// area, trimming the overflow; the lightGrey color shows until the image arrives.
			SecurityApplication.get().getPicasso().load(media.getUrl()).fit().centerCrop().placeholder(R.color.lightGrey).into(photoViewHolder.imageview);

			// set on click listener for item
			photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is read at tap time, so one set after binding still receives
					// the tap.
					if(mClickListener != null) {
						mClickListener.onPhotoClick(media);
					}
				}
			});

			// set on click listener for delete button
			photoViewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each bind replaces both handlers, so a reused holder reports the Media it
					// now shows and not the one it showed before.
					if(mClickListener != null) {
						mClickListener.onDeletePhotoClick(media);
					}
				}
			});

		}

	}

}
