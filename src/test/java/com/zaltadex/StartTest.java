package com.zaltadex;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltadex.ui.activities.ChooseAccountActivity;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.ui.activities.ProfileDetailsActivity;
import com.zaltadex.ui.activities.SignUpActivity;
import com.zaltadex.ui.activities.SplashScreenActivity;
import com.zaltadex.ui.dialogs.LanguageDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstStartAsksForTheLanguageAndRestarts() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        Fragment dialog = splash.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof LanguageDialog);

        View root = dialog.getView();
        ((RadioButton) root.findViewById(R.id.dialog_ar_RB)).setChecked(true);
        root.findViewById(R.id.dialog_selectTV).performClick();

        assertEquals("ar", preferences().getLang());
        assertEquals("لوحة التحكم", splash.getString(R.string.dashboard));
        Intent restart = nextStarted(splash);
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        Intent signUpIntent = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class, restart).setup().get());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        assertEquals("إنشاء حساب", ((TextView) signUp.findViewById(R.id.signUpBtn)).getText().toString());
    }

    @Test
    public void aUserTheServerDoesNotKnowGoesToSignUp() throws Exception {
        signIn("gone@example.com").token = "revoked";
        assertEquals(SignUpActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void aVerifiedUserWithNoRoleChoosesAnAccountType() throws Exception {
        signIn("norole@example.com").emailVerified = true;
        assertEquals(ChooseAccountActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void aRegisteredImporterReachesTheMainScreenWithFourTabsInTheSavedLanguage() throws Exception {
        Store.User user = signIn("importer@example.com");
        preferences().setLang("ar");
        user.emailVerified = true;
        user.importer = true;
        JsonObject country = new JsonObject();
        country.addProperty("id", 1);
        country.addProperty("name_en", "Egypt");
        store().profile(user.id).add("country", country);
        store().profile(user.id).addProperty("company_name", "Nile Imports");

        Intent next = routeFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.exporter_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("لوحة التحكم", tabs.getTabAt(0).getText());
    }

    @Test
    public void aProfileTheServerFailsToSendLeadsToProfileDetails() throws Exception {
        Store.User user = signIn("broken@example.com");
        user.emailVerified = true;
        user.importer = true;
        // Not a country object: the server fails on the profile with an HTTP error.
        store().profile(user.id).addProperty("country", "Egypt");
        assertEquals(ProfileDetailsActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    private Intent routeFromSplash() throws Exception {
        return nextStarted(Robolectric.setupActivity(SplashScreenActivity.class));
    }
}
