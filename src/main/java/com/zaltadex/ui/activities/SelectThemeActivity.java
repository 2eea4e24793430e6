/*
 * Lets a signed-in user name a store, pick a theme and publish the store. On create it binds
 * views, reads the stored profile, shows a progress dialog and asks ThemePresenter for themes
 * using the user's token. The presenter answers through ThemeView callbacks, which fill the
 * RecyclerView and keep the list. Publishing checks the name and the selected theme, then sends a
 * StorePost through PublishStorePresenter, whose AddView callbacks dismiss the dialog and either
 * open MainActivity or toast the error. Each path that shows the dialog relies on one of these
 * callbacks to dismiss it.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Theme;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.StorePost;
import com.zaltadex.mvp.presenter.PublishStorePresenter;
import com.zaltadex.mvp.presenter.ThemePresenter;
import com.zaltadex.mvp.view.AddView;
import com.zaltadex.mvp.view.ThemeView;
import com.zaltadex.ui.adapters.ThemeAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class SelectThemeActivity extends AppCompatActivity implements ThemeView, AddView {

    private static final String TAG = SelectThemeActivity.class.getSimpleName();

    @BindView(R.id.selectThemePublishTV)
    TextView publishTV;
    @BindView(R.id.selectThemeThemeRV)
    RecyclerView themesRV;
    @BindView(R.id.selectThemeNameET)
    EditText nameET;

    private UserProfile user;
    private List<Theme> themes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_theme);

        ButterKnife.bind(this);
        initUI();
    }

    /**
     * Decides the Up target in handleParentActivity: MainActivity when true,
     * CompanyProfileActivity otherwise.
     */
    boolean fromDashBoard = false;

    /**
     * Both the support and the framework parent lookups are overridden, so either navigation route
     * gets the same target.
     */
    @Override
    public Intent getSupportParentActivityIntent() {

        return handleParentActivity();
    }

    @Override
    public Intent getParentActivityIntent() {
        return handleParentActivity();
    }

    private Intent handleParentActivity() {
        return fromDashBoard ? new Intent(this, MainActivity.class) : new Intent(this, CompanyProfileActivity.class);
    }

    private void initUI() {
        // The profile must be loaded first because the theme request reads its token.
        getStoredUser();
        callApiToGetThemeList();
    }

    private void getStoredUser() {
        user = new PreferenceHelper(this).getUserProfile();
    }


    public void callApiToGetThemeList() {
        ProgressDialog.show(SelectThemeActivity.this, false);
        new ThemePresenter(SelectThemeActivity.this).getThemes(user.getToken());
    }


    @Override
    public void onGetThemeListSuccess(List<Theme> themeList) {
        ProgressDialog.dismiss();

        // Kept so getSelectedThemeId can scan the list when the user publishes.
        this.themes = themeList;

        ThemeAdapter adapter = new ThemeAdapter(SelectThemeActivity.this, themeList);

        themesRV.setLayoutManager(new LinearLayoutManager(SelectThemeActivity.this));
        themesRV.setItemAnimator(null);
        themesRV.setAdapter(adapter);
    }

    @OnClick(R.id.selectThemePublishTV)
    public void publishStore() {
        if (checkData()) {
            ProgressDialog.show(this, false);
            new PublishStorePresenter(this).publishStore(getStorePost());
        }
    }

    /**
     * Checks the name before the theme, so only the first problem is reported: an empty name shows
     * a field error and no theme toast.
     */
    private boolean checkData() {
        if (nameET.getText().toString().isEmpty()) {
            nameET.setError(getString(R.string.please_fill_missing_field));
            return false;

        } else if (getSelectedThemeId() == null) {
            MyToast.show(this, getString(R.string.please_select_theme), true);
            return false;
        }
        return true;
    }

    private StorePost getStorePost() {
        StorePost storePost = new StorePost();
        storePost.setToken(user.getToken());
        storePost.setThemeId(getSelectedThemeId());
        storePost.setStoreName(nameET.getText().toString().trim());

        return storePost;
    }

    /**
     * Returns the id of the first theme whose isSelected() is true, or null when nothing is
     * selected; checkData treats null as no selection.
     */
    private Integer getSelectedThemeId() {
        // the theme list may not have loaded yet
        if (themes == null)
            return null;
        for (Theme theme : themes) {
            if (theme.isSelected())
                return theme.getId();
        }
        return null;
    }

    @Override
    public void onAddSuccess() {
        ProgressDialog.dismiss();

        // With CLEAR_TOP, a MainActivity already in the task is brought forward and the activities
        // above it are removed.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onGetThemeListError(Throwable e) {
        dismissDialogAndShowError("onGetThemeListThrowable", e.getMessage());
    }

    @Override
    public void onGetThemeListError(String message) {
        dismissDialogAndShowError("onGetThemeListError", message);
    }

    @Override
    public void onAddError(String message) {
        dismissDialogAndShowError("onPublishStoreError", message);
    }

    @Override
    public void onAddThrowable(Throwable e) {
        dismissDialogAndShowError("onPublishStoreThrowable", e.getMessage());
    }

    /**
     * Shared by all four failure callbacks: closes the dialog opened before the request, shows the
     * message to the user and logs it with the callback's name.
     */
    private void dismissDialogAndShowError(String method, String message){
        ProgressDialog.dismiss();
        MyToast.show(SelectThemeActivity.this, message, true);
        Log.e(TAG, method + ": " + message);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so it also runs the task-root handling below; the
        // parent screen is not started as well.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // After this screen finishes, being the task root means nothing is left behind it, so the
        // stored profile is cleared and the splash screen is started.
        super.onBackPressed();
        if (isTaskRoot()) {
            PreferenceHelper helper = new PreferenceHelper(this);
            helper.clearUserProfile();

            startActivity(new Intent(this, SplashScreenActivity.class));
        }
    }
}
