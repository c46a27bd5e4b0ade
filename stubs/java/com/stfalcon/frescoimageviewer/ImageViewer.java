// Stand-in for stfalcon FrescoImageViewer (not served here): a full-screen pager of the images, loaded with Fresco.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Images are shown in a plain ViewPager inside a full-screen dialog, so there is no pinch zoom,
 * swipe-to-dismiss or overlay as in the library viewer.
 */
public class ImageViewer {

    public interface Formatter<T> {
        String format(T t);
    }

    public static class Builder<T> {

        private final Context mContext;
        private final List<T> mImages;
        private Formatter<T> mFormatter;
        private int mStartPosition;

        public Builder(Context context, List<T> images) {
            mContext = context;
            mImages = images;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            mFormatter = formatter;
            return this;
        }

        public Builder<T> setStartPosition(int position) {
            mStartPosition = position;
            return this;
        }

        public void show() {
            ViewPager pager = new ViewPager(mContext);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return mImages.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    SimpleDraweeView view = new SimpleDraweeView(mContext, new GenericDraweeHierarchyBuilder(mContext.getResources())
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                            .build());
                    T image = mImages.get(position);
                    view.setImageURI(mFormatter != null ? mFormatter.format(image) : String.valueOf(image));
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(mStartPosition);

            Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(pager);
            dialog.show();
        }

    }

}
