/*
 * Loads the themes available to the signed-in user and shows them in a vertical list. onCreateView
 * binds the views, then initUI reads the stored UserProfile. It asks a ThemePresenter for themes
 * with that user's token while a progress dialog is shown. The presenter answers through the
 * ThemeView callbacks: on success the list goes into a new ThemeAdapter, and either error callback
 * only closes the dialog.
 */
package com.zaltadex.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Theme;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.presenter.ThemePresenter;
import com.zaltadex.mvp.view.ThemeView;
import com.zaltadex.ui.adapters.ThemeAdapter;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class ThemeSelectFragment extends Fragment implements ThemeView {

    @BindView(R.id.storeCreateNameET)
    EditText nameET;
    @BindView(R.id.storeCreatePublishTV)
    TextView publishTV;
    @BindView(R.id.storeCreateThemeRV)
    RecyclerView themeRV;


    /**
     * Replaced with a new adapter on each successful load.
     */
    ThemeAdapter themeAdapter;
    UserProfile user;
    ThemePresenter presenter;
    public ThemeSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_creation, container, false);
        ButterKnife.bind(this,view);
        initUI();
        return view;
    }

    private void initUI() {
        // Must run before the request, because callApiToGetThemeList reads the token from user.
        getStoredUser();
        callApiToGetThemeList();
    }

    private void getStoredUser() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(getActivity());
        user = preferenceHelper.getUserProfile();
    }

    public void callApiToGetThemeList(){
        // A new presenter is made on each call, with this fragment as the view it reports to.
        presenter = new ThemePresenter(this);
        ProgressDialog.show(getContext(),false);
        // A null stored profile would make this call throw, so a signed-in user is required.
        presenter.getThemes(user.getToken());
    }

    @Override
    public void onGetThemeListSuccess(List<Theme> themeList) {
        // All three callbacks dismiss the dialog opened in callApiToGetThemeList, whichever way
        // the request ends.
        ProgressDialog.dismiss();
        themeAdapter = new ThemeAdapter(getContext(), themeList);
        themeRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off item change animations for this list.
        themeRV.setItemAnimator(null);
        themeRV.setAdapter(themeAdapter);
    }

    @Override
    public void onGetThemeListError(Throwable error) {
        ProgressDialog.dismiss();
    }

    @Override
    public void onGetThemeListError(String message) {
        ProgressDialog.dismiss();
    }

}
