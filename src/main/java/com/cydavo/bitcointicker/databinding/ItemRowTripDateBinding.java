/*
 * Binds the LinearLayout row inflated from R.layout.item_row_trip_date to seven typed child views.
 * Both inflate overloads reach bind, which requires each id in turn. It constructs the binding
 * only if every lookup succeeds, and otherwise throws naming the first missing id.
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

public final class ItemRowTripDateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field, set once in the private constructor and guaranteed non-null by
   * the checks in bind.
   */
  @NonNull
  public final TextView currencyDateTextview;

  @NonNull
  public final TextView dateCosttextview;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCost;

  @NonNull
  public final RelativeLayout rlDateContent;

  @NonNull
  public final RelativeLayout rlSwipedDateItem;

  @NonNull
  public final TextView totalPriceDateTextview;

  /**
   * Only bind calls this, with arguments in the order of the fields, all already checked for null.
   */
  private ItemRowTripDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyDateTextview, @NonNull TextView dateCosttextview,
      @NonNull View divider, @NonNull ImageView imgCost, @NonNull RelativeLayout rlDateContent,
      @NonNull RelativeLayout rlSwipedDateItem, @NonNull TextView totalPriceDateTextview) {
    this.rootView = rootView;
    this.currencyDateTextview = currencyDateTextview;
    this.dateCosttextview = dateCosttextview;
    this.divider = divider;
    this.imgCost = imgCost;
    this.rlDateContent = rlDateContent;
    this.rlSwipedDateItem = rlSwipedDateItem;
    this.totalPriceDateTextview = totalPriceDateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowTripDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a row with no parent and therefore no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowTripDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only informs the layout params, and attachment,
    // if wanted, is done by addView next.
    View root = inflater.inflate(R.layout.item_row_trip_date, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowTripDateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing view, checked
    // from currencyDateTextview through totalPriceDateTextview.
    missingId: {
      id = R.id.currencyDateTextview;
      TextView currencyDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyDateTextview == null) {
        break missingId;
      }

      id = R.id.dateCosttextview;
      TextView dateCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (dateCosttextview == null) {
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

      id = R.id.rlDateContent;
      RelativeLayout rlDateContent = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContent == null) {
        break missingId;
      }

      id = R.id.rlSwipedDateItem;
      RelativeLayout rlSwipedDateItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedDateItem == null) {
        break missingId;
      }

      id = R.id.totalPriceDateTextview;
      TextView totalPriceDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceDateTextview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all children were found.
      return new ItemRowTripDateBinding((LinearLayout) rootView, currencyDateTextview,
          dateCosttextview, divider, imgCost, rlDateContent, rlSwipedDateItem,
          totalPriceDateTextview);
    }
    // For example, if rlSwipedDateItem is missing, id is R.id.rlSwipedDateItem and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
