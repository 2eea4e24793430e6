package com.zaltadex.utilities.helpers;

import android.content.Context;

import com.zaltadex.App;

public class LanguageHelper {

    /**
     * Cached flag; both methods overwrite it from the saved language.
     */
    private static boolean arabic;

    //initialize the arabic flag from the saved language.
    public static void initLanguageHelper(Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        arabic = preferenceHelper.getLang().equals("ar");
    }

    //check if arabic language or not.
    public static boolean isArabicLang() {
        // Reads the preference on every call, so a language saved by setLang takes effect without
        // calling initLanguageHelper again.
        PreferenceHelper preferenceHelper = new PreferenceHelper(App.getContext());
        arabic = preferenceHelper.getLang().equals("ar");
        return arabic;
    }


}
