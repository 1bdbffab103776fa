/*
 * Gives typed access to the views of the trade calculator layout, whose root is a ScrollView.
 * inflate builds the view tree from the layout resource and passes it to bind. bind finds each
 * child by id in a fixed order, turns the nested calculator container into its own binding, and
 * only then calls the private constructor. A missing view stops bind with an exception naming that
 * view, so a returned binding always holds every reference.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.cydavo.bitcointicker.R;
import com.cydavo.bitcointicker.ui.edittext.CurrencyEditText;

public final class FragmentTradeCalculatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ScrollView, the same type bind casts the
   * root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialButton btnUnLock;

  @NonNull
  public final CurrencyEditText etFeePercentage;

  @NonNull
  public final CurrencyEditText etFeeValueBuy;

  @NonNull
  public final CurrencyEditText etFeeValueSell;

  @NonNull
  public final CurrencyEditText etInvestBudget;

  @NonNull
  public final CurrencyEditText etStockBuyPrice;

  @NonNull
  public final CurrencyEditText etStopLoss;

  @NonNull
  public final CurrencyEditText etWantedProfit;

  /**
   * A nested binding rather than a view, so the calculator section's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final TextView or;

  @NonNull
  public final SwitchCompat switchPercentageFee;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvFeeValueBuy;

  @NonNull
  public final TextView tvFeeValuePrecentage;

  @NonNull
  public final TextView tvFeeValueSell;

  @NonNull
  public final View vertical;

  /**
   * Only bind calls this, after checking each view, so every stored reference is non-null.
   */
  private FragmentTradeCalculatorBinding(@NonNull ScrollView rootView, @NonNull AdView adView,
      @NonNull MaterialButton btnCalculate, @NonNull MaterialButton btnUnLock,
      @NonNull CurrencyEditText etFeePercentage, @NonNull CurrencyEditText etFeeValueBuy,
      @NonNull CurrencyEditText etFeeValueSell, @NonNull CurrencyEditText etInvestBudget,
      @NonNull CurrencyEditText etStockBuyPrice, @NonNull CurrencyEditText etStopLoss,
      @NonNull CurrencyEditText etWantedProfit,
      @NonNull LinearlayoutCalculatorBinding llCalculator, @NonNull TextView or,
      @NonNull SwitchCompat switchPercentageFee, @NonNull TextView textView2,
      @NonNull TextView tvFeeValueBuy, @NonNull TextView tvFeeValuePrecentage,
      @NonNull TextView tvFeeValueSell, @NonNull View vertical) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnCalculate = btnCalculate;
    this.btnUnLock = btnUnLock;
    this.etFeePercentage = etFeePercentage;
    this.etFeeValueBuy = etFeeValueBuy;
    this.etFeeValueSell = etFeeValueSell;
    this.etInvestBudget = etInvestBudget;
    this.etStockBuyPrice = etStockBuyPrice;
    this.etStopLoss = etStopLoss;
    this.etWantedProfit = etWantedProfit;
    this.llCalculator = llCalculator;
    this.or = or;
    this.switchPercentageFee = switchPercentageFee;
    this.textView2 = textView2;
    this.tvFeeValueBuy = tvFeeValueBuy;
    this.tvFeeValuePrecentage = tvFeeValuePrecentage;
    this.tvFeeValueSell = tvFeeValueSell;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves the root without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself. The parent, if
    // given, still supplies layout params, and attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_trade_calculator, parent, false);
    // Requires a non-null parent when true; a null parent here ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids and returns a binding over it, throwing if any
   * required child is absent.
   */
  @NonNull
  public static FragmentTradeCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every search, so a break leaves it holding the id that failed. For
    // example, if etStopLoss is absent, adView through etStockBuyPrice are found, the break
    // happens with id equal to R.id.etStopLoss, and the remaining lookups never run.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnCalculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnUnLock;
      MaterialButton btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      id = R.id.etFeePercentage;
      CurrencyEditText etFeePercentage = ViewBindings.findChildViewById(rootView, id);
      if (etFeePercentage == null) {
        break missingId;
      }

      id = R.id.etFeeValueBuy;
      CurrencyEditText etFeeValueBuy = ViewBindings.findChildViewById(rootView, id);
      if (etFeeValueBuy == null) {
        break missingId;
      }

      id = R.id.etFeeValueSell;
      CurrencyEditText etFeeValueSell = ViewBindings.findChildViewById(rootView, id);
      if (etFeeValueSell == null) {
        break missingId;
      }

      id = R.id.etInvestBudget;
      CurrencyEditText etInvestBudget = ViewBindings.findChildViewById(rootView, id);
      if (etInvestBudget == null) {
        break missingId;
      }

      id = R.id.etStockBuyPrice;
      CurrencyEditText etStockBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStockBuyPrice == null) {
        break missingId;
      }

      id = R.id.etStopLoss;
      CurrencyEditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (etStopLoss == null) {
        break missingId;
      }

      id = R.id.etWantedProfit;
      CurrencyEditText etWantedProfit = ViewBindings.findChildViewById(rootView, id);
      if (etWantedProfit == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Looked up as a generic View because LinearlayoutCalculatorBinding.bind wraps it on the
      // next line; a missing container is reported by its id before that call.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.switchPercentageFee;
      SwitchCompat switchPercentageFee = ViewBindings.findChildViewById(rootView, id);
      if (switchPercentageFee == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvFeeValueBuy;
      TextView tvFeeValueBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValueBuy == null) {
        break missingId;
      }

      id = R.id.tvFeeValuePrecentage;
      TextView tvFeeValuePrecentage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValuePrecentage == null) {
        break missingId;
      }

      id = R.id.tvFeeValueSell;
      TextView tvFeeValueSell = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValueSell == null) {
        break missingId;
      }

      id = R.id.vertical;
      // The last required lookup. It is declared as a plain View, so a view of any type with this
      // id is accepted.
      View vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // The ScrollView cast throws a ClassCastException if bind was given a root of another type,
      // even when all children were found.
      return new FragmentTradeCalculatorBinding((ScrollView) rootView, adView, btnCalculate,
          btnUnLock, etFeePercentage, etFeeValueBuy, etFeeValueSell, etInvestBudget,
          etStockBuyPrice, etStopLoss, etWantedProfit, binding_llCalculator, or, switchPercentageFee,
          textView2, tvFeeValueBuy, tvFeeValuePrecentage, tvFeeValueSell, vertical);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
