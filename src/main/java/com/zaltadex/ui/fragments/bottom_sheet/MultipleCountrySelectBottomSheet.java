/*
 * Shows a checklist of the countries passed in the fragment arguments and, when Done is tapped,
 * hands the checked ones to a listener. onCreateView reads the list from the BS_COUNTRY_LIST
 * argument. Each adapter toggle flips the selected flag on the matching Country in that same list,
 * and getCheckedItems then filters the list by that flag. The listener comes from the host context
 * in onAttach or from setListenerFromFragment, whichever ran last.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.ui.adapters.CountriesCheckBoxAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultipleCountrySelectBottomSheet extends BottomSheetDialogFragment implements CountriesCheckBoxAdapter.CountryCLickListener {

    private static final String TAG = "MultipleCountrySelectBottomSheet";

    @BindView(R.id.bottomSheetDoneTV)
    TextView doneTV;
    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;

    private CountriesSelectedListener countriesSelectedListener;
    /**
     * This is the same list object the adapter shows, so positions from onCountryChecked index
     * into it directly. It stays null when no arguments were set.
     */
    private ArrayList<Country> countries;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        initUI(contentView);

        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            countriesSelectedListener = (CountriesSelectedListener) context;
        } catch (ClassCastException e) {
            // A host that does not implement the listener is only logged, and the field keeps its
            // old value, so setListenerFromFragment can still supply one.
            Log.e(TAG, "onAttach: " + e.getLocalizedMessage() + "Error in casting Object");
        }
    }

    public void setListenerFromFragment(CountriesSelectedListener countriesSelectedListener) {
        this.countriesSelectedListener = countriesSelectedListener;
    }

    private void initUI(View contentView) {
        ButterKnife.bind(this,contentView);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            countries = bundle.getParcelableArrayList("BS_COUNTRY_LIST");
            inflateCheckBoxCountries(countries);
        }
    }

    private void inflateCheckBoxCountries(ArrayList<Country> arrayList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        CountriesCheckBoxAdapter mAdapter = new CountriesCheckBoxAdapter(arrayList, this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        doneTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCountryChecked(int position) {
        // The flag is toggled rather than set, so tapping a row twice clears it. For example,
        // tapping position 2 twice leaves countries.get(2) unselected.
        Country checkedCountry = countries.get(position);
        checkedCountry.setSelected(!checkedCountry.isSelected());
    }

    @OnClick(R.id.bottomSheetDoneTV)
    public void getCheckedItems() {

        List<Country> selectedEntries = new ArrayList<>();

        for (Country country : countries) {
            if (country.isSelected()) {
                selectedEntries.add(country);
            }
        }
        // The sheet closes in both branches, but the listener is called only when at least one
        // country is checked, so an empty selection reports nothing.
        if (!selectedEntries.isEmpty()) {
            countriesSelectedListener.onCountriesSelected(selectedEntries);
            dismiss();
        }else {
            dismiss();
        }
    }

    public interface CountriesSelectedListener{
        void onCountriesSelected(List<Country> countries);
    }
}
