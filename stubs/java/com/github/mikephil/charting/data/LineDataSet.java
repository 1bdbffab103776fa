// Stand-in for MPAndroidChart's LineDataSet (library not served): entries plus the line and fill style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255), fillColor = color, fillAlpha = 85;
    private float lineWidth = 1f;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private Typeface valueTypeface;
    private float xMin, xMax, yMin, yMax;

    /**
     * The label is dropped in this stub, while MPAndroidChart keeps it for the legend.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        calcMinMax();
    }

    public void calcMinMax() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public float getYMin() { return yMin; }
    public float getYMax() { return yMax; }
    public List<Entry> getValues() { return values; }
    /**
     * Bounds are not recomputed here and stay stale until calcMinMax runs, for example through
     * LineData.notifyDataChanged, while MPAndroidChart's setValues recalculates them at once.
     */
    public void setValues(List<Entry> values) { this.values = values; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency d) { axisDependency = d; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable d) { fillDrawable = d; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface t) { valueTypeface = t; }
    // Circles, highlights and value labels are not drawn (the app turns circles and values off).
    public void setCircleColor(int color) {}
    public void setCircleRadius(float radius) {}
    public void setDrawCircles(boolean draw) {}
    public void setDrawCircleHole(boolean draw) {}
    public void setHighLightColor(int color) {}
    public void setDrawValues(boolean draw) {}
}
