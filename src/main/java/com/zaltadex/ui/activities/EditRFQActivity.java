/*
 * Lets the user edit an existing request for quotation (RFQ) in the add-RFQ layout, with the skip
 * button hidden and the next button relabelled as save. The form is filled from an Rfq decoded
 * from JSON in the launching intent. An RfqPost built from that Rfq is the working copy: picker
 * callbacks write into it as soon as a value is chosen, while the EditText values are copied in
 * only when saving. Saving validates the form, uploads any images not yet uploaded, then sends the
 * edit for the stored id. Success returns to the main screen on the importer RFQ tab.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Image;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.RfqPost;
import com.zaltadex.mvp.presenter.AddRfqPresenter;
import com.zaltadex.mvp.presenter.FilePresenter;
import com.zaltadex.mvp.view.AddView;
import com.zaltadex.mvp.view.FilesView;
import com.zaltadex.ui.adapters.AdditionalImagesAdapter;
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

import static com.zaltadex.utilities.Validation.ViewsValidation.checkNotEmptyField;
import static com.zaltadex.utilities.Validation.ViewsValidation.validateTextView;

/**
 * Implements the listener interfaces of every picker it opens and of both presenters, so each
 * result returns here and is written into rfqPost.
 */
public class EditRFQActivity extends AppCompatActivity
        implements CountryBottomSheet.CountrySelectedListener,
                   DatePickerFragment.DateSelectedListener,
                   BottomSheetFragment.BottomSheetListener, CategoryBottomSheet.CategoryCLickListener,
                   AddView, FilesView {

    private static final String TAG = "EditRFQActivity";
    /**
     * Request codes travel with each date picker or bottom sheet and come back in onDateSelected
     * or onBottomSheetDismissed, where a switch picks the field to fill. They must stay distinct,
     * and any new code needs a case in the matching switch or its result is only logged.
     */
    private static final int ORDER_UNIT_RC = 1;
    private static final int DATE_FROM_RC = 2;
    private static final int DATE_TO_RC = 3;
    private static final int EXPIRATION_DATE_RC = 4;
    private static final int FREQUENCY_RC = 5;
    private static final int VOLUME_UNIT_RC = 6;
    private static final int CURRENCY_RC = 7;
    private static final int PAYMENT_TYPE_RC = 8;
    /**
     * Id of the RFQ being edited, taken from the decoded Rfq in setUI and passed to editRfq on
     * save.
     */
    private int rfqId;

    /**
     * Shared state for the whole screen; setUI creates it, and no other method may run before
     * that.
     */
    private RfqPost rfqPost;
    private UserProfile userProfile;

    @BindView(R.id.addRfqProgressBar) ImageView progressBar;
    @BindView(R.id.addRfqNameEnET) EditText nameEnET;
    @BindView(R.id.addRfNameArET) EditText nameArET;
    @BindView(R.id.addRfqCategoryTV) TextView categoryTV;
    @BindView(R.id.addRfqDetailsET) EditText requirementDetailsET;
    @BindView(R.id.addRfqQuantityET) EditText orderQuantityET;
    @BindView(R.id.addRfqOrderUnitTV) TextView orderUnitTV;
    @BindView(R.id.addRfqDurationFromTV) TextView durationFromTV;
    @BindView(R.id.addRfqDurationToTV) TextView durationToTV;
    @BindView(R.id.addRfqExpirationDateTV) TextView expirationDateTV;
    @BindView(R.id.addRfqPreferredLocationTV) TextView supplierLocationTV;
    @BindView(R.id.addRfqSourcingFrequencyTV) TextView sourcingFrequencyTV;
    @BindView(R.id.addRfqVolumeET) EditText volumeET;
    @BindView(R.id.addRfqVolumeUnitTV) TextView volumeUnitTV;
    @BindView(R.id.addRfqCurrencyTV) TextView currencyTV;
    @BindView(R.id.addRfqPaymentTypeTV) TextView paymentTypeTV;
    @BindView(R.id.addRfqUnitPriceET) EditText priceET;
    @BindView(R.id.addRfqDestinationPortET) EditText destinationPortET;
    @BindView(R.id.addRfqNextTV) TextView nextTV;
    @BindView(R.id.addRfqSkipTV) TextView skipTV;
    @BindView(R.id.addRfqRelatedImagesRV) RecyclerView relatedImagesRV;
    @BindView(R.id.addRfqRelatedImageTV) TextView relatedImagesTV;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rfq);
        initUI();
    }

    /**
     * Binding must come first because every later step touches the bound views. setUI runs last
     * since it fills those views.
     */
    private void initUI() {
        ButterKnife.bind(this);
        progressBar.setVisibility(View.GONE);
        skipTV.setVisibility(View.GONE);
        nextTV.setText(R.string.save);
        userProfile = new PreferenceHelper(this).getUserProfile();
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setUI();
    }

    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setUI() {
        // The launching intent must carry this extra; without it fromJson returns null and getId
        // on the next line throws.
        Rfq rfq = new Gson().fromJson(getIntent().getStringExtra("REJECTED_RFQ"), Rfq.class);
        rfqId = rfq.getId();
        rfqPost = RfqPost.getRfqPostFromRfq(rfq);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(rfqPost.getNameEn());
        // Picker-backed text views go through setTextAndChangeColor so they look filled and drop
        // any error mark. EditTexts only need setText.
        setTextAndChangeColor(categoryTV, rfqPost.getCategory().getNameEn());
        nameEnET.setText(rfqPost.getNameEn());
        nameArET.setText(rfqPost.getNameAr());
        requirementDetailsET.setText(rfqPost.getDetailsEn());
        // Passes rfqPost's own list, which is the list the adapter in showRelatedImagesRV reads
        // anyway.
        showRelatedImagesRV(rfqPost.getRelatedImages());
        orderQuantityET.setText(rfqPost.getOrderQuantity());
        setTextAndChangeColor(orderUnitTV, rfqPost.getQuantityUnit());
        setTextAndChangeColor(durationFromTV, rfqPost.getDurationFrom());
        setTextAndChangeColor(durationToTV, rfqPost.getDurationTo());
        setTextAndChangeColor(expirationDateTV, rfqPost.getExpiredAt());
        setTextAndChangeColor(supplierLocationTV, getCountriesName(rfqPost.getCountries()));
        setTextAndChangeColor(sourcingFrequencyTV, rfqPost.getFrequency());
        volumeET.setText(rfqPost.getAnnualPurchase());
        setTextAndChangeColor(volumeUnitTV, rfqPost.getPurchaseUnit());
        priceET.setText(rfqPost.getUnitPrice());
        setTextAndChangeColor(currencyTV, rfqPost.getCurrency());
        setTextAndChangeColor(paymentTypeTV, getPaymentTypesString(rfqPost.getPaymentTerms()));
        destinationPortET.setText(rfqPost.getPort());
    }

    /**
     * Appends each term and ", ", then cuts the trailing two characters. Example: {"A", "B"}
     * builds "A, B, " (length 6), and setLength(4) leaves "A, B". The array must hold at least one
     * entry, since an empty one gives setLength(-2), which throws.
     */
    private String getPaymentTypesString(String[] paymentTerms) {
        StringBuilder paymentTermsSb = new StringBuilder();
        for (String paymentType : paymentTerms) paymentTermsSb.append(paymentType).append(", ");
        paymentTermsSb.setLength(paymentTermsSb.length() - 2);
        return paymentTermsSb.toString();
    }

    /**
     * Same join as getPaymentTypesString, using each country's English name; the list must be
     * non-empty for the same reason.
     */
    private String getCountriesName(List<Country> countries) {
        StringBuilder countriesSb = new StringBuilder();
        for (Country country : countries) countriesSb.append(country.getEnglishName()).append(", ");
        countriesSb.setLength(countriesSb.length() - 2);
        return countriesSb.toString();
    }

    @OnClick(R.id.addRfqCategoryRL) public void showProductsCategories() {
        CategoryBottomSheet bottomSheet = CategoryBottomSheet.newInstance(this, true);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Updates the model and the label together, so checkViews sees the category as selected.
     */
    @Override public void onCategorySelected(Category category) {
        rfqPost.setCategory(category);
        setTextAndChangeColor(categoryTV, category.getNameEn());
    }

    /**
     * The picker result arrives later in onActivityResult.
     */
    @OnClick(R.id.addRfqRelatedImageRL) public void showImagePicker() {
        ImagePicker.create(this).theme(R.style.ImagePickerTheme).start();
    }

    /**
     * The new selection replaces the related images instead of adding to them. super is called for
     * every result, handled or not.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            ArrayList<Image> images = getImagesFromIntent(data);
            rfqPost.setRelatedImages(images);
            showRelatedImagesRV(images);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps each picked path in an app Image holding a File. A null or empty pick gives an empty
     * list.
     */
    private ArrayList<Image> getImagesFromIntent(Intent data) {
        List<com.esafirm.imagepicker.model.Image> imagesPicker = ImagePicker.getImages(data);
        if (imagesPicker == null || imagesPicker.isEmpty()) return new ArrayList<>();
        ArrayList<Image> addRfqImages = new ArrayList<>();
        for (com.esafirm.imagepicker.model.Image image : imagesPicker) {
            addRfqImages.add(new Image(new File(image.getPath())));
        }
        return addRfqImages;
    }

    /**
     * Returns without touching the list when there is nothing to show. The adapter reads
     * rfqPost.getRelatedImages(), not the argument, so callers must store the images on rfqPost
     * first; both callers do.
     */
    private void showRelatedImagesRV(List<Image> images) {
        if (images == null || images.isEmpty()) return;
        relatedImagesRV.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relatedImagesRV.setLayoutManager(layoutManager);
        AdditionalImagesAdapter adapter = new AdditionalImagesAdapter(rfqPost.getRelatedImages(), this);
        relatedImagesRV.setAdapter(adapter);
    }

    @OnClick(R.id.addRfqOrderUnitRL)
    public void showOrderUnits() {
        showUnitsBottomSheet(ORDER_UNIT_RC);
    }

    /**
     * Order unit and volume unit share one unit list, and only the request code decides which
     * field the answer fills.
     */
    private void showUnitsBottomSheet(int requestCode) {
        ArrayList<String> units = getUnitsArrayList();
        Bundle bundle = getBundleForBottomSheetFragment(units, requestCode, BottomSheetFragment.RADIO_BUTTONS_LIST);
        showBottomSheetFragment(bundle);
    }

    /**
     * Copies into an ArrayList because putStringArrayList needs one; Arrays.asList gives a
     * fixed-size list of another type.
     */
    private ArrayList<String> getUnitsArrayList() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.units)));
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
     * A new fragment is created on each tap, and the request code is put in its arguments.
     */
    private void showDatePickerWithRequestCode(int requestCode) {
        DialogFragment newFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATE_PICKER_REQUEST_CODE", requestCode);
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Strips the trailing part before storing, so the model and the label hold the same shortened
     * text. An unknown code is logged and leaves rfqPost unchanged.
     */
    @Override public void onDateSelected(String selectedDate, int requestCode) {
        selectedDate = getOnlyDate(selectedDate);
        switch (requestCode) {
            case DATE_FROM_RC:
                rfqPost.setDurationFrom(selectedDate);
                setTextAndChangeColor(durationFromTV, selectedDate);
                break;
            case DATE_TO_RC:
                rfqPost.setDurationTo(selectedDate);
                setTextAndChangeColor(durationToTV, selectedDate);
                break;
            case EXPIRATION_DATE_RC:
                rfqPost.setExpiredAt(selectedDate);
                setTextAndChangeColor(expirationDateTV, selectedDate);
                break;
            default:
                Log.e(TAG, "onDateSelected Invalid Request Code : " + requestCode);
                break;
        }
    }

    /**
     * Keeps everything but the last nine characters. Example: a 19-character string gives
     * substring(0, 10). Input shorter than nine characters gives a negative end index and throws.
     */
    private String getOnlyDate(String selectedDate) {
        int truncateFrom =  selectedDate.length() - 9;
        return selectedDate.substring(0, truncateFrom);
    }

    @OnClick(R.id.addRfqPreferredLocationTV)
    public void showSupplierLocation() {
        CountryBottomSheet bottomSheet = CountryBottomSheet.newInstance(this, true);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * The list replaces the previous countries. The label uses getCountriesName, so an empty list
     * throws there.
     */
    @Override public void onCountriesSelected(List<Country> countries) {
        rfqPost.setCountries(countries);
        setTextAndChangeColor(supplierLocationTV, getCountriesName(countries));
    }

    /**
     * Options come from R.array.capacity and are shown as radio buttons, so one value comes back.
     */
    @OnClick(R.id.addRfqSourcingFrequencyRL)
    public void showFrequency() {
        ArrayList<String> frequency = new ArrayList<>(getFrequencyArrayList());
        Bundle bundle = getBundleForBottomSheetFragment(frequency, FREQUENCY_RC, BottomSheetFragment.RADIO_BUTTONS_LIST);
        showBottomSheetFragment(bundle);
    }

    public List<String> getFrequencyArrayList() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.capacity)));
    }

    @OnClick(R.id.addRfqVolumeUnitRL)
    public void showVolumeUnits() {
        showUnitsBottomSheet(VOLUME_UNIT_RC);
    }

    @OnClick(R.id.addRfqCurrencyRL)
    public void showCurrency() {
        ArrayList<String> currency = new ArrayList<>(getCurrencyList());
        Bundle bundle = getBundleForBottomSheetFragment(currency, CURRENCY_RC, BottomSheetFragment.RADIO_BUTTONS_LIST);
        showBottomSheetFragment(bundle);
    }

    public List<String> getCurrencyList() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.currency)));
    }

    /**
     * Shown as check boxes, so several terms can come back as one joined string.
     */
    @OnClick(R.id.addRfqPaymentTypeRL)
    public void showPaymentTypes() {
        ArrayList<String> paymentTypes = new ArrayList<>(getPaymentTypesArrayList());
        Bundle bundle = getBundleForBottomSheetFragment(paymentTypes, PAYMENT_TYPE_RC, BottomSheetFragment.CHECK_BOXES_LIST);
        showBottomSheetFragment(bundle);
    }

    public List<String> getPaymentTypesArrayList() {
        return new ArrayList<>(
                Arrays.asList(getResources().getStringArray(R.array.payment_type)));
    }

    /**
     * Each case stores the value on rfqPost and shows the same text. An unknown code is only
     * logged.
     */
    @Override public void onBottomSheetDismissed(String value, int requestCode) {
        switch (requestCode) {
            case ORDER_UNIT_RC:
                rfqPost.setQuantityUnit(value);
                setTextAndChangeColor(orderUnitTV, value);
                break;
            case FREQUENCY_RC:
                rfqPost.setFrequency(value);
                setTextAndChangeColor(sourcingFrequencyTV, value);
                break;
            case VOLUME_UNIT_RC:
                rfqPost.setPurchaseUnit(value);
                setTextAndChangeColor(volumeUnitTV, value);
                break;
            case CURRENCY_RC:
                rfqPost.setCurrency(value);
                setTextAndChangeColor(currencyTV, value);
                break;
            case PAYMENT_TYPE_RC:
                // The sheet joins the checked types with ", ", so that separator splits them. The
                // text view still shows the unsplit string.
                String[] paymentTermsArray = value.split(", ");
                rfqPost.setPaymentTerms(paymentTermsArray);
                setTextAndChangeColor(paymentTypeTV, value);
                break;
            default:
                Log.e(TAG, "onBottomSheetDismissed Invalid requestCode" + requestCode);
                break;
        }
    }

    @OnClick(R.id.addRfqNextTV) public void updateRfq() {
        // The field checks run first, and && stops at the first failure. Images are only uploaded
        // once every field is valid. When an upload starts, this call returns, and onUploadSuccess
        // calls updateRfq again to finish the submit.
        if (!checkViews()) {
            Toast.makeText(this, getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (!checkUploadedFiles()) return;

        // Runs only once the field checks pass and no images are waiting to upload. getTrimmedText
        // turns blank fields into null.
        rfqPost.setApiToken(userProfile.getToken());
        rfqPost.setNameEn(getTrimmedText(nameEnET));
        rfqPost.setNameAr(getTrimmedText(nameArET));
        rfqPost.setDetailsEn(getTrimmedText(requirementDetailsET));
        rfqPost.setOrderQuantity(getTrimmedText(orderQuantityET));
        rfqPost.setAnnualPurchase(getTrimmedText(volumeET));
        rfqPost.setUnitPrice(getTrimmedText(priceET));
        rfqPost.setPort(getTrimmedText(destinationPortET));
        // Called just before the request, after onUploadSuccess has stored any new image URLs.
        rfqPost.removeAllUrlPrefix();
        callApiToEditRfq();
    }

    /**
     * Example: "  12 " becomes "12"; whitespace-only text becomes null.
     */
    private String getTrimmedText(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) return null;
        return editText.getText().toString().trim();
    }

    /**
     * A new presenter is created for each save, with this activity as its AddView, so the result
     * comes back to onAddSuccess, onAddError or onAddThrowable.
     */
    private void callApiToEditRfq() {
        AddRfqPresenter addRfqPresenter = new AddRfqPresenter(this);
        addRfqPresenter.editRfq(rfqId, rfqPost);
    }

    /**
     * Picker-backed text views are judged by rfqPost's selection flags, not their text. EditTexts
     * are judged by their content. The order follows the form from top to bottom.
     */
    private boolean checkViews() {
        return validateTextView(categoryTV, rfqPost.isCategorySelected(), getString(R.string.please_fill_missing_field))
                && checkNotEmptyField(nameEnET)
                && checkNotEmptyField(nameArET)
                && checkNotEmptyField(requirementDetailsET)
                && checkNotEmptyField(orderQuantityET)
                && validateTextView(orderUnitTV, rfqPost.isQuantityUnitSelected(), getString(R.string.please_fill_missing_field))
                && validateTextView(durationFromTV, rfqPost.isDurationFromSelected(), getString(R.string.please_fill_missing_field))
                && validateTextView(durationToTV, rfqPost.isDurationToSelected(), getString(R.string.please_fill_missing_field))
                && validateTextView(expirationDateTV, rfqPost.isExpirationDateSet(), getString(R.string.please_fill_missing_field))
                && validateTextView(supplierLocationTV, rfqPost.isSupplierLocationSelected(), getString(R.string.please_fill_missing_field))
                && validateTextView(sourcingFrequencyTV, rfqPost.isFrequencySelected(), getString(R.string.please_fill_missing_field))
                && checkNotEmptyField(volumeET)
                && validateTextView(volumeUnitTV, rfqPost.isAnnualPurchaseSelected(), getString(R.string.please_fill_missing_field))
                && checkNotEmptyField(priceET)
                && validateTextView(currencyTV, rfqPost.isCurrencySelected(), getString(R.string.please_fill_missing_field))
                && validateTextView(paymentTypeTV, rfqPost.isPaymentTermsSelected(), getString(R.string.please_fill_missing_field))
                && checkNotEmptyField(destinationPortET);
    }

    /**
     * True when nothing is waiting to upload. Otherwise it starts an upload of a copy of the
     * pending files and returns false, so updateRfq stops for now.
     */
    private boolean checkUploadedFiles() {
        if (rfqPost.getNotUploadedImages().isEmpty()) return true;
        upload(new ArrayList<>(rfqPost.getNotUploadedImages()));
        return false;
    }

    private void upload(ArrayList<File> images) {
        callApiToUpload(images);
    }

    /**
     * The progress dialog opened here stays up through onUploadSuccess and the edit call that
     * follows. Only onAddSuccess or an error handler closes it.
     */
    private void callApiToUpload(ArrayList<File> images) {
        ProgressDialog.show(this, false);
        FilePresenter presenter = new FilePresenter(this);
        presenter.uploadFile(userProfile.getToken(), images, null);
    }

    /**
     * Stores the returned URLs on rfqPost before running the save again, so the second pass can go
     * on past the upload check.
     */
    @Override public void onUploadSuccess(String[] urls, Integer ignore) {
        rfqPost.setRelatedImagesUrl(urls);
        updateRfq();
    }

    /**
     * Closes the dialog opened for the upload before leaving the screen.
     */
    @Override public void onAddSuccess() {
        ProgressDialog.dismiss();
        goToDashBoard();
    }

    /**
     * The skip view is hidden in initUI, so on this screen the method runs only from onAddSuccess.
     * The extra selects the importer RFQ tab.
     */
    @OnClick(R.id.addRfqSkipTV) public void goToDashBoard() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SELECTED_TAB", Constants.Tabs.IMPORTER_RFQ_TAB);
        finish();
        startActivity(intent);
    }

    /**
     * Every list here comes through this method. The keys must match what BottomSheetFragment
     * reads.
     */
    private Bundle getBundleForBottomSheetFragment(ArrayList<String> listItems, int requestCode,
                                                   int bsType) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("BS_LIST_ITEMS", listItems);
        bundle.putInt("REQUEST_CODE", requestCode);
        bundle.putInt("BS_TYPE", bsType);
        return bundle;
    }

    /**
     * getTag() is null for a fragment not yet added, so each sheet is shown without a tag.
     */
    private void showBottomSheetFragment(Bundle bundle) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * All four failure callbacks go through dismissDialogAndShowError and differ only in the label
     * they log.
     */
    @Override public void onAddError(String errorMsg) {
        dismissDialogAndShowError("onAddError", errorMsg);
    }

    @Override public void onAddThrowable(Throwable throwable) {
        dismissDialogAndShowError("onAddThrowable", throwable.getMessage());
    }

    @Override public void onUploadError(String errorMsg) {
        dismissDialogAndShowError("onUploadErrorString", errorMsg);
    }

    @Override public void onUploadError(Throwable throwable) {
        dismissDialogAndShowError("onUploadErrorThrowable", throwable.getMessage());
    }

    /**
     * Closes the dialog, shows the message in a toast and logs it under TAG, prefixed with the
     * name of the failing callback.
     */
    private void dismissDialogAndShowError(String tag, String errorMsg) {
        ProgressDialog.dismiss();
        MyToast.show(this, errorMsg, true);
        Log.e(TAG, tag + ": " + errorMsg);
    }

    /**
     * Dark gray marks a field as filled. Removing the error lets a field that checkViews flagged
     * clear once a value is chosen.
     */
    private void setTextAndChangeColor(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        ViewsValidation.removeTextViewError(textView);
    }
}
