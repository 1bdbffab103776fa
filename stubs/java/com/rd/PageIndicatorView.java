// Stand-in for PageIndicatorView (library not served): one dot per page of the ViewPager named by piv_viewPager.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import androidx.viewpager.widget.ViewPager;
import com.cydavo.bitcointicker.R;

public class PageIndicatorView extends View {
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }

    private final int pagerId;
    private final float radius = 4 * getResources().getDisplayMetrics().density, step = 4 * radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) { invalidate(); }
    };
    private final ViewPager.OnAdapterChangeListener adapterListener = (pager, oldAdapter, newAdapter) -> {
        requestLayout();
        invalidate();
    };
    private ViewPager pager;
    private ClickListener clickListener;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only piv_viewPager is read, so the library's other attributes, such as piv_count,
        // piv_radius, piv_selectedColor and piv_unselectedColor, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.piv_viewPager});
        pagerId = a.getResourceId(0, NO_ID);
        a.recycle();
    }

    public void setClickListener(ClickListener listener) { clickListener = listener; }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent p = getParent(); pager == null && p instanceof View; p = p.getParent()) {
            View v = ((View) p).findViewById(pagerId);
            if (v instanceof ViewPager) pager = (ViewPager) v;
        }
        if (pager == null) return;
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterListener);
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager.removeOnAdapterChangeListener(adapterListener);
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize((int) (count() * step) + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize((int) step + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas c) {
        int n = count();
        float x = (getWidth() - n * step + step) / 2;
        for (int i = 0; i < n; i++, x += step) {
            // Selection switches at once between two fixed greys, while the library animates the
            // change.
            paint.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            c.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int n = count(), i = (int) Math.floor((e.getX() - (getWidth() - n * step) / 2) / step);
        if (e.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null && i >= 0 && i < n) {
            clickListener.onIndicatorClicked(i);
        }
        return true;
    }
}
