/*
 * Adapter that builds a detail screen from a mixed list of row descriptors: TitledContent,
 * IconContent, Button and FooterText objects, plus Strings used as section titles. getItemViewType
 * maps each item's class to a row kind, and onCreateViewHolder inflates the layout for that kind.
 * onBindViewHolder casts the item and holder and hands them to the matching bind method. Click
 * handling travels inside the descriptors rather than through an adapter-level listener, so
 * callers attach listeners while building the list.
 */
package com.norvira.security.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvira.security.R;
import com.norvira.security.adapter.base.BaseRecyclerViewAdapter;

public class LocationEventAdapter extends BaseRecyclerViewAdapter {

    /**
     * Row kinds keyed by item class in getItemViewType. The values must stay distinct so that
     * onCreateViewHolder and onBindViewHolder take the same branch for a row.
     */
    private static final int TYPE_TITLED_CONTENT = 100;
    private static final int TYPE_BUTTON = 101;
    private static final int TYPE_TITLE = 102;
    private static final int TYPE_FOOTER_TEXT = 103;
    private static final int TYPE_ICON_CONTENT = 105;

    public LocationEventAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch(viewType){
            case TYPE_TITLED_CONTENT:
                return new TitledContentViewHolder(inflater.inflate(R.layout.item_titled_content, parent, false));
            case TYPE_BUTTON:
                return new ButtonViewHolder(inflater.inflate(R.layout.item_button, parent, false));
            case TYPE_TITLE:
                return new TitleViewHolder(inflater.inflate(R.layout.item_title, parent, false));
            case TYPE_FOOTER_TEXT:
                return new FooterTextViewHolder(inflater.inflate(R.layout.item_footer_text, parent, false));
            case TYPE_ICON_CONTENT:
                return new IconContentViewHolder(inflater.inflate(R.layout.item_icon_content, parent, false));
        }

