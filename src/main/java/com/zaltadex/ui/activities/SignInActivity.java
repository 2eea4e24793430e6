/*
 * Drives sign-in, then a chain of network calls that decides which screen the user lands on. A
 * valid email and password go to LoginPresenter, and on success the returned id and token feed
 * UserPresenter, whose result is merged into the stored UserProfile. Unverified users go to mail
 * confirmation, users without an account type go to account selection, and the rest trigger a
 * profile fetch whose fields pick profile details, company profile, theme selection or the main
 * screen. One progress dialog stays up across the chain until a callback that ends it dismisses
 * it. The forgot-password flow reuses one dialog field for its input and result dialogs.
 */
package com.zaltadex.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.User;
import com.zaltadex.mvp.model.Company;
import com.zaltadex.mvp.model.RegistrationData;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.UserToken;
import com.zaltadex.mvp.model.post.LoginPost;
import com.zaltadex.mvp.model.response.ProfileResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.presenter.ForgetPasswordPresenter;
import com.zaltadex.mvp.presenter.LoginPresenter;
import com.zaltadex.mvp.presenter.ProfilePresenter;
import com.zaltadex.mvp.presenter.UserPresenter;
import com.zaltadex.mvp.view.ForgetPasswordView;
import com.zaltadex.mvp.view.LoginView;
import com.zaltadex.mvp.view.ProfileView;
import com.zaltadex.mvp.view.UserView;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.PreferenceHelper;

public class SignInActivity extends AppCompatActivity implements LoginView, UserView, ProfileView, ForgetPasswordView {

    private static final String TAG = "SignInActivity";

    /**
     * Bound by ButterKnife in initUI; the binding class assigns this package-visible field
     * directly.
     */
    @BindView(R.id.signInEmailET)
    EditText emailET;
    @BindView(R.id.signInPasswordET)
    EditText passwordET;
    @BindView(R.id.signInPasswordTIL)
    TextInputLayout passwordTIL;


