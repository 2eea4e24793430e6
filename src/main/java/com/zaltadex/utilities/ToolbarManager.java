/*
 * Builds the main screen's toolbar and navigation drawer from a user profile and routes drawer
 * menu taps to screens, links or sign-out. The constructor looks up the views, fills the drawer
 * header and role-based menu, then installs the toolbar as the action bar with a drawer toggle.
 * The hosting activity must call handleOnPostCreate after its own post-create step so the toggle
 * icon matches the drawer state. onFragmentChanged switches the toolbar between the drawer icon
 * and a back arrow whenever the visible fragment changes.
 */
package com.zaltadex.utilities;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.mvp.model.SlideMenu;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.ui.activities.PackageActivity;
import com.zaltadex.ui.activities.SplashScreenActivity;
import com.zaltadex.ui.adapters.SliderMenuAdapter;
import com.zaltadex.ui.fragments.MyCompanyFragment;
import com.zaltadex.ui.fragments.MyProfileFragment;
import com.zaltadex.ui.fragments.OtherProductsFragment;
import com.zaltadex.ui.fragments.OtherRFQFragment;
import com.zaltadex.ui.fragments.OtherServicesFragment;
import com.zaltadex.ui.fragments.SettingFragment;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the menu adapter, so each drawer row tap arrives in onItemClick.
 */
public class ToolbarManager implements SliderMenuAdapter.OnItemClickListener {

    private static final String TAG = ToolbarManager.class.getSimpleName();
    private MainActivity activity;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private RecyclerView navMenuRV;
    private ImageView navUserPhotoIV;
    private TextView navUserEmailTV;
    private TextView navUserNameTV;
    private RelativeLayout searchViewRL;
    private EditText searchTextET;
    /**
     * Read again each time the drawer opens, so changes made to this same object show up in the
     * header at the next opening.
     */
    private UserProfile userProfile;

    public ToolbarManager(MainActivity activity, UserProfile userProfile) {

        this.activity = activity;
        this.userProfile = userProfile;
        // Must run first, because both init steps below use the views it stores.
        findViewsByID();
        initSlideMenu();
        // Runs after setup so setSupportActionBar is called here, which is what gives
        // onFragmentChanged a non-null support action bar.
        initUI();
    }


    private void findViewsByID() {

        navMenuRV = activity.findViewById(R.id.navMenuRV);
        navUserPhotoIV = activity.findViewById(R.id.navUserPhotoIV);
        navUserEmailTV = activity.findViewById(R.id.navUserEmailTV);
        navUserNameTV = activity.findViewById(R.id.navUserNameTV);

        toolbar = activity.findViewById(R.id.toolbar);
        drawerLayout = activity.findViewById(R.id.drawer_layout);
    }


    private void initSlideMenu() {

        navUserNameTV.setText(userProfile.getFirstName() + " " + userProfile.getLastName());
        navUserEmailTV.setText(userProfile.getEmail());
        // The logo is shown while the photo loads.
        Picasso.with(activity).load(userProfile.getPhoto()).placeholder(R.mipmap.logo).into(navUserPhotoIV);

        SliderMenuAdapter adapter = new SliderMenuAdapter(activity, getSlideMenuList());
        adapter.registerOnItemClickListener(this);
        navMenuRV.setLayoutManager(new LinearLayoutManager(activity));
        navMenuRV.setAdapter(adapter);

        searchViewRL = activity.findViewById(R.id.searchViewRL);
        searchTextET = activity.findViewById(R.id.searchViewTextET);

    }

    private void initUI() {

        activity.setSupportActionBar(toolbar);
        actionBarDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
    }


    /**
     * Picks the menu by role with a fixed precedence: a profile flagged as both exporter and
     * importer gets the exporter menu. A profile with no role flag gets an empty list, so the
     * drawer shows no rows.
     */
    private List<SlideMenu> getSlideMenuList() {

        List<SlideMenu> slideMenuList;
        if (userProfile.isExporter()) {
            slideMenuList = SlideMenu.getExporterMenu();
        } else if (userProfile.isImporter()) {
            slideMenuList = SlideMenu.getImporterMenu();
        } else if (userProfile.isServiceProvider()) {
            slideMenuList = SlideMenu.getServiceProviderMenu();
        } else {
            slideMenuList = new ArrayList<>();
        }
        return slideMenuList;
    }


    @Override
    public void onItemClick(SlideMenu menu) {

        // The drawer is closed before navigating, so it is not left open over the new screen or
        // activity.
        drawerLayout.closeDrawer(Gravity.START);

        // Menu ids are matched as strings; an id with no case here is only logged, and nothing
        // else happens.
        switch (menu.getId()) {
            case "navMenuStore":
                goToUrl(userProfile.getStore());
                break;
            case "navMenuProfile":
                goToFragment(new MyProfileFragment());
                break;
            case "navMenuCompany":
                goToFragment(new MyCompanyFragment());
                break;
            case "navMenuProducts":
                goToFragment(new OtherProductsFragment());
                break;
            case "navMenuServices":
                goToFragment(new OtherServicesFragment());
                break;
            case "navMenuRfq":
                goToFragment(new OtherRFQFragment());
                break;
            case "navMenuPackage":
                activity.startActivity(new Intent(activity, PackageActivity.class));
                break;
            case "navMenuSetting":
                goToFragment(new SettingFragment());
                break;
            case "navMenuOurServices":
                goToUrl("http://www.trade-portal.example/site");
                break;
            case "navMenuAbout":
                goToUrl("http://www.trade-portal.example/site");
                break;
            case "navMenuBlog":
                goToUrl("http://www.trade-portal.example/blog");
                break;
            case "navMenuContact":
                goToUrl("http://www.trade-portal.example/site/contact");
                break;
            case "navMenuSignOut":
                // The stored profile is cleared before the activity finishes and the splash screen
                // starts, so the splash screen does not find the old user.
                new PreferenceHelper(activity).clearUserProfile();
                activity.finish();
                activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                break;
            default:
                Log.e(TAG, "onItemClick UNKNOWN nav menu id  : " + menu.getId());
                break;
        }
    }


    /**
     * Adds rather than replaces, so the previous fragment stays underneath. The back stack entry
     * is named after the fragment class, so pressing back pops this fragment and shows the one
     * below again.
     */
    private void goToFragment(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.exporterMainContainer, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }


    private void goToUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }


    /**
     * Needs the toggle created in the constructor. Each call adds one more drawer listener, so
     * calling it twice refreshes the header twice per opening.
     */
    public void handleOnPostCreate() {

        actionBarDrawerToggle.syncState();
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                String fullName = userProfile.getFirstName() + " " + userProfile.getLastName();
                navUserNameTV.setText(fullName);
                navUserEmailTV.setText(userProfile.getEmail());
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * With showBackArrow true, the drawer icon is turned off and the action bar's up arrow is
     * turned on. With false, the up arrow is turned off and the drawer icon comes back. The two
     * branches run the same two calls in opposite order.
     */
    public void onFragmentChanged(String title, boolean showBackArrow) {

        if (showBackArrow) {
            actionBarDrawerToggle.setDrawerIndicatorEnabled(!showBackArrow);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showBackArrow);
        } else {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showBackArrow);
            actionBarDrawerToggle.setDrawerIndicatorEnabled(!showBackArrow);
        }

        // The toggle uses this listener when its drawer icon is turned off, so tapping the back
        // arrow acts like the system back key. The listener is set again on every call.
        actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        activity.getSupportActionBar().setTitle(title);
    }
}
