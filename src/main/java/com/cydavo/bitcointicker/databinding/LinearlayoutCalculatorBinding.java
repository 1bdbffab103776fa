/*
 * Binds the LinearLayout from R.layout.linearlayout_calculator to seven ImageButton references. It
 * follows the same flow as the other bindings: inflate delegates to bind, and bind requires every
 * id in a fixed order. Bind either constructs the object or throws for the first id it cannot
 * find.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class LinearlayoutCalculatorBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, the same view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is bound from a snake_case id, for example btnBackState from
   * R.id.btn_back_state. Renaming a field does not change which id is looked up.
   */
  @NonNull
  public final ImageButton btnBackState;

  @NonNull
  public final ImageButton btnCalculator;

  @NonNull
  public final ImageButton btnChart;

  @NonNull
  public final ImageButton btnConvert;

  @NonNull
  public final ImageButton btnConvertCalculator;

  @NonNull
  public final ImageButton btnPercentage;

  @NonNull
  public final ImageButton btnTrade;

  /**
   * Private, so instances come only from bind, with every button already confirmed non-null.
   */
  private LinearlayoutCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackState, @NonNull ImageButton btnCalculator,
      @NonNull ImageButton btnChart, @NonNull ImageButton btnConvert,
      @NonNull ImageButton btnConvertCalculator, @NonNull ImageButton btnPercentage,
      @NonNull ImageButton btnTrade) {
    this.rootView = rootView;
    this.btnBackState = btnBackState;
    this.btnCalculator = btnCalculator;
    this.btnChart = btnChart;
    this.btnConvert = btnConvert;
    this.btnConvertCalculator = btnConvertCalculator;
    this.btnPercentage = btnPercentage;
    this.btnTrade = btnTrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayoutCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a parentless, unattached instance of the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayoutCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false; the parent, when given, only determines layout params, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.linearlayout_calculator, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves it at the first missing button, in order from
    // btn_back_state to btn_trade.
    missingId: {
      id = R.id.btn_back_state;
      // The ImageButton type is enforced by an assignment cast; a different widget under this id
      // throws ClassCastException.
      ImageButton btnBackState = ViewBindings.findChildViewById(rootView, id);
      if (btnBackState == null) {
        break missingId;
      }

      id = R.id.btn_calculator;
      ImageButton btnCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculator == null) {
        break missingId;
      }

      id = R.id.btn_chart;
      ImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      ImageButton btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btn_convert_calculator;
      ImageButton btnConvertCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertCalculator == null) {
        break missingId;
      }

      id = R.id.btn_percentage;
      ImageButton btnPercentage = ViewBindings.findChildViewById(rootView, id);
      if (btnPercentage == null) {
        break missingId;
      }

      id = R.id.btn_trade;
      ImageButton btnTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTrade == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here.
      return new LinearlayoutCalculatorBinding((LinearLayout) rootView, btnBackState, btnCalculator,
          btnChart, btnConvert, btnConvertCalculator, btnPercentage, btnTrade);
    }
    // Because ids use snake_case, the message shows names such as btn_chart rather than the
    // camelCase field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
