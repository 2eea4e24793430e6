/*
 * Connects an EditServiceActivity to the views of its layout and sends taps on those views to the
 * activity's methods. The constructor looks up each view by id, casts it and stores it on the
 * activity's fields. For each clickable view it keeps a reference in one of the eight view fields
 * and attaches a debounced click listener. unbind reverses this: it clears the activity's fields,
 * detaches every listener and drops the references. It must be constructed after the layout is set
 * and unbound at most once.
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

public class EditServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared, so a second unbind throws.
   */
  private EditServiceActivity target;

  /**
   * Each of these view fields keeps a view that got a click listener, so unbind can detach that
   * listener later; the field names are used as they stand.
   */
  private View view2131296379;

  private View view2131296373;

  private View view2131296385;

  private View view2131296858;

  private View view2131296377;

  private View view2131296380;

  private View view2131296371;

  private View view2131296374;

  @UiThread
  public EditServiceActivity_ViewBinding(EditServiceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditServiceActivity_ViewBinding(final EditServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it; the quoted text only describes the
    // binding in the exception raised when the view is missing or has the wrong type.
    target.nameArET = Utils.findRequiredViewAsType(source, R.id.addServiceNameArET, "field 'nameArET'", EditText.class);
    target.nameEnET = Utils.findRequiredViewAsType(source, R.id.addServiceNameEnET, "field 'nameEnET'", EditText.class);
    target.descriptionArET = Utils.findRequiredViewAsType(source, R.id.addServiceDescriptionArET, "field 'descriptionArET'", EditText.class);
    target.descriptionEnET = Utils.findRequiredViewAsType(source, R.id.addServiceDescriptionEnET, "field 'descriptionEnET'", EditText.class);
    target.serviceImageTV = Utils.findRequiredViewAsType(source, R.id.addServiceImageTV, "field 'serviceImageTV'", TextView.class);
    target.detailsArET = Utils.findRequiredViewAsType(source, R.id.addServiceDetailsArET, "field 'detailsArET'", EditText.class);
    target.detailsEnET = Utils.findRequiredViewAsType(source, R.id.addServiceDetailsEnET, "field 'detailsEnET'", EditText.class);
    target.minPriceET = Utils.findRequiredViewAsType(source, R.id.addServicePriceMinET, "field 'minPriceET'", EditText.class);
    target.maxPriceET = Utils.findRequiredViewAsType(source, R.id.addServicePriceMaxET, "field 'maxPriceET'", EditText.class);
    // The location field and the location icon below both call callGetCountries, so a tap on
    // either opens the same flow.
    view = Utils.findRequiredView(source, R.id.addServiceLocationET, "field 'locationET' and method 'callGetCountries'");
    target.locationET = Utils.castView(view, R.id.addServiceLocationET, "field 'locationET'", EditText.class);
    view2131296379 = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a fast double tap calls the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCountries();
      }
    });
    // Like location, the expiration field and its icon both route to showDatePicker.
    view = Utils.findRequiredView(source, R.id.addServiceExpirationET, "field 'expirationDateET' and method 'showDatePicker'");
    target.expirationDateET = Utils.castView(view, R.id.addServiceExpirationET, "field 'expirationDateET'", EditText.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    target.documentTV = Utils.findRequiredViewAsType(source, R.id.addServiceDocumentTV, "field 'documentTV'", TextView.class);
    // The next button saves through updateService rather than moving to another screen.
    view = Utils.findRequiredView(source, R.id.addServiceNextTV, "field 'nextTV' and method 'updateService'");
    target.nextTV = Utils.castView(view, R.id.addServiceNextTV, "field 'nextTV'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateService();
      }
    });
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.serviceImageIV, "field 'imageIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.serviceImageCloseIV, "field 'closeIV' and method 'removeImage'");
    target.closeIV = Utils.castView(view, R.id.serviceImageCloseIV, "field 'closeIV'", ImageView.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeImage();
      }
    });
    // The image, document and icon containers are bound only for clicks, so the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.addServiceImageRL, "method 'showImagePicker'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImagePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.addServiceLocationIV, "method 'callGetCountries'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCountries();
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
    view = Utils.findRequiredView(source, R.id.addServiceExpirationIV, "method 'showDatePicker'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditServiceActivity target = this.target;
    // Rejects a second unbind instead of nulling an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these fields on the activity sees null.
    target.nameArET = null;
    target.nameEnET = null;
    target.descriptionArET = null;
    target.descriptionEnET = null;
    target.serviceImageTV = null;
    target.detailsArET = null;
    target.detailsEnET = null;
    target.minPriceET = null;
    target.maxPriceET = null;
    target.locationET = null;
    target.expirationDateET = null;
    target.documentTV = null;
    target.nextTV = null;
    target.imageIV = null;
    target.closeIV = null;

    // Each anonymous listener holds the activity, so detaching it lets the activity be collected
    // while the views still exist.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
