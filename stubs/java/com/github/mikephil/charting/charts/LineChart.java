// Stand-in for MPAndroidChart's LineChart (library not served): draws the line data it holds.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.util.List;

public class LineChart extends View {
    /**
     * Every enabled axis gets exactly five evenly spaced labels in this stub. MPAndroidChart picks
     * its own label count and rounded steps.
     */
    private static final int LABELS = 5;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private LineData data;
    private float friction = 0.9f;
    private boolean highlightPerDrag = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    /**
     * Draws the data at once in this stub, where MPAndroidChart animates the lines in along the x
     * axis over the given duration.
     */
    public void animateX(int durationMillis) { invalidate(); }
    public float getDragDecelerationFrictionCoef() { return friction; }
    public void setDragDecelerationFrictionCoef(float f) { friction = f; }
    public boolean isHighlightPerDragEnabled() { return highlightPerDrag; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }
    // The chart is drawn without touch, zoom or grid background.
    public void setTouchEnabled(boolean enabled) {}
    public void setDragEnabled(boolean enabled) {}
    public void setScaleEnabled(boolean enabled) {}
    public void setPinchZoom(boolean enabled) {}
    public void setDrawGridBackground(boolean enabled) {}

    @Override
    protected void onDraw(Canvas c) {
        int n = data == null ? 0 : data.getDataSetCount();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = xMin, yMax = xMax;
        for (int i = 0; i < n; i++) {
            LineDataSet s = (LineDataSet) data.getDataSetByIndex(i);
            xMin = Math.min(xMin, s.getXMin());
            xMax = Math.max(xMax, s.getXMax());
            yMin = Math.min(yMin, s.getYMin());
            yMax = Math.max(yMax, s.getYMax());
        }
        if (xMin > xMax) return;
        float pad = 6 * dp;
        float[] lr = range(axisLeft, yMin, yMax), rr = range(axisRight, yMin, yMax);
        String[] xl = labels(xAxis, xMin, xMax), ll = labels(axisLeft, lr[0], lr[1]), rl = labels(axisRight, rr[0], rr[1]);
        float l = pad + width(axisLeft, ll, pad), r = getWidth() - pad - width(axisRight, rl, pad);
        float t = pad + (xl == null ? 0 : xAxis.getTextSize() * dp + pad), b = getHeight() - pad;
        for (int i = 0; i < LABELS; i++) {
            float f = i / (LABELS - 1f), x = l + f * (r - l), y = b - f * (b - t);
            if (xl != null) {
                grid(c, xAxis, x, t, x, b);
                text(c, xAxis, xl[i], x, t - pad, Paint.Align.CENTER);
            }
            if (ll != null) {
                grid(c, axisLeft, l, y, r, y);
                text(c, axisLeft, ll[i], l - pad / 2, y, Paint.Align.RIGHT);
            }
            if (rl != null) {
                grid(c, axisRight, l, y, r, y);
                text(c, axisRight, rl[i], r + pad / 2, y, Paint.Align.LEFT);
            }
        }
        paint.setStrokeWidth(dp);
        paint.setColor(0xFF888888);
        if (xl != null && xAxis.isDrawAxisLineEnabled()) c.drawLine(l, t, r, t, paint);
        if (ll != null && axisLeft.isDrawAxisLineEnabled()) c.drawLine(l, t, l, b, paint);
        if (rl != null && axisRight.isDrawAxisLineEnabled()) c.drawLine(r, t, r, b, paint);
        for (int i = 0; i < n; i++) {
            LineDataSet s = (LineDataSet) data.getDataSetByIndex(i);
            List<Entry> v = s.getValues();
            if (v.isEmpty()) continue;
            float[] yr = s.getAxisDependency() == YAxis.AxisDependency.LEFT ? lr : rr;
            Path p = new Path();
            for (Entry e : v) {
                float x = l + (e.getX() - xMin) / span(xMin, xMax) * (r - l);
                float y = b - (e.getY() - yr[0]) / span(yr[0], yr[1]) * (b - t);
                if (p.isEmpty()) p.moveTo(x, y); else p.lineTo(x, y);
            }
            if (s.isDrawFilledEnabled()) {
                Path f = new Path(p);
                f.lineTo(l + (v.get(v.size() - 1).getX() - xMin) / span(xMin, xMax) * (r - l), b);
                f.lineTo(l + (v.get(0).getX() - xMin) / span(xMin, xMax) * (r - l), b);
                f.close();
                if (s.getFillDrawable() != null) {
                    c.save();
                    c.clipPath(f);
                    s.getFillDrawable().setBounds((int) l, (int) t, (int) r, (int) b);
                    s.getFillDrawable().draw(c);
                    c.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(s.getFillColor());
                    paint.setAlpha(s.getFillAlpha());
                    c.drawPath(f, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(s.getColor());
            paint.setStrokeWidth(s.getLineWidth() * dp);
            c.drawPath(p, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Without a set minimum or maximum, an axis here spans exactly the data. MPAndroidChart's y
     * axes add a default margin above and below the data.
     */
    private static float[] range(AxisBase a, float min, float max) {
        return new float[] {Float.isNaN(a.getAxisMinimum()) ? min : a.getAxisMinimum(),
                Float.isNaN(a.getAxisMaximum()) ? max : a.getAxisMaximum()};
    }

    private static float span(float min, float max) {
        return max > min ? max - min : 1f;
    }

    private static String[] labels(AxisBase a, float min, float max) {
        if (!a.isEnabled()) return null;
        String[] s = new String[LABELS];
        IAxisValueFormatter f = a.getValueFormatter();
        for (int i = 0; i < LABELS; i++) {
            float v = min + i * (max - min) / (LABELS - 1);
            s[i] = f == null ? String.valueOf(v) : f.getFormattedValue(i, v, a);
        }
        return s;
    }

    private float width(AxisBase a, String[] labels, float pad) {
        if (labels == null) return 0;
        paint.setTextSize(a.getTextSize() * dp);
        float w = 0;
        for (String s : labels) w = Math.max(w, paint.measureText(s));
        return w + pad;
    }

    private void grid(Canvas c, AxisBase a, float x1, float y1, float x2, float y2) {
        if (!a.isDrawGridLinesEnabled()) return;
        paint.setStrokeWidth(dp / 2);
        paint.setColor(0xFFCCCCCC);
        c.drawLine(x1, y1, x2, y2, paint);
    }

    private void text(Canvas c, AxisBase a, String s, float x, float y, Paint.Align align) {
        paint.setTextSize(a.getTextSize() * dp);
        paint.setColor(a.getTextColor());
        paint.setTextAlign(align);
        c.drawText(s, x, y + (align == Paint.Align.CENTER ? 0 : paint.getTextSize() / 3), paint);
    }
}
