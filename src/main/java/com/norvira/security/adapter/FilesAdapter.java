/*
 * Adapter for a mixed list of section titles and file entries. Items that are Strings become title
 * rows, and items that are Media become file rows with a type icon, name and size. getItemViewType
 * picks the row kind from the item's class, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then casts the item and holder to that kind. A click on a file row is passed to
 * the listener set through setClickListener.
 */
package com.norvira.security.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvira.security.R;
import com.norvira.security.adapter.base.BaseRecyclerViewAdapter;
import com.norvira.security.api.model.Media;

public class FilesAdapter extends BaseRecyclerViewAdapter {

    /**
     * Row kinds that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * switch on; items of any other class fall through to the base adapter.
     */
    private static final int TYPE_TITLE = 100;
    private static final int TYPE_FILE = 101;

    @Nullable
    private ClickListener mClickListener;

    public void setClickListener(@Nullable ClickListener clickListener){
        mClickListener = clickListener;
    }

    public FilesAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch(viewType){
            case TYPE_TITLE:
                return new TitleViewHolder(inflater.inflate(R.layout.item_title, parent, false));
            case TYPE_FILE:
                return new FileViewHolder(inflater.inflate(R.layout.item_file, parent, false));
        }
        // Reached only for a view type that neither case here handles.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if(item instanceof String){
            return TYPE_TITLE;
        } else if(item instanceof Media){
            return TYPE_FILE;
        }
        // An item that is neither String nor Media gets the base class's view type, and
        // onBindViewHolder leaves that row unbound.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        switch(getItemViewType(position)){
            case TYPE_TITLE:
                bindTitle(holder, (String) item);
                break;
            case TYPE_FILE:
                bindFile(holder, (Media) item);
                break;
        }
    }

    private void bindTitle(RecyclerView.ViewHolder holder, String item){

        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.titleTextView.setText(item);

    }

    private void bindFile(RecyclerView.ViewHolder holder, final Media item){

        FileViewHolder fileViewHolder = (FileViewHolder) holder;

        // The MIME type must be non-null, because a switch on a null String throws. PDF is matched
        // exactly, and every other value is tested by prefix. For example, image/png gets the
        // image icon tinted with the primary colour, and text/plain gets the question icon in
        // grey.
        switch(item.getMimeType()){
            case "application/pdf":
                fileViewHolder.iconImageView.setImageResource(R.drawable.file_pdf);
                setIconImageViewTint(fileViewHolder.iconImageView, R.color.md_red_500);
                break;
            default:

                // use correct icon depending on type of file
                if(item.getMimeType().startsWith("image/")){
                    fileViewHolder.iconImageView.setImageResource(R.drawable.file_image);
                    setIconImageViewTint(fileViewHolder.iconImageView, R.color.colorPrimary);
                } else {
                    fileViewHolder.iconImageView.setImageResource(R.drawable.file_question);
                    setIconImageViewTint(fileViewHolder.iconImageView, R.color.md_grey_500);
                }

                break;
        }

        fileViewHolder.nameTextView.setText(item.getFileName());
        fileViewHolder.nameTextView.setSelected(true); // makes the marquee work on long text
        fileViewHolder.sizeTextView.setText(item.getHumanReadableSize());

        // notify listener when clicked
        fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so it may be set or cleared after
                // the row was bound, and null makes the tap do nothing.
                if(mClickListener != null){
                    mClickListener.onFileClick(item);
                }
            }
        });

    }

    /**
     * Resolves the colour resource against the adapter's context and applies it as a single-colour
     * tint. ImageViewCompat is used so the tint also works on platform versions without native
     * ImageView tint support.
     */
    private void setIconImageViewTint(ImageView imageView, @ColorRes int colorId){
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorId)));
    }

    public interface ClickListener {
        void onFileClick(Media media);
    }

    /**
     * Caches the text view of an item_title row.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.titleTextView);

        }
    }

    /**
     * Caches the icon, name and size views of an item_file row, so bindFile does not look them up
     * again on each bind.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView nameTextView;
        public TextView sizeTextView;

        public FileViewHolder(View itemView) {
            super(itemView);

            iconImageView = itemView.findViewById(R.id.iconImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            sizeTextView = itemView.findViewById(R.id.sizeTextView);

        }
    }
}
