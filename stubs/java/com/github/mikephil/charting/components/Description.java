// Stand-in for MPAndroidChart's Description (library not served); no description text is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
