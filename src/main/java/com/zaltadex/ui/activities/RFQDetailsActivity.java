/*
 * Shows one RFQ, passed in as JSON, as a read-only detail screen and decides what its floating
 * action button does for the current user. onCreate puts the RFQ layout into the shared details
 * container and binds the views. initUI then parses the RFQ, loads the stored user profile, fills
 * and disables the fields, and sets up the image slider. One ownership test, an importer whose id
 * equals the RFQ's user id, drives both the view setup and the button. The owner is sent to
 * RejectedActivity, while an exporter passes a package offer-limit check and then reaches an
 * unlock dialog or a message dialog. Unlock results come back through onUnlockResponse, which
 * updates the shared rfq lock flag.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Message;
import com.zaltadex.mvp.model.Package;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.adapters.SliderAdapter;
import com.zaltadex.ui.dialogs.MessageDialog;
import com.zaltadex.ui.dialogs.UnlockDialog;
import com.zaltadex.ui.dialogs.UpgradeDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

/**
 * Implements UnlockDialog.onUnlockListener so the unlock dialog opened from checkPackageStatus can
 * report its result back to this screen.
 */
public class RFQDetailsActivity extends AppCompatActivity implements UnlockDialog.onUnlockListener
{

    private static final String TAG = "RFQDetailsActivity";
    @BindView(R.id.detailsToolbar)
    Toolbar toolbar;
    @BindView(R.id.detailsCollapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.detailsSlidePagerVP)
    ViewPager imagesSlider;
    @BindView(R.id.detailsSliderDotsPagerTL)
    TabLayout dotsSlider;
    @BindView(R.id.detailsCountryFlaIV)
    ImageView countryFlagIV;
    @BindView(R.id.detailsCountryNameTV)
    TextView countryNameTV;
    @BindView(R.id.detailsTypeNameTV)
    TextView typeNameTV;
    @BindView(R.id.detailsProductCategoryET)
    EditText productCategoryET;
    @BindView(R.id.detailsRequireDetailsET)
    EditText requireDetailsET;
    @BindView(R.id.detailsOrderQuantityET)
    EditText orderQuantityET;
    @BindView(R.id.detailsDurationET)
    EditText durationET;
    @BindView(R.id.detailsExpireDateET)
    EditText expireDateET;
    @BindView(R.id.detailsSupplierLocationET)
    EditText supplierLocationET;
    @BindView(R.id.detailsSourcingFrequencyET)
    EditText sourcingFrequencyET;
    @BindView(R.id.detailsUnitET)
    EditText unitET;
    @BindView(R.id.detailsAnnualPurchaseVolumeET)
    EditText annualPurchaseVolumeET;
    @BindView(R.id.detailsBrandNameET)
    EditText brandNameET;
    @BindView(R.id.detailsPaymentTypeET)
    EditText paymentTypeET;
    @BindView(R.id.detailsDestinationPortET)
    EditText destinationPortET;
    @BindView(R.id.detailsActionFAB)
    FloatingActionButton actionFAB;
    @BindView(R.id.detailsCountryLL)
    LinearLayout countryLL;
    @BindView(R.id.detailsStatusNameTV)
    TextView statusNameTV;
    /**
     * Both are set once in initUI and read by every later step and click handler; neither is
     * reloaded while the screen is open.
     */
    private UserProfile userProfile;
    private Rfq rfq;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        FrameLayout container = findViewById(R.id.detailsContainerFL);
        // The RFQ layout is added to the container before ButterKnife.bind, because most bound ids
        // live in it; inflating with a null parent means its root's layout_ attributes are not
        // applied.
        container.addView(LayoutInflater.from(RFQDetailsActivity.this).inflate(R.layout.fragment_rfq_details, null));

        ButterKnife.bind(this);

