/*
 * Wires SignInActivity's email, password and password-layout fields to views in its hierarchy, and
 * routes taps on the sign-in button, sign-up link and forgot-password link to the matching
 * activity methods. The three clickable views are kept in fields only so unbind can detach their
 * listeners. unbind clears everything once and throws if it is called again.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which uses that null to reject a second call.
   */
  private SignInActivity target;

  private View view2131296880;

  private View view2131296885;

  private View view2131296882;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Binds against the decor view, so lookups cover the activity's whole content; the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.emailET = Utils.findRequiredViewAsType(source, R.id.signInEmailET, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.signInPasswordET, "field 'passwordET'", EditText.class);
    target.passwordTIL = Utils.findRequiredViewAsType(source, R.id.signInPasswordTIL, "field 'passwordTIL'", TextInputLayout.class);
    // Click-only bindings: the view is not stored on the activity, only in this class for unbind.
    view = Utils.findRequiredView(source, R.id.signInBtn, "method 'signInUser'");
    view2131296880 = view;
    // The debouncing listener filters repeated taps in quick succession, so a double tap does not
    // start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInSignUpTV, "method 'goToSignUp'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInForgotPasswordTV, "method 'showForgetPasswordDialog'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showForgetPasswordDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind fails here before touching the already cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailET = null;
    target.passwordET = null;
    target.passwordTIL = null;

    // Detaching the listeners drops their anonymous classes, which reference the activity.
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
