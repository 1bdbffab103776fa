/*
 * Binds the trip layout, whose RelativeLayout root holds an AdView, a DragDropSwipeRecyclerView
 * and a header section. bind resolves the three children by id in that order and wraps the header
 * in its own binding. It constructs the object only when all three are present; otherwise it
 * throws with the missing view's name.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final DragDropSwipeRecyclerView itemsrv;

  @NonNull
  public final ItemHeaderTripBinding llHeader;

  private FragmentTripBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull DragDropSwipeRecyclerView itemsrv, @NonNull ItemHeaderTripBinding llHeader) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemsrv = itemsrv;
    this.llHeader = llHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, parent must be non-null, because
    // the root is added to it by hand next.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.llHeader;
      // Fetched as a plain View and then wrapped by ItemHeaderTripBinding.bind, so the header's
      // children are reached through that binding.
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      ItemHeaderTripBinding binding_llHeader = ItemHeaderTripBinding.bind(llHeader);

      // Requires the root to be a RelativeLayout; a root of any other type causes a
      // ClassCastException.
      return new FragmentTripBinding((RelativeLayout) rootView, adView, itemsrv, binding_llHeader);
    }
    // id still holds the last id searched, which is the missing one, and it is turned into its
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
