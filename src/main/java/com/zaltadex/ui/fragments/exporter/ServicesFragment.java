/*
 * Shows a paged list of services in one of three modes, chosen by the FRAGMENT_TYPE argument: a
 * service provider's own services with status tabs, a service provider dashboard of new services
 * with a count in its title, or an exporter's services. It asks ServicePresenter for pages
 * starting at currentOffset and gets results through the ServiceView callbacks: onGetServices
 * replaces the list and builds a new adapter, and onGetAdditionServices appends to it. Scrolling
 * to the end while isLastPage is false calls getServices, which repeats the last search or filter,
 * the chosen status, or the plain list. The status tabs, the toolbar search box and the country
 * filter each reset currentOffset to 0 before asking for a fresh first page.
 */
package com.zaltadex.ui.fragments.exporter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.ServicePresenter;
import com.zaltadex.mvp.view.ServiceView;
import com.zaltadex.ui.activities.AddNewServiceActivity;
import com.zaltadex.ui.activities.NotificationActivity;
import com.zaltadex.ui.adapters.ServicesAdapter;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ServicesFragment extends Fragment implements ServiceView,
        CountryBottomSheet.CountrySelectedListener {

    private static final String TAG = "ServicesFragment";

    @BindView(R.id.servicesFragmentTitleTV)
    TextView servicesTitleTV;

    @BindView(R.id.servicesAllTV)
    TextView allTV;

    @BindView(R.id.servicesApprovedTV)
    TextView approvedTV;

    @BindView(R.id.servicesRejectedTV)
    TextView rejectedTV;

    @BindView(R.id.servicesPendingTV)
    TextView pendingTV;

    @BindView(R.id.servicesRV)
    RecyclerView servicesRV;

    @BindView(R.id.servicesStatusSV)
    HorizontalScrollView statusScrollView;

    @BindView(R.id.servicesAddFAB)
    FloatingActionButton addFab;

    @BindView(R.id.placeholderNotFoundLL)
    LinearLayout placeholderNotFoundLL;

    /**
     * These belong to the host activity's layout, not this fragment's; initToolBar looks them up
     * in onCreate.
     */
    private RelativeLayout searchLayout;
    private EditText searchTextET;

    private ServicesAdapter servicesAdapter;
    private ServicePresenter servicePresenter;


    /**
     * Handed to the adapter: a first page replaces it, and later pages are appended to it.
     */
    List<Service> servicesResponseList;

    private Toolbar actionBarToolBar;

    /**
     * Read from the arguments, defaulting to the empty string when the key is absent; the switches
     * on it need the arguments bundle to be present.
     */
    private String fragmentType;
    private UserProfile user;
    /**
     * Set once a page comes back shorter than Constants.Api.LIMIT; while true, scrolling to the
     * end requests nothing.
     */
    private boolean isLastPage = false;
    /**
     * True from performSearchAndFilter until a status tab is tapped; while true, scroll paging
     * repeats searchAndFilterMap instead of the plain or status list.
     */
    private boolean isFromSearch = false;

    /**
     * Offset of the next request: 0 for a first page, then raised by LIMIT after each page
     * arrives, e.g. with a LIMIT of 10 it reads 10 after the first page and 20 after the second.
     */
    private int currentOffset = 0;
    /**
     * Empty means no status tab is chosen; otherwise it holds the status string that paging sends
     * again.
     */
    private String lastStatus = "";
    /**
     * The query of the last search or filter, which scroll paging sends again while isFromSearch.
     */
    private Map<String, Object> searchAndFilterMap;


    /**
     * The toolbar views and fragment type are read here, before onCreateView and
     * onCreateOptionsMenu, because both use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        setFragmentType();
    }

    private void initToolBar() {
        if (getActivity() != null) {
            // If the fragment has no activity yet, these stay null and the later toolbar and
            // search calls depend on them being set.
            actionBarToolBar = getActivity().findViewById(R.id.toolbar);
            searchLayout = getActivity().findViewById(R.id.searchViewRL);
            searchTextET = getActivity().findViewById(R.id.searchViewTextET);
        }
    }

    private void setFragmentType() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getString("FRAGMENT_TYPE", "");
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu resource depends on the mode, and choosing it also sets the title; the
        // dashboard title reads user, which getStoredUser fills in initUI.
        inflater.inflate(getMenuInflaterAndSetTitle(), menu);
        // Installs the handler on the activity's toolbar, replacing any click listener set on it
        // before.
        menuListener();

        super.onCreateOptionsMenu(menu, inflater);
    }

    private int getMenuInflaterAndSetTitle() {
        // The notification-only menu is the default; the dashboard keeps it and shows the company
        // name, while both services modes get search and filter items.
        int inflatorMenu = R.menu.notification;
        switch (fragmentType) {
            case "SERVICE_PROVIDER_DASHBOARD":
                actionBarToolBar.setTitle(user.getCompany().getCompanyName());
                break;
            case "SERVICE_PROVIDER_SERVICES":
            case "EXPORTER_SERVICES":
                inflatorMenu = R.menu.search_filter_notification;
                actionBarToolBar.setTitle(getString(R.string.services));

                break;
            default: {
                Log.e(TAG, "handleMenuOptions INVALID FRAGMENT TYPE: " + fragmentType);
            }

        }
        return inflatorMenu;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        // Binding must come before initUI, which reads the bound views right away.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        // The order matters: user and servicePresenter are set before getServices, which sends the
        // user's token through the presenter.
        handleFragmentType();
        searchETListener();
        setHasOptionsMenu(true);
        getStoredUser();
        servicePresenter = new ServicePresenter(this);
        // A view created again (e.g. on return from the back stack) starts from the first page.
        currentOffset = 0;
        isLastPage = false;
        getServices();

        // Next pages load only when scrolling stops, not on every scroll frame.
        servicesRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e(TAG, "onScrollStateChanged called " + isLastVisible());
                    if (isLastVisible()) {
                        if (!isLastPage) getServices();
                    }
                }
            }
        });

    }

    /**
     * True when the adapter's last item is fully on screen, e.g. with 20 items and last fully
     * visible position 19, 19 >= 19 holds; with 0 items the position -1 also passes (-1 >= -1).
     */
    private boolean isLastVisible() {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) servicesRV.getLayoutManager();

        if (layoutManager != null) {
            int pos = layoutManager.findLastCompletelyVisibleItemPosition();
            int numItems = servicesAdapter.getItemCount();
            return (pos >= numItems - 1);
        } else {
            return false;
        }
    }

    /**
     * Adjusts the visible views for each mode; an unknown type only logs and leaves the layout as
     * inflated.
     */
    private void handleFragmentType() {
        switch (fragmentType) {
            case "SERVICE_PROVIDER_SERVICES":
                handleServiceProviderServices();
                break;
            case "SERVICE_PROVIDER_DASHBOARD":
                handleServiceProviderDashboard();
                break;
            case "EXPORTER_SERVICES":
                handleExporterServices();
                break;
            default: {
                Log.e(TAG, "handleFragmentType INVALID FRAGMENT TYPE :" + fragmentType);
            }
        }
    }

    private void handleServiceProviderServices() {
        servicesTitleTV.setVisibility(View.GONE);
    }

    private void handleServiceProviderDashboard() {
        // The dashboard has no add button and no status tabs, and its title shows a count of 0
        // until the first page arrives.
        addFab.hide();
        statusScrollView.setVisibility(View.GONE);
        handleNewServicesTV(0);
    }

    private void handleExporterServices() {
        addFab.hide();
        statusScrollView.setVisibility(View.GONE);
        servicesTitleTV.setVisibility(View.GONE);

    }

    private void getStoredUser() {
        if (getActivity() != null) {
            user = new PreferenceHelper(getActivity()).getUserProfile();
        }
    }

    //  Setup Services Recycler View
    private void setupServicesRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        servicesAdapter = new ServicesAdapter(getContext(), servicesResponseList);
        servicesRV.setLayoutManager(layoutManager);
        servicesRV.setAdapter(servicesAdapter);
        // The offset moves past the page just shown, so the next scroll request asks for the
        // following page.
        currentOffset += Constants.Api.LIMIT;
        handleNewServicesTV(null);

    }

    private void getServices() {
        switch (fragmentType) {

            case "EXPORTER_SERVICES":
                // After a search or filter, paging sends its query again.
                if (isFromSearch) {
                    performSearchAndFilter(searchAndFilterMap);
                    break;
                }
                ProgressDialog.show(getContext(), false);
                servicePresenter.getExporterServices(currentOffset, user.getToken());
                break;
            case "SERVICE_PROVIDER_DASHBOARD":
                ProgressDialog.show(getContext(), false);
                servicePresenter.getNewServices(currentOffset, user.getToken());
                break;
            case "SERVICE_PROVIDER_SERVICES":
                // After a search or filter, this repeats its query at the new offset, whether or not
                // a status tab is picked. Otherwise it pages the picked status, or with no status
                // tab the full list.
                if (isFromSearch) {
                    performSearchAndFilter(searchAndFilterMap);
                } else if (!lastStatus.equals("")) {
                    callApiToGetStatusServices(lastStatus);
                } else {
                    callApiToGetMyService();
                }
                break;
            default: {
                Log.e(TAG, "handleMenuOptions INVALID FRAGMENT TYPE: " + fragmentType);
            }

        }
    }

    /**
     * Only the dashboard shows a count; null means "count what the adapter holds", e.g. 5 items
     * give the new-services label followed by (5) inside a font colour tag, which Html.fromHtml
     * turns into styled text.
     */
    private void handleNewServicesTV(Integer countNumber) {
        if (fragmentType.equals("SERVICE_PROVIDER_DASHBOARD")) {
            int count;
            if (countNumber == null)
                count = servicesAdapter.getItemCount();
            else
                count = countNumber;
            String newServices = getString(R.string.new_services);
            String countText = String.format(Locale.US, "%s <font color='#f8a824'>(%d)</font>", newServices, count);

            servicesTitleTV.setText(Html.fromHtml(countText));
        }
    }

    public void callApiToGetMyService() {
        ProgressDialog.show(getContext(), false);
        servicePresenter.getAllServices(currentOffset, user.getToken());
    }

    public void callApiToGetStatusServices(String status) {
        ProgressDialog.show(getContext(), false);
        servicePresenter.getStatusServices(currentOffset, status, user.getToken());
        // The not-found placeholder is hidden while a status request is pending; onGetServices
        // shows it again if the page is empty.
        placeholderNotFoundLL.setVisibility(View.GONE);

    }

    private void menuListener() {
        actionBarToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menuNotification:
                        startActivity(new Intent(getContext(), NotificationActivity.class));
                        break;
                    case R.id.menuFilter:
                        callGetCountries();
                        break;
                    case R.id.menuSearch:
                        // Search only reveals the activity's search bar; the query runs when the
                        // keyboard's search action fires in searchETListener.
                        searchLayout.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
    }

    private void callGetCountries() {
        showBottomSheetFragment(CountryBottomSheet.newInstance(this, false));
    }


    @Override
    public void onCountriesSelected(List<Country> selectedCountries) {
        currentOffset = 0;
        performFilterByCountry(selectedCountries.get(0).getId());
    }

    private void showBottomSheetFragment(BottomSheetDialogFragment dialogFragment) {
        // With no fragment manager, for instance when the fragment is detached, the sheet is
        // silently not shown.
        if (getFragmentManager() != null)
            dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
    }

    @Override
    public void onGetServices(List<Service> services) {
        // Handles a first page: the offset was already reset by the caller, and setupServicesRV
        // advances it after building the adapter.
        ProgressDialog.dismiss();
        // An empty first page empties the list under the placeholder.
        placeholderNotFoundLL.setVisibility(services.isEmpty() ? View.VISIBLE : View.GONE);

        servicesResponseList = services;
        setupServicesRV();
        // A short page ends paging, e.g. with a LIMIT of 10 a page of 7 sets isLastPage, while a
        // full page of 10 allows one more request.
        isLastPage = services.size() < Constants.Api.LIMIT;

    }

    @Override
    public void onGetAdditionServices(List<Service> services) {
        ProgressDialog.dismiss();
        // Only sets the flag; it goes back to false only when initUI runs again or a new search or
        // filter starts.
        if (services.size() < Constants.Api.LIMIT) isLastPage = true;
        servicesResponseList.addAll(services);
        servicesAdapter.addItems(servicesResponseList);
        currentOffset += Constants.Api.LIMIT;
        handleNewServicesTV(null);
    }


    /**
     * Each tab clears the search state, restarts at offset 0 and records its status in lastStatus,
     * so scroll paging in getServices asks for the same status again.
     */
    @OnClick(R.id.servicesAllTV)
    public void showALLServices() {
        isFromSearch = false;
        currentOffset = 0;
        lastStatus = "";
        callApiToGetMyService();
        changeProductStatusColor(0);
    }


    @OnClick(R.id.servicesApprovedTV)
    public void showApprovedServices() {
        isFromSearch = false;
        currentOffset = 0;
        lastStatus = "approved";
        callApiToGetStatusServices("approved");
        changeProductStatusColor(1);

    }

    @OnClick(R.id.servicesRejectedTV)
    public void showRejectedServices() {
        isFromSearch = false;
        currentOffset = 0;
        lastStatus = "disapproved";
        callApiToGetStatusServices("disapproved");
        changeProductStatusColor(2);

    }

    @OnClick(R.id.servicesPendingTV)
    public void showPendingServices() {
        isFromSearch = false;
        currentOffset = 0;
        lastStatus = "pending";
        callApiToGetStatusServices("pending");
        changeProductStatusColor(3);

    }

    /**
     * Flag 0 to 3 picks the highlighted tab (all, approved, rejected, pending), and the other tabs
     * get their faded drawable; any other value fades all four.
     */
    private void changeProductStatusColor(int flag) {
        allTV.setBackgroundResource(flag == 0 ?
                R.drawable.round_product_type_all_12dp :
                R.drawable.round_product_type_all_opc40_12dp);
        approvedTV.setBackgroundResource(flag == 1 ?
                R.drawable.round_product_type_approved_12dp :
                R.drawable.round_product_type_approved_opc40_12dp);
        rejectedTV.setBackgroundResource(flag == 2 ?
                R.drawable.round_product_type_reject_12dp :
                R.drawable.round_product_type_reject_opc40_12dp);
        pendingTV.setBackgroundResource(flag == 3 ?
                R.drawable.round_product_type_pending_12dp :
                R.drawable.round_product_type_pending_opc40_12dp);
    }

    @Override
    public void onGetServicesThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetServicesThrowable", throwable.getMessage());
    }

    @Override
    public void onGetServicesError(String message) {
        dismissDialogAndShowError("onGetServicesError", message);
    }

    /**
     * Reacts only to the keyboard's search action and returns true for it so the editor does not
     * handle it further; other actions are left to the default handling.
     */
    public void searchETListener() {
        searchTextET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentOffset = 0;
                    // The text is trimmed, and the offset is reset so the search starts at its
                    // first page.
                    performSearch(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void performSearch(String search) {
        // search services with the given text
        Map<String, Object> map = new HashMap<>();
        map.put("search", search);
        performSearchAndFilter(map);
    }

    /**
     * The country id is stored under country_id as the map's whole query; a new filter replaces
     * any earlier search text, not combines with it.
     */
    private void performFilterByCountry(int countryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("country_id", countryId);
        performSearchAndFilter(map);
    }

    private void performSearchAndFilter(Map<String, Object> data) {
        ProgressDialog.show(getContext(), false);
        // Paging is re-enabled and results are marked as search-based, so scroll paging in
        // getServices repeats this query. Only service providers and exporters get a request.
        isLastPage = false;
        isFromSearch = true;
        // The same map is sent again unchanged for later pages; only currentOffset moves between
        // requests.
        searchAndFilterMap = data;
        if (user.isServiceProvider()) {
            servicePresenter.getSearchableServices(currentOffset, user.getToken(), data);
        } else if (user.isExporter()) {
            servicePresenter.getExporterSearchableServices(currentOffset, user.getToken(), data);
        }
    }


    @OnClick(R.id.servicesAddFAB)
    public void addNewService() {
        // Opens the add-service screen with the FROM_DAShBOARD extra set to true.
        Intent intent = new Intent(getActivity(), AddNewServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DAShBOARD", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * On failure, currentOffset and isLastPage stay as they were, so the next scroll to the end
     * asks for the same page again.
     */
    private void dismissDialogAndShowError(String methodName, String message) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), message, true);
        Log.e(TAG, methodName + ": " + message);
    }

}
