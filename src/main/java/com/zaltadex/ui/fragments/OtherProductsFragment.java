/*
 * Shows a paged list of other products for the stored user, fetched through ProductPresenter on
 * the exporter or the importer endpoints, with a toolbar search box and filtering by country or
 * category. Pages are requested with currentOffset and a fixed limit. The presenter answers
 * through the ProductView callbacks, which advance the offset and set isLastPage when a page comes
 * back short. A scroll listener asks for the next page whenever the list comes to rest with its
 * last item fully visible. Filters are chosen through a chain of bottom sheets that fill
 * filterMap, and a null result from the filter sheet applies them.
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
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.mvp.presenter.ProductPresenter;
import com.zaltadex.mvp.view.ProductView;
import com.zaltadex.ui.adapters.ProductAdapter;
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

/**
 * Serves as the presenter's view and as the listener for all three bottom sheets it opens, so
 * every result, from the server or from a sheet, comes back through methods of this class.
 */
public class OtherProductsFragment extends Fragment implements ProductView,
    BottomSheetFragment.BottomSheetListener, CountryBottomSheet.CountrySelectedListener,
    CategoryBottomSheet.CategoryCLickListener {

  private static final String TAG = "OtherProductsFragment";

  /**
   * Request code given to the filter-by sheet and checked in onBottomSheetDismissed; any other
   * code is only logged.
   */
  private static final int FILTER_BY_RC = 1;

  private ProductPresenter productPresenter;
  private ProductAdapter productAdapter;
  private List<ProductResponse> productResponseList;
  private RelativeLayout searchLayout;
  private EditText searchTextET;

  /**
   * Paging state: currentOffset is the index of the next item to request and grows by
   * Constants.Api.LIMIT after each page lands, while isLastPage stops scroll-triggered loads once
   * a page returns fewer than LIMIT items.
   */
  private boolean isLastPage = false;
  private int currentOffset = 0;

  private UserProfile user;

  @BindView(R.id.exporterProductOtherRV) RecyclerView productOtherRV;
  @BindView(R.id.placeholderNotFoundLL) LinearLayout placeholderNotFoundLL;
  /**
   * Set in performSearchAndFilter and read when paging, to decide whether the next page is fetched
   * from the search box text.
   */
  private boolean isFromSearch;

  /**
   * Active filters keyed by "country_id" and "sub_category". The latest* strings hold the matching
   * display names, which replace the default labels in the filter sheet and tell the paging code
   * whether any filter is active.
   */
  private Map<String, Object> filterMap = new HashMap<>();
  private String latestFilterCategory = "";
  private String latestFilterCountry = "";

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_exporter_other_products, container, false);
    ButterKnife.bind(this, view);

    initUI();

    return view;
  }

  /**
   * Clears any existing items before inflating search_filter, so the menu shows only this
   * fragment's items. The toolbar wiring is redone each time the menu is created.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    menu.clear();
    inflater.inflate(R.menu.search_filter, menu);

    setupToolBar();
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Works on views owned by the hosting activity, not on this fragment's layout. searchLayout and
   * searchTextET stay null until this runs, and nothing is set up while the fragment has no
   * activity.
   */
  private void setupToolBar() {

    if (getActivity() == null) {
      return;
    }
    Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.other_products));

    searchLayout = getActivity().findViewById(R.id.searchViewRL);
    searchTextET = getActivity().findViewById(R.id.searchViewTextET);

    searchETListener();
    setupMenuListener(toolbar);


  }


  /**
   * The filter item opens the filter-by sheet, and the search item only reveals the search bar;
   * the search itself runs from the keyboard action handled in searchETListener.
   */
  private void setupMenuListener(Toolbar toolbar) {
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
          case R.id.menuFilter:
            showFilterByBottomSheet(FILTER_BY_RC);
            break;

          case R.id.menuSearch:
            searchLayout.setVisibility(View.VISIBLE);
            break;
        }
        return false;
      }
    });
  }

  private void showFilterByBottomSheet(int requestCode) {
    ArrayList<String> filterByList = getFilterByArrayList();
    Bundle bundle = getBundleForBottomSheetFragment(filterByList, requestCode, BottomSheetFragment.RADIO_BUTTONS_LIST);
    showBottomSheetFragment(bundle);
  }

  /**
   * Builds the labels for the filter-by sheet from R.array.filter_by. The code treats slot 0 as
   * the country entry and slot 1 as the category entry; once a filter is chosen, its name replaces
   * the default label, so after picking a country its English name shows in slot 0.
   */
  private ArrayList<String> getFilterByArrayList() {

    String[] filterByArray = getResources().getStringArray(R.array.filter_by);
    /*convert array into arraylist*/
    ArrayList<String> filterByList = new ArrayList<>(Arrays.asList(filterByArray));

    /*set Last filter*/
    if (!filterMap.isEmpty()) {
      if (filterMap.containsKey("country_id")) {
        filterByList.set(0, latestFilterCountry);
      }

      if (filterMap.containsKey("sub_category")) {
        filterByList.set(1, latestFilterCategory);
      }

    }

    return filterByList;
  }

  private Bundle getBundleForBottomSheetFragment(ArrayList<String> filterByList, int requestCode, int type) {

    Bundle bundle = new Bundle();
    bundle.putStringArrayList("BS_LIST_ITEMS", filterByList);
    bundle.putInt("REQUEST_CODE", requestCode);
    bundle.putInt("BS_TYPE", type);

    return bundle;
  }

  /**
   * Registers this fragment as the sheet's listener before showing it. If no fragment manager is
   * available, the sheet is not shown and nothing is reported.
   */
  private void showBottomSheetFragment(Bundle bundle) {
    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
    bottomSheetFragment.setListenerFromFragment(this);
    bottomSheetFragment.setArguments(bundle);

    if (getFragmentManager() != null) {
      bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
    }
  }

  @Override
  public void onBottomSheetDismissed(String selectedItem, int requestCode) {
    if (requestCode == FILTER_BY_RC) {
      handleFilterResult(selectedItem);
    } else {
      Log.e(TAG, "onBottomSheetDismissed invalid request code: " + requestCode);
    }
  }

  /**
   * A null selection applies the filters collected so far. Any other selection is compared with
   * slot 0 of a freshly built list, which already holds the chosen country name if one was picked,
   * so tapping that entry reopens the country picker; every other entry opens the category picker.
   */
  private void handleFilterResult(String selectedItem) {
    if (selectedItem == null) {
      performProductFilter();
    } else {

      if (selectedItem.equals(getFilterByArrayList().get(0))) {
        callGetCountries();
      } else {
        callGetCategories();
      }
    }
  }

  private void callGetCountries() {
    CountryBottomSheet countryBottomSheet = CountryBottomSheet
        .newInstance(this, false);

    countryBottomSheet.show(getFragmentManager(), countryBottomSheet.getTag());
  }

  /**
   * Only the first country is used, so the list must be non-empty. The offset goes back to 0 so
   * the filtered results start at the first page, and the filter sheet reopens with the country
   * name in slot 0, letting the user add a category or apply.
   */
  @Override
  public void onCountriesSelected(List<Country> countryList) {
    currentOffset = 0;
    latestFilterCountry = countryList.get(0).getEnglishName();
    filterMap.put("country_id", countryList.get(0).getId());
    showFilterByBottomSheet(FILTER_BY_RC);

  }

  public void callGetCategories() {

    CategoryBottomSheet bottomSheet = CategoryBottomSheet.newInstance(this, true);
    bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
  }

  /**
   * Mirrors onCountriesSelected for slot 1: it records the category's English name and id, resets
   * the offset and reopens the filter sheet.
   */
  @Override
  public void onCategorySelected(Category category) {
    currentOffset = 0;
    latestFilterCategory = category.getNameEn();
    filterMap.put("sub_category", category.getId());
    showFilterByBottomSheet(FILTER_BY_RC);
  }

  /**
   * Does nothing while no filter is chosen, so a null result from an untouched filter sheet sends
   * no request and shows no dialog.
   */
  private void performProductFilter() {
    if (!filterMap.isEmpty()) {
      performSearchAndFilter(filterMap);
    }
  }

  /**
   * Resets isLastPage so that a new query can page again even after an earlier one ran out. The
   * endpoint is chosen by account type, and the map is sent as the query.
   */
  private void performSearchAndFilter(Map<String, Object> searchAndFilterMap) {
    /*show progress Dialog*/
    ProgressDialog.show(getContext(), false);

    isLastPage = false;
    // Later pages repeat a search, or else the filters.
    isFromSearch = searchAndFilterMap.containsKey("search");

    if (user.isExporter()) {
      productPresenter.getSearchableOtherProducts(Constants.Api.LIMIT,
          currentOffset, user.getToken(), searchAndFilterMap);
    } else if (user.isImporter()) {
      productPresenter.getSearchableImporterOtherProducts(Constants.Api.LIMIT,
          currentOffset, user.getToken(), searchAndFilterMap);
    } else {
      Log.e(TAG, "getProducts : user account: none");
    }

  }

  /**
   * Order matters: the user must be loaded before getProducts reads its role and token, and the
   * presenter must exist before the first page is requested at the current offset. The paging
   * scroll listener is attached last.
   */
  private void initUI() {

    /*enable this fragment's options menu*/
    setHasOptionsMenu(true);

    /*get UserProfile data from PreferenceHelper*/
    getStoredUser();

    /*init ProductPresenter with ProductView*/
    productPresenter = new ProductPresenter(this);

    /*getProduct from the server*/
    getProducts();

    /*load the next page when scrolling reaches the end*/
    productOtherRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        /**
         * When scrolling ( from any resting state) we need to check whether the
         * last completely visible item is the one at the end, after it comes to rest.
         */
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

          Log.e(TAG, "onScrollStateChanged called " + isLastVisible());

          // Loads only while the list rests at its end; for example, with 20 items the load fires
          // once position 19 is fully visible. After a short page, isLastPage blocks it.
          if (isLastVisible() && !isLastPage) {
            getProducts();
          }
        }
      }

    });
  }

  /**
   * Shows the progress dialog, then routes by account role to the matching loader.
   */
  private void getProducts() {

    ProgressDialog.show(getContext(), false);

    if (user.isExporter()) {
      handleExporterGetProduct();
    } else if (user.isImporter()) {
      handleImporterGetProduct();
    } else {
      Log.e(TAG, "getProducts : user account: none");
    }
  }

  /**
   * Picks the request for the next page: a search repeats the current text of the search box, an
   * active filter reuses filterMap, and otherwise the unfiltered exporter list is fetched at
   * currentOffset.
   */
  private void handleExporterGetProduct() {
    if (isLastPage) {
      return;
    }
    if (isFromSearch) {
      performSearch(searchTextET.getText().toString().trim());
    } else {
      /*means we can perform filter or get all products without filters data*/
      if (latestFilterCategory.isEmpty() && latestFilterCountry.isEmpty()) {
        productPresenter.getExporterOtherProducts(user.getToken(), currentOffset);
      } else {
        performProductFilter();
      }

    }
  }

  /**
   * Same routing as the exporter loader, except that the unfiltered case calls the importer
   * endpoint.
   */
  private void handleImporterGetProduct() {

    if (isLastPage) {
      return;
    }

    if (isFromSearch) {
      performSearch(searchTextET.getText().toString().trim());
    } else {
      /*means we can perform filter or get all products without filters data*/
      if (latestFilterCategory.isEmpty() && latestFilterCountry.isEmpty()) {
        productPresenter.getImporterOtherProducts(user.getToken(), currentOffset);
      } else {
        performProductFilter();
      }
    }


  }

  /**
   * Each search builds a fresh map that holds only the text, so the filters in filterMap are not
   * sent with it.
   */
  private void performSearch(String searchText) {
    Map<String, Object> map = new HashMap<>();
    map.put("search", searchText);
    performSearchAndFilter(map);
  }

  /**
   * Reacts only to the keyboard's search action, which restarts at offset 0 and returns true to
   * consume the action. Any other action returns false and is left to the default handling.
   */
  public void searchETListener() {
    searchTextET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          currentOffset = 0;
          performSearch(v.getText().toString().trim());

          return true;
        }
        return false;
      }
    });
  }

  /**
   * user stays null if no activity is attached, and getProducts, called right after in initUI,
   * reads it.
   */
  private void getStoredUser() {
    if (getActivity() != null) {

      user = new PreferenceHelper(getActivity()).getUserProfile();
    }
  }


  /**
   * Installs a new layout manager and a new adapter over productResponseList, which redraws the
   * list from scratch, then moves currentOffset past the page just shown.
   */
  private void setupProductsRV() {

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    productAdapter = new ProductAdapter(getContext(), productResponseList);

    productOtherRV.setLayoutManager(layoutManager);
    productOtherRV.setAdapter(productAdapter);
    currentOffset += Constants.Api.LIMIT;
  }

  /**
   * Returns false when no layout manager is present. Otherwise, for example, 15 items with the
   * last fully visible position at 14 gives 14 >= 14, which is true; with 0 items and nothing
   * visible, -1 >= -1 is also true.
   */
  private boolean isLastVisible() {
    LinearLayoutManager layoutManager =
        ((LinearLayoutManager) productOtherRV.getLayoutManager());

    if (layoutManager != null) {
      int pos = layoutManager.findLastCompletelyVisibleItemPosition();
      int numItems = productAdapter.getItemCount();
      return (pos >= numItems - 1);
    }

    return false;
  }

  /**
   * An empty result shows the not-found placeholder and leaves the current list and offset as they
   * are. Otherwise the result replaces the list; with a limit of 10, a page of 7 items sets
   * isLastPage, and setupProductsRV moves the offset from 0 to 10.
   */
  @Override
  public void onGetProducts(List<ProductResponse> productsUserList) {
    ProgressDialog.dismiss();
    if (productsUserList.isEmpty()) {
      placeholderNotFoundLL.setVisibility(View.VISIBLE);
      return;
    }

    placeholderNotFoundLL.setVisibility(View.GONE);
    this.productResponseList = productsUserList;

    if (productsUserList.size() < Constants.Api.LIMIT) {
      isLastPage = true;
    }


    setupProductsRV();

  }

  /**
   * Appends the page to productResponseList and passes the whole combined list to the adapter. The
   * offset grows by one limit even for a short page, for example from 10 to 20 after 4 items, and
   * isLastPage then stops further loads.
   */
  @Override
  public void onGetAdditionProducts(List<ProductResponse> additionProductsList) {
    ProgressDialog.dismiss();

    if (additionProductsList.size() < Constants.Api.LIMIT) {
      isLastPage = true;
    }

    productResponseList.addAll(additionProductsList);
    productAdapter.addItems(productResponseList);

    currentOffset += Constants.Api.LIMIT;

  }

  /**
   * Both failure paths close the progress dialog, show the message in a toast and log it under the
   * caller's name. Paging state is left unchanged, so the next idle scroll at the end retries the
   * same offset.
   */
  @Override
  public void onGetProductsThrowable(Throwable throwable) {
    dismissDialogAndShowError("onGetProductsThrowable",  throwable.getMessage());
  }

  @Override
  public void onGetProductsError(String error) {
    dismissDialogAndShowError("onGetProductsError", error);
  }

  private void dismissDialogAndShowError(String caller, String error) {
    ProgressDialog.dismiss();
    MyToast.show(getContext(), error, true);
    Log.e(TAG, caller + ": " + error);
  }



}
