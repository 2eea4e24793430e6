/*
 * Shows a screen for a rejected product, service or RFQ that arrives as JSON in the launching
 * intent, and lets the owner open the matching edit screen. onCreate binds views, then
 * handleBundle picks the first extra key it finds (product, then service, then RFQ). That key's
 * handler decodes the JSON with Gson, keeps the object and records rejectedType. The edit click
 * reads rejectedType to choose the target activity and re-serializes the kept object under the
 * same extra key. Only the product path fills the title and reason text; the other two set just
 * the action bar title.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.mvp.model.response.ProductResponse;

public class RejectedActivity extends AppCompatActivity {
    private static final String TAG = RejectedActivity.class.getSimpleName();

    /**
     * Type codes start at 1, so the int default 0 of rejectedType means no extra was recognised,
     * and edit() then only logs an error.
     */
    private static final int REJECTED_PRODUCT = 1;
    private static final int REJECTED_RFQ = 2;
    private static final int REJECTED_SERVICE = 3;

    @BindView(R.id.rejectedTitleTV)
    TextView titleTV;
    @BindView(R.id.rejectedDescriptionTV)
    TextView descriptionTV;

    private Rfq rejectedRfq;
    private int rejectedType;
    private Service rejectedService;
    private ProductResponse rejectedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejected);

        // Views must be bound before handleBundle, because the product handler writes to titleTV
        // and descriptionTV.
        initUI();
        handleBundle();
    }

    private void initUI() {
        ButterKnife.bind(this);
    }

    private void handleBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Keys are tested in this order, so an intent carrying several keys uses only the
            // first one found here.
            if (bundle.containsKey("REJECTED_PRODUCT")) {
                handleRejectedProduct(bundle);

            } else if (bundle.containsKey("REJECTED_SERVICE")) {
                handleRejectedService(bundle);

            } else if (bundle.containsKey("REJECTED_RFQ")) {
                handleRejectedRfq(bundle);

            } else {
                Log.e(TAG, "handleBundle: no rejected type provided");
            }
        }
    }

    private void handleRejectedProduct(Bundle bundle) {
        rejectedType = REJECTED_PRODUCT;
        Gson gson = new Gson();
        rejectedProduct = gson.fromJson(bundle.getString("REJECTED_PRODUCT"), ProductResponse.class);

        setActionBarTitle(rejectedProduct.getNameEn());
        titleTV.setText(R.string.submited_project_rejected);

        // Title and details are joined with an HTML line break and rendered through Html.fromHtml,
        // so a reason "Blurry photos" with details "Upload sharper images" shows as two lines.
        String description = rejectedProduct.getReason().getReasonTitle() + "<br>" + rejectedProduct.getReason().getReasonDetails();
        descriptionTV.setText(Html.fromHtml(description));
    }

    /**
     * Also turns on the Up arrow, whose clicks onOptionsItemSelected routes to onBackPressed;
     * nothing happens when the theme supplies no action bar.
     */
    private void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void handleRejectedRfq(Bundle bundle) {
        rejectedType = REJECTED_RFQ;
        Gson gson = new Gson();
        rejectedRfq = gson.fromJson(bundle.getString("REJECTED_RFQ"), Rfq.class);
        setActionBarTitle(rejectedRfq.getNameEn());
    }

    private void handleRejectedService(Bundle bundle) {
        rejectedType = REJECTED_SERVICE;
        Gson gson = new Gson();
        rejectedService = gson.fromJson(bundle.getString("REJECTED_SERVICE"), Service.class);
        setActionBarTitle(rejectedService.getNameEn());
    }

    /**
     * Each branch passes on the object decoded earlier, so with rejectedType 0 no screen is
     * started.
     */
    @OnClick(R.id.rejectedEditTV)
    public void edit() {
        switch (rejectedType) {
            case REJECTED_PRODUCT:
                editRejectedProduct();
                break;
            case REJECTED_RFQ:
                editRejectedRfq();
                break;
            case REJECTED_SERVICE:
                editRejectedService();
                break;
            default:
                Log.e(TAG, "edit wrong rejected type: " + rejectedType);
        }
    }

    private void editRejectedProduct() {
        Intent intent = new Intent(this, AddNewProductActivity.class);
        intent.putExtra("REJECTED_PRODUCT", new Gson().toJson(rejectedProduct));
        startActivity(intent);
    }

    private void editRejectedRfq() {
        Intent intent = new Intent(this, EditRFQActivity.class);
        intent.putExtra("REJECTED_RFQ", new Gson().toJson(rejectedRfq));
        startActivity(intent);
    }

    private void editRejectedService() {
        Intent intent = new Intent(this, EditServiceActivity.class);
        intent.putExtra("REJECTED_SERVICE", new Gson().toJson(rejectedService));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in setActionBarTitle acts like Back instead of going to a declared
        // parent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
