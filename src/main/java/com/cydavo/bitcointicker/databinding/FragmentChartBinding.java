/*
 * Binds the chart fragment's layout: a LinearLayout root holding an MPAndroidChart LineChart and a
 * time TextView. inflate builds the view tree and bind resolves both children, throwing with the
 * missing view's resource name if either is absent.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * A view binding for the fragment_chart.xml layout.
 */
public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final TextView timetextview;

  private FragmentChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart1,
      @NonNull TextView timetextview) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.timetextview = timetextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the fragment layout itself; when attachToParent is true the
    // caller must pass a parent.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    int id;
    // chart1 is checked before timetextview, so if both are missing the error names chart1.
    missingId: {
      id = R.id.chart1;
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.timetextview;
      TextView timetextview = ViewBindings.findChildViewById(rootView, id);
      if (timetextview == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new FragmentChartBinding((LinearLayout) rootView, chart1, timetextview);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
