/*
 * Holds the user on a "check your email" screen until the account's email is verified. On create
 * it loads the stored profile, hides the action bar, binds the click handlers and asks the server
 * to send a verification mail. Each onResume, including the return from the mail app, fetches the
 * user with the stored id and token. A successful fetch writes the email, names and phone back to
 * preferences and moves on to account selection once the email counts as verified. Going back
 * clears the stored profile and opens sign-in; the presenters answer through the UserView and
 * VerifyEmailView callbacks.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.User;
import com.zaltadex.mvp.model.RegistrationData;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.UserToken;
import com.zaltadex.mvp.presenter.MailVerificationPresenter;
import com.zaltadex.mvp.presenter.UserPresenter;
import com.zaltadex.mvp.view.UserView;
import com.zaltadex.mvp.view.VerifyEmailView;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

public class MailConfirmationActivity extends AppCompatActivity implements UserView, VerifyEmailView {

  private final String tag = MailConfirmationActivity.class.getCanonicalName();
  /**
   * Loaded in initUI and read by every API call, so it must be set before onResume or a resend
   * click uses it.
   */
  private UserProfile userProfile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mail_confirmation);
    initUI();
  }

  private void initUI() {
    // Runs in onCreate, before the first onResume, so the profile is ready when the first user
    // fetch builds its request.
    userProfile = new PreferenceHelper(this).getUserProfile();
    if (getSupportActionBar() != null)
      getSupportActionBar().hide();

    ButterKnife.bind(this);
    callApiToVerifyUser();
  }

  @OnClick(R.id.mailConfirmationBtn)
  public void openMailApp() {
    // Opens the launcher activity of the device's default email app so the user can read the
    // verification mail.
    Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @OnClick(R.id.mailConfirmationBackIV)
  public void back() {
    // The profile is cleared before leaving, so later screens find no stored profile.
    new PreferenceHelper(this).clearUserProfile();
    onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-checking on every resume picks up a verification done in the mail app without a manual
    // refresh.
    callApiToGetUser(getRegistrationData());
  }

  // region API Methods

  private RegistrationData getRegistrationData() {
    // Copies the profile's id and token; getUserToken then moves the same two values into the
    // request object the presenter takes.
    RegistrationData registrationData = new RegistrationData();
    registrationData.setId(userProfile.getId());
    registrationData.setToken(userProfile.getToken());
    return registrationData;
  }

  private void callApiToGetUser(RegistrationData registrationData) {
    UserPresenter presenter = new UserPresenter(this);
    presenter.callGetUser(getUserToken(registrationData));
  }

  private UserToken getUserToken(RegistrationData registrationData) {
    UserToken userToken = new UserToken();
    userToken.setUserId(registrationData.getId());
    userToken.setApiToken(registrationData.getToken());
    return userToken;
  }

  // endregion

  // region UserView Methods

  @Override
  public void onGetUserSuccess(User userData) {

    // Only email, names and phone are refreshed; other profile fields, such as the token, keep
    // their stored values.
    userProfile.setEmail(userData.getEmail());
    userProfile.setFirstName(userData.getName());
    userProfile.setLastName(userData.getLastName());
    userProfile.setPhone(userData.getPhone());
    new PreferenceHelper(this).setUserProfile(userProfile);
    checkUserVerification(userData);
  }

  @Override
  public void onGetUserError(String message) {
    MyToast.show(this, message, true);
    Log.e(tag, "onGetUserErrorString: " + message);
  }

  @Override
  public void onGetUserError(Throwable errorThrowable) {
    MyToast.show(this, errorThrowable.getMessage(), true);
    Log.e(tag, "onGetUserErrorThrowable: " + errorThrowable.getMessage());
  }

  // endregion

  private void checkUserVerification(User user) {
    String emailVerified = user.getEmailVerified();
    // Only the exact string "1" counts as verified; any other value keeps the user on this screen.
    if (emailVerified.equals("1")) {
      Intent chooseAccountIntent = new Intent(this, ChooseAccountActivity.class);
      // Finishing first keeps this screen out of the back stack once the next one opens.
      this.finish();
      startActivity(chooseAccountIntent);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // After the default back handling, sign-in is opened and this activity is finished.
    goToSignIn();
  }

  private void goToSignIn() {
    Intent signInIntent = new Intent(this, SignInActivity.class);
    this.finish();
    startActivity(signInIntent);
  }


  @OnClick(R.id.mailConfirmationResendTV)
  public void callApiToVerifyUser() {
    // The progress dialog stays up until one of the three verify-email callbacks dismisses it.
    ProgressDialog.show(this, false);
    MailVerificationPresenter presenter = new MailVerificationPresenter(this);
    // Only the stored token is sent; the same handler serves both the automatic first send and the
    // resend link.
    presenter.sendVerificationMail(userProfile.getToken());
  }


  @Override
  public void onVerifyEmailSuccess(Boolean success) {
    // Shows a confirmation on success; the Boolean value itself is not checked.
    MyToast.show(this, getString(R.string.mail_sent), true);
    ProgressDialog.dismiss();
  }

  @Override
  public void onVerifyEmailError(String message) {
    ProgressDialog.dismiss();
    MyToast.show(this, message, true);
    Log.e(tag, "onGetUserErrorString: " + message);
  }

  @Override
  public void onVerifyEmailError(Throwable errorThrowable) {
    ProgressDialog.dismiss();
    MyToast.show(this, errorThrowable.getMessage(), true);
    Log.e(tag, "onVerifyEmailErrorThrowable: " + errorThrowable.getMessage());
  }
}
