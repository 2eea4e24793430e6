/*
 * Fetches countries through CountriesPresenter on each resume and lets the user pick them in a
 * bottom sheet, reporting the result as a list to a CountrySelectedListener. The BS_TYPE argument
 * picks the mode. Single-select uses CountriesAdapter and reports the tapped country at once.
 * Multi-select uses CountriesCheckBoxAdapter, whose position callbacks toggle the selected flag in
 * the sheet's own list, and the done view reports the selected countries. Errors close the
 * progress dialog, show a toast and log the message.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.presenter.CountriesPresenter;
import com.zaltadex.mvp.view.CountriesView;
import com.zaltadex.ui.adapters.CountriesAdapter;
import com.zaltadex.ui.adapters.CountriesCheckBoxAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class CountryBottomSheet extends BottomSheetDialogFragment implements CountriesAdapter.CountryCLickListener, CountriesCheckBoxAdapter.CountryCLickListener, CountriesView {
    private static final String TAG = CountryBottomSheetFragment.class.getSimpleName();
    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;
    private CountrySelectedListener countrySelectedListener;

    private boolean multiSelect;
    /**
     * Holds the last fetched list, in the same order as the adapter so that check-box positions
     * index it; it is empty until the first success.
     */
    private ArrayList<Country> countries = new ArrayList<>();

    /**
     * The listener is kept in a field, and a fragment listener also as the target fragment, which
     * the system restores with a recreated sheet.
     */
    public static CountryBottomSheet newInstance(CountryBottomSheet.CountrySelectedListener listener, boolean multiSelect) {
        CountryBottomSheet bottomSheet = new CountryBottomSheet();
        Bundle bundle = new Bundle();
        // BS_TYPE here carries the multi-select flag, which onCreate reads back.
        bundle.putBoolean("BS_TYPE", multiSelect);
        bottomSheet.setArguments(bundle);
        bottomSheet.setListener(listener);
        if (listener instanceof Fragment) {
            bottomSheet.setTargetFragment((Fragment) listener, 0);
        }
        return bottomSheet;
    }

    private void setListener(CountrySelectedListener countrySelectedListener) {
        this.countrySelectedListener = countrySelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            multiSelect = bundle.getBoolean("BS_TYPE");
        }
        // A sheet recreated by the system has no listener yet: its host is the target fragment,
        // or else the activity.
        if (countrySelectedListener == null) {
            countrySelectedListener = (CountrySelectedListener) (getTargetFragment() != null ? getTargetFragment() : getActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each resume starts a new fetch, and its success replaces both countries and the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            String token = new PreferenceHelper(getContext()).getUserProfile().getToken();
            callApiToGetCountries(token);
        }
    }

    private void callApiToGetCountries(String token) {
        ProgressDialog.show(getContext(), false);
        CountriesPresenter countriesPresenter = new CountriesPresenter(this);
        countriesPresenter.getCountries(token);
    }

    @Override
    public void onGetCountriesSuccess(List<Country> items) {
        ProgressDialog.dismiss();
        // The copy shares its Country objects with items, so flags toggled through countries
        // change the objects handed to the adapter.
        this.countries = new ArrayList<>(items);
        inflateCountriesAdapter(items);
    }

    private void inflateCountriesAdapter(List<Country> countries) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (multiSelect) {
            setMultiSelectRVAdapter(countries);
        } else {
            setSingleSelectRVAdapter(countries);
        }
    }

    private void setMultiSelectRVAdapter(List<Country> countries) {
        CountriesCheckBoxAdapter adapter = new CountriesCheckBoxAdapter(countries, this);
        recyclerView.setAdapter(adapter);
    }

    private void setSingleSelectRVAdapter(List<Country> countries) {
        CountriesAdapter adapter = new CountriesAdapter(countries, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Single-select path: the tapped country is wrapped in a one-item list so that both modes
     * report through onCountriesSelected.
     */
    @Override
    public void onCountrySelected(Country country) {
        List<Country> selectedCountries = new ArrayList<>();
        selectedCountries.add(country);
        countrySelectedListener.onCountriesSelected(selectedCountries);
        dismiss();
    }

    /**
     * Reports only in multi-select mode with at least one country checked; in every other case it
     * just dismisses. Example: checking A and B, then unchecking A, reports [B].
     */
    @OnClick(R.id.bottomSheetDoneTV)
    public void setResult() {
        ArrayList<Country> selectedItems = getSelectedCountries();
        if (multiSelect && !selectedItems.isEmpty()) {
            countrySelectedListener.onCountriesSelected(selectedItems);
        }
        dismiss();
    }

    /**
     * Keeps the order of the fetched list, not the order in which rows were checked.
     */
    private ArrayList<Country> getSelectedCountries() {
        ArrayList<Country> selectedCountries = new ArrayList<>();
        for (Country country : countries) {
            if (country.isSelected()) {
                selectedCountries.add(country);
            }
        }
        return selectedCountries;
    }

    /**
     * Toggles rather than sets, so two taps on the same row leave it unselected.
     */
    @Override
    public void onCountryChecked(int position) {
        Country country = countries.get(position);
        country.setSelected(!country.isSelected());
    }

    @Override
    public void onGetCountriesError(String error) {
        dismissDialogAndShowError("onGetCountriesError", error);
    }

    @Override
    public void onGetCountriesError(Throwable throwable) {
        dismissDialogAndShowError("onGetCountriesThrowable", throwable.getMessage());
    }

    /**
     * Shared by both error overloads: it closes the progress dialog, shows the message as a toast
     * and logs it under the given method name.
     */
    private void dismissDialogAndShowError(String methodName, String message) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), message, true);
        Log.e(TAG, methodName + ": " + message);
    }

    /**
     * Receives one or more countries; this sheet never calls it with an empty list.
     */
    public interface CountrySelectedListener {
        void onCountriesSelected(List<Country> countries);
    }
}
