/*
 * Wraps the detail-coin layout so callers reach its views through typed final fields instead of
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or calls bind on a view it already holds. bind checks twenty-two
 * required IDs in a fixed order. It wraps the calculator sub-tree in its own binding and hands
 * everything to the private constructor. The first missing ID aborts with an exception naming it.
 * Once built, the object holds no other state, and getRoot gives back the root view.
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
import androidx.viewpager.widget.ViewPager;

import com.autofit.et.lib.AutoFitEditText;
import com.google.android.gms.ads.AdView;
import com.rd.PageIndicatorView;
import com.cydavo.bitcointicker.R;

public final class FragmentDetailCoinBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout only after every
   * lookup has succeeded, so a layout whose root is another type fails at that point with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final RelativeLayout layoutPercent;

  @NonNull
  public final LinearLayout llBaseVolume;

  /**
   * Holds a nested binding, not a raw view. bind finds the view with ID llCalculator and passes it
   * to LinearlayoutCalculatorBinding.bind, so the calculator's own child views are reached through
   * this field.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final LinearLayout llQuoteVolume;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  /**
   * Declared as AutoFitEditText, so the view under this ID must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException, because the lookup's generic
   * return type is cast only there.
   */
  @NonNull
  public final AutoFitEditText percentextview;

  @NonNull
  public final TextView pricetextview;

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
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View viewDummy;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the
   * arguments is null; the constructor only stores them.
   */
  private FragmentDetailCoinBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView currencytextview, @NonNull TextView desctextview,
      @NonNull ImageView imageViewArrow, @NonNull TextView itemtextview,
      @NonNull RelativeLayout layoutPercent, @NonNull LinearLayout llBaseVolume,
      @NonNull LinearlayoutCalculatorBinding llCalculator, @NonNull LinearLayout llQuoteVolume,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull AutoFitEditText percentextview,
      @NonNull TextView pricetextview, @NonNull TextView textCell1, @NonNull TextView textCell2,
      @NonNull TextView textCell3, @NonNull TextView textCell4, @NonNull TextView textCell5,
      @NonNull TextView textCell6, @NonNull TextView tvHint, @NonNull TextView tvInfo,
      @NonNull View viewDummy, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.imageViewArrow = imageViewArrow;
    this.itemtextview = itemtextview;
    this.layoutPercent = layoutPercent;
    this.llBaseVolume = llBaseVolume;
    this.llCalculator = llCalculator;
    this.llQuoteVolume = llQuoteVolume;
    this.pageIndicatorView = pageIndicatorView;
    this.percentextview = percentextview;
    this.pricetextview = pricetextview;
    this.textCell1 = textCell1;
    this.textCell2 = textCell2;
    this.textCell3 = textCell3;
    this.textCell4 = textCell4;
    this.textCell5 = textCell5;
    this.textCell6 = textCell6;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.viewDummy = viewDummy;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout parameters
   * from a parent and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentDetailCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout parameters for the root.
    // Attachment is always false here and done by hand below, so that bind receives the inflated
    // root rather than the parent, which the inflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_detail_coin, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a view already inflated from this layout. Each field is searched for
   * among rootView's descendants by its ID, and a null result means the tree lacks that ID.
   */
  @NonNull
  public static FragmentDetailCoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Every break leaves this block with id still holding the ID that just failed, so the code
    // after the block can name it; only a full pass reaches the return inside. Example: if adView
    // and tvInfo were both absent, the lookups stop at adView, the first one checked, and the
    // message names adView alone.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.currencytextview;
      TextView currencytextview = ViewBindings.findChildViewById(rootView, id);
      if (currencytextview == null) {
        break missingId;
      }

      id = R.id.desctextview;
      TextView desctextview = ViewBindings.findChildViewById(rootView, id);
      if (desctextview == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.itemtextview;
      TextView itemtextview = ViewBindings.findChildViewById(rootView, id);
      if (itemtextview == null) {
        break missingId;
      }

      id = R.id.layoutPercent;
      RelativeLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercent == null) {
        break missingId;
      }

      id = R.id.llBaseVolume;
      LinearLayout llBaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (llBaseVolume == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Kept as a plain View here because it is not stored directly; it only feeds the nested
      // binding built next.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.llQuoteVolume;
      LinearLayout llQuoteVolume = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteVolume == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.percentextview;
      AutoFitEditText percentextview = ViewBindings.findChildViewById(rootView, id);
      if (percentextview == null) {
        break missingId;
      }

      id = R.id.pricetextview;
      TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
      if (pricetextview == null) {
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

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewDummy;
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null, so the constructor never
      // receives a null view.
      return new FragmentDetailCoinBinding((LinearLayout) rootView, adView, currencytextview,
          desctextview, imageViewArrow, itemtextview, layoutPercent, llBaseVolume,
          binding_llCalculator, llQuoteVolume, pageIndicatorView, percentextview, pricetextview,
          textCell1, textCell2, textCell3, textCell4, textCell5, textCell6, tvHint, tvInfo,
          viewDummy, viewPager);
    }
    // getResourceName turns the numeric ID back into its package-qualified resource name
    // (package:type/entry) for the message. It throws Resources.NotFoundException if the ID has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