    /**
     * Created in onCreate and used to read and write the stored profile, although onLoginSuccess
     * creates its own instance.
     */
    private PreferenceHelper preferenceHelper;
    /**
     * Holds whichever forgot-password dialog is current: first the email input dialog, which
     * onForgetPasswordSuccess replaces with the confirmation dialog.
     */
    private AlertDialog forgetPasswordDialog;
    /**
     * Loaded in onCreate, reloaded and filled in onGetUserSuccess, then extended by
     * saveProfileResponse; checkUserRegistration reads its exporter flag after that.
     */
    private UserProfile userProfile;
    /**
     * Kept from the input dialog so the success message can quote the address the reset was
     * requested for.
     */
    private String forgetPasswordEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI so ButterKnife can find the bound views.
        setContentView(R.layout.activity_sign_in);
        preferenceHelper = new PreferenceHelper(this);
        userProfile = preferenceHelper.getUserProfile();
        initUI();
    }

    private void initUI() {
        // Hides the action bar only when the theme supplies one; without one the getter returns
        // null.
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        ButterKnife.bind(this);
    }

    // ========================
    //
    // SignIn Ui && Logic
    //
    // =======================
    @OnClick(R.id.signInBtn)
    public void signInUser() {
        // The checks short-circuit, so an invalid email stops before the password is checked, and
        // no request is sent unless both pass.
        if (checkData())
            callApiToLogin(getLoginPost());
    }

    private boolean checkData() {
        return ViewsValidation.validateEmailEditText(emailET, getString(R.string.invalid_mail_address))
                && ViewsValidation.checkPasswordTIL(passwordTIL, 5, getString(R.string.min_password));
    }

    public LoginPost getLoginPost() {
        LoginPost loginPost = new LoginPost();
        // Both values are trimmed, so a password with leading or trailing spaces is sent without
        // them.
        loginPost.setEmail(emailET.getText().toString().trim());
        loginPost.setPassword(passwordET.getText().toString().trim());
        return loginPost;
    }

    private void callApiToLogin(LoginPost loginPost) {
        // This progress dialog is not dismissed on login success; it stays up through the user
        // fetch and any profile fetch until one of the later callbacks dismisses it.
        ProgressDialog.show(this, false);
        new LoginPresenter(this).callLogin(loginPost);
    }

    @Override
    public void onLoginSuccess(RegistrationData data) {
        new PreferenceHelper(this).setFirstTime(false);
        // Login supplies only an id and token; the full user record comes from a second call built
        // from them.
        callApiToGetUser(data);
    }

    private void callApiToGetUser(RegistrationData data) {
        new UserPresenter(this).callGetUser(getUserToken(data));
    }

    /**
     * Copies the login result into a request token, for example id 42 and token abc become userId
     * 42 and apiToken abc.
     */
    public UserToken getUserToken(RegistrationData data) {
        UserToken userToken = new UserToken();
        userToken.setUserId(data.getId());
        userToken.setApiToken(data.getToken());
        return userToken;
    }

    @Override
    public void onLoginError(String error) {
        ProgressDialog.dismiss();
        MyToast.show(this, error, true);
        Log.e(TAG, "onLoginErrorString: " + error);
    }

    @Override
    public void onLoginError(Throwable throwable) {
        ProgressDialog.dismiss();
        MyToast.show(this, throwable.getMessage(), true);
        Log.e(TAG, "onLoginErrorThrowable: " + throwable.getMessage());
    }

    @Override
    public void onGetUserSuccess(User user) {
        // Re-reads the stored profile instead of trusting the field, then overwrites its identity
        // fields from the server user.
        userProfile = preferenceHelper.getUserProfile();
        userProfile.setId(user.getId());
        userProfile.setToken(user.getToken());
        userProfile.setEmail(user.getEmail());
        userProfile.setEmailVerified(user.getEmailVerified());
        // Role flags arrive as strings and only exactly "1" counts as true, so "0", "true" or an
        // empty string all give false; calling equals requires each flag to be non-null.
        userProfile.setImporter(user.getImporter().equals("1"));
        userProfile.setExporter(user.getExporter().equals("1"));
        userProfile.setServiceProvider(user.getServiceProvider().equals("1"));
        // A new Company replaces any stored one and holds the user's name as its company name
        // until saveProfileResponse sets the profile's.
        userProfile.setCompany(new Company());
        userProfile.getCompany().setCompanyName(user.getName());
        // Saved before branching so whichever screen starts next sees the updated profile.
        preferenceHelper.setUserProfile(userProfile);


        // Verification is checked first; an unverified user goes to confirmation without this
        // activity finishing, so going back returns to sign-in.
        if (!userProfile.getEmailVerified().equals("1")) {
            ProgressDialog.dismiss();
            Intent mailConfirmationIntent = new Intent(SignInActivity.this, MailConfirmationActivity.class);
            startActivity(mailConfirmationIntent);
        } else if (accountTypeSelected()) {
            callApiToGetUserProfile();
        } else {
            handleAccountTypeNotSelected();
        }

    }

    /**
     * True when any of the three role flags set in onGetUserSuccess is on.
     */
    private boolean accountTypeSelected() {
        return userProfile.isExporter()
                || userProfile.isServiceProvider()
                || userProfile.isImporter();
    }

    private void handleAccountTypeNotSelected() {
        ProgressDialog.dismiss();
        Intent intent = new Intent(SignInActivity.this, ChooseAccountActivity.class);
        startActivity(intent);
        // Finishes sign-in so the account choice screen replaces it on the back stack.
        finish();
    }

    private void callApiToGetUserProfile() {
        // Uses the id and token just stored from the user response.
        new ProfilePresenter(this).getProfile(userProfile.getId(), userProfile.getToken());
    }


    @Override
    public void onGetProfileSuccess(ProfileResponse response) {
        // Dismisses before routing, since checkUserRegistration starts another screen and finishes
        // this one.
        ProgressDialog.dismiss();
        saveProfileResponse(response);
        checkUserRegistration(response);
    }

    /**
     * Stores the profile fields over the partial profile; the company name set here replaces the
     * user's name placed there in onGetUserSuccess, even when the response carries none.
     */
    private void saveProfileResponse(ProfileResponse response) {
        userProfile.setPhoto(response.getCoLogo());
        userProfile.setFirstName(response.getFirstName());
        userProfile.setLastName(response.getLastName());
        userProfile.setCity(response.getCity());
        userProfile.setState(response.getState());
        userProfile.setStore(response.getStore());
        userProfile.setCountry(response.getCountry());
        userProfile.getCompany().setCompanyName(response.getCompanyName());
        preferenceHelper.setUserProfile(userProfile);
    }

    /**
     * Checks run in order and the first missing step wins: no country leads to profile details,
     * then a missing or empty company name to the company profile. Otherwise the main screen is
     * chosen when the store is set to something other than the fixed default store address, or
     * when the user is not an exporter. For example, an exporter with country and company set
     * whose store equals the default lands on theme selection, while an importer with the same
     * data goes to the main screen.
     */
    private void checkUserRegistration(ProfileResponse response) {
        Intent intent;
        if (response.getCountry() == null) {
            intent = new Intent(SignInActivity.this, ProfileDetailsActivity.class);
        } else if (response.getCompanyName() == null || response.getCompanyName().isEmpty()) {
            intent = new Intent(SignInActivity.this, CompanyProfileActivity.class);
        } else if ((response.getStore() != null
                && !response.getStore().isEmpty()
                && !response.getStore().equals("http://www.marketplace.example/store"))
                || !userProfile.isExporter()) {
            intent = new Intent(SignInActivity.this, MainActivity.class);
        } else {
            // exporters without an own store still have to pick a theme
            intent = new Intent(SignInActivity.this, SelectThemeActivity.class);
        }
        // Every branch finishes sign-in so it is not left on the back stack.
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetProfileError(String s) {
        // On a profile error the user data gathered so far is still saved, and the user is sent to
        // fill in profile details as if no country were set.
        preferenceHelper.setUserProfile(userProfile);
        ProgressDialog.dismiss();
        Intent intent = new Intent(SignInActivity.this, ProfileDetailsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetUserError(String error) {
        ProgressDialog.dismiss();
        MyToast.show(this, error, true);
        Log.e(TAG, "onGetUserErrorString: " + error);
    }

    @Override
    public void onGetUserError(Throwable throwable) {
        ProgressDialog.dismiss();
        MyToast.show(this, throwable.getMessage(), true);
        Log.e(TAG, "onGetUserErrorThrowable: " + throwable.getMessage());
    }

    // ========================
    //
    // Go To Sign Up
    //
    // =======================
    @OnClick(R.id.signInSignUpTV)
    public void goToSignUp() {
        Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
        startActivity(intent);
        finish();
    }

    // ========================
    //
    // Forget Password Ui && Logic
    //
    // =======================
    @OnClick(R.id.signInForgotPasswordTV)
    public void showForgetPasswordDialog() {
        // Builds the email input dialog from a custom layout; send and cancel are the layout's own
        // text views rather than dialog buttons, so the dialog does not close by itself on send.
        AlertDialog.Builder resetPasswordBuilder = new AlertDialog.Builder(SignInActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.reset_password_dialog,null);
        resetPasswordBuilder.setView(dialogView);
        EditText emailEditText = dialogView.findViewById(R.id.resetPasswordEmailET);
        TextView sendTV = dialogView.findViewById(R.id.resetPasswordSendTV);
        TextView cancelTV = dialogView.findViewById(R.id.resetPasswordCancelTV);
        sendTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a valid address starts the request; otherwise the dialog stays open so the
                // address can be corrected.
                if (ViewsValidation.validateEmailEditText(emailEditText, getString(R.string.invalid_mail_address))) {
                    forgetPasswordEmail = emailEditText.getText().toString().trim();
                    callApiToForgetPassword(forgetPasswordEmail);
                    ProgressDialog.show(SignInActivity.this, false);
                }
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses through the field, which by the time of a tap refers to the dialog
                // created below.
                forgetPasswordDialog.dismiss();
            }
        });

        // The field is assigned before show so the cancel listener and onForgetPasswordSuccess can
        // reach this dialog.
        forgetPasswordDialog = resetPasswordBuilder.create();
        forgetPasswordDialog.show();
    }

    private void callApiToForgetPassword(String email) {
        new ForgetPasswordPresenter(this).callForgetPassword(email);
    }

    @Override
    public void onForgetPasswordSuccess(Boolean success) {
        ProgressDialog.dismiss();
        // Closes the input dialog before the field is reused for the result dialog.
        if (forgetPasswordDialog != null){
            forgetPasswordDialog.dismiss();
        }


        AlertDialog.Builder openMailAppBuilder = new AlertDialog.Builder(SignInActivity.this);
        StringBuilder msg = new StringBuilder(getString(R.string.email_has_been_sent))
                .append(" '")
                .append(forgetPasswordEmail)
                .append("' ")
                .append(getString(R.string.check_your_inbox));
        openMailAppBuilder.setMessage(msg.toString());

        openMailAppBuilder.setPositiveButton(getString(R.string.open_mail_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                openMailApp();
            }
        });

        openMailAppBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        forgetPasswordDialog = openMailAppBuilder.create();
        forgetPasswordDialog.show();
        // getButton returns the button only after show has built the dialog, so the color is set
        // afterwards.
        forgetPasswordDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.mediumGray));
    }

    @Override
    public void onForgetPasswordError(String error) {
        ProgressDialog.dismiss();
        MyToast.show(SignInActivity.this, error, true);

        Log.e(TAG, "onForgetPasswordErrorString: " + error);
    }

    @Override
    public void onForgetPasswordError(Throwable throwable) {
        ProgressDialog.dismiss();
        Log.e(TAG, "onForgetPasswordErrorThrowable: " + throwable.getMessage());
        MyToast.show(SignInActivity.this, throwable.getMessage(), true);
    }

    private void openMailApp() {
        // Builds a launcher for the device's default email app; FLAG_ACTIVITY_NEW_TASK starts it
        // in its own task, apart from this app.
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * The ProfileView error callbacks all share one path that dismisses the progress dialog, shows
     * a toast and logs.
     */
    @Override
    public void onGetProfileThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetProfileThrowable : ", throwable.getMessage());
    }

    @Override
    public void onEditProfileThrowable(Throwable throwable) {
        dismissDialogAndShowError("onEditProfileThrowable : ", throwable.getMessage());
    }

    @Override
    public void onEditProfileSuccess(Response response) {
    }

    @Override
    public void onEditProfileError(String s) {
        dismissDialogAndShowError("onEditProfileError : ", s);
    }

    /**
     * The log line is logMsg, then ": ", then the error, so onEditProfileError with "boom" logs
     * "onEditProfileError : : boom".
     */
    private void dismissDialogAndShowError(String logMsg, String error) {
        ProgressDialog.dismiss();
        MyToast.show(SignInActivity.this, error, true);
        Log.e(TAG, logMsg + ": " + error);
    }
}
