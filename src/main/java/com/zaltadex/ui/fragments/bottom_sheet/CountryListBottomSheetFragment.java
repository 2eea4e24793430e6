/*
 * Shows a bottom sheet that loads the country list from the server and reports the one country the
 * user taps. onCreateView binds the views, reads the stored user profile and starts a
 * CountriesPresenter request with the profile's token while a progress dialog is shown. The
 * presenter answers through the CountriesView callbacks, which dismiss the dialog and then either
 * fill the RecyclerView or toast and log the error. A tapped country goes to the listener given
 * through setListenerFromFragment and the sheet closes, so that setter must run before a country
 * can be chosen.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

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
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.CountriesPresenter;
import com.zaltadex.mvp.view.CountriesView;
import com.zaltadex.ui.adapters.CountriesAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class CountryListBottomSheetFragment extends BottomSheetDialogFragment implements CountriesAdapter.CountryCLickListener, CountriesView {

    private static final String TAG = "CountryListBottomSheetFragment";

    @BindView(R.id.bottomSheetItemsRV)
    RecyclerView recyclerView;

    private UserProfile userProfile;
    /**
     * Set only through setListenerFromFragment, and onCountrySelected calls it without a null
     * check.
     */
    private CountrySelectedListener countrySelectedListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        initUI(contentView);

        return contentView;
    }

    public void setListenerFromFragment(CountrySelectedListener countrySelectedListener) {
        this.countrySelectedListener = countrySelectedListener;
    }

    private void initUI(View contentView) {
        ButterKnife.bind(this, contentView);
        userProfile = new PreferenceHelper(getContext()).getUserProfile();

        callApiToGetCountries();
    }

    private void callApiToGetCountries() {
        ProgressDialog.show(getContext(), false);

        CountriesPresenter countriesPresenter = new CountriesPresenter(this);
        // The result comes back later through onGetCountriesSuccess or one of the two
        // onGetCountriesError overloads, and each of them dismisses the progress dialog shown
        // above.
        countriesPresenter.getCountries(userProfile.getToken());
    }

    private void inflateRadioButtonsList(ArrayList<Country> arrayList) {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        CountriesAdapter mAdapter = new CountriesAdapter(arrayList, this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCountrySelected(Country country) {
        countrySelectedListener.onCountrySelected(country);
        this.dismiss();
    }

    @Override
    public void onGetCountriesSuccess(List<Country> arrayList) {
        ProgressDialog.dismiss();
        // The list is copied into an ArrayList because that is the type inflateRadioButtonsList
        // and CountriesAdapter take.
        inflateRadioButtonsList(new ArrayList<Country>(arrayList));
    }

    @Override
    public void onGetCountriesError(String serverErrorMessage) {
        // Both error overloads share dismissDialogAndShowError and pass the same label, so a log
        // line does not tell a server message from a thrown error.
        dismissDialogAndShowError("onEditProfileError : ",serverErrorMessage);
    }

    @Override
    public void onGetCountriesError(Throwable fatalError) {
        dismissDialogAndShowError("onEditProfileError : ",fatalError.getMessage());
    }

    private void dismissDialogAndShowError(String method, String errorDetails) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(),errorDetails,true);
        Log.e(TAG, method + ": " + errorDetails);
    }

    public interface CountrySelectedListener{
        void onCountrySelected(Country country);
    }
}
