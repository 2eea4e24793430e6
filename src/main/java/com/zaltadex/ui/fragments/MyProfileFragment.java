/*
 * Shows the signed-in user's profile and lets the user edit and save it. onCreateView binds the
 * views and then reads the stored user from PreferenceHelper, asks ProfilePresenter for the
 * profile, and builds the edit request around the stored token. onGetProfileSuccess fills the
 * form, builds the two phone-number adapters and leaves the form read-only. The action label
 * switches the screen between view mode and edit mode. A save checks the fields and then either
 * sends the edit at once or uploads a newly picked photo through FilePresenter first, in which
 * case onUploadSuccess sends the edit. Bottom sheets and the image picker report back through the
 * listener callbacks, which change country, departmentId, the gender text and profileImage; the
 * save reads these fields.
 */
package com.zaltadex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Image;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.EditUserPost;
import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.presenter.FilePresenter;
import com.zaltadex.mvp.presenter.ProfilePresenter;
import com.zaltadex.mvp.view.FilesView;
import com.zaltadex.mvp.view.ProfileView;
import com.zaltadex.ui.adapters.NumbersAdapter;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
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

/**
 * Serves as the callback target for the profile presenter, the file-upload presenter, the country
 * sheet and the generic list sheet, so every result lands in this fragment's fields.
 */
public class MyProfileFragment extends Fragment implements ProfileView, FilesView, CountryBottomSheet.CountrySelectedListener, BottomSheetFragment.BottomSheetListener {

    private static final String TAG = MyProfileFragment.class.getSimpleName();
    /**
     * ButterKnife.bind in onCreateView injects these views, so they are null until that call.
     */
    @BindView(R.id.profilePhotoIV)
    ImageView photoIV;
    @BindView(R.id.profileUserNameTV)
    TextView userNameTV;
    @BindView(R.id.profileUserEmailTV)
    TextView userEmailTV;
    @BindView(R.id.profileActionTV)
    TextView actionTV;
    @BindView(R.id.profileFirstNameET)
    EditText firstNameET;
    @BindView(R.id.profileLastNameET)
    EditText lastNameET;
    @BindView(R.id.profileEmailET)
    EditText emailET;
    @BindView(R.id.profileAlternativeEmailET)
    EditText alternativeEmailET;
    @BindView(R.id.profileGenderET)
    EditText genderET;
    @BindView(R.id.profileDepartmentET)
    EditText departmentET;
    @BindView(R.id.profileDestinationET)
    EditText destinationET;
    @BindView(R.id.profileCountryET)
    EditText countryET;
    @BindView(R.id.profileCityET)
    EditText cityET;
    @BindView(R.id.profileStateET)
    EditText stateET;
    @BindView(R.id.profileAddressET)
    EditText addressEt;
    @BindView(R.id.profileZipCodeET)
    EditText zipCodeET;

    /**
     * Telephone and mobile each have a country-code field, a number field, an add button, a list
     * of numbers and a container layout that enableAll makes visible.
     */
    @BindView(R.id.profileTelephoneET)
    EditText telephoneET;
    @BindView(R.id.profileTelephoneCountryCodeET)
    EditText telephoneCountryCodeET;
    @BindView(R.id.profileTelephoneAddIV)
    ImageView telephoneAddIV;
    @BindView(R.id.profileTelephoneRV)
    RecyclerView telephoneRV;
    @BindView(R.id.profileTelephoneRL)
    RelativeLayout telephoneRL;
    @BindView(R.id.profileMobileET)
    EditText mobileET;
    @BindView(R.id.profileMobileCountryCodeET)
    EditText mobileCountryCodeET;
    @BindView(R.id.profileMobileAddIV)
    ImageView mobileAddIV;
    @BindView(R.id.profileMobileRV)
    RecyclerView mobileRV;
    @BindView(R.id.profileMobileRL)
    RelativeLayout mobileRL;

    /**
     * Hidden by disableAll and shown by enableAll, so the user can change the photo only in edit
     * mode.
     */
    @BindView(R.id.profilePhotoEditIV)
    ImageView photoEditIV;
    @BindView(R.id.profileFaxET)
    EditText faxET;


