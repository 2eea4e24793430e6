/*
 * Looks up ProfileDetailsActivity's form views by id inside a root view, stores them in the
 * activity's fields, and wires four clickable views to its addNewMobileNumber,
 * addNewTelephoneNumber, callGetCountries and goToCompanyDetails methods through debounced click
 * listeners. The constructor does all the binding at once. unbind later reverses it by clearing
 * the activity's fields and removing each listener. unbind works only once per binding object,
 * because it relies on target still being non-null.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ProfileDetailsActivity_ViewBinding implements Unbinder
{
  /**
   * Holds the bound activity until unbind runs; a null value marks the binding as already cleared.
   */
  private ProfileDetailsActivity target;

  /**
   * The clicked views are kept here rather than on the activity, so that unbind can detach their
   * listeners.
   */
  private View view2131296744;

  private View view2131296745;

  private View view2131296747;

  private View view2131296758;

  @UiThread
  public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target)
  {
    // Searches from the window's decor view, so the activity's content view has to be set first or
    // the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileDetailsActivity_ViewBinding(final ProfileDetailsActivity target, View source)
  {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.emailET = Utils.findRequiredViewAsType(source, R.id.profileDetailsEmailET, "field 'emailET'", EditText.class);
    target.firstNameET = Utils.findRequiredViewAsType(source, R.id.profileDetailsFirstNameET, "field 'firstNameET'", EditText.class);
    target.lastNameET = Utils.findRequiredViewAsType(source, R.id.profileDetailsLastNameET, "field 'lastNameET'", EditText.class);
    target.cityET = Utils.findRequiredViewAsType(source, R.id.profileDetailsCityET, "field 'cityET'", EditText.class);
    target.stateET = Utils.findRequiredViewAsType(source, R.id.profileDetailsStateET, "field 'stateET'", EditText.class);
    target.mobileCodeET = Utils.findRequiredViewAsType(source, R.id.profileDetailsMobileCountryCodeET, "field 'mobileCodeET'", EditText.class);
    target.mobileNumberET = Utils.findRequiredViewAsType(source, R.id.profileDetailsMobileET, "field 'mobileNumberET'", EditText.class);
    target.telephoneCodeET = Utils.findRequiredViewAsType(source, R.id.profileDetailsTelephoneCountryCodeET, "field 'telephoneCodeET'", EditText.class);
    target.telephoneNumberET = Utils.findRequiredViewAsType(source, R.id.profileDetailsTelephoneET, "field 'telephoneNumberET'", EditText.class);
    target.telephoneRV = Utils.findRequiredViewAsType(source, R.id.profileDetailsTelephoneRV, "field 'telephoneRV'", RecyclerView.class);
    target.mobileRV = Utils.findRequiredViewAsType(source, R.id.profileDetailsMobileRV, "field 'mobileRV'", RecyclerView.class);
    target.countryTV = Utils.findRequiredViewAsType(source, R.id.profileDetailsCountryTV, "field 'countryTV'", TextView.class);
    // Click targets are fetched as plain View because only their listener is set; the activity
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.profileDetailMobileAddIV, "method 'addNewMobileNumber'");
    view2131296744 = view;
    // The debounced listener ignores a tap that comes before clicks are re-enabled after the
    // previous one, so a quick double tap runs addNewMobileNumber only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.addNewMobileNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileDetailTelephoneAddIV, "method 'addNewTelephoneNumber'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.addNewTelephoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileDetailsCountryRL, "method 'callGetCountries'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.callGetCountries();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileDetailsNextBtn, "method 'goToCompanyDetails'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.goToCompanyDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ProfileDetailsActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailET = null;
    target.firstNameET = null;
    target.lastNameET = null;
    target.cityET = null;
    target.stateET = null;
    target.mobileCodeET = null;
    target.mobileNumberET = null;
    target.telephoneCodeET = null;
    target.telephoneNumberET = null;
    target.telephoneRV = null;
    target.mobileRV = null;
    target.countryTV = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
