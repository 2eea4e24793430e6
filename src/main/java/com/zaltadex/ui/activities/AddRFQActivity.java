/*
 * Collects a request-for-quotation form and keeps each picked value in one RfqPost as soon as it
 * arrives, then submits it through AddRfqPresenter. Pickers (bottom sheets, date dialogs, the
 * image picker, and the category and country sheets) report back through listener callbacks. A
 * request code routes each result to the matching RfqPost setter and label. Submitting first
 * validates the fields in order; if images were picked but not yet uploaded, it uploads them
 * through FilePresenter and resubmits from the upload callback. Success returns to MainActivity,
 * and any upload or add failure dismisses the progress dialog and shows the message.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.RfqPost;
import com.zaltadex.mvp.presenter.AddRfqPresenter;
import com.zaltadex.mvp.presenter.FilePresenter;
import com.zaltadex.mvp.view.AddView;
import com.zaltadex.mvp.view.FilesView;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheet;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.DatePickerFragment;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddRFQActivity extends AppCompatActivity implements CategoryBottomSheet.CategoryCLickListener, BottomSheetFragment.BottomSheetListener, DatePickerFragment.DateSelectedListener, CountryBottomSheet.CountrySelectedListener, FilesView, AddView {

    private static final String TAG = "AddRFQActivity";
    /**
     * Request codes handed to the pickers and echoed back to onBottomSheetDismissed or
     * onDateSelected. Each must stay distinct within its callback, because the switch picks the
     * field by this value alone.
     */
    private static final int ORDER_UNIT_RC = 1;
    private static final int DATE_FROM_RC = 2;
    private static final int DATE_TO_RC = 3;
    private static final int EXPIRATION_DATE_RC = 4;
    private static final int FREQUENCY_RC = 5;
    private static final int VOLUME_UNIT_RC = 6;
    private static final int CURRENCY_RC = 7;
    private static final int PAYMENT_TYPE_RC = 8;

    @BindView(R.id.addRfqSkipTV)
    TextView skipTV;
    @BindView(R.id.addRfqProgressBar)
    ImageView progressBar;
    @BindView(R.id.addRfqNextTV)
    TextView nextTV;
    @BindView(R.id.addRfqCategoryTV)
    TextView categoryTV;
    @BindView(R.id.addRfqNameEnET)
    EditText nameEnET;
    @BindView(R.id.addRfNameArET)
    EditText nameArET;
    @BindView(R.id.addRfqDetailsET)
    EditText requirementDetailsET;
    @BindView(R.id.addRfqRelatedImageTV)
    TextView relatedImagesTV;
    @BindView(R.id.addRfqQuantityET)
    EditText orderQuantityET;
    @BindView(R.id.addRfqOrderUnitTV)
    TextView orderUnitTV;
    @BindView(R.id.addRfqDurationFromTV)
    TextView durationFromTV;
    @BindView(R.id.addRfqDurationToTV)
    TextView durationToTV;
    @BindView(R.id.addRfqExpirationDateTV)
    TextView expirationDateTV;
    @BindView(R.id.addRfqPreferredLocationTV)
    TextView supplierLocationTV;
    @BindView(R.id.addRfqSourcingFrequencyTV)
    TextView sourcingFrequencyTV;
    @BindView(R.id.addRfqVolumeET)
    EditText volumeET;
    @BindView(R.id.addRfqVolumeUnitTV)
    TextView volumeUnitTV;
    @BindView(R.id.addRfqUnitPriceET)
    EditText priceET;
    @BindView(R.id.addRfqCurrencyTV)
    TextView currencyTV;
    @BindView(R.id.addRfqPaymentTypeTV)
    TextView paymentTypeTV;
    @BindView(R.id.addRfqDestinationPortET)
    EditText destinationPortET;

    /**
     * Supplies the token sent with both the image upload and the add call. It is read once in
     * initUI.
     */
    private UserProfile userProfile;
    /**
     * Gathers every picked value until submission, and the isXSelected checks in checkViews read
     * its state. It must exist before any picker callback fires.
     */
    private RfqPost rfq;
    /**
     * Set only from the launch extras. It hides the onboarding controls and decides which tab
     * MainActivity opens.
     */
    private boolean fromDashBoard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rfq);
        initUI();
    }

    private void initUI() {
        // Binding must come before setView, because setView touches bound views.
        ButterKnife.bind(this);
        setView();
        userProfile = new PreferenceHelper(this).getUserProfile();
        rfq = new RfqPost();

    }

    private void setView() {
        // Without extras, fromDashBoard stays false, so the progress image and skip link stay
        // visible and the next button keeps its layout label.
        if (getIntent().getExtras() != null) {
            fromDashBoard = getIntent().getExtras().getBoolean("FROM_DAShBOARD");
            if (fromDashBoard) {
                progressBar.setVisibility(View.GONE);
                skipTV.setVisibility(View.GONE);
                nextTV.setText(R.string.add);
            }
        }
    }

    @OnClick(R.id.addRfqCategoryRL)
    public void callGetCategories() {
        CategoryBottomSheet categoryBottomSheet = CategoryBottomSheet.newInstance(this, true);
        categoryBottomSheet.show(getSupportFragmentManager(), categoryBottomSheet.getTag());
    }

    @Override
    public void onCategorySelected(Category category) {
        rfq.setCategory(category);
        setTextAndChangeColor(categoryTV, category.getName());
    }

    private void setTextAndChangeColor(TextView textView, String text) {
        textView.setText(text);
        // Restores the filled-in color and clears any error from an earlier failed validation, so
        // a corrected field no longer shows as missing.
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        ViewsValidation.removeTextViewError(textView);
    }

    @OnClick(R.id.addRfqRelatedImageRL)
    public void showImagePicker() {
        // The picked images arrive in onActivityResult, not through a listener callback.
        ImagePicker.create(AddRFQActivity.this)
                .theme(R.style.ImagePickerTheme)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only image picker results are handled here; every other result goes straight to super.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            setRfqRelatedImages(getImagesFilesFromIntent(data));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns each picked Image into a File by its path. A null or empty result gives an empty list,
     * which setRfqRelatedImages ignores.
     */
    private ArrayList<File> getImagesFilesFromIntent(Intent data) {
        List<Image> images = ImagePicker.getImages(data);
        if (images != null && !images.isEmpty()) {
            ArrayList<File> files = new ArrayList<>();
            for (Image image : images) {
                files.add(new File(image.getPath()));
            }
            return files;
        } else {
            return new ArrayList<>();
        }
    }

    private void setRfqRelatedImages(List<File> imagesFile) {
        // An empty pick leaves any earlier selection and its label unchanged.
        if (!imagesFile.isEmpty()) {

            rfq.setRelatedImagesFiles(imagesFile);
            StringBuilder imagePaths = new StringBuilder();
            for (File file : imagesFile) {
                // The label lists every path followed by ", ", including the last path.
                imagePaths.append(file.getPath())
                        .append(", ");
            }
            setTextAndChangeColor(relatedImagesTV, imagePaths.toString());
        }
    }

    @OnClick(R.id.addRfqOrderUnitRL)
    public void showOrderUnits() {
        showUnitsBottomSheet(ORDER_UNIT_RC);
    }

    /**
     * Both unit pickers share the units array and the single-choice list, so only the request code
     * tells their results apart.
     */
    private void showUnitsBottomSheet(int requestCode) {
        showBottomSheetFragment(getBundleForBottomSheetFragment(getUnitsArrayList(), requestCode, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }


    @OnClick(R.id.addRfqDurationFromRL)
    public void showFromDatePicker() {
        showDatePickerWithRequestCode(DATE_FROM_RC);
    }

    @OnClick(R.id.addRfqDurationToRL)
    public void showToDatePicker() {
        showDatePickerWithRequestCode(DATE_TO_RC);
    }

    @OnClick(R.id.addRfqExpirationDateRL)
    public void showExpirationDatePicker() {
        showDatePickerWithRequestCode(EXPIRATION_DATE_RC);
    }

    /**
     * The request code travels in the fragment arguments, so the picker can return it to
     * onDateSelected.
     */
    private void showDatePickerWithRequestCode(int requestCode) {
        DialogFragment datePicker = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATE_PICKER_REQUEST_CODE", requestCode);
        datePicker.setArguments(bundle);
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSelected(String date, int requestCode) {
        // The value is trimmed before it is stored and shown; for example, a 19-character value
        // keeps its first 10 characters.
        date = getOnlyDate(date);
        switch (requestCode) {
            case DATE_FROM_RC:
                rfq.setDurationFrom(date);
                setTextAndChangeColor(durationFromTV, date);
                break;
            case DATE_TO_RC:
                rfq.setDurationTo(date);
                setTextAndChangeColor(durationToTV, date);
                break;
            case EXPIRATION_DATE_RC:
                rfq.setExpiredAt(date);
                setTextAndChangeColor(expirationDateTV, date);
                break;
            default:
                // An unknown code is only logged, and the picked date is discarded.
                Log.e(TAG, "onDateSelected Invalid Request Code : " + requestCode);


        }
    }

    // Drops the last 9 characters of the picked value, keeping only the date
    private String getOnlyDate(String date) {
        return date.substring(0, date.length() - 9);
    }

    @OnClick(R.id.addRfqPreferredLocationRL)
    public void callGetCountries() {
        // Lets the user pick several countries. The whole list then replaces the previous one in
        // onCountriesSelected.
        boolean multipleSelection = true;
        CountryBottomSheet countryBottomSheet = CountryBottomSheet.newInstance(this, multipleSelection);
        countryBottomSheet.show(getSupportFragmentManager(), countryBottomSheet.getTag());
    }

    @Override
    public void onCountriesSelected(List<Country> selectedCountries) {
        rfq.setCountries(selectedCountries);
        setTextAndChangeColor(supplierLocationTV, getCountriesName(selectedCountries));
    }

    private String getCountriesName(List<Country> countries) {
        // Example: names A and B build "A, B, ", and cutting the last two characters leaves "A,
        // B".
        StringBuilder countriesName = new StringBuilder();

        for (Country country : countries) {
            countriesName.append(country.getName()).append(", ");
        }
        countriesName.setLength(countriesName.length() - 2);

        return countriesName.toString();
    }

    @OnClick(R.id.addRfqSourcingFrequencyRL)
    public void showFrequency() {
        // Wrapped in an ArrayList because the bundle stores the list with putStringArrayList. The
        // frequency choices come from the capacity array.
        showBottomSheetFragment(getBundleForBottomSheetFragment(new ArrayList<>(getFrequencyArrayList()), FREQUENCY_RC, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }

    public List<String> getFrequencyArrayList() {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view over the
        // resource array.
        List<String> frequencies = Arrays.asList(getResources().getStringArray(R.array.capacity));
        return new ArrayList<>(frequencies);
    }

    @OnClick(R.id.addRfqVolumeUnitRL)
    public void showVolumeUnits() {
        showUnitsBottomSheet(VOLUME_UNIT_RC);
    }


    @OnClick(R.id.addRfqCurrencyRL)
    public void showCurrency() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(new ArrayList<>(getCurrencyList()), CURRENCY_RC, BottomSheetFragment.RADIO_BUTTONS_LIST));

    }

    public List<String> getCurrencyList() {
        List<String> currencies = Arrays.asList(getResources().getStringArray(R.array.currency));
        return new ArrayList<>(currencies);
    }

    @OnClick(R.id.addRfqPaymentTypeRL)
    public void showPaymentTypes() {
        // Check boxes allow several payment types, unlike the single-choice lists the other sheets
        // use.
        showBottomSheetFragment(getBundleForBottomSheetFragment(new ArrayList<>(getPaymentTypesArrayList()), PAYMENT_TYPE_RC, BottomSheetFragment.CHECK_BOXES_LIST));
    }

    public List<String> getPaymentTypesArrayList() {
        List<String> paymentTypes = Arrays.asList(getResources().getStringArray(R.array.payment_type));
        return new ArrayList<>(paymentTypes);
    }

    @Override
    public void onBottomSheetDismissed(String value, int requestCode) {
        // Sends a sheet's chosen string to the field for its request code. The label shows exactly
        // the text that was stored.
        switch (requestCode) {
            case ORDER_UNIT_RC:
                rfq.setQuantityUnit(value);
                setTextAndChangeColor(orderUnitTV, value);
                break;
            case FREQUENCY_RC:
                rfq.setFrequency(value);
                setTextAndChangeColor(sourcingFrequencyTV, value);
                break;
            case VOLUME_UNIT_RC:
                rfq.setPurchaseUnit(value);
                setTextAndChangeColor(volumeUnitTV, value);
                break;
            case CURRENCY_RC:
                rfq.setCurrency(value);
                setTextAndChangeColor(currencyTV, value);
                break;
            case PAYMENT_TYPE_RC:
                // The sheet joins the checked types with ", ", so that separator splits them.
                rfq.setPaymentTerms(value.split(", "));
                setTextAndChangeColor(paymentTypeTV, value);
                break;
            default:
                Log.e(TAG, "onBottomSheetDismissed Invalid requestCode" + requestCode);
                break;
        }
    }

    @OnClick(R.id.addRfqNextTV)
    public void addNewRfq() {

        // Validation stops at the first empty field, so only that field is marked. The toast
        // appears on any failure.
        if (checkViews()) {
            // On the first pass with unuploaded images, this starts the upload and returns.
            // onUploadSuccess then calls this method again, and this time the check passes and the
            // form is sent.
            if (checkUploadedFiles()) {
                // Text fields are read only here, at send time, so edits made while the upload ran
                // are included.
                rfq.setApiToken(userProfile.getToken());
                rfq.setNameEn(getTrimmedText(nameEnET));
                rfq.setNameAr(getTrimmedText(nameArET));
                rfq.setDetailsEn(getTrimmedText(requirementDetailsET));
                rfq.setOrderQuantity(getTrimmedText(orderQuantityET));
                rfq.setAnnualPurchase(getTrimmedText(volumeET));
                rfq.setUnitPrice(getTrimmedText(priceET));
                rfq.setPort(getTrimmedText(destinationPortET));
                // Supplier location takes the ids of the countries stored earlier by
                // onCountriesSelected.
                rfq.setSupplierLocation(rfq.getCountriesIds());
                callApiToAddRfq();
            }
        } else {
            Toast.makeText(this, getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT).show();
        }
    }

    private void callApiToAddRfq() {
        // A new presenter is made for each submission. onAddSuccess or one of the add error
        // callbacks reports the outcome.
        new AddRfqPresenter(this).addRfq(rfq);
    }

    private String getTrimmedText(EditText editText) {

        // Blank input becomes null; otherwise the trimmed text is kept. For example, "  12 " gives
        // "12" and "   " gives null.
        return editText.getText().toString().trim().isEmpty() ? null : editText.getText().toString()
                .trim();
    }

    private boolean checkViews() {

        // Order matters because && short-circuits, so fields are checked top to bottom and later
        // ones stay unmarked until earlier ones pass. Picker-backed text views are judged by the
        // rfq flags set in the callbacks, not by the text they display.
        return ViewsValidation.validateTextView(categoryTV, rfq.isCategorySelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.checkNotEmptyField(nameEnET)
                && ViewsValidation.checkNotEmptyField(nameArET)
                && ViewsValidation.checkNotEmptyField(requirementDetailsET)
                && ViewsValidation.checkNotEmptyField(orderQuantityET)
                && ViewsValidation.validateTextView(orderUnitTV, rfq.isQuantityUnitSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(durationFromTV, rfq.isDurationFromSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(durationToTV, rfq.isDurationToSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(expirationDateTV, rfq.isExpirationDateSet(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(supplierLocationTV, rfq.isSupplierLocationSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(sourcingFrequencyTV, rfq.isFrequencySelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.checkNotEmptyField(volumeET)
                && ViewsValidation.validateTextView(volumeUnitTV, rfq.isAnnualPurchaseSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.checkNotEmptyField(priceET)
                && ViewsValidation.validateTextView(currencyTV, rfq.isCurrencySelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.validateTextView(paymentTypeTV, rfq.isPaymentTermsSelected(), getString(R.string.please_fill_missing_field))
                && ViewsValidation.checkNotEmptyField(destinationPortET);
    }


    // Uploads the picked images first; the RFQ is sent once the upload succeeds
    private boolean checkUploadedFiles() {
        // If links are already set, an earlier upload succeeded, so a retry after a failed add
        // skips the upload. A failed upload leaves the links null, so the next tap uploads again.
        if (rfq.getRelatedImagesFiles() != null && rfq.getImages() == null) {
            callApiToUpload(new ArrayList<>(rfq.getRelatedImagesFiles()));
            return false;
        }

        return true;


    }

    private void callApiToUpload(ArrayList<File> files) {
        // The dialog is shown only on the upload path. It is dismissed on add success or in the
        // shared error handler.
        ProgressDialog.show(this, false);
        FilePresenter presenter = new FilePresenter(this);
        // The request code passed here is null, and onUploadSuccess ignores the code it receives.
        presenter.uploadFile(userProfile.getToken(), files, null);

    }

    @Override
    public void onUploadSuccess(String[] imageLinks, Integer requestCode) {
        // Setting the links before calling addNewRfq is what lets checkUploadedFiles return true
        // on the second pass.
        rfq.setImages(imageLinks);
        addNewRfq();

    }

    @Override
    public void onAddSuccess() {
        ProgressDialog.dismiss();
        goToDashBoard();
    }

    @OnClick(R.id.addRfqSkipTV)
    public void goToDashBoard() {
        // Also bound to the skip link, which leaves without saving.
        Intent intent = new Intent(this, MainActivity.class);
        if (fromDashBoard) {
            // Callers from the dashboard go back to the importer RFQ tab; other callers get
            // MainActivity's default tab.
            intent.putExtra("SELECTED_TAB", Constants.Tabs.IMPORTER_RFQ_TAB);
        }
        // CLEAR_TOP removes activities above an existing MainActivity in the task, and finish
        // closes this form, so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(intent);

    }

    private ArrayList<String> getUnitsArrayList() {
        List<String> units = Arrays.asList(getResources().getStringArray(R.array.units));
        return new ArrayList<>(units);
    }


    /**
     * The sheet receives its items, the request code to send back to onBottomSheetDismissed, and
     * the list style.
     */
    private Bundle getBundleForBottomSheetFragment(ArrayList<String> listItems, int requestCode, int bsType) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("BS_LIST_ITEMS", listItems);
        bundle.putInt("REQUEST_CODE", requestCode);
        bundle.putInt("BS_TYPE", bsType);
        return bundle;
    }

    private void showBottomSheetFragment(Bundle bundle) {

        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

    }

    @Override
    public void onAddError(String errorMessage) {
        // Both add failure callbacks use the shared handler, so a string error and a thrown error
        // behave the same for the user.
        dismissDialogAndShowError("onAddError", errorMessage);
    }

    @Override
    public void onAddThrowable(Throwable throwable) {
        dismissDialogAndShowError("onAddThrowable", throwable.getMessage());
    }


    @Override
    public void onUploadError(String errorMessage) {
        // The two upload failure overloads differ only in their log tag and where the message
        // comes from.
        dismissDialogAndShowError("onUploadErrorString", errorMessage);
    }

    @Override
    public void onUploadError(Throwable throwable) {
        dismissDialogAndShowError("onUploadErrorThrowable", throwable.getMessage());
    }

    /**
     * Shared by every add and upload failure path. The tag only names the callback in the log,
     * while the user sees just the message.
     */
    private void dismissDialogAndShowError(String tag, String errorMessage) {
        ProgressDialog.dismiss();
        MyToast.show(this, errorMessage, true);
        Log.e(TAG, tag + ": " + errorMessage);
    }

}
