/*
 * Lets the user edit a service parsed from the JSON extra REJECTED_SERVICE, prefilling the form
 * and sending the changes through EditServicePresenter with method PUT. On each submit, text
 * fields are copied into a ServicePost. Countries, expiration date, image and document go into the
 * same post as the user picks them, or carry over from the loaded service. A submit validates the
 * fields, then uploads a newly chosen image and then a document one at a time through
 * FilePresenter, each upload callback calling updateService again until nothing is pending.
 * Presenter callbacks dismiss the progress dialog and either open the services tab of MainActivity
 * or show the error.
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
import com.google.gson.Gson;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.ServicePost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.presenter.EditServicePresenter;
import com.zaltadex.mvp.presenter.FilePresenter;
import com.zaltadex.mvp.view.EditServiceView;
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

public class EditServiceActivity extends AppCompatActivity implements FilesView, EditServiceView, CountryBottomSheet.CountrySelectedListener, DatePickerFragment.DateSelectedListener {

    private static final String TAG = "EditServiceActivity";
    @BindView(R.id.addServiceNameEnET) EditText nameEnET;
    @BindView(R.id.addServiceNameArET) EditText nameArET;
    @BindView(R.id.addServiceDescriptionEnET) EditText descriptionEnET;
    @BindView(R.id.addServiceDescriptionArET) EditText descriptionArET;
    @BindView(R.id.addServiceDetailsEnET) EditText detailsEnET;
    @BindView(R.id.addServiceDetailsArET) EditText detailsArET;
    @BindView(R.id.addServicePriceMinET) EditText minPriceET;
    @BindView(R.id.addServicePriceMaxET) EditText maxPriceET;
    @BindView(R.id.addServiceLocationET) EditText locationET;
    @BindView(R.id.addServiceExpirationET) EditText expirationDateET;
    @BindView(R.id.serviceImageIV) ImageView imageIV;
    @BindView(R.id.serviceImageCloseIV) ImageView closeIV;
    @BindView(R.id.addServiceImageTV) TextView serviceImageTV;
    @BindView(R.id.addServiceDocumentTV) TextView documentTV;
    @BindView(R.id.addServiceNextTV) TextView nextTV;

    /**
     * Supplies the token for both the upload call and the edit call. It is read once during
     * initUI.
     */
    private UserProfile userProfile;
    /**
     * The request being built. It is created in initUI and then changed by the pickers, the upload
     * callbacks and prepareForEdit.
     */
    private ServicePost servicePost;
    /**
     * Parsed from the intent extra. It provides the prefilled values and the id sent with the
     * update.
     */
    private Service service;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // Parsed first because initData and addingOldData both read it. The activity must be
        // started with this extra, because Gson returns null for a null string and every getter
        // below would then fail.
        service = new Gson().fromJson(getIntent().getStringExtra("REJECTED_SERVICE"), Service.class);
        getStoredUser();
        // Must exist before initData runs, because addingOldData copies the carried-over values
        // into it.
        servicePost = new ServicePost();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initData();
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * <p>get user info from preference</p>
     */

    private void getStoredUser() {
        userProfile = new PreferenceHelper(this).getUserProfile();
    }

    private void initData() {
        nameEnET.setText(service.getNameEn());
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(service.getNameEn());
        nameArET.setText(service.getNameAr());
        descriptionEnET.setText(service.getDescriptionEn());
        descriptionArET.setText(service.getDescriptionAr());
        detailsEnET.setText(service.getMoreDetailsEn());
        detailsArET.setText(service.getMoreDetailsAr());
        minPriceET.setText(service.getMinPrice());
        maxPriceET.setText(service.getMaxPrice());
        // The field displays getCountryList's text, while addingOldData puts getCountry() into the
        // post. Picking countries later replaces both.
        locationET.setText(service.getCountryList());
        expirationDateET.setText(service.getExpirationDate());
        serviceImageTV.setText(service.getImageName());
        documentTV.setText(service.getBrochureName());
        // Copies the values the user may leave untouched, so an update still sends them even if
        // their pickers are never opened.
        addingOldData();
        // Shows the current image right away. Picasso displays the logo placeholder while the
        // image loads.
        hideTvAndShowImage(service.getImage());
        makeClickable();
    }

    /**
     * Copies only the eight text fields. The countries, date, image and document are written into
     * the post by their pickers or by addingOldData.
     */
    private void prepareForEdit() {
        servicePost.setNameEn(nameEnET.getText().toString());
        servicePost.setNameAr(nameArET.getText().toString());
        servicePost.setDescriptionEn(descriptionEnET.getText().toString());
        servicePost.setDescriptionAr(descriptionArET.getText().toString());
        servicePost.setDetailsEn(detailsEnET.getText().toString());
        servicePost.setDetailsAr(detailsArET.getText().toString());
        servicePost.setPriceMin(minPriceET.getText().toString());
        servicePost.setPriceMax(maxPriceET.getText().toString());
    }

    private void addingOldData() {
        servicePost.setCountries(service.getCountry());
        servicePost.setExpirationDate(service.getExpirationDate());
        // A non-null URL marks the existing file as kept. Choosing a new file clears its URL, and
        // that is what makes checkUploadedFiles upload the new file.
        servicePost.setImageUrl(service.getImageName());
        servicePost.setDocumentUrl(service.getBrochureName());
    }

    private void hideTvAndShowImage(String imageUrl) {
        imageIV.setVisibility(View.VISIBLE);
        closeIV.setVisibility(View.VISIBLE);
        Picasso
                .with(this)
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.mipmap.logo)
                .into(imageIV);
    }

    private void makeClickable() {
        // Made non-focusable so a tap opens the country sheet or the date picker instead of the
        // keyboard. Their text is only set from those results.
        locationET.setFocusable(false);
        locationET.setClickable(true);
        expirationDateET.setFocusable(false);
        expirationDateET.setClickable(true);
    }

    @OnClick(R.id.addServiceImageRL) public void showImagePicker() {
        ImagePicker.create(this)
                .theme(R.style.ImagePickerTheme)
                .start();
    }

    @OnClick({R.id.addServiceLocationET,R.id.addServiceLocationIV}) public void callGetCountries() {
        // The selected countries come back through onCountriesSelected.
        CountryBottomSheet countryBottomSheet = CountryBottomSheet.newInstance(this,true);
        countryBottomSheet.show(getSupportFragmentManager(), countryBottomSheet.getTag());
    }

    @OnClick(R.id.addServiceDocumentRL) void showFilePicker() {
        // Only files with these extensions are offered for selection.
        new ChooserDialog(this)
                .withFilter(false, false, "jpg", "jpeg", "png", "pptx", "pdf", "doc", "docx")
                .withResources(R.string.next, R.string.choose_file, R.string.cancel)
                .withChosenListener(new ChooserDialog.Result() {
                    @Override public void onChoosePath(String path, File pathFile) {
                        // Clearing the URL makes the next submit upload this file. The label shows
                        // the new file's name in place of the old brochure name.
                        servicePost.setDocumentFile(pathFile);
                        servicePost.setDocumentUrl(null);
                        documentTV.setText(pathFile.getName());
                    }
                })
                .build()
                .show();
    }

    /**
     * Clears the file, the URL and the selected flag together, so a submit neither uploads an
     * image nor sends the old image URL.
     */
    @OnClick(R.id.serviceImageCloseIV) public void removeImage() {
        imageIV.setVisibility(View.GONE);
        closeIV.setVisibility(View.GONE);
        serviceImageTV.setText(getString(R.string.service_image));
        servicePost.setServiceImageFile(null);
        servicePost.setImageUrl(null);
        servicePost.setImageSelected(false);
    }

    @OnClick({R.id.addServiceExpirationET,R.id.addServiceExpirationIV}) public void showDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        // The chosen date comes back through onDateSelected.
        datePickerFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @Override public void onDateSelected(String date, int requestCode) {
        // Keeps all but the last nine characters of the date string. The post and the field
        // receive the same trimmed text.
        servicePost.setExpirationDate(date.substring(0, date.length() - 9));
        expirationDateET.setEnabled(true);
        expirationDateET.setText(date.substring(0, date.length() - 9));
    }

    @Override public void onCountriesSelected(List<Country> mSelectedCountries) {
        setLocationsTV(mSelectedCountries);
        servicePost.setCountries(mSelectedCountries);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the result carries no image, getImageFileFromIntent returns null and
        // setServiceImage does nothing.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            setServiceImage(getImageFileFromIntent(data));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private File getImageFileFromIntent(Intent data) {
        // Only the first selected image is used.
        Image image = ImagePicker.getFirstImageOrNull(data);
        if (image != null) {
            return new File(image.getPath());
        }
        return null;
    }

    private void setServiceImage(File imagePath) {
        if (imagePath != null) {
            // Clearing the URL marks the new file as pending, so the next submit uploads it before
            // sending the update.
            servicePost.setServiceImageFile(imagePath);
            servicePost.setImageUrl(null);
            serviceImageTV.setText(imagePath.getName());
            imageIV.setVisibility(View.VISIBLE);
            closeIV.setVisibility(View.VISIBLE);
            Picasso
                    .with(this)
                    .load(imagePath)
                    .fit()
                    .centerCrop()
                    .placeholder(R.mipmap.logo)
                    .into(imageIV);
        }
    }

    private boolean checkViews() {
        // Checks run in order and stop at the first one that fails, so the remaining checks are
        // skipped for that attempt.
        return ViewsValidation.checkNotEmptyField(nameEnET)
                && ViewsValidation.checkNotEmptyField(nameArET)
                && ViewsValidation.checkNotEmptyField(descriptionEnET)
                && ViewsValidation.checkNotEmptyField(descriptionArET)
                && ViewsValidation.checkNotEmptyField(detailsEnET)
                && ViewsValidation.checkNotEmptyField(detailsArET)
                && ViewsValidation.checkNotEmptyField(minPriceET)
                && ViewsValidation.checkNotEmptyField(maxPriceET)
                && ViewsValidation.validateTextView(locationET, servicePost.isLocationSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(expirationDateET, servicePost.isExpirationSelected(), getString(R.string.please_fill_missing_field));
    }

    /**
     * Returns true only when nothing is pending. Otherwise it starts one upload, image first, and
     * returns false; onUploadSuccess fills that URL and calls updateService again, which moves on
     * to the document and then to the update. The codes IMAGE_UPLOAD and DOCUMENT_UPLOAD must
     * match handleUrlsWithRequestCode.
     */
    private boolean checkUploadedFiles() {
        // For example, with a new image and a new document chosen, the first submit uploads the
        // image, its callback uploads the document, and the third pass sends the update.
        if (servicePost.getServiceImageFile() != null && servicePost.getImageUrl() == null) {
            upload(servicePost.getServiceImageFile(), Constants.RequestCode.IMAGE_UPLOAD);
        } else if (servicePost.getDocumentFile() != null && servicePost.getDocumentUrl() == null) {
            upload(servicePost.getDocumentFile(), Constants.RequestCode.DOCUMENT_UPLOAD);
        } else {
            return true;
        }
        return false;
    }

    private void upload(File file, int requestCode) {
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        callApiToUpload(files, requestCode);
    }

    private void callApiToUpload(ArrayList<File> files, int requestCode) {
        // Shown for every upload. The dialog is dismissed only in the error handlers and after the
        // edit succeeds.
        ProgressDialog.show(this,false);
        new FilePresenter(this).uploadFile(userProfile.getToken(), files, requestCode);
    }

    @Override public void onUploadSuccess(String[] urls, Integer requestCode) {
        // The URL must be stored before updateService runs again, or checkUploadedFiles would
        // upload the same file a second time.
        handleUrlsWithRequestCode(urls, requestCode);
        updateService();
    }

    /**
     * <p>first validate service fields and upload pending files</p>
     * <p>then callApiToUpdateService</p>
     */

    @OnClick(R.id.addServiceNextTV) public void updateService() {
        // Text is copied again on every pass, including passes started from onUploadSuccess, so
        // the latest field contents are sent.
        prepareForEdit();
        if (!checkViews()) {
            Toast.makeText(this, getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT).show();
        } else if (checkUploadedFiles()) {
            servicePost.setApiToken(userProfile.getToken());
            // The numeric id is sent as a string.
            servicePost.setService_id(service.getId() + "");
            servicePost.setMethod("PUT");
            callApiToUpdateService();
        }
    }

    /**
     * <p>call api to update service with new data</p>
     */

    private void callApiToUpdateService() {
        ProgressDialog.show(this,false);
        EditServicePresenter presenter = new EditServicePresenter(this);
        presenter.editService(servicePost);
    }

    /**
     * <h3>called after a successful upload</h3>
     * <p>this method handle url with its code to assign in
     * its place</p>
     *
     * @param urls        array of urls after upload
     * @param requestCode code telling which file was uploaded
     */

    private void handleUrlsWithRequestCode(String[] urls, Integer requestCode) {
        Log.i(TAG, "handleUrlsWithRequestCode: upload success with request Code" + requestCode);
        // Only the first URL is read, because upload always sends a list containing a single file.
        switch (requestCode) {
            case Constants.RequestCode.IMAGE_UPLOAD: {
                servicePost.setImageUrl(urls[0]);
                break;
            }
            case Constants.RequestCode.DOCUMENT_UPLOAD: {
                servicePost.setDocumentUrl(urls[0]);
                break;
            }
            default: {
                Log.e(TAG, "handleUrlsWithRequestCode invalid request Code: " + requestCode);
            }
        }
    }

    @Override public void onUploadError(String error) {
        dismissDialogAndShowError("onUploadErrorString", error);
    }

    @Override public void onUploadError(Throwable throwable) {
        dismissDialogAndShowError("onUploadErrorThrowable", throwable.getMessage());
    }

    /**
     * Shared by the upload and edit error callbacks. The method name only labels the log entry,
     * while the toast shows the raw error text.
     */
    private void dismissDialogAndShowError(String method, String error){
        ProgressDialog.dismiss();
        MyToast.show(this, error, true);
        Log.e(TAG, method+": " +  error);
    }

    private void goToDashBoard() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SELECTED_TAB", Constants.Tabs.SERVICE_PROVIDER_SERVICES_TAB);
        // Opens MainActivity on the service provider services tab and closes this screen, so
        // pressing back does not return to the edit form.
        finish();
        startActivity(intent);
    }

    /**
     * For example, countries A and B build "A, B, ", which the trim reduces to "A, B". An empty
     * list leaves an empty string, because the trim only runs when at least two characters are
     * present.
     */
    private void setLocationsTV(List<Country> mSelectedCountries) {
        StringBuilder sb = new StringBuilder();
        for (Country country : mSelectedCountries) {
            sb.append(country.getEnglishName());
            sb.append(", ");
        }
        // drop the trailing separator
        if (sb.length() >= 2) {
            sb.setLength(sb.length() - 2);
        }
        locationET.setText(sb.toString());
    }

    @Override public void onEditServiceSuccess(Response response) {
        // Dismissed before leaving the screen, so the dialog is not left over an activity that is
        // finishing.
        ProgressDialog.dismiss();
        goToDashBoard();
    }

    @Override public void onEditServiceError(String error) {
        dismissDialogAndShowError("onEditServiceError",error);
    }

    @Override public void onEditServiceThrowable(Throwable throwable) {
        dismissDialogAndShowError("onEditServiceThrowable",throwable.getMessage());
    }

}
