/*
 * Lets the signed-in user edit their profile details and submit them to the server. On start it
 * loads the stored UserProfile and fills the name, email and mobile fields. Mobile and telephone
 * numbers are collected into two lists shown in RecyclerViews, and picking a country from a bottom
 * sheet (fetched through CountriesPresenter) fills both calling-code fields. Submitting validates
 * the form, builds an EditUserPost from the fields and lists, and sends it through
 * EditUserPresenter. On success the profile is saved back to preferences and
 * CompanyProfileActivity is opened; each network call shows a progress dialog that its success and
 * error callbacks dismiss.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Number;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.presenter.CountriesPresenter;
import com.zaltadex.mvp.presenter.EditUserPresenter;
import com.zaltadex.mvp.view.CountriesView;
import com.zaltadex.mvp.view.EditUserView;
import com.zaltadex.ui.adapters.NumbersAdapter;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheetFragment;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ProfileDetailsActivity activity to let user modify his/her profile details
 */

public class ProfileDetailsActivity extends AppCompatActivity implements NumbersAdapter.ListItemNumberRemoveListener, CountryBottomSheetFragment.CountrySelectedListener,
        CountriesView, EditUserView {

    private static final String TAG = "ProfileDetailsActivity";

    @BindView(R.id.profileDetailsEmailET)
    EditText emailET;
    @BindView(R.id.profileDetailsFirstNameET)
    EditText firstNameET;
    @BindView(R.id.profileDetailsLastNameET)
    EditText lastNameET;
    @BindView(R.id.profileDetailsCountryTV)
    TextView countryTV;
    @BindView(R.id.profileDetailsCityET)
    EditText cityET;
    @BindView(R.id.profileDetailsStateET)
    EditText stateET;
    @BindView(R.id.profileDetailsMobileET)
    EditText mobileNumberET;
    @BindView(R.id.profileDetailsMobileCountryCodeET)
    EditText mobileCodeET;
    @BindView(R.id.profileDetailsTelephoneET)
    EditText telephoneNumberET;
    @BindView(R.id.profileDetailsTelephoneCountryCodeET)
    EditText telephoneCodeET;

    @BindView(R.id.profileDetailsMobileRV)
    RecyclerView mobileRV;
    @BindView(R.id.profileDetailsTelephoneRV)
    RecyclerView telephoneRV;

    /**
     * Loaded from preferences in initUI. Its token is passed to both network calls.
     */
    private UserProfile userProfile;
    /**
     * Both lists stay null until the first number of that kind is added. Every adder creates its
     * list lazily, and the adapters are given these same list instances.
     */
    private List<Number> mobileNumbers;
    private List<Number> telephoneNumbers;
    private NumbersAdapter mobileNumbersAdapter;
    private NumbersAdapter telephoneNumbersAdapter;
    /**
     * Set only by onCountrySelected. countryIsSelected records that a choice was made, and
     * checkData tests it before getEditUserPost reads country.getId().
     */
    private Country country;
    private boolean countryIsSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);

        initUI();
    }

    private void initUI() {

        // Binding must come first, because every @BindView field is null until it runs.
        ButterKnife.bind(this);

        // initialize USER from shared preferences
        userProfile = new PreferenceHelper(this).getUserProfile();
        new PreferenceHelper(this).setUserProfile(userProfile);

        //initialize all views
        emailET.setText(userProfile.getEmail());
        // Email is shown but cannot be edited, yet it is still read back from this field into the
        // request and into the stored profile.
        emailET.setEnabled(false);
        firstNameET.setText(userProfile.getFirstName());
        lastNameET.setText(userProfile.getLastName());
        // The stored phone goes into the mobile input, not into the list. It only becomes a list
        // entry if the user adds it or submits with it still typed.
        mobileNumberET.setText(userProfile.getPhone());
    }

    @OnClick(R.id.profileDetailMobileAddIV)
    public void addNewMobileNumber() {

        // Both the code and the number must be non-empty, otherwise nothing is added.
        if (!checkMobileData())
            return;

        addMobileNumberToRecyclerView();
        // Only the number field is cleared, so the calling code stays filled for the next entry.
        clearNumbersET(mobileNumberET);
    }

    /**
     * Adds the typed mobile number to the list without refreshing the view.
     * checkNumbersRecyclerView refreshes separately after calling it.
     */
    public void addNewMobileNumberToList() {

        if (mobileNumbers == null)
            mobileNumbers = new ArrayList<>();

        Number number = getNumberObject(mobileCodeET, mobileNumberET);

        //get new data from views then add to the list
        mobileNumbers.add(number);
    }

    private boolean checkMobileData() {

        return (ViewsValidation.checkNotEmptyField(mobileCodeET)) &&
                (ViewsValidation.checkNotEmptyField(mobileNumberET));
    }

    private void addMobileNumberToRecyclerView() {

        if (mobileNumbers == null)
            mobileNumbers = new ArrayList<>();

        Number number = getNumberObject(mobileCodeET, mobileNumberET);

        //get new data from views then add to recycler view
        mobileNumbers.add(number);

        refreshMobileRV();
    }

    /**
     * The first call creates the layout manager and the adapter around mobileNumbers; later calls
     * pass the list again to refreshNumbers. Every caller adds to the list first, so the adapter
     * is never built around a null list.
     */
    private void refreshMobileRV() {

        if (mobileNumbersAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mobileRV.setLayoutManager(layoutManager);

            //set the phone list into the recycler view
            mobileNumbersAdapter = new NumbersAdapter(mobileNumbers, NumbersAdapter.TYPE_MOBILE, this);
            mobileRV.setAdapter(mobileNumbersAdapter);
        } else {
            mobileNumbersAdapter.refreshNumbers(mobileNumbers);
        }
    }

    /**
     * Same flow as the mobile add button, using the telephone code and number inputs.
     */
    @OnClick(R.id.profileDetailTelephoneAddIV)
    public void addNewTelephoneNumber() {

        if (!checkTelephoneData())
            return;

        addTelephoneNumberToRecyclerView();
        clearNumbersET(telephoneNumberET);
    }

    private boolean checkTelephoneData() {

        return (ViewsValidation.checkNotEmptyField(telephoneCodeET)) &&
                (ViewsValidation.checkNotEmptyField(telephoneNumberET));
    }

    private void addTelephoneNumberToRecyclerView() {

        if (telephoneNumbers == null)
            telephoneNumbers = new ArrayList<>();

        Number number = getNumberObject(telephoneCodeET, telephoneNumberET);

        //get new data from views then add to recycler view
        telephoneNumbers.add(number);

        refreshTelephoneRV();
    }

    /**
     * Telephone counterpart of addNewMobileNumberToList; the caller refreshes the view.
     */
    private void addNewTelephoneNumberToList() {

        if (telephoneNumbers == null)
            telephoneNumbers = new ArrayList<>();

        Number number = getNumberObject(telephoneCodeET, telephoneNumberET);

        //get new data from views then add to the list
        telephoneNumbers.add(number);

    }


    private void refreshTelephoneRV() {

        if (telephoneNumbersAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            telephoneRV.setLayoutManager(layoutManager);

            //set the phone list into the recycler view
            telephoneNumbersAdapter = new NumbersAdapter(telephoneNumbers, NumbersAdapter.TYPE_TELEPHONE, this);
            telephoneRV.setAdapter(telephoneNumbersAdapter);
        } else {
            telephoneNumbersAdapter.refreshNumbers(telephoneNumbers);
        }
    }

    /**
     * Builds a Number from trimmed text, e.g. code " +44 " and number "123 " give code "+44" and
     * number "123".
     */
    private Number getNumberObject(EditText codeET, EditText numberET) {

        Number number = new Number();

        number.setCode(codeET.getText().toString().trim());
        number.setNumber(numberET.getText().toString().trim());

        return number;
    }

    private void clearNumbersET(EditText numberET) {
        numberET.setText("");
    }


    /**
     * position indexes the list for that type, which is the same list the adapter shows, so
     * removing from the list and then refreshing keeps both aligned. A listType other than the two
     * known types is ignored.
     */
    @Override
    public void onNumberRemovedListener(int position, int listType) {

        //remove number from recyclerViews (1 = mobile, 2 = telephone)
        if (listType == NumbersAdapter.TYPE_MOBILE) {
            mobileNumbers.remove(position);
            mobileNumbersAdapter.refreshNumbers(mobileNumbers); //refresh
        } else if (listType == NumbersAdapter.TYPE_TELEPHONE) {
            telephoneNumbers.remove(position);
            telephoneNumbersAdapter.refreshNumbers(telephoneNumbers);
        }
    }

    @OnClick(R.id.profileDetailsCountryRL)
    public void callGetCountries() {
        // The dialog stays up until one of the country callbacks dismisses it.
        ProgressDialog.show(ProfileDetailsActivity.this, false);
        new CountriesPresenter(this).getCountries(userProfile.getToken());
    }

    @Override
    public void onGetCountriesSuccess(List<Country> countries) {
        ProgressDialog.dismiss(); //dismiss progress dialog when success
        //open bottom sheet with countries
        CountryBottomSheetFragment fragment = new CountryBottomSheetFragment();

        //add countries as arguments to the fragment bundle as an ArrayList
        Bundle bundle = new Bundle();
        // putParcelableArrayList accepts only an ArrayList, so the incoming List is copied into
        // one.
        bundle.putParcelableArrayList("BS_COUNTRY_LIST",
                new ArrayList<>(countries));
        fragment.setArguments(bundle);

        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onGetCountriesError(String error) {
        ProgressDialog.dismiss(); //dismiss progress dialog when error
        MyToast.show(ProfileDetailsActivity.this, error, true); //show error message as toast
        Log.e(TAG, "onGetCountriesError: " + error);
    }

    @Override
    public void onGetCountriesError(Throwable throwable) {
        // Handled like the string error but uses the exception message, which can be null.
        ProgressDialog.dismiss(); //dismiss progress dialog when error
        MyToast.show(ProfileDetailsActivity.this, throwable.getMessage(), true); //show error message as toast
        Log.e(TAG, "onGetCountriesError: " + throwable.getMessage());
    }

    @Override
    public void onCountrySelected(Country selectedCountry) {
        this.country = selectedCountry;

        countryIsSelected = true;
        countryTV.setText(selectedCountry.getName());
        countryTV.setTextColor(getResources().getColor(R.color.darkGray));

        // Selecting a country overwrites both calling-code inputs with its calling code, replacing
        // anything typed there.
        mobileCodeET.setText(selectedCountry.getCallingCode());
        telephoneCodeET.setText(selectedCountry.getCallingCode());
    }

    @OnClick(R.id.profileDetailsNextBtn)
    public void goToCompanyDetails() {

        // Nothing is sent unless every check passes.
        if (!checkData())
            return;

        EditUserPost editUserPost = getEditUserPost();
        callApiToEditUser(editUserPost);
    }

    private boolean checkData() {

        // && short-circuits, so the checks run in order and stop at the first failure, leaving
        // only that field's error shown. checkNumbersRecyclerView comes last because it moves
        // typed numbers into the lists, which then happens only when the other fields are valid.
        return ViewsValidation.checkNotEmptyField(firstNameET) &&
                ViewsValidation.validateName(firstNameET, getString(R.string.invalid_name)) &&
                ViewsValidation.checkNotEmptyField(lastNameET) &&
                ViewsValidation.validateName(lastNameET, getString(R.string.invalid_name)) &&
                ViewsValidation.validateTextView(countryTV, countryIsSelected, getString(R.string.fill_this_field)) &&
                ViewsValidation.checkNotEmptyField(cityET) &&
                ViewsValidation.checkNotEmptyField(stateET) &&
                checkNumbersRecyclerView();
    }

    private boolean checkNumbersRecyclerView() {

        // A number still typed in the input but not yet added counts as an entry. It moves to
        // the list and leaves the input, so pressing Done again does not add it twice.
        if (!mobileNumberET.getText().toString().trim().isEmpty()) {
            addNewMobileNumberToList();
            refreshMobileRV();
            clearNumbersET(mobileNumberET);
        }

        if (!telephoneNumberET.getText().toString().trim().isEmpty()) {
            addNewTelephoneNumberToList();
            refreshTelephoneRV();
            clearNumbersET(telephoneNumberET);
        }

        // Only a mobile number is required. An empty telephone list passes and is sent as empty
        // strings.
        if (mobileNumbers == null || mobileNumbers.isEmpty()) {
            mobileNumberET.setError(getString(R.string.please_fill_missing_field));
            return false;
        }

        return true;
    }

    /**
     * Relies on checkData having passed, since country must be set. The number lists are flattened
     * into parallel comma-separated strings, codes in one and numbers in the other, both in list
     * order.
     */
    public EditUserPost getEditUserPost() {

        EditUserPost editUserPost = new EditUserPost(userProfile.getToken());

        editUserPost.setFirstName(firstNameET.getText().toString().trim());
        editUserPost.setLastName(lastNameET.getText().toString().trim());
        editUserPost.setCountryId(String.valueOf(country.getId()));
        editUserPost.setCity(cityET.getText().toString().trim());
        editUserPost.setState(stateET.getText().toString().trim());
        editUserPost.setMobCode(getNumberCodes(mobileNumbers));
        editUserPost.setMobile(getNumbers(mobileNumbers));
        editUserPost.setTelCode(getNumberCodes(telephoneNumbers));
        editUserPost.setTelephone(getNumbers(telephoneNumbers));
        editUserPost.setPrimaryEmail(emailET.getText().toString());
        editUserPost.setMethod("PUT");

        return editUserPost;
    }

    /**
     * Joins codes with commas and trims the trailing separator, e.g. +1 and +44 give "+1,+44," and
     * then "+1,+44". A null or empty list gives an empty string, and the guard keeps setLength
     * from receiving -1.
     */
    private String getNumberCodes(List<Number> numbers) {

        StringBuilder codes = new StringBuilder();
        if (numbers != null && !numbers.isEmpty()) {
            for (Number number : numbers) {
                codes.append(number.getCode());
                codes.append(",");
            }
            //remove the last ","
            codes.setLength(codes.length() - 1);
        }

        return codes.toString();
    }

    /**
     * Same join as getNumberCodes, for the numbers. Entry i of both strings belongs to the same
     * Number.
     */
    private String getNumbers(List<Number> numbers) {

        StringBuilder numbersString = new StringBuilder();
        if (numbers != null && !numbers.isEmpty()) {
            for (Number number : numbers) {
                numbersString.append(number.getNumber());
                numbersString.append(",");
            }
            //remove the last ","
            numbersString.setLength(numbersString.length() - 1);
        }

        return numbersString.toString();
    }

    private void callApiToEditUser(EditUserPost editUserPost) {
        ProgressDialog.show(this, false);
        EditUserPresenter presenter = new EditUserPresenter(this);
        presenter.callEditUser(editUserPost);
    }

    @Override
    public void onEditUserSuccess() {

        // The local profile is updated only after the server accepts the edit. The activity is not
        // finished, so Back returns to this form.
        setUserProfile();
        ProgressDialog.dismiss();

        Intent companyDetails = new Intent(ProfileDetailsActivity.this, CompanyProfileActivity.class);
        startActivity(companyDetails);
    }

    private void setUserProfile() {

        // Stores what was sent: the same trimmed fields, the selected country and both number
        // lists. The token and any other fields already in userProfile are kept.
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        userProfile.setFirstName(firstNameET.getText().toString().trim());
        userProfile.setLastName(lastNameET.getText().toString().trim());
        userProfile.setCountry(country);
        userProfile.setEmail(emailET.getText().toString().trim());
        userProfile.setCity(cityET.getText().toString().trim());
        userProfile.setState(stateET.getText().toString().trim());
        userProfile.setMobileNumbers(mobileNumbers);
        userProfile.setTelephoneNumbers(telephoneNumbers);
        preferenceHelper.setUserProfile(userProfile);

    }

    @Override
    public void onEditUserError(String error) {
        ProgressDialog.dismiss();
        MyToast.show(ProfileDetailsActivity.this, error, true);
        Log.e(TAG, ": onEditUserError: " + error);
    }

    @Override
    public void onEditUserError(Throwable throwable) {
        ProgressDialog.dismiss();
        MyToast.show(ProfileDetailsActivity.this, throwable.getMessage(), true);
        Log.e(TAG, ": onEditUserError: " + throwable.getMessage());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as Back, so the task-root check in onBackPressed also applies
        // to the toolbar's Up arrow.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this activity; isTaskRoot is checked afterwards, and the
        // splash screen is started from the finishing activity.
        super.onBackPressed();
        //when this was the last activity, clear the profile and start again from the splash screen
        if (isTaskRoot()) {
            new PreferenceHelper(this).clearUserProfile();
            startActivity(new Intent(this, SplashScreenActivity.class));
        }
    }
}
