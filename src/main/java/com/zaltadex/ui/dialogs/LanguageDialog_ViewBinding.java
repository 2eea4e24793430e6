/*
 * Connects LanguageDialog to its layout by finding the radio group and wiring the select and
 * cancel views to changeLanguage and dismissDialog. Clicks go through DebouncingOnClickListener,
 * which ignores further clicks until the main thread has handled the first one. unbind clears the
 * field, detaches both listeners and drops the views, and throws if called a second time.
 */
package com.zaltadex.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  /**
   * The two view fields keep the clickable views so that unbind can remove their listeners later.
   */
  private View view2131296510;

  private View view2131296507;

  @UiThread
  public LanguageDialog_ViewBinding(final LanguageDialog target, View source) {
    this.target = target;

    View view;
    // All lookups here are required, so a missing id or a view of the wrong type throws while the
    // binding is built.
    target.languageRG = Utils.findRequiredViewAsType(source, R.id.dialog_language_RG, "field 'languageRG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.dialog_selectTV, "method 'changeLanguage'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancelTV, "method 'dismissDialog'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageRG = null;

    // Removing the listeners stops the views from calling into the dialog after it is released.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