        // Reached only for a view type that no case here handles.
        return super.onCreateViewHolder(parent, viewType);

    }

    @Override
    public int getItemViewType(int position) {

        Object item = getItem(position);

        // At most one branch can match, because the descriptor classes and String do not extend
        // one another. Any other item gets the base class's view type and is left unbound by
        // onBindViewHolder.
        if(item instanceof TitledContent){
            return TYPE_TITLED_CONTENT;
        } else if(item instanceof Button){
            return TYPE_BUTTON;
        } else if(item instanceof String){
            return TYPE_TITLE;
        } else if(item instanceof FooterText){
            return TYPE_FOOTER_TEXT;
        } else if(item instanceof IconContent){
            return TYPE_ICON_CONTENT;
        }

        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Object item = getItem(position);

        switch(getItemViewType(position)){
            case TYPE_TITLED_CONTENT:
                bindTitledContent(holder, (TitledContent) item);
                break;
            case TYPE_BUTTON:
                bindButton(holder, (Button) item);
                break;
            case TYPE_TITLE:
                bindTitle(holder, (String) item);
                break;
            case TYPE_FOOTER_TEXT:
                bindFooterText(holder, (FooterText) item);
                break;
            case TYPE_ICON_CONTENT:
                bindIconContent(holder, (IconContent) item);
                break;
        }

    }

    private void bindTitledContent(RecyclerView.ViewHolder holder, TitledContent titledContent){

        TitledContentViewHolder titledContentViewHolder = (TitledContentViewHolder) holder;
        String rightText = titledContent.getRightText();
        titledContentViewHolder.iconImageView.setImageResource(titledContent.getIcon());
        titledContentViewHolder.titleTextView.setText(titledContent.getTitle());
        // The content is parsed as HTML, so markup such as bold tags renders styled, and literal
        // angle brackets or ampersands in plain text must be escaped.
        titledContentViewHolder.contentTextView.setText(Html.fromHtml(titledContent.getContent()));
        // The listener is set on every bind, null included, which replaces any listener left over
        // from the row's previous item.
        titledContentViewHolder.itemView.setOnClickListener(titledContent.getOnClickListener());
        // Both branches set visibility because holders are recycled. A row last bound with right
        // text must hide that view when it is rebound without any, instead of keeping the old
        // label.
        if(!TextUtils.isEmpty(rightText)){
            titledContentViewHolder.rightTextView.setText(rightText);
            titledContentViewHolder.rightTextView.setVisibility(View.VISIBLE);
        } else {
            titledContentViewHolder.rightTextView.setVisibility(View.GONE);
        }

    }

    private void bindButton(RecyclerView.ViewHolder holder, Button buttonData){

        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
        buttonViewHolder.button.setText(buttonData.getText());
        // This replaces any listener from the Button descriptor the recycled row showed before.
        buttonViewHolder.button.setOnClickListener(buttonData.getOnClickListener());

    }

    private void bindTitle(RecyclerView.ViewHolder holder, String title){

        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.titleTextView.setText(title);

    }

    private void bindFooterText(RecyclerView.ViewHolder holder, FooterText footerText){
        FooterTextViewHolder footerTextViewHolder = (FooterTextViewHolder) holder;
        // Footer text is set as plain text, unlike TitledContent content, which is parsed as HTML.
        footerTextViewHolder.footerTextView.setText(footerText.getContent());
    }

    private void bindIconContent(RecyclerView.ViewHolder holder, IconContent iconContent){

        IconContentViewHolder iconContentViewHolder = (IconContentViewHolder) holder;
        iconContentViewHolder.iconImageView.setImageResource(iconContent.getIcon());
        // The content is plain text; only TitledContent parses HTML.
        iconContentViewHolder.contentTextView.setText(iconContent.getContent());

    }

    /**
     * Caches the icon, title, content and right-label views of an item_titled_content row.
     */
    public class TitledContentViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView contentTextView;
        public TextView rightTextView;

        public TitledContentViewHolder(View itemView) {
            super(itemView);

            iconImageView = itemView.findViewById(R.id.iconImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            contentTextView = itemView.findViewById(R.id.contentTextView);
            rightTextView = itemView.findViewById(R.id.rightTextView);

        }
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {

        /**
         * The type is fully qualified because the nested Button descriptor shadows the widget
         * class inside this adapter.
         */
        public android.widget.Button button;

        public ButtonViewHolder(View itemView) {
            super(itemView);

            button = itemView.findViewById(R.id.button);

        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.titleTextView);

        }
    }

    public class FooterTextViewHolder extends RecyclerView.ViewHolder {

        public TextView footerTextView;

        public FooterTextViewHolder(View itemView) {
            super(itemView);

            footerTextView = itemView.findViewById(R.id.footerTextView);

        }
    }

    /**
     * Caches the icon and content views of an item_icon_content row.
     */
    public class IconContentViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImageView;
        public TextView contentTextView;

        public IconContentViewHolder(View itemView) {
            super(itemView);

            iconImageView = itemView.findViewById(R.id.iconImageView);
            contentTextView = itemView.findViewById(R.id.contentTextView);

        }
    }

    /**
     * Describes a row with an icon, a title, HTML content and an optional right-hand label. The
     * three-argument constructor leaves the label null, which bindTitledContent treats as absent
     * and hides.
     */
    public static class TitledContent {

        private int mIcon;
        private String mTitle;
        private String mContent;
        private String mRightText;
        private View.OnClickListener mOnClickListener;

        public TitledContent(@DrawableRes int icon, String title, String content){
            this(icon, title, content, null);
        }

        public TitledContent(@DrawableRes int icon, String title, String content, String rightText){
            mIcon = icon;
            mTitle = title;
            mContent = content;
            mRightText = rightText;
        }

        /**
         * A builder-style setter that returns this, so a descriptor can be created and given a
         * listener in one expression. Without a call the listener stays null, and the row does
         * nothing when tapped.
         */
        public TitledContent withClickListener(@Nullable View.OnClickListener onClickListener){
            mOnClickListener = onClickListener;
            return this;
        }

        public @DrawableRes int getIcon(){
            return mIcon;
        }

        public String getTitle(){
            return mTitle;
        }

        public String getContent(){
            return mContent;
        }

        public String getRightText(){
            return mRightText;
        }

        public @Nullable
        View.OnClickListener getOnClickListener(){
            return mOnClickListener;
        }

    }

    /**
     * Describes a row that shows an icon beside plain text.
     */
    public static class IconContent {

        private int mIcon;
        private String mContent;

        public IconContent(@DrawableRes int icon, String content){
            mIcon = icon;
            mContent = content;
        }

        public @DrawableRes int getIcon(){
            return mIcon;
        }

        public String getContent(){
            return mContent;
        }

    }

    /**
     * Describes a row holding one button, with its label and the click listener bound straight
     * onto the widget.
     */
    public static class Button {

        private String mText;
        private View.OnClickListener mOnClickListener;

        public Button(String text, View.OnClickListener onClickListener){
            mText = text;
            mOnClickListener = onClickListener;
        }

        public String getText(){
            return mText;
        }

        public View.OnClickListener getOnClickListener(){
            return mOnClickListener;
        }

    }

    /**
     * Describes a footer row made of plain text.
     */
    public static class FooterText {

        private String mContent;

        public FooterText(String content){
            mContent = content;
        }

        public String getContent(){
            return mContent;
        }

    }

}
