/*
 * Looks up forty-seven child views by resource ID inside the inflated calculator_symbol_tablet
 * layout and keeps them as typed, final fields next to a LinearLayout root. Callers get an
 * instance from inflate, which inflates the layout through a LayoutInflater and passes the result
 * to bind, or from bind directly when they already hold the root view. bind checks the IDs one
 * after another in a fixed order and calls the private constructor only after every lookup has
 * returned a view. If any lookup fails, no instance is produced, and a NullPointerException names
 * the first missing ID.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

/**
 * Implements ViewBinding so getRoot exposes the root. Every public field is final and set exactly
 * once by the constructor, so a binding never changes which views it points at after it is
 * created.
 */
public final class CalculatorSymbolTabletBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the view passed to bind, cast to LinearLayout,
   * so binding fails with ClassCastException if the layout's top element is some other type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * additionalFeatures and llCalculatorSymbolBoad are the only LinearLayout children held here.
   * Both are required, so a layout without either ID cannot be bound at all.
   */
  @NonNull
  public final LinearLayout additionalFeatures;

  @NonNull
  public final LinearLayout llCalculatorSymbolBoad;

  /**
   * symbolFunc0 through symbolFunc9 are ten TextViews found under IDs of the same names. bind
   * checks them in ascending order, so when several are absent the error reports the
   * lowest-numbered one.
   */
  @NonNull
  public final TextView symbolFunc0;

  @NonNull
  public final TextView symbolFunc1;

  @NonNull
  public final TextView symbolFunc2;

  @NonNull
  public final TextView symbolFunc3;

  @NonNull
  public final TextView symbolFunc4;

  @NonNull
  public final TextView symbolFunc5;

  @NonNull
  public final TextView symbolFunc6;

  @NonNull
  public final TextView symbolFunc7;

  @NonNull
  public final TextView symbolFunc8;

  @NonNull
  public final TextView symbolFunc9;

  /**
   * Several views come in pairs: a RelativeLayout such as symbolFuncAC and a view with the same
   * name plus a 1 suffix. Each member of a pair is looked up separately by its own ID, and bind
   * checks the RelativeLayout first.
   */
  @NonNull
  public final RelativeLayout symbolFuncAC;

  @NonNull
  public final TextView symbolFuncAC1;

  @NonNull
  public final RelativeLayout symbolFuncBack;

  @NonNull
  public final ImageButton symbolFuncBack1;

  /**
   * The declared field type must match the widget the layout declares under this ID. A different
   * widget class makes bind throw ClassCastException rather than report a missing ID.
   */
  @NonNull
  public final ImageButton symbolFuncCalculator;

  @NonNull
  public final ImageButton symbolFuncConvert;

  @NonNull
  public final ImageButton symbolFuncConvertCalculator;

  @NonNull
  public final ImageButton symbolFuncDetail;

  @NonNull
  public final RelativeLayout symbolFuncDiv;

  @NonNull
  public final TextView symbolFuncDiv1;

  @NonNull
  public final RelativeLayout symbolFuncHide;

  @NonNull
  public final ImageView symbolFuncHide1;

  @NonNull
  public final ImageButton symbolFuncHideShowKeyBroad;

  @NonNull
  public final RelativeLayout symbolFuncMinus;

  @NonNull
  public final TextView symbolFuncMinus1;

  @NonNull
  public final RelativeLayout symbolFuncMultiply;

  @NonNull
  public final TextView symbolFuncMultiply1;

  @NonNull
  public final ImageButton symbolFuncPercentage;

  @NonNull
  public final RelativeLayout symbolFuncPlus;

  @NonNull
  public final TextView symbolFuncPlus1;

  @NonNull
  public final RelativeLayout symbolFuncStar;

  @NonNull
  public final ImageView symbolFuncStar1;

  @NonNull
  public final RelativeLayout symbolFuncStore;

  @NonNull
  public final ImageView symbolFuncStore1;

  /**
   * The name must match the layout ID exactly as spelled, because bind looks it up through
   * R.id.symbolFuncSybmbol.
   */
  @NonNull
  public final TextView symbolFuncSybmbol;

  /**
   * symbolTable and symbolTable1 are both ImageButtons, unlike the RelativeLayout pairs above.
   * bind checks both buttons before any of the eight row TextViews, and it checks the symbolTable1
   * rows before the symbolTable rows.
   */
  @NonNull
  public final ImageButton symbolTable;

  @NonNull
  public final ImageButton symbolTable1;

  @NonNull
  public final TextView symbolTable1Row1;

  @NonNull
  public final TextView symbolTable1Row2;

  @NonNull
  public final TextView symbolTable1Row3;

  @NonNull
  public final TextView symbolTable1Row4;

  /**
   * symbolTableRow1 to symbolTableRow4 are the last IDs bind checks, so they are reached only when
   * all forty-three earlier lookups have succeeded.
   */
  @NonNull
  public final TextView symbolTableRow1;

  @NonNull
  public final TextView symbolTableRow2;

  @NonNull
  public final TextView symbolTableRow3;

  @NonNull
  public final TextView symbolTableRow4;

  /**
   * Private, so a binding can only be obtained through bind, directly or via inflate, and bind has
   * already ensured that none of the forty-eight arguments is null. The parameter order must match
   * the single call in bind. Most neighbouring parameters share a type, so swapping two of them
   * would still compile and would quietly attach fields to the wrong views.
   */
  private CalculatorSymbolTabletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout additionalFeatures, @NonNull LinearLayout llCalculatorSymbolBoad,
      @NonNull TextView symbolFunc0, @NonNull TextView symbolFunc1, @NonNull TextView symbolFunc2,
      @NonNull TextView symbolFunc3, @NonNull TextView symbolFunc4, @NonNull TextView symbolFunc5,
      @NonNull TextView symbolFunc6, @NonNull TextView symbolFunc7, @NonNull TextView symbolFunc8,
      @NonNull TextView symbolFunc9, @NonNull RelativeLayout symbolFuncAC,
      @NonNull TextView symbolFuncAC1, @NonNull RelativeLayout symbolFuncBack,
      @NonNull ImageButton symbolFuncBack1, @NonNull ImageButton symbolFuncCalculator,
      @NonNull ImageButton symbolFuncConvert, @NonNull ImageButton symbolFuncConvertCalculator,
      @NonNull ImageButton symbolFuncDetail, @NonNull RelativeLayout symbolFuncDiv,
      @NonNull TextView symbolFuncDiv1, @NonNull RelativeLayout symbolFuncHide,
      @NonNull ImageView symbolFuncHide1, @NonNull ImageButton symbolFuncHideShowKeyBroad,
      @NonNull RelativeLayout symbolFuncMinus, @NonNull TextView symbolFuncMinus1,
      @NonNull RelativeLayout symbolFuncMultiply, @NonNull TextView symbolFuncMultiply1,
      @NonNull ImageButton symbolFuncPercentage, @NonNull RelativeLayout symbolFuncPlus,
      @NonNull TextView symbolFuncPlus1, @NonNull RelativeLayout symbolFuncStar,
      @NonNull ImageView symbolFuncStar1, @NonNull RelativeLayout symbolFuncStore,
      @NonNull ImageView symbolFuncStore1, @NonNull TextView symbolFuncSybmbol,
      @NonNull ImageButton symbolTable, @NonNull ImageButton symbolTable1,
      @NonNull TextView symbolTable1Row1, @NonNull TextView symbolTable1Row2,
      @NonNull TextView symbolTable1Row3, @NonNull TextView symbolTable1Row4,
      @NonNull TextView symbolTableRow1, @NonNull TextView symbolTableRow2,
      @NonNull TextView symbolTableRow3, @NonNull TextView symbolTableRow4) {
    // No checks here, because bind has already rejected every null before calling.
    this.rootView = rootView;
    this.additionalFeatures = additionalFeatures;
    this.llCalculatorSymbolBoad = llCalculatorSymbolBoad;
    this.symbolFunc0 = symbolFunc0;
    this.symbolFunc1 = symbolFunc1;
    this.symbolFunc2 = symbolFunc2;
    this.symbolFunc3 = symbolFunc3;
    this.symbolFunc4 = symbolFunc4;
    this.symbolFunc5 = symbolFunc5;
    this.symbolFunc6 = symbolFunc6;
    this.symbolFunc7 = symbolFunc7;
    this.symbolFunc8 = symbolFunc8;
    this.symbolFunc9 = symbolFunc9;
    this.symbolFuncAC = symbolFuncAC;
    this.symbolFuncAC1 = symbolFuncAC1;
    this.symbolFuncBack = symbolFuncBack;
    this.symbolFuncBack1 = symbolFuncBack1;
    this.symbolFuncCalculator = symbolFuncCalculator;
    this.symbolFuncConvert = symbolFuncConvert;
    this.symbolFuncConvertCalculator = symbolFuncConvertCalculator;
    this.symbolFuncDetail = symbolFuncDetail;
    this.symbolFuncDiv = symbolFuncDiv;
    this.symbolFuncDiv1 = symbolFuncDiv1;
    this.symbolFuncHide = symbolFuncHide;
    this.symbolFuncHide1 = symbolFuncHide1;
    this.symbolFuncHideShowKeyBroad = symbolFuncHideShowKeyBroad;
    this.symbolFuncMinus = symbolFuncMinus;
    this.symbolFuncMinus1 = symbolFuncMinus1;
    this.symbolFuncMultiply = symbolFuncMultiply;
    this.symbolFuncMultiply1 = symbolFuncMultiply1;
    this.symbolFuncPercentage = symbolFuncPercentage;
    this.symbolFuncPlus = symbolFuncPlus;
    this.symbolFuncPlus1 = symbolFuncPlus1;
    this.symbolFuncStar = symbolFuncStar;
    this.symbolFuncStar1 = symbolFuncStar1;
    this.symbolFuncStore = symbolFuncStore;
    this.symbolFuncStore1 = symbolFuncStore1;
    this.symbolFuncSybmbol = symbolFuncSybmbol;
    this.symbolTable = symbolTable;
    this.symbolTable1 = symbolTable1;
    this.symbolTable1Row1 = symbolTable1Row1;
    this.symbolTable1Row2 = symbolTable1Row2;
    this.symbolTable1Row3 = symbolTable1Row3;
    this.symbolTable1Row4 = symbolTable1Row4;
    this.symbolTableRow1 = symbolTableRow1;
    this.symbolTableRow2 = symbolTableRow2;
    this.symbolTableRow3 = symbolTableRow3;
    this.symbolTableRow4 = symbolTableRow4;
  }

  /**
   * Returns the root stored at construction, the view a caller attaches to a window or parent. The
   * return type narrows ViewBinding's View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and gets no layout params from a
   * container. The caller must add it to a parent before it can appear.
   */
  @NonNull
  public static CalculatorSymbolTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params that suit that parent, even when the
   * root is not attached.
   */
  @NonNull
  public static CalculatorSymbolTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root. With true it would
    // return parent instead, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.calculator_symbol_tablet, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is bound whether or not it was attached, since bind only searches below root.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all forty-seven IDs, even one inflated elsewhere. The
   * root itself must be a LinearLayout.
   */
  @NonNull
  public static CalculatorSymbolTabletBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and that is the ID the error message reports.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path with a single
    // break, skipping the constructor call. Success never falls out of the block, because it ends
    // with a return.
    missingId: {
      id = R.id.additionalFeatures;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // ID. Assigning the result to a typed local casts it, so a view of the wrong class throws
      // ClassCastException here instead of taking the missing-ID path.
      LinearLayout additionalFeatures = ViewBindings.findChildViewById(rootView, id);
      // Checking stops at the first null. For example, if both symbolFunc3 and symbolFuncStore1
      // were absent, only symbolFunc3 would be reported, because its check runs earlier.
      if (additionalFeatures == null) {
        break missingId;
      }

      id = R.id.llCalculatorSymbolBoad;
      LinearLayout llCalculatorSymbolBoad = ViewBindings.findChildViewById(rootView, id);
      if (llCalculatorSymbolBoad == null) {
        break missingId;
      }

      id = R.id.symbolFunc0;
      TextView symbolFunc0 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc0 == null) {
        break missingId;
      }

      id = R.id.symbolFunc1;
      TextView symbolFunc1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc1 == null) {
        break missingId;
      }

      id = R.id.symbolFunc2;
      TextView symbolFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc2 == null) {
        break missingId;
      }

      id = R.id.symbolFunc3;
      TextView symbolFunc3 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc3 == null) {
        break missingId;
      }

      id = R.id.symbolFunc4;
      TextView symbolFunc4 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc4 == null) {
        break missingId;
      }

      id = R.id.symbolFunc5;
      TextView symbolFunc5 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc5 == null) {
        break missingId;
      }

      id = R.id.symbolFunc6;
      TextView symbolFunc6 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc6 == null) {
        break missingId;
      }

      id = R.id.symbolFunc7;
      TextView symbolFunc7 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc7 == null) {
        break missingId;
      }

      id = R.id.symbolFunc8;
      TextView symbolFunc8 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc8 == null) {
        break missingId;
      }

      id = R.id.symbolFunc9;
      TextView symbolFunc9 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc9 == null) {
        break missingId;
      }

      id = R.id.symbolFuncAC;
      RelativeLayout symbolFuncAC = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncAC == null) {
        break missingId;
      }

      id = R.id.symbolFuncAC1;
      TextView symbolFuncAC1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncAC1 == null) {
        break missingId;
      }

      id = R.id.symbolFuncBack;
      RelativeLayout symbolFuncBack = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncBack == null) {
        break missingId;
      }

      id = R.id.symbolFuncBack1;
      ImageButton symbolFuncBack1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncBack1 == null) {
        break missingId;
      }

      id = R.id.symbolFuncCalculator;
      ImageButton symbolFuncCalculator = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncCalculator == null) {
        break missingId;
      }

      id = R.id.symbolFuncConvert;
      ImageButton symbolFuncConvert = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncConvert == null) {
        break missingId;
      }

      id = R.id.symbolFuncConvertCalculator;
      ImageButton symbolFuncConvertCalculator = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncConvertCalculator == null) {
        break missingId;
      }

      id = R.id.symbolFuncDetail;
      ImageButton symbolFuncDetail = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncDetail == null) {
        break missingId;
      }

      id = R.id.symbolFuncDiv;
      RelativeLayout symbolFuncDiv = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncDiv == null) {
        break missingId;
      }

      id = R.id.symbolFuncDiv1;
      TextView symbolFuncDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncDiv1 == null) {
        break missingId;
      }

      // symbolFuncHide, symbolFuncHide1 and symbolFuncHideShowKeyBroad are three separate IDs, and
      // each is required on its own.
      id = R.id.symbolFuncHide;
      RelativeLayout symbolFuncHide = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncHide == null) {
        break missingId;
      }

      id = R.id.symbolFuncHide1;
      ImageView symbolFuncHide1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncHide1 == null) {
        break missingId;
      }

      id = R.id.symbolFuncHideShowKeyBroad;
      ImageButton symbolFuncHideShowKeyBroad = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncHideShowKeyBroad == null) {
        break missingId;
      }

      id = R.id.symbolFuncMinus;
      RelativeLayout symbolFuncMinus = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMinus == null) {
        break missingId;
      }

      id = R.id.symbolFuncMinus1;
      TextView symbolFuncMinus1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMinus1 == null) {
        break missingId;
      }

      id = R.id.symbolFuncMultiply;
      RelativeLayout symbolFuncMultiply = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMultiply == null) {
        break missingId;
      }

      id = R.id.symbolFuncMultiply1;
      TextView symbolFuncMultiply1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMultiply1 == null) {
        break missingId;
      }

      id = R.id.symbolFuncPercentage;
      ImageButton symbolFuncPercentage = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncPercentage == null) {
        break missingId;
      }

      id = R.id.symbolFuncPlus;
      RelativeLayout symbolFuncPlus = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncPlus == null) {
        break missingId;
      }

      id = R.id.symbolFuncPlus1;
      TextView symbolFuncPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncPlus1 == null) {
        break missingId;
      }

      id = R.id.symbolFuncStar;
      RelativeLayout symbolFuncStar = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStar == null) {
        break missingId;
      }

      id = R.id.symbolFuncStar1;
      ImageView symbolFuncStar1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStar1 == null) {
        break missingId;
      }

      id = R.id.symbolFuncStore;
      RelativeLayout symbolFuncStore = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStore == null) {
        break missingId;
      }

      id = R.id.symbolFuncStore1;
      ImageView symbolFuncStore1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStore1 == null) {
        break missingId;
      }

      // The lookup uses the ID exactly as spelled. Renaming it in the layout alone would send
      // every bind call to the error path at this step.
      id = R.id.symbolFuncSybmbol;
      TextView symbolFuncSybmbol = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncSybmbol == null) {
        break missingId;
      }

      id = R.id.symbolTable;
      ImageButton symbolTable = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable == null) {
        break missingId;
      }

      id = R.id.symbolTable1;
      ImageButton symbolTable1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row1;
      TextView symbolTable1Row1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row1 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row2;
      TextView symbolTable1Row2 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row2 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row3;
      TextView symbolTable1Row3 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row3 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row4;
      TextView symbolTable1Row4 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row4 == null) {
        break missingId;
      }

      id = R.id.symbolTableRow1;
      TextView symbolTableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow1 == null) {
        break missingId;
      }

      id = R.id.symbolTableRow2;
      TextView symbolTableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow2 == null) {
        break missingId;
      }

      id = R.id.symbolTableRow3;
      TextView symbolTableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow3 == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all forty-seven locals are
      // non-null.
      id = R.id.symbolTableRow4;
      TextView symbolTableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow4 == null) {
        break missingId;
      }

      // rootView is cast here rather than checked up front, so a non-LinearLayout root fails only
      // after every child lookup has passed.
      return new CalculatorSymbolTabletBinding((LinearLayout) rootView, additionalFeatures,
          llCalculatorSymbolBoad, symbolFunc0, symbolFunc1, symbolFunc2, symbolFunc3, symbolFunc4,
          symbolFunc5, symbolFunc6, symbolFunc7, symbolFunc8, symbolFunc9, symbolFuncAC,
          symbolFuncAC1, symbolFuncBack, symbolFuncBack1, symbolFuncCalculator, symbolFuncConvert,
          symbolFuncConvertCalculator, symbolFuncDetail, symbolFuncDiv, symbolFuncDiv1,
          symbolFuncHide, symbolFuncHide1, symbolFuncHideShowKeyBroad, symbolFuncMinus,
          symbolFuncMinus1, symbolFuncMultiply, symbolFuncMultiply1, symbolFuncPercentage,
          symbolFuncPlus, symbolFuncPlus1, symbolFuncStar, symbolFuncStar1, symbolFuncStore,
          symbolFuncStore1, symbolFuncSybmbol, symbolTable, symbolTable1, symbolTable1Row1,
          symbolTable1Row2, symbolTable1Row3, symbolTable1Row4, symbolTableRow1, symbolTableRow2,
          symbolTableRow3, symbolTableRow4);
    }
    // Turns the numeric ID back into its resource name, so the message shows a readable name
    // ending in id/ and the view's ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always get either a binding with every
    // field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
