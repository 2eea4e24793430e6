/*
 * Looks up every view the company-profile screen needs inside a given root view and stores each
 * one in a field of the target MyCompanyFragment. It also attaches click handlers that forward
 * taps to methods on the fragment. The constructor does all lookups and wiring at once, so a
 * missing id or a wrong view type fails there. The clickable views are also kept in this object's
 * own fields, which lets unbind later detach their listeners and null every fragment field.
 * Construct one instance per inflated view and call unbind exactly once, because a second call
 * throws.
 */
package com.zaltadex.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class MyCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses the null state to detect a repeated
   * call.
   */
  private MyCompanyFragment target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove that
   * listener; views bound without a listener are not tracked here.
   */
  private View logoEditView;
  private View saveView;
  private View businessTypeView;
  private View companyCountryView;
  private View identityType1View;
  private View identityDocument1View;
  private View identityType2View;
  private View identityDocument2View;
  private View yearOfEstablishView;
  private View noOfEmployeesView;
  private View turnoverView;
  private View legalView;
  private View contractView;
  private View annualOutputView;
  private View exportPercentageView;
  private View sectionProductView;

  /**
   * Must run on the main thread, since Android views may only be touched there. Every id must
   * exist in source with the stated type or Utils throws, with the quoted field description in its
   * message.
   */
  @UiThread
  public MyCompanyFragment_ViewBinding(final MyCompanyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does lookup and cast in one step; it is used for views that only need
    // a field and no listener.
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.myCompanyLogoIV, "field 'logoIV'", ImageView.class);
    View view;
    // Clickable views are fetched untyped first so the same reference can be cast into the typed
    // field and also kept in logoEditView for later listener removal; the quoted text names both
    // the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.myCompanyLogoEditIV, "field 'logoEditIV' and method 'startImagePicker'");
    target.logoEditIV = Utils.castView(view, R.id.myCompanyLogoEditIV, "field 'logoEditIV'", ImageView.class);
    logoEditView = view;
    // After one tap the debouncing listener ignores further taps until the main thread handles a
    // re-enable message it posts, so a rapid double tap calls startImagePicker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startImagePicker();
      }
    });
    // The name and business-type title views are display-only bindings with no listener.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.myCompanyNameTV, "field 'nameTV'", TextView.class);
    target.titleBusinessTypeTV = Utils.findRequiredViewAsType(source, R.id.myCompanyTitleBusinessTypeTV, "field 'titleBusinessTypeTV'", TextView.class);
    // Save forwards to onActionClick with no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.myCompanySaveTV, "field 'saveTV' and method 'onActionClick'");
    target.saveTV = Utils.castView(view, R.id.myCompanySaveTV, "field 'saveTV'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    // companyNameET is bound without a handler, unlike businessTypeET below, whose taps go to
    // showBusinessType.
    target.companyNameET = Utils.findRequiredViewAsType(source, R.id.myCompanyCompanyNameET, "field 'companyNameET'", EditText.class);
    // Only the EditText gets the listener; its surrounding RelativeLayout and the arrow image are
    // bound as plain fields.
    target.businessTypeRL = Utils.findRequiredViewAsType(source, R.id.myCompanyBusinessTypeRL, "field 'businessTypeRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyBusinessTypeET, "field 'businessTypeET' and method 'showBusinessType'");
    target.businessTypeET = Utils.castView(view, R.id.myCompanyBusinessTypeET, "field 'businessTypeET'", EditText.class);
    businessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBusinessType();
      }
    });
    target.businessTypeIV = Utils.findRequiredViewAsType(source, R.id.myCompanyBusinessTypeIV, "field 'businessTypeIV'", ImageView.class);
    target.companyCountryRL = Utils.findRequiredViewAsType(source, R.id.myCompanyCompanyCountryRL, "field 'companyCountryRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyCompanyCountryET, "field 'companyCountryET' and method 'openCountryBottomSheet'");
    target.companyCountryET = Utils.castView(view, R.id.myCompanyCompanyCountryET, "field 'companyCountryET'", EditText.class);
    companyCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCountryBottomSheet();
      }
    });
    target.companyCountryIV = Utils.findRequiredViewAsType(source, R.id.myCompanyCompanyCountryIV, "field 'companyCountryIV'", ImageView.class);
    // City, state and website are bound without any click handler.
    target.companyCityET = Utils.findRequiredViewAsType(source, R.id.myCompanyCompanyCityET, "field 'companyCityET'", EditText.class);
    target.companyStateET = Utils.findRequiredViewAsType(source, R.id.myCompanyCompanyStateET, "field 'companyStateET'", EditText.class);
    target.webSiteET = Utils.findRequiredViewAsType(source, R.id.myCompanyWebSiteET, "field 'webSiteET'", EditText.class);
    // Here the row itself, not an inner field, is the click target. The same showOptionTypes
    // handler serves both identity-type rows, and the tapped view p0 is passed so the fragment can
    // tell myCompanyIdentityType1RL from myCompanyIdentityType2RL.
    view = Utils.findRequiredView(source, R.id.myCompanyIdentityType1RL, "field 'identityType1RL' and method 'showOptionTypes'");
    target.identityType1RL = Utils.castView(view, R.id.myCompanyIdentityType1RL, "field 'identityType1RL'", RelativeLayout.class);
    identityType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOptionTypes(p0);
      }
    });
    target.identityType1TV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityType1TV, "field 'identityType1TV'", TextView.class);
    target.identityType1IV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityType1IV, "field 'identityType1IV'", ImageView.class);
    // onDocumentClick likewise receives the tapped row and is shared with identityDocument2RL
    // below.
    view = Utils.findRequiredView(source, R.id.myCompanyIdentityDocument1RL, "field 'identityDocument1RL' and method 'onDocumentClick'");
    target.identityDocument1RL = Utils.castView(view, R.id.myCompanyIdentityDocument1RL, "field 'identityDocument1RL'", RelativeLayout.class);
    identityDocument1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentClick(p0);
      }
    });
    target.identityDocument1TV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityDocument1TV, "field 'identityDocument1TV'", TextView.class);
    target.identityDocument1IV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityDocument1IV, "field 'identityDocument1IV'", ImageView.class);
    // Second identity-type row, handled by the same showOptionTypes with this row as p0.
    view = Utils.findRequiredView(source, R.id.myCompanyIdentityType2RL, "field 'identityType2RL' and method 'showOptionTypes'");
    target.identityType2RL = Utils.castView(view, R.id.myCompanyIdentityType2RL, "field 'identityType2RL'", RelativeLayout.class);
    identityType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOptionTypes(p0);
      }
    });
    target.identityType2TV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityType2TV, "field 'identityType2TV'", TextView.class);
    target.identityType2IV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityType2IV, "field 'identityType2IV'", ImageView.class);
    // Second document row, handled by the same onDocumentClick with this row as its argument.
    view = Utils.findRequiredView(source, R.id.myCompanyIdentityDocument2RL, "field 'identityDocument2RL' and method 'onDocumentClick'");
    target.identityDocument2RL = Utils.castView(view, R.id.myCompanyIdentityDocument2RL, "field 'identityDocument2RL'", RelativeLayout.class);
    identityDocument2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocumentClick(p0);
      }
    });
    target.identityDocument2TV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityDocument2TV, "field 'identityDocument2TV'", TextView.class);
    target.identityDocument2IV = Utils.findRequiredViewAsType(source, R.id.myCompanyIdentityDocument2IV, "field 'identityDocument2IV'", ImageView.class);
    target.yearOfEstablishRL = Utils.findRequiredViewAsType(source, R.id.myCompanyYearOfEstablishRL, "field 'yearOfEstablishRL'", RelativeLayout.class);
    // Year, employee count, turnover, legal, contract, annual output and export percentage below
    // all follow one pattern: the row RelativeLayout and arrow ImageView are plain fields, and the
    // EditText is the click target that calls a no-argument method.
    view = Utils.findRequiredView(source, R.id.myCompanyYearOfEstablishET, "field 'yearOfEstablishET' and method 'showYearOfEstablish'");
    target.yearOfEstablishET = Utils.castView(view, R.id.myCompanyYearOfEstablishET, "field 'yearOfEstablishET'", EditText.class);
    yearOfEstablishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showYearOfEstablish();
      }
    });
    target.yearOfEstablishIV = Utils.findRequiredViewAsType(source, R.id.myCompanyYearOfEstablishIV, "field 'yearOfEstablishIV'", ImageView.class);
    // The field is named nOfEmployeeRL while the id is myCompanyNoOfEmployeeRL; the name written
    // here must match the fragment's field declaration, not the id.
    target.nOfEmployeeRL = Utils.findRequiredViewAsType(source, R.id.myCompanyNoOfEmployeeRL, "field 'nOfEmployeeRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyNoOfEmployeesET, "field 'noOfEmployeesET' and method 'showNoOfEmployee'");
    target.noOfEmployeesET = Utils.castView(view, R.id.myCompanyNoOfEmployeesET, "field 'noOfEmployeesET'", EditText.class);
    noOfEmployeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoOfEmployee();
      }
    });
    target.noOfEmployeesIV = Utils.findRequiredViewAsType(source, R.id.myCompanyNoOfEmployeesIV, "field 'noOfEmployeesIV'", ImageView.class);
    target.turnoverRL = Utils.findRequiredViewAsType(source, R.id.myCompanyTurnoverRL, "field 'turnoverRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyTurnoverET, "field 'turnoverET' and method 'showTurnover'");
    target.turnoverET = Utils.castView(view, R.id.myCompanyTurnoverET, "field 'turnoverET'", EditText.class);
    turnoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTurnover();
      }
    });
    target.turnoverIV = Utils.findRequiredViewAsType(source, R.id.myCompanyTurnoverIV, "field 'turnoverIV'", ImageView.class);
    target.legalRL = Utils.findRequiredViewAsType(source, R.id.myCompanyLegalRL, "field 'legalRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyLegalET, "field 'legalET' and method 'showLegal'");
    target.legalET = Utils.castView(view, R.id.myCompanyLegalET, "field 'legalET'", EditText.class);
    legalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLegal();
      }
    });
    target.legalIV = Utils.findRequiredViewAsType(source, R.id.myCompanyLegalIV, "field 'legalIV'", ImageView.class);
    target.contractRL = Utils.findRequiredViewAsType(source, R.id.myCompanyContractRL, "field 'contractRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyContractET, "field 'contractET' and method 'showContract'");
    target.contractET = Utils.castView(view, R.id.myCompanyContractET, "field 'contractET'", EditText.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContract();
      }
    });
    target.contractIV = Utils.findRequiredViewAsType(source, R.id.myCompanyContractIV, "field 'contractIV'", ImageView.class);
    // The field and handler names here (outputRL, showAnnualOutputRL) differ from the id names,
    // and the fragment must declare them exactly as written.
    target.outputRL = Utils.findRequiredViewAsType(source, R.id.myCompanyOutputRL, "field 'outputRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyAnnualOutputET, "field 'annualOutputET' and method 'showAnnualOutputRL'");
    target.annualOutputET = Utils.castView(view, R.id.myCompanyAnnualOutputET, "field 'annualOutputET'", EditText.class);
    annualOutputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAnnualOutputRL();
      }
    });
    target.annualOutputIV = Utils.findRequiredViewAsType(source, R.id.myCompanyAnnualOutputIV, "field 'annualOutputIV'", ImageView.class);
    target.exportPercentageRL = Utils.findRequiredViewAsType(source, R.id.myCompanyExportPercentageRL, "field 'exportPercentageRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myCompanyExportPercentageET, "field 'exportPercentageET' and method 'showExportPercentage'");
    target.exportPercentageET = Utils.castView(view, R.id.myCompanyExportPercentageET, "field 'exportPercentageET'", EditText.class);
    exportPercentageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExportPercentage();
      }
    });
    target.exportPercentageIV = Utils.findRequiredViewAsType(source, R.id.myCompanyExportPercentageIV, "field 'exportPercentageIV'", ImageView.class);
    // The product-section field has no RelativeLayout binding; a tap on it calls
    // callGetCategories.
    view = Utils.findRequiredView(source, R.id.myCompanySectionProductET, "field 'sectionProductET' and method 'callGetCategories'");
    target.sectionProductET = Utils.castView(view, R.id.myCompanySectionProductET, "field 'sectionProductET'", EditText.class);
    sectionProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCategories();
      }
    });
    // The arrow image is looked up by id productSectionArrow, the only id in this binding without
    // the myCompany prefix.
    target.productSectionIV = Utils.findRequiredViewAsType(source, R.id.productSectionArrow, "field 'productSectionIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding copies target to a local and nulls this.target before clearing anything. As a
    // result, a second unbind call finds null and throws IllegalStateException instead of running
    // twice.
    MyCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment field drops the fragment's references to views of this layout, so
    // after unbind these fields read as null rather than as detached views.
    target.logoIV = null;
    target.logoEditIV = null;
    target.nameTV = null;
    target.titleBusinessTypeTV = null;
    target.saveTV = null;
    target.companyNameET = null;
    target.businessTypeRL = null;
    target.businessTypeET = null;
    target.businessTypeIV = null;
    target.companyCountryRL = null;
    target.companyCountryET = null;
    target.companyCountryIV = null;
    target.companyCityET = null;
    target.companyStateET = null;
    target.webSiteET = null;
    target.identityType1RL = null;
    target.identityType1TV = null;
    target.identityType1IV = null;
    target.identityDocument1RL = null;
    target.identityDocument1TV = null;
    target.identityDocument1IV = null;
    target.identityType2RL = null;
    target.identityType2TV = null;
    target.identityType2IV = null;
    target.identityDocument2RL = null;
    target.identityDocument2TV = null;
    target.identityDocument2IV = null;
    target.yearOfEstablishRL = null;
    target.yearOfEstablishET = null;
    target.yearOfEstablishIV = null;
    target.nOfEmployeeRL = null;
    target.noOfEmployeesET = null;
    target.noOfEmployeesIV = null;
    target.turnoverRL = null;
    target.turnoverET = null;
    target.turnoverIV = null;
    target.legalRL = null;
    target.legalET = null;
    target.legalIV = null;
    target.contractRL = null;
    target.contractET = null;
    target.contractIV = null;
    target.outputRL = null;
    target.annualOutputET = null;
    target.annualOutputIV = null;
    target.exportPercentageRL = null;
    target.exportPercentageET = null;
    target.exportPercentageIV = null;
    target.sectionProductET = null;
    // This list mirrors every target assignment in the constructor, so any newly bound field must
    // also be cleared here.
    target.productSectionIV = null;

    // Each listener is an anonymous class holding the final target. Removing it from the view
    // drops the view's path back to the fragment, and the tracked field is nulled afterwards.
    logoEditView.setOnClickListener(null);
    logoEditView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    businessTypeView.setOnClickListener(null);
    businessTypeView = null;
    companyCountryView.setOnClickListener(null);
    companyCountryView = null;
    identityType1View.setOnClickListener(null);
    identityType1View = null;
    identityDocument1View.setOnClickListener(null);
    identityDocument1View = null;
    identityType2View.setOnClickListener(null);
    identityType2View = null;
    identityDocument2View.setOnClickListener(null);
    identityDocument2View = null;
    yearOfEstablishView.setOnClickListener(null);
    yearOfEstablishView = null;
    noOfEmployeesView.setOnClickListener(null);
    noOfEmployeesView = null;
    turnoverView.setOnClickListener(null);
    turnoverView = null;
    legalView.setOnClickListener(null);
    legalView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    annualOutputView.setOnClickListener(null);
    annualOutputView = null;
    exportPercentageView.setOnClickListener(null);
    exportPercentageView = null;
    // After this final pair every field of this binding, target included, is null.
    sectionProductView.setOnClickListener(null);
    sectionProductView = null;
  }
}
