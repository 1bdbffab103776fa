/*
 * Binds a LinearLayout row inflated from R.layout.item_row_trip_cost to typed references for ten
 * child views, so callers can use fields instead of repeated id lookups. Callers go through one of
 * two inflate overloads or call bind on a view they inflated themselves. Every path ends in bind.
 * It checks each required id, builds the object only when all ten are found, and otherwise throws
 * naming the first id that is missing. After construction nothing in the class changes any field.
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

public final class ItemRowTripCostBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. Because bind stops at any null
   * lookup, none of them can be null on a built instance.
   */
  @NonNull
  public final TextView currencyCostTextview;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCost;

  @NonNull
  public final LinearLayout llLeftContent;

  @NonNull
  public final TextView nameCosttextview;

  @NonNull
  public final TextView priceCostTextview;

  @NonNull
  public final RelativeLayout rlDateContent;

  @NonNull
  public final RelativeLayout rlImgFlag;

  @NonNull
  public final RelativeLayout rlSwipedCostItem;

  @NonNull
  public final TextView timeCosttextview;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null.
   */
  private ItemRowTripCostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyCostTextview, @NonNull View divider, @NonNull ImageView imgCost,
      @NonNull LinearLayout llLeftContent, @NonNull TextView nameCosttextview,
      @NonNull TextView priceCostTextview, @NonNull RelativeLayout rlDateContent,
      @NonNull RelativeLayout rlImgFlag, @NonNull RelativeLayout rlSwipedCostItem,
      @NonNull TextView timeCosttextview) {
    this.rootView = rootView;
    this.currencyCostTextview = currencyCostTextview;
    this.divider = divider;
    this.imgCost = imgCost;
    this.llLeftContent = llLeftContent;
    this.nameCosttextview = nameCosttextview;
    this.priceCostTextview = priceCostTextview;
    this.rlDateContent = rlDateContent;
    this.rlImgFlag = rlImgFlag;
    this.rlSwipedCostItem = rlSwipedCostItem;
    this.timeCosttextview = timeCosttextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowTripCostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached row with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowTripCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent still supplies layout params, and
    // attaching happens separately with addView so that bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.item_row_trip_cost, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowTripCostBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id holding the first
    // missing view, checked in field order from currencyCostTextview to timeCosttextview.
    missingId: {
      id = R.id.currencyCostTextview;
      TextView currencyCostTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyCostTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgCost;
      ImageView imgCost = ViewBindings.findChildViewById(rootView, id);
      if (imgCost == null) {
        break missingId;
      }

      id = R.id.llLeftContent;
      LinearLayout llLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContent == null) {
        break missingId;
      }

      id = R.id.nameCosttextview;
      TextView nameCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (nameCosttextview == null) {
        break missingId;
      }

      id = R.id.priceCostTextview;
      TextView priceCostTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceCostTextview == null) {
        break missingId;
      }

      id = R.id.rlDateContent;
      RelativeLayout rlDateContent = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContent == null) {
        break missingId;
      }

      id = R.id.rlImgFlag;
      RelativeLayout rlImgFlag = ViewBindings.findChildViewById(rootView, id);
      if (rlImgFlag == null) {
        break missingId;
      }

      id = R.id.rlSwipedCostItem;
      RelativeLayout rlSwipedCostItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedCostItem == null) {
        break missingId;
      }

      id = R.id.timeCosttextview;
      TextView timeCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (timeCosttextview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemRowTripCostBinding((LinearLayout) rootView, currencyCostTextview, divider,
          imgCost, llLeftContent, nameCosttextview, priceCostTextview, rlDateContent, rlImgFlag,
          rlSwipedCostItem, timeCosttextview);
    }
    // Reached only through a break. For example, if imgCost is absent, id equals R.id.imgCost and
    // the message ends with a package:id/imgCost style resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
