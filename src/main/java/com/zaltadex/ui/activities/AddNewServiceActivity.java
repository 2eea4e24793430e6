/*
 * Drives a form for creating a service: bound views hold the typed text, while pickers for an
 * image, countries, an expiration date and a document write straight into a ServicePost kept for
 * the activity's life. Tapping next runs addNewService, which validates the form and then uses
 * checkUploadedFiles to upload each picked file that still lacks a URL, one at a time, re-entering
 * itself from onUploadSuccess until both URLs are set. Only then are the trimmed texts copied in
 * and the post sent through AddServicePresenter, whose success callback navigates to MainActivity.
 * Every upload and add failure ends in one handler that dismisses the progress dialog and shows
 * the message.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.ServicePost;
import com.zaltadex.mvp.presenter.AddServicePresenter;
import com.zaltadex.mvp.presenter.FilePresenter;
import com.zaltadex.mvp.view.AddView;
import com.zaltadex.mvp.view.FilesView;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.DatePickerFragment;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the fields of a ServicePost, uploads the chosen image and document first, then submits
 * the service and returns to MainActivity.
 */
public class AddNewServiceActivity extends AppCompatActivity implements FilesView, DatePickerFragment.DateSelectedListener,
        CountryBottomSheet.CountrySelectedListener, AddView {

    private static final String TAG = AddNewServiceActivity.class.getSimpleName();
    @BindView(R.id.addServiceNameArET)
    EditText nameArET;
    @BindView(R.id.addServiceNameEnET)
    EditText nameEnET;
    @BindView(R.id.addServiceDescriptionArET)
    EditText descriptionArET;
    @BindView(R.id.addServiceDescriptionEnET)
    EditText descriptionEnET;
    @BindView(R.id.addServiceImageTV)
    TextView serviceImageTV;
    @BindView(R.id.addServiceDetailsArET)
    EditText detailsArET;
    @BindView(R.id.addServiceDetailsEnET)
    EditText detailsEnET;
    @BindView(R.id.addServicePriceMinET)
    EditText minPriceET;
    @BindView(R.id.addServicePriceMaxET)
    EditText maxPriceET;
    @BindView(R.id.addServiceLocationTV)
    TextView locationTV;
    @BindView(R.id.addServiceExpirationTV)
    TextView expirationDateTV;
    @BindView(R.id.addServiceDocumentTV)
    TextView documentTV;
    @BindView(R.id.addServiceProgressBar)
    ImageView progressBar;
    @BindView(R.id.addServiceNextTV)
    TextView nextTV;
    @BindView(R.id.addServiceSkipTV)
    TextView skipTV;

    /**
     * Request codes passed to FilePresenter and echoed back in onUploadSuccess, so
     * handleUrlsWithRequestCode knows whether the returned URL belongs to the image or the
     * document.
     */
    private static final int SERVICE_IMAGE_RC = 1;
    private static final int SERVICE_DOCUMENT_RC = 2;
    /**
     * Collects picker results as they arrive and the text fields at submit time; it survives the
     * upload round trips, so URLs already obtained are not requested again.
     */
    private ServicePost service;
    private UserProfile userProfile;
    /**
     * Read from the launching intent and false when there are no extras; it changes the buttons in
     * setView and adds a tab selection when leaving.
     */
    private boolean fromDashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_service);
        // initUI binds views, which requires the layout set just above.
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        // setView touches bound views, so it has to follow ButterKnife.bind.
        setView();
        // The stored profile supplies the token used by both the upload and the add calls.
        userProfile = new PreferenceHelper(this).getUserProfile();
        service = new ServicePost();
    }

    private void setView() {
        // Without extras the progress and skip views stay visible and fromDashBoard stays false.
        if (getIntent().getExtras() == null) return;
        fromDashBoard = getIntent().getExtras().getBoolean("FROM_DAShBOARD");
        if (fromDashBoard) {
            progressBar.setVisibility(View.GONE);
            skipTV.setVisibility(View.GONE);
            nextTV.setText(R.string.add);
        }
    }


    @OnClick(R.id.addServiceImageRL)
    public void showImagePicker() {
        ImagePicker.create(this)
                .theme(R.style.ImagePickerTheme)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty result gives null from getImageFileFromIntent, which setServiceImage ignores,
        // so the earlier choice is kept.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            setServiceImage(getImageFileFromIntent(data));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private File getImageFileFromIntent(Intent data) {
        // Only the first returned image is used, even if the picker returns several.
        Image singleImage = ImagePicker.getFirstImageOrNull(data);
        if (singleImage == null) return null;
        return new File(singleImage.getPath());
    }

    private void setServiceImage(File image) {
        if (image == null) return;
        // This file is what checkUploadedFiles later uploads; the label shows only its name.
        service.setServiceImageFile(image);
        setTextAndChangeColor(serviceImageTV, image.getName());
    }


    @OnClick(R.id.addServiceLocationRL)
    public void callGetCountries() {// to Choose more than one country
        CountryBottomSheet countryBottomSheet = CountryBottomSheet.newInstance(this, true);
        countryBottomSheet.show(getSupportFragmentManager(), countryBottomSheet.getTag());
    }

    @Override
    public void onCountriesSelected(List<Country> countries) {
        setLocationsTV(countries);
        service.setCountries(countries);
    }

    private void setLocationsTV(List<Country> countries) {
        // Joins the names with a comma and space, then cuts the trailing separator: for Spain and
        // Egypt the builder holds "Spain, Egypt, " (14 characters) and is cut to 12.
        StringBuilder stringBuilder = new StringBuilder();
        for (Country country : countries) {
            stringBuilder.append(country.getName()).append(", ");
        }
        stringBuilder.setLength(stringBuilder.length() - 2);
        setTextAndChangeColor(locationTV, stringBuilder.toString());
    }


    @OnClick(R.id.addServiceExpirationRL)
    public void showDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSelected(String date, int requestCode) {
        service.setExpirationDate(date);
        setExpirationDateTV(date);
    }

    private void setExpirationDateTV(String date) {
        // The post keeps the full string while the label drops its last nine characters, so a
        // 19-character value shows its first 10.
        setTextAndChangeColor(expirationDateTV, date.substring(0, date.length() - 9));
    }

    @OnClick(R.id.addServiceDocumentRL)
    void showFilePicker() {

        // Only files with these extensions are listed; the chosen file replaces any earlier one,
        // and its name marks the row as filled.
        new ChooserDialog(this)
                .withFilter(false, false, new String[]{"jpg", "jpeg", "png", "pptx", "pdf", "doc", "docx"})
                .withResources(R.string.next, R.string.choose_file, R.string.cancel)
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String s, File pathFile) {
                        service.setDocumentFile(pathFile);
                        setTextAndChangeColor(documentTV, pathFile.getName());
                    }
                }).build().show();
    }


    /**
     * Checks run in form order and && stops at the first failure, so later fields are not examined
     * on that tap; the three picker rows are judged by ServicePost's selection state, not by their
     * labels.
     */
    private boolean checkViews() {
        return ViewsValidation.checkNotEmptyField(nameEnET)
                && ViewsValidation.checkNotEmptyField(nameArET)
                && ViewsValidation.checkNotEmptyField(descriptionEnET)
                && ViewsValidation.checkNotEmptyField(descriptionArET)
                && ViewsValidation.validateTextView(serviceImageTV, service.isImageSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.checkNotEmptyField(detailsEnET)
                && ViewsValidation.checkNotEmptyField(detailsArET)
                && ViewsValidation.checkNotEmptyField(minPriceET)
                && ViewsValidation.checkNotEmptyField(maxPriceET)
                && ViewsValidation.validateTextView(locationTV, service.isLocationSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(expirationDateTV, service.isExpirationSelected(), getString(R.string.please_fill_missing_field));
    }


    private boolean checkUploadedFiles() {
        // Until the image, then the picked document, has a URL, this starts its upload and returns
        // false to halt the submit. onUploadSuccess stores the URL and calls addNewService again,
        // which goes on to the next file or passes. A failed upload leaves the URL null, so the
        // next tap retries.
        if (service.getServiceImageFile() != null && service.getImageUrl() == null) {
            upload(service.getServiceImageFile(), SERVICE_IMAGE_RC);
            return false;
        }
        if (service.getDocumentFile() != null && service.getDocumentUrl() == null) {
            upload(service.getDocumentFile(), SERVICE_DOCUMENT_RC);
            return false;
        }
        return true;
    }


    private void upload(File file, int requestCode) {
        // FilePresenter takes a list, so the single file is wrapped, and the reply is read back as
        // filePath[0].
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        callApiToUpload(files, requestCode);
    }

    private void callApiToUpload(ArrayList<File> filePaths, int requestCode) {
        // The dialog stays up across chained uploads and the add call; it is dismissed only in
        // onAddSuccess or dismissDialogAndShowError.
        ProgressDialog.show(AddNewServiceActivity.this, false);
        FilePresenter filePresenter = new FilePresenter(this);
        filePresenter.uploadFile(userProfile.getToken(), filePaths, requestCode);
    }

    @Override
    public void onUploadSuccess(String[] filePath, Integer requestCode) {
        // The URL must be stored before addNewService runs again, otherwise checkUploadedFiles
        // would start the same upload once more.
        handleUrlsWithRequestCode(filePath, requestCode);
        addNewService();
    }

    private void handleUrlsWithRequestCode(String[] filePath, Integer requestCode) {
        Log.i(TAG, "handleUrlsWithRequestCode: upload success with request Code" + requestCode);
        // Any other code is only logged and leaves both URLs unchanged.
        switch (requestCode) {
            case SERVICE_IMAGE_RC:
                service.setImageUrl(filePath[0]);
                break;
            case SERVICE_DOCUMENT_RC:
                service.setDocumentUrl(filePath[0]);
                break;
            default:
                Log.e(TAG, "handleUrlsWithRequestCode invalid request Code: " + requestCode);
                break;
        }

    }


    @OnClick(R.id.addServiceNextTV)
    public void addNewService() {
        // Reached from the button and again after each successful upload; with both an image and a
        // document picked, one tap takes three passes: image upload, document upload, then the add
        // call.
        if (checkViews()) {
            if (checkUploadedFiles()) {
                // Text fields are copied only on the final pass, so edits made while uploads run
                // are still picked up.
                service.setApiToken(userProfile.getToken());
                service.setNameEn(getTrimmedText(nameEnET));
                service.setNameAr(getTrimmedText(nameArET));
                service.setDescriptionEn(getTrimmedText(descriptionEnET));
                service.setDescriptionAr(getTrimmedText(descriptionArET));
                service.setDetailsAr(getTrimmedText(detailsArET));
                service.setDetailsEn(getTrimmedText(detailsEnET));
                // Prices go in as the trimmed text, not as parsed numbers.
                service.setPriceMin(getTrimmedText(minPriceET));
                service.setPriceMax(getTrimmedText(maxPriceET));
                callApiToAddService();
            }
        } else {
            Toast.makeText(this, getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT).show();
        }
    }

    private void callApiToAddService() {
        ProgressDialog.show(AddNewServiceActivity.this, false);
        AddServicePresenter addServicePresenter = new AddServicePresenter(this);
        Log.e(TAG, "callApiToAddService");
        addServicePresenter.addService(service);
    }


    /**
     * Blank input gives null rather than an empty string: "  abc " becomes "abc" and "   " becomes
     * null.
     */
    private String getTrimmedText(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) return null;
        return editText.getText().toString().trim();
    }

    @Override
    public void onAddSuccess() {
        ProgressDialog.dismiss();
        goToServiceProviderDashBoard();
    }

    @OnClick(R.id.addServiceSkipTV)
    public void goToServiceProviderDashBoard() {
        // The skip button lands here directly and leaves the post unsent; with CLEAR_TOP, an
        // existing MainActivity in the task has the activities above it, this one included,
        // removed.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Only the dashboard path asks MainActivity to open the provider services tab.
        if (fromDashBoard) intent.putExtra("SELECTED_TAB", Constants.Tabs.SERVICE_PROVIDER_SERVICES_TAB);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void setTextAndChangeColor(TextView textView, String text) {
        textView.setText(text);
        // Darkening the text and clearing the error is how each picker row shows that it is
        // filled.
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        ViewsValidation.removeTextViewError(textView);
    }

    @Override
    public void onAddError(String message) {
        dismissDialogAndShowError("onAddSerViceError", message);
    }

    @Override
    public void onAddThrowable(Throwable throwable) {
        dismissDialogAndShowError("onAddSerViceThrowable", throwable.getMessage());
    }

    @Override
    public void onUploadError(String message) {
        dismissDialogAndShowError("onUploadErrorString", message);
    }


    @Override
    public void onUploadError(Throwable throwable) {
        dismissDialogAndShowError("onUploadErrorThrowable", throwable.getMessage());
    }

    /**
     * Shared by all four failure callbacks, each passing its own tag for the log; URLs stored so
     * far are kept, so the next tap resumes where it stopped.
     */
    private void dismissDialogAndShowError(String logTag, String message) {
        ProgressDialog.dismiss();
        MyToast.show(this, message, true);
        Log.e(TAG, logTag + ": " + message);
    }

}
