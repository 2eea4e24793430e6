/*
 * Shows a paged list of services for a service-provider account, fetched through ServicePresenter,
 * with a toolbar search box and a country filter. A country chosen in CountryBottomSheet is
 * applied at once. Every load sends currentOffset, and a scroll that settles on the last item asks
 * handleGetServices for the next page, which repeats the search, the country filter or the plain
 * list according to isFromSearch and latestFilterCountry. The presenter answers through
 * onGetServices, which replaces the list and adapter, or onGetAdditionServices, which appends;
 * both move the offset on by Constants.Api.LIMIT, and a new search or country choice first sets it
 * back to 0.
 */
package com.zaltadex.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.ServicePresenter;
import com.zaltadex.mvp.view.ServiceView;
import com.zaltadex.ui.adapters.ServicesAdapter;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherServicesFragment extends Fragment implements ServiceView, CountryBottomSheet.CountrySelectedListener {

    private static final String TAG = "OtherServicesFragment";

    @BindView(R.id.exporterProductOtherRV) RecyclerView serviceOtherRV;
    @BindView(R.id.placeholderNotFoundLL) LinearLayout placeholderNotFoundLL;
    private UserProfile user;

    private ServicePresenter servicePresenter;
    private ServicesAdapter servicesAdapter;

    private List<Service> serviceResponseList;

    /**
     * Set when a page holds fewer than LIMIT items, and cleared by every search or filter request
     * in performSearchAndFilter.
     */
    private boolean isLastPage = false;
    /**
     * Offset sent with each request. It grows by LIMIT after each page arrives, so for a LIMIT of
     * 20 it runs 0, 20, 40.
     */
    private int currentOffset = 0;

    /**
     * Starts false and is set in performSearchAndFilter from whether the parameters hold "search".
     */
    private boolean isFromSearch;
    /**
     * Holds only "country_id" here, and no entry is ever removed, so a chosen country stays in
     * force.
     */
    private Map<String, Object> filterMap = new HashMap<>();

    /**
     * Non-empty once a country is chosen, which sends page loads through the filter when no search
     * is active.
     */
    private String latestFilterCountry = "";

    private RelativeLayout searchLayout;
    private EditText searchTextET;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exporter_other_products, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves the menu with only the search_filter items.
        menu.clear();
        inflater.inflate(R.menu.search_filter, menu);
        setupToolBar();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupToolBar() {

        if (getActivity() != null) {

            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.other_services));

            searchLayout = getActivity().findViewById(R.id.searchViewRL);
            searchTextET = getActivity().findViewById(R.id.searchViewTextET);
            searchETListener();
            setupMenuListener(toolbar);
        }
    }

    private void setupMenuListener(Toolbar toolbar) {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuFilter:
                        // Unlike the RFQ list, the filter opens the country picker directly, with
                        // no list of filter options first.
                        callGetCountries();
                        break;

                    case R.id.menuSearch:
                        searchLayout.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Shows nothing while the fragment has no fragment manager.
     */
    private void callGetCountries() {
        CountryBottomSheet bottomSheetFragment = CountryBottomSheet.newInstance(this, false);
        if (getFragmentManager() != null) {
            bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
        }
    }

    @Override
    public void onCountriesSelected(List<Country> selectedCountryList) {
        // Only the first selected country is used, so the list must not be empty. The filter is
        // requested right away from offset 0.
        currentOffset = 0;
        latestFilterCountry = selectedCountryList.get(0).getEnglishName();
        filterMap.put("country_id", selectedCountryList.get(0).getId());
        performServiceFilter();
    }

    /**
     * With no country chosen, nothing is sent.
     */
    private void performServiceFilter() {
        if (!filterMap.isEmpty()) {
            performSearchAndFilter(filterMap);
        }
    }

    private void performSearchAndFilter(Map<String, Object> filterParams) {
        ProgressDialog.show(getContext(), false);
        isLastPage = false;
        // This runs for filtering as well as search. Afterwards, page loads go through
        // performSearch with the current search text after a search, else through the filter.
        isFromSearch = filterParams.containsKey("search");

        // Requests are sent only for service-provider accounts; otherwise the call is logged.
        if (user.isServiceProvider())
            servicePresenter.getSearchableOtherServices(currentOffset, user.getToken(), filterParams);
        else
            Log.e(TAG, "getServices : user account: none");
    }


    private void initUI() {
        setHasOptionsMenu(true);
        getStoredUser();
        servicePresenter = new ServicePresenter(this);
        // The user is loaded and the presenter created first, because getServices uses both to
        // send the first request.
        getServices();
        serviceOtherRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when scrolling stops gives one request per settled scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e(TAG, "onScrollStateChanged called " + isLastVisible());
                    if (isLastVisible() && !isLastPage)
                        getServices();
                }
            }
        });
    }

    private void getServices() {
        ProgressDialog.show(getContext(), false);
        if (user.isServiceProvider()) {
            handleGetServices();
        } else
            Log.e(TAG, "getServices : user account: none");
    }

    private void handleGetServices() {
        if (isLastPage)
            return;

        // Order of choice: an active search is repeated with the box's current text, then a chosen
        // country is sent again, else the plain list is paged.
        if (isFromSearch) {
            performSearch(searchTextET.getText().toString().trim());
        }else if (!latestFilterCountry.isEmpty()) {
            performServiceFilter();
        } else {
            servicePresenter.getOtherServices(currentOffset, user.getToken());
        }
    }

    private void performSearch(String searchString) {
        // A new map holding only "search", so a search drops the country filter and sets
        // isFromSearch to true.
        Map<String, Object> searchParams = new HashMap<>();
        searchParams.put("search", searchString);
        performSearchAndFilter(searchParams);
    }

    public void searchETListener() {
        searchTextET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Sets the offset back to 0 so the new search starts from its first page.
                    currentOffset = 0;
                    performSearch(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void getStoredUser() {
        if (getActivity() != null)
            user = new PreferenceHelper(getActivity()).getUserProfile();
    }

    /**
     * A new adapter is built for each first-page result. The offset then moves past that page,
     * from 0 to LIMIT.
     */
    private void setupServicesRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        servicesAdapter = new ServicesAdapter(getContext(), serviceResponseList);
        serviceOtherRV.setLayoutManager(layoutManager);
        serviceOtherRV.setAdapter(servicesAdapter);
        currentOffset = currentOffset + Constants.Api.LIMIT;
    }

    private boolean isLastVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) serviceOtherRV.getLayoutManager();
        if (layoutManager != null) {
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // True when the last fully visible row is the adapter's last item; with an empty
            // adapter both sides can be -1, so the check holds.
            return lastVisibleItemPosition >= (servicesAdapter.getItemCount() - 1);
        }
        return false;
    }

    @Override
    public void onGetServices(List<Service> serviceResponseList) {
        ProgressDialog.dismiss();
        // An empty result shows the placeholder and leaves the earlier list and adapter in place.
        if (serviceResponseList.isEmpty()) {
            placeholderNotFoundLL.setVisibility(View.VISIBLE);
        } else {
            placeholderNotFoundLL.setVisibility(View.GONE);
            this.serviceResponseList = serviceResponseList;
            if (serviceResponseList.size() < Constants.Api.LIMIT)
                isLastPage = true;

            setupServicesRV();
        }
    }

    @Override
    public void onGetAdditionServices(List<Service> serviceResponseList) {
        ProgressDialog.dismiss();
        if (serviceResponseList.size() < Constants.Api.LIMIT)
            isLastPage = true;

        // The new rows go into the held list, and that whole list is passed to the adapter's
        // addItems.
        this.serviceResponseList.addAll(serviceResponseList);
        servicesAdapter.addItems(this.serviceResponseList);
        currentOffset = currentOffset + Constants.Api.LIMIT;
    }

    @Override
    public void onGetServicesThrowable(Throwable t) {
        dismissDialogAndShowError("onGetServicesThrowable", t.getMessage());
    }


    @Override
    public void onGetServicesError(String message) {
        dismissDialogAndShowError("onGetServicesError", message);
    }

    /**
     * Shared by both failure callbacks: it hides the progress dialog, shows the message as a toast
     * and logs it with the caller's name.
     */
    private void dismissDialogAndShowError(String tag, String message) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), message, true);
        Log.e(TAG, tag + ": " + message);
    }

}
