/*
 * Collects registration details, validates them and sends them through RegistrationPresenter. On
 * success only the returned id and token are saved as the UserProfile, and the user moves on to
 * mail confirmation. On failure a toast and a log line report the error and the form stays open. A
 * link switches to sign-in and finishes this screen.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.RegistrationData;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.RegistrationPost;
import com.zaltadex.mvp.presenter.RegistrationPresenter;
import com.zaltadex.mvp.view.RegistrationView;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.Validation.ViewsValidation;
import com.zaltadex.utilities.helpers.PreferenceHelper;

public class SignUpActivity extends AppCompatActivity implements RegistrationView {

    private static final String TAG = "SignUpActivity";

    @BindView(R.id.signUpFirstNameET)
    EditText firstNameET;
    @BindView(R.id.signUpLastNameET)
    EditText lastNameET;
    @BindView(R.id.signUpEmailET)
    EditText emailET;
    @BindView(R.id.signUpPhoneET)
    EditText phoneET;
    @BindView(R.id.signUpPasswordET)
    EditText passwordET;
    @BindView(R.id.signUpPasswordTIL)
    TextInputLayout passwordTIL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI so ButterKnife can find the bound views.
        setContentView(R.layout.activity_sign_up);
        initUI();
    }

    private void initUI() {
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        ButterKnife.bind(this);
    }


    // ========================
    //
    // SignUp Ui && Logic
    //
    // =======================

    @OnClick(R.id.signUpBtn)
    public void signUpUser() {
        // Validation short-circuits in field order: first name, last name, email, phone, then
        // password. The first failure stops the rest, and no request is sent.
        if (checkUserData())
            callRegistrationApi(getRegistrationPost());
    }

    private boolean checkUserData() {
        return ViewsValidation.validateName(firstNameET, getString(R.string.invalid_name))
                && ViewsValidation.validateName(lastNameET, getString(R.string.invalid_name))
                && ViewsValidation.validateEmailEditText(emailET, getString(R.string.invalid_mail_address))
                && ViewsValidation.checkNotEmptyField(phoneET)
                && ViewsValidation.checkPasswordTIL(passwordTIL, 5, getString(R.string.min_password));
    }

    public RegistrationPost getRegistrationPost() {
        RegistrationPost registrationPost = new RegistrationPost();
        registrationPost.setFirstName(firstNameET.getText().toString().trim());
        registrationPost.setLastName(lastNameET.getText().toString().trim());
        registrationPost.setEmail(emailET.getText().toString().trim());
        registrationPost.setPhone(phoneET.getText().toString().trim());
        // The password is trimmed like the other fields, so surrounding spaces are not sent.
        registrationPost.setPassword(passwordET.getText().toString().trim());
        return registrationPost;
    }

    private void callRegistrationApi(RegistrationPost registrationPost) {
        // The progress dialog stays up until one of the registration callbacks dismisses it.
        ProgressDialog.show(this, false);
        new RegistrationPresenter(this).registerUser(registrationPost);
    }

    @Override
    public void onRegistrationSuccess(RegistrationData data) {
        ProgressDialog.dismiss();
        UserProfile user = createUserFromData(data);
        // The saved profile holds only the id and token; email, names and roles stay unset until
        // SignInActivity fills them in after a sign-in.
        new PreferenceHelper(this).setUserProfile(user);
        goToMailConfirmationActivity();
    }

    private void goToMailConfirmationActivity() {
        Intent intent = new Intent(this, MailConfirmationActivity.class);
        // Calling finish before startActivity still starts the next screen; it only removes this
        // one from the back stack.
        finish();
        startActivity(intent);
    }

    private UserProfile createUserFromData(RegistrationData data) {
        UserProfile user = new UserProfile();
        user.setToken(data.getToken());
        user.setId(data.getId());
        return user;
    }

    @Override
    public void onRegistrationError(String error) {
        ProgressDialog.dismiss();
        MyToast.show(this, error, true);
        Log.e(TAG, "onRegistrationErrorString: " + error);
    }

    @Override
    public void onRegistrationError(Throwable throwable) {
        ProgressDialog.dismiss();
        MyToast.show(this, throwable.getMessage(), true);
        Log.e(TAG, "onRegistrationErrorThrowable: " + throwable.getMessage());
    }


    @OnClick(R.id.signUpSignInTV)
    public void goToSignInActivity() {
        // Finishes sign-up so that moving between the two screens does not stack them.
        Intent intent = new Intent(this, SignInActivity.class);
        finish();
        startActivity(intent);
    }
}
