/*
 * Connects MyProfileFragment's view fields to the views in an inflated layout and routes clicks on
 * seven of those views to fragment methods, then undoes all of it in unbind. The constructor looks
 * each view up by id in source and writes it straight into the fragment's fields, so those fields
 * hold views only between construction and unbind. Each clickable view is also kept in a field of
 * this object, so unbind can still detach its listener after the fragment's references are
 * cleared. unbind may run once; a second call throws.
 */
package com.zaltadex.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can drop every view reference
 * and click listener through a single unbind call.
 */
public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyProfileFragment target;

  /**
   * Plain View handle on the clickable action text, kept only so unbind can remove its click
   * listener; the other View fields below do the same for their own clickable views.
   */
  private View actionView;

  private View genderView;

  private View departmentView;

  private View countryView;

  private View mobileAddView;

  private View telephoneAddView;

  private View photoEditView;

  /**
   * Must run on the UI thread once the layout is inflated. Every lookup is required: if an id is
   * absent from source or the view has the wrong type, ButterKnife throws, and the description
   * string names the field (and method) in that message, so a layout that loses one of these ids
   * fails here rather than at first use.
   */
  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.profilePhotoIV, "field 'photoIV'", ImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.profileUserNameTV, "field 'userNameTV'", TextView.class);
    target.userEmailTV = Utils.findRequiredViewAsType(source, R.id.profileUserEmailTV, "field 'userEmailTV'", TextView.class);
    // A clickable view is fetched once as a plain View, then cast for the typed field, so the
    // field, the stored handle and the listener all refer to the same object.
    view = Utils.findRequiredView(source, R.id.profileActionTV, "field 'actionTV' and method 'onActionClick'");
    target.actionTV = Utils.castView(view, R.id.profileActionTV, "field 'actionTV'", TextView.class);
    actionView = view;
    // DebouncingOnClickListener drops taps that follow too closely on an earlier one. The
    // anonymous listener captures the final target parameter rather than this.target, so clicks
    // keep reaching the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick();
      }
    });
    target.firstNameET = Utils.findRequiredViewAsType(source, R.id.profileFirstNameET, "field 'firstNameET'", EditText.class);
    target.lastNameET = Utils.findRequiredViewAsType(source, R.id.profileLastNameET, "field 'lastNameET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.profileEmailET, "field 'emailET'", EditText.class);
    target.alternativeEmailET = Utils.findRequiredViewAsType(source, R.id.profileAlternativeEmailET, "field 'alternativeEmailET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.profileGenderET, "field 'genderET' and method 'openGenderBottomSheet'");
    target.genderET = Utils.castView(view, R.id.profileGenderET, "field 'genderET'", EditText.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGenderBottomSheet();
      }
    });
    target.destinationET = Utils.findRequiredViewAsType(source, R.id.profileDestinationET, "field 'destinationET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.profileDepartmentET, "field 'departmentET' and method 'openDepartmentBottomSheet'");
    target.departmentET = Utils.castView(view, R.id.profileDepartmentET, "field 'departmentET'", EditText.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDepartmentBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileCountryET, "field 'countryET' and method 'openCountryBottomSheet'");
    target.countryET = Utils.castView(view, R.id.profileCountryET, "field 'countryET'", EditText.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCountryBottomSheet();
      }
    });
    target.cityET = Utils.findRequiredViewAsType(source, R.id.profileCityET, "field 'cityET'", EditText.class);
    target.stateET = Utils.findRequiredViewAsType(source, R.id.profileStateET, "field 'stateET'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.profileAddressET, "field 'addressEt'", EditText.class);
    target.zipCodeET = Utils.findRequiredViewAsType(source, R.id.profileZipCodeET, "field 'zipCodeET'", EditText.class);
    target.faxET = Utils.findRequiredViewAsType(source, R.id.profileFaxET, "field 'faxET'", EditText.class);
    target.mobileRL = Utils.findRequiredViewAsType(source, R.id.profileMobileRL, "field 'mobileRL'", RelativeLayout.class);
    target.telephoneRL = Utils.findRequiredViewAsType(source, R.id.profileTelephoneRL, "field 'telephoneRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.profileMobileAddIV, "field 'mobileAddIV' and method 'addMobileToAdapter'");
    target.mobileAddIV = Utils.castView(view, R.id.profileMobileAddIV, "field 'mobileAddIV'", ImageView.class);
    mobileAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMobileToAdapter();
      }
    });
    target.mobileCountryCodeET = Utils.findRequiredViewAsType(source, R.id.profileMobileCountryCodeET, "field 'mobileCountryCodeET'", EditText.class);
    target.mobileET = Utils.findRequiredViewAsType(source, R.id.profileMobileET, "field 'mobileET'", EditText.class);
    target.mobileRV = Utils.findRequiredViewAsType(source, R.id.profileMobileRV, "field 'mobileRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.profileTelephoneAddIV, "field 'telephoneAddIV' and method 'addTelephoneToAdapter'");
    target.telephoneAddIV = Utils.castView(view, R.id.profileTelephoneAddIV, "field 'telephoneAddIV'", ImageView.class);
    telephoneAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTelephoneToAdapter();
      }
    });
    target.telephoneCountryCodeET = Utils.findRequiredViewAsType(source, R.id.profileTelephoneCountryCodeET, "field 'telephoneCountryCodeET'", EditText.class);
    target.telephoneET = Utils.findRequiredViewAsType(source, R.id.profileTelephoneET, "field 'telephoneET'", EditText.class);
    target.telephoneRV = Utils.findRequiredViewAsType(source, R.id.profileTelephoneRV, "field 'telephoneRV'", RecyclerView.class);
    // The photo edit icon is the only click here whose handler receives the clicked view, passed
    // on to startImagePicker as v.
    view = Utils.findRequiredView(source, R.id.profilePhotoEditIV, "field 'photoEditIV' and method 'startImagePicker'");
    target.photoEditIV = Utils.castView(view, R.id.profilePhotoEditIV, "field 'photoEditIV'", ImageView.class);
    photoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startImagePicker(v);
      }
    });
  }

  /**
   * Clears in a fixed order: first this.target, so a repeated call hits the IllegalStateException,
   * then every fragment view field, then each stored listener and handle. Detaching the listeners
   * matters because each anonymous listener holds the fragment, so a view that outlived unbind
   * would otherwise keep the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before this.target is nulled, so the field clearing below
    // can still reach it.
    MyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIV = null;
    target.userNameTV = null;
    target.userEmailTV = null;
    target.actionTV = null;
    target.firstNameET = null;
    target.lastNameET = null;
    target.emailET = null;
    target.alternativeEmailET = null;
    target.genderET = null;
    target.destinationET = null;
    target.departmentET = null;
    target.countryET = null;
    target.cityET = null;
    target.stateET = null;
    target.addressEt = null;
    target.zipCodeET = null;
    target.faxET = null;
    target.mobileRL = null;
    target.telephoneRL = null;
    target.mobileAddIV = null;
    target.mobileCountryCodeET = null;
    target.mobileET = null;
    target.mobileRV = null;
    target.telephoneAddIV = null;
    target.telephoneCountryCodeET = null;
    target.telephoneET = null;
    target.telephoneRV = null;
    target.photoEditIV = null;

    // Removing the listener breaks the view-to-fragment link held by the anonymous listener before
    // the handle itself is dropped.
    actionView.setOnClickListener(null);
    actionView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    mobileAddView.setOnClickListener(null);
    mobileAddView = null;
    telephoneAddView.setOnClickListener(null);
    telephoneAddView = null;
    photoEditView.setOnClickListener(null);
    photoEditView = null;
  }
}
