// Stand-in for AutoFitEditText (library not served): an EditText that shrinks its text size to fit its width.
package com.autofit.et.lib;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class AutoFitEditText extends EditText {
    private final float maxSize = getTextSize();

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) return;
        Paint p = new Paint(getPaint());
        p.setTextSize(maxSize);
        float textWidth = p.measureText(getText().toString());
        // This stub shrinks the text with no lower limit, unlike the library's view, which stops
        // at a minimum text size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textWidth > width ? maxSize * width / textWidth : maxSize);
    }
}
