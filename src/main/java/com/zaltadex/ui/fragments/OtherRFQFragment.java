/*
 * Shows a paged list of RFQs for an importer account, fetched through RfqPresenter, with a toolbar
 * search box and a filter by country and sub-category picked in bottom sheets. Every load sends
 * currentOffset. A scroll that settles on the last item asks handleGetRfqs for the next page,
 * which repeats the search, the filter or the plain list according to the shared fields
 * isFromSearch, latestFilterCountry, latestFilterCategory and filterMap. The presenter answers
 * through onGetRfqSuccess, which replaces the list and adapter, or onGetAdditionRfqSuccess, which
 * appends; both move the offset on by Constants.Api.LIMIT. A new search or filter choice first
 * sets the offset back to 0.
 */
package com.zaltadex.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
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
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.RfqPresenter;
import com.zaltadex.mvp.view.RfqView;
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
import java.util.Map;

public class OtherRFQFragment extends Fragment implements RfqView, BottomSheetFragment.BottomSheetListener, CountryBottomSheet.CountrySelectedListener, CategoryBottomSheet.CategoryCLickListener{

    private static final String TAG = "OtherRFQFragment";

    /**
     * Both views are bound by ButterKnife in onCreateView, before initUI uses them.
     */
    @BindView(R.id.exporterProductOtherRV) RecyclerView rfqOtherRV;
    @BindView(R.id.placeholderNotFoundLL) LinearLayout placeholderNotFoundLL;
    /**
     * Read from PreferenceHelper in getStoredUser and stays null if the fragment had no activity
     * then.
     */
    private UserProfile user;

    private RfqPresenter rfqPresenter;
    private RfqsAdapter rfqsAdapter;

    /**
     * Set from each non-empty onGetRfqSuccess result; later pages are appended to this same list.
     */
    private List<Rfq> rfqResponseList;
    /**
     * Request code put in the filter sheet's arguments and checked again in
     * onBottomSheetDismissed.
     */
    private static final int FILTER_BY_RC = 1;

    /**
     * Set once a page holds fewer than LIMIT items, which stops scroll loads; every search or
     * filter request clears it.
     */
    private boolean isLastPage = false;
    /**
     * Offset sent with each request. It grows by LIMIT after each page arrives, so for a LIMIT of
     * 20 it runs 0, 20, 40.
     */
    private int currentOffset = 0;

    /**
     * Holds the chosen ids under "country_id" and "sub_category" and is sent as the request
     * parameters; nothing here removes an entry, so a chosen filter stays in force.
     */
    private Map<String, Object> filterMap = new HashMap<>();

    /**
     * Display names of the chosen filters; in handleGetRfqs, if either is non-empty, page loads go
     * through the filter.
     */
    private String latestFilterCategory = "";
    private String latestFilterCountry = "";

    private RelativeLayout searchLayout;
    private EditText searchTextET;
    /**
     * True after performSearch and false once performRfqFilter runs; it picks which request a
     * scroll-triggered page load repeats.
     */
    private boolean isFromSearch = false;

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
        // The toolbar and search views are in the activity's layout, so they are looked up again
        // each time the menu is built.
        setupToolBar();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupToolBar() {

        if (getActivity() != null) {

            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.other_rfq));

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
                        showFilterByBottomSheet(FILTER_BY_RC);
                        break;

