/*
 * Binds the calculator screen layout to typed fields: an AdView, an EditText, a nested binding for
 * the view with id llCalculator, and a set of TextViews plus one ImageButton. inflate builds the
 * tree from R.layout.fragment_calculator and hands it to bind. bind checks each id in turn and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id missing. Nothing here attaches listeners or reads input; callers do that through the public
 * fields.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentCalculatorBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText etCurrency;

  /**
   * Holds a binding object rather than a view, because bind hands the view found under this id to
   * LinearlayoutCalculatorBinding.bind. Its inner views are reached through this object.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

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

  /**
   * An ImageButton despite the tv prefix, so TextView methods such as setText are not available on
   * it.
   */
  @NonNull
  public final ImageButton tvBack;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDevide;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvEqual;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvMultiply;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvPlus;

  /**
   * Private so every instance passes through bind's null checks first.
   */
  private FragmentCalculatorBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText etCurrency, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull ImageButton tvBack,
      @NonNull TextView tvClear, @NonNull TextView tvDevide, @NonNull TextView tvDot,
      @NonNull TextView tvEqual, @NonNull TextView tvMinus, @NonNull TextView tvMultiply,
      @NonNull TextView tvPercentage, @NonNull TextView tvPlus) {
    this.rootView = rootView;
    this.adView = adView;
    this.etCurrency = etCurrency;
    this.llCalculator = llCalculator;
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
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.tvDevide = tvDevide;
    this.tvDot = tvDot;
    this.tvEqual = tvEqual;
    this.tvMinus = tvMinus;
    this.tvMultiply = tvMultiply;
    this.tvPercentage = tvPercentage;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, and the caller must attach the
    // root and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ids are checked in field order. For example, if tvDot and tvPlus are both absent, the break
    // at tvDot happens first, so the exception names tvDot and tvPlus is never looked up.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.etCurrency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Typed as plain View because only its presence is checked here. Typed access to its
      // children comes from the nested binding built next.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything this call throws propagates before the tv
      // ids are checked. A nested binding made here is dropped if a later lookup breaks out.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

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

      // findChildViewById returns the view under the declared type without a check, so a view of
      // another type under this id fails with ClassCastException at this assignment.
      id = R.id.tvBack;
      ImageButton tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDevide;
      TextView tvDevide = ViewBindings.findChildViewById(rootView, id);
      if (tvDevide == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvEqual;
      TextView tvEqual = ViewBindings.findChildViewById(rootView, id);
      if (tvEqual == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvMultiply;
      TextView tvMultiply = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiply == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // binding_llCalculator goes in place of the raw llCalculator view. Only the root is cast,
      // and it must be a LinearLayout or a ClassCastException is thrown.
      return new FragmentCalculatorBinding((LinearLayout) rootView, adView, etCurrency,
          binding_llCalculator, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvBack, tvClear,
          tvDevide, tvDot, tvEqual, tvMinus, tvMultiply, tvPercentage, tvPlus);
    }
    // Reached only through a break, so id holds the first required view that was missing.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
