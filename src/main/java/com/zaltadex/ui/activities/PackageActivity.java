/*
 * Lists the available packages and hands the chosen one to the payment step. On creation it reads
 * the user's token from preferences, shows a progress dialog and asks a PackagePresenter for the
 * list. The presenter replies through the PackageView callbacks, which either attach a
 * PackagesAdapter or dismiss the dialog, show a toast and log the error. The adapter calls
 * onPackageSelected, which opens PaymentMethodActivity with the package id and price.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.PackageResponse;
import com.zaltadex.mvp.presenter.PackagePresenter;
import com.zaltadex.mvp.view.PackageView;
import com.zaltadex.ui.adapters.PackagesAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class PackageActivity extends AppCompatActivity implements PackageView, PackagesAdapter.PackageSubscribeListener {

    private static final String TAG = "PackageActivity";

    @BindView(R.id.listRV)
    RecyclerView packageRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        UserProfile userProfile = new PreferenceHelper(PackageActivity.this).getUserProfile();
        // Assumes the theme provides an action bar, since getSupportActionBar() is used here
        // without a null check.
        getSupportActionBar().setTitle(getResources().getString(R.string.packages));
        callApiToGetPackageList(userProfile.getToken());
    }

    private void callApiToGetPackageList(String userToken) {
        ProgressDialog.show(PackageActivity.this, false);
        PackagePresenter packagePresenter = new PackagePresenter(PackageActivity.this);
        packagePresenter.getPackageList(userToken);
    }

    @Override
    public void onGetPackageListSuccess(List<PackageResponse> packageResponses) {
        ProgressDialog.dismiss();
        packageRV.setLayoutManager(new LinearLayoutManager(PackageActivity.this));
        PackagesAdapter packagesAdapter = new PackagesAdapter(this, packageResponses, this);
        packageRV.setAdapter(packagesAdapter);
    }

    @Override
    public void onGetPackageListThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetPackageListThrowable", throwable.getMessage());
    }

    @Override
    public void onGetPackageListError(String error) {
        dismissDialogAndShowError("onGetPackageListError", error);
    }

    /**
     * Both error callbacks end here: the progress dialog is hidden, the message is shown as a
     * toast and logged under the given method label.
     */
    private void dismissDialogAndShowError(String method, String message) {
        ProgressDialog.dismiss();
        MyToast.show(this, message, true);
        Log.e(TAG, method + ": " + message);
    }

    @Override
    public void onPackageSelected(PackageResponse packageResponse) {
        Intent intent = new Intent(this, PaymentMethodActivity.class);
        // The package id travels under the key PAYMENT_TYPE, which PaymentMethodActivity reads
        // back as its packageId.
        intent.putExtra("PAYMENT_TYPE", packageResponse.getId());
        // The price arrives as a string and is parsed here, so "150" becomes 150.0. A value that
        // is not a number makes parseDouble throw NumberFormatException.
        intent.putExtra("PACKAGE_PRICE", Double.parseDouble(packageResponse.getPrice()));
        startActivity(intent);
    }
}
