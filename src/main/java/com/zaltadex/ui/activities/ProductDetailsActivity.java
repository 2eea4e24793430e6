/*
 * Shows a single product in a read-only screen, with one action button whose role depends on
 * whether the signed-in user owns the product. onCreate inflates the product layout into a
 * container and binds the views. initUI then parses the product from the "data" intent extra as
 * JSON, sets up the toolbar, loads the stored user profile, fills every field and builds the image
 * slider. Owners see a status badge, and only their rejected or unknown-status products keep the
 * button, which for exporters opens RejectedActivity. Other users get a handshake button, hidden
 * unless they are importers, that opens a message dialog. Taps on the document row and the video
 * link open those links in an external viewer.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Message;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.ui.adapters.SliderAdapter;
import com.zaltadex.ui.dialogs.MessageDialog;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.lang.reflect.Modifier;

public class ProductDetailsActivity extends AppCompatActivity {

    private static final String TAG = "ProductDetailsActivity";
    @BindView(R.id.detailsToolbar)
    Toolbar toolbar;
    @BindView(R.id.detailsCollapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.detailsSlidePagerVP)
    ViewPager imagesSlider;
    @BindView(R.id.detailsSliderDotsPagerTL)
    TabLayout dotsSlider;
    @BindView(R.id.detailsCountryLL)
    LinearLayout countryLL;
    @BindView(R.id.detailsCountryNameTV)
    TextView countryNameTV;
    @BindView(R.id.detailsStatusNameTV)
    TextView statusNameTV;
    @BindView(R.id.detailsTypeNameTV)
    TextView typeNameTV;
    @BindView(R.id.detailsCountryFlaIV)
    ImageView countryFlagIV;
    @BindView(R.id.detailsProductCategoryET)
    EditText productCategoryET;
    @BindView(R.id.detailsProductDescriptionET)
    EditText productDescriptionET;
    @BindView(R.id.detailsProductDetailsET)
    EditText productDetailsET;
    @BindView(R.id.detailsUnitET)
    EditText unitET;
    @BindView(R.id.detailsCapacityET)
    EditText capacityET;
    @BindView(R.id.detailsOrderQuantityET)
    EditText orderQuantityET;
    @BindView(R.id.detailsCurrencyET)
    EditText currencyET;
    @BindView(R.id.detailsPriceMaxET)
    EditText priceMaxET;
    @BindView(R.id.detailsPriceMinET)
    EditText priceMinET;
    @BindView(R.id.detailsPaymentTypeET)
    EditText paymentTypeET;
    @BindView(R.id.detailsDestinationPortET)
    EditText destinationPortET;
    @BindView(R.id.detailsDocumentLL)
    LinearLayout documentLL;
    @BindView(R.id.detailsVideoLinkET)
    TextView videoLinkET;
    @BindView(R.id.detailsPackageDetailsET)
    TextView packageDetailsET;
    @BindView(R.id.detailsDurationET)
    TextView packageDurationET;
    @BindView(R.id.detailsActionFAB)
    FloatingActionButton actionFAB;
    @BindView(R.id.detailsDocumentTitleTV)
    TextView documentTitleTV;
    /**
     * Not bound by ButterKnife; onCreate looks it up by hand because the product layout is
     * attached to it at runtime.
     */
    FrameLayout containerFL;
    /**
     * product and userProfile are set in initUI, and every later handler reads them.
     */
    ProductResponse product;
    UserProfile userProfile;
    SliderAdapter sliderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        containerFL = findViewById(R.id.detailsContainerFL);

        // Inflated with a null parent, so the layout's root parameters are ignored until addView
        // places it in the container.
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.fragment_product_details, null);
        containerFL.addView(contentView);

        // Must come after addView: the product layout's required ids only exist in the activity's
        // tree once it has been attached, so binding earlier would fail.
        ButterKnife.bind(this);
        initUI();
    }

    public void initUI() {
        Gson gson = new Gson();
        // If the extra is absent, Gson returns null for a null string, and the first use of
        // product below would then throw.
        product = gson.fromJson(getIntent().getStringExtra("data"), ProductResponse.class);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        collapsingToolbarLayout.setTitle(product.getName());
        // A transparent expanded title hides the name while the bar is open, so the name appears
        // only once the toolbar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        // Must run before initData, because handleAccountTypeView reads userProfile.
        getStoredUserProfile();
        initData();
        setupSlider();
    }

    private void getStoredUserProfile() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        userProfile = preferenceHelper.getUserProfile();
    }

    public void initData() {

        // Runs first because it decides which of statusNameTV, countryLL and actionFAB stay
        // visible before any text is filled in.
        handleAccountTypeView();

        // Category and manufacturing country are optional; when either is null, its fields keep
        // whatever the layout holds.
        if (product.getCategory() != null)
            productCategoryET.setText(product.getCategory().getName());

        if (product.getProductManufacturedIn() != null){
            countryNameTV.setText(product.getProductManufacturedIn().getName());
            Picasso.with(this)
                    .load(product.getProductManufacturedIn().getCountry_icon())
                    .placeholder(R.mipmap.logo)
                    .into(countryFlagIV);
        }

        productDescriptionET.setText(product.getDescription());
        // The details arrive as HTML and are shown as styled text.
        productDetailsET.setText(Html.fromHtml(product.getDetails()));

        unitET.setText(product.getCapacityUnit());
        capacityET.setText(product.getCapacity());
        orderQuantityET.setText(product.getQuantity());

        currencyET.setText(product.getFobUnit());
        // Only one string is passed to the varargs method, so it comes back unchanged: "Cash"
        // becomes "Cash, " and is then trimmed back to "Cash".
        paymentTypeET.setText(handlePaymentType(product.getPaymentType()));
        destinationPortET.setText(product.getFobPortOfDispatch());
        priceMinET.setText(product.getFobMin());
        priceMaxET.setText(product.getFobMax());

        videoLinkET.setText(product.getProductVideoUrl());
        packageDetailsET.setText(product.getPackagingDetails());
        // Joins the delivery figure and unit with a space, for example "15" and "days" give "15
        // days"; a null value prints as "null".
        packageDurationET.setText(product.getDeliveryTime() + " " + product.getDeliveryTimeUnit());

        // Called last, so every field already has its text when it is locked.
        disableAll();
    }

    private void handleAccountTypeView() {
        // The user owns the product when the product's user id equals the stored profile's id.
        if (product.getUserIdInt() == userProfile.getId()) {
            statusNameTV.setVisibility(View.VISIBLE);
            countryLL.setVisibility(View.GONE);
            handleProductStatus();
        } else {
            // For other users the button becomes a handshake with the accent tint, and it is
            // hidden for anyone who is not an importer.
            actionFAB.setImageResource(R.drawable.ic_handshake);
            actionFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            if (!userProfile.isImporter())
                actionFAB.hide();
        }
    }

    private void handleProductStatus() {
        // Pending and approved products hide the button, while rejected ones keep it so the owner
        // can act. An unknown flag only logs, leaving the badge text and button unchanged.
        switch (product.getStatusFlag()) {
            case Constants.ProductTypes.FLAG_PENDING:
                statusNameTV.setText(R.string.pending);
                statusNameTV.setBackgroundResource(R.drawable.round_product_type_pending_12dp);
                actionFAB.hide();
                break;
            case Constants.ProductTypes.FLAG_APPROVED:
                statusNameTV.setText(R.string.approved);
                statusNameTV.setBackgroundResource(R.drawable.round_product_type_approved_12dp);
                actionFAB.hide();
                break;
            case Constants.ProductTypes.FLAG_REJECTED:
                statusNameTV.setText(R.string.rejected);
                statusNameTV.setBackgroundResource(R.drawable.round_product_type_reject_12dp);
                break;
            default:
                Log.e(TAG, "handleProductStatus: UNKNOWN Status Type " + product.getStatusFlag());
                break;
        }
    }

    /**
     * Disabled views receive no clicks, so the video link is only made non-focusable and stays
     * clickable to keep onClickVideoLink working. documentLL is left enabled for the same reason.
     */
    public void disableAll() {
        productCategoryET.setEnabled(false);
        productDescriptionET.setEnabled(false);
        orderQuantityET.setEnabled(false);
        currencyET.setEnabled(false);
        priceMaxET.setEnabled(false);
        priceMinET.setEnabled(false);
        unitET.setEnabled(false);
        productDetailsET.setEnabled(false);
        capacityET.setEnabled(false);
        paymentTypeET.setEnabled(false);
        destinationPortET.setEnabled(false);
        packageDetailsET.setEnabled(false);
        videoLinkET.setFocusable(false);
        videoLinkET.setClickable(true);
        packageDurationET.setEnabled(false);
    }

    public void setupSlider() {
        // The dot tabs are linked to the pager whenever the image count is not exactly 1, so a
        // single image shows no indicator.
        sliderAdapter = new SliderAdapter(this, product.getAllImages());
        if (product.getAllImages().size() != 1)
            dotsSlider.setupWithViewPager(imagesSlider);
        imagesSlider.setAdapter(sliderAdapter);
    }

    /**
     * Appends ", " after every argument and then cuts the last two characters, so ("A", "B") gives
     * "A, B, " and then "A, B". With no arguments the builder is empty and substring(0, -2)
     * throws.
     */
    private String handlePaymentType(String... paymentType) {
        StringBuilder typeBuilder = new StringBuilder();
        for (String s : paymentType) {
            typeBuilder.append(s)
                    .append(", ");
        }
        return typeBuilder.substring(0, typeBuilder.length() - 2);
    }

    @OnClick(R.id.detailsDocumentLL)
    public void onClickDocument() {

        // The brochure value is a path appended to Constants.Api.IMAGE_URL; a null or empty value
        // shows a toast instead.
        if (product.getBrochureUrl() != null && !product.getBrochureUrl().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Api.IMAGE_URL + product.getBrochureUrl()));
            startActivity(intent);
        } else
            MyToast.show(this, getString(R.string.brochure_not_available), false);
    }

    @OnClick(R.id.detailsVideoLinkET)
    public void onClickVideoLink() {
        // With no video link, a tap does nothing.
        if (product.getProductVideoUrl() == null || product.getProductVideoUrl().isEmpty())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getLink(product.getProductVideoUrl())));
        startActivity(intent);
    }

    private String getLink(String link) {
        if (link.startsWith("https://") || link.startsWith("http://")) {
            return link;
        } else
            return "http://" + link;
    }

    @OnClick(R.id.detailsActionFAB)
    public void onFabClicked() {
        // Being an exporter is not enough on its own; the user must also own this product to reach
        // the rejected-product screen.
        if (userProfile.isExporter() && product.getUserIdInt() == userProfile.getId()) {
            Intent intent = new Intent(this, RejectedActivity.class);
            // Replacing Gson's default exclusions with STATIC alone means transient fields are
            // serialized too. The "REJECTED_PRODUCT" key must match what RejectedActivity reads.
            intent.putExtra("REJECTED_PRODUCT", new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.STATIC)
                    .create().toJson(product));
            startActivity(intent);
        } else {
            // The product name fills both the subject and the sender name, and the sender id is
            // the product owner's id.
            Message message = new Message();
            message.setSubject(product.getName());
            message.setSenderName(product.getName());
            message.setSenderId(product.getUserIdInt());
            // The dialog instance is not kept; this method does nothing further with it after
            // constructing it.
            new MessageDialog(this, message);
        }
    }
}
