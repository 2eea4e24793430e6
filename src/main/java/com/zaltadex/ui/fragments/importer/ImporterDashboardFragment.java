/*
 * Shows the importer's new products in a paged list. On view creation it binds the views, loads
 * the user profile from preferences, resets the paging state and requests the first page through
 * ImporterProductPresenter with the user's token. The presenter reports back through the
 * ProductView callbacks. onGetProducts builds the adapter and a scroll listener that requests the
 * next page when the list stops at its bottom. onGetAdditionProducts appends a page to the list
 * loaded so far. offset and lastPage are the state these callbacks share, and every error path
 * dismisses the progress dialog and shows a toast.
 */
package com.zaltadex.ui.fragments.importer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.mvp.presenter.ImporterProductPresenter;
import com.zaltadex.mvp.view.ProductView;
import com.zaltadex.ui.adapters.ProductAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class ImporterDashboardFragment extends Fragment implements ProductView
{
    private static final String TAG = ImporterDashboardFragment.class.getSimpleName();

    /**
     * Page size, used both as the request limit and as the step offset advances after each
     * response.
     */
    private static final int PRODUCTS_LIMIT = 10;

    @BindView(R.id.importerDashNewProductTV)
    TextView newProductsTV;
    @BindView(R.id.importerDashNewProductRV)
    RecyclerView productsRV;

    private UserProfile userProfile;
    private ProductAdapter productAdapter;

    /**
     * The products loaded so far, the adapter's list; later pages are added to it.
     */
    private List<ProductResponse> productList;

    /**
     * Index of the next product to request. It starts at 0 and grows by PRODUCTS_LIMIT per
     * response; after the first page and one added page it is 20.
     */
    private int offset = 0;

    /**
     * Set once an empty page arrives; after that the scroll listener stops requesting.
     */
    private boolean lastPage;

    public ImporterDashboardFragment()
    {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_importer_dashboard, container, false);

        initUI(rootView);

        return rootView;
    }

    private void initUI(View view)
    {
        // Binding must come first, because the callbacks write to productsRV and newProductsTV.
        ButterKnife.bind(this, view);

        // Without this, onCreateOptionsMenu would not run, and that is where the toolbar title is
        // set.
        setHasOptionsMenu(true);

        // getNewProducts reads the token from userProfile, so the profile must be loaded before
        // the first request.
        setUserProfile();

        // A view created again (e.g. on return from the back stack) starts from the first page.
        offset = 0;

        lastPage = false;

        getNewProducts();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.notification, menu);

        setToolBar();

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setToolBar()
    {
        if (getActivity() != null)
        {
            // Looks up the toolbar in the hosting activity's layout, not in this fragment's view.
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

            toolbar.setTitle(R.string.tasdeer);
        }
    }

    private void setUserProfile()
    {
        if (getActivity() != null)
        {
            PreferenceHelper preferenceHelper = new PreferenceHelper(getActivity());

            userProfile = preferenceHelper.getUserProfile();
        }
    }

    private void getNewProducts()
    {
        // A progress dialog is shown before every request, and each callback, success or error,
        // dismisses it.
        ProgressDialog.show(getActivity(), false);

        // A new presenter is made per request, with this fragment as the view that receives its
        // callbacks.
        ImporterProductPresenter importerProductPresenter = new ImporterProductPresenter(this);

        importerProductPresenter.getImporterProduct(PRODUCTS_LIMIT, offset, userProfile.getToken());
    }

    @Override
    public void onGetProducts(List<ProductResponse> products)
    {
        ProgressDialog.dismiss();

        setupProductsRV(products);
    }

    private void setupProductsRV(List<ProductResponse> products)
    {
        // The received list becomes the shared list object; later pages are added to this same
        // list.
        productList = products;

        productAdapter = new ProductAdapter(getContext(), productList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        productsRV.setLayoutManager(layoutManager);

        productsRV.setAdapter(productAdapter);

        // Moves past the page just received, so the first response takes offset from 0 to 10.
        offset = offset + PRODUCTS_LIMIT;

        productsRV.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // Only once scrolling has stopped, so one gesture asks once. canScrollVertically(1)
                // is false once the list cannot move further down, meaning the last item is reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1))
                {
                    if (!lastPage)
                        getNewProducts();
                }
            }
        });

        handleNewProductsTV();
    }

    @Override
    public void onGetAdditionProducts(List<ProductResponse> products)
    {
        ProgressDialog.dismiss();

        // An empty page marks the end. The page is added to the products loaded so far, since
        // addItems replaces the adapter's list; offset still advances.
        if (products.isEmpty())
            lastPage = true;

        productList.addAll(products);

        productAdapter.addItems(productList);

        // Advances even for an empty page, so a third response takes offset from 20 to 30.
        offset = offset + PRODUCTS_LIMIT;

        handleNewProductsTV();
    }

    private void handleNewProductsTV()
    {
        // Builds HTML with the label followed by the adapter's item count in a colored font tag;
        // 20 loaded items give "(20)". Html.fromHtml then renders the color.
        String newProducts = String.format("%s <font color='#f8a824'>(%d)</font>", getString(R.string.new_products), productAdapter.getItemCount());

        newProductsTV.setText(Html.fromHtml(newProducts));
    }

    @Override
    public void onGetProductsThrowable(Throwable t)
    {
        // The origin label separates the two error callbacks in the log, while the user sees only
        // the message.
        dismissDialogAndShowError("onGetProductsError Throwable", t.getMessage());
    }

    @Override
    public void onGetProductsError(String error)
    {
        dismissDialogAndShowError("onGetProductsError String", error);
    }

    private void dismissDialogAndShowError(String origin, String error)
    {
        ProgressDialog.dismiss();

        MyToast.show(getContext(), error, true);

        Log.e(TAG, origin + ": " + error);
    }
}
