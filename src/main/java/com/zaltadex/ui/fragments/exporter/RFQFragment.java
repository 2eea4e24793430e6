/*
 * Shows a paged list of RFQs in one of three modes, chosen by the FRAGMENT_TYPE argument: exporter
 * RFQs, importer RFQs or the exporter dashboard. getRfqs is the one entry for page requests, and
 * it reads the fromSearch, fromFilter and lastStatus flags to pick a plain, search, filter or
 * status request on RfqPresenter at currentOffset. Results come back through onGetRfqSuccess,
 * which replaces the list and adapter, or onGetAdditionRfqSuccess, which appends; both advance
 * currentOffset by Constants.Api.LIMIT. Scrolling to the last row asks for the next page until an
 * empty page sets lastPage. Filters are built through a chain of bottom sheets into filterMap, and
 * in exporter RFQ mode a package request on each resume fills the header counts.
 */
package com.zaltadex.ui.fragments.exporter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.PackageDetailsPresenter;
import com.zaltadex.mvp.presenter.RfqPresenter;
import com.zaltadex.mvp.view.PackageDetailsView;
import com.zaltadex.mvp.view.RfqView;
import com.zaltadex.ui.activities.AddRFQActivity;
import com.zaltadex.ui.activities.NotificationActivity;
import com.zaltadex.ui.adapters.RfqsAdapter;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheet;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The presenters and the bottom sheets all call back into this one object through these
 * interfaces, so the routing state below is shared by every callback.
 */