    /**
     * These are created only in onGetProfileSuccess, so they stay null until the first profile
     * load succeeds.
     */
    private NumbersAdapter telephoneAdapter, mobileAdapter;
    /**
     * Created when the profile is fetched and reused by updateProfile to send the edit.
     */
    private ProfilePresenter presenter;
    /**
     * The user read from preferences; its id and token go into each request, and it is written
     * back to preferences after a load and after a save.
     */
    private UserProfile userProfile;
    /**
     * The body of the edit request, created once per view with the stored token. updateProfile and
     * onUploadSuccess fill it, so a picture URL set by an upload stays in later saves made from
     * the same view.
     */
    private EditUserPost userPost;
    /**
     * The last fetched profile; enableAll reads its number lists again when edit mode starts.
     */
    private ProfileResponse profile;
    /**
     * Index of the chosen entry in R.array.department, sent as the department value.
     */
    private int departmentId;
    /**
     * Taken from the fetched profile and replaced by the country sheet; checkCountry requires it
     * to be non-null before a save.
     */
    private Country country;
    private Toolbar actionBarToolBar;
    /**
     * The photo picked in edit mode; when it is set, a save uploads it before sending the edit.
     */
    private Image profileImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached here (attachToRoot is false); the fragment manager
        // adds it to the container.
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ButterKnife.bind(this, view);
        // The toolbar belongs to the hosting activity; onCreateOptionsMenu sets its title.
        actionBarToolBar = getActivity().findViewById(R.id.toolbar);
        initUI();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items that the activity or other fragments added, so this screen shows no menu
        // items, only the title.
        menu.clear();
        actionBarToolBar.setTitle(getString(R.string.my_profile));
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initUI() {
        // The layout managers are set before onGetProfileSuccess attaches the adapters.
        mobileRV.setLayoutManager(new LinearLayoutManager(getContext()));
        telephoneRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
        // Order matters: the stored user must be loaded first, because the fetch and the
        // EditUserPost constructor both read its id or token.
        getStoredUser();
        callApiToGetUserProfile();
        userPost = new EditUserPost(userProfile.getToken());
    }

    private void getStoredUser() {
        if (getActivity() != null) {
            userProfile = new PreferenceHelper(getActivity()).getUserProfile();
        }
    }

    private void callApiToGetUserProfile() {
        // Passed to ProgressDialog.show, this dialog is dismissed either in onGetProfileSuccess or
        // in dismissDialogAndShowError on a failure.
        ProgressDialog.show(getContext(), false);
        presenter = new ProfilePresenter(this);
        presenter.getProfile(userProfile.getId(), userProfile.getToken());
    }

    @Override
    public void onGetProfileSuccess(ProfileResponse profileResponse) {
        profile = profileResponse;
        country = profileResponse.getCountry();
        ProgressDialog.dismiss();
        // For example, first name "Ann" and last name "Lee" give the header "Ann Lee".
        String fullName = profileResponse.getFirstName() + " " + profileResponse.getLastName();
        userNameTV.setText(fullName);
        userEmailTV.setText(profileResponse.getPrimaryEmail());
        firstNameET.setText(profileResponse.getFirstName());
        lastNameET.setText(profileResponse.getLastName());
        emailET.setText(profileResponse.getPrimaryEmail());
        alternativeEmailET.setText(profileResponse.getAltEmail());
        genderET.setText(profileResponse.getGender());
        destinationET.setText(profileResponse.getDestination());
        departmentET.setText(profileResponse.getDepartment());
        // The server stores the department as an index into R.array.department, for example "2"
        // shows the third entry. The index is kept, so a save without a new pick sends it back.
        departmentId = Integer.parseInt(profileResponse.getDepartment());
        // The raw index set just above is replaced by the readable array entry.
        departmentET.setText(Arrays.asList(getResources().getStringArray(R.array.department)).get(departmentId));
        countryET.setText(profileResponse.getCountry().getName());
        cityET.setText(profileResponse.getCity());
        stateET.setText(profileResponse.getState());
        addressEt.setText(profileResponse.getAddressLine1());
        zipCodeET.setText(profileResponse.getZipcode());
        // The adapters start with the lists from the false variant of the getters; enableAll swaps
        // in the true variant when editing starts.
        telephoneAdapter = new NumbersAdapter(profileResponse.getTelephoneList(false), NumbersAdapter.TYPE_TELEPHONE, null);
        mobileAdapter = new NumbersAdapter(profileResponse.getMobileList(false), NumbersAdapter.TYPE_MOBILE, null);
        telephoneRV.setAdapter(telephoneAdapter);
        mobileRV.setAdapter(mobileAdapter);
        faxET.setText(profileResponse.getFax());
        // The logo is shown until the picture loads.
        Picasso.with(getContext()).load(profileResponse.getPicture()).placeholder(R.mipmap.logo).into(photoIV);

        // Each successful load returns the form to read-only view mode.
        disableAll();
        // The name and email from the server are copied into the stored user, so later reads of
        // preferences see the fetched values.
        userProfile.setFirstName(profileResponse.getFirstName());
        userProfile.setLastName(profileResponse.getLastName());
        userProfile.setEmail(profileResponse.getPrimaryEmail());
        new PreferenceHelper(getContext()).setUserProfile(userProfile);

    }

