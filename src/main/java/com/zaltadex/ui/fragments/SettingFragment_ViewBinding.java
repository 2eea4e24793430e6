/*
 * Connects SettingFragment's language radio group and its two buttons to views in the inflated
 * layout, and sets those fields back to null on unbind.
 */
package com.zaltadex.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so fragment_setting
    // must contain all three views.
    target.languageRG = Utils.findRequiredViewAsType(source, R.id.setting_language_RG, "field 'languageRG'", RadioGroup.class);
    target.englishRB = Utils.findRequiredViewAsType(source, R.id.setting_en_RB, "field 'englishRB'", RadioButton.class);
    target.arabicRB = Utils.findRequiredViewAsType(source, R.id.setting_ar_RB, "field 'arabicRB'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageRG = null;
    target.englishRB = null;
    target.arabicRB = null;
  }
}
