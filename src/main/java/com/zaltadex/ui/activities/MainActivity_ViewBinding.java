/*
 * Fills MainActivity's bound view fields by looking up each id in a source view and checking its
 * type, and attaches the click handler for the search back image. The one-argument constructor
 * takes the activity window's decor view as the source, so it needs the content view set first, as
 * MainActivity does before ButterKnife.bind. unbind reverses the work: it clears the fields and
 * the listener, and a second call throws.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the view that got the click listener, so unbind can detach it.
   */
  private View view2131296838;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source or the view has another
    // type, and names the field in its message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.exporter_tabs, "field 'tabLayout'", TabLayout.class);
    target.mainFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_frameLayout, "field 'mainFrameLayout'", FrameLayout.class);
    // The search back view serves both a field and a click method, so it is looked up once, then
    // cast and given the listener.
    view = Utils.findRequiredView(source, R.id.searchViewBackIV, "field 'searchBackIV' and method 'onClickSearchBack'");
    target.searchBackIV = Utils.castView(view, R.id.searchViewBackIV, "field 'searchBackIV'", ImageView.class);
    view2131296838 = view;
    // The debouncing listener drops further clicks until it enables itself again, so a quick
    // double tap calls onClickSearchBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBack();
      }
    });
    target.searchViewRL = Utils.findRequiredViewAsType(source, R.id.searchViewRL, "field 'searchViewRL'", RelativeLayout.class);
    target.searchTextET = Utils.findRequiredViewAsType(source, R.id.searchViewTextET, "field 'searchTextET'", EditText.class);
    target.navMenuRV = Utils.findRequiredViewAsType(source, R.id.navMenuRV, "field 'navMenuRV'", RecyclerView.class);
    target.navUserPhotoIV = Utils.findRequiredViewAsType(source, R.id.navUserPhotoIV, "field 'navUserPhotoIV'", ImageView.class);
    target.navUserNameTV = Utils.findRequiredViewAsType(source, R.id.navUserNameTV, "field 'navUserNameTV'", TextView.class);
    target.navUserEmailTV = Utils.findRequiredViewAsType(source, R.id.navUserEmailTV, "field 'navUserEmailTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks bindings already cleared; it is set to null below, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.mainFrameLayout = null;
    target.searchBackIV = null;
    target.searchViewRL = null;
    target.searchTextET = null;
    target.navMenuRV = null;
    target.navUserPhotoIV = null;
    target.navUserNameTV = null;
    target.navUserEmailTV = null;

    // Removing the listener drops its reference to the activity.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
  }
}