    /**
     * Only text fields and the photo-edit icon are changed here; the number containers and code
     * fields are left as they are.
     */
    private void disableAll() {
        firstNameET.setEnabled(false);
        lastNameET.setEnabled(false);
        emailET.setEnabled(false);
        alternativeEmailET.setEnabled(false);
        genderET.setEnabled(false);
        destinationET.setEnabled(false);
        departmentET.setEnabled(false);
        countryET.setEnabled(false);
        cityET.setEnabled(false);
        stateET.setEnabled(false);
        addressEt.setEnabled(false);
        zipCodeET.setEnabled(false);
        faxET.setEnabled(false);
        photoEditIV.setVisibility(View.GONE);
    }

    /**
     * The label itself holds the mode. When it reads the "edit" string, edit mode starts and the
     * label becomes "save"; when it reads the "save" string, the form is checked and saved. Both
     * cases compare against string resources, so a translated label still matches.
     */
    @OnClick(R.id.profileActionTV)
    public void onActionClick() {
        if (actionTV.getText().equals(getString(R.string.edit))) {
            enableAll();
            actionTV.setText(getString(R.string.save));
        } else if (actionTV.getText().equals(getString(R.string.save))) {
            if (checkData()) {
                // Without a new photo the edit is sent directly. With one, the upload runs first
                // and onUploadSuccess sends the edit, so the request carries the uploaded picture
                // URL.
                if (profileImage == null) {
                    updateProfile();
                } else {
                    upload(profileImage.getImageFile(), Constants.RequestCode.PICK_IMAGE);
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT).show();
                Log.w(TAG, "onActionClick unhandle action type : " + actionTV.getText().toString());
            }
        }
    }

    private void enableAll() {
        firstNameET.setEnabled(true);
        lastNameET.setEnabled(true);
        alternativeEmailET.setEnabled(true);
        genderET.setEnabled(true);
        genderET.setFocusable(false);
        genderET.setClickable(true);
        destinationET.setEnabled(true);
        departmentET.setEnabled(true);
        departmentET.setFocusable(false);
        departmentET.setClickable(true);
        countryET.setEnabled(true);
        countryET.setFocusable(false);
        countryET.setClickable(true);
        cityET.setEnabled(true);
        stateET.setEnabled(true);
        addressEt.setEnabled(true);
        zipCodeET.setEnabled(true);
        faxET.setEnabled(true);
        // Edit mode replaces the number lists with the true variant of the profile's getters.
        telephoneAdapter.refreshNumbers(profile.getTelephoneList(true));
        mobileAdapter.refreshNumbers(profile.getMobileList(true));
        mobileRL.setVisibility(View.VISIBLE);
        telephoneRL.setVisibility(View.VISIBLE);
        photoEditIV.setVisibility(View.VISIBLE);


    }

