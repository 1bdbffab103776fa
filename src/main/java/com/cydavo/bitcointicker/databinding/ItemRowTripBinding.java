/*
 * Binds the item_row_trip layout: three text views, an image, a RelativeLayout and a plain View,
 * all under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks up each
 * child in a fixed order, throws with the first missing id's resource name, and otherwise returns
 * an instance whose fields are all non-null and point at the live views.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemRowTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyTripTextview;

  /**
   * Typed as plain View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgTrip;

  @NonNull
  public final RelativeLayout rlSwipedTripItem;

  @NonNull
  public final TextView totalPriceTripTextview;

  @NonNull
  public final TextView trispNametextview;

  /**
   * Three parameters are TextViews, and divider accepts any View. A call that swaps them still
   * compiles but binds the wrong views, so arguments must follow this order.
   */
  private ItemRowTripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyTripTextview, @NonNull View divider, @NonNull ImageView imgTrip,
      @NonNull RelativeLayout rlSwipedTripItem, @NonNull TextView totalPriceTripTextview,
      @NonNull TextView trispNametextview) {
    this.rootView = rootView;
    this.currencyTripTextview = currencyTripTextview;
    this.divider = divider;
    this.imgTrip = imgTrip;
    this.rlSwipedTripItem = rlSwipedTripItem;
    this.totalPriceTripTextview = totalPriceTripTextview;
    this.trispNametextview = trispNametextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root and not parent. With
    // attachToParent true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_row_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowTripBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view, in
    // the order currencyTripTextview, divider, imgTrip, rlSwipedTripItem, totalPriceTripTextview,
    // trispNametextview.
    missingId: {
      id = R.id.currencyTripTextview;
      TextView currencyTripTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyTripTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      // The target type is View, so only a missing id can fail this step; a cast error is not
      // possible here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgTrip;
      ImageView imgTrip = ViewBindings.findChildViewById(rootView, id);
      if (imgTrip == null) {
        break missingId;
      }

      id = R.id.rlSwipedTripItem;
      RelativeLayout rlSwipedTripItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedTripItem == null) {
        break missingId;
      }

      id = R.id.totalPriceTripTextview;
      TextView totalPriceTripTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTripTextview == null) {
        break missingId;
      }

      id = R.id.trispNametextview;
      TextView trispNametextview = ViewBindings.findChildViewById(rootView, id);
      if (trispNametextview == null) {
        break missingId;
      }

      // The root cast runs after all six lookups succeed and throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemRowTripBinding((LinearLayout) rootView, currencyTripTextview, divider,
          imgTrip, rlSwipedTripItem, totalPriceTripTextview, trispNametextview);
    }
    // Reached only through a break; the root's Resources give the name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
