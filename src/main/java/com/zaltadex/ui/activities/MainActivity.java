/*
 * Runs the signed-in user's main screen: a tab bar, a navigation drawer and a frame that shows the
 * current tab's fragment. The stored UserProfile sets the role, tested in the order exporter,
 * importer, then the rest. That same order picks the tab set, the fragment for each tab position,
 * the tab colours and the drawer menu, so all four must stay in step. Selecting a tab restyles it
 * and replaces the main fragment. Drawer items stack extra screens on a back stack behind a
 * toolbar up arrow that onBackPressed undoes, and creation schedules a repeating alarm that starts
 * TrackingMessagesService.
 */
package com.zaltadex.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zaltadex.R;
import com.zaltadex.Services.TrackingMessagesService;
import com.zaltadex.mvp.model.SlideMenu;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.adapters.SliderMenuAdapter;
import com.zaltadex.ui.fragments.MyCompanyFragment;
import com.zaltadex.ui.fragments.MyProfileFragment;
import com.zaltadex.ui.fragments.OtherProductsFragment;
import com.zaltadex.ui.fragments.OtherRFQFragment;
import com.zaltadex.ui.fragments.OtherServicesFragment;
import com.zaltadex.ui.fragments.SettingFragment;
import com.zaltadex.ui.fragments.exporter.ExporterDashboardFragment;
import com.zaltadex.ui.fragments.exporter.MessageFragment;
import com.zaltadex.ui.fragments.exporter.ProductsFragment;
import com.zaltadex.ui.fragments.exporter.RFQFragment;
import com.zaltadex.ui.fragments.exporter.ServicesFragment;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens both for drawer menu clicks from SliderMenuAdapter and for tab changes, and the tab
 * callbacks drive every fragment swap in the main frame.
 */
