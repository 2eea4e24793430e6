/*
 * Presents a dialog for choosing between English and Arabic and applies the choice to the app. The
 * radio group listener keeps the chosen code in lang. changeLanguage saves it through
 * PreferenceHelper and sets it as the default and resource locale. It then finishes the activity
 * and relaunches SplashScreenActivity. Views must be bound before initUI runs, because initUI
 * attaches its listener to the bound radio group.
 */
package com.zaltadex.ui.dialogs;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltadex.R;
import com.zaltadex.ui.activities.SplashScreenActivity;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.Locale;

public class LanguageDialog extends DialogFragment {

    private static final String TAG = "LanguageDialog";

    @BindView(R.id.dialog_language_RG)
    RadioGroup languageRG;

    /**
     * Confirming without touching the radio group therefore applies English.
     */
    private String lang = "en";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.layout_dialog_langage,
                container, false);

        // Any exception while styling the window is only logged; the inflated view is still bound
        // and returned.
        try {
            // A transparent window background removes the default dialog backdrop, so only the
            // inflated layout is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

            View decor = getDialog().getWindow().getDecorView();
            // Hides the navigation and status bars. Each later call ORs its flag onto the current
            // value so the earlier flags are kept. Immersive sticky needs API 19 and the light
            // status bar needs API 23.
            decor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        } catch (Exception e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        // Binding must come before initUI, because initUI uses languageRG.
        ButterKnife.bind(this, root);
        initUI();
        return root;
    }

    private void initUI() {

        languageRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Arabic button, including -1 when the group is
                // cleared, maps to English.
                if (checkedId == R.id.dialog_ar_RB)
                    lang = "ar";
                else lang = "en";
            }
        });
    }

    @OnClick(R.id.dialog_selectTV)
    public void changeLanguage() {
        Locale locale = new Locale(lang);

        new PreferenceHelper(getContext()).setLang(lang);

        // The new locale is set as the JVM default and written into the activity's resource
        // configuration. The context returned by createConfigurationContext is not kept, so
        // updateConfiguration is the call that changes the live resources.
        Locale.setDefault(locale);

        Configuration configuration = getActivity().getResources().getConfiguration();

        configuration.setLocale(locale);
        getActivity().createConfigurationContext(configuration);
        getActivity().getResources().updateConfiguration(configuration, getActivity().getResources().getDisplayMetrics());

        // Restart from the splash screen so the new locale is applied everywhere
        getActivity().finish();
        getActivity().startActivity(new Intent(getActivity(), SplashScreenActivity.class));

    }

    @OnClick(R.id.dialog_cancelTV)
    public void dismissDialog() {
        // Calls changeLanguage, so the cancel view applies the current lang exactly as the select
        // view does.
        changeLanguage();
    }

}
