/*
 * Shows a list of products in one of three modes, chosen by the "FRAGMENT_TYPE" argument: exporter
 * products with status tabs, importer products, or an importer dashboard with a new-products
 * count. Requests go out through ProductPresenter. Results return through the ProductView
 * callbacks: onGetProducts replaces the list and onGetAdditionProducts appends to it. The fields
 * currentOffset, isLastPage, lastStatus, isFromSearch and searchAndFilterMap decide what
 * getProducts asks for, both on the first load and from the scroll listener. A filter is built
 * through a chain of bottom sheets that fill filterMap, and the toolbar's search field sends a
 * query of its own. onCreate must run before the view and the menu are made, because both read
 * fragmentType and the toolbar views.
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
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.mvp.presenter.ProductPresenter;
import com.zaltadex.mvp.view.ProductView;
import com.zaltadex.ui.activities.AddNewProductActivity;
import com.zaltadex.ui.activities.NotificationActivity;
import com.zaltadex.ui.adapters.ProductAdapter;
import com.zaltadex.ui.dialogs.UpgradeDialog;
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

public class ProductsFragment extends Fragment implements ProductView,
		BottomSheetFragment.BottomSheetListener, CategoryBottomSheet.CategoryCLickListener,
		CountryBottomSheet.CountrySelectedListener {
	
	/**
	 * Request code given to the filter-by bottom sheet and matched again in
	 * onBottomSheetDismissed.
	 */
	private static final int FILTER_BY_RC = 1;
	private static final String TAG = "ProductsFragment";

	@BindView(R.id.exporterProductAllTV)
	TextView allTV;
	@BindView(R.id.exporterProductApprovedTV)
	TextView approvedTV;
	@BindView(R.id.exporterProductPendingTV)
	TextView pendingTV;
	@BindView(R.id.exporterProductRejectedTV)
	TextView rejectedTV;
	@BindView(R.id.productFragmentTitleTV)
	TextView productTitleTV;
	@BindView(R.id.exporterProductRV)
	RecyclerView productsRV;
	@BindView(R.id.exporterProductsStatusSV)
	HorizontalScrollView statusScrollView;
	@BindView(R.id.exporterProductAddFAB)
	FloatingActionButton addFab;
	@BindView(R.id.placeholderNotFoundLL)
	LinearLayout placeholderNotFoundLL;

	/**
	 * These three views belong to the host activity's layout, so initToolBar finds them there
	 * rather than through ButterKnife.
	 */
	private RelativeLayout searchLayout;
	private EditText searchTextET;
	private Toolbar actionBarToolBar;

	private ProductPresenter productPresenter;
	private UserProfile userProfile;
	private ProductAdapter productAdapter;
	/**
	 * Replaced by each onGetProducts result, and the adapter is built from it.
	 */
	private List<ProductResponse> productResponseList;
	private String fragmentType;

	/**
	 * Stops the scroll listener from asking for more pages; it is set by the response callbacks
	 * and cleared by a new search or filter.
	 */
	private boolean isLastPage = false;
	private boolean isFromSearch = false;
	/**
	 * Offset sent with paged requests, moved forward by Constants.Api.LIMIT after each page. If
	 * LIMIT were 10, it would be 10 after the first page and 20 after the next. New tabs, searches
	 * and filters reset it to 0.
	 */
	private int currentOffset = 0;
	/**
	 * Either "" for the all tab, or "approved", "disapproved" or "pending" for the status tabs.
	 */
	private String lastStatus = "";

	/**
	 * Display names shown in place of the default filter-by labels once a country or category has
	 * been chosen.
	 */
	private String latestFilterCountry;
	private String latestFilterCategory;
	/**
	 * Keys are "country_id" and "sub_category". Entries are only ever added, so a later filter run
	 * keeps any earlier choice.
	 */
	private Map<String, Object> filterMap = new HashMap<>();
	/**
	 * The query of the last search or filter, which scroll paging sends again while isFromSearch.
	 */
	private Map<String, Object> searchAndFilterMap;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The toolbar views and fragmentType are read here, before onCreateView, because initUI
		// and onCreateOptionsMenu both depend on them.
		super.onCreate(savedInstanceState);
		initToolBar();
		setFragmentType();
	}

	private void initToolBar() {
		// Without an activity, the three toolbar fields stay null.
		if (getActivity() != null) {
			actionBarToolBar = getActivity().findViewById(R.id.toolbar);
			searchLayout = getActivity().findViewById(R.id.searchViewRL);
			searchTextET = getActivity().findViewById(R.id.searchViewTextET);
		}
	}

	private void setFragmentType() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing key gives "", which falls to the default branch of each switch.
			fragmentType = bundle.getString("FRAGMENT_TYPE", "");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(getMenuInflaterAndSetTitle(), menu);
		menuListener();
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Returns the menu resource and sets the toolbar title as a side effect. Both product modes
	 * get the search and filter menu, while the dashboard keeps the notification menu and shows
	 * the user's full name.
	 */
	private int getMenuInflaterAndSetTitle() {
		int inflaterResId = R.menu.notification;
		switch (fragmentType) {
			case "EXPORTER_PRODUCTS":
				inflaterResId = R.menu.search_filter_notification;
				actionBarToolBar.setTitle(getString(R.string.products));
				break;
			case "IMPORTER_PRODUCTS":
				inflaterResId = R.menu.search_filter_notification;
				actionBarToolBar.setTitle(getString(R.string.products));
				break;
			case "IMPORTER_DASHBOARD":
				userProfile = new PreferenceHelper(getActivity()).getUserProfile();
				actionBarToolBar.setTitle(
						userProfile.getFirstName() + " " + userProfile.getLastName()
				);
				break;
			default:
				Log.e(TAG, "handleMenuOptions INVALID FRAGMENT TYPE: " + fragmentType);
				break;
		}
		return inflaterResId;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_products, container, false);
		// The binding must happen before initUI, since initUI and its helpers use the bound views.
		ButterKnife.bind(this, view);
		initUI();
		return view;
	}

	private void initUI() {
		handleFragmentType();
		searchETListener();
		// Makes the host call onCreateOptionsMenu, which inflates the menu and attaches
		// menuListener.
		setHasOptionsMenu(true);
		getStoredUser();
		// The presenter must exist before getProducts runs just below.
		productPresenter = new ProductPresenter(this);
		// A view created again (e.g. on return from the back stack) starts from the first page.
		currentOffset = 0;
		isLastPage = false;
		getProducts();
		// load the next page once the list stops scrolling at its end
		productsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
				super.onScrollStateChanged(rv, newState);
				// Checks only once scrolling settles, so a single fling gives at most one page
				// request.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					Log.e(TAG, "onScrollStateChanged called " + isLastVisible());
					if (isLastVisible() && !isLastPage) {
						getProducts();
					}
				}
			}
		});
	}

	/**
	 * True when the last fully visible row is the adapter's last item. With 20 items and position
	 * 19 visible, 19 >= 19 is true. An empty list also gives true, because the position comes back
	 * as -1 and -1 >= -1.
	 */
	private boolean isLastVisible() {
		LinearLayoutManager layoutManager = (LinearLayoutManager) productsRV.getLayoutManager();
		if (layoutManager != null) {
			int pos = layoutManager.findLastCompletelyVisibleItemPosition();
			int numItems = productAdapter.getItemCount();
			return pos >= numItems - 1;
		}
		return false;
	}

	private void handleFragmentType() {
		// Importer modes hide the add button and the status tabs. The dashboard starts its title
		// at a count of 0 until products arrive.
		switch (fragmentType) {
			case "EXPORTER_PRODUCTS":
				handleExporterProducts();
				break;
			case "IMPORTER_PRODUCTS":
				handleImporterFragments();
				productTitleTV.setText(R.string.in_my_category);
				break;
			case "IMPORTER_DASHBOARD":
				handleImporterFragments();
				handleNewProductsTV(0);
				break;
			default:
				Log.e(TAG, "handleFragmentType INVALID FRAGMENT TYPE :" + fragmentType);
				break;
		}
	}

	private void handleImporterFragments() {
		addFab.hide();
		statusScrollView.setVisibility(View.GONE);
	}

	private void handleExporterProducts() {
		productTitleTV.setText(getString(R.string.my_product));
	}

	private void getStoredUser() {
		if (getActivity() != null) {
			userProfile = new PreferenceHelper(getActivity()).getUserProfile();
		}
	}

	/**
	 * Builds a new adapter from productResponseList on every first page and moves the offset
	 * forward by one page. Paging then continues after this page.
	 */
	private void setupProductsRV() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		productAdapter = new ProductAdapter(getContext(), productResponseList);
		productsRV.setLayoutManager(layoutManager);
		productsRV.setAdapter(productAdapter);
		currentOffset += Constants.Api.LIMIT;
		handleNewProductsTV(null);
	}

	/**
	 * While a search or filter is active, its query is sent again in every mode. Otherwise, for
	 * exporters, an empty lastStatus means the "all" list, which is requested without an offset,
	 * and with a status tab set, the status request is paged.
	 */
	private void getProducts() {
		switch (fragmentType) {
			case "EXPORTER_PRODUCTS":
				if (isFromSearch) {
					performSearchAndFilter(searchAndFilterMap);
				} else if (!lastStatus.equals("")) {
					callApiToGetStatusProducts(lastStatus);
				} else {
					callApiToGetMyProducts();
				}
				break;
			case "IMPORTER_DASHBOARD":
			case "IMPORTER_PRODUCTS":
				if (isFromSearch) {
					performSearchAndFilter(searchAndFilterMap);
					break;
				}
				// Importer lists are paged with LIMIT and currentOffset.
				ProgressDialog.show(getContext(), false);
				productPresenter.getImporterProduct(Constants.Api.LIMIT, currentOffset, userProfile.getToken());
				break;
			default:
				Log.e(TAG, "getProducts invalid fragment type: " + fragmentType);
				break;
		}
	}

	/**
	 * A null count means the adapter's current count is used. Only the dashboard changes its title
	 * here.
	 */
	private void handleNewProductsTV(Integer itemCount) {
		if (fragmentType.equals("IMPORTER_DASHBOARD")) {
			itemCount = itemCount == null ? productAdapter.getItemCount() : itemCount;
			String newProducts = getString(R.string.new_products);
			// For 7 items this gives the new_products text followed by "(7)" in an orange font
			// tag. Locale.US fixes how %d is formatted.
			String titleHtml = String.format(Locale.US,
					"%s <font color='#f8a824'>(%d)</font>",
					newProducts, itemCount
			);
			// Html.fromHtml turns the font tag into colored text.
			productTitleTV.setText(Html.fromHtml(titleHtml));
		}
	}

	/**
	 * The exporter all list is requested without limit or offset.
	 */
	public void callApiToGetMyProducts() {
		ProgressDialog.show(getContext(), false);
		productPresenter.getAllProducts(userProfile.getToken());
	}

	public void callApiToGetStatusProducts(String status) {
		ProgressDialog.show(getContext(), false);
		productPresenter.getStatusProducts(Constants.Api.LIMIT, currentOffset, status,
				userProfile.getToken());
		// Hides the not-found placeholder while a status request runs; onGetProducts shows it
		// again for an empty result.
		placeholderNotFoundLL.setVisibility(View.GONE);
	}

	private void menuListener() {
		// The search item only shows the search layout; the query itself is sent by
		// searchETListener.
		actionBarToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.menuFilter:
						showFilterByBottomSheet(FILTER_BY_RC);
						break;
					case R.id.menuNotification:
						startActivity(new Intent(getContext(), NotificationActivity.class));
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
		ArrayList<String> arrayList = getFilterByArrayList();
		Bundle bundle = getBundleForBottomSheetFragment(arrayList, requestCode, BottomSheetFragment.RADIO_BUTTONS_LIST);
		showBottomSheetFragment(bundle);
	}

	/**
	 * Starts from the filter_by array, where position 0 is the country row and position 1 the
	 * category row. Once a choice is made, its name replaces that row's label.
	 */
	private ArrayList<String> getFilterByArrayList() {
		ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.filter_by)));
		if (!filterMap.isEmpty()) {
			if (filterMap.containsKey("country_id")) {
				arrayList.set(0, latestFilterCountry);
			}
			if (filterMap.containsKey("sub_category")) {
				arrayList.set(1, latestFilterCategory);
			}
		}
		return arrayList;
	}

	/**
	 * BottomSheetFragment reads these keys to build its list.
	 */
	private Bundle getBundleForBottomSheetFragment(ArrayList<String> arrayList, int requestCode, int type) {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("BS_LIST_ITEMS", arrayList);
		bundle.putInt("REQUEST_CODE", requestCode);
		bundle.putInt("BS_TYPE", type);
		return bundle;
	}

	private void showBottomSheetFragment(Bundle bundle) {
		BottomSheetFragment bottomSheetDialog = new BottomSheetFragment();
		// Registers this fragment so the sheet's dismissal reaches onBottomSheetDismissed.
		bottomSheetDialog.setListenerFromFragment(this);
		bottomSheetDialog.setArguments(bundle);
		if (getFragmentManager() != null) {
			bottomSheetDialog.show(getFragmentManager(), bottomSheetDialog.getTag());
		}
	}

	@Override
	public void onBottomSheetDismissed(String data, int requestCode) {
		switch (requestCode) {
			case FILTER_BY_RC:
				handleFilterResult(data);
				break;
			default:
				Log.e(TAG, "onBottomSheetDismissed invalid request code: " + requestCode);
				break;
		}
	}

	/**
	 * A null value runs the filter with whatever filterMap holds. A value equal to row 0 opens the
	 * country picker, and that row 0 may already be a chosen country name. Any other value opens
	 * the category picker.
	 */
	private void handleFilterResult(String selectedValue) {
		if (selectedValue == null) {
			performProductFilter();
		} else if (selectedValue.equals(getFilterByArrayList().get(0))) {
			// country selected
			callGetCountries();
		} else {
			callGetCategories();
		}
	}

	private void callGetCountries() {
		CountryBottomSheet dialog = CountryBottomSheet.newInstance(this, false);
		if (getFragmentManager() != null) {
			dialog.show(getFragmentManager(), dialog.getTag());
		}
	}

	@Override
	public void onCountriesSelected(List<Country> countries) {
		currentOffset = 0;
		latestFilterCountry = countries.get(0).getEnglishName();
		filterMap.put("country_id", countries.get(0).getId());
		showFilterByBottomSheet(FILTER_BY_RC);
	}

	public void callGetCategories() {
		CategoryBottomSheet dialog = CategoryBottomSheet.newInstance(this, true);
		if (getFragmentManager() != null) {
			dialog.show(getFragmentManager(), dialog.getTag());
		}
	}

	@Override
	public void onCategorySelected(Category category) {
		// Mirrors onCountriesSelected: it stores the category id, then reopens the filter-by
		// sheet.
		currentOffset = 0;
		latestFilterCategory = category.getNameEn();
		filterMap.put("sub_category", category.getId());
		showFilterByBottomSheet(FILTER_BY_RC);
	}

	@Override
	public void onGetProducts(List<ProductResponse> productsList) {
		ProgressDialog.dismiss();
		// An empty result empties the list under the placeholder.
		placeholderNotFoundLL.setVisibility(productsList.isEmpty() ? View.VISIBLE : View.GONE);
		productResponseList = productsList;
		setupProductsRV();
		// The exporter "all" list arrives in one response, so scrolling never asks for more. Every
		// other list keeps paging until an empty page arrives.
		isLastPage = productsList.isEmpty()
				|| lastStatus.isEmpty() && !isFromSearch && fragmentType.equals("EXPORTER_PRODUCTS");
	}

	@Override
	public void onGetAdditionProducts(List<ProductResponse> productsList) {
		ProgressDialog.dismiss();
		if (productsList.isEmpty()) {
			isLastPage = true;
		}
		productResponseList.addAll(productsList);
		productAdapter.addItems(productResponseList);
		currentOffset += Constants.Api.LIMIT;
		handleNewProductsTV(null);
	}

	@OnClick(R.id.exporterProductAllTV)
	public void showALLProducts() {
		isFromSearch = false;
		currentOffset = 0;
		lastStatus = "";
		callApiToGetMyProducts();
		changeProductStatusColor(0);
	}

	@OnClick(R.id.exporterProductApprovedTV)
	public void showApprovedProducts() {
		isFromSearch = false;
		currentOffset = 0;
		lastStatus = "approved";
		callApiToGetStatusProducts("approved");
		changeProductStatusColor(1);
	}

	@OnClick(R.id.exporterProductRejectedTV)
	public void showRejectedProducts() {
		isFromSearch = false;
		currentOffset = 0;
		lastStatus = "disapproved";
		callApiToGetStatusProducts("disapproved");
		changeProductStatusColor(2);
	}

	@OnClick(R.id.exporterProductPendingTV)
	public void showPendingProducts() {
		isFromSearch = false;
		currentOffset = 0;
		lastStatus = "pending";
		callApiToGetStatusProducts("pending");
		changeProductStatusColor(3);
	}

	/**
	 * Index 0 is all, 1 approved, 2 rejected and 3 pending. The selected tab gets its full-color
	 * drawable and the others get their opc40 variants.
	 */
	private void changeProductStatusColor(int viewType) {
		allTV.setBackgroundResource(viewType == 0 ? R.drawable.round_product_type_all_12dp
				: R.drawable.round_product_type_all_opc40_12dp);
		approvedTV.setBackgroundResource(viewType == 1 ? R.drawable.round_product_type_approved_12dp
				: R.drawable.round_product_type_approved_opc40_12dp);
		rejectedTV.setBackgroundResource(viewType == 2 ? R.drawable.round_product_type_reject_12dp
				: R.drawable.round_product_type_reject_opc40_12dp);
		pendingTV.setBackgroundResource(viewType == 3 ? R.drawable.round_product_type_pending_12dp
				: R.drawable.round_product_type_pending_opc40_12dp);
	}

	@Override
	public void onGetProductsThrowable(Throwable t) {
		dismissDialogAndShowError("onGetProductsThrowable", t.getMessage());
	}

	@Override
	public void onGetProductsError(String errorCode) {
		dismissDialogAndShowError("onGetProductsError", errorCode);
	}

	public void searchETListener() {
		searchTextET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled, and returning true consumes it.
				// Other actions fall through.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// on search button click code here
					currentOffset = 0;
					String query = v.getText().toString().trim();
					performSearch(query);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * The query goes under the key "search" as trimmed text, so an empty field still sends an
	 * empty search.
	 */
	private void performSearch(String query) {
		Map<String, Object> queryMap = new HashMap<>();
		queryMap.put("search", query);
		performSearchAndFilter(queryMap);
	}

	private void performProductFilter() {
		// Does nothing until a country or category has been chosen.
		if (!filterMap.isEmpty()) {
			// The filter starts from its first page.
			currentOffset = 0;
			performSearchAndFilter(filterMap);
		}
	}

	/**
	 * Stores the map so scroll paging resends the same query at the next offset. Exporters and
	 * importers use different presenter calls.
	 */
	private void performSearchAndFilter(Map<String, Object> queryMap) {
		ProgressDialog.show(getContext(), false);
		// A new search or filter reopens paging. isFromSearch makes later paging resend this query.
		isLastPage = false;
		isFromSearch = true;
		searchAndFilterMap = queryMap;
		if (userProfile.isExporter()) {
			productPresenter.getSearchableProducts(Constants.Api.LIMIT, currentOffset, userProfile.getToken(), queryMap);
		} else if (userProfile.isImporter()) {
			productPresenter.getSearchableImporterProduct(Constants.Api.LIMIT, currentOffset, userProfile.getToken(), queryMap);
		}
	}

	@OnClick(R.id.exporterProductAddFAB)
	public void addNewProduct() {
		// Blocks adding once the quota is reached: with 5 products used and 5 allowed, 5 >= 5
		// shows UpgradeDialog. Otherwise AddNewProductActivity opens with "FROM_DAShBOARD" set to
		// true.
		if (userProfile.getPackageDetails().getNumberOfUsedProducts() >= userProfile.getPackageDetails().getNumberOfAllowedProducts()) {
			if (getActivity() != null) {
				new UpgradeDialog(getContext());
			}
		} else {
			Intent intent = new Intent(getActivity(), AddNewProductActivity.class);
			Bundle args = new Bundle();
			args.putBoolean("FROM_DAShBOARD", true);
			intent.putExtras(args);
			startActivity(intent);
		}
	}

	/**
	 * Shared error path for both failure callbacks.
	 */
	private void dismissDialogAndShowError(String method, String message) {
		ProgressDialog.dismiss();
		MyToast.show(getContext(), message, true);
		Log.e(TAG, method + ": " + message);
	}
}
