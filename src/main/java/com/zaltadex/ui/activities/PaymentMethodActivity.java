/*
 * Lets the user pick how to pay for a chosen package, then either starts the online payment screen
 * or sends an upgrade request. Five radio buttons, each also reachable by tapping its row, share
 * one selection scheme: each setter clears all buttons, then checks its own, and all but the
 * online setter also record a method string. Pay now branches on the online button. Other choices
 * build an UpgradePackagePost from the stored token, the package id and the method string, and
 * pass it to an UpgradePackagePresenter, whose callbacks show a congratulation dialog or an error
 * toast.
 */
package com.zaltadex.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.post.UpgradePackagePost;
import com.zaltadex.mvp.presenter.UpgradePackagePresenter;
import com.zaltadex.mvp.view.UpgradePackageView;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

public class PaymentMethodActivity extends AppCompatActivity implements UpgradePackageView {

    private static final String TAG = "PaymentMethodActivity";

    @BindView(R.id.paymentTypePostTransferRB)
    RadioButton postTransferRB;

    @BindView(R.id.paymentTypeBankTransferRB)
    RadioButton bankTransferRB;

    @BindView(R.id.paymentTypeCashAtLocationRB)
    RadioButton cashAtLocationRB;

    @BindView(R.id.paymentTypeVodafoneCashRB)
    RadioButton vodafoneCashRB;

    @BindView(R.id.paymentTypeOnlinePaymentRB)
    RadioButton onlinePaymentRB;


    /**
     * Method string sent with the upgrade request. It starts as post_transfer from initUI and is
     * left unchanged when the online option is chosen, because that option never sends it.
     */
    private String paymentMethod;

