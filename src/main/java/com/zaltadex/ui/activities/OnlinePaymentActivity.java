/*
 * Runs the online payment step inside a WebView. It reads the package price from the launching
 * intent, loads a hosted payment page with that amount and watches page loads through a
 * WebViewClient. When a load starts at the accept address, the WebView is hidden and a
 * congratulation dialog appears, whose button returns to MainActivity and closes this screen. The
 * progress dialog opened in initUI is dismissed when a page finishes loading.
 */
package com.zaltadex.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.utilities.ProgressDialog;

public class OnlinePaymentActivity extends AppCompatActivity {
    @BindView(R.id.onlinePaymentUrlWV)
    WebView webView;

    /**
     * Read from the PACKAGE_PRICE extra; it is 0 if the extra is absent.
     */
    private double packagePrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packagePrice = getIntent().getDoubleExtra("PACKAGE_PRICE", 0);
        setContentView(R.layout.activity_online_payment);
        initUI();
    }

    private void initUI() {
        ButterKnife.bind(this);
        ProgressDialog.show(this, false);
        // The payment page needs JavaScript, and onPageFinished also injects a script call.
        webView.getSettings().setJavaScriptEnabled(true);

        // The price is appended with Java's double-to-string conversion, so a price of 150 is sent
        // as amount=150.0.
        String url = "https://app.vapulus.com/website/?siteId=YOUR_VAPULUS_SITE_ID" +
                "&amount=" + packagePrice + "&link=http://store.example" +
                "&pageTitle=Example-Store&onaccept=http://store.example/&onfail=http://store.example/fail";
        webView.loadUrl(url);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // the payment page redirects to the accept address on success
                if (url.equals("http://store.example/")) {
                    // Matched with exact string equality, so only this exact address counts as
                    // success. Any other address, including the fail page, leaves the WebView
                    // visible.
                    webView.setVisibility(View.GONE);
                    showCongratulationDialog();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including the first, which ends the progress
                // dialog shown in initUI.
                ProgressDialog.dismiss();
                // Passes the page's current address to a JavaScript function named
                // window.android.onUrlChange after each load.
                view.loadUrl("javascript:window.android.onUrlChange(window.location.href);");
            }
        };

        webView.setWebViewClient(webViewClient);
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
                Intent intent = new Intent(OnlinePaymentActivity.this, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity in the task, and
                // finish() also drops this screen, so back does not return to the payment page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        };
    }
}
