/*
 * Binds the full-screen chart layout: a LinearLayout root with two ImageButtons, a
 * BottomChartSegement, a plain View and a ViewPager. inflate produces the tree and calls bind,
 * which looks up the five children by id in that order. bind constructs the binding only if all
 * five exist; the first absent one ends the search, and bind throws a NullPointerException naming
 * it.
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
import androidx.viewpager.widget.ViewPager;

import com.cydavo.bitcointicker.R;
import com.cydavo.bitcointicker.ui.BottomChartSegement;

public final class FullScreenChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBackState;

  @NonNull
  public final ImageButton btnBackStateHide;

  @NonNull
  public final BottomChartSegement pageIndicatorView;

  @NonNull
  public final View viewDummy;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, and bind is its only caller, so every instance holds five non-null views.
   */
  private FullScreenChartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackState, @NonNull ImageButton btnBackStateHide,
      @NonNull BottomChartSegement pageIndicatorView, @NonNull View viewDummy,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBackState = btnBackState;
    this.btnBackStateHide = btnBackStateHide;
    this.pageIndicatorView = pageIndicatorView;
    this.viewDummy = viewDummy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, so the parent only shapes layout params until the root is
    // added to it explicitly. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.full_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup ids use underscore resource names while the fields use camel case, so the field
      // btnBackState maps to R.id.btn_back_state.
      id = R.id.btn_back_state;
      ImageButton btnBackState = ViewBindings.findChildViewById(rootView, id);
      if (btnBackState == null) {
        break missingId;
      }

      id = R.id.btn_back_state_hide;
      ImageButton btnBackStateHide = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStateHide == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      BottomChartSegement pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewDummy;
      // Declared as a plain View, so a view of any type carrying this id satisfies the check.
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with a ClassCastException if bind was handed a root
      // of a different type.
      return new FullScreenChartBinding((LinearLayout) rootView, btnBackState, btnBackStateHide,
          pageIndicatorView, viewDummy, viewPager);
    }
    // Reports the failed lookup by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
