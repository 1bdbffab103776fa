/*
 * Holds typed references to the views of the fragment_convert_tablet layout so callers need not
 * look each one up by ID. A caller gets an instance from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or calls bind directly with a root view it already
 * has. bind looks up every required ID under that root in a fixed order. It stops at the first one
 * that is absent and throws with that ID's resource name; otherwise it hands all the views to the
 * private constructor. The calculator section is held as its own nested binding rather than as a
 * single view.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.Chip;
import com.cydavo.bitcointicker.R;

/**
 * Every field is public and final, and the only way to create an instance is through bind. Each
 * view reference stored here was therefore checked against null before the object existed.
 */
public final class FragmentConvertTabletBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to LinearLayout, so a root
   * of any other type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout btc;

  @NonNull
  public final FrameLayout btcCurrent;

  /**
   * Only chipCalculator and chipInfo are declared as RadioButton, next to the RadioGroup
   * chipGroupCurrentTab. The other chip fields are Material Chip views, so the two kinds cannot be
   * handled through the same type.
   */
  @NonNull
  public final Chip chipBTC;

  @NonNull
  public final RadioButton chipCalculator;

  @NonNull
  public final Chip chipDASH;

  @NonNull
  public final Chip chipEOS;

  @NonNull
  public final Chip chipETH;

  @NonNull
  public final RadioGroup chipGroupCurrentTab;

  @NonNull
  public final RadioButton chipInfo;

  @NonNull
  public final Chip chipLTC;

  @NonNull
  public final EditText etBTC;

  @NonNull
  public final EditText etBTCCurrent;

  @NonNull
  public final EditText etCurrency;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imgQuantity;

  @NonNull
  public final ImageView imgQuantityUSD;

  @NonNull
  public final ImageView imgSpinner;

  /**
   * This is a binding object, not a View. Views inside the calculator section are reached through
   * it, and bind built it by passing the view with ID llCalculator to
   * LinearlayoutCalculatorBinding.bind.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Spinner spnrCrypto;

  @NonNull
  public final TableRow tbrBaseVolume;

  @NonNull
  public final TableRow tbrQuoteVolume;

  @NonNull
  public final TextView tenRaise2;

  @NonNull
  public final TextView tenRaise3;

  @NonNull
  public final TextView textCell1;

  @NonNull
  public final TextView textCell2;

  @NonNull
  public final TextView textCell3;

  @NonNull
  public final TextView textCell4;

  @NonNull
  public final TextView textCell5;

  @NonNull
  public final TextView textCell6;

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
   * Declared as ImageButton, unlike the TextView fields around it, so code using it must not treat
   * it as a TextView.
   */
  @NonNull
  public final ImageButton tvBack;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityUSD;

  @NonNull
  public final LinearLayout viewCalculator;

  @NonNull
  public final RelativeLayout viewStats;

  /**
   * Private, so bind is the sole caller. It receives views that were already checked against null
   * and stores them with no further checks.
   */
  private FragmentConvertTabletBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout btc, @NonNull FrameLayout btcCurrent, @NonNull Chip chipBTC,
      @NonNull RadioButton chipCalculator, @NonNull Chip chipDASH, @NonNull Chip chipEOS,
      @NonNull Chip chipETH, @NonNull RadioGroup chipGroupCurrentTab,
      @NonNull RadioButton chipInfo, @NonNull Chip chipLTC, @NonNull EditText etBTC,
      @NonNull EditText etBTCCurrent, @NonNull EditText etCurrency, @NonNull LinearLayout header,
      @NonNull ImageView imgQuantity, @NonNull ImageView imgQuantityUSD,
      @NonNull ImageView imgSpinner, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull LinearLayout llContent, @NonNull Spinner spnrCrypto,
      @NonNull TableRow tbrBaseVolume, @NonNull TableRow tbrQuoteVolume, @NonNull TextView tenRaise2,
      @NonNull TextView tenRaise3, @NonNull TextView textCell1, @NonNull TextView textCell2,
      @NonNull TextView textCell3, @NonNull TextView textCell4, @NonNull TextView textCell5,
      @NonNull TextView textCell6, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull ImageButton tvBack, @NonNull TextView tvClear, @NonNull TextView tvDot,
      @NonNull TextView tvInfo, @NonNull TextView tvQuantity, @NonNull TextView tvQuantityUSD,
      @NonNull LinearLayout viewCalculator, @NonNull RelativeLayout viewStats) {
    // Each assignment copies the parameter of the same name. Many parameters share the type
    // TextView, so swapping two arguments in the call at the end of bind would still compile but
    // would wire, for example, tv1's view into tv2.
    this.rootView = rootView;
    this.adView = adView;
    this.btc = btc;
    this.btcCurrent = btcCurrent;
    this.chipBTC = chipBTC;
    this.chipCalculator = chipCalculator;
    this.chipDASH = chipDASH;
    this.chipEOS = chipEOS;
    this.chipETH = chipETH;
    this.chipGroupCurrentTab = chipGroupCurrentTab;
    this.chipInfo = chipInfo;
    this.chipLTC = chipLTC;
    this.etBTC = etBTC;
    this.etBTCCurrent = etBTCCurrent;
    this.etCurrency = etCurrency;
    this.header = header;
    this.imgQuantity = imgQuantity;
    this.imgQuantityUSD = imgQuantityUSD;
    this.imgSpinner = imgSpinner;
    this.llCalculator = llCalculator;
    this.llContent = llContent;
    this.spnrCrypto = spnrCrypto;
    this.tbrBaseVolume = tbrBaseVolume;
    this.tbrQuoteVolume = tbrQuoteVolume;
    this.tenRaise2 = tenRaise2;
    this.tenRaise3 = tenRaise3;
    this.textCell1 = textCell1;
    this.textCell2 = textCell2;
    this.textCell3 = textCell3;
    this.textCell4 = textCell4;
    this.textCell5 = textCell5;
    this.textCell6 = textCell6;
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
    this.tvDot = tvDot;
    this.tvInfo = tvInfo;
    this.tvQuantity = tvQuantity;
    this.tvQuantityUSD = tvQuantityUSD;
    this.viewCalculator = viewCalculator;
    this.viewStats = viewStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, because inflate would otherwise return the
    // parent instead of the layout's root. Adding the root by hand afterwards keeps root as the
    // view bind expects.
    View root = inflater.inflate(R.layout.fragment_convert_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing, the root may already sit inside
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentConvertTabletBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is assigned before each lookup, so if the labeled
    // block is left early, it names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below;
    // finishing the block with no break is the only way a binding gets built. Example: if header
    // is absent but every ID before it exists, the block exits with id equal to R.id.header, and
    // none of the later lookups run.
    missingId: {
      id = R.id.adView;
      // The generic lookup's result is assigned to a typed local. If a view with this ID exists
      // but has another class, the assignment fails with ClassCastException instead of reaching
      // the missing-ID path.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btc;
      FrameLayout btc = ViewBindings.findChildViewById(rootView, id);
      if (btc == null) {
        break missingId;
      }

      id = R.id.btcCurrent;
      FrameLayout btcCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btcCurrent == null) {
        break missingId;
      }

      id = R.id.chipBTC;
      Chip chipBTC = ViewBindings.findChildViewById(rootView, id);
      if (chipBTC == null) {
        break missingId;
      }

      id = R.id.chipCalculator;
      RadioButton chipCalculator = ViewBindings.findChildViewById(rootView, id);
      if (chipCalculator == null) {
        break missingId;
      }

      id = R.id.chipDASH;
      Chip chipDASH = ViewBindings.findChildViewById(rootView, id);
      if (chipDASH == null) {
        break missingId;
      }

      id = R.id.chipEOS;
      Chip chipEOS = ViewBindings.findChildViewById(rootView, id);
      if (chipEOS == null) {
        break missingId;
      }

      id = R.id.chipETH;
      Chip chipETH = ViewBindings.findChildViewById(rootView, id);
      if (chipETH == null) {
        break missingId;
      }

      id = R.id.chipGroupCurrentTab;
      RadioGroup chipGroupCurrentTab = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCurrentTab == null) {
        break missingId;
      }

      id = R.id.chipInfo;
      RadioButton chipInfo = ViewBindings.findChildViewById(rootView, id);
      if (chipInfo == null) {
        break missingId;
      }

      id = R.id.chipLTC;
      Chip chipLTC = ViewBindings.findChildViewById(rootView, id);
      if (chipLTC == null) {
        break missingId;
      }

      id = R.id.etBTC;
      EditText etBTC = ViewBindings.findChildViewById(rootView, id);
      if (etBTC == null) {
        break missingId;
      }

      id = R.id.etBTCCurrent;
      EditText etBTCCurrent = ViewBindings.findChildViewById(rootView, id);
      if (etBTCCurrent == null) {
        break missingId;
      }

      id = R.id.etCurrency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgQuantity;
      ImageView imgQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imgQuantity == null) {
        break missingId;
      }

      id = R.id.imgQuantityUSD;
      ImageView imgQuantityUSD = ViewBindings.findChildViewById(rootView, id);
      if (imgQuantityUSD == null) {
        break missingId;
      }

      id = R.id.imgSpinner;
      ImageView imgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imgSpinner == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Looked up as a plain View because the field holds a binding, not a view. A null here is
      // reported like any other missing ID.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // The calculator section's children are resolved by the nested binding's own bind. Nothing
      // here catches what it throws, so such an exception leaves this method directly and the
      // lookups after this point do not run.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.spnrCrypto;
      Spinner spnrCrypto = ViewBindings.findChildViewById(rootView, id);
      if (spnrCrypto == null) {
        break missingId;
      }

      id = R.id.tbrBaseVolume;
      TableRow tbrBaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (tbrBaseVolume == null) {
        break missingId;
      }

      id = R.id.tbrQuoteVolume;
      TableRow tbrQuoteVolume = ViewBindings.findChildViewById(rootView, id);
      if (tbrQuoteVolume == null) {
        break missingId;
      }

      id = R.id.tenRaise2;
      TextView tenRaise2 = ViewBindings.findChildViewById(rootView, id);
      if (tenRaise2 == null) {
        break missingId;
      }

      id = R.id.tenRaise3;
      TextView tenRaise3 = ViewBindings.findChildViewById(rootView, id);
      if (tenRaise3 == null) {
        break missingId;
      }

      id = R.id.textCell1;
      TextView textCell1 = ViewBindings.findChildViewById(rootView, id);
      if (textCell1 == null) {
        break missingId;
      }

      id = R.id.textCell2;
      TextView textCell2 = ViewBindings.findChildViewById(rootView, id);
      if (textCell2 == null) {
        break missingId;
      }

      id = R.id.textCell3;
      TextView textCell3 = ViewBindings.findChildViewById(rootView, id);
      if (textCell3 == null) {
        break missingId;
      }

      id = R.id.textCell4;
      TextView textCell4 = ViewBindings.findChildViewById(rootView, id);
      if (textCell4 == null) {
        break missingId;
      }

      id = R.id.textCell5;
      TextView textCell5 = ViewBindings.findChildViewById(rootView, id);
      if (textCell5 == null) {
        break missingId;
      }

      id = R.id.textCell6;
      TextView textCell6 = ViewBindings.findChildViewById(rootView, id);
      if (textCell6 == null) {
        break missingId;
      }

      // The lookups tv0 through tv9 run in name order, so if several of them are absent, the
      // lowest-numbered one is the one reported.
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

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvQuantityUSD;
      TextView tvQuantityUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityUSD == null) {
        break missingId;
      }

      id = R.id.viewCalculator;
      LinearLayout viewCalculator = ViewBindings.findChildViewById(rootView, id);
      if (viewCalculator == null) {
        break missingId;
      }

      id = R.id.viewStats;
      RelativeLayout viewStats = ViewBindings.findChildViewById(rootView, id);
      if (viewStats == null) {
        break missingId;
      }

      // Every lookup succeeded. The arguments follow the constructor's parameter order exactly,
      // with the nested binding in the llCalculator slot and the root cast to LinearLayout.
      return new FragmentConvertTabletBinding((LinearLayout) rootView, adView, btc, btcCurrent,
          chipBTC, chipCalculator, chipDASH, chipEOS, chipETH, chipGroupCurrentTab, chipInfo,
          chipLTC, etBTC, etBTCCurrent, etCurrency, header, imgQuantity, imgQuantityUSD, imgSpinner,
          binding_llCalculator, llContent, spnrCrypto, tbrBaseVolume, tbrQuoteVolume, tenRaise2,
          tenRaise3, textCell1, textCell2, textCell3, textCell4, textCell5, textCell6, tv0, tv1,
          tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvBack, tvClear, tvDot, tvInfo, tvQuantity,
          tvQuantityUSD, viewCalculator, viewStats);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // identifies the view. getResourceName throws Resources.NotFoundException if the resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is the fixed prefix followed by that
    // resource name. Callers can only tell this failure apart from other null errors by reading
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
