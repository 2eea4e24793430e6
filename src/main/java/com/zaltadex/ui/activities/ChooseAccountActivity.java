/*
 * Lets a user pick one of three account types from a paged carousel and records the choice on the
 * server and in the locally stored profile. The adapter reports a pick through
 * onAccountTypeChosen, which saves the type, reads the stored token and sends both through
 * AccountTypePresenter while a progress dialog is shown. The presenter answers through the
 * AccountTypeView callbacks. On success the cached UserProfile role flags are updated and
 * ProfileDetailsActivity opens. Either error callback closes the dialog and shows the message.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.AccountTypePost;
import com.zaltadex.mvp.presenter.AccountTypePresenter;
import com.zaltadex.mvp.view.AccountTypeView;
import com.zaltadex.ui.adapters.AccountTypeAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

public class ChooseAccountActivity extends AppCompatActivity implements AccountTypeView, AccountTypeAdapter.AccountType {

    @BindView(R.id.chooseAccountPager)
    ViewPager pager;
    @BindView(R.id.tabDots)
    TabLayout tabDots;


    /**
     * Last chosen type: it is set before the request is sent and read by setUserProfile when the
     * success callback arrives, so the success path needs onAccountTypeChosen to have run first.
     */
    private String accountType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account);
        initUI();
    }

    private void initUI() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Binding must follow setContentView in onCreate, since the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Side padding with clipToPadding off lets the neighbouring pages show at both edges, with
        // the page margin as the gap between cards.
        pager.setClipToPadding(false);
        pager.setPageMargin((int) getResources().getDimension(R.dimen._15sdp));
        pager.setPadding((int) getResources().getDimension(R.dimen._40sdp), 0, (int) getResources().getDimension(R.dimen._40sdp), 0);
        pager.setAdapter(new AccountTypeAdapter(getSupportFragmentManager()));
        tabDots.setupWithViewPager(pager);
        // Starts on the second page (index 1) rather than the first.
        pager.setCurrentItem(1);
    }

    @Override
    public void onAccountTypeChosen(String accountType) {
        this.accountType=accountType;
        String token = getToken();
        callApiToChooseAccount(new AccountTypePost(token, accountType));
    }


    private String getToken() {
        // Reads the token from the stored profile on each pick; this assumes a profile has already
        // been saved.
        return new PreferenceHelper(this).getUserProfile().getToken();
    }

    private void callApiToChooseAccount(AccountTypePost accountTypePost) {
        ProgressDialog.show(this, false);
        new AccountTypePresenter(this).setAccountType(accountTypePost);
    }

    @Override
    public void onAccountTypeSuccess() {
        setUserProfile();

        // The dialog is dismissed before the next screen opens; this activity is not finished, so
        // going back returns here.
        ProgressDialog.dismiss();
        startActivity(new Intent(this, ProfileDetailsActivity.class));

    }

    private void setUserProfile() {
        PreferenceHelper helper = new PreferenceHelper(this);
        UserProfile userProfile = helper.getUserProfile();
        // For a known type exactly one role flag ends true: "exporter" gives exporter true,
        // importer false and service provider false. Any other string leaves the flags unchanged,
        // but the profile is still saved.
        switch (accountType) {
            case "importer":
                userProfile.setImporter(true);
                userProfile.setExporter(false);
                userProfile.setServiceProvider(false);
                break;
            case "exporter":
                userProfile.setExporter(true);
                userProfile.setImporter(false);
                userProfile.setServiceProvider(false);
                break;
            case "service_provider":
                userProfile.setServiceProvider(true);
                userProfile.setImporter(false);
                userProfile.setExporter(false);

                break;
        }

        helper.setUserProfile(userProfile);
    }

    @Override
    public void onAccountTypeError(String message) {
        ProgressDialog.dismiss();
        MyToast.show(this, message, true);
        Log.e("onAccountTypeError: ", message);
    }

    @Override
    public void onAccountTypeError(Throwable error) {
        ProgressDialog.dismiss();
        MyToast.show(this, error.getMessage(), true);
        // String.valueOf turns a null message into the text "null" for the log line.
        Log.e("onAccountTypeThrowable:", String.valueOf(error.getMessage()));
    }
}
