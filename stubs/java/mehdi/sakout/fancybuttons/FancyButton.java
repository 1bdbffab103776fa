// Stand-in for FancyButtons' FancyButton (library not served): a clickable LinearLayout showing the layout's android:text.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is read; the library's own fb_ styling attributes are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        TextView text = new TextView(context);
        text.setText(a.getText(0));
        a.recycle();
        addView(text);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
