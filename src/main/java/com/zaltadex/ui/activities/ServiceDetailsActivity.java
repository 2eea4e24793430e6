/*
 * Shows a read-only detail page for a service passed as JSON in the "data" extra, with an image
 * slider, country, prices, expiry date and a brochure link. The service-specific layout is
 * inflated into the generic details layout before views are bound. Then the service and the stored
 * profile are loaded, and the view is adjusted by whether the viewer owns the service. The
 * floating button either sends the owner's rejected service to RejectedActivity or opens a message
 * dialog addressed to the service's owner.
 */
package com.zaltadex.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.Message;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.adapters.SliderAdapter;
import com.zaltadex.ui.dialogs.MessageDialog;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.lang.reflect.Modifier;

public class ServiceDetailsActivity extends AppCompatActivity {

  private static final String TAG = ServiceDetailsActivity.class.getSimpleName();

  @BindView(R.id.detailsToolbar)
  Toolbar toolbar;
  @BindView(R.id.detailsSliderDotsPagerTL)
  TabLayout dotsSlider;
  @BindView(R.id.detailsSlidePagerVP)
  ViewPager imagesSlider;
  @BindView(R.id.detailsActionFAB)
  FloatingActionButton actionFAB;
  @BindView(R.id.detailsCollapsingToolbar)
  CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.detailsDocumentTitleTV)
  TextView documentTitleTV;
  @BindView(R.id.detailsCountryNameTV)
  TextView countryNameTV;
  @BindView(R.id.detailsTypeNameTV)
  TextView typeNameTV;
  @BindView(R.id.detailsCountryFlaIV)
  ImageView countryFlagIV;
  @BindView(R.id.detailsStatusNameTV)
  TextView statusNameTV;
  @BindView(R.id.detailsDocumentLL)
  LinearLayout documentLL;
  @BindView(R.id.detailsCountryLL)
  LinearLayout countryLL;
  @BindView(R.id.detailsCountryNameET)
  EditText countryNameET;
  @BindView(R.id.detailsDescriptionET)
  EditText descriptionET;
  @BindView(R.id.detailsMoreDetailsET)
  EditText moreDetailsET;
  @BindView(R.id.detailsPriceMinET)
  EditText priceMinET;
  @BindView(R.id.detailsPriceMaxET)
  EditText priceMaxET;
  @BindView(R.id.detailsExpireDateET)
  EditText expireDateET;
  /**
   * Looked up by hand in onCreate because the bound views live inside the layout inflated into it.
   */
  FrameLayout containerFL;
  Service service;
  UserProfile userProfile;
  SliderAdapter sliderAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_details);

    containerFL = findViewById(R.id.detailsContainerFL);
    // Inflating into the container must come before ButterKnife.bind, since most bound ids belong
    // to this inner layout and a missing required view makes binding throw.
    containerFL.addView(LayoutInflater.from(this).inflate(R.layout.fragment_service_details, null));

    ButterKnife.bind(this);
    initUI();
  }

  private void initUI() {
    service = new Gson().fromJson(getIntent().getStringExtra("data"), Service.class);

    // The toolbar must be installed as the action bar before getSupportActionBar is called, or
    // that call returns no bar.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    collapsingToolbarLayout.setTitle(service.getName());
    // A transparent expanded title hides the name while the header is open, so it shows only once
    // the toolbar collapses.
    collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
    // The profile is read before initData because handleAccountTypeView compares the service's
    // user id with it.
    getStoredUserProfile();
    initData();
    setupSlider();
  }

  private void getStoredUserProfile() {
    userProfile = new PreferenceHelper(this).getUserProfile();
  }

  private void initData() {
    handleAccountTypeView();

    // Only the first country's name and flag fill the header row, while the edit field gets the
    // full text from getCountryList.
    if (service.getCountry() != null && !service.getCountry().isEmpty()) {
      countryNameTV.setText(service.getCountry().get(0).getName());
      countryNameET.setText(service.getCountryList());

      Picasso.with(ServiceDetailsActivity.this).load(service.getCountry().get(0).getCountry_icon()).into(countryFlagIV);
    }

    descriptionET.setText(service.getDescription());
    moreDetailsET.setText(service.getMoreDetails());
    priceMinET.setText(service.getMinPrice());
    priceMaxET.setText(service.getMaxPrice());
    expireDateET.setText(service.getExpirationDate());

    // Fields are filled like a form and then disabled, so the input fields serve only as display.
    disableAll();
  }

  /**
   * The owner sees the status label, the country row is hidden and the button depends on the
   * status. Other viewers get a handshake button tinted with the accent colour, hidden unless
   * their profile is an exporter.
   */
  private void handleAccountTypeView() {
    if (service.getUserIdInt() == userProfile.getId()) {
      statusNameTV.setVisibility(View.VISIBLE);
      countryLL.setVisibility(View.GONE);
      handleServiceStatus();
    } else {
      actionFAB.setImageResource(R.drawable.ic_handshake);
      actionFAB.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
      if (!userProfile.isExporter()) {
        actionFAB.hide();
      }
    }
  }

  public void disableAll() {

    countryNameET.setEnabled(false);
    descriptionET.setEnabled(false);
    moreDetailsET.setEnabled(false);
    expireDateET.setEnabled(false);
    priceMaxET.setEnabled(false);
    priceMinET.setEnabled(false);
  }

  public void setupSlider() {
    sliderAdapter = new SliderAdapter(ServiceDetailsActivity.this, service.getImages());

    // The dot indicator is attached for any image count other than one, so a single image shows no
    // dots while three images show three.
    if (service.getImages().size() != 1)
      dotsSlider.setupWithViewPager(imagesSlider);

    imagesSlider.setAdapter(sliderAdapter);
  }

  @OnClick(R.id.detailsDocumentLL)
  public void onClickDocument() {
    // A non-empty brochure string is opened as a URI with ACTION_VIEW, and the system picks the
    // app; otherwise a toast says it is missing.
    if (service.getBrochure() != null && !service.getBrochure().isEmpty()) {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(service.getBrochure()));
      startActivity(i);
    } else {
      MyToast.show(ServiceDetailsActivity.this, "Brochure not Available", false);
    }
  }

  @OnClick(R.id.detailsActionFAB)
  public void onFabClicked() {
    // The owner branch applies only to service providers; since pending and approved statuses hide
    // the button, only a rejected or unrecognised status leaves it visible to the owner.
    if (userProfile.isServiceProvider() && service.getUserIdInt() == userProfile.getId()) {

      // Gson's default exclusion also skips transient fields; replacing it with a static-only
      // exclusion means transient fields of Service are written too. The key matches the one
      // RejectedActivity.handleBundle checks for services.
      Intent intent = new Intent(this, RejectedActivity.class);
      // static fields are left out of the JSON
      intent.putExtra("REJECTED_SERVICE", new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create().toJson(service));
      startActivity(intent);
    } else {
      // The message is addressed to the service owner's id, with the service name used as both
      // subject and sender name.
      Message newMessage = new Message();
      newMessage.setSubject(service.getName());
      newMessage.setSenderName(service.getName());
      newMessage.setSenderId(service.getUserIdInt());

      new MessageDialog(this, newMessage);
    }
  }

  /**
   * Pending and approved hide the button; a rejected service keeps it so the owner can open the
   * rejected screen, and an unknown flag is only logged and the button is left as it is.
   */
  private void handleServiceStatus() {
    switch (service.getStatusFlag()) {
      case Constants.ProductTypes.FLAG_PENDING:
        statusNameTV.setText(R.string.pending);
        statusNameTV.setBackgroundResource(R.drawable.round_product_type_pending_12dp);
        actionFAB.hide();
        break;
      case Constants.ProductTypes.FLAG_APPROVED:
        statusNameTV.setText(R.string.approved);
        statusNameTV.setBackgroundResource(R.drawable.round_product_type_approved_12dp);
        actionFAB.hide();
        break;
      case Constants.ProductTypes.FLAG_REJECTED:
        statusNameTV.setText(R.string.rejected);
        statusNameTV.setBackgroundResource(R.drawable.round_product_type_reject_12dp);
        break;
      default:
        Log.e(TAG, "handleServiceStatus: UNKNOWN Status Type " + service.getStatusFlag());
        break;
    }
  }
}
