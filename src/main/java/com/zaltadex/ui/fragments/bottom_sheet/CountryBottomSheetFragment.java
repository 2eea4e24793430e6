/*
 * Shows the countries passed in the BS_COUNTRY_LIST argument as a single-choice list and reports
 * the tapped country to a CountrySelectedListener before dismissing. The listener comes from the
 * host context in onAttach or from setListenerFromFragment. onCreateView binds the views and fills
 * the list from the arguments. It makes no network call and reports a single Country rather than a
 * list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.ui.adapters.CountriesAdapter;

import java.util.ArrayList;

public class CountryBottomSheetFragment extends BottomSheetDialogFragment implements CountriesAdapter.CountryCLickListener {
    private static final String TAG = CountryBottomSheetFragment.class.getSimpleName();
    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;
    private CountrySelectedListener countrySelectedListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        initUI(view);
        return view;
    }

    /**
     * A successful cast replaces any listener set through setListenerFromFragment. A failed cast is
     * logged and leaves the field as it was.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            countrySelectedListener = (CountrySelectedListener) context;

        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: " + e.getLocalizedMessage() + "Error in casting Object");
        }

    }
    /**
     * The listener is held only in this field and is not saved with the fragment's state.
     */
    public void setListenerFromFragment(CountrySelectedListener countrySelectedListener) {
        this.countrySelectedListener = countrySelectedListener;
    }


    private void initUI(View view) {
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments, the list stays empty.
        if (bundle != null) {
            inflateRadioButtonsList(bundle.getParcelableArrayList("BS_COUNTRY_LIST"));
        }

    }

    public interface CountrySelectedListener {
        void onCountrySelected(Country country);
    }

    private void inflateRadioButtonsList(ArrayList<Country> countries) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        CountriesAdapter adapter = new CountriesAdapter(countries, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Passes the country to the listener's method of the same name, then closes the sheet.
     */
    @Override
    public void onCountrySelected(Country country) {
        countrySelectedListener.onCountrySelected(country);
        dismiss();
    }
}
