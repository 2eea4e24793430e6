/*
 * Splash screen that fades in the logo and then routes the user to the right first screen. If no
 * language is stored it shows a language picker and makes no API call. Otherwise it asks for the
 * user with the stored id and token, then for the profile, and each callback picks the next
 * activity. The userProfile field is shared across these callbacks, so values set in
 * onGetUserSuccess are what later paths save. Every route waits 2200 ms and then finishes this
 * activity.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.User;
import com.zaltadex.mvp.model.Company;
import com.zaltadex.mvp.model.RegistrationData;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.UserToken;
import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.presenter.ProfilePresenter;
import com.zaltadex.mvp.presenter.UserPresenter;
import com.zaltadex.mvp.view.ProfileView;
import com.zaltadex.mvp.view.UserView;
import com.zaltadex.ui.dialogs.LanguageDialog;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.LanguageHelper;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.Locale;

public class SplashScreenActivity extends AppCompatActivity implements UserView, ProfileView {

  private static final String TAG = "SplashScreenActivity";
  /**
   * Counted from when a result arrives, not from launch, so the splash lasts at least this long
   * plus the API time.
   */
  private static final int WAIT_TIME_IN_MILLIS = 2200;

  private PreferenceHelper preferenceHelper;
  private UserProfile userProfile;

  @BindView(R.id.splashScreenLogo)
  ImageView logoIV;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);
    preferenceHelper = new PreferenceHelper(this);
    // Read before initUI, because initUI takes the stored id and token from it for the user
    // request.
    userProfile = preferenceHelper.getUserProfile();
    initUI();
    setLanguage();
  }

  private void initUI() {
    ButterKnife.bind(this);
    LanguageHelper.initLanguageHelper(getApplicationContext());
    enableFullScreen();
    showLogo();
    // An empty stored language means none has been chosen yet, so only the dialog is shown here.
    if (preferenceHelper.getLang().isEmpty()) {
      showLanguageDialog();
    } else {
      RegistrationData data = new RegistrationData();
      data.setToken(userProfile.getToken());
      data.setId(userProfile.getId());
      callApiToGetUser(data);
    }
  }

  private void setLanguage() {
    // From API 17 the locale is set through setLocale. Older versions set the process default and
    // the locale field instead. Both branches apply the change to this activity's resources
    // through updateConfiguration.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Configuration configuration = getResources().getConfiguration();
      configuration.setLocale(new Locale(preferenceHelper.getLang()));
      getApplicationContext().createConfigurationContext(configuration);
      getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    } else {
      Locale locale = new Locale(preferenceHelper.getLang());
      Locale.setDefault(locale);
      Configuration config = getResources().getConfiguration();
      config.locale = locale;
      getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
  }

  private void enableFullScreen() {
    getSupportActionBar().hide();
  }

  private void showLogo() {
    // The fade lasts 1700 ms, so it ends before any navigation, which waits at least 2200 ms.
    logoIV.animate().alpha(1).setDuration(1700).setListener(null);
  }

  private void showLanguageDialog() {
    LanguageDialog languageDialog = new LanguageDialog();
    // Not cancelable, so the dialog can only be left by picking a language.
    languageDialog.setCancelable(false);
    languageDialog.show(getSupportFragmentManager(), languageDialog.getTag());
  }

  private void callApiToGetUser(RegistrationData data) {
    UserPresenter presenter = new UserPresenter(this);
    presenter.callGetUser(getUserToken(data));
  }

  /**
   * Copies the id to userId and the token to apiToken, the two values the user request needs.
   */
  public UserToken getUserToken(RegistrationData registrationData) {
    UserToken userToken = new UserToken();
    userToken.setUserId(registrationData.getId());
    userToken.setApiToken(registrationData.getToken());
    return userToken;
  }

  /**
   * Posts the start to the main thread after the delay, and finish() drops the splash from the
   * back stack.
   */
  private void startActivityAfterDelay(final Intent i) {
    new Handler().postDelayed(new Runnable() {
      public void run() {
        startActivity(i);
        finish();
      }
    }, WAIT_TIME_IN_MILLIS);
  }

  @Override
  public void onGetUserSuccess(User user) {
    // Re-read from preferences so that stored fields which this method does not set are kept.
    userProfile = preferenceHelper.getUserProfile();
    userProfile.setId(user.getId());
    userProfile.setToken(user.getToken());
    userProfile.setEmail(user.getEmail());
    userProfile.setEmailVerified(user.getEmailVerified());
    // Role flags arrive as strings, and only "1" counts as true. For example, importer "0" with
    // exporter "1" marks the user as an exporter only.
    userProfile.setImporter(user.getImporter().equals("1"));
    userProfile.setExporter(user.getExporter().equals("1"));
    userProfile.setServiceProvider(user.getServiceProvider().equals("1"));
    // Any value other than "1" counts as unverified and leads to the mail confirmation screen.
    if (!userProfile.getEmailVerified().equals("1")) {
      Intent intent = new Intent(this, MailConfirmationActivity.class);
      startActivityAfterDelay(intent);
    } else {
      // A verified user with at least one role gets the profile request. One with no role goes to
      // choose an account type.
      if (accountTypeSelected()) {
        callApiToGetUserProfile();
      } else {
        handleAccountTypeNotSelected();
      }
    }
  }

  private boolean accountTypeSelected() {
    return userProfile.isExporter() || userProfile.isServiceProvider() || userProfile.isImporter();
  }

  private void handleAccountTypeNotSelected() {
    // Saves the ids and role flags before leaving, so the next screen can read them.
    preferenceHelper.setUserProfile(userProfile);
    ProgressDialog.dismiss();
    Intent i = new Intent(this, ChooseAccountActivity.class);
    startActivityAfterDelay(i);
  }

  private void callApiToGetUserProfile() {
    ProfilePresenter presenter = new ProfilePresenter(this);
    presenter.getProfile(userProfile.getId(), userProfile.getToken());
  }

  @Override
  public void onGetProfileSuccess(ProfileResponse profileResponse) {
    ProgressDialog.dismiss();
    saveProfileResponse(profileResponse);
    checkUserRegistration(profileResponse);
  }

  /**
   * Always replaces the company with a new one that holds only the name, then saves the whole
   * profile.
   */
  private void saveProfileResponse(ProfileResponse profileResponse) {
    userProfile.setPhoto(profileResponse.getCoLogo());
    userProfile.setFirstName(profileResponse.getFirstName());
    userProfile.setLastName(profileResponse.getLastName());
    userProfile.setCity(profileResponse.getCity());
    userProfile.setState(profileResponse.getState());
    userProfile.setStore(profileResponse.getStore());
    userProfile.setCountry(profileResponse.getCountry());
    userProfile.setCompany(new Company());
    userProfile.getCompany().setCompanyName(profileResponse.getCompanyName());
    preferenceHelper.setUserProfile(userProfile);
  }

  /**
   * Routing: a null country leads to profile details. Otherwise a non-empty company name leads to
   * the main screen or theme selection. No company name leads to the company profile. For example,
   * an importer whose store is the default address still reaches MainActivity.
   */
  private void checkUserRegistration(ProfileResponse profileResponse) {
    Intent i = null;
    // Only null sends the user here; an empty country string moves on to the company check.
    if (profileResponse.getCountry() == null) {
      i = new Intent(this, ProfileDetailsActivity.class);
    } else if (profileResponse.getCompanyName() != null && !profileResponse.getCompanyName().isEmpty()) {
      // Exporters still on the default store address have to pick a theme first
      if ((profileResponse.getStore() != null && !profileResponse.getStore().isEmpty() &&
        !profileResponse.getStore().equals("http://www.marketplace.example/store")) ||
        !userProfile.isExporter())
        i = new Intent(this, MainActivity.class);
      else
        i = new Intent(this, SelectThemeActivity.class);
    } else
      i = new Intent(this, CompanyProfileActivity.class);
    startActivityAfterDelay(i);
  }

  /**
   * This screen only reads the profile, so the edit callbacks do nothing.
   */
  @Override
  public void onEditProfileSuccess(Response response) {
  }

  @Override
  public void onGetProfileError(String msg) {
    // A failed profile request still saves the user fields set in onGetUserSuccess and then sends
    // the user to fill in profile details.
    preferenceHelper.setUserProfile(userProfile);
    ProgressDialog.dismiss();
    Intent i = new Intent(this, ProfileDetailsActivity.class);
    startActivityAfterDelay(i);
  }

  @Override
  public void onEditProfileError(String msg) {
  }

  @Override
  public void onGetProfileThrowable(Throwable t) {
    // A throwable from the profile request is handled the same way as an error message.
    onGetProfileError(t.getMessage());
  }

  @Override
  public void onEditProfileThrowable(Throwable t) {
  }

  @Override
  public void onGetUserError(String e) {
    // A failed user request, with a message or a throwable, sends the user to sign up.
    ProgressDialog.dismiss();
    Intent i = new Intent(this, SignUpActivity.class);
    startActivityAfterDelay(i);
    Log.e(TAG, "onGetUserError: " + e);
  }

  @Override
  public void onGetUserError(Throwable t) {
    ProgressDialog.dismiss();
    Intent i = new Intent(this, SignUpActivity.class);
    startActivityAfterDelay(i);
    Log.e(TAG, "onGetUserThrowable: " + t.getMessage());
  }
}
