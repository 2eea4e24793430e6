/*
 * Collects the details of a product and sends them to the server, either as a new product or as an
 * edit of a rejected product passed in as JSON in the launch extras. Text fields are read only on
 * submit, while choices made in bottom sheets, dialogs and image pickers are written into the
 * shared product object as soon as they are made, with their labels updated. Submitting checks the
 * required fields first. It then uploads any local files one group per round trip, with each
 * successful upload calling the submit method again. Once every file has a URL, it calls add or
 * edit and then moves to the next screen according to the launch flow.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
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
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Image;
import com.zaltadex.mvp.model.Product;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.mvp.presenter.AddProductPresenter;
import com.zaltadex.mvp.presenter.FilePresenter;
import com.zaltadex.mvp.presenter.PortsOfDispatchPresenter;
import com.zaltadex.mvp.view.AddView;
import com.zaltadex.mvp.view.FilesView;
import com.zaltadex.mvp.view.PortsOfDispatchView;
import com.zaltadex.ui.adapters.AdditionalImagesAdapter;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheet;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.LanguageHelper;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddNewProductActivity extends AppCompatActivity implements FilesView,
        CategoryBottomSheet.CategoryCLickListener, BottomSheetFragment.BottomSheetListener,
        CountryBottomSheet.CountrySelectedListener, PortsOfDispatchView, AddView {


    private static final String TAG = AddNewProductActivity.class.getSimpleName();

    /**
     * Request codes 5 to 12 tag the bottom-sheet pickers: each goes into the sheet's arguments and
     * comes back in onBottomSheetDismissed, whose switch uses it to pick which product field and
     * label get the chosen value.
     */
    private static final int CAPACITY_UNIT_RC = 5;
    private static final int CAPACITY_PER_RC = 6;
    private static final int MINIMUM_ORDER_UNIT_RC = 7;
    private static final int FOB_UNIT_RC = 8;
    private static final int FOB_PER_RC = 9;
    private static final int PORT_OF_DISPATCH_RC = 10;
    private static final int DELIVERY_TIME_UNIT_RC = 11;
    private static final int PAYMENT_TYPE_RC = 12;
    /**
     * Codes 1 to 3 do double duty: 1 and 2 come back from the image picker in onActivityResult,
     * and 1 to 3 are passed to the upload call and return as the id in onUploadSuccess. They do
     * not overlap the bottom-sheet codes 5 to 12, so each switch can route on the number alone.
     */
    private static final int PRODUCT_IMAGE_RC = 1;
    private static final int ADDITIONAL_IMAGES_RC = 2;
    private static final int BROCHURE_RC = 3;
    /**
     * Both flags are set only in setView from the launch extras; when both stay false this is the
     * first-time flow, where the skip button stays visible and a successful add leads to the theme
     * screen.
     */
    private boolean fromDashBoard, rejectedProduct;
    private UserProfile userProfile;
    /**
     * Holds every value chosen so far plus the uploaded file URLs; it is created empty in initUI
     * and replaced wholesale when a rejected product is loaded.
     */
    private Product product;

    @BindView(R.id.productImageCornerIV) ImageView productImageCornerIV;
    @BindView(R.id.addProductImageIV) ImageView productImageIV;
    @BindView(R.id.addProductImageCloseIV) ImageView productImageCloseIV;
    @BindView(R.id.addproductProgressBar) ImageView progressBar;
    @BindView(R.id.addProductSkipTV) TextView skipTV;
    @BindView(R.id.addProductNextTV) TextView nextTV;
    @BindView(R.id.addProductDeliveryTimeTV) TextView deliveryTimeTV;


    @BindView(R.id.addProductNameEnET) EditText nameEnET;
    @BindView(R.id.addProductNameArET) EditText nameArET;
    @BindView(R.id.addProductDescriptionEnET) EditText descriptionEnET;
    @BindView(R.id.addProductDescriptionArET) EditText descriptionArET;
    @BindView(R.id.addProductDetailsEnET) EditText detailsEnET;
    @BindView(R.id.addProductDetailsArET) EditText detailsArET;
    @BindView(R.id.addProductVideoET) EditText productVideoET;
    @BindView(R.id.addProductCapacityET) EditText capacityET;
    @BindView(R.id.addProductQuantityET) EditText minOrderQuantityET;
    @BindView(R.id.addProductFObMinET) EditText fobMinET;
    @BindView(R.id.addProductFOBMaxET) EditText fobMaxET;
    @BindView(R.id.addProductDeliveryTimeET) EditText deliveryTimeET;
    @BindView(R.id.addProductPackagingArET) EditText packagingDetailsArET;
    @BindView(R.id.addProductPackagingEnET) EditText packagingDetailsEnET;

    @BindView(R.id.addProductImageTV) TextView productImageTV;
    @BindView(R.id.addProductAdditionalImagesTV) TextView additionalImageTV;
    @BindView(R.id.addProductAdditionalImagesRV) RecyclerView additionalImagesRV;
    @BindView(R.id.addProductBrochureTV) TextView brochureTV;
    @BindView(R.id.addProductCategoryTV) TextView categoryTV;
    @BindView(R.id.addProductManufacturedTV) TextView manufacturedInTV;
    @BindView(R.id.addProductCapacityUnitTV) TextView capacityUnitTV;
    @BindView(R.id.addProductCapacityPerTV) TextView capacityPerTV;
    @BindView(R.id.addProductMinOrderTV) TextView minOrderUnitTV;
    @BindView(R.id.addProductFOBUnitTV) TextView fobUnitTV;
    @BindView(R.id.addProductFOBPerTV) TextView fobPerTV;
    @BindView(R.id.addProductPaymentTypeTV) TextView paymentTypeTV;
    @BindView(R.id.addProductPortOfDispatchTV) TextView portOfDispatchTV;
    @BindView(R.id.addProductDeliveryTimeUnitTV) TextView deliveryTimeUnitTV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_product);
        // All setup happens after setContentView, because the view binding in initUI needs the
        // inflated layout.
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        // The empty product has to exist before setView, since the rejected flow overwrites it and
        // every other path writes into it.
        product = new Product();
        setView();
        // The profile is loaded after setView; nothing in setView reads it, and its token is only
        // needed for the ports, upload and submit calls.
        userProfile = new PreferenceHelper(this).getUserProfile();
    }

    private void setView() {
        Bundle bundle = getIntent().getExtras();
        // The two keys are checked independently, so both flows can apply; in that case the
        // rejected flow runs last and its "save" label wins.
        if (bundle != null) {
            if (bundle.containsKey("FROM_DAShBOARD"))
                handleFromDashboard();
            if (bundle.containsKey("REJECTED_PRODUCT"))
                handleRejectedProduct(bundle);
        }
    }


    private void handleFromDashboard() {
        fromDashBoard = true;
        progressBar.setVisibility(View.GONE);
        skipTV.setVisibility(View.GONE);
        deliveryTimeTV.setVisibility(View.VISIBLE);
        nextTV.setText(R.string.add);
    }

    private void handleRejectedProduct(Bundle bundle) {
        rejectedProduct = true;
        Gson gson = new Gson();
        // The extra is a JSON string: Gson turns it into a ProductResponse, which
        // Product.getProductFromResponse converts into the editable model.
        product = Product.getProductFromResponse(gson.fromJson(bundle.getString("REJECTED_PRODUCT"),
                ProductResponse.class));
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(product.getNameEn());
        progressBar.setVisibility(View.GONE);
        skipTV.setVisibility(View.GONE);
        deliveryTimeTV.setVisibility(View.VISIBLE);
        nextTV.setText(R.string.save);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Filling the form happens only for the rejected flow; a new product starts from blank
        // views.
        setUI();
    }

    private void setUI() {
        nameEnET.setText(product.getNameEn());
        nameArET.setText(product.getNameAr());
        // setUI reads the category and manufactured-in country without a null check, so a rejected
        // product is expected to carry both.
        setTextAndChangeColor(categoryTV, product.getCategory().getName());
        descriptionEnET.setText(product.getDescriptionEn());
        descriptionArET.setText(product.getDescriptionAr());
        detailsEnET.setText(product.getDetailsEn());
        detailsArET.setText(product.getDetailsAr());
        // The rejected product's image normally has only a URL, so hideTvAndShowImage takes its
        // URL branch here.
        hideTvAndShowImage(product.getProductImage());
        setTextAndChangeColor(manufacturedInTV, product.getProductManufacturedIn().getEnglishName());
        // The product's additional images are loaded by Product.getProductFromResponse; passing
        // them here shows the list only when it is non-empty.
        showAdditionalImagesRV(product.getAdditionalImages());
        if (!product.getBrochureUrl().isEmpty())
            setTextAndChangeColor(brochureTV, product.getBrochureUrl());
        productVideoET.setText(product.getProductVideoUrl());
        capacityET.setText(product.getCapacity());
        setTextAndChangeColor(capacityUnitTV, product.getCapacityUnit());
        setTextAndChangeColor(capacityPerTV, product.getCapacityPer());
        minOrderQuantityET.setText(product.getQuantity());
        setTextAndChangeColor(minOrderUnitTV, product.getQuantityUnit());
        setTextAndChangeColor(fobUnitTV, product.getFobUnit());
        setTextAndChangeColor(fobPerTV, product.getFobPer());
        fobMaxET.setText(product.getFobMax());
        fobMinET.setText(product.getFobMin());
        // The array is joined into one label for display; see getPaymentTypesString for the exact
        // format.
        setTextAndChangeColor(paymentTypeTV, getPaymentTypesString(product.getPaymentType()));
        setTextAndChangeColor(portOfDispatchTV, product.getFobPortOfDispatch());
        deliveryTimeET.setText(product.getDeliveryTime());
        setTextAndChangeColor(deliveryTimeUnitTV, product.getDeliveryTimeUnit());
        packagingDetailsEnET.setText(product.getPackagingDetailsEN());
        packagingDetailsArET.setText(product.getPackagingDetailsAR());
    }

    private String getPaymentTypesString(String[] paymentTypes) {
        // Each type, the last one included, is followed by ", ": {"Cash", "Card"} becomes "Cash,
        // Card, ", and an empty array gives "".
        StringBuilder typesBuilder = new StringBuilder();
        for (String type : paymentTypes) {
            typesBuilder.append(type);
            typesBuilder.append(", ");
        }
        return typesBuilder.toString();
    }

    /**
     * Both the support and the framework up-navigation hooks delegate to the same method, so the
     * toolbar arrow and the system up action reach the same screen.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        return handleParentActivity();
    }

    @Override
    public Intent getParentActivityIntent() {
        return handleParentActivity();
    }

    /**
     * Up navigation goes back to the main screen from the dashboard and the rejected-product
     * flows, and to the company profile in the first-time flow.
     */
    private Intent handleParentActivity() {
        if (fromDashBoard || rejectedProduct)
            return new Intent(this, MainActivity.class);
        else
            return new Intent(this, CompanyProfileActivity.class);
    }


    @OnClick(R.id.addProductCategoryRL)
    public void callGetCategories() {
        CategoryBottomSheet bottomSheet = CategoryBottomSheet.newInstance(this, true);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void onCategorySelected(Category category) {
        // The category is stored on the product first, because checkViews asks the product, not
        // the label, whether a category was chosen.
        product.setCategory(category);
        setTextAndChangeColor(categoryTV, category.getName());
    }

    @OnClick(R.id.addProductCapacityUnitRL)
    public void showCapacityUnits() {
        showUnitsBottomSheet(CAPACITY_UNIT_RC);
    }

    @OnClick(R.id.addProductMinOrderRL)
    public void showQuantityUnit() {
        showUnitsBottomSheet(MINIMUM_ORDER_UNIT_RC);
    }

    @OnClick(R.id.addProductFOBPerRL)
    public void showFobPer() {
        showUnitsBottomSheet(FOB_PER_RC);
    }

    /**
     * Capacity unit, minimum-order unit and FOB per all show the same units array; only the
     * request code tells onBottomSheetDismissed which field the choice belongs to.
     */
    private void showUnitsBottomSheet(int requestCode) {
        showBottomSheetFragment(getBundleForBottomSheetFragment(getUnitsArrayList(),
                requestCode, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }

    private ArrayList<String> getUnitsArrayList() {
        // Arrays.asList returns a fixed-size list that is not a java.util.ArrayList, so it is
        // copied, because Bundle.putStringArrayList needs an ArrayList.
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.units)));
    }

    @OnClick(R.id.addProductManufacturedRL)
    public void callGetCountries() {

        CountryBottomSheet bottomSheet = CountryBottomSheet.newInstance(this, false);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void onCountriesSelected(List<Country> countryList) {
        // Only the first selected country is used, so the callback expects a list with at least
        // one entry.
        product.setProductManufacturedIn(countryList.get(0));
        setTextAndChangeColor(manufacturedInTV, countryList.get(0).getName());
    }

    @OnClick(R.id.addProductPortOfDispatchRL)
    public void showPortsOfDispatch() {
        // The progress dialog stays up during the network call; onGetPortsSuccess or one of the
        // ports error callbacks dismisses it.
        ProgressDialog.show(this, false);
        // The language code sent with the request is "ar" when the app language is Arabic and "en"
        // otherwise.
        new PortsOfDispatchPresenter(this).getPorts(userProfile.getToken(), LanguageHelper.isArabicLang() ? "ar" : "en");
    }

    @Override
    public void onGetPortsSuccess(List<String> ports) {
        ProgressDialog.dismiss();
        // The ports are copied into an ArrayList because the sheet arguments need that type;
        // unlike the other pickers, this list comes from the server.
        showBottomSheetFragment(getBundleForBottomSheetFragment(new ArrayList<>(ports),
                PORT_OF_DISPATCH_RC, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }

    @OnClick(R.id.addProductFOBUnitRL)
    public void showFOBCurrencyUnit() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(getCurrencyArrayList(),
                FOB_UNIT_RC, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }

    private ArrayList<String> getCurrencyArrayList() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.currency)));
    }

    @OnClick(R.id.addProductPaymentTypeRL)
    public void showPaymentTypes() {
        // Payment types are the only list shown as check boxes, so several can be picked; the
        // PAYMENT_TYPE_RC case splits the returned value on ", " into the product's array.
        showBottomSheetFragment(getBundleForBottomSheetFragment(new ArrayList<>(getPaymentTypesArrayList()),
                PAYMENT_TYPE_RC, BottomSheetFragment.CHECK_BOXES_LIST));

    }

    public List<String> getPaymentTypesArrayList() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.payment_type)));
    }

    @OnClick(R.id.addProductCapacityPerRL)
    public void showCapacityPer() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(new ArrayList<>(getCapacityPerArrayList()),
                CAPACITY_PER_RC, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }

    public List<String> getCapacityPerArrayList() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.capacity)));
    }

    @OnClick(R.id.addProductDeliveryTimeUnitRL)
    public void showDeliveryTimeUnit() {
        showBottomSheetFragment(getBundleForBottomSheetFragment(new ArrayList<>(getDeliveryTimeUnitsList()),
                DELIVERY_TIME_UNIT_RC, BottomSheetFragment.RADIO_BUTTONS_LIST));
    }

    public List<String> getDeliveryTimeUnitsList() {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.delivery_time)));
    }

    /**
     * The bundle carries the items, the list type and the request code that the sheet hands back
     * to onBottomSheetDismissed.
     */
    private Bundle getBundleForBottomSheetFragment(ArrayList<String> list, int requestCode, int type) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("BS_LIST_ITEMS", list);
        bundle.putInt("REQUEST_CODE", requestCode);
        bundle.putInt("BS_TYPE", type);
        return bundle;
    }

    private void showBottomSheetFragment(Bundle bundle) {
        BottomSheetFragment sheetFragment = new BottomSheetFragment();
        sheetFragment.setArguments(bundle);
        sheetFragment.show(getSupportFragmentManager(), sheetFragment.getTag());
    }

    @OnClick(R.id.addProductBrochureRL)
    void showFilePicker() {
        // Only the listed document and image extensions can be picked; the chosen file is stored
        // locally and uploaded later by checkUploadedFiles, since its brochure URL is still unset.
        new ChooserDialog(this)
                .withFilter(false, false, "jpg", "jpeg", "png", "xls", "xlsx"
                        , "ppt", "pptx", "txt", "pdf", "doc", "docx")
                .withResources(R.string.next, R.string.choose_file, R.string.cancel)
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String path, File pathFile) {
                        product.setBrochureFile(pathFile);
                        // Only the file name is shown, while the whole File stays on the product
                        // for the upload.
                        setTextAndChangeColor(brochureTV, pathFile.getName());
                    }
                })
                .build()
                .show();
    }

    @OnClick({R.id.addProductImageRL, R.id.addProductImageIV})
    public void addProductImage() {
        startImagePicker(PRODUCT_IMAGE_RC);
    }

    @OnClick(R.id.addProductAdditionalImagesRL)
    public void addAdditionalImages() {
        startMultiImagePicker(ADDITIONAL_IMAGES_RC);
    }

    private void startImagePicker(int requestCode) {
        ImagePicker.create(this)
                .theme(R.style.ImagePickerTheme)
                .single()
                .start(requestCode);
    }

    private void startMultiImagePicker(int requestCode) {
        ImagePicker.create(this)
                .theme(R.style.ImagePickerTheme)
                .multi()
                .start(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two image codes with non-null data are handled here; resultCode is not checked.
        // The super call still runs for every code, so other results reach the base class.
        if ((requestCode == PRODUCT_IMAGE_RC || requestCode == ADDITIONAL_IMAGES_RC) && data != null) {
            handleImagesFromPicker(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void handleImagesFromPicker(int requestCode, Intent data) {
        switch (requestCode) {
            case PRODUCT_IMAGE_RC:
                // A single pick replaces the main image, and a null result from getImageFromIntent
                // leaves the current one as it was.
                setProductImage(getImageFromIntent(data));
                break;
            case ADDITIONAL_IMAGES_RC:
                ArrayList<Image> images = getImagesFromIntent(data);
                // The picked set replaces the additional images rather than adding to them, and it
                // is stored on the product before display because showAdditionalImagesRV builds
                // its adapter from the product.
                product.setAdditionalImages(images);
                showAdditionalImagesRV(images);
                break;
            default:
                Log.e(TAG, "handleImagesFromPicker: Invalid Request Code: " + requestCode);
                break;
        }
    }

    private Image getImageFromIntent(Intent data) {
        // getFirstImageOrNull yields null when nothing was picked, and this method then returns
        // null as well.
        com.esafirm.imagepicker.model.Image pickerImage = ImagePicker.getFirstImageOrNull(data);
        if (pickerImage != null) {
            Image productImage = new Image();
            // Only the local file is set; the image URL stays null, which is what makes
            // checkUploadedFiles upload it on the next submit.
            productImage.setImageFile(new File(pickerImage.getPath()));
            return productImage;
        }
        return null;
    }

    private void setProductImage(Image productImage) {
        if (productImage != null) {
            product.setProductImage(productImage);
            hideTvAndShowImage(productImage);
        }
    }

    private void hideTvAndShowImage(Image image) {
        // The picked image and its close button replace the corner placeholder; removeImage undoes
        // exactly these three visibility changes.
        productImageIV.setVisibility(View.VISIBLE);
        productImageCloseIV.setVisibility(View.VISIBLE);
        productImageCornerIV.setVisibility(View.GONE);
        // A local file is preferred over a URL, so a freshly picked image shows even when an
        // uploaded URL already exists; only the URL load gets the logo placeholder.
        if (image.getImageFile() != null)
            Picasso.with(this).load(image.getImageFile()).fit().centerCrop().into(productImageIV);
        else
            Picasso.with(this).load(image.getImageUrl()).fit().centerCrop()
                    .placeholder(R.mipmap.logo).into(productImageIV);
    }

    @OnClick(R.id.addProductImageCloseIV)
    public void removeImage() {
        productImageIV.setVisibility(View.GONE);
        productImageCloseIV.setVisibility(View.GONE);
        productImageCornerIV.setVisibility(View.VISIBLE);
        product.removeProductImageFile();
    }

    private ArrayList<Image> getImagesFromIntent(Intent data) {
        List<com.esafirm.imagepicker.model.Image> pickerImages = ImagePicker.getImages(data);
        // No pick, or an empty pick, gives an empty list rather than null, so callers never get
        // null.
        if (pickerImages != null && !pickerImages.isEmpty()) {
            ArrayList<Image> additionalImages = new ArrayList<>();
            for (com.esafirm.imagepicker.model.Image pickerImage : pickerImages)
                additionalImages.add(new Image(new File(pickerImage.getPath())));
            return additionalImages;
        }
        return new ArrayList<>();

    }

    private void showAdditionalImagesRV(List<Image> images) {
        // A null or empty list leaves the list view untouched. For a non-empty one, a new
        // horizontal layout manager and a new adapter are set on every call.
        if (images != null && !images.isEmpty()) {
            additionalImagesRV.setVisibility(View.VISIBLE);
            LinearLayoutManager productImageLM = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            additionalImagesRV.setLayoutManager(productImageLM);
            // The adapter reads product.getAdditionalImages() rather than the argument, so callers
            // must store the images on the product first, as handleImagesFromPicker does.
            additionalImagesRV.setAdapter(new AdditionalImagesAdapter(product.getAdditionalImages(), this));
        }
    }

    private void setTextAndChangeColor(TextView textView, String text) {
        // Chosen values are shown in dark gray, and the validation error on the label is cleared,
        // so a field that failed checkViews looks valid again once it is filled.
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.darkGray));
        ViewsValidation.removeTextViewError(textView);
    }

    @Override
    public void onUploadError(String error) {
        // After a failed upload, the chain of submit calls that onUploadSuccess drives stops, and
        // the user has to tap submit again; files already uploaded keep their URLs and are not
        // sent again.
        dismissDialogAndShowError("onUploadErrorString", error);
    }

    @Override
    public void onUploadError(Throwable throwable) {
        dismissDialogAndShowError("onUploadErrorThrowable", throwable.getMessage());
    }

    @Override
    public void onGetPortsError(String error) {
        dismissDialogAndShowError("onGetPortsError", error);

    }

    @Override
    public void onGetPortsThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetPortsThrowable", throwable.getMessage());
    }

    private void dismissDialogAndShowError(String stringTag, String error) {
        // The dialog is dismissed before the toast, so an error never leaves the screen blocked by
        // the progress dialog.
        ProgressDialog.dismiss();
        MyToast.show(this, error, true);
        Log.e(TAG, stringTag + ": " + error);
    }

    @Override
    public void onBottomSheetDismissed(String value, int requestCode) {
        switch (requestCode) {
            case CAPACITY_UNIT_RC:
                product.setCapacityUnit(value);
                setTextAndChangeColor(capacityUnitTV, value);
                break;

            case CAPACITY_PER_RC:
                product.setCapacityPer(value);
                setTextAndChangeColor(capacityPerTV, value);
                break;

            case MINIMUM_ORDER_UNIT_RC:
                product.setQuantityUnit(value);
                setTextAndChangeColor(minOrderUnitTV, value);
                break;

            case FOB_UNIT_RC:
                product.setFobUnit(value);
                setTextAndChangeColor(fobUnitTV, value);
                break;

            case FOB_PER_RC:
                product.setFobPer(value);
                setTextAndChangeColor(fobPerTV, value);
                break;

            case PORT_OF_DISPATCH_RC:
                // The ports dialog is dismissed here as well as in onGetPortsSuccess, so it is
                // closed once the chosen port comes back.
                ProgressDialog.dismiss();
                product.setFobPortOfDispatch(value);
                setTextAndChangeColor(portOfDispatchTV, value);
                break;

            case DELIVERY_TIME_UNIT_RC:
                product.setDeliveryTimeUnit(value);
                setTextAndChangeColor(deliveryTimeUnitTV, value);
                break;

            case PAYMENT_TYPE_RC:
                // The label keeps the combined string, while the product gets it split on ", ", so
                // "Cash, Card" becomes {"Cash", "Card"}; because String.split drops trailing empty
                // strings, a trailing ", " adds no empty entry.
                setTextAndChangeColor(paymentTypeTV, value);
                product.setPaymentType(value.split(", "));
                break;

            default:
                Log.e(TAG, "onBottomSheetDismissed: Invalid Request Code: " + requestCode);
                break;
        }
    }

    @OnClick(R.id.addProductNextTV)
    public void addNewProduct() {
        // Submitting goes through three steps: required fields, then pending uploads, then copying
        // text into the product and calling the API. The method runs again after each successful
        // upload, so the text is copied only once no upload is pending.
        if (checkViews()) {
            if (checkUploadedFiles()) {
                // Every text field is read again from the views at this point, so edits made while
                // uploads were running are included.
                product.setApiToken(userProfile.getToken());
                product.setNameEn(getTrimmedText(nameEnET));
                product.setNameAr(getTrimmedText(nameArET));
                product.setDescriptionEn(getTrimmedText(descriptionEnET));
                product.setDescriptionAr(getTrimmedText(descriptionArET));
                product.setDetailsEn(getTrimmedText(detailsEnET));
                product.setDetailsAr(getTrimmedText(detailsArET));
                product.setProductVideoUrl(getTrimmedText(productVideoET));
                product.setCapacity(getTrimmedText(capacityET));
                product.setQuantity(getTrimmedText(minOrderQuantityET));
                product.setFobMin(getTrimmedText(fobMinET));
                product.setFobMax(getTrimmedText(fobMaxET));
                product.setDeliveryTime(getTrimmedText(deliveryTimeET));
                product.setPackagingDetailsEN(getTrimmedText(packagingDetailsEnET));
                product.setPackagingDetailsAR(getTrimmedText(packagingDetailsArET));
                // This runs after all URL fields are set, both from uploads and from the loaded
                // rejected product.
                product.removeAllUrlPrefix();
                // Nothing past this point runs when checkUploadedFiles returned false; the upload
                // it started brings control back here through onUploadSuccess.
                handleProducts();
            }
        } else
            Toast.makeText(this, getString(R.string.please_fill_missing_field), Toast.LENGTH_SHORT).show();
    }

    private String getTrimmedText(EditText editText) {
        // Blank or whitespace-only input becomes null instead of an empty string: "  " gives null
        // and " 5 kg " gives "5 kg".
        if (editText.getText().toString().trim().isEmpty()) {
            return null;
        } else
            return editText.getText().toString().trim();
    }

    private boolean checkViews() {
        // The checks are joined with &&, so they stop at the first failure and only that field is
        // checked in a given tap. Selections are judged by the product's own flags rather than by
        // the label text. The details, video, capacity per, FOB per, delivery time, packaging and
        // brochure fields are not required here.
        return ViewsValidation.checkNotEmptyField(nameEnET) &&
                ViewsValidation.checkNotEmptyField(nameArET) &&
                ViewsValidation.validateTextView(categoryTV, product.isCategorySelected(),
                        getString(R.string.please_fill_missing_field)) &&
                ViewsValidation.checkNotEmptyField(descriptionEnET) &&
                ViewsValidation.checkNotEmptyField(descriptionArET) &&
                ViewsValidation.validateTextView(productImageTV, product.isImageSelected(),
                        getString(R.string.please_fill_missing_field)) &&
                ViewsValidation.checkNotEmptyField(capacityET) &&
                ViewsValidation.validateTextView(capacityUnitTV, product.isCapacityUnitSelected(),
                        getString(R.string.please_fill_missing_field)) &&
                ViewsValidation.checkNotEmptyField(minOrderQuantityET) &&
                ViewsValidation.validateTextView(minOrderUnitTV, product.isMinimumOrderUnitSelected(),
                        getString(R.string.please_fill_missing_field)) &&
                ViewsValidation.validateTextView(fobUnitTV,
                        product.isFobUnitSelected()
                        , getString(R.string.please_fill_missing_field)) &&
                ViewsValidation.checkNotEmptyField(fobMinET) &&
                ViewsValidation.checkNotEmptyField(fobMaxET) &&
                ViewsValidation.validateTextView(paymentTypeTV, product.isPaymentTypeSelected(),
                        getString(R.string.please_fill_missing_field)) &&
                ViewsValidation.validateTextView(portOfDispatchTV, product.isPortOfDispatchSelected(),
                        getString(R.string.please_fill_missing_field));

    }

    // Uploads one pending group of files at a time; addNewProduct runs again after each successful upload.
    private boolean checkUploadedFiles() {
        // The main image goes first, then the additional images without URLs, then the brochure.
        // Each branch is skipped once handleUrlsWithRequestCode has stored the matching URL, so a
        // product with all three pending takes three uploads and then returns true.
        if (product.getProductImage() != null &&
                product.getProductImage().getImageUrl() == null) {
            upload(product.getProductImage().getImageFile(), PRODUCT_IMAGE_RC);
            return false;
        } else if (!product.getAdditionalNotUploadedImages().isEmpty()) {
            // The pending files are copied into an ArrayList<File>, which both matches the list
            // overload of upload and fixes the set being sent.
            upload(new ArrayList<File>(product.getAdditionalNotUploadedImages()), ADDITIONAL_IMAGES_RC);
            return false;
        } else if (product.getBrochureFile() != null && product.getBrochureUrl() == null) {
            upload(product.getBrochureFile(), BROCHURE_RC);
            return false;
        } else
            return true;
    }


    private void upload(File file, int requestCode) {
        // A single file is wrapped in a one-element list so that both overloads go through the
        // same upload call.
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        callApiToUpload(files, requestCode);
    }

    private void upload(ArrayList<File> files, int requestCode) {
        callApiToUpload(files, requestCode);
    }

    private void callApiToUpload(ArrayList<File> files, int requestCode) {
        // The request code goes along with the files and comes back as the id in onUploadSuccess,
        // which is how the returned URLs are matched to the right field.
        ProgressDialog.show(this, false);
        new FilePresenter(this).uploadFile(userProfile.getToken(), files,
                requestCode);
    }


    @Override
    public void onUploadSuccess(String[] files, Integer id) {
        // The URLs are stored before addNewProduct runs again, so checkUploadedFiles sees this
        // group as done and moves to the next one or returns true.
        handleUrlsWithRequestCode(files, id);

        addNewProduct();
    }

    private void handleUrlsWithRequestCode(String[] files, Integer requestCode) {
        Log.e(TAG, "handleUrlsWithRequestCode: upload success with request Code" + requestCode);
        switch (requestCode) {

            case BROCHURE_RC:
                // Single-file uploads expect at least one URL back and use only the first.
                product.setBrochureUrl(files[0]);
                break;

            case PRODUCT_IMAGE_RC:
                product.setProductImageUrl(files[0]);
                break;

            case ADDITIONAL_IMAGES_RC:
                // Every returned URL is handed to the product for the additional images that were
                // sent together.
                product.setAdditionalImagesUrls(files);
                break;

            default:
                Log.e(TAG, "handleUrlsWithRequestCode invalid request Code: " + requestCode);
                break;
        }
    }

    private void handleProducts() {
        // The dialog is shown here and dismissed in onAddSuccess or in one of the add error
        // callbacks.
        ProgressDialog.show(this, false);
        // A rejected product is edited, and every other flow adds a new one.
        if (rejectedProduct)
            callApiToEditProduct();
        else
            callApiToAddProduct();
    }

    private void callApiToAddProduct() {
        AddProductPresenter addProductPresenter = new AddProductPresenter(this);
        Log.e(TAG, "callApiToAddProduct");
        addProductPresenter.addProduct(product);
    }

    private void callApiToEditProduct() {
        AddProductPresenter addProductPresenter = new AddProductPresenter(this);
        Log.e(TAG, "callApiToEditProduct");
        addProductPresenter.editProduct(product);
    }

    @Override
    public void onAddSuccess() {
        ProgressDialog.dismiss();
        // In the first-time flow the user goes on to the theme screen, and this activity is not
        // finished.
        if (!fromDashBoard && !rejectedProduct)
            goToSelectTheme();
        else {
            Intent intent = new Intent(this, MainActivity.class);
            // From the dashboard or rejected flows, MainActivity is reopened on the exporter
            // products tab. CLEAR_TOP removes screens above an existing MainActivity, and finish()
            // is called first so this form does not stay in the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SELECTED_TAB",Constants.Tabs.EXPORTER_PRODUCT_TAB);
            finish();
            startActivity(intent);
        }
    }


    /**
     * The skip button jumps straight to theme selection without saving. Both the dashboard and
     * rejected flows hide it, so it is reachable only in the first-time flow.
     */
    @OnClick(R.id.addProductSkipTV)
    public void goToSelectTheme() {
        startActivity(new Intent(this, SelectThemeActivity.class));
    }

    @Override
    public void onAddError(String error) {
        dismissDialogAndShowError("onAddError",error);
    }

    @Override
    public void onAddThrowable(Throwable throwable) {
        dismissDialogAndShowError("onAddThrowable",throwable.getMessage());
    }
}
