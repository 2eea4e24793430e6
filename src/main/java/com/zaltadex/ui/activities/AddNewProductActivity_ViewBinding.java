/*
 * Connects AddNewProductActivity's layout to the activity. The constructor looks up required views
 * by id, stores them in the activity's fields, and attaches click listeners that call the
 * activity's handler methods; unbind() later undoes all of it. Views that get a listener are also
 * kept in this object's own fields. Several of them, the layout containers, have no field on the
 * activity, and unbind() needs these references to detach the listeners. Binding must happen after
 * the layout is in place, and unbind may run only once, because a second call throws.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class AddNewProductActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AddNewProductActivity target;

  /**
   * Every view given a click listener in the constructor is held in one of these fields so that
   * unbind() can remove its listener.
   */
  private View view2131296324;

  private View view2131296332;

  private View view2131296315;

  private View view2131296314;

  private View view2131296298;

  private View view2131296296;

  private View view2131296320;

  private View view2131296309;

  private View view2131296318;

  private View view2131296329;

  private View view2131296311;

  private View view2131296327;

  private View view2131296294;

  private View view2131296302;

  private View view2131296291;

  private View view2131296316;

  private View view2131296288;

  @UiThread
  public AddNewProductActivity_ViewBinding(AddNewProductActivity target) {
    // getDecorView() supplies the whole window hierarchy as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the layout's ids. target is final because every
   * anonymous listener below captures it and calls its handler directly, not through this.target.
   */
  @UiThread
  public AddNewProductActivity_ViewBinding(final AddNewProductActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field cast and a listener.
    View view;
    // findRequiredViewAsType looks up the id and casts the view to the given class. The quoted
    // text names the field in the exception thrown if the view is absent or of another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.addproductProgressBar, "field 'progressBar'", ImageView.class);
    target.deliveryTimeTV = Utils.findRequiredViewAsType(source, R.id.addProductDeliveryTimeTV, "field 'deliveryTimeTV'", TextView.class);
    // Looked up uncast first, so the same View can be cast into the field and also kept for the
    // listener. The description names both the field and the method for any error message.
    view = Utils.findRequiredView(source, R.id.addProductNextTV, "field 'nextTV' and method 'addNewProduct'");
    target.nextTV = Utils.castView(view, R.id.addProductNextTV, "field 'nextTV'", TextView.class);
    view2131296324 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier click's re-enable
    // has run on the main thread, so a quick double tap on Next calls addNewProduct only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewProduct();
      }
    });
    // Skip does not submit the form; its handler is goToSelectTheme instead.
    view = Utils.findRequiredView(source, R.id.addProductSkipTV, "field 'skipTV' and method 'goToSelectTheme'");
    target.skipTV = Utils.castView(view, R.id.addProductSkipTV, "field 'skipTV'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSelectTheme();
      }
    });
    // Input and label views that need only a field, with no click handling.
    target.nameEnET = Utils.findRequiredViewAsType(source, R.id.addProductNameEnET, "field 'nameEnET'", EditText.class);
    target.nameArET = Utils.findRequiredViewAsType(source, R.id.addProductNameArET, "field 'nameArET'", EditText.class);
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.addProductCategoryTV, "field 'categoryTV'", TextView.class);
    target.descriptionEnET = Utils.findRequiredViewAsType(source, R.id.addProductDescriptionEnET, "field 'descriptionEnET'", EditText.class);
    target.descriptionArET = Utils.findRequiredViewAsType(source, R.id.addProductDescriptionArET, "field 'descriptionArET'", EditText.class);
    target.detailsEnET = Utils.findRequiredViewAsType(source, R.id.addProductDetailsEnET, "field 'detailsEnET'", EditText.class);
    target.detailsArET = Utils.findRequiredViewAsType(source, R.id.addProductDetailsArET, "field 'detailsArET'", EditText.class);
    target.productImageTV = Utils.findRequiredViewAsType(source, R.id.addProductImageTV, "field 'productImageTV'", TextView.class);
    // Tapping the product image itself calls addProductImage, the same handler that the image
    // container is wired to further down.
    view = Utils.findRequiredView(source, R.id.addProductImageIV, "field 'productImageIV' and method 'addProductImage'");
    target.productImageIV = Utils.castView(view, R.id.addProductImageIV, "field 'productImageIV'", ImageView.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProductImage();
      }
    });
    // The close icon gets its own listener calling removeImage, separate from the tap on the
    // image.
    view = Utils.findRequiredView(source, R.id.addProductImageCloseIV, "field 'productImageCloseIV' and method 'removeImage'");
    target.productImageCloseIV = Utils.castView(view, R.id.addProductImageCloseIV, "field 'productImageCloseIV'", ImageView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeImage();
      }
    });
    target.productImageCornerIV = Utils.findRequiredViewAsType(source, R.id.productImageCornerIV, "field 'productImageCornerIV'", ImageView.class);
    target.manufacturedInTV = Utils.findRequiredViewAsType(source, R.id.addProductManufacturedTV, "field 'manufacturedInTV'", TextView.class);
    target.additionalImageTV = Utils.findRequiredViewAsType(source, R.id.addProductAdditionalImagesTV, "field 'additionalImageTV'", TextView.class);
    // additionalImagesRV is only looked up here; this binding sets no adapter or contents on it.
    target.additionalImagesRV = Utils.findRequiredViewAsType(source, R.id.addProductAdditionalImagesRV, "field 'additionalImagesRV'", RecyclerView.class);
    target.brochureTV = Utils.findRequiredViewAsType(source, R.id.addProductBrochureTV, "field 'brochureTV'", TextView.class);
    target.productVideoET = Utils.findRequiredViewAsType(source, R.id.addProductVideoET, "field 'productVideoET'", EditText.class);
    target.capacityET = Utils.findRequiredViewAsType(source, R.id.addProductCapacityET, "field 'capacityET'", EditText.class);
    target.capacityUnitTV = Utils.findRequiredViewAsType(source, R.id.addProductCapacityUnitTV, "field 'capacityUnitTV'", TextView.class);
    target.capacityPerTV = Utils.findRequiredViewAsType(source, R.id.addProductCapacityPerTV, "field 'capacityPerTV'", TextView.class);
    target.minOrderQuantityET = Utils.findRequiredViewAsType(source, R.id.addProductQuantityET, "field 'minOrderQuantityET'", EditText.class);
    target.minOrderUnitTV = Utils.findRequiredViewAsType(source, R.id.addProductMinOrderTV, "field 'minOrderUnitTV'", TextView.class);
    target.fobMinET = Utils.findRequiredViewAsType(source, R.id.addProductFObMinET, "field 'fobMinET'", EditText.class);
    target.fobMaxET = Utils.findRequiredViewAsType(source, R.id.addProductFOBMaxET, "field 'fobMaxET'", EditText.class);
    target.fobUnitTV = Utils.findRequiredViewAsType(source, R.id.addProductFOBUnitTV, "field 'fobUnitTV'", TextView.class);
    target.fobPerTV = Utils.findRequiredViewAsType(source, R.id.addProductFOBPerTV, "field 'fobPerTV'", TextView.class);
    target.deliveryTimeET = Utils.findRequiredViewAsType(source, R.id.addProductDeliveryTimeET, "field 'deliveryTimeET'", EditText.class);
    target.deliveryTimeUnitTV = Utils.findRequiredViewAsType(source, R.id.addProductDeliveryTimeUnitTV, "field 'deliveryTimeUnitTV'", TextView.class);
    target.portOfDispatchTV = Utils.findRequiredViewAsType(source, R.id.addProductPortOfDispatchTV, "field 'portOfDispatchTV'", TextView.class);
    target.paymentTypeTV = Utils.findRequiredViewAsType(source, R.id.addProductPaymentTypeTV, "field 'paymentTypeTV'", TextView.class);
    target.packagingDetailsArET = Utils.findRequiredViewAsType(source, R.id.addProductPackagingArET, "field 'packagingDetailsArET'", EditText.class);
    target.packagingDetailsEnET = Utils.findRequiredViewAsType(source, R.id.addProductPackagingEnET, "field 'packagingDetailsEnET'", EditText.class);
    // From here on the views are click targets only. The activity keeps no field for them, so the
    // reference stored in this binding is the only one unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.addProductCategoryRL, "method 'callGetCategories'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callGetCategories();
      }
    });
    // Each row below is wired to one activity method chosen by its id, for example
    // addProductCapacityUnitRL to showCapacityUnits. What the handlers do is defined in the
    // activity.
    view = Utils.findRequiredView(source, R.id.addProductCapacityUnitRL, "method 'showCapacityUnits'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCapacityUnits();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductMinOrderRL, "method 'showQuantityUnit'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showQuantityUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductFOBPerRL, "method 'showFobPer'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFobPer();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductManufacturedRL, "method 'callGetCountries'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callGetCountries();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductPortOfDispatchRL, "method 'showPortsOfDispatch'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPortsOfDispatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductFOBUnitRL, "method 'showFOBCurrencyUnit'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFOBCurrencyUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductPaymentTypeRL, "method 'showPaymentTypes'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPaymentTypes();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductCapacityPerRL, "method 'showCapacityPer'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCapacityPer();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductDeliveryTimeUnitRL, "method 'showDeliveryTimeUnit'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeliveryTimeUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductBrochureRL, "method 'showFilePicker'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFilePicker();
      }
    });
    // A second view bound to addProductImage: tapping either this container or productImageIV runs
    // the same method.
    view = Utils.findRequiredView(source, R.id.addProductImageRL, "method 'addProductImage'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProductImage();
      }
    });
    // addAdditionalImages is wired to this container only; additionalImagesRV, bound earlier, gets
    // no listener here.
    view = Utils.findRequiredView(source, R.id.addProductAdditionalImagesRL, "method 'addAdditionalImages'");
    view2131296288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAdditionalImages();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the field can be cleared first while the method still works on the
    // activity below.
    AddNewProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind sees null and throws rather than clearing
    // views twice.
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer holds views
    // from the bound layout. Code that reads these fields after unbind gets null.
    target.progressBar = null;
    target.deliveryTimeTV = null;
    target.nextTV = null;
    target.skipTV = null;
    target.nameEnET = null;
    target.nameArET = null;
    target.categoryTV = null;
    target.descriptionEnET = null;
    target.descriptionArET = null;
    target.detailsEnET = null;
    target.detailsArET = null;
    target.productImageTV = null;
    target.productImageIV = null;
    target.productImageCloseIV = null;
    target.productImageCornerIV = null;
    target.manufacturedInTV = null;
    target.additionalImageTV = null;
    target.additionalImagesRV = null;
    target.brochureTV = null;
    target.productVideoET = null;
    target.capacityET = null;
    target.capacityUnitTV = null;
    target.capacityPerTV = null;
    target.minOrderQuantityET = null;
    target.minOrderUnitTV = null;
    target.fobMinET = null;
    target.fobMaxET = null;
    target.fobUnitTV = null;
    target.fobPerTV = null;
    target.deliveryTimeET = null;
    target.deliveryTimeUnitTV = null;
    target.portOfDispatchTV = null;
    target.paymentTypeTV = null;
    target.packagingDetailsArET = null;
    target.packagingDetailsEnET = null;

    // Each listener is removed before its field is nulled; swapping the two lines would call
    // setOnClickListener on null and throw a NullPointerException. Removing the listeners cuts
    // each view's link to the activity that the listeners captured.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    // Both the image container and productImageIV carried addProductImage listeners, so each is
    // detached separately.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
  }
}