    /**
     * Package id and price come from the launching intent, the id from the PAYMENT_TYPE extra.
     * Both default to 0 when the extra is missing.
     */
    private int packageId;
    private Double packagePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_package_payment);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        // Post transfer is the default choice, so paymentMethod is set even if the user taps pay
        // now without choosing.
        setPaymentTypePostTransfer();
        getIntentExtras();
    }

    private void getIntentExtras() {
        packageId = getIntent().getIntExtra("PAYMENT_TYPE", 0);
        packagePrice = getIntent().getDoubleExtra("PACKAGE_PRICE", 0);
    }

    /**
     * Bound to both the row and the button, so tapping either selects this option.
     */
    @OnClick({R.id.paymentTypePostTransferRL, R.id.paymentTypePostTransferRB})
    public void setPaymentTypePostTransfer() {
        deselectAllItems();
        paymentMethod = "post_transfer";
        postTransferRB.setChecked(true);
    }

    @OnClick({R.id.paymentTypeBankTransferRL, R.id.paymentTypeBankTransferRB})
    public void setPaymentTypeBankTransfer() {
        deselectAllItems();
        paymentMethod = "bank_transfer";
        bankTransferRB.setChecked(true);
    }

    @OnClick({R.id.paymentTypeCashAtLocationRL, R.id.paymentTypeCashAtLocationRB})
    public void setPaymentTypeCashLocation() {
        deselectAllItems();
        paymentMethod = "cash";
        cashAtLocationRB.setChecked(true);
    }

    @OnClick({R.id.paymentTypeVodafoneCashRL, R.id.paymentTypeVodafoneCashRB})
    public void setPaymentTypeVodafoneCash() {
        deselectAllItems();
        paymentMethod = "vodafone";
        vodafoneCashRB.setChecked(true);
    }

    @OnClick({R.id.paymentTypeOnlinePaymentRL, R.id.paymentTypeOnlinePaymentRB})
    public void setPaymentTypeOnlinePayment() {
        deselectAllItems();
        // No method string is recorded here. upgradePackage checks this button's state instead and
        // opens the online payment screen.
        onlinePaymentRB.setChecked(true);
    }

    @OnClick(R.id.paymentTypeChangePackageTV)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.paymentTypePayNowTV)
    public void upgradePackage() {
        // The online option leaves this screen open and hands the price to OnlinePaymentActivity,
        // which shows its own success dialog. Every other option goes to the upgrade API.
        if (onlinePaymentRB.isChecked()) {
            Intent intent = new Intent(this, OnlinePaymentActivity.class);
            intent.putExtra("PACKAGE_PRICE", packagePrice);
            startActivity(intent);
        } else
            callApiToUpgradePackage(getUpgradePackagePost());
    }

    private void callApiToUpgradePackage(UpgradePackagePost upgradePackagePost) {
        UpgradePackagePresenter upgradePackagePresenter = new UpgradePackagePresenter(PaymentMethodActivity.this);
        upgradePackagePresenter.upgradePackage(upgradePackagePost);
    }

    private UpgradePackagePost getUpgradePackagePost() {
        UpgradePackagePost upgradePackagePost = new UpgradePackagePost();
        // The token is read from preferences when the request is sent, not kept in a field.
        upgradePackagePost.setApiToken(getUserToken());
        upgradePackagePost.setPackageId(packageId);
        upgradePackagePost.setPaymentMethod(paymentMethod);

        return upgradePackagePost;
    }

    private String getUserToken() {
        return new PreferenceHelper(this).getUserProfile().getToken();
    }

    /**
     * Called first by every selection method, so exactly one of the five buttons is checked after
     * each tap once the setter checks its own.
     */
    private void deselectAllItems() {
        postTransferRB.setChecked(false);
        bankTransferRB.setChecked(false);
        cashAtLocationRB.setChecked(false);
        vodafoneCashRB.setChecked(false);
        onlinePaymentRB.setChecked(false);
    }

    @OnClick(R.id.paymentTypePaymentRuleTV)
    public void showPaymentRules() {
        // A full-screen light theme with no title bar, showing the payment rules layout.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(R.layout.fragment_payment_rule);
        dialog.show();
    }

    /**
     * This method is used for successful response for upgrade package
     */
    @Override
    public void onUpgradePackageSuccess() {
        // Reached only after a successful upgrade request; the dialog's single button leads to the
        // dashboard.
        showCongratulationDialog();
    }

    private void showCongratulationDialog() {
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_simple_popup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(alertLayout);

        TextView titleTV = alertLayout.findViewById(R.id.simpleDialogTitleTV),
                contentTV = alertLayout.findViewById(R.id.simpleDialogContentTV),
                cancelTV = alertLayout.findViewById(R.id.simpleDialogCancelTV),
                okTV = alertLayout.findViewById(R.id.simpleDialogOkTV);
        final AlertDialog dialog = builder.create();

        titleTV.setText(R.string.congratulations);
        contentTV.setText(R.string.upgrade_process_completed);
        okTV.setText(R.string.go_to_dashboard);
        okTV.setOnClickListener(getGoToDashBoardBtnListener());
        cancelTV.setVisibility(View.GONE);
        dialog.show();
    }

    // Opens the dashboard and closes this screen
    private View.OnClickListener getGoToDashBoardBtnListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaymentMethodActivity.this, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity in the task, and
                // finish() drops this screen, so back does not lead to the payment choice again.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        };
    }

    /**
     * @param throwable This method is used when we have response error
     */
    @Override
    public void onUpgradePackageThrowable(Throwable throwable) {
        dismissDialogAndShowError("onUpgradePackageThrowable", throwable.getMessage());
    }

    /**
     * @param message This method is used when we have response error
     */
    @Override
    public void onUpgradePackageError(String message) {
        dismissDialogAndShowError("onUpgradePackageError", message);
    }

    /**
     * Both error callbacks end here: the progress dialog is dismissed, and the message is shown as
     * a toast and logged under the given method label.
     */
    private void dismissDialogAndShowError(String method, String message) {
        ProgressDialog.dismiss();
        MyToast.show(this, message, true);
        Log.e(TAG, method + ": " + message);
    }
}
