/*
 * Binds a SignUpActivity's five text fields, its password layout and two click targets to views
 * found by resource id, then undoes all of it in unbind. ButterKnife's findRequired lookups throw
 * if a view is missing or has the wrong type, so the layout must contain every id named here. The
 * two clickable views are kept in fields only so that unbind can remove their listeners. Call
 * unbind at most once: it clears the target first, and a second call throws.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view7f080142;

  private View view7f0800de;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The decor view is the lookup root, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.firstNameET = Utils.findRequiredViewAsType(source, R.id.signUpFirstNameET, "field 'firstNameET'", EditText.class);
    target.lastNameET = Utils.findRequiredViewAsType(source, R.id.signUpLastNameET, "field 'lastNameET'", EditText.class);
    target.emailET = Utils.findRequiredViewAsType(source, R.id.signUpEmailET, "field 'emailET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.signUpPhoneET, "field 'phoneET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.signUpPasswordET, "field 'passwordET'", EditText.class);
    target.passwordTIL = Utils.findRequiredViewAsType(source, R.id.signUpPasswordTIL, "field 'passwordTIL'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.signUpBtn, "method 'signUpUser'");
    view7f080142 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap on the button calls signUpUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpSignInTV, "method 'goToSignInActivity'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSignInActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // The target is cleared before the fields are, so a repeated unbind fails here instead of
    // writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameET = null;
    target.lastNameET = null;
    target.emailET = null;
    target.phoneET = null;
    target.passwordET = null;
    target.passwordTIL = null;

    // Removing the listeners drops the anonymous classes that refer to the activity, so the views
    // no longer keep it reachable.
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
  }
}
