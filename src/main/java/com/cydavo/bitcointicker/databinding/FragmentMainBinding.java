/*
 * Binds the main list layout under one RelativeLayout root. It holds an AdView, a
 * DragDropSwipeRecyclerView, a SwipeRefreshLayout, a bottom RelativeLayout and an included
 * calculator symbol section. Both inflate overloads end in bind, which resolves five IDs in order.
 * It wraps the included section in its own CalculatorSymbolBinding and throws, naming the first ID
 * it cannot find.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final DragDropSwipeRecyclerView itemsrv;

  @NonNull
  public final SwipeRefreshLayout itemsswipetorefresh;

  @NonNull
  public final RelativeLayout llBottom;

  /**
   * Nested binding built in bind from the view with ID llCalculatorSymbol; the calculator's child
   * views are reached through it rather than through fields of this class.
   */
  @NonNull
  public final CalculatorSymbolBinding llCalculatorSymbol;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull DragDropSwipeRecyclerView itemsrv,
      @NonNull SwipeRefreshLayout itemsswipetorefresh, @NonNull RelativeLayout llBottom,
      @NonNull CalculatorSymbolBinding llCalculatorSymbol) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemsrv = itemsrv;
    this.itemsswipetorefresh = itemsswipetorefresh;
    this.llBottom = llBottom;
    this.llCalculatorSymbol = llCalculatorSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind. The parent, if
    // given, only supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // After a break, id holds the ID that failed. For example, if itemsrv is absent, the refresh
    // layout and later IDs are never searched, and the message names itemsrv.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.itemsrv;
      DragDropSwipeRecyclerView itemsrv = ViewBindings.findChildViewById(rootView, id);
      if (itemsrv == null) {
        break missingId;
      }

      id = R.id.itemsswipetorefresh;
      SwipeRefreshLayout itemsswipetorefresh = ViewBindings.findChildViewById(rootView, id);
      if (itemsswipetorefresh == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCalculatorSymbol;
      // Held as a plain View only long enough to build the nested binding below.
      View llCalculatorSymbol = ViewBindings.findChildViewById(rootView, id);
      if (llCalculatorSymbol == null) {
        break missingId;
      }
      CalculatorSymbolBinding binding_llCalculatorSymbol = CalculatorSymbolBinding.bind(llCalculatorSymbol);

      // Reached only when all five lookups succeeded; rootView must be a RelativeLayout for this
      // cast, or ClassCastException is thrown.
      return new FragmentMainBinding((RelativeLayout) rootView, adView, itemsrv,
          itemsswipetorefresh, llBottom, binding_llCalculatorSymbol);
    }
    // getResourceName maps the numeric ID to its name for the message, or throws
    // Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
