/*
 * Attaches click handlers from the mail confirmation layout to MailConfirmationActivity: the
 * open-mail button, the back icon and the resend link. Each view is looked up by id, kept in a
 * field and given a debounced listener; unbind detaches the listeners and clears the references,
 * and a second call throws.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class MailConfirmationActivity_ViewBinding implements Unbinder {
  private MailConfirmationActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners; no view
   * is stored on the activity.
   */
  private View view2131296589;

  private View view2131296588;

  private View view2131296591;

  @UiThread
  public MailConfirmationActivity_ViewBinding(MailConfirmationActivity target) {
    // Looks up views from the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailConfirmationActivity_ViewBinding(final MailConfirmationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception whose text names the method that was meant to be bound.
    view = Utils.findRequiredView(source, R.id.mailConfirmationBtn, "method 'openMailApp'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMailApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.mailConfirmationBackIV, "method 'back'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.mailConfirmationResendTV, "method 'callApiToVerifyUser'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callApiToVerifyUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailConfirmationActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching releases the listeners' hold on the activity before the field references are
    // dropped.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
