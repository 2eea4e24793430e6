/*
 * Collects a company profile on one screen and sends it to the server as an edit of the signed-in
 * user. Fixed-choice fields open a BottomSheetFragment built from a string resource list plus a
 * request code. onBottomSheetDismissed uses that code to route the chosen text into both the
 * matching TextView and the in-memory Company. Country and category lists are first fetched
 * through presenters and then shown in their own sheets. The stored UserProfile, read in onCreate,
 * supplies the token for every request and the data for the contact prefill. On submit, checkViews
 * gates the call, getEditUserPost copies the fields and selections into the post, and
 * onEditUserSuccess saves the company name locally and opens the next screen for the user's role.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Company;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.presenter.CategoriesPresenter;
import com.zaltadex.mvp.presenter.CountriesPresenter;
import com.zaltadex.mvp.presenter.EditUserPresenter;
import com.zaltadex.mvp.view.CategoriesView;
import com.zaltadex.mvp.view.CountriesView;
import com.zaltadex.mvp.view.EditUserView;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheetFragment;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the listener for every sheet and as the view for three presenters, so results and
 * errors all come back here through callbacks. Each network request shows the shared
 * ProgressDialog, and each matching success or error callback dismisses it.
 */
public class CompanyProfileActivity extends AppCompatActivity
        implements BottomSheetFragment.BottomSheetListener, CountriesView,
        CountryBottomSheetFragment.CountrySelectedListener,
        CategoryBottomSheetFragment.CategoryCLickListener,
        CategoriesView, EditUserView {

    private static final String TAG = "CompanyProfileActivity";

    //Request Codes
    private static final int BUSINESS_TYPE_REQUEST_CODE       = 1;
    /**
     * The codes must stay distinct from one another, because onBottomSheetDismissed tells the
     * fields apart only by the code that comes back with the chosen item.
     */
    private static final int YEAR_OF_ESTABLISHMENT_REQUEST_CODE= 4;
    private static final int NO_OF_EMPLOYEES_REQUEST_CODE      = 5;
    private static final int TURN_OVER_REQUEST_CODE           = 6;
    private static final int LEGAL_STATUS_REQUEST_CODE        = 7;
    private static final int ANNUAL_OUTPUT_VALUE_REQUEST_CODE  = 8;
    private static final int EXPORT_PERCENTAGE_REQUEST_CODE    = 9;

    //Views
    @BindView(R.id.companyProfileCompanyNameET)
    EditText companyNameET;

    @BindView(R.id.companyProfileBusinessTypeTV)
    TextView businessTypeTV;

    @BindView(R.id.companyProfileSectionProductTV)
    TextView sectionProductTV;

    @BindView(R.id.companyProfileExportPercentageTV)
    TextView exportPercentageTV;

    @BindView(R.id.companyProfileWebSiteET)
    EditText companyWebsiteET;

    @BindView(R.id.contactPersonFirstNameET)
    EditText firstNameET;

    @BindView(R.id.contactPersonLastNameET)
    EditText lastNameET;

    @BindView(R.id.contactPersonEmailET)
    EditText emailET;

    @BindView(R.id.companyProfileCompanyCountryTV)
    TextView countryTV;

    @BindView(R.id.companyProfileCompanyCityET)
    EditText companyCityET;

    @BindView(R.id.companyProfileCompanyStateET)
    EditText companyStateET;

    @BindView(R.id.companyProfileYearOfEstablishTV)
    TextView yearsOfEstablishmentTV;

    @BindView(R.id.companyProfileNoOfEmployeesTV)
    TextView noOfEmployeesTV;

    @BindView(R.id.companyProfileTurnoverTV)
    TextView turnoverTV;

    @BindView(R.id.companyProfileLegalTV)
    TextView legalStatusTV;

    @BindView(R.id.companyProfileAnnualOutputTV)
    TextView annualOutputTV;

    @BindView(R.id.companyProfileCompanyLogoTV)
    TextView companyLogoTV;

    /**
     * Loaded from PreferenceHelper in initUI and read again when the prefill box is checked. Its
     * token authenticates the countries, categories and edit requests, so those handlers rely on
     * it having been loaded in onCreate.
     */
    private UserProfile userProfile;
    /**
     * Holds only the picker selections, such as business type, category, country, year and the
     * other sheet choices, not the typed fields. It starts empty, so checkViews sees nothing
     * selected until a sheet reports a choice, and getEditUserPost reads the choices back from
     * here.
     */
    private Company company = new Company();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
        // Binding has to come after setContentView, because ButterKnife looks up the bound view
        // ids in the inflated layout.
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        getStoredUser();

    }

    public void getStoredUser() {
        userProfile = new PreferenceHelper(this).getUserProfile();
    }


    //Page Content
    @OnClick(R.id.companyProfileBusinessTypeRL)
    public void showBusinessTypes() {
        // Business type is the only list shown with check boxes; every other fixed list here uses
        // radio buttons. The chosen text comes back through onBottomSheetDismissed with
        // BUSINESS_TYPE_REQUEST_CODE.
        showBottomSheetFragment(
                getBundleForBottomSheetFragment(
                    getBusinessTypeArrayList(), BUSINESS_TYPE_REQUEST_CODE, BottomSheetFragment.CHECK_BOXES_LIST
                )
        );
    }
    /**
     * The resource array is copied into an ArrayList because Bundle.putStringArrayList accepts
     * only that type. The same pattern is used by every list getter below.
     */
    private ArrayList<String> getBusinessTypeArrayList() {
        return new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.Business_Type_array)));
    }

    @OnClick(R.id.companyProfileYearOfEstablishRL)
    public void showYearOfEstablishment() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(
                getYearsOfEstablishment(), YEAR_OF_ESTABLISHMENT_REQUEST_CODE, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }
    // Years from 2018 down to 1901
    private ArrayList<String> getYearsOfEstablishment() {
        // The loop runs startYear - 1900 = 118 times. Each pass adds x and then decrements it, so
        // the first entry is 2018 and the last is 2018 - 117 = 1901, in descending order.
        ArrayList<String> strings = new ArrayList<>();
        int startYear = 2018;
        int x = startYear;
        for (int i = 1; i <= (startYear-1900); i++) {
            strings.add(String.valueOf(x));
            x--;
        }
        return strings;
    }

    @OnClick(R.id.companyProfileNoOfEmployeeRL)
    public void showNoOfEmployees() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(getNoOfEmployees(), NO_OF_EMPLOYEES_REQUEST_CODE, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }
    private ArrayList<String> getNoOfEmployees() {
        return new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.no_of_employee)
        ));
    }

    @OnClick(R.id.companyProfileTurnoverRL)
    public void showTurnOverBottomSheet() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(getTurnOvers(), TURN_OVER_REQUEST_CODE, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }
    private ArrayList<String> getTurnOvers() {
        return new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.turnover_array)
        ));
    }

    @OnClick(R.id.companyProfileLegalRL)
    public void showLegalStatusBottomSheet(){
        showBottomSheetFragment(getBundleForBottomSheetFragment(getLegalStatuses(), LEGAL_STATUS_REQUEST_CODE, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }
    private ArrayList<String> getLegalStatuses() {
        return new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.legal_status_array)
        ));
    }

    @OnClick(R.id.companyProfileOutputRL)
    public void showAnnualOutputBottomSheet() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(
                getAnnualOutputValues(),
                ANNUAL_OUTPUT_VALUE_REQUEST_CODE,
                BottomSheetFragment.RADIO_BUTTONS_LIST
        ));
    }
    private ArrayList<String> getAnnualOutputValues() {
        return new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.annual_output_value_array)
        ));
    }

    @OnClick(R.id.companyProfileExportPercentageRL)
    public void showExportPercentage() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(
                getExportPercentages(),
                EXPORT_PERCENTAGE_REQUEST_CODE,
                BottomSheetFragment.RADIO_BUTTONS_LIST
        ));
    }
    private ArrayList<String> getExportPercentages() {
        return new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.export_percentage_array)
        ));

    }

    /**
     * Packs the items, the request code and the selection mode under fixed keys. The request code
     * travels with the sheet so that the chosen item can later be matched to its field in
     * onBottomSheetDismissed.
     */
    private Bundle getBundleForBottomSheetFragment(ArrayList<String> list, int requestCode, int selectionType) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("BS_LIST_ITEMS", list);
        bundle.putInt("REQUEST_CODE", requestCode);
        bundle.putInt("BS_TYPE", selectionType);
        return bundle;
    }
    /**
     * A new fragment is created on every tap, so no sheet state carries over between openings.
     */
    private void showBottomSheetFragment(Bundle args) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setArguments(args);
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }


    @OnClick(R.id.companyProfileCompanyCountryRL)
    public void callGetCountries() {
        // The progress dialog stays up until onGetCountriesSuccess or one of the
        // onGetCountriesError callbacks dismisses it. The sheet is built only after the list has
        // arrived.
        ProgressDialog.show(this, false);
        new CountriesPresenter(this).getCountries(userProfile.getToken());
    }
    @Override
    public void onGetCountriesSuccess(List<Country> countryList) {
        ProgressDialog.dismiss();
        CountryBottomSheetFragment fragment = new CountryBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type, which also requires Country to be Parcelable.
        bundle.putParcelableArrayList("BS_COUNTRY_LIST", new ArrayList<>(countryList));
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
    @Override
    public void onCountrySelected(Country selectedCountry) {
        // Storing the country on company is what lets isCountrySelected pass in checkViews, and it
        // supplies the id sent in getEditUserPost. The darker text colour marks the field as
        // filled, replacing the placeholder colour restored by fillContactInfo.
        company.setCountry(selectedCountry);
        countryTV.setText(selectedCountry.getName());
        countryTV.setTextColor(getResources().getColor(R.color.darkGray));
    }


    @OnClick(R.id.companyProfileSectionProductRL)
    public void callGetCategories() {
        ProgressDialog.show(this, false);
        // Works like callGetCountries: the dialog stays up until onGetCategoriesSuccess or an
        // onGetCategoriesError callback dismisses it.
        new CategoriesPresenter(this).getAllCategories(userProfile.getToken());
    }
    @Override
    public void onGetCategoriesSuccess(List<Category> categoryList) {
        ProgressDialog.dismiss();
        CategoryBottomSheetFragment fragment = new CategoryBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BOTTOM_SHEET_CATEGORY_LIST", new ArrayList<>(categoryList));
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
    @Override
    public void onCategorySelected(Category selectedCategory) {
        // The whole category object is kept, not just its name, because getEditUserPost sends its
        // id as the business category.
        company.setSectionProduct(selectedCategory);
        sectionProductTV.setText(selectedCategory.getName());
        sectionProductTV.setTextColor(getResources().getColor(R.color.darkGray));
    }


    @OnClick(R.id.companyProfileCompanyLogoRL)
    public void openImagePicker() {
        // The picker's result comes back through onActivityResult rather than through a listener
        // callback.
        ImagePicker.create(this)
                .theme(R.style.ImagePickerTheme)
                .start();
    }


    @Override
    public void onBottomSheetDismissed(String selectedItem, int requestCode) {
        // Each branch does the same four things for its field. It shows the chosen text, switches
        // to the filled colour, clears any error shown on the view, and records the value on
        // company so that validation and the post both see it. An unknown code is only logged and
        // leaves every field unchanged.
        switch (requestCode) {
            case BUSINESS_TYPE_REQUEST_CODE:
                businessTypeTV.setText(selectedItem);
                businessTypeTV.setTextColor(getResources().getColor(R.color.darkGray));
                businessTypeTV.setError(null);
                company.setBusinessType(selectedItem);
                break;

            case YEAR_OF_ESTABLISHMENT_REQUEST_CODE:
                yearsOfEstablishmentTV.setText(selectedItem);
                yearsOfEstablishmentTV.setTextColor(getResources().getColor(R.color.darkGray));
                yearsOfEstablishmentTV.setError(null);
                company.setYearOfEstablishment(selectedItem);
                break;

            case NO_OF_EMPLOYEES_REQUEST_CODE:
                noOfEmployeesTV.setText(selectedItem);
                noOfEmployeesTV.setTextColor(getResources().getColor(R.color.darkGray));
                noOfEmployeesTV.setError(null);
                company.setNoOfEmployees(selectedItem);
                break;

            case TURN_OVER_REQUEST_CODE:
                turnoverTV.setText(selectedItem);
                turnoverTV.setTextColor(getResources().getColor(R.color.darkGray));
                turnoverTV.setError(null);
                company.setTurnover(selectedItem);
                break;

            case LEGAL_STATUS_REQUEST_CODE:
                legalStatusTV.setText(selectedItem);
                legalStatusTV.setTextColor(getResources().getColor(R.color.darkGray));
                legalStatusTV.setError(null);
                company.setLegalState(selectedItem);
                break;

            case ANNUAL_OUTPUT_VALUE_REQUEST_CODE:
                annualOutputTV.setText(selectedItem);
                annualOutputTV.setTextColor(getResources().getColor(R.color.darkGray));
                annualOutputTV.setError(null);
                company.setAnnualOutputValue(selectedItem);
                break;

            case EXPORT_PERCENTAGE_REQUEST_CODE:
                exportPercentageTV.setText(selectedItem);
                exportPercentageTV.setTextColor(getResources().getColor(R.color.darkGray));
                exportPercentageTV.setError(null);
                company.setExportPercentage(selectedItem);
                break;

            default:
                Log.e(TAG, "onBottomSheetDismissed: Invalid Request Code: "+requestCode);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // shouldHandle filters out results that belong to other requests, so only picker results
        // reach the logo label. super is still called for every result so that the base activity
        // can dispatch results to its fragments.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get the first picked image.
            Image image = ImagePicker.getFirstImageOrNull(data);
            companyLogoTV.setTextColor(getResources().getColor(R.color.darkGray));
            companyLogoTV.setText(image.getName());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.companyProfileAddCompanyTV)
    public void addCompany() {
        // Validation runs before any network call. If it fails, nothing is sent and a short toast
        // asks for the missing fields.
        if (checkViews()) {
            callApiToEditUser();
        } else {
            Toast.makeText(this, getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT).show();
        }
    }
    private boolean checkViews() {
        // The && chain stops at the first failing check, so later checks are not run. For example,
        // with an empty company name the business type is never examined. Selection fields are
        // judged by company's flags rather than by label text, because a label can hold
        // placeholder text. Year, employee count, turnover, legal status, annual output and
        // website are not checked here.
        return ViewsValidation.validateNotEmptyEditText(companyNameET, getString(R.string.fill_this_field)) &&
                ViewsValidation.validateTextView(businessTypeTV, company.isBusinessTypeSelected(), getString(R.string.fill_this_field)) &&
                ViewsValidation.validateTextView(sectionProductTV, company.isSectionProductSelected(), getString(R.string.fill_this_field)) &&
                ViewsValidation.validateTextView(exportPercentageTV, company.isExportPercentageSelected(), getString(R.string.fill_this_field)) &&

                ViewsValidation.checkNotEmptyField(firstNameET) &&
                ViewsValidation.checkNotEmptyField(lastNameET) &&
                ViewsValidation.checkNotEmptyField(emailET) &&
                ViewsValidation.validateTextView(countryTV, company.isCountrySelected(), getString(R.string.fill_this_field)) &&
                ViewsValidation.checkNotEmptyField(companyCityET) &&
                ViewsValidation.checkNotEmptyField(companyStateET);
    }
    private void callApiToEditUser() {
        ProgressDialog.show(this, false);
        // The post is built at the moment of the call from the current views and selections.
        new EditUserPresenter(this).callEditUser(getEditUserPost());
    }
    public EditUserPost getEditUserPost() {
        EditUserPost post = new EditUserPost(userProfile.getToken());
        post.setCompanyName(companyNameET.getText().toString().trim());
        post.setBusinessType(company.getBusinessType());
        // getSectionProduct() is non-null here only because checkViews requires a category before
        // this method is reached through addCompany.
        post.setBusinessCategory(String.valueOf(company.getSectionProduct().getId()));
        post.setWebsite(companyWebsiteET.getText().toString().trim());
        post.setContactFName(firstNameET.getText().toString().trim());
        post.setContactLName(lastNameET.getText().toString().trim());
        post.setCoEmail(emailET.getText().toString().trim());
        // Unchecking the prefill box sets the country back to null, so this is guarded; when no
        // country is present, no country id is put on the post.
        if (company.getCountry() != null) {
            post.setCoCountryId(String.valueOf(company.getCountry().getId()));
        }
        post.setCoCity(companyCityET.getText().toString().trim());
        post.setCoState(companyStateET.getText().toString().trim());
        post.setEstablishedYear(company.getYearOfEstablishment());
        post.setEmployeesNo(company.getNoOfEmployees());
        post.setTurnover(company.getTurnover());
        post.setLegalStatus(company.getLegalState());
        post.setAnnualOutputValue(company.getAnnualOutputValue());
        post.setExportPercentage(company.getExportPercentage());
        post.setMethod("PUT");


        return post;
    }


    @OnCheckedChanged(R.id.fillContactInfo)
    public void fillContactInfo(boolean isChecked) {
        // Checking the box re-reads the stored profile, so the prefill reflects what is saved. The
        // country object is set on company as well as on the label so that validation and the post
        // see it.
        if (isChecked) {
            userProfile = new PreferenceHelper(this).getUserProfile();
            countryTV.setText(userProfile.getCountry().getEnglishName());
            countryTV.setTextColor(getResources().getColor(R.color.darkGray));
            company.setCountry(userProfile.getCountry());
            firstNameET.setText(userProfile.getFirstName());
            lastNameET.setText(userProfile.getLastName());
            emailET.setText(userProfile.getEmail());
            companyCityET.setText(userProfile.getCity());
            companyStateET.setText(userProfile.getState());
        } else {
            // Unchecking restores the placeholder text and colour and drops the country, so
            // isCountrySelected fails again until a country is picked. The contact fields are
            // cleared even if they were edited after the prefill.
            countryTV.setText(getString(R.string.company_country));
            countryTV.setTextColor(getResources().getColor(R.color.mediumGray));
            company.setCountry(null);
            emptyEditTexts(firstNameET, lastNameET, emailET,  companyCityET, companyStateET);
        }
    }
    //Clear contentOfEditTexts
    private void emptyEditTexts(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setText("");
        }
    }


    @Override
    public void onEditUserSuccess() {
        // The stored company, which holds only the name, changes once the server has accepted it.
        userProfile.setCompany(new Company());
        userProfile.getCompany().setCompanyName(companyNameET.getText().toString().trim());
        // Persisting the profile keeps the new company name available after this activity is gone.
        new PreferenceHelper(this).setUserProfile(userProfile);
        // The next screen depends on the user's role, checked in the order exporter, importer,
        // service provider, so a user flagged as more than one goes to the first match. With no
        // role set, nothing is started and only an error is logged, leaving this screen in place.
        Intent intent = null;
        if (userProfile.isExporter()) {
            intent = new Intent(this, AddNewProductActivity.class);
        } else if (userProfile.isImporter()) {
            intent = new Intent(this, AddRFQActivity.class);
        } else if (userProfile.isServiceProvider()) {
            intent = new Intent(this, AddNewServiceActivity.class);
        }
        ProgressDialog.dismiss();
        if (intent != null) {
            startActivity(intent);
        } else
            Log.e(TAG, "onEditUserSuccess MISSING USER TYPE");
    }


    //Errors
    @Override
    public void onGetCountriesError(Throwable throwable) {
        dismissDialogAndShowError("onGetCountriesError", throwable.getMessage());
    }
    @Override
    public void onGetCountriesError(String message) {
        dismissDialogAndShowError("onGetCountriesError", message);
    }
    @Override
    public void onGetCategoriesError(Throwable throwable) {
        dismissDialogAndShowError("onGetCategoriesError", throwable.getMessage());
    }
    @Override
    public void onGetCategoriesError(String message) {
        dismissDialogAndShowError("onGetCategoriesError", message);
    }
    @Override
    public void onEditUserError(String message) {
        dismissDialogAndShowError("onEditUserError", message);
    }
    @Override
    public void onEditUserError(Throwable throwable) {
        dismissDialogAndShowError("onEditUserError", throwable.getMessage());
    }
    /**
     * Shared by every error callback. The dialog must be dismissed here too, otherwise a failed
     * request would leave it on screen. The message is both shown to the user and logged under the
     * calling method's name.
     */
    private void dismissDialogAndShowError(String functionName, String message) {
        ProgressDialog.dismiss();
        MyToast.show(this, message, true);
        Log.e(TAG, functionName+": "+message);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed so that it gets the same task-root
        // handling as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. If it was the only activity in the task, the stored
        // profile is cleared and the splash screen is started, so the app restarts there with no
        // saved user instead of simply closing.
        super.onBackPressed();
        if (isTaskRoot()) {
            new PreferenceHelper(this).clearUserProfile();
            startActivity(new Intent(this, SplashScreenActivity.class));
        }
    }

}
