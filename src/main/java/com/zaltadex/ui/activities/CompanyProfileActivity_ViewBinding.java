/*
 * Connects a company profile screen's views to fields on its activity, and connects its rows, a
 * toggle and an add button to handler methods on that activity. The two-argument constructor finds
 * each required view by id under a root view and stores text and edit views on the activity. It
 * keeps its own references to every view that gets a listener, so that unbind can detach those
 * listeners later. Construct it on the UI thread once the layout exists, and call unbind exactly
 * once, because a second call throws.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

/**
 * Each view that gets a listener is held in a field of its own, because the activity exposes no
 * field for it, and unbind needs those references to remove the listeners.
 */
public class CompanyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private CompanyProfileActivity target;

  private View fillContactInfoView;

  private View businessTypeRL;

  private View yearOfEstablishRL;

  private View noOfEmployeeRL;

  private View turnoverRL;

  private View legalRL;

  private View outputRL;

  private View exportPercentageRL;

  private View companyCountryRL;

  private View sectionProductRL;

  private View companyLogoRL;

  private View addCompanyTV;

  /**
   * Uses the window's decor view as the search root, so a lookup by id covers the whole window
   * content of the activity.
   */
  @UiThread
  public CompanyProfileActivity_ViewBinding(CompanyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyProfileActivity_ViewBinding(final CompanyProfileActivity target, View source) {
    this.target = target;

    // One local variable is reused for each view that gets a listener before that view is copied
    // into its own field.
    View view;
    // If a view is missing or has the wrong type, findRequiredViewAsType fails with an exception,
    // and the quoted description names the field in the error.
    target.businessTypeTV = Utils.findRequiredViewAsType(source, R.id.companyProfileBusinessTypeTV, "field 'businessTypeTV'", TextView.class);
    target.countryTV = Utils.findRequiredViewAsType(source, R.id.companyProfileCompanyCountryTV, "field 'countryTV'", TextView.class);
    target.yearsOfEstablishmentTV = Utils.findRequiredViewAsType(source, R.id.companyProfileYearOfEstablishTV, "field 'yearsOfEstablishmentTV'", TextView.class);
    target.noOfEmployeesTV = Utils.findRequiredViewAsType(source, R.id.companyProfileNoOfEmployeesTV, "field 'noOfEmployeesTV'", TextView.class);
    target.turnoverTV = Utils.findRequiredViewAsType(source, R.id.companyProfileTurnoverTV, "field 'turnoverTV'", TextView.class);
    target.legalStatusTV = Utils.findRequiredViewAsType(source, R.id.companyProfileLegalTV, "field 'legalStatusTV'", TextView.class);
    target.annualOutputTV = Utils.findRequiredViewAsType(source, R.id.companyProfileAnnualOutputTV, "field 'annualOutputTV'", TextView.class);
    target.exportPercentageTV = Utils.findRequiredViewAsType(source, R.id.companyProfileExportPercentageTV, "field 'exportPercentageTV'", TextView.class);
    target.companyNameET = Utils.findRequiredViewAsType(source, R.id.companyProfileCompanyNameET, "field 'companyNameET'", EditText.class);
    target.companyStateET = Utils.findRequiredViewAsType(source, R.id.companyProfileCompanyStateET, "field 'companyStateET'", EditText.class);
    target.companyCityET = Utils.findRequiredViewAsType(source, R.id.companyProfileCompanyCityET, "field 'companyCityET'", EditText.class);
    target.companyWebsiteET = Utils.findRequiredViewAsType(source, R.id.companyProfileWebSiteET, "field 'companyWebsiteET'", EditText.class);
    target.sectionProductTV = Utils.findRequiredViewAsType(source, R.id.companyProfileSectionProductTV, "field 'sectionProductTV'", TextView.class);
    target.companyLogoTV = Utils.findRequiredViewAsType(source, R.id.companyProfileCompanyLogoTV, "field 'companyLogoTV'", TextView.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.contactPersonEmailET, "field 'emailET'", EditText.class);
    target.firstNameET = Utils.findRequiredViewAsType(source, R.id.contactPersonFirstNameET, "field 'firstNameET'", EditText.class);
    target.lastNameET = Utils.findRequiredViewAsType(source, R.id.contactPersonLastNameET, "field 'lastNameET'", EditText.class);
    // The view is cast to CompoundButton, so the view with this id must be a checkable widget, or
    // a ClassCastException follows.
    view = Utils.findRequiredView(source, R.id.fillContactInfo, "method 'fillContactInfo'");
    fillContactInfoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the new checked state, so fillContactInfo receives both check and uncheck events
        // and not only clicks.
        target.fillContactInfo(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyProfileBusinessTypeRL, "method 'showBusinessTypes'");
    businessTypeRL = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap opens this picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBusinessTypes();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyProfileYearOfEstablishRL, "method 'showYearOfEstablishment'");
    yearOfEstablishRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showYearOfEstablishment();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyProfileNoOfEmployeeRL, "method 'showNoOfEmployees'");
    noOfEmployeeRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoOfEmployees();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyProfileTurnoverRL, "method 'showTurnOverBottomSheet'");
    turnoverRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTurnOverBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyProfileLegalRL, "method 'showLegalStatusBottomSheet'");
    legalRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLegalStatusBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyProfileOutputRL, "method 'showAnnualOutputBottomSheet'");
    outputRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAnnualOutputBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyProfileExportPercentageRL, "method 'showExportPercentage'");
    exportPercentageRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExportPercentage();
      }
    });
    // Tapping the country row calls callGetCountries on the activity instead of opening a local
    // picker.
    view = Utils.findRequiredView(source, R.id.companyProfileCompanyCountryRL, "method 'callGetCountries'");
    companyCountryRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCountries();
      }
    });
    // The section and product row follows the same pattern and calls callGetCategories.
    view = Utils.findRequiredView(source, R.id.companyProfileSectionProductRL, "method 'callGetCategories'");
    sectionProductRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCategories();
      }
    });
    // A tap on the logo row calls openImagePicker; this class handles no picked image.
    view = Utils.findRequiredView(source, R.id.companyProfileCompanyLogoRL, "method 'openImagePicker'");
    companyLogoRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImagePicker();
      }
    });
    // The add button is debounced like the rows, so a double tap calls addCompany only once.
    view = Utils.findRequiredView(source, R.id.companyProfileAddCompanyTV, "method 'addCompany'");
    addCompanyTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCompany();
      }
    });
  }

  /**
   * Unbinding releases what the constructor attached, in two phases: first the activity's view
   * fields, then the listener views held here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local variable lets the method clear this.target first and still
    // null the activity's fields.
    CompanyProfileActivity target = this.target;
    // A second unbind throws here, before any field is touched, so a repeated call changes
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; any later use of them in
    // the activity will fail with a NullPointerException.
    target.businessTypeTV = null;
    target.countryTV = null;
    target.yearsOfEstablishmentTV = null;
    target.noOfEmployeesTV = null;
    target.turnoverTV = null;
    target.legalStatusTV = null;
    target.annualOutputTV = null;
    target.exportPercentageTV = null;
    target.companyNameET = null;
    target.companyStateET = null;
    target.companyCityET = null;
    target.companyWebsiteET = null;
    target.sectionProductTV = null;
    target.companyLogoTV = null;
    target.emailET = null;
    target.firstNameET = null;
    target.lastNameET = null;

    ((CompoundButton) fillContactInfoView).setOnCheckedChangeListener(null);
    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures the target and would otherwise keep it reachable through the view.
    fillContactInfoView = null;
    // Each row listener is cleared, and then its field, in the same order as they were bound.
    // Every one of these fields is still non-null here, because only the constructor sets them.
    businessTypeRL.setOnClickListener(null);
    businessTypeRL = null;
    yearOfEstablishRL.setOnClickListener(null);
    yearOfEstablishRL = null;
    noOfEmployeeRL.setOnClickListener(null);
    noOfEmployeeRL = null;
    turnoverRL.setOnClickListener(null);
    turnoverRL = null;
    legalRL.setOnClickListener(null);
    legalRL = null;
    outputRL.setOnClickListener(null);
    outputRL = null;
    exportPercentageRL.setOnClickListener(null);
    exportPercentageRL = null;
    companyCountryRL.setOnClickListener(null);
    companyCountryRL = null;
    sectionProductRL.setOnClickListener(null);
    sectionProductRL = null;
    companyLogoRL.setOnClickListener(null);
    companyLogoRL = null;
    // The add button is released last; after this, unbind has reversed every listener the
    // constructor attached.
    addCompanyTV.setOnClickListener(null);
    addCompanyTV = null;
  }
}
