/*
 * Binds the payment method screen's views to a PaymentMethodActivity and sends their clicks to its
 * methods, then undoes all of it in unbind. The two-argument constructor looks up each view by id
 * under the source view and stores the five radio buttons in the activity's fields. It puts a
 * debouncing click listener on thirteen views and keeps its own reference to each, so unbind can
 * detach them. Each payment option answers to two views, its radio button and its RL row, and both
 * call the same setter. unbind works once after construction, and a second call throws.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields and methods are wired; unbind sets it to null, and that null
   * is how a second unbind is detected.
   */
  private PaymentMethodActivity target;

  /**
   * Each of these View fields is kept only so unbind can remove its click listener; the RB and RL
   * fields for one option point at two different views.
   */
  private View postTransferRBView;
  private View bankTransferRBView;
  private View cashAtLocationRBView;
  private View vodafoneCashRBView;
  private View onlinePaymentRBView;
  private View postTransferRLView;
  private View bankTransferRLView;
  private View cashAtLocationRLView;
  private View vodafoneCashRLView;
  private View onlinePaymentRLView;
  private View changePackageView;
  private View payNowView;
  private View paymentRulesView;

  @UiThread
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodActivity_ViewBinding(final PaymentMethodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.paymentTypePostTransferRB, "field 'postTransferRB' and method 'setPaymentTypePostTransfer'");
    // castView checks that the view really is a RadioButton and fails with a similar message if
    // the layout puts another widget under this id.
    target.postTransferRB = Utils.castView(view, R.id.paymentTypePostTransferRB, "field 'postTransferRB'", RadioButton.class);
    postTransferRBView = view;
    // The debouncing listener ignores a further click that arrives before the main thread's next
    // loop, so a rapid double tap runs the setter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypePostTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeBankTransferRB, "field 'bankTransferRB' and method 'setPaymentTypeBankTransfer'");
    target.bankTransferRB = Utils.castView(view, R.id.paymentTypeBankTransferRB, "field 'bankTransferRB'", RadioButton.class);
    bankTransferRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeBankTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeCashAtLocationRB, "field 'cashAtLocationRB' and method 'setPaymentTypeCashLocation'");
    target.cashAtLocationRB = Utils.castView(view, R.id.paymentTypeCashAtLocationRB, "field 'cashAtLocationRB'", RadioButton.class);
    cashAtLocationRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeCashLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeVodafoneCashRB, "field 'vodafoneCashRB' and method 'setPaymentTypeVodafoneCash'");
    target.vodafoneCashRB = Utils.castView(view, R.id.paymentTypeVodafoneCashRB, "field 'vodafoneCashRB'", RadioButton.class);
    vodafoneCashRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeVodafoneCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeOnlinePaymentRB, "field 'onlinePaymentRB' and method 'setPaymentTypeOnlinePayment'");
    target.onlinePaymentRB = Utils.castView(view, R.id.paymentTypeOnlinePaymentRB, "field 'onlinePaymentRB'", RadioButton.class);
    onlinePaymentRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeOnlinePayment();
      }
    });
    // The rows get a listener but no activity field; tapping the row or its radio button reaches
    // the same setter, so the two must stay wired to matching methods.
    view = Utils.findRequiredView(source, R.id.paymentTypePostTransferRL, "method 'setPaymentTypePostTransfer'");
    postTransferRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypePostTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeBankTransferRL, "method 'setPaymentTypeBankTransfer'");
    bankTransferRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeBankTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeCashAtLocationRL, "method 'setPaymentTypeCashLocation'");
    cashAtLocationRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeCashLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeVodafoneCashRL, "method 'setPaymentTypeVodafoneCash'");
    vodafoneCashRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeVodafoneCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypeOnlinePaymentRL, "method 'setPaymentTypeOnlinePayment'");
    onlinePaymentRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentTypeOnlinePayment();
      }
    });
    // The change-package label is wired to onBackClicked.
    view = Utils.findRequiredView(source, R.id.paymentTypeChangePackageTV, "method 'onBackClicked'");
    changePackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Pay now goes to upgradePackage.
    view = Utils.findRequiredView(source, R.id.paymentTypePayNowTV, "method 'upgradePackage'");
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradePackage();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentTypePaymentRuleTV, "method 'showPaymentRules'");
    paymentRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentRules();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodActivity target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later unbind hits the check above.
    this.target = null;

    // Dropping these fields leaves the activity with no references to the bound radio buttons.
    target.postTransferRB = null;
    target.bankTransferRB = null;
    target.cashAtLocationRB = null;
    target.vodafoneCashRB = null;
    target.onlinePaymentRB = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the activity reachable.
    postTransferRBView.setOnClickListener(null);
    postTransferRBView = null;
    bankTransferRBView.setOnClickListener(null);
    bankTransferRBView = null;
    cashAtLocationRBView.setOnClickListener(null);
    cashAtLocationRBView = null;
    vodafoneCashRBView.setOnClickListener(null);
    vodafoneCashRBView = null;
    onlinePaymentRBView.setOnClickListener(null);
    onlinePaymentRBView = null;
    postTransferRLView.setOnClickListener(null);
    postTransferRLView = null;
    bankTransferRLView.setOnClickListener(null);
    bankTransferRLView = null;
    cashAtLocationRLView.setOnClickListener(null);
    cashAtLocationRLView = null;
    vodafoneCashRLView.setOnClickListener(null);
    vodafoneCashRLView = null;
    onlinePaymentRLView.setOnClickListener(null);
    onlinePaymentRLView = null;
    changePackageView.setOnClickListener(null);
    changePackageView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    paymentRulesView.setOnClickListener(null);
    paymentRulesView = null;
  }
}