                    case R.id.menuSearch:
                        // Only reveals the search box; the request is sent when the keyboard's
                        // search action fires (see searchETListener).
                        searchLayout.setVisibility(View.VISIBLE);
                        break;
                }
                // Returns false for both items, so the click is reported as not consumed.
                return false;
            }
        });
    }

    private void showFilterByBottomSheet(int requestCode) {
        showBottomSheetFragment(
                getBundleForBottomSheetFragment(
                        getFilterByArrayList(),
                        requestCode,
                        BottomSheetFragment.RADIO_BUTTONS_LIST
                )
        );
    }

    /**
     * Starts from the R.array.filter_by labels and replaces entry 0 with the chosen country name
     * and entry 1 with the chosen category name; after a country named "Peru" is chosen, entry 0
     * reads "Peru". The array needs at least two entries.
     */
    private ArrayList<String> getFilterByArrayList() {
        ArrayList<String> filterBy = new ArrayList<>(
                Arrays.asList(getResources().getStringArray(R.array.filter_by))
        );

        if (!filterMap.isEmpty()) {
            if (filterMap.containsKey("country_id"))
                filterBy.set(0, latestFilterCountry);

            if (filterMap.containsKey("sub_category"))
                filterBy.set(1, latestFilterCategory);
        }

        return filterBy;
    }

    /**
     * The list, request code and sheet type go under "BS_LIST_ITEMS", "REQUEST_CODE" and
     * "BS_TYPE".
     */
    private Bundle getBundleForBottomSheetFragment(ArrayList<String> items, int requestCode, int type) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(
                "BS_LIST_ITEMS",
                items
        );
        bundle.putInt("REQUEST_CODE", requestCode);
        bundle.putInt("BS_TYPE", type);
        return bundle;
    }

    private void showBottomSheetFragment(Bundle bundle) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        // Registers this fragment as the listener, whose callback here is onBottomSheetDismissed.
        bottomSheetFragment.setListenerFromFragment(this);
        bottomSheetFragment.setArguments(bundle);
        // When the fragment is detached there is no manager, so the sheet is not shown.
        if (getFragmentManager() != null) {
            bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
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

    /**
     * A null result applies the current filterMap. A result equal to entry 0 opens the country
     * picker, and any other result opens the category picker. Entry 0 is rebuilt from the current
     * state, so the match holds whether it shows the default label or a chosen country.
     */
    private void handleFilterResult(String result) {
        if (result == null)
            performRfqFilter();

        else if (result.equals(getFilterByArrayList().get(0)))
            callGetCountries();

        else
            callGetCategories();
    }

    private void callGetCountries() {
        showBottomSheetFragment(CountryBottomSheet.newInstance(this, false));
    }

    @Override
    public void onCountriesSelected(List<Country> selectedCountryList) {
        // Only the first selected country is used, so the list must not be empty. The sheet is
        // shown again with the new label and nothing is requested until it is dismissed with a
        // null result.
        currentOffset = 0;
        latestFilterCountry = selectedCountryList.get(0).getEnglishName();
        filterMap.put("country_id", selectedCountryList.get(0).getId());
        showFilterByBottomSheet(FILTER_BY_RC);
    }

    public void callGetCategories() {
        showBottomSheetFragment(CategoryBottomSheet.newInstance(this, true));
    }

    @Override
    public void onCategorySelected(Category category) {
        // Works like onCountriesSelected: it records the sub-category, sets the offset back to 0
        // and reopens the filter choices without sending a request.
        currentOffset = 0;
        latestFilterCategory = category.getNameEn();
        filterMap.put("sub_category", category.getId());
        showFilterByBottomSheet(FILTER_BY_RC);
    }

    /**
     * Overload for sheets that get their listener through newInstance rather than
     * setListenerFromFragment.
     */
    private void showBottomSheetFragment(BottomSheetDialogFragment bottomSheetFragment) {
        if (getFragmentManager() != null) {
            bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
        }
    }

    private void performRfqFilter() {
        // With no filter chosen, nothing is sent.
        if (!filterMap.isEmpty()) {
            // Applied filters end search mode, so later pages keep to them.
            isFromSearch = false;
            performSearchAndFilter(filterMap);
        }
    }

    /**
     * Sends whatever currentOffset holds, so callers set it to 0 for a new query, while scroll
     * loads pass the offset already advanced. isLastPage is cleared because the query may have new
     * pages.
     */
    private void performSearchAndFilter(Map<String, Object> filterParams) {
        ProgressDialog.show(getContext(), false);
        isLastPage = false;

        if (user.isImporter())
            rfqPresenter.getSearchableOtherRfqs(currentOffset, user.getToken(), filterParams);
        else
            Log.e(TAG, "performSearchAndFilter : user account: none");
    }


    private void initUI() {
        setHasOptionsMenu(true);
        getStoredUser();
        // The user is loaded and the presenter created before getRfqs, which uses both to send the
        // first request at once.
        rfqPresenter = new RfqPresenter(this);

        getRfqs();
        rfqOtherRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when scrolling stops gives one request per settled scroll, not one
                // per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e(TAG, "onScrollStateChanged called " + isLastVisible());
                    if (isLastVisible() && !isLastPage)
                        getRfqs();
                }
            }
        });
    }

    private void getRfqs() {
        ProgressDialog.show(getContext(), false);
        if (user.isImporter()) {
            handleGetRfqs();
        } else
            Log.e(TAG, "getRfqs : user account: none");
    }

    /**
     * Order of choice: an active search is repeated with the box's current text, then with no
     * filter names the plain list is paged, else the filter map is sent again.
     */
    private void handleGetRfqs() {
        if (isLastPage)
            return;

        if (isFromSearch) {
            performSearch(searchTextET.getText().toString().trim());
        }else if (latestFilterCategory.isEmpty() && latestFilterCountry.isEmpty()) {
            rfqPresenter.getOtherRfqs(currentOffset, user.getToken());
        } else {
            performRfqFilter();
        }
    }

    private void performSearch(String searchString) {
        // A new map holding only "search", so a search does not carry the filter ids.
        Map<String, Object> searchParams = new HashMap<>();
        searchParams.put("search", searchString);
        isFromSearch = true;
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
    private void setupRfqRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rfqsAdapter = new RfqsAdapter(getContext(), rfqResponseList, false);
        rfqOtherRV.setLayoutManager(layoutManager);
        rfqOtherRV.setAdapter(rfqsAdapter);
        currentOffset = currentOffset + Constants.Api.LIMIT;
    }

    private boolean isLastVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rfqOtherRV.getLayoutManager();
        if (layoutManager != null) {
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // True when the last fully visible row is the adapter's last item. With an empty
            // adapter the count minus one is -1, and a layout with no fully visible row reports
            // -1, so the check holds.
            return lastVisibleItemPosition >= (rfqsAdapter.getItemCount() - 1);
        }
        return false;
    }

    @Override
    public void onGetRfqSuccess(List<Rfq> rfqResponseList) {
        ProgressDialog.dismiss();
        // An empty result shows the placeholder and leaves the earlier list and adapter in place.
        if (rfqResponseList.isEmpty()) {
            placeholderNotFoundLL.setVisibility(View.VISIBLE);
        } else {
            placeholderNotFoundLL.setVisibility(View.GONE);
            this.rfqResponseList = rfqResponseList;
            if (rfqResponseList.size() < Constants.Api.LIMIT)
                isLastPage = true;

            setupRfqRV();
        }
    }

    @Override
    public void onGetAdditionRfqSuccess(List<Rfq> rfqResponseList) {
        ProgressDialog.dismiss();
        if (rfqResponseList.size() < Constants.Api.LIMIT)
            isLastPage = true;

        // The new rows are appended to the held list, and that whole list is passed to the
        // adapter's addItems.
        this.rfqResponseList.addAll(rfqResponseList);
        rfqsAdapter.addItems(this.rfqResponseList);
        currentOffset = currentOffset + Constants.Api.LIMIT;
    }

    @Override
    public void onGetRfqThrowable(Throwable t) {
        dismissDialogAndShowError("onGetRfqThrowable", t.getMessage());
    }


    @Override
    public void onGetRfqError(String message) {
        dismissDialogAndShowError("onGetRfqError", message);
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
