/*
 * Binds the full-screen chart layout to three views: a BottomChartSegement under the ID
 * pageIndicatorView, a plain View and a ViewPager. inflate creates the tree from the layout and
 * always goes through bind. bind checks the three IDs in order and throws, naming the first one
 * missing; otherwise it stores them with the LinearLayout root.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydavo.bitcointicker.R;
import com.cydavo.bitcointicker.ui.BottomChartSegement;

public final class FragmentFullScreenChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed BottomChartSegement although the ID is pageIndicatorView, so the view under this ID in
   * this layout must be a BottomChartSegement; a different class there fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final BottomChartSegement pageIndicatorView;

  @NonNull
  public final View viewDummy;

  @NonNull
  public final ViewPager viewPager;

  private FragmentFullScreenChartBinding(@NonNull LinearLayout rootView,
      @NonNull BottomChartSegement pageIndicatorView, @NonNull View viewDummy,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicatorView = pageIndicatorView;
    this.viewDummy = viewDummy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment; the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentFullScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind always gets the inflated root. Attaching is done by hand and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_full_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenChartBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // On a break, id still holds the failed ID. For example, a missing viewDummy skips the
    // viewPager lookup, and the message names viewDummy.
    missingId: {
      id = R.id.pageIndicatorView;
      BottomChartSegement pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewDummy;
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all three lookups succeed, and
      // fails with ClassCastException if the root is another type.
      return new FragmentFullScreenChartBinding((LinearLayout) rootView, pageIndicatorView,
          viewDummy, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