public class MainActivity extends AppCompatActivity implements SliderMenuAdapter.OnItemClickListener, TabLayout.BaseOnTabSelectedListener {
    private static final String TAG = "MainActivity";
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.exporter_tabs)
    TabLayout tabLayout;
    @BindView(R.id.main_frameLayout)
    FrameLayout mainFrameLayout;
    @BindView(R.id.searchViewBackIV)
    ImageView searchBackIV;
    @BindView(R.id.searchViewRL)
    RelativeLayout searchViewRL;
    @BindView(R.id.searchViewTextET)
    EditText searchTextET;
    @BindView(R.id.navMenuRV)
    RecyclerView navMenuRV;
    @BindView(R.id.navUserPhotoIV)
    ImageView navUserPhotoIV;
    @BindView(R.id.navUserNameTV)
    TextView navUserNameTV;
    @BindView(R.id.navUserEmailTV)
    TextView navUserEmailTV;
    private FragmentManager fragmentManager;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Read from PreferenceHelper in onCreate and read again each time the drawer opens; every role
     * check in the tab and menu code reads this field.
     */
    private UserProfile userProfile;
    /**
     * Tab position to open first, taken from the SELECTED_TAB intent extra, and 0 when the extra
     * is absent.
     */
    private int selectedTab;
    /**
     * Text of the last selected or reselected tab; onBackPressed puts it back in the toolbar after
     * a drawer screen is popped.
     */
    private CharSequence fragmentTitle;
    SliderMenuAdapter sliderMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The profile must be loaded before initUI, because setupTabLayout and initSlideMenu
        // branch on it.
        userProfile = new PreferenceHelper(this).getUserProfile();
        selectedTab = getIntent().getIntExtra("SELECTED_TAB", 0);
        Log.e(TAG, "USER ID: " + userProfile.getId());
        initUI();
        startTrackingService();
    }

    private void initUI() {
        // Binding comes first because every later step uses the bound views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Assigned before setupTabLayout, whose tab selection calls replaceMainFragment at once
        // and needs it.
        fragmentManager = getSupportFragmentManager();
        setupTabLayout();
        initSlideMenu();
    }

    private void startTrackingService() {
        // Request code 0 and the same service intent give a matching PendingIntent on each call,
        // so cancel removes an alarm left by an earlier creation of this activity before the new
        // one is set. The alarm uses wall-clock time, wakes the device, fires first right away and
        // then every 5000 ms.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, TrackingMessagesService.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5000, pendingIntent);
    }

    private void setupTabLayout() {
        // Exporters get five tabs (dashboard, RFQ, products, services, messages), importers four
        // (dashboard, RFQ, products, messages), and any other profile three (dashboard, services,
        // messages).
        if (userProfile.isExporter()) {
            addTabsForImporterAndExporter();
            tabLayout.addTab(getCustomTab(R.drawable.ic_service, R.string.services));
            tabLayout.addTab(getCustomTab(R.drawable.ic_messages, R.string.messages));
        } else if (userProfile.isImporter()) {
            addTabsForImporterAndExporter();
            tabLayout.addTab(getCustomTab(R.drawable.ic_messages, R.string.messages));
        } else {
            tabLayout.addTab(getCustomTab(R.drawable.ic_dashboard_color, R.string.dashboard));
            tabLayout.addTab(getCustomTab(R.drawable.ic_service, R.string.services));
            tabLayout.addTab(getCustomTab(R.drawable.ic_messages, R.string.messages));
        }
        // The listener is added after the tabs, so adding them fires no callbacks. TabLayout
        // selects the first tab added, so selecting position 0 here arrives as onTabReselected,
        // while any other position arrives as onTabUnselected for tab 0 and then onTabSelected. An
        // out-of-range SELECTED_TAB gives a null tab and no callback.
        tabLayout.addOnTabSelectedListener(this);
        TabLayout.Tab tabAtPosition = tabLayout.getTabAt(selectedTab);
        if (tabAtPosition != null) tabAtPosition.select();
        handleTabLayoutMode();
    }

    // Switches to fixed tabs stretched to full width when all tabs fit on screen
    private void handleTabLayoutMode() {
        // Posted so the measuring runs after the tab bar has been attached and filled with its
        // tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                // measure(0, 0) passes UNSPECIFIED specs, so the width is what the tabs want, not
                // what they are given. Example: a 1080 px screen and 900 px of tabs give 1030 >
                // 900, so the tabs become fixed and full width; 1050 px of tabs keep the current
                // mode.
                tabLayout.measure(0, 0);
                int tabWidth = tabLayout.getMeasuredWidth();
                Log.e(TAG, "run: " + screenWidth + " " + tabWidth);
                if ((screenWidth - 50) > tabWidth) {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    tabLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }

            }
        });
    }

    private void addTabsForImporterAndExporter() {
        tabLayout.addTab(getCustomTab(R.drawable.ic_dashboard_color, R.string.dashboard));
        tabLayout.addTab(getCustomTab(R.drawable.ic_rfq, R.string.rfq_text));
        tabLayout.addTab(getCustomTab(R.drawable.ic_product, R.string.products));
    }

    /**
     * TabLayout fills the custom layout with the icon and text. changeTabTextColor later looks up
     * android.R.id.text1 inside it, so the layout needs a view with that id.
     */
    private TabLayout.Tab getCustomTab(int icon, int title) {
        TabLayout.Tab newTab = tabLayout.newTab();
        newTab.setCustomView(R.layout.tab_item_layout).setIcon(icon).setText(title);
        return newTab;
    }

    /**
     * Dispatches on the same role order as setupTabLayout. A profile with no recognised role ends
     * the session through handleNoAccountType.
     */
    private void handleSelectedTab(int tabPosition) {
        if (userProfile.isExporter()) {
            handleExporterTabs(tabPosition);
        } else if (userProfile.isImporter()) {
            handleImporterTabs(tabPosition);
        } else if (userProfile.isServiceProvider()) {
            handleServiceProviderTabs(tabPosition);
        } else handleNoAccountType();
    }

    /**
     * Positions follow the exporter tab order built in setupTabLayout. RFQ, products and services
     * pass a FRAGMENT_TYPE so the shared fragment classes receive the variant they are opened as.
     */
    private void handleExporterTabs(int position) {
        switch (position) {
            case 0:
                replaceMainFragment(new ExporterDashboardFragment());
                break;
            case 1:
                replaceMainFragment(getFragment(new RFQFragment(), "EXPORTER_RFQ"));
                break;
            case 2:
                replaceMainFragment(getFragment(new ProductsFragment(), "EXPORTER_PRODUCTS"));
                break;
            case 3:
                replaceMainFragment(getFragment(new ServicesFragment(), "EXPORTER_SERVICES"));
                break;
            case 4:
                replaceMainFragment(new MessageFragment());
                break;
            default:
                Log.e(TAG, "handleExporterTabs unhandled position: " + position);
                break;
        }
    }

    /**
     * Positions 0 and 2 both open ProductsFragment, told apart only by their FRAGMENT_TYPE
     * argument.
     */
    private void handleImporterTabs(int position) {
        switch (position) {
            case 0:
                replaceMainFragment(getFragment(new ProductsFragment(), "IMPORTER_DASHBOARD"));
                break;
            case 1:
                replaceMainFragment(getFragment(new RFQFragment(), "IMPORTER_RFQ"));
                break;
            case 2:
                replaceMainFragment(getFragment(new ProductsFragment(), "IMPORTER_PRODUCTS"));
                break;
            case 3:
                replaceMainFragment(new MessageFragment());
                break;
            default:
                Log.e(TAG, "handleImporterTabs unhandled position: " + position);
                break;
        }
    }

    /**
     * Positions 0 and 1 both open ServicesFragment, told apart only by FRAGMENT_TYPE.
     */
    private void handleServiceProviderTabs(int position) {
        switch (position) {
            case 0:
                replaceMainFragment(getFragment(new ServicesFragment(), "SERVICE_PROVIDER_DASHBOARD"));
                break;
            case 1:
                replaceMainFragment(getFragment(new ServicesFragment(), "SERVICE_PROVIDER_SERVICES"));
                break;
            case 2:
                replaceMainFragment(new MessageFragment());
                break;
            default:
                Log.e(TAG, "handleServiceProviderTabs unhandled position: " + position);
                break;
        }
    }

    /**
     * Reached when the profile has no exporter, importer or service provider flag. Clearing it
     * means the splash screen starts with no saved profile.
     */
    private void handleNoAccountType() {
        Log.e(TAG, "there is no account type set: " + new Gson().toJson(userProfile));
        finish();
        new PreferenceHelper(this).clearUserProfile();
        startActivity(new Intent(this, SplashScreenActivity.class));
    }

    /**
     * Arguments are set on the new fragment before it is attached, as Fragment requires. The
     * bundle holds only the FRAGMENT_TYPE string.
     */
    private Fragment getFragment(Fragment fragment, String fragmentType) {
        fragment.setArguments(getFragmentTypeBundle(fragmentType));
        return fragment;
    }

    private Bundle getFragmentTypeBundle(String fragmentType) {
        Bundle fragmentTypeExtras = new Bundle();
        fragmentTypeExtras.putString("FRAGMENT_TYPE", fragmentType);
        return fragmentTypeExtras;
    }

    /**
     * Replaces without a back stack entry, so switching tabs never leaves earlier tab fragments
     * for Back to return to.
     */
    private void replaceMainFragment(Fragment fragment) {
        fragmentManager.beginTransaction().replace(R.id.main_frameLayout, fragment).commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragmentTitle = String.valueOf(tab.getText());
        updateSelectedTabUi(tab);
        handleSelectedTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateUnselectedTabUi(tab);
    }

    private void updateSelectedTabUi(TabLayout.Tab tab) {
        // Positions 1 and 2 mean different tabs for service providers who are not also exporters
        // or importers. Positions 3 and 4 exist only for importers and exporters.
        switch (tab.getPosition()) {
            case 0:
                updateTabUi(tab, R.drawable.ic_dashboard_color, R.color.colorAccent);
                break;
            case 1:
                if (userProfile.isServiceProvider() && !userProfile.isExporter() && !userProfile.isImporter())
                    updateTabUi(tab, R.drawable.ic_service_color, R.color.pink);
                else updateTabUi(tab, R.drawable.ic_rfq_color, R.color.green);
                break;
            case 2:
                if (userProfile.isServiceProvider() && !userProfile.isExporter() && !userProfile.isImporter())
                    updateTabUi(tab, R.drawable.ic_messages_color, R.color.sky);
                else updateTabUi(tab, R.drawable.ic_product_color, R.color.orange);
                break;
            case 3:
                if (userProfile.isExporter())
                    updateTabUi(tab, R.drawable.ic_service_color, R.color.pink);
                else if (userProfile.isImporter())
                    updateTabUi(tab, R.drawable.ic_messages_color, R.color.sky);
                break;
            case 4:
                if (userProfile.isExporter())
                    updateTabUi(tab, R.drawable.ic_messages_color, R.color.sky);
                break;
            default:
                Log.e(TAG, "setSelectedTabColor invalid tab position: " + tab.getPosition());
                break;
        }
        // Leaving a tab closes an open search bar and clears its query, so the query does not
        // carry over to the next tab.
        if (searchViewRL.getVisibility() == View.VISIBLE) {
            searchViewRL.setVisibility(View.GONE);
            searchTextET.setText("");
        }
    }

    /**
     * Mirrors updateSelectedTabUi with plain icons and dark gray text; the position-to-tab mapping
     * must stay the same in both methods.
     */
    private void updateUnselectedTabUi(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                updateTabUi(tab, R.drawable.ic_dashboard, R.color.darkGray);
                break;
            case 1:
                if (userProfile.isServiceProvider() && !userProfile.isExporter() && !userProfile.isImporter())
                    updateTabUi(tab, R.drawable.ic_service, R.color.darkGray);
                else updateTabUi(tab, R.drawable.ic_rfq, R.color.darkGray);
                break;
            case 2:
                if (userProfile.isServiceProvider() && !userProfile.isExporter() && !userProfile.isImporter())
                    updateTabUi(tab, R.drawable.ic_messages, R.color.darkGray);
                else updateTabUi(tab, R.drawable.ic_product, R.color.darkGray);
                break;
            case 3:
                if (userProfile.isExporter())
                    updateTabUi(tab, R.drawable.ic_service, R.color.darkGray);
                else if (userProfile.isImporter())
                    updateTabUi(tab, R.drawable.ic_messages, R.color.darkGray);
                break;
            case 4:
                if (userProfile.isExporter())
                    updateTabUi(tab, R.drawable.ic_messages, R.color.darkGray);
                break;
            default:
                Log.e(TAG, "setUnselectedTabIcon invalid tab position: " + tab.getPosition());
                break;
        }
    }

    /**
     * The indicator colour belongs to the whole tab bar, so each call overwrites it, and the last
     * call in a tab change sets it.
     */
    private void updateTabUi(TabLayout.Tab tab, int drawable, int color) {
        changeTabTextColor(tab, color);
        tab.setIcon(drawable);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(color));
    }

    private void changeTabTextColor(TabLayout.Tab tab, int color) {
        // Tabs without a custom view keep their text colour.
        if (tab.getCustomView() != null) {
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Fills the drawer header from the profile, with the logo as placeholder while the photo
     * loads, and lists the role's menu entries. A profile with no role gets an empty menu.
     */
    private void initSlideMenu() {
        String userFullName = userProfile.getFirstName() + " " + userProfile.getLastName();
        navUserNameTV.setText(userFullName);
        navUserEmailTV.setText(userProfile.getEmail());
        Picasso.with(this).load(userProfile.getPhoto()).placeholder(R.mipmap.logo).into(navUserPhotoIV);
        sliderMenuAdapter = new SliderMenuAdapter(this, getSlideMenuList());
        sliderMenuAdapter.registerOnItemClickListener(this);
        navMenuRV.setLayoutManager(new LinearLayoutManager(this));
        navMenuRV.setAdapter(sliderMenuAdapter);
    }

    private List<SlideMenu> getSlideMenuList() {
        if (userProfile.isExporter()) return SlideMenu.getExporterMenu();
        else if (userProfile.isImporter()) return SlideMenu.getImporterMenu();
        else if (userProfile.isServiceProvider()) return SlideMenu.getServiceProviderMenu();
        else return new ArrayList<>();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // syncState runs after onCreate's state restore so the toggle icon matches whether the
        // drawer is open. A second drawer listener is added beside the toggle to refresh the
        // header.
        super.onPostCreate(savedInstanceState);
        actionBarDrawerToggle.syncState();
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            // Reload the profile so the header reflects any edits
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // This also replaces the userProfile field that the tab and menu code reads; the
                // photo is not loaded again here.
                userProfile = new PreferenceHelper(MainActivity.this).getUserProfile();
                String userFullName = userProfile.getFirstName() + " " + userProfile.getLastName();
                navUserNameTV.setText(userFullName);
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

    @Override
    public void onItemClick(SlideMenu slideMenu) {
        // The drawer closes first for every item, including those that leave this activity.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (slideMenu.getId()) {
            case "navMenuSignOut":
                // The stored profile is cleared, then finishAffinity closes every activity with
                // this task's affinity, so Back cannot return to signed-in screens once the splash
                // screen starts.
                new PreferenceHelper(this).clearUserProfile();
                finish();
                Intent signOutIntent = new Intent(this, SplashScreenActivity.class);
                signOutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishAffinity();
                startActivity(signOutIntent);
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
                // Opens a separate activity rather than stacking a fragment, so the toolbar keeps
                // the drawer icon.
                startActivity(new Intent(this, PackageActivity.class));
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
            case "navMenuStore":
                // The store link comes from the profile and is passed to goToUrl as given.
                goToUrl(userProfile.getStore());
                break;
            default:
                Log.e(TAG, "onItemClick UNKNOWN nav menu id  : " + slideMenu.getId());
                break;
        }
    }

    private void goToFragment(Fragment fragment) {
        // Adds rather than replaces into exporterMainContainer, so the tab fragment stays
        // underneath. The class simple name serves as both the tag and the back stack entry name,
        // and Back pops the entry.
        showToolbarBackBtnAndAction();
        getSupportFragmentManager().beginTransaction().add(R.id.exporterMainContainer, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commit();
    }

    private void goToUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Swaps the drawer icon for an up arrow that routes to onBackPressed, and onBackPressed
     * switches the icon back.
     */
    private void showToolbarBackBtnAndAction() {
        if (getSupportActionBar() != null) {
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @OnClick(R.id.searchViewBackIV)
    public void onClickSearchBack() {
        // Besides hiding and clearing the search bar, this hides a placeholderNotFoundLL view if
        // the current content has one.
        searchViewRL.setVisibility(View.GONE);
        searchTextET.setText("");
        View placeholderNotFoundLL = findViewById(R.id.placeholderNotFoundLL);
        if (placeholderNotFoundLL != null)
            placeholderNotFoundLL.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The toolbar is reset before the search check, so it is reset even when Back only closes
        // the search bar. With the search bar hidden, Back uses the default handling, which pops a
        // drawer screen or closes the activity.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        toolbar.setTitle(fragmentTitle);

        if (searchViewRL.getVisibility() == View.GONE)
            super.onBackPressed();
        else {
            searchViewRL.setVisibility(View.GONE);
            searchTextET.setText("");
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab again rebuilds its fragment. Any state in the old one is
        // dropped. The first tab is loaded this way, so its title is kept here too.
        fragmentTitle = String.valueOf(tab.getText());
        handleSelectedTab(tab.getPosition());
    }

}
