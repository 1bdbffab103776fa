/*
 * Holds typed references to the views of the textual percentage layout so a screen can reach them
 * without repeated lookups. The static inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind resolves each child by id in a fixed order, wraps the
 * nested calculator section in its own binding, and passes the results to the private constructor.
 * An instance exists only once every required view was found; otherwise bind throws before
 * construction. All fields are final, so each reference stays fixed for the binding's lifetime,
 * although the views themselves remain mutable.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentTextualPercentageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView cal1Amount;

  @NonNull
  public final EditText cal1BaseValue;

  @NonNull
  public final EditText cal1Percent;

  @NonNull
  public final EditText cal2BaseValue;

  @NonNull
  public final EditText cal2Percent;

  @NonNull
  public final TextView cal2ValueIncrease;

  @NonNull
  public final EditText cal3BaseValue;

  @NonNull
  public final EditText cal3Percent;

  @NonNull
  public final TextView cal3ValueDecrease;

  @NonNull
  public final EditText cal4BaseValue;

  @NonNull
  public final TextView cal4Percent;

  @NonNull
  public final EditText cal4ValueIncrease;

  @NonNull
  public final EditText cal5Amount;

  @NonNull
  public final EditText cal5BaseValue;

  @NonNull
  public final TextView cal5Percent;

  @NonNull
  public final EditText cal6Amount;

  @NonNull
  public final TextView cal6BaseValue;

  @NonNull
  public final EditText cal6Percent;

  /**
   * Holds a binding object for the nested calculator section rather than a raw view, so that
   * section's children are reached through llCalculator's own fields.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Private so that bind is the only way to build an instance; it just stores each argument, and
   * bind has already checked every argument for null.
   */
  private FragmentTextualPercentageBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView cal1Amount, @NonNull EditText cal1BaseValue, @NonNull EditText cal1Percent,
      @NonNull EditText cal2BaseValue, @NonNull EditText cal2Percent,
      @NonNull TextView cal2ValueIncrease, @NonNull EditText cal3BaseValue,
      @NonNull EditText cal3Percent, @NonNull TextView cal3ValueDecrease,
      @NonNull EditText cal4BaseValue, @NonNull TextView cal4Percent,
      @NonNull EditText cal4ValueIncrease, @NonNull EditText cal5Amount,
      @NonNull EditText cal5BaseValue, @NonNull TextView cal5Percent,
      @NonNull EditText cal6Amount, @NonNull TextView cal6BaseValue,
      @NonNull EditText cal6Percent, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.adView = adView;
    this.cal1Amount = cal1Amount;
    this.cal1BaseValue = cal1BaseValue;
    this.cal1Percent = cal1Percent;
    this.cal2BaseValue = cal2BaseValue;
    this.cal2Percent = cal2Percent;
    this.cal2ValueIncrease = cal2ValueIncrease;
    this.cal3BaseValue = cal3BaseValue;
    this.cal3Percent = cal3Percent;
    this.cal3ValueDecrease = cal3ValueDecrease;
    this.cal4BaseValue = cal4BaseValue;
    this.cal4Percent = cal4Percent;
    this.cal4ValueIncrease = cal4ValueIncrease;
    this.cal5Amount = cal5Amount;
    this.cal5BaseValue = cal5BaseValue;
    this.cal5Percent = cal5Percent;
    this.cal6Amount = cal6Amount;
    this.cal6BaseValue = cal6BaseValue;
    this.cal6Percent = cal6Percent;
    this.llCalculator = llCalculator;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built without a parent, so it is neither
   * attached nor given layout params derived from a parent.
   */
  @NonNull
  public static FragmentTextualPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextualPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. parent is still passed so the root's layout params
    // are generated for that parent type; attachment happens by hand below.
    View root = inflater.inflate(R.layout.fragment_textual_percentage, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException, so
    // callers must supply a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, stops at the first missing one, and builds the
   * binding from the views it found. It works on any view tree that contains these ids, not only
   * one produced by inflate.
   */
  @NonNull
  public static FragmentTextualPercentageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when break runs, id still names the view that was
    // not found. For example, if cal2Percent is absent, the first five lookups succeed, id is
    // R.id.cal2Percent at the break, and none of the later views are searched.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cal1Amount;
      TextView cal1Amount = ViewBindings.findChildViewById(rootView, id);
      if (cal1Amount == null) {
        break missingId;
      }

      id = R.id.cal1BaseValue;
      EditText cal1BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal1BaseValue == null) {
        break missingId;
      }

      id = R.id.cal1Percent;
      EditText cal1Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal1Percent == null) {
        break missingId;
      }

      id = R.id.cal2BaseValue;
      EditText cal2BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal2BaseValue == null) {
        break missingId;
      }

      id = R.id.cal2Percent;
      EditText cal2Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal2Percent == null) {
        break missingId;
      }

      id = R.id.cal2ValueIncrease;
      TextView cal2ValueIncrease = ViewBindings.findChildViewById(rootView, id);
      if (cal2ValueIncrease == null) {
        break missingId;
      }

      id = R.id.cal3BaseValue;
      EditText cal3BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal3BaseValue == null) {
        break missingId;
      }

      id = R.id.cal3Percent;
      EditText cal3Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal3Percent == null) {
        break missingId;
      }

      id = R.id.cal3ValueDecrease;
      TextView cal3ValueDecrease = ViewBindings.findChildViewById(rootView, id);
      if (cal3ValueDecrease == null) {
        break missingId;
      }

      id = R.id.cal4BaseValue;
      EditText cal4BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal4BaseValue == null) {
        break missingId;
      }

      id = R.id.cal4Percent;
      TextView cal4Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal4Percent == null) {
        break missingId;
      }

      id = R.id.cal4ValueIncrease;
      EditText cal4ValueIncrease = ViewBindings.findChildViewById(rootView, id);
      if (cal4ValueIncrease == null) {
        break missingId;
      }

      id = R.id.cal5Amount;
      EditText cal5Amount = ViewBindings.findChildViewById(rootView, id);
      if (cal5Amount == null) {
        break missingId;
      }

      id = R.id.cal5BaseValue;
      EditText cal5BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal5BaseValue == null) {
        break missingId;
      }

      id = R.id.cal5Percent;
      TextView cal5Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal5Percent == null) {
        break missingId;
      }

      id = R.id.cal6Amount;
      EditText cal6Amount = ViewBindings.findChildViewById(rootView, id);
      if (cal6Amount == null) {
        break missingId;
      }

      id = R.id.cal6BaseValue;
      TextView cal6BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal6BaseValue == null) {
        break missingId;
      }

      id = R.id.cal6Percent;
      EditText cal6Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal6Percent == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Found as a plain View and converted to its own binding on the next line, so a missing
      // calculator container is reported here by its id before that nested bind runs.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed to bind to be
      // a LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // exception.
      return new FragmentTextualPercentageBinding((LinearLayout) rootView, adView, cal1Amount,
          cal1BaseValue, cal1Percent, cal2BaseValue, cal2Percent, cal2ValueIncrease, cal3BaseValue,
          cal3Percent, cal3ValueDecrease, cal4BaseValue, cal4Percent, cal4ValueIncrease, cal5Amount,
          cal5BaseValue, cal5Percent, cal6Amount, cal6BaseValue, cal6Percent, binding_llCalculator,
          llContent);
    }
    // Converts the numeric id of the missing view into its resource name, so the exception message
    // shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
