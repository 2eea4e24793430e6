/*
 * Shows the signed-in user's company profile and lets them edit and save it. The profile is
 * fetched through CompanyPresenter using the id and token from the stored user profile. The fields
 * start read-only, and the Edit/Save label on saveTV acts as the mode flag: pressing Edit turns
 * most fields into pickers backed by bottom sheets, a country sheet, a category sheet, an image
 * picker and a file chooser. Every pick is written straight into the shared EditUserPost. Save
 * validates the form, then uploads any pending logo and identity files one at a time through
 * FilePresenter, and the last upload triggers the PUT through CompanyPresenter.
 */
package com.zaltadex.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Image;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.presenter.CompanyPresenter;
import com.zaltadex.mvp.presenter.FilePresenter;
import com.zaltadex.mvp.view.CompanyView;
import com.zaltadex.mvp.view.FilesView;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheet;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCompanyFragment extends Fragment implements CompanyView,
        FilesView,
        BottomSheetFragment.BottomSheetListener,
        CountryBottomSheet.CountrySelectedListener, CategoryBottomSheet.CategoryCLickListener {
    private static final String TAG = "MyCompanyFragment";
    @BindView(R.id.myCompanyNameTV)
    TextView nameTV;
    @BindView(R.id.myCompanyCompanyNameET)
    EditText companyNameET;
    @BindView(R.id.myCompanyLogoIV)
    ImageView logoIV;
    @BindView(R.id.myCompanyLogoEditIV)
    ImageView logoEditIV;
    @BindView(R.id.myCompanyWebSiteET)
    EditText webSiteET;
    @BindView(R.id.myCompanyBusinessTypeRL)
    RelativeLayout businessTypeRL;
    @BindView(R.id.myCompanyBusinessTypeET)
    EditText businessTypeET;
    @BindView(R.id.myCompanyBusinessTypeIV)
    ImageView businessTypeIV;
    @BindView(R.id.myCompanyCompanyCountryRL)
    RelativeLayout companyCountryRL;
    @BindView(R.id.myCompanyCompanyCountryET)
    EditText companyCountryET;
    @BindView(R.id.myCompanyCompanyCountryIV)
    ImageView companyCountryIV;
    @BindView(R.id.myCompanyCompanyStateET)
    EditText companyStateET;
    @BindView(R.id.myCompanyCompanyCityET)
    EditText companyCityET;
    @BindView(R.id.myCompanyIdentityType1RL)
    RelativeLayout identityType1RL;
    @BindView(R.id.myCompanyIdentityType1TV)
    TextView identityType1TV;
    @BindView(R.id.myCompanyIdentityType1IV)
    ImageView identityType1IV;
    @BindView(R.id.myCompanyIdentityDocument1RL)
    RelativeLayout identityDocument1RL;
    @BindView(R.id.myCompanyIdentityDocument1TV)
    TextView identityDocument1TV;
    @BindView(R.id.myCompanyIdentityDocument1IV)
    ImageView identityDocument1IV;
    @BindView(R.id.myCompanyIdentityType2RL)
    RelativeLayout identityType2RL;
    @BindView(R.id.myCompanyIdentityType2TV)
    TextView identityType2TV;
    @BindView(R.id.myCompanyIdentityType2IV)
    ImageView identityType2IV;
    @BindView(R.id.myCompanyIdentityDocument2IV)
    ImageView identityDocument2IV;
    @BindView(R.id.myCompanyIdentityDocument2RL)
    RelativeLayout identityDocument2RL;
    @BindView(R.id.myCompanyIdentityDocument2TV)
    TextView identityDocument2TV;
    @BindView(R.id.myCompanyYearOfEstablishRL)
    RelativeLayout yearOfEstablishRL;
    @BindView(R.id.myCompanyYearOfEstablishET)
    EditText yearOfEstablishET;
    @BindView(R.id.myCompanyYearOfEstablishIV)
    ImageView yearOfEstablishIV;
    @BindView(R.id.myCompanyNoOfEmployeeRL)
    RelativeLayout nOfEmployeeRL;
    @BindView(R.id.myCompanyNoOfEmployeesET)
    EditText noOfEmployeesET;
    @BindView(R.id.myCompanyNoOfEmployeesIV)
    ImageView noOfEmployeesIV;
    @BindView(R.id.myCompanyTurnoverRL)
    RelativeLayout turnoverRL;
    @BindView(R.id.myCompanyTurnoverET)
    EditText turnoverET;
    @BindView(R.id.myCompanyTurnoverIV)
    ImageView turnoverIV;
    @BindView(R.id.myCompanyLegalRL)
    RelativeLayout legalRL;
    @BindView(R.id.myCompanyLegalET)
    EditText legalET;
    @BindView(R.id.myCompanyLegalIV)
    ImageView legalIV;
    @BindView(R.id.myCompanySaveTV)
    TextView saveTV;
    @BindView(R.id.myCompanyContractRL)
    RelativeLayout contractRL;
    @BindView(R.id.myCompanyContractET)
    EditText contractET;
    @BindView(R.id.myCompanyContractIV)
    ImageView contractIV;
    @BindView(R.id.myCompanyOutputRL)
    RelativeLayout outputRL;
    @BindView(R.id.myCompanyAnnualOutputET)
    EditText annualOutputET;
    @BindView(R.id.myCompanyAnnualOutputIV)
    ImageView annualOutputIV;
    @BindView(R.id.myCompanyExportPercentageRL)
    RelativeLayout exportPercentageRL;
    @BindView(R.id.myCompanyExportPercentageET)
    EditText exportPercentageET;
    @BindView(R.id.myCompanyExportPercentageIV)
    ImageView exportPercentageIV;
    @BindView(R.id.myCompanySectionProductET)
    EditText sectionProductET;
    @BindView(R.id.productSectionArrow)
    ImageView productSectionIV;
    @BindView(R.id.myCompanyTitleBusinessTypeTV)
    TextView titleBusinessTypeTV;

    /**
     * Signed-in user read from preferences; its id and token drive every request, and its photo is
     * overwritten after a successful save.
     */
    private UserProfile userProfile;
    /**
     * Request body built up across the whole screen: prepareToSave seeds it from the loaded
     * profile, each picker callback updates one field, and updateCompany adds the typed fields
     * just before sending.
     */
    private EditUserPost userPost;
    /**
     * Last loaded company; supplies the identity-proof options and document URLs, and the loaded
     * values that an unchanged form resends.
     */
    private ProfileResponse profile;
    /**
     * Selected country, first taken from the loaded profile and later replaced by the country
     * sheet; prepareToSave sends its id only when it is non-null.
     */
    private Country country;
    /**
     * Logo picked but not yet uploaded. A non-null value means an upload is pending, and
     * onUploadSuccess clears it so the chain moves on.
     */
    private Image profileImage;
    /**
     * Created in callApiToGetCompany and reused by updateCompany for the edit call, so the fetch
     * must run first.
     */
    private CompanyPresenter presenter;
    /**
     * Identity documents chosen but not yet uploaded; like profileImage, non-null means the file
     * still has to be uploaded before the save.
     */
    private File identityProofFile1, identityProofFile2;


    /**
     * Toolbar owned by the host activity, looked up by id so this fragment can set its title.
     */
    private Toolbar actionBarToolBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initUI, because the load callback writes into them.
        View view = inflater.inflate(R.layout.fragment_my_company, container, false);
        ButterKnife.bind(this, view);
        actionBarToolBar = getActivity().findViewById(R.id.toolbar);
        initUI();
        return view;
    }

    /**
     * Clears the menu so no other fragment's items remain while this screen is shown, and retitles
     * the activity's toolbar.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        actionBarToolBar.setTitle(getString(R.string.my_company));
        super.onCreateOptionsMenu(menu, inflater);
    }


    private void initUI() {
        // The stored user has to be read before the fetch, which needs its id and token. userPost
        // is created with the same token and must exist by the time onGetCompanySuccess reaches
        // prepareToSave.
        setHasOptionsMenu(true);
        getStoredUser();
        callApiToGetCompany();
        userPost = new EditUserPost(userProfile.getToken());
    }

    private void getStoredUser() {
        if (getActivity() != null) {
            // Reads nothing when the fragment has no activity, so userProfile keeps its previous
            // value.
            userProfile = new PreferenceHelper(getActivity()).getUserProfile();
        }
    }

    private void callApiToGetCompany() {
        // Shows a non-cancelable progress dialog; the load success or error callbacks dismiss it.
        ProgressDialog.show(getContext(), false);
        presenter = new CompanyPresenter(this);
        presenter.getCompany(userProfile.getId(), userProfile.getToken());
    }

    @Override
    public void onGetCompanySuccess(ProfileResponse profile) {
        // Fills every view from the response, then locks the form. Only after that does it seed
        // userPost, so a save without edits resends the values exactly as loaded.
        this.profile = profile;
        ProgressDialog.dismiss();
        country = profile.getCoCountry();
        nameTV.setText(profile.getCompanyName());
        companyNameET.setText(profile.getCompanyName());
        titleBusinessTypeTV.setText(profile.getBusinessType());
        businessTypeET.setText(profile.getBusinessType());
        companyCountryET.setText(profile.getCoCountry().getName());
        companyStateET.setText(profile.getCoState());
        companyCityET.setText(profile.getCoCity());
        webSiteET.setText(profile.getWebsite());
        // The identity-proof option arrives as an index string and is shown as the matching label
        // from the identity_proof_opt array.
        identityType1TV.setText(getIdentityProofType(profile.getIdentityProofOpt()));
        identityType2TV.setText(getIdentityProofType(profile.getIdentityProof2Opt()));
        // Picasso shows the app logo while the remote logo loads.
        Picasso.with(getContext())
                .load(profile.getCoLogo())
                .placeholder(R.mipmap.logo)
                .into(logoIV);

        yearOfEstablishET.setText(profile.getEstablishedYear());
        noOfEmployeesET.setText(profile.getEmployeesNo());
        turnoverET.setText(profile.getTurnover());
        legalET.setText(profile.getLegalStatus());
        annualOutputET.setText(profile.getAnnualOutputValue());
        exportPercentageET.setText(profile.getExportPercentage());
        contractET.setText(profile.getContractManufacturings());
        sectionProductET.setText(profile.getSectionProduct().getName());
        // Locking has to come before prepareToSave, so the text that prepareToSave copies is
        // exactly what the server returned.
        disableAll();
        prepareToSave();
    }

    /**
     * Puts the screen in view mode. The identity-document rows stay enabled so that
     * onDocumentClick can still open the stored files.
     */
    private void disableAll() {

        hideIcons();
        companyNameET.setEnabled(false);
        webSiteET.setEnabled(false);
        companyCityET.setEnabled(false);
        companyStateET.setEnabled(false);
        businessTypeET.setEnabled(false);
        companyCountryET.setEnabled(false);
        yearOfEstablishET.setEnabled(false);
        turnoverET.setEnabled(false);
        noOfEmployeesET.setEnabled(false);
        exportPercentageET.setEnabled(false);
        annualOutputET.setEnabled(false);
        legalET.setEnabled(false);
        identityType1RL.setEnabled(false);
        identityType2RL.setEnabled(false);
        contractET.setEnabled(false);
        sectionProductET.setEnabled(false);

    }

    /**
     * Icons mark the fields that can be picked in edit mode. The document icons change from
     * download to upload, matching what onDocumentClick does in this mode.
     */
    private void showIcons() {
        exportPercentageIV.setVisibility(View.VISIBLE);
        annualOutputIV.setVisibility(View.VISIBLE);
        yearOfEstablishIV.setVisibility(View.VISIBLE);
        turnoverIV.setVisibility(View.VISIBLE);
        noOfEmployeesIV.setVisibility(View.VISIBLE);
        legalIV.setVisibility(View.VISIBLE);
        contractIV.setVisibility(View.VISIBLE);
        businessTypeIV.setVisibility(View.VISIBLE);
        companyCountryIV.setVisibility(View.VISIBLE);
        identityType1IV.setVisibility(View.VISIBLE);
        identityType2IV.setVisibility(View.VISIBLE);
        logoEditIV.setVisibility(View.VISIBLE);
        productSectionIV.setVisibility(View.VISIBLE);
        identityDocument1IV.setImageResource(R.drawable.ic_upload);
        identityDocument2IV.setImageResource(R.drawable.ic_upload);
    }

    private void hideIcons() {
        // INVISIBLE keeps the icons' space so the layout does not shift between modes. The logo
        // edit icon uses GONE instead, which also removes its click target.
        exportPercentageIV.setVisibility(View.INVISIBLE);
        annualOutputIV.setVisibility(View.INVISIBLE);
        yearOfEstablishIV.setVisibility(View.INVISIBLE);
        turnoverIV.setVisibility(View.INVISIBLE);
        noOfEmployeesIV.setVisibility(View.INVISIBLE);
        productSectionIV.setVisibility(View.INVISIBLE);
        legalIV.setVisibility(View.INVISIBLE);
        logoEditIV.setVisibility(View.GONE);
        contractIV.setVisibility(View.INVISIBLE);
        businessTypeIV.setVisibility(View.INVISIBLE);
        companyCountryIV.setVisibility(View.INVISIBLE);
        identityType1IV.setVisibility(View.INVISIBLE);
        identityType2IV.setVisibility(View.INVISIBLE);
        identityDocument1IV.setImageResource(R.drawable.ic_download);
        identityDocument2IV.setImageResource(R.drawable.ic_download);
    }

    private void enableAll() {
        showIcons();
        companyNameET.setEnabled(true);
        webSiteET.setEnabled(true);
        companyCityET.setEnabled(true);
        companyStateET.setEnabled(true);
        businessTypeET.setEnabled(true);
        businessTypeET.setFocusable(false);
        businessTypeET.setClickable(true);
        companyCountryET.setEnabled(true);
        companyCountryET.setFocusable(false);
        companyCountryET.setClickable(true);
        yearOfEstablishET.setEnabled(true);
        yearOfEstablishET.setFocusable(false);
        yearOfEstablishET.setClickable(true);
        turnoverET.setEnabled(true);
        turnoverET.setFocusable(false);
        turnoverET.setClickable(true);
        noOfEmployeesET.setEnabled(true);
        noOfEmployeesET.setFocusable(false);
        noOfEmployeesET.setClickable(true);
        exportPercentageET.setEnabled(true);
        exportPercentageET.setFocusable(false);
        exportPercentageET.setClickable(true);
        annualOutputET.setEnabled(true);
        annualOutputET.setFocusable(false);
        annualOutputET.setClickable(true);
        legalET.setEnabled(true);
        legalET.setFocusable(false);
        legalET.setClickable(true);
        contractET.setEnabled(true);
        contractET.setFocusable(false);
        contractET.setClickable(true);
        sectionProductET.setEnabled(true);
        sectionProductET.setFocusable(false);
        sectionProductET.setClickable(true);
        identityType1RL.setEnabled(true);
        identityType2RL.setEnabled(true);

    }

    /**
     * Seeds userPost from the loaded profile and the current view text, so fields the user never
     * touches are still sent. The typed fields (name, city, state, website) are filled in later by
     * updateCompany.
     */
    private void prepareToSave() {

        if (country != null) {
            // The country id is sent as a string, for example id 7 becomes "7".
            userPost.setCoCountryId("" + country.getId());
        }
        userPost.setBusinessType(businessTypeET.getText().toString());
        userPost.setIdentityProofOpt(profile.getIdentityProofOpt());
        userPost.setIdentityProof2Opt(profile.getIdentityProof2Opt());
        userPost.setCoLogo(profile.getCoLogo());
        userPost.setEstablishedYear(yearOfEstablishET.getText().toString());
        userPost.setEmployeesNo(noOfEmployeesET.getText().toString());
        userPost.setTurnover(turnoverET.getText().toString());
        userPost.setContractManufacturings(contractET.getText().toString());
        userPost.setLegalStatus(legalET.getText().toString());
        userPost.setAnnualOutputValue(annualOutputET.getText().toString());
        userPost.setExportPercentage(exportPercentageET.getText().toString());
        // Starts from the loaded section product; onCategorySelected overwrites it if the user
        // picks another category.
        userPost.setBusinessCategory(String.valueOf(profile.getSectionProduct().getId()));

    }

    /**
     * Chooses what to do from the label on saveTV. "Edit" unlocks the form and relabels the button
     * to "Save"; any other label only shows a toast and logs.
     */
    @OnClick(R.id.myCompanySaveTV)
    public void onActionClick() {
        if (saveTV.getText().equals(getString(R.string.edit))) {
            enableAll();
            saveTV.setText(getString(R.string.save));
        } else if (saveTV.getText().equals(getString(R.string.save))) {
            // Once the required fields are filled, the save goes straight out when nothing is
            // waiting to upload. Otherwise any pending file starts the upload chain, which
            // finishes with the save.
            if (checkData() && checkNoFiles()) {
                updateCompany();
            } else if (checkData()) {
                prepareFilesToUploads();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT).show();
            Log.w(TAG, "onActionClick unhandle action type : " + saveTV.getText().toString());
        }
    }

    /**
     * The company name, export percentage and business type are the required fields. The result
     * depends on ViewsValidation for each field and is true only when all three pass.
     */
    private boolean checkData() {
        return ViewsValidation.checkNotEmptyField(companyNameET) && ViewsValidation.checkNotEmptyField(exportPercentageET)
                && ViewsValidation.checkNotEmptyField(businessTypeET);
    }

    /**
     * True only when the logo and both identity documents have nothing left to upload.
     */
    private boolean checkNoFiles() {
        return profileImage == null && identityProofFile1 == null && identityProofFile2 == null;
    }

    /**
     * Starts at most one upload per call, in the order logo, document 1, document 2, and returns
     * whether one was started. Example: with a logo and document 2 pending, the first call uploads
     * the logo. onUploadSuccess clears profileImage and calls again, which uploads document 2. It
     * clears that too, and the third call returns false, which leads to updateCompany.
     */
    private boolean prepareFilesToUploads() {
        if (profileImage != null) {
            upload(profileImage.getImageFile(), Constants.RequestCode.PICK_IMAGE);
            return true;
        } else if (identityProofFile1 != null) {
            upload(identityProofFile1, Constants.RequestCode.IDENTITY_PROOF_FILE_1);
            return true;
        } else if (identityProofFile2 != null) {
            upload(identityProofFile2, Constants.RequestCode.IDENTITY_PROOF_FILE_2);
            return true;
        } else {
            return false;
        }
    }

    private void updateCompany() {
        // This method is also reached from the upload chain while the upload's progress dialog is
        // showing, so that dialog is closed before a fresh one is opened for the edit call.
        ProgressDialog.dismiss();
        // The typed fields have no change callbacks, so their current text is read only here, at
        // send time.
        userPost.setCompanyName(companyNameET.getText().toString());
        userPost.setCoCity(companyCityET.getText().toString());
        userPost.setCoState(companyStateET.getText().toString());
        userPost.setWebsite(webSiteET.getText().toString());
        userPost.setMethod("PUT");

        ProgressDialog.show(getContext(), false);
        presenter.editCompany(userPost);

    }

    /**
     * Turns a stored option index into its label, for example "1" becomes the second entry of
     * identity_proof_opt. The type must be a decimal number within the array's range; otherwise
     * parseInt or get throws.
     */
    private String getIdentityProofType(String type) {
        String[] arrayString = getResources().getStringArray(R.array.identity_proof_opt);
        int index = Integer.parseInt(type);
        return Arrays.asList(arrayString).get(index);
    }

    /**
     * Reachable only in edit mode, because hideIcons removes this icon. The result comes back to
     * onActivityResult with the PICK_IMAGE request code.
     */
    @OnClick(R.id.myCompanyLogoEditIV)
    public void startImagePicker() {
        ImagePicker.create(this)
                .theme(R.style.ImagePickerTheme)
                .start(Constants.RequestCode.PICK_IMAGE);

    }

    /**
     * The chosen country comes back through onCountriesSelected.
     */
    @OnClick(R.id.myCompanyCompanyCountryET)
    public void openCountryBottomSheet() {
        CountryBottomSheet countryBottomSheet = CountryBottomSheet.newInstance(this, false);
        countryBottomSheet.show(getFragmentManager(), countryBottomSheet.getTag());
    }


    @OnClick(R.id.myCompanySectionProductET)
    public void callGetCategories() {
        // The chosen category comes back through onCategorySelected.
        CategoryBottomSheet bottomSheetFragment = CategoryBottomSheet.newInstance(this, true);
        bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
    }

    @Override
    public void onCategorySelected(Category category) {
        // The category id replaces the one prepareToSave took from the loaded profile; the name is
        // shown in the section field.
        userPost.setBusinessCategory(String.valueOf(category.getId()));
        sectionProductET.setText(category.getName());

    }

    @OnClick({R.id.myCompanyIdentityType1RL, R.id.myCompanyIdentityType2RL})
    public void showOptionTypes(View view) {
        int requestCode;
        if (view.getId() == R.id.myCompanyIdentityType1RL) {
            requestCode = Constants.RequestCode.IDENTITY_PROOF_OPT_1;
        } else if (view.getId() == R.id.myCompanyIdentityType2RL) {
            requestCode = Constants.RequestCode.IDENTITY_PROOF_OPT_2;
        } else {
            requestCode = 0;
            Log.w(TAG, "showFilePicker unhandled view id : " + view.getId());
        }
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setListenerFromFragment(MyCompanyFragment.this);
        Bundle args = new Bundle();
        args.putStringArrayList("BS_LIST_ITEMS", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.identity_proof_opt))));
        args.putInt("REQUEST_CODE", requestCode);
        args.putInt("BS_TYPE", BottomSheetFragment.RADIO_BUTTONS_LIST);
        bottomSheetFragment.setArguments(args);
        bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());

    }

    @OnClick({R.id.myCompanyIdentityDocument1RL, R.id.myCompanyIdentityDocument2RL})
    public void onDocumentClick(View view) {
        if (saveTV.getText().toString().equals(getString(R.string.save))) {
            showFilePicker(view);
        } else if (view.getId() == R.id.myCompanyIdentityDocument1RL) {
            openDocumentLink(profile.getIdentityProof());
        } else if (view.getId() == R.id.myCompanyIdentityDocument2RL) {
            openDocumentLink(profile.getIdentityProof2());
        } else {
            Log.w(TAG, "onDocumentClick unhandled view id : " + view.getId());
        }
    }

    private void showFilePicker(final View view) {
        // Limits the chooser to the listed image, office, text and PDF extensions.
        new ChooserDialog(getContext())
                .withFilter(false,
                        false, "jpg", "jpeg", "png", "xls", "xlsx", "ppt", "pptx", "txt", "pdf", "doc", "docx")
                .withResources(R.string.next, R.string.choose_file, R.string.cancel)
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String s, File file) {
                        // The chosen file is only remembered and marked "Selected"; nothing is
                        // uploaded until Save.
                        if (view.getId() == R.id.myCompanyIdentityDocument1RL) {
                            identityProofFile1 = file;
                            identityDocument1TV.setText("Selected");
                        } else if (view.getId() == R.id.myCompanyIdentityDocument2RL) {
                            identityProofFile2 = file;
                            identityDocument2TV.setText("Selected");
                        } else {
                            Log.w(TAG, "showFilePicker unhandled view id : " + view.getId());
                        }
                    }
                })
                .build()
                .show();

    }


    /**
     * Each of these handlers pairs a request code with its option list and a sheet type: check
     * boxes for multi-select fields, radio buttons for single choice. The choice comes back
     * through onBottomSheetDismissed, switched on that code.
     */
    @OnClick(R.id.myCompanyBusinessTypeET)
    public void showBusinessType() {
        prepareAndShowBottomSheet(Constants.RequestCode.BUSINESS_TYPE, getStringArray(R.array.Business_Type_array), BottomSheetFragment.CHECK_BOXES_LIST);
    }

    @OnClick(R.id.myCompanyContractET)
    public void showContract() {
        prepareAndShowBottomSheet(Constants.RequestCode.CONTRACT_MANUFACTURING, getStringArray(R.array.contractManufacturing), BottomSheetFragment.CHECK_BOXES_LIST);

    }


    @OnClick(R.id.myCompanyYearOfEstablishET)
    public void showYearOfEstablish() {
        // Year options are generated in code instead of read from a resource array.
        prepareAndShowBottomSheet(Constants.RequestCode.YEAR_OF_ESTABLISHMENT, getYearsOfEstablishment(), BottomSheetFragment.RADIO_BUTTONS_LIST);
    }

    @OnClick(R.id.myCompanyNoOfEmployeesET)
    public void showNoOfEmployee() {
        prepareAndShowBottomSheet(Constants.RequestCode.NO_OF_EMPLOYEES, getStringArray(R.array.no_of_employee), BottomSheetFragment.RADIO_BUTTONS_LIST);
    }

    @OnClick(R.id.myCompanyTurnoverET)
    public void showTurnover() {
        prepareAndShowBottomSheet(Constants.RequestCode.TURN_OVER, getStringArray(R.array.turnover_array), BottomSheetFragment.RADIO_BUTTONS_LIST);
    }

    @OnClick(R.id.myCompanyLegalET)
    public void showLegal() {
        prepareAndShowBottomSheet(Constants.RequestCode.LEGAL_STATUS, getStringArray(R.array.legal_status_array), BottomSheetFragment.RADIO_BUTTONS_LIST);
    }

    @OnClick(R.id.myCompanyAnnualOutputET)
    public void showAnnualOutputRL() {
        prepareAndShowBottomSheet(Constants.RequestCode.ANNUAL_OUTPUT_VALUE, getStringArray(R.array.annual_output_value_array), BottomSheetFragment.RADIO_BUTTONS_LIST);
    }

    @OnClick(R.id.myCompanyExportPercentageET)
    public void showExportPercentage() {
        prepareAndShowBottomSheet(Constants.RequestCode.EXPORT_PERCENTAGE, getStringArray(R.array.export_percentage_array), BottomSheetFragment.RADIO_BUTTONS_LIST);
    }

    /**
     * Both load-failure paths close the progress dialog and show the message.
     */
    @Override
    public void onGetCompanyThrowable(Throwable error) {
        dismissDialogAndShowError("onGetCompanyThrowable : ", error.getMessage());
    }


    @Override
    public void onGetCompanyError(String error) {
        dismissDialogAndShowError("onGetCompanyError : ", error);
    }

    @Override
    public void onEditCompanySuccess(Response response) {
        // Dismisses the dialog that updateCompany opened.
        ProgressDialog.dismiss();
        // The stored profile photo is the logo URL kept in userPost, as the upload or the loaded
        // profile gave it.
        userProfile.setPhoto(userPost.getCoLogo());
        // Persists the updated user so the new photo outlives this screen.
        new PreferenceHelper(getContext()).setUserProfile(userProfile);
        MyToast.show(getContext(), getString(R.string.profile_updated_sucessfully), true);
        // Detaching and re-attaching rebuilds the fragment's view, which runs onCreateView and
        // initUI again: the company is re-fetched and the form returns to read-only.
        getFragmentManager()
                .beginTransaction()
                .detach(MyCompanyFragment.this)
                .attach(MyCompanyFragment.this)
                .commit();
    }

    @Override
    public void onEditCompanyThrowable(Throwable error) {
        dismissDialogAndShowError("onEditCompanyThrowable : ", error.getMessage());
    }

    @Override
    public void onEditCompanyError(String error) {
        dismissDialogAndShowError("onEditCompanyError : ", error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an image, such as a cancelled pick, keeps the logo picked before.
        if (requestCode == Constants.RequestCode.PICK_IMAGE && ImagePicker.getFirstImageOrNull(data) != null) {
            // Stores the pick as the pending logo and previews the local file at once; the upload
            // waits for Save.
            handleImageFromPicker(requestCode, data);
            Picasso.with(getContext()).load(profileImage.getImageFile()).into(logoIV);

        }

        // Passed on to the superclass for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only PICK_IMAGE is accepted; any other code is logged and the pending logo stays as it was.
     */
    private void handleImageFromPicker(int requestCode, Intent data) {
        if (requestCode == Constants.RequestCode.PICK_IMAGE) {
            profileImage = getImageFromIntent(data);
        } else {
            Log.e(TAG, "handleImagesFromPicker: Invalid Request Code: " + requestCode);
        }
    }

    /**
     * Returns null when the picker result holds no image; onActivityResult checks for one first.
     */
    private Image getImageFromIntent(Intent data) {
        com.esafirm.imagepicker.model.Image singleImage = ImagePicker.getFirstImageOrNull(data);
        if (singleImage != null) {
            Image image = new Image();
            // Only the picker's file path is kept, wrapped in the app's own Image model.
            image.setImageFile(new File(singleImage.getPath()));
            return image;
        } else {
            return null;
        }
    }

    /**
     * FilePresenter takes a list, so each single file is wrapped in a one-element list.
     */
    private void upload(File image, int requestCode) {
        ArrayList<File> files = new ArrayList<>();
        files.add(image);
        callApiToUpload(files, requestCode);
    }

    private void callApiToUpload(ArrayList<File> files, int requestCode) {
        // Opens a progress dialog that stays up for the whole chain; updateCompany or an error
        // callback closes it.
        ProgressDialog.show(getContext(), false);
        // The request code goes along with the files, and onUploadSuccess switches on the code it
        // receives to find which slot the URL belongs to.
        new FilePresenter(this)
                .uploadFile(userProfile.getToken(), files, requestCode);

    }

    @Override
    public void onUploadSuccess(String[] resourceURL, Integer requestCode) {
        switch (requestCode) {
            case Constants.RequestCode.PICK_IMAGE:
                // Only the first URL is read, since each upload carries exactly one file.
                userPost.setCoLogo(resourceURL[0]);
                // Clearing the pending field is what moves the chain on; left set,
                // prepareFilesToUploads would upload the same file again.
                profileImage = null;
                break;
            case Constants.RequestCode.IDENTITY_PROOF_FILE_1:
                userPost.setIdentityProof(resourceURL[0]);
                identityProofFile1 = null;
                break;
            case Constants.RequestCode.IDENTITY_PROOF_FILE_2:
                userPost.setIdentityProof2(resourceURL[0]);
                identityProofFile2 = null;
                break;
            default:
                Log.e(TAG, "onUploadSuccess invalid request Code: " + requestCode);
                break;
        }
        // Upload the remaining files one at a time, then save the company
        if (!prepareFilesToUploads() && checkData()) {
            updateCompany();
        }
    }

    @Override
    public void onUploadError(String error) {
        dismissDialogAndShowError("onEditCompanyErrorString : ", error);
    }

    @Override
    public void onUploadError(Throwable error) {
        dismissDialogAndShowError("onEditCompanyErrorThrowable : ", error.getMessage());
    }

    /**
     * The tag becomes a log prefix, for example "onGetCompanyError : " plus the message "timeout"
     * logs "onGetCompanyError : : timeout".
     */
    private void dismissDialogAndShowError(String tag, String error) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), error, true);
        Log.e(TAG, tag + ": " + error);
    }


    /**
     * Builds a list sheet from three arguments: the items, the request code and the sheet type.
     * Registering this fragment as its listener is what routes the choice to
     * onBottomSheetDismissed.
     */
    private void prepareAndShowBottomSheet(int requestCode, ArrayList dataList, int bsType) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setListenerFromFragment(MyCompanyFragment.this);
        Bundle args = new Bundle();
        args.putStringArrayList("BS_LIST_ITEMS", dataList);
        args.putInt("REQUEST_CODE", requestCode);
        args.putInt("BS_TYPE", bsType);
        bottomSheetFragment.setArguments(args);
        bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Copies the resource array into an ArrayList, the type that putStringArrayList requires.
     */
    private ArrayList getStringArray(int resourceId) {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(resourceId)));
    }

    @Override
    public void onBottomSheetDismissed(String selectedText, int requestCode) {
        switch (requestCode) {
            case Constants.RequestCode.BUSINESS_TYPE:
                businessTypeET.setText(selectedText);
                userPost.setBusinessType(selectedText);
                break;
            case Constants.RequestCode.YEAR_OF_ESTABLISHMENT:
                yearOfEstablishET.setText(selectedText);
                userPost.setEstablishedYear(selectedText);
                break;
            case Constants.RequestCode.NO_OF_EMPLOYEES:
                noOfEmployeesET.setText(selectedText);
                userPost.setEmployeesNo(selectedText);
                break;
            case Constants.RequestCode.TURN_OVER:
                turnoverET.setText(selectedText);
                userPost.setTurnover(selectedText);
                break;
            case Constants.RequestCode.LEGAL_STATUS:
                legalET.setText(selectedText);
                userPost.setLegalStatus(selectedText);
                break;
            case Constants.RequestCode.ANNUAL_OUTPUT_VALUE:
                annualOutputET.setText(selectedText);
                userPost.setAnnualOutputValue(selectedText);
                break;
            case Constants.RequestCode.EXPORT_PERCENTAGE:
                exportPercentageET.setText(selectedText);
                userPost.setExportPercentage(selectedText);
                break;
            case Constants.RequestCode.CONTRACT_MANUFACTURING:
                contractET.setText(selectedText);
                userPost.setContractManufacturings(selectedText);
                break;
            case Constants.RequestCode.IDENTITY_PROOF_OPT_1:
                identityType1TV.setText(selectedText);
                // Identity options are stored as index strings, which getIdentityProofType
                // reverses. For example, picking the third label stores "2"; text that is not in
                // the array would store "-1".
                userPost.setIdentityProofOpt(String.valueOf(Arrays.asList(getResources().getStringArray(R.array.identity_proof_opt)).indexOf(selectedText)));
                break;
            case Constants.RequestCode.IDENTITY_PROOF_OPT_2:
                identityType2TV.setText(selectedText);
                userPost.setIdentityProof2Opt(String.valueOf(Arrays.asList(getResources().getStringArray(R.array.identity_proof_opt)).indexOf(selectedText)));
                break;
            default:
                Log.e(TAG, "onBottomSheetDismissed UNKNOWN request code : " + requestCode);
                break;
        }
    }

    @Override
    public void onCountriesSelected(List<Country> countries) {
        // Only the first country in the list is used, so the list must not be empty.
        country = countries.get(0);
        companyCountryET.setText(country.getName());
        userPost.setCoCountryId("" + country.getId());

    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW; a null or empty URL only shows a toast.
     */
    public void openDocumentLink(String docURL) {
        if (docURL != null && !docURL.isEmpty()) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(docURL));
            startActivity(viewIntent);
        } else {
            MyToast.show(getContext(), "Document not Available", false);
        }

    }


    /**
     * Builds 118 year strings, newest first, ending at 1901.
     */
    private ArrayList<String> getYearsOfEstablishment() {
        ArrayList<String> years = new ArrayList<>();
        for (int i = 2018; i >= 1901; i--)
            years.add(String.valueOf(i));
        return years;
    }

}
