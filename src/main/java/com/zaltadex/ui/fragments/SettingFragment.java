/*
 * Lets the user switch the app between Arabic and English. onCreateView binds the views and calls
 * initUI. initUI preselects a radio button from the stored language and only then attaches the
 * change listener. A change calls changeLanguage, which stores the choice, applies the locale to
 * the activity's resources and restarts from SplashScreenActivity. onCreateOptionsMenu clears the
 * menu and sets the toolbar title.
 */
package com.zaltadex.ui.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.ui.activities.SplashScreenActivity;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.Locale;

public class SettingFragment extends Fragment {

    @BindView(R.id.setting_ar_RB)
    RadioButton arabicRB;
    @BindView(R.id.setting_en_RB)
    RadioButton englishRB;

    @BindView(R.id.setting_language_RG)
    RadioGroup languageRG;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        // Removes items added by the host or by other fragments, so this screen shows an empty
        // menu.
        menu.clear();
        handleToolbar();
        super.onCreateOptionsMenu(menu,inflater);
    }

    private void handleToolbar() {
        // Skipped while detached from an activity; the lookup expects the host layout to contain
        // R.id.toolbar.
        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.settings));
        }
    }

    private void initUI() {
        // Without this, onCreateOptionsMenu is never called for this fragment, so neither the menu
        // clear nor the toolbar title would happen.
        setHasOptionsMenu(true);
        PreferenceHelper preferenceHelper = new PreferenceHelper(getContext());
        // Any stored value other than "ar" preselects English; getLang must not return null, or
        // equals throws.
        if (preferenceHelper.getLang().equals("ar")){
            arabicRB.toggle();
        }else {
            englishRB.toggle();
        }

        // Attached after the initial toggle so that preselecting a button does not fire a language
        // change and restart the activity on every visit.
        languageRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.setting_ar_RB:
                        changeLanguage("ar");
                        break;
                    // Any checked id other than the Arabic button, which here means the English
                    // one, maps to "en".
                    default:
                        changeLanguage("en");
                        break;
                }
            }
        });
    }

    //language change
    public void changeLanguage(String lang) {
        Locale mylocale = new Locale(lang);
        PreferenceHelper preferenceHelper = new PreferenceHelper(getContext());
        // Stored so that initUI on a later visit reads this choice back through getLang.
        preferenceHelper.setLang(lang);
        Locale.setDefault(mylocale);
        Configuration config = getActivity().getResources().getConfiguration();
        config.setLocale(mylocale);
        getActivity().createConfigurationContext(config);
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        // Starting again from SplashScreenActivity and finishing this activity rebuilds the
        // screens, so their strings load under the new locale.
        getActivity().startActivity(new Intent(getActivity(), SplashScreenActivity.class));
        getActivity().finish();
    }

}
