/*
 * Binds the tablet percentage layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_percentage_tablet and hands its root to bind. bind looks up each required
 * child by id, wraps the included calculator view in its own binding, and only then calls the
 * private constructor. Callers get one object whose public final fields reference the views, plus
 * getRoot for the top LinearLayout. A missing id stops construction with a NullPointerException
 * naming that id, so a partly filled binding is never returned.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root view
 * through getRoot.
 */
public final class FragmentPercentageTabletBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, and exposed only through getRoot, which keeps the narrower
   * LinearLayout type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBaseValue;

  @NonNull
  public final EditText etPercent;

  @NonNull
  public final EditText etValueDecrease;

  @NonNull
  public final EditText etValueIncreased;

  @NonNull
  public final FrameLayout frameAmount;

  @NonNull
  public final FrameLayout frameBaseValue;

  @NonNull
  public final FrameLayout framePercentage;

  @NonNull
  public final FrameLayout frameValueIncreased;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgNewSharePrice;

  @NonNull
  public final ImageView imgPercentChange;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgValueDecrease;

  /**
   * Not a view but a nested binding for the included calculator layout; the views inside it are
   * reached through this object, not as fields of this class.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final LinearLayout llLeftDecrease;

  /**
   * tv0 through tv9 are ten separate TextView fields, each bound in bind to the id of the same
   * name.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvAmountLabel;

  /**
   * Declared as ImageButton, as is tvBin. bind assigns the lookup result to that type, so a view
   * of another class under this id fails with ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ImageButton tvBack;

  @NonNull
  public final TextView tvBaseValueLabel;

  @NonNull
  public final ImageButton tvBin;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvNegativeLabel;

  @NonNull
  public final TextView tvPercentageLabel;

  @NonNull
  public final TextView tvPlusMinus;

  @NonNull
  public final TextView tvPositiveLabel;

  /**
   * Private so that only bind can create an instance, after every lookup has succeeded. The
   * arguments arrive in field order and are stored as given.
   */
  private FragmentPercentageTabletBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText etAmount, @NonNull EditText etBaseValue, @NonNull EditText etPercent,
      @NonNull EditText etValueDecrease, @NonNull EditText etValueIncreased,
      @NonNull FrameLayout frameAmount, @NonNull FrameLayout frameBaseValue,
      @NonNull FrameLayout framePercentage, @NonNull FrameLayout frameValueIncreased,
      @NonNull ImageView imgChange, @NonNull ImageView imgNewSharePrice,
      @NonNull ImageView imgPercentChange, @NonNull ImageView imgShare,
      @NonNull ImageView imgValueDecrease, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull LinearLayout llLeftDecrease, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvAmountLabel, @NonNull ImageButton tvBack,
      @NonNull TextView tvBaseValueLabel, @NonNull ImageButton tvBin, @NonNull TextView tvClear,
      @NonNull TextView tvDot, @NonNull TextView tvNegativeLabel,
      @NonNull TextView tvPercentageLabel, @NonNull TextView tvPlusMinus,
      @NonNull TextView tvPositiveLabel) {
    this.rootView = rootView;
    this.adView = adView;
    this.etAmount = etAmount;
    this.etBaseValue = etBaseValue;
    this.etPercent = etPercent;
    this.etValueDecrease = etValueDecrease;
    this.etValueIncreased = etValueIncreased;
    this.frameAmount = frameAmount;
    this.frameBaseValue = frameBaseValue;
    this.framePercentage = framePercentage;
    this.frameValueIncreased = frameValueIncreased;
    this.imgChange = imgChange;
    this.imgNewSharePrice = imgNewSharePrice;
    this.imgPercentChange = imgPercentChange;
    this.imgShare = imgShare;
    this.imgValueDecrease = imgValueDecrease;
    // Stores the nested binding built in bind, not the raw included view that was found under
    // R.id.llCalculator.
    this.llCalculator = llCalculator;
    this.llLeftDecrease = llLeftDecrease;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvAmountLabel = tvAmountLabel;
    this.tvBack = tvBack;
    this.tvBaseValueLabel = tvBaseValueLabel;
    this.tvBin = tvBin;
    this.tvClear = tvClear;
    this.tvDot = tvDot;
    this.tvNegativeLabel = tvNegativeLabel;
    this.tvPercentageLabel = tvPercentageLabel;
    this.tvPlusMinus = tvPlusMinus;
    this.tvPositiveLabel = tvPositiveLabel;
  }

  /**
   * Returns the view bind was given, typed as LinearLayout; if it was inflated without attaching,
   * the caller still has to add it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root, so layout attributes on
   * the root element have no container to apply to until the view is added somewhere.
   */
  @NonNull
  public static FragmentPercentageTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, lets the inflater create LayoutParams that match it for the root;
   * attaching is handled separately below.
   */
  @NonNull
  public static FragmentPercentageTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with true returns the
    // parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_percentage_tablet, parent, false);
    // If attachToParent is true with a null parent, this reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from any source, not only from inflate, as long as it is a LinearLayout holding
   * every required id. Lookups run in field order, and the first id not found is the one reported.
   */
  @NonNull
  public static FragmentPercentageTabletBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before searching. That ordering is what leaves the failing view's
      // id in place after a break.
      id = R.id.adView;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // result type comes from the variable, so a match of the wrong class throws
      // ClassCastException at this assignment.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBaseValue;
      EditText etBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (etBaseValue == null) {
        break missingId;
      }

      id = R.id.etPercent;
      EditText etPercent = ViewBindings.findChildViewById(rootView, id);
      if (etPercent == null) {
        break missingId;
      }

      id = R.id.etValueDecrease;
      EditText etValueDecrease = ViewBindings.findChildViewById(rootView, id);
      if (etValueDecrease == null) {
        break missingId;
      }

      id = R.id.etValueIncreased;
      EditText etValueIncreased = ViewBindings.findChildViewById(rootView, id);
      if (etValueIncreased == null) {
        break missingId;
      }

      id = R.id.frameAmount;
      FrameLayout frameAmount = ViewBindings.findChildViewById(rootView, id);
      if (frameAmount == null) {
        break missingId;
      }

      id = R.id.frameBaseValue;
      FrameLayout frameBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (frameBaseValue == null) {
        break missingId;
      }

      id = R.id.framePercentage;
      FrameLayout framePercentage = ViewBindings.findChildViewById(rootView, id);
      if (framePercentage == null) {
        break missingId;
      }

      id = R.id.frameValueIncreased;
      FrameLayout frameValueIncreased = ViewBindings.findChildViewById(rootView, id);
      if (frameValueIncreased == null) {
        break missingId;
      }

      id = R.id.imgChange;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.imgNewSharePrice;
      ImageView imgNewSharePrice = ViewBindings.findChildViewById(rootView, id);
      if (imgNewSharePrice == null) {
        break missingId;
      }

      id = R.id.imgPercentChange;
      ImageView imgPercentChange = ViewBindings.findChildViewById(rootView, id);
      if (imgPercentChange == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgValueDecrease;
      ImageView imgValueDecrease = ViewBindings.findChildViewById(rootView, id);
      if (imgValueDecrease == null) {
        break missingId;
      }

      // Looked up as a plain View because it is only handed on to the nested binding's bind in the
      // next step.
      id = R.id.llCalculator;
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      // Anything it throws propagates straight out of this method and bypasses the missingId
      // message.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.llLeftDecrease;
      LinearLayout llLeftDecrease = ViewBindings.findChildViewById(rootView, id);
      if (llLeftDecrease == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageButton tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBaseValueLabel;
      TextView tvBaseValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseValueLabel == null) {
        break missingId;
      }

      id = R.id.tvBin;
      ImageButton tvBin = ViewBindings.findChildViewById(rootView, id);
      if (tvBin == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvNegativeLabel;
      TextView tvNegativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeLabel == null) {
        break missingId;
      }

      id = R.id.tvPercentageLabel;
      TextView tvPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageLabel == null) {
        break missingId;
      }

      id = R.id.tvPlusMinus;
      TextView tvPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMinus == null) {
        break missingId;
      }

      // Last lookup. Because the checks run in field order, when several views are missing the
      // error names the earliest one, not this one.
      id = R.id.tvPositiveLabel;
      TextView tvPositiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires rootView itself to be a
      // LinearLayout; any other root type throws ClassCastException here, after all the child
      // checks have passed.
      return new FragmentPercentageTabletBinding((LinearLayout) rootView, adView, etAmount,
          etBaseValue, etPercent, etValueDecrease, etValueIncreased, frameAmount, frameBaseValue,
          framePercentage, frameValueIncreased, imgChange, imgNewSharePrice, imgPercentChange,
          imgShare, imgValueDecrease, binding_llCalculator, llLeftDecrease, tv0, tv1, tv2, tv3, tv4,
          tv5, tv6, tv7, tv8, tv9, tvAmountLabel, tvBack, tvBaseValueLabel, tvBin, tvClear, tvDot,
          tvNegativeLabel, tvPercentageLabel, tvPlusMinus, tvPositiveLabel);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives the full
    // package:type/entry form, e.g. "com.cydavo.bitcointicker:id/etAmount" when etAmount is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked exception goes directly to the caller, so bind either returns a complete
    // binding or throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