    /**
     * The && chain stops at the first failing check, so later fields are not checked and get no
     * error set. The number check also adds typed numbers to the lists, and that happens only once
     * every earlier check has passed.
     */
    private boolean checkData() {
        return ViewsValidation.checkNotEmptyField(firstNameET) && ViewsValidation.validateName(firstNameET, getString(R.string.invalid_name)) &&
                ViewsValidation.checkNotEmptyField(lastNameET) && ViewsValidation.validateName(lastNameET, getString(R.string.invalid_name)) &&
                ViewsValidation.checkNotEmptyField(addressEt) && ViewsValidation.checkNotEmptyField(cityET) &&
                ViewsValidation.checkNotEmptyField(countryET) && ViewsValidation.checkNotEmptyField(stateET) &&
                checkNumbersRecyclerView() && checkCountry();
    }

    /**
     * A typed number that fails checkMobileData or checkTelephoneData is not added, and the count
     * check then decides. Mobile is checked first, so an empty mobile list returns false before
     * the telephone list is looked at. For example, code "+1" with mobile "555" typed but not
     * added becomes one list item, which passes the mobile check.
     */
    private boolean checkNumbersRecyclerView() {
        // Numbers typed but not yet added are added before validating
        if (!mobileET.getText().toString().trim().isEmpty()) {
            addMobileToAdapter();
        }
        if (!telephoneET.getText().toString().trim().isEmpty()) {
            addTelephoneToAdapter();
        }

        if (mobileAdapter == null || mobileAdapter.getItemCount() == 0) {
            mobileET.setError(getString(R.string.please_fill_missing_field));
            return false;
        }

        if (telephoneAdapter == null || telephoneAdapter.getItemCount() == 0) {
            telephoneET.setError(getString(R.string.please_fill_missing_field));
            return false;
        }
        return true;
    }

