package com.zaltadex.utilities.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltadex.mvp.User;
import com.zaltadex.mvp.model.UserProfile;

/*
this class used to save shared preference saved data to the shared preference,
we use it also to set data and so other preference updates.
 */
public class PreferenceHelper {

    private static final String ZALTADEX = "ZALTADEX";
    private static final String USER = "USER";
    private static final String USER_PROFILE = "USER_PROFILE";
    private static final String FIRST_TIME = "FIRST_TIME";
    private static final String LANG = "LANG";

    private SharedPreferences sharedPreferences;


    public PreferenceHelper(Context context) {


        // All keys below share this one private preferences file.
        this.sharedPreferences = context.getSharedPreferences(ZALTADEX,
                Context.MODE_PRIVATE);
    }

    //get saved User object in SharedPreference.
    public User getUser() {
        User user = new User();
        // A missing or cleared value is "", which returns a new default User instead of null.
        String json = this.sharedPreferences.getString(USER, "");
        if (!TextUtils.isEmpty(json)) {
            user = new Gson().fromJson(json, User.class);
        }
        return user;
    }

    //save updated user into Sharedpreference.

    public void putUser(User user) {
        //save user into shared preference
        this.sharedPreferences.edit().putString(USER, new Gson().toJson(user)).apply();
    }

    //set User Profile
    public void setUserProfile(UserProfile userProfile) {
        //save user profile into shared preference
        this.sharedPreferences.edit().putString(USER_PROFILE, new Gson().toJson(userProfile)).apply();
    }


    //get saved UserProfile object in SharedPreference.
    public UserProfile getUserProfile() {
        UserProfile user = new UserProfile();
        String json = this.sharedPreferences.getString(USER_PROFILE, "");
        // As with getUser, an empty value, including one left by clearUserProfile, yields a new
        // default object.
        if (!json.isEmpty()) {
            user = new Gson().fromJson(json, UserProfile.class);
        }
        return user;
    }

    //check if first time
    public boolean isFirstTime() {
        // Stays true until setFirstTime stores a value.
        return this.sharedPreferences.getBoolean(FIRST_TIME, true);
    }

    //set first time flag.
    public void setFirstTime(boolean first) {
        //save flag into shared preference
        this.sharedPreferences.edit().putBoolean(FIRST_TIME, first).apply();
    }

    //clear User object in SharedPreference.

    public void clearUser() {
        // Stores "" rather than removing the key; getUser treats both the same. commit writes
        // before returning, unlike apply in putUser.
        this.sharedPreferences.edit().putString(USER, "").commit();
    }

    public void clearUserProfile() {
        this.sharedPreferences.edit().putString(USER_PROFILE, "").commit();
    }

    //get language preference for users.
    public String getLang() {
        // Returns "" when never set, which LanguageHelper reads as not Arabic.
        return sharedPreferences.getString(LANG, "");
    }

    //set new language preference for users.
    public void setLang(String lang) {
        // commit writes synchronously, so a following read sees the new language.
        sharedPreferences.edit().putString(LANG, lang).commit();
    }
}
