// Stand-in for tinkoff ScrollingPagerIndicator 1.0 (not served here; 1.2.1 is AndroidX): one dot a page of the attached
// ViewPager, the current one drawn larger and opaque.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private ViewPager mPager;

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads no styled attributes, so the dot size, colour and visible dot count
        // cannot be set; every page gets a dot. The library reads these attributes and shows a
        // scrolling window of dots.
        mDotSize = 8 * getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.GRAY);
    }

    public void attachToPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getDotCount() {
        return mPager == null || mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (getDotCount() * 2 * mDotSize), widthMeasureSpec),
                resolveSize((int) mDotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getDotCount();
        float x = (getWidth() - (2 * count - 1) * mDotSize) / 2 + mDotSize / 2;
        for (int i = 0; i < count; i++, x += 2 * mDotSize) {
            boolean current = i == mPager.getCurrentItem();
            mPaint.setAlpha(current ? 255 : 110);
            canvas.drawCircle(x, getHeight() / 2f, current ? mDotSize / 2 : mDotSize / 3, mPaint);
        }
    }

}