public class RFQFragment extends Fragment implements RfqView,
        CategoryBottomSheet.CategoryCLickListener,
        BottomSheetFragment.BottomSheetListener,
        PackageDetailsView,
        CountryBottomSheet.CountrySelectedListener {
    private static final String TAG = "RFQFragment";
    /**
     * Request code given to the filter bottom sheet; onBottomSheetDismissed acts only when this
     * code comes back.
     */
    private static final int FILTER_BY_RC = 1;

    @BindView(R.id.rfqFragmentRV)
    RecyclerView rfqsRV;
    @BindView(R.id.placeholderNotFoundLL)
    LinearLayout placeholderNotFoundLL;
    @BindView(R.id.rfqFragmentAddFAB)
    FloatingActionButton addFab;
    @BindView(R.id.rfqFragmentAllTV)
    TextView allTV;
    @BindView(R.id.rfqFragmentUsedOffersTV)
    TextView usedOffersTV;
    @BindView(R.id.rfqFragmentApprovedTV)
    TextView approvedTV;
    @BindView(R.id.rfqFragmentRejectedTV)
    TextView rejectedTV;
    @BindView(R.id.rfqFragmentPendingTV)
    TextView pendingTV;
    @BindView(R.id.rfqFragmentStatusSV)
    HorizontalScrollView statusScrollView;
    @BindView(R.id.productFragmentTitleTV)
    TextView productTitleTV;
    /**
     * The list on screen. onGetRfqSuccess replaces it and onGetAdditionRfqSuccess extends it, so
     * it is null until the first result or a failed package request.
     */
    private List<Rfq> rfqList;
    private RfqPresenter rfqPresenter;
    private RfqsAdapter rfqsAdapter;
    private UserProfile userProfile;
    private String fragmentType;
    /**
     * Routing flags read by getRfqs. lastPage stops scroll paging, fromSearch marks a running
     * search and fromFilter marks a running filter.
     */
    private boolean lastPage = false, fromSearch = false, fromFilter;
    /**
     * Empty means no status tab is chosen; otherwise it holds the status string sent with each
     * status page request.
     */
    private String lastStatus = "";
    private com.zaltadex.mvp.model.Package packageDetails;
    /**
     * Offset for the next request. A new query resets it to 0 and each result adds LIMIT, so 0
     * becomes LIMIT and then 2×LIMIT over two pages.
     */
    private int currentOffset = 0;
    private RelativeLayout searchLayout;
    private EditText searchTextET;
    private Toolbar actionBarToolBar;
    /**
     * Filter parameters under the keys "country_id" and "sub_category". Entries are only put,
     * never removed, so a later filter keeps the earlier choice of the other key.
     */
    private Map<String, Object> filterMap = new HashMap<>();
    /**
     * Display names of the chosen country and category, shown in place of the first two filter
     * sheet entries.
     */
    private String latestFilterCountry, latestFilterCategory;

    /**
     * Android recreates fragments through a public no-argument constructor, so the mode arrives
     * through arguments rather than constructor parameters.
     */
    public RFQFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and search views belong to the activity, so they are looked up here and must
        // already exist in the activity's layout.
        initToolBar();

        setFragmentType();
    }

    private void initToolBar() {
        // init toolBar
        if (getActivity() != null) {
            actionBarToolBar = getActivity().findViewById(R.id.toolbar);
            searchLayout = getActivity().findViewById(R.id.searchViewRL);
            searchTextET = getActivity().findViewById(R.id.searchViewTextET);

        }
    }

    private void setFragmentType() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives the empty string, which falls into the default branch of every
            // switch on fragmentType.
            fragmentType = bundle.getString("FRAGMENT_TYPE", "");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu's items are then handled by the toolbar listener set in menuListener.
        inflater.inflate(getMenuInflaterAndSetTitle(), menu);
        menuListener();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private int getMenuInflaterAndSetTitle() {
        // Dashboard mode keeps this notification-only menu, while both RFQ modes swap in the
        // search and filter menu and retitle the toolbar.
        int mMenuInflaterResId = R.menu.notification;

        switch (fragmentType) {
            case "EXPORTER_RFQ":
            case "IMPORTER_RFQ":
                mMenuInflaterResId = R.menu.search_filter_notification;
                actionBarToolBar.setTitle(getString(R.string.rfq_text));
                break;
            case "EXPORTER_DASHBOARD":
                break;

            default:
                Log.e(TAG, "handleMenuOptions INVALID FRAGMENT TYPE: " + fragmentType);
                break;
        }

        return mMenuInflaterResId;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rfq, container, false);

        ButterKnife.bind(this, view);
        initUI();

        return view;
    }


    private void initUI() {
        // Order matters: the stored user supplies the token and the presenter must exist before
        // getRfqs sends the first request.
        getStoredUser();
        handleFragmentType();
        initSearchETListener();
        // Without this call onCreateOptionsMenu is never invoked, and the toolbar listener is
        // never set.
        setHasOptionsMenu(true);

        rfqPresenter = new RfqPresenter(this);
        // A view created again (e.g. on return from the back stack) starts from the first page.
        currentOffset = 0;
        lastPage = false;
        getRfqs();

        rfqsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page is requested only once scrolling stops with the last row fully shown,
                // and never after lastPage is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e(TAG, "onScrollStateChanged called " + isLastVisible());
                    if (isLastVisible()) {
                        if (!lastPage)
                            getRfqs();
                    }
                }
            }
        });
    }

    /**
     * True when the last completely visible row is the adapter's last item. For example, with 10
     * items and row 9 fully shown, 9 >= 9 holds. With 0 items the position is -1 and -1 >= -1 also
     * holds. A null layout manager answers false.
     */
    private boolean isLastVisible() {
        LinearLayoutManager layoutManager =
                ((LinearLayoutManager) rfqsRV.getLayoutManager());
        if (layoutManager != null) {
            int pos = layoutManager
                    .findLastCompletelyVisibleItemPosition();
            // Reads rfqsAdapter, so the adapter must already exist when scrolling stops.
            int numItems = rfqsAdapter.getItemCount();

            return (pos >= numItems - 1);
        } else {
            return false;
        }

    }

    private void getStoredUser() {
        if (getActivity() != null) {
            userProfile = new PreferenceHelper(getActivity()).getUserProfile();
        }

    }

    private void handleFragmentType() {
        // Both exporter modes hide the add button and the status tabs, so the status tab handlers
        // below are only reachable in importer mode.
        switch (fragmentType) {
            case "EXPORTER_RFQ":
                handleExporterFragments();
                productTitleTV.setText(R.string.in_my_category);
                break;

            case "IMPORTER_RFQ":
                handleImporterRfqs();
                break;
            case "EXPORTER_DASHBOARD":
                handleExporterFragments();
                handleNewRfqsTV();
                break;
            default:
                Log.e(TAG, "handleFragmentType INVALID FRAGMENT TYPE :" + fragmentType);
                break;
        }
    }

    private void handleExporterFragments() {
        addFab.hide();
        statusScrollView.setVisibility(View.GONE);
    }

    private void handleImporterRfqs() {
        productTitleTV.setText(getString(R.string.my_rfq));
    }


    /**
     * Does anything only in EXPORTER_RFQ mode; in the other modes the header text set in
     * handleFragmentType stays as it is.
     */
    private void handleNewRfqsTV() {
        if (fragmentType.equals("EXPORTER_RFQ"))
            handleExporterRfqTitle();
    }

    private void handleExporterRfqTitle() {
        // The header needs both the list and the package, which arrive from separate requests.
        // Whichever arrives second fills it in.
        if (rfqList == null || packageDetails == null)
            return;

        // Counts the RFQs whose lock value is 1. For example, 8 RFQs with 3 locked give a title
        // starting with 3, and 2 used of 5 allowed offers shows 2/5.
        int count = 0;
        for (Rfq rfq : rfqList) {
            if (rfq.getLock() == 1) {
                count++;
            }
        }

        String title = String.format(Locale.US, "<font color='#f8a824'>%d</font> ", count) +
                getString(R.string.new_word);
        productTitleTV.setText(Html.fromHtml(title));
        String offers = "<font color='#f8a824'>" + packageDetails.getUsedOffers() + "/"
                + packageDetails.getAllowedOffers() + "</font> " + getString(R.string.used_offers);
        usedOffersTV.setText(Html.fromHtml(offers));

    }


    public void initSearchETListener() {
        searchTextET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, final int actionId, KeyEvent keyEvent) {
                // Returning true consumes the editor action. Dashboard mode returns false, so the
                // key event is left to the system.
                return handleSearchAction(textView);
            }
        });
    }

    private boolean handleSearchAction(TextView textView) {
        // Each submitted query starts from the first page. An empty query is still sent from here,
        // unlike the paging path in getRfqs.
        currentOffset = 0;
        final String query = textView.getText().toString().trim();

        switch (fragmentType) {
            case "EXPORTER_RFQ":
                performSearch(query);
                break;
            case "IMPORTER_RFQ":
                performImporterRfqSearch(query);
                break;
            default:
                Log.e(TAG, "handleSearchAction invalid Fragment type: " + fragmentType);
                return false;
        }
        return true;
    }


    private void getRfqs() {
        // Serves both the first page and every later page; which callback delivers the result is
        // up to RfqPresenter.
        switch (fragmentType) {
            case "EXPORTER_RFQ":
                handleExporterRfq();
                break;

            case "IMPORTER_RFQ":
                handleImporterRfq();
                break;
            case "EXPORTER_DASHBOARD":
                // Dashboard mode ignores the search, filter and status flags and always asks for
                // new RFQs at the current offset.
                ProgressDialog.show(getContext(), false);
                rfqPresenter.getNewRfqs(userProfile.getToken(), currentOffset);

                break;
            default:
                Log.e(TAG, "getRfqs invalid fragment type: " + fragmentType);
                break;
        }
    }

    private void handleImporterRfq() {
        // After a filter, paging continues the filter. With a status tab chosen, paging continues
        // either the status list or the current search. In search mode with an empty query, no
        // request is made.
        if (fromFilter && !fromSearch) {
            // No progress dialog is shown on this branch, unlike the status, search and full-list
            // requests.
            rfqPresenter.filterImporterRfqsByMap(userProfile.getToken(), currentOffset, filterMap);
        } else if (!lastStatus.equals("")) {
            if (!fromSearch) {
                callApiToGetStatusRfqs(lastStatus);
            } else if (!searchTextET.getText().toString().trim().isEmpty()) {
                performImporterRfqSearch(searchTextET.getText().toString().trim());
            }
        } else if (fromSearch && !searchTextET.getText().toString().trim().isEmpty()) {
            // With no status tab chosen, paging continues the current search, else the full list.
            performImporterRfqSearch(searchTextET.getText().toString().trim());
        } else {
            callGetAllImporterRfqs();
        }
    }

    private void handleExporterRfq() {
        // A non-empty search takes priority over a filter, which takes priority over the full
        // exporter list. This mirrors what happens when both flags are set.
        if (fromSearch && !searchTextET.getText().toString().trim().isEmpty()) {
            performSearch(searchTextET.getText().toString().trim());
        } else if (fromFilter) {
            rfqPresenter.filterRfqsByMap(
                    userProfile.getToken(),
                    currentOffset,
                    filterMap
            );
        } else {
            ProgressDialog.show(getContext(), false);
            rfqPresenter.getAllRfqsForExporter(userProfile.getToken(), currentOffset);
        }
    }


    private void callApiToGetStatusRfqs(String status) {
        ProgressDialog.show(getContext(), false);
        rfqPresenter.getStatusRfqs(userProfile.getToken(), currentOffset, status);
        // Hides the placeholder right away, so an earlier empty result does not stay on screen
        // while the new status list loads.
        placeholderNotFoundLL.setVisibility(View.GONE);
    }

    private void callGetAllImporterRfqs() {
        ProgressDialog.show(getContext(), false);
        rfqPresenter.getAllImporterRfqs(userProfile.getToken(), currentOffset);
    }

    private void performSearch(String query) {
        // Sets lastPage and fromSearch before the request goes out, so the callback and later
        // scroll paging see search mode.
        loadForSearchAndFilter();
        rfqPresenter.getSearchRfqs(userProfile.getToken(), currentOffset, query);
    }


    private void performImporterRfqSearch(String query) {
        loadForSearchAndFilter();
        rfqPresenter.searchImporterRfqs(userProfile.getToken(), currentOffset, query);

    }


    private void menuListener() {
        actionBarToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any menu item not listed here does nothing, and returning false leaves it
                // unconsumed.
                switch (item.getItemId()) {
                    case R.id.menuFilter:
                        showFilterByBottomSheet(FILTER_BY_RC);
                        break;
                    case R.id.menuNotification:
                        startActivity(new Intent(getContext(), NotificationActivity.class));
                        break;
                    case R.id.menuSearch:
                        // Only reveals the activity's search bar; the query is sent when the
                        // editor action fires in initSearchETListener.
                        searchLayout.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
    }

    private void showFilterByBottomSheet(int requestCode) {
        showBottomSheetFragment(getBundleForBottomSheetFragment(
                getFilterByArrayList(),
                requestCode,
                BottomSheetFragment.RADIO_BUTTONS_LIST
        ));
    }

    private ArrayList<String> getFilterByArrayList() {
        // The entries come from the filter_by array, and set() on indexes 0 and 1 needs at least
        // two of them. Once a country is chosen, entry 0 shows its name instead of the array text.
        ArrayList<String> filters =
                new ArrayList<>(Arrays.asList(getResources()
                        .getStringArray(R.array.filter_by)));
        if (!filterMap.isEmpty()) {
            if (filterMap.containsKey("country_id")) {
                filters.set(0, latestFilterCountry);
            }

            if (filterMap.containsKey("sub_category")) {
                filters.set(1, latestFilterCategory);
            }
        }
        return filters;
    }

    private Bundle getBundleForBottomSheetFragment(ArrayList<String> itemList,
                                                   int requestCode, int bottomSheetType) {
        Bundle bundle = new Bundle();
        // Packs the items, the request code and the sheet type that the bottom sheet is shown
        // with.
        bundle.putStringArrayList("BS_LIST_ITEMS", itemList);
        bundle.putInt("REQUEST_CODE", requestCode);
        bundle.putInt("BS_TYPE", bottomSheetType);
        return bundle;
    }


    private void showBottomSheetFragment(Bundle bundle) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        // Registering this fragment routes the dismissal back to onBottomSheetDismissed with the
        // request code from the bundle.
        bottomSheetFragment.setListenerFromFragment(RFQFragment.this);
        bottomSheetFragment.setArguments(bundle);
        // The sheet is shown only while the fragment has a fragment manager; otherwise the request
        // is dropped.
        if (getFragmentManager() != null) {
            bottomSheetFragment.show(
                    getFragmentManager(),
                    bottomSheetFragment.getTag()
            );
        }
    }

    @Override
    public void onBottomSheetDismissed(String value, int requestCode) {
        if (requestCode == FILTER_BY_RC) {
            handleFilterResult(value);
        } else {
            Log.e(TAG, "onBottomSheetDismissed invalid request code: " + requestCode);
        }
    }

    private void handleFilterResult(String value) {
        // A null value runs the filter with the current map. Any other value resets the offset and
        // opens the country picker for entry 0 (the chosen country once there is one), or the
        // category picker for anything else.
        if (value == null) {
            performRfqFilter();
        } else {
            currentOffset = 0;
            // Compares against a freshly built list, so after a country is chosen the match is on
            // the country name rather than the array text.
            if (value.equals(getFilterByArrayList().get(0))) {
                callGetCountries();
            } else {
                callGetCategories();
            }
        }
    }


    private void callGetCountries() {
        CountryBottomSheet countryBottomSheet = CountryBottomSheet.newInstance(this, false);
        if (getFragmentManager() != null) {
            countryBottomSheet.show(getFragmentManager(), countryBottomSheet.getTag());
        }
    }

    @Override
    public void onCountriesSelected(List<Country> countries) {
        // Only the first selected country is used, and it overwrites any earlier "country_id"
        // entry.
        latestFilterCountry = countries.get(0).getEnglishName();
        filterMap.put("country_id", countries.get(0).getId());
        // Reopens the filter sheet so the updated label is visible and the user can pick the other
        // criterion or dismiss to apply.
        showFilterByBottomSheet(FILTER_BY_RC);
    }

    public void callGetCategories() {
        CategoryBottomSheet categoryBottomSheet = CategoryBottomSheet.newInstance(this, true);
        if (getFragmentManager() != null) {
            categoryBottomSheet.show(getFragmentManager(), categoryBottomSheet.getTag());
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        latestFilterCategory = category.getNameEn();
        // Overwrites any earlier category; the sheet reopens as it does after a country is chosen.
        filterMap.put("sub_category", category.getId());
        showFilterByBottomSheet(FILTER_BY_RC);
    }


    private void performRfqFilter() {
        // A filter starts from the first page, and later scroll paging goes through the filter
        // branch once this flag is set, until a search or a status tab replaces the filter.
        currentOffset = 0;
        fromSearch = false;
        fromFilter = true;
        // Importer mode uses its own filter request. Every other mode, dashboard included, goes
        // through the exporter filter call.
        if (fragmentType.equals("IMPORTER_RFQ")) {
            rfqPresenter.filterImporterRfqsByMap(userProfile.getToken(), currentOffset, filterMap);
            return;
        }
        rfqPresenter.filterRfqsByMap(
                userProfile.getToken(),
                currentOffset,
                filterMap
        );
    }


    private void loadForSearchAndFilter() {
        ProgressDialog.show(getContext(), false);
        // A new search or filter may have more pages, so paging is re-enabled. fromSearch stays
        // set until a status tab or a filter clears it.
        lastPage = false;
        fromSearch = true;
    }


    @OnClick(R.id.rfqFragmentAddFAB)
    public void addNewRfq() {
        // Opens the add screen with the FROM_DAShBOARD flag set to true.
        Intent intent = new Intent(getActivity(), AddRFQActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DAShBOARD", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shared failure path: closes any progress dialog, shows the message as a toast and logs it
     * under the caller's name.
     */
    private void dismissDialogAndShowError(String methodName, String errorMsg) {
        ProgressDialog.dismiss();
        MyToast.show(getActivity(), errorMsg, true);
        Log.e(TAG, methodName + ": " + errorMsg);
    }


    @Override
    public void onGetRfqSuccess(List<Rfq> rfqs) {
        ProgressDialog.dismiss();

        // An empty result empties the list under the placeholder.
        placeholderNotFoundLL.setVisibility(rfqs.isEmpty() ? View.VISIBLE : View.GONE);
        this.rfqList = rfqs;
        // Builds a new adapter around the new list, so a first page always replaces what was shown
        // before instead of appending.
        setupRfqsRV();
        // Every list keeps paging until an empty page arrives.
        lastPage = rfqs.isEmpty();
    }

    private void setupRfqsRV() {
        // A fresh layout manager and adapter are created for every first page. The offset moves
        // one page ahead here, so the next scroll request fetches the following page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rfqsAdapter = new RfqsAdapter(getContext(), rfqList, true);
        rfqsRV.setLayoutManager(layoutManager);
        rfqsRV.setAdapter(rfqsAdapter);
        currentOffset += Constants.Api.LIMIT;
        handleNewRfqsTV();
    }

    @Override
    public void onGetAdditionRfqSuccess(List<Rfq> rfqs) {
        ProgressDialog.dismiss();
        // An empty page ends paging, but the offset still advances and the header is still
        // refreshed.
        if (rfqs.isEmpty()) {
            lastPage = true;
        }

        // Needs rfqList and rfqsAdapter from an earlier onGetRfqSuccess or handleNoPackageDetails.
        // The whole extended list is passed to addItems.
        rfqList.addAll(rfqs);
        rfqsAdapter.addItems(rfqList);
        currentOffset += Constants.Api.LIMIT;
        handleNewRfqsTV();
    }

    @Override
    public void onGetRfqThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetRfqThrowable", throwable.getMessage());
    }

    @Override
    public void onGetRfqError(String error) {
        dismissDialogAndShowError("onGetRfqThrowable", error);

    }


    @OnClick(R.id.rfqFragmentAllTV)
    public void showAllRfqs() {
        // Each status tab clears search and filter mode and restarts from offset 0. lastStatus is
        // set first, so later scroll pages go through the status branch of handleImporterRfq.
        fromSearch = false;
        fromFilter = false;
        currentOffset = 0;
        lastStatus = "";
        // The All tab sends the full importer list request directly; the tabs are only visible in
        // importer mode.
        callGetAllImporterRfqs();
        changeProductStatusColor(0);
    }

    @OnClick(R.id.rfqFragmentApprovedTV)
    public void showApprovedRfqs() {
        fromSearch = false;
        fromFilter = false;
        currentOffset = 0;
        lastStatus = "approved";
        callApiToGetStatusRfqs("approved");
        changeProductStatusColor(1);

    }

    @OnClick(R.id.rfqFragmentRejectedTV)
    public void showRejectedRfqs() {
        fromSearch = false;
        fromFilter = false;
        currentOffset = 0;
        lastStatus = "disapproved";
        callApiToGetStatusRfqs("disapproved");
        changeProductStatusColor(2);

    }


    @OnClick(R.id.rfqFragmentPendingTV)
    public void showPendingRfqs() {
        fromSearch = false;
        fromFilter = false;
        currentOffset = 0;
        lastStatus = "pending";
        callApiToGetStatusRfqs("pending");
        changeProductStatusColor(3);
    }

    private void changeProductStatusColor(int i) {
        // Index 0 to 3 is All, Approved, Rejected and Pending. The chosen tab gets its full
        // drawable and every other tab gets its opc40 variant.
        allTV.setBackgroundResource(i == 0 ? R.drawable.round_product_type_all_12dp
                : R.drawable.round_product_type_all_opc40_12dp);

        approvedTV.setBackgroundResource(i == 1 ? R.drawable.round_product_type_approved_12dp
                : R.drawable.round_product_type_approved_opc40_12dp);

        rejectedTV.setBackgroundResource(i == 2 ? R.drawable.round_product_type_reject_12dp
                : R.drawable.round_product_type_reject_opc40_12dp);

        pendingTV.setBackgroundResource(i == 3 ? R.drawable.round_product_type_pending_12dp
                : R.drawable.round_product_type_pending_opc40_12dp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Package details are fetched again on every resume, but only in exporter RFQ mode, since
        // only that mode's header shows offer counts. userProfile is already set by onCreateView.
        if (fragmentType.equals("EXPORTER_RFQ")) {
            PackageDetailsPresenter presenter = new PackageDetailsPresenter(this);
            presenter.getPackageDetails(userProfile.getToken());
        }
    }

    @Override
    public void onGetPackageDetailsSuccess(com.zaltadex.mvp.model.Package packageDetails) {
        // Stores the package and refreshes the header, which fills in once rfqList is also
        // present.
        this.packageDetails = packageDetails;
        handleNewRfqsTV();
    }

    @Override
    public void onGetPackageDetailsThrowable(Throwable t) {
        // After the error is shown, handleNoPackageDetails gives the list and adapter fallback
        // values so paging callbacks have something to work on.
        dismissDialogAndShowError("onGetPackageDetailsThrowable", t.getMessage());
        handleNoPackageDetails();
    }

    @Override
    public void onGetPackageDetailsError(String error) {
        dismissDialogAndShowError("onGetPackageDetailsError", error);
        handleNoPackageDetails();
    }

    private void handleNoPackageDetails() {
        // Afterwards rfqList and rfqsAdapter are non-null. A list already shown keeps its list and
        // adapter. The header stays unchanged while packageDetails is null.
        if (rfqList == null) {
            rfqList = new ArrayList<>();
            rfqsAdapter = new RfqsAdapter(getContext(), rfqList, true);
        }
        handleNewRfqsTV();
    }
}
