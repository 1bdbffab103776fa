/*
 * Binds the tablet main-list layout. It has the same five IDs as FragmentMainBinding, but it
 * inflates fragment_main_tablet and wraps the calculator section in a
 * CalculatorSymbolTabletBinding. inflate creates the tree and passes its root to bind. bind
 * resolves the IDs in order and throws, naming the first one absent; otherwise it stores the views
 * in final fields under a RelativeLayout root.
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

public final class FragmentMainTabletBinding implements ViewBinding {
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
   * Nested binding of type CalculatorSymbolTabletBinding, built in bind from the view with ID
   * llCalculatorSymbol; that view's children are reached through it.
   */
  @NonNull
  public final CalculatorSymbolTabletBinding llCalculatorSymbol;

  /**
   * Private; only bind constructs instances, after every lookup has returned non-null.
   */
  private FragmentMainTabletBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull DragDropSwipeRecyclerView itemsrv,
      @NonNull SwipeRefreshLayout itemsswipetorefresh, @NonNull RelativeLayout llBottom,
      @NonNull CalculatorSymbolTabletBinding llCalculatorSymbol) {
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
   * Equivalent to passing a null parent and false; the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentMainTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root, not the parent. The parent only lends
    // layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabletBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup leaves its ID in id. For example, a missing llBottom stops the lookups
    // before llCalculatorSymbol is searched, and the message names llBottom.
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
      View llCalculatorSymbol = ViewBindings.findChildViewById(rootView, id);
      if (llCalculatorSymbol == null) {
        break missingId;
      }
      // The nested bind receives only the included sub-tree found above, and its result is what
      // the llCalculatorSymbol field stores.
      CalculatorSymbolTabletBinding binding_llCalculatorSymbol = CalculatorSymbolTabletBinding.bind(llCalculatorSymbol);

      // The cast requires the root view to be a RelativeLayout and happens only after every lookup
      // has succeeded.
      return new FragmentMainTabletBinding((RelativeLayout) rootView, adView, itemsrv,
          itemsswipetorefresh, llBottom, binding_llCalculatorSymbol);
    }
    // Converts the failed ID to its resource name for the message; Resources.NotFoundException is
    // thrown if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
