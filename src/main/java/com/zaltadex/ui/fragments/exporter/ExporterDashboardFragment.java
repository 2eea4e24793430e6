/*
 * Shows an exporter's dashboard: the current package's usage figures and a paged list of RFQs,
 * with a notification action in the toolbar. Creating the view reads the stored profile and asks
 * the presenter for package info. Its success callback saves the package into the profile, fills
 * the package fields and then requests the first RFQ page. That page builds the adapter and
 * attaches the scroll listener, after which each idle scroll that ends on the last item requests
 * the next page at currentOffset. currentOffset and lastPage are the shared paging state, and one
 * progress dialog spans the chained package and RFQ requests.
 */
package com.zaltadex.ui.fragments.exporter;

import android.content.Intent;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Rfq;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.ExporterDashboardPresenter;
import com.zaltadex.mvp.view.ExporterDashboardView;
import com.zaltadex.ui.activities.NotificationActivity;
import com.zaltadex.ui.activities.PackageActivity;
import com.zaltadex.ui.adapters.RfqsAdapter;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;
import java.util.Locale;

public class ExporterDashboardFragment extends Fragment implements ExporterDashboardView {

    private static final String TAG = "ExporterDashboardFragment";
    @BindView(R.id.exporterDashboardNewRfqTitleTV)
    TextView rfqTitleTV;
    @BindView(R.id.exporterDashboardPackageNameTV)
    TextView packageNameTv;
    @BindView(R.id.exporterDashboardPackageOfferUsedTV)
    TextView packageOfferTv;
    @BindView(R.id.exporterDashboardPackageProductUsedTV)
    TextView productUsedTv;
    @BindView(R.id.exporterDashboardPackageExpiresTV)
    TextView packageExpireTv;
    @BindView(R.id.exporterDashboardRfqRV)
    RecyclerView rfqRV;
    /**
     * Toolbar belongs to the host activity, so it is looked up through the activity rather than
     * bound from this fragment's layout.
     */
    private Toolbar actionBarToolBar;
    private ExporterDashboardPresenter presenter;
    /**
     * Created only when the first RFQ page arrives; the scroll listener that reads it is attached
     * in that same callback.
     */
    private RfqsAdapter rfqsAdapter;
    private UserProfile userProfile;
    private List<Rfq> rfqList;
    /**
     * Offset sent with the next RFQ request; it grows by Constants.Api.LIMIT after every page, so
     * requests go out at 0, LIMIT, 2×LIMIT and so on.
     */
    private int currentOffset = 0;
    /**
     * Set once a follow-up page comes back empty, which stops the scroll listener from asking for
     * more.
     */
    private boolean lastPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exporter_dashboard, container, false);
        // Fills the @BindView fields from the inflated layout; this must happen before any
        // presenter callback writes to those views.
        ButterKnife.bind(this, view);
        if (getActivity() != null)
            actionBarToolBar = getActivity().findViewById(R.id.toolbar);
        initUI();
        return view;
    }

    /**
     * Runs because initUI calls setHasOptionsMenu(true); the title is set on the activity's
     * toolbar because that toolbar is shared with the host.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notification, menu);
        actionBarToolBar.setTitle(getString(R.string.dashboard));
        menuListener();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void menuListener() {
        actionBarToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menuNotification) {
                    startActivity(new Intent(getContext(), NotificationActivity.class));
                }
                // Returning false leaves the click unconsumed, so other menu handlers still
                // receive it even after the notification screen is started.
                return false;
            }
        });
    }

    private void initUI() {
        presenter = new ExporterDashboardPresenter(this);
        setHasOptionsMenu(true);
        // Must come before the package request, which reads the token from this profile.
        getStoredUser();
        // A view created again (e.g. on return from the back stack) starts from the first page.
        currentOffset = 0;
        lastPage = false;
        callApiToGetPackageInfo();
    }

    public void initPagination() {
        rfqRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e(TAG, "onScrollStateChanged called " + isLastVisible());
                    if (isLastVisible() && !lastPage) {
                        ProgressDialog.show(getContext(), false);
                        callApiToGetNewRfqs();
                    }
                }
            }
        });
    }

    /**
     * Compares the last fully visible position with the adapter's last index. For example, with 10
     * items a last visible position of 9 gives 9 >= 9, which is true. With an empty adapter the
     * manager reports -1, and -1 >= -1 also counts as the end.
     */
    private boolean isLastVisible() {
        boolean lastVisible = false;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) rfqRV.getLayoutManager());
        if (layoutManager != null) {
            int pos = layoutManager.findLastCompletelyVisibleItemPosition();
            lastVisible = (pos >= rfqsAdapter.getItemCount() - 1);
        }
        return lastVisible;
    }

    private void getStoredUser() {
        userProfile = new PreferenceHelper(getActivity()).getUserProfile();
    }

    private void callApiToGetPackageInfo() {
        // Not dismissed on package success; it stays up through the chained first RFQ request and
        // is closed by onGetRfqListSuccess or an error callback.
        ProgressDialog.show(getActivity(), false);
        presenter.getPackageInfo(userProfile.getToken());
    }

    @Override
    public void onGetPackageInfoSuccess(com.zaltadex.mvp.model.Package packageDetails) {
        // Writing the updated profile back to preferences lets later reads of the stored profile
        // see this package.
        userProfile.setPackageId(Integer.valueOf(packageDetails.getId()));
        userProfile.setPackageDetails(packageDetails);
        new PreferenceHelper(getContext()).setUserProfile(userProfile);

        packageNameTv.setText(packageDetails.getPackageName());
        packageExpireTv.setText(packageDetails.getExpireAt());
        // Shown as used/allowed, e.g. 3 used of 10 allowed gives "3/10"; offers use the same form
        // below.
        productUsedTv.setText(packageDetails.getNumberOfUsedProducts() + "/" + packageDetails.getNumberOfAllowedProducts());
        packageOfferTv.setText(packageDetails.getUsedOffers() + "/" + packageDetails.getAllowedOffers());

        // Chained here so RFQs load only after package info succeeds.
        callApiToGetNewRfqs();
    }

    /**
     * The first page and later pages use the same request; only currentOffset differs between
     * them.
     */
    private void callApiToGetNewRfqs() {
        presenter.getRfqsList(userProfile.getToken(),
                currentOffset);
    }

    /**
     * Replaces the list, adapter and layout manager with fresh ones, then moves the offset past
     * this page and starts listening for scrolls.
     */
    @Override
    public void onGetRfqListSuccess(List<Rfq> rfqList) {
        ProgressDialog.dismiss();
        this.rfqList = rfqList;
        rfqsAdapter = new RfqsAdapter(getContext(), this.rfqList, true);
        rfqRV.setLayoutManager(new LinearLayoutManager(getContext()));
        rfqRV.setAdapter(rfqsAdapter);
        currentOffset += Constants.Api.LIMIT;
        handleNewRfqsTV(rfqsAdapter.getItemCount());
        initPagination();
    }

    /**
     * An empty page marks the end of the data, but the offset still advances after it.
     */
    @Override
    public void onGetAdditionRfqSuccess(List<Rfq> rfqList) {
        ProgressDialog.dismiss();
        if (rfqList.isEmpty())
            lastPage = true;

        this.rfqList.addAll(rfqList);
        rfqsAdapter.addItems(this.rfqList);
        handleNewRfqsTV(rfqsAdapter.getItemCount());
        currentOffset += Constants.Api.LIMIT;
    }

    /**
     * count is the adapter's total item count, not only the newest page. For example, 25 renders
     * as the new_rfqs text followed by "(25)", with the number styled by the font tag. Locale.US
     * keeps the digits in ASCII.
     */
    private void handleNewRfqsTV(int count) {
        String newRfqsTitle = getString(R.string.new_rfqs);
        String title = String.format(Locale.US, "%s <font color='#f8a824'>(%d)</font>", newRfqsTitle, count);
        rfqTitleTV.setText(Html.fromHtml(title));
    }

    /**
     * Bound to the package block's click, so tapping anywhere in that block opens the package
     * screen.
     */
    @OnClick(R.id.exporterDashboardPackageLL)
    public void openPackageScreen(View view) {
        startActivity(new Intent(getActivity(), PackageActivity.class));
    }

    @Override
    public void onGetPackageError(String errorMessage) {
        dismissDialogAndShowError("onGetPackageError", errorMessage);
    }

    @Override
    public void onGetPackageThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetPackageThrowable", throwable.getMessage());
    }

    @Override
    public void onGetRfqThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetRfqThrowable", throwable.getMessage());

    }

    @Override
    public void onGetRfqError(String errorMessage) {
        dismissDialogAndShowError("onGetRfqError", errorMessage);
    }

    /**
     * Shared by all four failure callbacks: it closes whichever progress dialog is showing, toasts
     * the message and logs it under the callback's name.
     */
    private void dismissDialogAndShowError(String tag, String message) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), message, true);
        Log.e(TAG, tag + ": " + message);
    }
}
