/*
 * Binds the product screen: a ScrollView root holding twelve numbered product slots, each an
 * ImageView paired with a name TextView. inflate builds the layout and passes its root to bind.
 * bind looks up all twenty-four children by id, images 1 to 12 and then names 1 to 12, and throws
 * a NullPointerException naming the first one missing. A returned binding therefore always has
 * every field set, and callers can address slot n through imgNProduct and txtNProductName without
 * null checks.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

/**
 * A view binding for the fragment_product.xml layout.
 */
public final class FragmentProductBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields are in string order of their names (10, 11, 12, then 1 to 9), not slot order; each name
   * still carries its slot number.
   */
  @NonNull
  public final ImageView img10Product;

  @NonNull
  public final ImageView img11Product;

  @NonNull
  public final ImageView img12Product;

  @NonNull
  public final ImageView img1Product;

  @NonNull
  public final ImageView img2Product;

  @NonNull
  public final ImageView img3Product;

  @NonNull
  public final ImageView img4Product;

  @NonNull
  public final ImageView img5Product;

  @NonNull
  public final ImageView img6Product;

  @NonNull
  public final ImageView img7Product;

  @NonNull
  public final ImageView img8Product;

  @NonNull
  public final ImageView img9Product;

  /**
   * The name views follow the same string order; nothing in this class links txtNProductName to
   * imgNProduct except the shared number.
   */
  @NonNull
  public final TextView txt10ProductName;

  @NonNull
  public final TextView txt11ProductName;

  @NonNull
  public final TextView txt12ProductName;

  @NonNull
  public final TextView txt1ProductName;

  @NonNull
  public final TextView txt2ProductName;

  @NonNull
  public final TextView txt3ProductName;

  @NonNull
  public final TextView txt4ProductName;

  @NonNull
  public final TextView txt5ProductName;

  @NonNull
  public final TextView txt6ProductName;

  @NonNull
  public final TextView txt7ProductName;

  @NonNull
  public final TextView txt8ProductName;

  @NonNull
  public final TextView txt9ProductName;

  /**
   * All twenty-four view parameters share two types and are positional, so swapping two arguments
   * of one type still compiles but points fields at the wrong views; the call in bind must keep
   * exactly this order.
   */
  private FragmentProductBinding(@NonNull ScrollView rootView, @NonNull ImageView img10Product,
      @NonNull ImageView img11Product, @NonNull ImageView img12Product,
      @NonNull ImageView img1Product, @NonNull ImageView img2Product,
      @NonNull ImageView img3Product, @NonNull ImageView img4Product,
      @NonNull ImageView img5Product, @NonNull ImageView img6Product,
      @NonNull ImageView img7Product, @NonNull ImageView img8Product,
      @NonNull ImageView img9Product, @NonNull TextView txt10ProductName,
      @NonNull TextView txt11ProductName, @NonNull TextView txt12ProductName,
      @NonNull TextView txt1ProductName, @NonNull TextView txt2ProductName,
      @NonNull TextView txt3ProductName, @NonNull TextView txt4ProductName,
      @NonNull TextView txt5ProductName, @NonNull TextView txt6ProductName,
      @NonNull TextView txt7ProductName, @NonNull TextView txt8ProductName,
      @NonNull TextView txt9ProductName) {
    // The constructor is private and runs only from bind, after every lookup has succeeded, so
    // none of these references is null.
    this.rootView = rootView;
    this.img10Product = img10Product;
    this.img11Product = img11Product;
    this.img12Product = img12Product;
    this.img1Product = img1Product;
    this.img2Product = img2Product;
    this.img3Product = img3Product;
    this.img4Product = img4Product;
    this.img5Product = img5Product;
    this.img6Product = img6Product;
    this.img7Product = img7Product;
    this.img8Product = img8Product;
    this.img9Product = img9Product;
    this.txt10ProductName = txt10ProductName;
    this.txt11ProductName = txt11ProductName;
    this.txt12ProductName = txt12ProductName;
    this.txt1ProductName = txt1ProductName;
    this.txt2ProductName = txt2ProductName;
    this.txt3ProductName = txt3ProductName;
    this.txt4ProductName = txt4ProductName;
    this.txt5ProductName = txt5ProductName;
    this.txt6ProductName = txt6ProductName;
    this.txt7ProductName = txt7ProductName;
    this.txt8ProductName = txt8ProductName;
    this.txt9ProductName = txt9ProductName;
  }

  /**
   * Covariant override of ViewBinding.getRoot: returns the ScrollView type so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so whoever later
    // adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still lends its LayoutParams type, while attachToRoot false keeps the return
    // value as the ScrollView; returning the parent instead would make bind look up and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below; id is reassigned
    // before each lookup so it always names the view just tried.
    missingId: {
      // Images are looked up 1 to 12 first, then names 1 to 12; if img3Product and txt1ProductName
      // are both absent, for example, only img3Product is reported.
      id = R.id.img1Product;
      ImageView img1Product = ViewBindings.findChildViewById(rootView, id);
      if (img1Product == null) {
        break missingId;
      }

      id = R.id.img2Product;
      ImageView img2Product = ViewBindings.findChildViewById(rootView, id);
      if (img2Product == null) {
        break missingId;
      }

      id = R.id.img3Product;
      ImageView img3Product = ViewBindings.findChildViewById(rootView, id);
      if (img3Product == null) {
        break missingId;
      }

      id = R.id.img4Product;
      ImageView img4Product = ViewBindings.findChildViewById(rootView, id);
      if (img4Product == null) {
        break missingId;
      }

      id = R.id.img5Product;
      ImageView img5Product = ViewBindings.findChildViewById(rootView, id);
      if (img5Product == null) {
        break missingId;
      }

      id = R.id.img6Product;
      ImageView img6Product = ViewBindings.findChildViewById(rootView, id);
      if (img6Product == null) {
        break missingId;
      }

      id = R.id.img7Product;
      ImageView img7Product = ViewBindings.findChildViewById(rootView, id);
      if (img7Product == null) {
        break missingId;
      }

      id = R.id.img8Product;
      ImageView img8Product = ViewBindings.findChildViewById(rootView, id);
      if (img8Product == null) {
        break missingId;
      }

      id = R.id.img9Product;
      ImageView img9Product = ViewBindings.findChildViewById(rootView, id);
      if (img9Product == null) {
        break missingId;
      }

      id = R.id.img10Product;
      ImageView img10Product = ViewBindings.findChildViewById(rootView, id);
      if (img10Product == null) {
        break missingId;
      }

      id = R.id.img11Product;
      ImageView img11Product = ViewBindings.findChildViewById(rootView, id);
      if (img11Product == null) {
        break missingId;
      }

      id = R.id.img12Product;
      ImageView img12Product = ViewBindings.findChildViewById(rootView, id);
      if (img12Product == null) {
        break missingId;
      }

      // Reached only once all twelve images have been found.
      id = R.id.txt1ProductName;
      TextView txt1ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt1ProductName == null) {
        break missingId;
      }

      id = R.id.txt2ProductName;
      TextView txt2ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt2ProductName == null) {
        break missingId;
      }

      id = R.id.txt3ProductName;
      TextView txt3ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt3ProductName == null) {
        break missingId;
      }

      id = R.id.txt4ProductName;
      TextView txt4ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt4ProductName == null) {
        break missingId;
      }

      id = R.id.txt5ProductName;
      TextView txt5ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt5ProductName == null) {
        break missingId;
      }

      id = R.id.txt6ProductName;
      TextView txt6ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt6ProductName == null) {
        break missingId;
      }

      id = R.id.txt7ProductName;
      TextView txt7ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt7ProductName == null) {
        break missingId;
      }

      id = R.id.txt8ProductName;
      TextView txt8ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt8ProductName == null) {
        break missingId;
      }

      id = R.id.txt9ProductName;
      TextView txt9ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt9ProductName == null) {
        break missingId;
      }

      id = R.id.txt10ProductName;
      TextView txt10ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt10ProductName == null) {
        break missingId;
      }

      id = R.id.txt11ProductName;
      TextView txt11ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt11ProductName == null) {
        break missingId;
      }

      id = R.id.txt12ProductName;
      TextView txt12ProductName = ViewBindings.findChildViewById(rootView, id);
      if (txt12ProductName == null) {
        break missingId;
      }

      // Arguments follow the constructor's string order, not the lookup order above; each variable
      // goes to the parameter of the same name.
      return new FragmentProductBinding((ScrollView) rootView, img10Product, img11Product,
        img12Product, img1Product, img2Product, img3Product, img4Product, img5Product, img6Product,
        img7Product, img8Product, img9Product, txt10ProductName, txt11ProductName, txt12ProductName,
        txt1ProductName, txt2ProductName, txt3ProductName, txt4ProductName, txt5ProductName,
        txt6ProductName, txt7ProductName, txt8ProductName, txt9ProductName);
    }
    // Runs only after a break; getResourceName gives the package:type/entry form of the id that
    // failed, for example one ending in id/img3Product.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by plain concatenation, so the full resource name of the failing id
    // appears after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