        initUI();
    }

    public void initUI()
    {
        // Requires a data extra holding Rfq JSON; if it is absent, Gson returns null and the next
        // uses of rfq throw.
        rfq = new Gson().fromJson(getIntent().getStringExtra("data"), Rfq.class);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        collapsingToolbarLayout.setTitle(rfq.getName());
        // A transparent expanded title hides the RFQ name while the toolbar is expanded, so the
        // name shows only once it collapses.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        // The profile must be loaded before initData, because handleAccountTypeView reads
        // userProfile.
        getStoredUserProfile();
        initData();
        setupSlider();
    }

    private void getStoredUserProfile()
    {
        PreferenceHelper preferenceHelper = new PreferenceHelper(RFQDetailsActivity.this);
        userProfile = preferenceHelper.getUserProfile();
    }

    public void initData()
    {
        handleAccountTypeView();

        if (null != rfq.getCategory())
        {
            productCategoryET.setText(rfq.getCategory().getName());
        }

        // Supplier locations are filled only when getImCountry is set; otherwise that field keeps
        // its layout text.
        if (null != rfq.getImCountry())
        {
            countryNameTV.setText(rfq.getImCountry().getName());
            Picasso.with(this).load(rfq.getImCountry().getCountry_icon()).into(countryFlagIV);
            supplierLocationET.setText(getCountriesName(rfq.getCountries()));
        }

        requireDetailsET.setText(Html.fromHtml(rfq.getDetails()));
        orderQuantityET.setText(rfq.getOrderQuantity() + " " + rfq.getUnit());
        // Joins the two duration values with a slash, so a from value of 3 and a to value of 6
        // show as 3/6.
        durationET.setText(rfq.getDurationFrom() + "/" + rfq.getDurationTo());
        expireDateET.setText(rfq.getExpiredAt());
        sourcingFrequencyET.setText(rfq.getFrequency());
        unitET.setText(rfq.getUnitPrice() + " " + rfq.getCurrency());
        annualPurchaseVolumeET.setText(rfq.getAnnualPurchase() + " " + rfq.getPurchaseUnit());
        brandNameET.setText(rfq.getBrand());
        paymentTypeET.setText(handlePaymentType(rfq.getPaymentTerms()));
        destinationPortET.setText(rfq.getPort());

        disableAll();
    }

    /**
     * Joins country names with a comma and a space, so names A and B become "A, B"; an empty list
     * yields an empty string because there is nothing to trim.
     */
    private String getCountriesName(List<Country> countries)
    {
        StringBuilder countriesNameStringBuilder = new StringBuilder();
        for (Country country : countries)
        {
            countriesNameStringBuilder.append(country.getName());
            countriesNameStringBuilder.append(", ");
        }
        // drop the trailing separator, if any
        if (countriesNameStringBuilder.length() >= 2)
        {
            countriesNameStringBuilder.setLength(countriesNameStringBuilder.length() - 2);
        }
        return countriesNameStringBuilder.toString();
    }


    /**
     * Three outcomes. An importer who owns the RFQ sees the status label, loses the country row
     * and gets status-based FAB handling. An importer who does not own it has the FAB removed,
     * though the else branch still sets its icon and tint. Everyone else gets the padlock icon
     * when lock is 1, the handshake icon for any other lock value, and the accent tint.
     */
    private void handleAccountTypeView()
    {
        if (userProfile.isImporter() && rfq.getUserIdInt() != userProfile.getId())
        {
            actionFAB.setVisibility(View.GONE);
        }

        if (userProfile.isImporter() && rfq.getUserIdInt() == userProfile.getId())
        {
            statusNameTV.setVisibility(View.VISIBLE);
            countryLL.setVisibility(View.GONE);
            handleRfqStatus();
        }
        else
        {
            actionFAB.setImageResource(rfq.getLock() == 1 ? R.drawable.ic_padlock_unlock : R.drawable.ic_handshake);
            actionFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        }
    }


    /**
     * Matching is exact and case-sensitive, so "New" matches but "new" falls to default. pending
     * and approved hide the FAB, while disapproved and New keep it, which lets the owner open
     * RejectedActivity. An unknown status is only logged, and the label keeps its layout text; a
     * null status throws, as any String switch does.
     */
    private void handleRfqStatus()
    {
        switch (rfq.getStatus())
        {
            case "pending":
                statusNameTV.setText(getResources().getString(R.string.pending));
                statusNameTV.setBackgroundResource(R.drawable.round_product_type_pending_12dp);
                actionFAB.hide();
                break;

            case "approved":
                statusNameTV.setText(getResources().getString(R.string.approved));
                statusNameTV.setBackgroundResource(R.drawable.round_product_type_approved_12dp);
                actionFAB.hide();
                break;

            case "disapproved":
                statusNameTV.setText(getResources().getString(R.string.rejected));
                statusNameTV.setBackgroundResource(R.drawable.round_product_type_reject_12dp);
                break;

            case "New":
                statusNameTV.setText(getResources().getString(R.string.new_word));
                statusNameTV.setBackgroundResource(R.drawable.round_product_type_pending_12dp);
                break;

            default:
                Log.e(TAG, "handleProductStatus: UNKNOWN Status Type " + rfq.getStatus());
                break;
        }
    }

    public void disableAll()
    {
        productCategoryET.setEnabled(false);
        requireDetailsET.setEnabled(false);
        orderQuantityET.setEnabled(false);
        durationET.setEnabled(false);
        expireDateET.setEnabled(false);
        sourcingFrequencyET.setEnabled(false);
        unitET.setEnabled(false);
        annualPurchaseVolumeET.setEnabled(false);
        brandNameET.setEnabled(false);
        paymentTypeET.setEnabled(false);
        destinationPortET.setEnabled(false);
        supplierLocationET.setEnabled(false);
    }

    public void setupSlider()
    {
        SliderAdapter adapter = new SliderAdapter(this, rfq.getImages());
        // The dots are linked only when the image count is not exactly one, so a single image
        // shows no indicator, while zero images still links them.
        if (rfq.getImages().size() != 1)
        {
            dotsSlider.setupWithViewPager(imagesSlider);
        }
        imagesSlider.setAdapter(adapter);
    }


    /**
     * Joins the values with ", " and then cuts the final two characters. initData passes one
     * value, so X comes back as X. A null value is appended as the text null, and a call with no
     * values would make the substring end -2 and throw.
     */
    private String handlePaymentType(String... values)
    {
        StringBuilder paymentTypeString = new StringBuilder();
        for (String type : values)
        {
            paymentTypeString.append(type).append(", ");
        }

        return paymentTypeString.substring(0, paymentTypeString.length() - 2);
    }

    @OnClick(R.id.detailsActionFAB)
    public void onFabClicked()
    {
        // This uses the same ownership test as handleAccountTypeView. The owner goes to
        // RejectedActivity with the RFQ re-serialised under "REJECTED_RFQ". A non-owning importer
        // gets no action, and their button is hidden anyway.
        if (userProfile.isImporter() && rfq.getUserIdInt() == userProfile.getId())
        {
            Intent intent = new Intent(this, RejectedActivity.class);
            intent.putExtra("REJECTED_RFQ", new Gson().toJson(rfq));
            startActivity(intent);
        }
        else if (userProfile.isExporter())
        {
            checkPackageStatus();
        }
    }


    private void checkPackageStatus()
    {
        Package mPackage = userProfile.getPackageDetails();
        // The cap applies only when allowedOffers is all digits: with "10" allowed and 10 used the
        // upgrade dialog opens, and with 9 used it does not. Any non-digit text skips the cap, and
        // a digit run too large for int makes Integer.valueOf throw.
        if (mPackage.getAllowedOffers().matches("\\d+") && mPackage.getUsedOffers() >= Integer.valueOf(mPackage.getAllowedOffers()))
        {
            new UpgradeDialog(RFQDetailsActivity.this);
        }
        else
            {
            // A lock value of 1 needs unlocking first; any other value goes straight to the
            // message dialog.
            if (rfq.getLock() == 1)
            {
                showUnlockDialog(mPackage);
            }
            else
            {
                showMessageDialog();
            }
        }
    }

    private void showUnlockDialog(Package mPackage)
    {
        UnlockDialog unlockDialog = new UnlockDialog(this, mPackage, rfq.getId());
        // The unlock result reaches this screen through onUnlockResponse.
        unlockDialog.registeronUnlcokListener(this);
    }

    @Override
    public void onUnlockResponse(boolean isUnlocked, String message)
    {
        // On success, the local copy is marked unlocked and the icon is switched, so a later tap
        // skips the unlock dialog.
        if (isUnlocked)
        {
            actionFAB.setImageResource(R.drawable.ic_handshake);
            rfq.setLock(0);
            showMessageDialog();
        }
        else if (message.contains("RFq opened before"))
        {
            showMessageDialog();
        }
    }

    private void showMessageDialog()
    {
        // The subject and the sender name both take the RFQ name, and the sender id is the RFQ
        // owner's user id.
        Message message = new Message();
        message.setSubject(rfq.getName());
        message.setSenderName(rfq.getName());
        message.setSenderId(rfq.getUserIdInt());

        new MessageDialog(RFQDetailsActivity.this, message);
    }


}
