/*
 * Binds the root LinearLayout of R.layout.item_row_trip_cost_drag to typed references for
 * twenty-seven child views. Most of them are editable EditText fields, TextView labels and paired
 * edit and delete ImageViews, grouped by cost, date and trip prefixes. The two inflate overloads
 * delegate to bind, which looks up every required id in a fixed order. It either builds the
 * binding with all views present or throws for the first missing id. Callers read the public final
 * fields and obtain the row itself through getRoot. No field is reassigned after construction.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemRowTripCostDragBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; it is the view passed into bind after the
   * LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText rather than TextView, so the view with this id in the layout must be an
   * EditText or bind fails with a cast error.
   */
  @NonNull
  public final EditText currencyCostTextview;

  @NonNull
  public final TextView currencyDateTextview;

  @NonNull
  public final TextView currencyTripTextview;

  @NonNull
  public final EditText dateCosttextview;

  /**
   * Two separate dividers are bound; each needs its own id in the layout, and the layout must
   * contain both.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * The image views form edit and delete pairs for the cost, date and trip prefixes, six in all,
   * and each is required by bind.
   */
  @NonNull
  public final ImageView imageViewCostDelete;

  @NonNull
  public final ImageView imageViewCostEdit;

  @NonNull
  public final ImageView imageViewDateDelete;

  @NonNull
  public final ImageView imageViewDateEdit;

  @NonNull
  public final ImageView imageViewTripDelete;

  @NonNull
  public final ImageView imageViewTripEdit;

  @NonNull
  public final ImageView imgCost;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final LinearLayout llLeftContent;

  @NonNull
  public final EditText nameCosttextview;

  @NonNull
  public final EditText priceCostTextview;

  /**
   * rlDateContent1 and rlDateContent2 are distinct required containers; a layout with only one of
   * them makes bind throw.
   */
  @NonNull
  public final RelativeLayout rlDateContent1;

  @NonNull
  public final RelativeLayout rlDateContent2;

  @NonNull
  public final RelativeLayout rlImgFlag;

  @NonNull
  public final RelativeLayout rlSwipedCostItem;

  @NonNull
  public final RelativeLayout rlSwipedDateItem;

  @NonNull
  public final RelativeLayout rlSwipedTripItem;

  @NonNull
  public final EditText timeCosttextview;

  @NonNull
  public final TextView totalPriceDateTextview;

  @NonNull
  public final TextView totalPriceTripTextview;

  /**
   * The field keeps the spelling of its id, trispNametextview, so renaming it here alone would no
   * longer match the lookup in bind.
   */
  @NonNull
  public final EditText trispNametextview;

  /**
   * Private, so only bind builds instances. The argument order must match the call at the end of
   * bind, because many neighbouring parameters share a type and a swap would still compile.
   */
  private ItemRowTripCostDragBinding(@NonNull LinearLayout rootView,
      @NonNull EditText currencyCostTextview, @NonNull TextView currencyDateTextview,
      @NonNull TextView currencyTripTextview, @NonNull EditText dateCosttextview,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView imageViewCostDelete,
      @NonNull ImageView imageViewCostEdit, @NonNull ImageView imageViewDateDelete,
      @NonNull ImageView imageViewDateEdit, @NonNull ImageView imageViewTripDelete,
      @NonNull ImageView imageViewTripEdit, @NonNull ImageView imgCost, @NonNull ImageView imgDate,
      @NonNull LinearLayout llLeftContent, @NonNull EditText nameCosttextview,
      @NonNull EditText priceCostTextview, @NonNull RelativeLayout rlDateContent1,
      @NonNull RelativeLayout rlDateContent2, @NonNull RelativeLayout rlImgFlag,
      @NonNull RelativeLayout rlSwipedCostItem, @NonNull RelativeLayout rlSwipedDateItem,
      @NonNull RelativeLayout rlSwipedTripItem, @NonNull EditText timeCosttextview,
      @NonNull TextView totalPriceDateTextview, @NonNull TextView totalPriceTripTextview,
      @NonNull EditText trispNametextview) {
    this.rootView = rootView;
    this.currencyCostTextview = currencyCostTextview;
    this.currencyDateTextview = currencyDateTextview;
    this.currencyTripTextview = currencyTripTextview;
    this.dateCosttextview = dateCosttextview;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageViewCostDelete = imageViewCostDelete;
    this.imageViewCostEdit = imageViewCostEdit;
    this.imageViewDateDelete = imageViewDateDelete;
    this.imageViewDateEdit = imageViewDateEdit;
    this.imageViewTripDelete = imageViewTripDelete;
    this.imageViewTripEdit = imageViewTripEdit;
    this.imgCost = imgCost;
    this.imgDate = imgDate;
    this.llLeftContent = llLeftContent;
    this.nameCosttextview = nameCosttextview;
    this.priceCostTextview = priceCostTextview;
    this.rlDateContent1 = rlDateContent1;
    this.rlDateContent2 = rlDateContent2;
    this.rlImgFlag = rlImgFlag;
    this.rlSwipedCostItem = rlSwipedCostItem;
    this.rlSwipedDateItem = rlSwipedDateItem;
    this.rlSwipedTripItem = rlSwipedTripItem;
    this.timeCosttextview = timeCosttextview;
    this.totalPriceDateTextview = totalPriceDateTextview;
    this.totalPriceTripTextview = totalPriceTripTextview;
    this.trispNametextview = trispNametextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that neither attaches the row nor gives it a parent for layout params.
   */
  @NonNull
  public static ItemRowTripCostDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowTripCostDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A supplied parent shapes the layout params, while actual
    // attachment is left to the addView below so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_row_trip_cost_drag, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowTripCostDragBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup assigns id first, so a break leaves id on the first view found
    // missing, checked in field order from currencyCostTextview to trispNametextview.
    missingId: {
      id = R.id.currencyCostTextview;
      // findChildViewById is generic, so the EditText type here is only checked by a cast on
      // assignment. A view of another type under this id throws ClassCastException, not the
      // missing-view exception below.
      EditText currencyCostTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyCostTextview == null) {
        break missingId;
      }

      id = R.id.currencyDateTextview;
      TextView currencyDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyDateTextview == null) {
        break missingId;
      }

      id = R.id.currencyTripTextview;
      TextView currencyTripTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyTripTextview == null) {
        break missingId;
      }

      id = R.id.dateCosttextview;
      EditText dateCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (dateCosttextview == null) {
        break missingId;
      }

      // Both dividers are looked up by their own ids. If divider1 is found but divider2 is not, id
      // ends as R.id.divider2 and that name is reported.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The six image lookups run before any layout container lookup, so with several views
      // missing the error names an image id first.
      id = R.id.imageViewCostDelete;
      ImageView imageViewCostDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCostDelete == null) {
        break missingId;
      }

      id = R.id.imageViewCostEdit;
      ImageView imageViewCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCostEdit == null) {
        break missingId;
      }

      id = R.id.imageViewDateDelete;
      ImageView imageViewDateDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDateDelete == null) {
        break missingId;
      }

      id = R.id.imageViewDateEdit;
      ImageView imageViewDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDateEdit == null) {
        break missingId;
      }

      id = R.id.imageViewTripDelete;
      ImageView imageViewTripDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTripDelete == null) {
        break missingId;
      }

      id = R.id.imageViewTripEdit;
      ImageView imageViewTripEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTripEdit == null) {
        break missingId;
      }

      id = R.id.imgCost;
      ImageView imgCost = ViewBindings.findChildViewById(rootView, id);
      if (imgCost == null) {
        break missingId;
      }

      id = R.id.imgDate;
      ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
      if (imgDate == null) {
        break missingId;
      }

      id = R.id.llLeftContent;
      LinearLayout llLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContent == null) {
        break missingId;
      }

      id = R.id.nameCosttextview;
      EditText nameCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (nameCosttextview == null) {
        break missingId;
      }

      id = R.id.priceCostTextview;
      EditText priceCostTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceCostTextview == null) {
        break missingId;
      }

      // Example of ordering: if rlDateContent1 and trispNametextview are both absent, the loop
      // breaks here and only rlDateContent1 is reported.
      id = R.id.rlDateContent1;
      RelativeLayout rlDateContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContent1 == null) {
        break missingId;
      }

      id = R.id.rlDateContent2;
      RelativeLayout rlDateContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContent2 == null) {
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

      id = R.id.rlSwipedDateItem;
      RelativeLayout rlSwipedDateItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedDateItem == null) {
        break missingId;
      }

      id = R.id.rlSwipedTripItem;
      RelativeLayout rlSwipedTripItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedTripItem == null) {
        break missingId;
      }

      id = R.id.timeCosttextview;
      EditText timeCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (timeCosttextview == null) {
        break missingId;
      }

      id = R.id.totalPriceDateTextview;
      TextView totalPriceDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceDateTextview == null) {
        break missingId;
      }

      id = R.id.totalPriceTripTextview;
      TextView totalPriceTripTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTripTextview == null) {
        break missingId;
      }

      // Last check. Passing it means all twenty-seven views exist with compatible types.
      id = R.id.trispNametextview;
      EditText trispNametextview = ViewBindings.findChildViewById(rootView, id);
      if (trispNametextview == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root type; a different root throws
      // ClassCastException even when every child was found.
      return new ItemRowTripCostDragBinding((LinearLayout) rootView, currencyCostTextview,
          currencyDateTextview, currencyTripTextview, dateCosttextview, divider1, divider2,
          imageViewCostDelete, imageViewCostEdit, imageViewDateDelete, imageViewDateEdit,
          imageViewTripDelete, imageViewTripEdit, imgCost, imgDate, llLeftContent, nameCosttextview,
          priceCostTextview, rlDateContent1, rlDateContent2, rlImgFlag, rlSwipedCostItem,
          rlSwipedDateItem, rlSwipedTripItem, timeCosttextview, totalPriceDateTextview,
          totalPriceTripTextview, trispNametextview);
    }
    // Reached only by a break. getResourceName converts the numeric id into its package:id/name
    // form, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
