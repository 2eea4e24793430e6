/*
 * Connects the activity's annotated fields and click methods to the inflated layout: the
 * constructor looks up each required view by id, assigns it into the activity's package-visible
 * fields and attaches debounced click listeners that call the matching methods. The six clickable
 * views are also kept here so that unbind can detach their listeners, after which it clears every
 * field the constructor set. One binding serves one activity instance, and unbind may run only
 * once.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class AddNewServiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AddNewServiceActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131296385;

  private View view2131296389;

  private View view2131296377;

  private View view2131296381;

  private View view2131296375;

  private View view2131296371;

  @UiThread
  public AddNewServiceActivity_ViewBinding(AddNewServiceActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewServiceActivity_ViewBinding(final AddNewServiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into a field where there is one, stored, then
    // given a listener.
    View view;
    // The quoted text describes the field in the error raised when a required view is absent.
    target.nameArET = Utils.findRequiredViewAsType(source, R.id.addServiceNameArET, "field 'nameArET'", EditText.class);
    target.nameEnET = Utils.findRequiredViewAsType(source, R.id.addServiceNameEnET, "field 'nameEnET'", EditText.class);
    target.descriptionArET = Utils.findRequiredViewAsType(source, R.id.addServiceDescriptionArET, "field 'descriptionArET'", EditText.class);
    target.descriptionEnET = Utils.findRequiredViewAsType(source, R.id.addServiceDescriptionEnET, "field 'descriptionEnET'", EditText.class);
    target.serviceImageTV = Utils.findRequiredViewAsType(source, R.id.addServiceImageTV, "field 'serviceImageTV'", TextView.class);
    target.detailsArET = Utils.findRequiredViewAsType(source, R.id.addServiceDetailsArET, "field 'detailsArET'", EditText.class);
    target.detailsEnET = Utils.findRequiredViewAsType(source, R.id.addServiceDetailsEnET, "field 'detailsEnET'", EditText.class);
    target.minPriceET = Utils.findRequiredViewAsType(source, R.id.addServicePriceMinET, "field 'minPriceET'", EditText.class);
    target.maxPriceET = Utils.findRequiredViewAsType(source, R.id.addServicePriceMaxET, "field 'maxPriceET'", EditText.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.addServiceLocationTV, "field 'locationTV'", TextView.class);
    target.expirationDateTV = Utils.findRequiredViewAsType(source, R.id.addServiceExpirationTV, "field 'expirationDateTV'", TextView.class);
    target.documentTV = Utils.findRequiredViewAsType(source, R.id.addServiceDocumentTV, "field 'documentTV'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.addServiceProgressBar, "field 'progressBar'", ImageView.class);
    // The next button both fills nextTV and triggers addNewService, so setView's relabelling and
    // the submit act on the same view.
    view = Utils.findRequiredView(source, R.id.addServiceNextTV, "field 'nextTV' and method 'addNewService'");
    target.nextTV = Utils.castView(view, R.id.addServiceNextTV, "field 'nextTV'", TextView.class);
    view2131296385 = view;
    // DebouncingOnClickListener ignores a second click until the first has been handled, which
    // keeps a double tap from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewService();
      }
    });
    // Skip navigates away without submitting.
    view = Utils.findRequiredView(source, R.id.addServiceSkipTV, "field 'skipTV' and method 'goToServiceProviderDashBoard'");
    target.skipTV = Utils.castView(view, R.id.addServiceSkipTV, "field 'skipTV'", TextView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToServiceProviderDashBoard();
      }
    });
    // The picker rows only trigger their methods and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.addServiceImageRL, "method 'showImagePicker'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImagePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.addServiceLocationRL, "method 'callGetCountries'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCountries();
      }
    });
    view = Utils.findRequiredView(source, R.id.addServiceExpirationRL, "method 'showDatePicker'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.addServiceDocumentRL, "method 'showFilePicker'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewServiceActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.nameArET = null;
    target.nameEnET = null;
    target.descriptionArET = null;
    target.descriptionEnET = null;
    target.serviceImageTV = null;
    target.detailsArET = null;
    target.detailsEnET = null;
    target.minPriceET = null;
    target.maxPriceET = null;
    target.locationTV = null;
    target.expirationDateTV = null;
    target.documentTV = null;
    target.progressBar = null;
    target.nextTV = null;
    target.skipTV = null;

    // Listeners are removed so the views stop calling back into the activity.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