    /**
     * countryET having text is not enough, because updateProfile needs a Country object to get an
     * id.
     */
    private boolean checkCountry() {
        if (country == null) {
            countryET.setError(getString(R.string.please_fill_missing_field));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each form value is copied into userPost. The department goes out as its index, so index 2 is
     * sent as "2", and the country goes out as its id in text form. Each number list is split into
     * two parallel lists, one of codes and one of numbers. The body is marked with method "PUT"
     * before presenter.editProfile sends it.
     */
    private void updateProfile() {
        userPost.setFirstName(firstNameET.getText().toString());
        userPost.setLastName(lastNameET.getText().toString());
        userPost.setGender(genderET.getText().toString());
        userPost.setPrimaryEmail(emailET.getText().toString());
        userPost.setAltEmail(alternativeEmailET.getText().toString());
        userPost.setGender(genderET.getText().toString());
        userPost.setDestination(destinationET.getText().toString());
        userPost.setDepartment(departmentId + "");
        userPost.setCountryId(country.getId() + "");
        userPost.setCity(cityET.getText().toString());
        userPost.setState(stateET.getText().toString());
        userPost.setAddressLine1(addressEt.getText().toString());
        userPost.setZipcode(zipCodeET.getText().toString());
        userPost.setFax(faxET.getText().toString());
        userPost.setMobCode(mobileAdapter.getCodeList());
        userPost.setMobile(mobileAdapter.getNumberList());
        userPost.setTelCode(telephoneAdapter.getCodeList());
        userPost.setTelephone(telephoneAdapter.getNumberList());
        userPost.setMethod("PUT");
        presenter.editProfile(userPost);
    }

    /**
     * Copies the submitted name, location and token into the stored user; onEditProfileSuccess
     * calls this before writing that user to preferences. The email is not copied here.
     */
    public void updateUserProfileObject() {
        userProfile.setToken(userPost.getApiToken());
        userProfile.setFirstName(userPost.getFirstName());
        userProfile.setLastName(userPost.getLastName());
        userProfile.setCountry(country);
        userProfile.setState(userPost.getState());
        userProfile.setCity(userPost.getCity());
    }

    /**
     * Called from the add button and from checkNumbersRecyclerView. Only the number field is
     * cleared, so the country code stays filled for the next entry.
     */
    @OnClick(R.id.profileMobileAddIV)
    public void addMobileToAdapter() {
        if (checkMobileData()) {
            com.zaltadex.mvp.model.Number number = new com.zaltadex.mvp.model.Number(mobileCountryCodeET.getText().toString(), mobileET.getText().toString(), true);
            mobileAdapter.addItem(number);
            mobileET.setText("");
        }
    }

    private boolean checkMobileData() {
        return ViewsValidation.checkNotEmptyField(mobileCountryCodeET) &&
                ViewsValidation.checkNotEmptyField(mobileET);
    }

    /**
     * Works like addMobileToAdapter but for the telephone list; the code field is kept filled here
     * too.
     */
    @OnClick(R.id.profileTelephoneAddIV)
    public void addTelephoneToAdapter() {
        if (checkTelephoneData()) {
            com.zaltadex.mvp.model.Number number = new com.zaltadex.mvp.model.Number(telephoneCountryCodeET.getText().toString(), telephoneET.getText().toString(), true);
            telephoneAdapter.addItem(number);
            telephoneET.setText("");
        }
    }

    private boolean checkTelephoneData() {
        return ViewsValidation.checkNotEmptyField(telephoneCountryCodeET) &&
                ViewsValidation.checkNotEmptyField(telephoneET);
    }

    /**
     * Opens a radio-button list built from R.array.gender. The GENDER request code tells
     * onBottomSheetDismissed to put the chosen text into genderET.
     */
    @OnClick(R.id.profileGenderET)
    public void openGenderBottomSheet() {
        BottomSheetFragment bottomSheetFragmentOcc = new BottomSheetFragment();
        bottomSheetFragmentOcc.setListenerFromFragment(this);
        Bundle args = new Bundle();
        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender)));
        args.putStringArrayList("BS_LIST_ITEMS", items);
        args.putInt("REQUEST_CODE", Constants.RequestCode.GENDER);
        args.putInt("BS_TYPE", BottomSheetFragment.RADIO_BUTTONS_LIST);
        bottomSheetFragmentOcc.setArguments(args);
        bottomSheetFragmentOcc.show(getFragmentManager(), bottomSheetFragmentOcc.getTag());
    }

    /**
     * The sheet reports the choice through onCountriesSelected.
     */
    @OnClick(R.id.profileCountryET)
    public void openCountryBottomSheet() {
        CountryBottomSheet countryBottomSheet = CountryBottomSheet.newInstance(this, false);
        countryBottomSheet.show(getFragmentManager(), countryBottomSheet.getTag());
    }

    /**
     * Uses the same sheet type as gender; the DEPARTMENT request code makes onBottomSheetDismissed
     * store the chosen entry's index.
     */
    @OnClick(R.id.profileDepartmentET)
    public void openDepartmentBottomSheet() {
        BottomSheetFragment bottomSheetFragmentOcc = new BottomSheetFragment();
        bottomSheetFragmentOcc.setListenerFromFragment(this);
        Bundle args = new Bundle();
        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.department)));
        args.putStringArrayList("BS_LIST_ITEMS", items);
        args.putInt("REQUEST_CODE", Constants.RequestCode.DEPARTMENT);
        args.putInt("BS_TYPE", BottomSheetFragment.RADIO_BUTTONS_LIST);
        bottomSheetFragmentOcc.setArguments(args);
        bottomSheetFragmentOcc.show(getFragmentManager(), bottomSheetFragmentOcc.getTag());
    }

    /**
     * The result arrives in onActivityResult under PICK_IMAGE.
     */
    @OnClick(R.id.profilePhotoEditIV)
    public void startImagePicker(View view) {
        ImagePicker.create(this)
                .theme(R.style.ImagePickerTheme)
                .start(Constants.RequestCode.PICK_IMAGE);
    }

    /**
     * A failed fetch closes the progress dialog and shows the message, and the form stays empty.
     */
    @Override
    public void onGetProfileThrowable(Throwable error) {
        dismissDialogAndShowError("onGetProfileThrowable : ", error.getMessage());
    }

    @Override
    public void onGetProfileError(String error) {
        dismissDialogAndShowError("onGetProfileError : ", error);
    }

    /**
     * The stored user is updated before it is written, so preferences hold the submitted values.
     * Detaching and attaching the fragment runs onCreateView again, which fetches the profile anew
     * and returns the form to view mode.
     */
    @Override
    public void onEditProfileSuccess(Response response) {
        updateUserProfileObject();
        new PreferenceHelper(getContext()).setUserProfile(userProfile);
        MyToast.show(getContext(), getString(R.string.profile_updated_sucessfully), true);
        // Re-create the view so the profile is reloaded
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Override
    public void onEditProfileThrowable(Throwable error) {
        dismissDialogAndShowError("onEditProfileThrowable : ", error.getMessage());
    }

    @Override
    public void onEditProfileError(String error) {
        dismissDialogAndShowError("onEditProfileError : ", error);
    }

    /**
     * The first argument only prefixes the log line, while the toast shows just the message. For
     * example, onGetProfileError("timeout") logs "onGetProfileError : : timeout".
     */
    private void dismissDialogAndShowError(String toastShowMessage, String message) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), message, true);
        Log.e(TAG, toastShowMessage + ": " + message);
    }

    /**
     * Only the first country in the list is used.
     */
    @Override
    public void onCountriesSelected(List<Country> countries) {
        country = countries.get(0);
        countryET.setText(country.getName());
    }

    /**
     * The request code sent when the sheet was opened decides which field gets the chosen text.
     */
    @Override
    public void onBottomSheetDismissed(String text, int requestCode) {
        switch (requestCode) {
            case Constants.RequestCode.DEPARTMENT:
                // The department is sent as an index into R.array.department. indexOf gives -1
                // when the text is not in that array.
                departmentId = Arrays.asList(getResources().getStringArray(R.array.department)).indexOf(text);
                departmentET.setText(text);
                break;
            case Constants.RequestCode.GENDER:
                genderET.setText(text);
                break;
            default:
                Log.e(TAG, "onBottomSheetDismissed UNKNOWN request code : " + requestCode);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo request code with a returned image is handled; a result without one
        // keeps the photo picked before. Every result still reaches super.
        if (requestCode == Constants.RequestCode.PICK_IMAGE && ImagePicker.getFirstImageOrNull(data) != null) {
            handleImageFromPicker(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picked file is shown in photoIV right away, but it is uploaded only when the user saves.
     */
    private void handleImageFromPicker(int requestCode, Intent data) {
        if (requestCode == Constants.RequestCode.PICK_IMAGE) {
            profileImage = getImageFromIntent(data);
            Picasso.with(getContext()).load(profileImage.getImageFile()).into(photoIV);
        } else {
            Log.e(TAG, "handleImagesFromPicker: Invalid Request Code: " + requestCode);
        }
    }

    /**
     * Wraps the picker's file path in the app's Image model; returns null when the intent carries
     * no image.
     */
    private Image getImageFromIntent(Intent data) {
        com.esafirm.imagepicker.model.Image singleImage = ImagePicker.getFirstImageOrNull(data);
        if (singleImage != null) {
            Image image = new Image();
            image.setImageFile(new File(singleImage.getPath()));
            return image;
        }
        return null;
    }

    /**
     * The single photo is wrapped in a list because the upload call takes a list of files.
     */
    private void upload(File file, int requestCode) {
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        callApiToUpload(files, requestCode);
    }

    /**
     * The request code passes through FilePresenter and comes back in onUploadSuccess.
     */
    private void callApiToUpload(ArrayList<File> file, int requestCode) {
        ProgressDialog.show(getContext(), false);
        new FilePresenter(this).uploadFile(userProfile.getToken(), file, requestCode);

    }

    /**
     * One file was sent, so only the first URL is used. The form is checked again before the edit
     * goes out; if a check fails, no edit is sent from here.
     */
    @Override
    public void onUploadSuccess(String[] urls, Integer requestCode) {
        userPost.setPicture(urls[0]);

        if (checkData()) {
            updateProfile();
        }
    }

    /**
     * Two overloads: this one receives a message from the server, the next one a thrown error.
     */
    @Override
    public void onUploadError(String toastShowMessage) {
        dismissDialogAndShowError("onUploadErrorString", toastShowMessage);
    }

    @Override
    public void onUploadError(Throwable error) {
        dismissDialogAndShowError("onUploadErrorThrowable", error.getMessage());
    }


}
