/*
 * Tests the main screen and the screens it opens, for each of the three account roles, against the
 * in-process API server whose Store holds users, profiles, messages and uploaded files. member
 * signs a user in and sets one role flag in the app's preferences. registered fills that user's
 * server-side profile so that My profile and My company have data to load. send posts messages
 * through the app's own ApiClient, and messagesTo reads what the server stored. Image and file
 * pickers are answered through the shadow activity's results. Lists are laid out at 1080x4000 by
 * row or drawer, so that their view holders exist before a row is tapped or read.
 */
package com.zaltadex;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import com.zaltadex.utilities.Constants;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltadex.Services.TrackingMessagesService;
import com.zaltadex.mvp.api.ApiClient;
import com.zaltadex.mvp.model.Company;
import com.zaltadex.mvp.model.SlideMenu;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.MessagePost;
import com.zaltadex.ui.activities.ImageShowActivity;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.ui.activities.NotificationActivity;
import com.zaltadex.ui.activities.ProductDetailsActivity;
import com.zaltadex.ui.activities.SignUpActivity;
import com.zaltadex.ui.activities.SplashScreenActivity;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheet;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.ui.fragments.exporter.MessageFragment;
import com.zaltadex.ui.fragments.exporter.RFQFragment;
import com.zaltadex.ui.fragments.exporter.ServicesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonJobsTest extends AppTest {

    /**
     * The app's progress dialog is one static field; one left showing would break the next test's.
     */
    @Test
    public void eachAccountTypeGetsItsTabsAndSelectedTabStartsThere() throws Exception {
        // Exporters get five tabs: main opens on the last one, index 4, which shows messages, and
        // index 3 shows the services fragment; importers get four tabs and service providers
        // three.
        member("tabs-ex@example.com", "exporter");
        assertTabs(5, 3, ServicesFragment.class, "EXPORTER_SERVICES");
        member("tabs-im@example.com", "importer");
        assertTabs(4, 1, RFQFragment.class, "IMPORTER_RFQ");
        member("tabs-sp@example.com", "service_provider");
        assertTabs(3, 1, ServicesFragment.class, "SERVICE_PROVIDER_SERVICES");
    }

    @Test
    public void aProfileWithNoRoleIsClearedAndSentBackToTheSplash() throws Exception {
        // signIn stores only the id and the token, so no role flag is set in the profile.
        signIn("tabs-none@example.com");
        MainActivity main = main(0);
        // Main finishes itself during setup, clears the token and launches the splash.
        assertTrue(main.isFinishing());
        assertNull(preferences().getUserProfile().getToken());
        assertEquals(SplashScreenActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theMessagesTabListsTheInboxAndTheSentMessages() throws Exception {
        Store.User ann = member("read-ann@example.com", "importer");
        Store.User bob = store().addUser("read-bob@example.com", "secret1");
        // One message in each direction, so the inbox and the sent list each hold exactly one row.
        send(bob, ann, "Cotton prices");
        send(ann, bob, "Sesame offer");

        // For an importer's four tabs, index 3 is the last one, the messages tab.
        Fragment messages = main(3).getSupportFragmentManager().findFragmentById(R.id.main_frameLayout);
        RecyclerView list = messages.getView().findViewById(R.id.listRV);
        // The adapter only appears once the inbox answer has arrived.
        until(() -> list.getAdapter() != null);
        assertEquals("Cotton prices", text(row(list, 0), R.id.messageItemTitleTV));
        assertEquals(1, list.getAdapter().getItemCount());

        ((TabLayout) messages.getView().findViewById(R.id.messages_tabs)).getTabAt(1).select();
        // The sent list loads asynchronously; until row finds a bound holder, it returns null,
        // which text passes on, so the wait keeps going.
        until(() -> "Sesame offer".equals(text(row(list, 0), R.id.messageItemTitleTV)));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void replyingToAnInboxMessageSendsItToItsSender() throws Exception {
        Store.User ann = member("reply-ann@example.com", "exporter");
        Store.User bob = store().addUser("reply-bob@example.com", "secret1");
        send(bob, ann, "Rice samples");
        NotificationActivity inbox = Robolectric.setupActivity(NotificationActivity.class);
        RecyclerView list = inbox.findViewById(R.id.listRV);
        until(() -> list.getAdapter() != null);
        // Tapping an inbox row opens the reply dialog.
        row(list, 0).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText body = dialog.findViewById(R.id.messageET);
        // A body of only spaces is refused with the field's error, and nothing reaches the server.
        body.setText("  ");
        dialog.findViewById(R.id.messageSendTV).performClick();
        assertEquals(inbox.getString(R.string.please_enter_message), String.valueOf(body.getError()));
        assertEquals(0, messagesTo(bob).size());

        body.setText("Two kilos, please");
        dialog.findViewById(R.id.messageSendTV).performClick();
        // The dialog closes only after the server has accepted the reply.
        until(() -> !dialog.isShowing());
        assertEquals(inbox.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast());
        JsonObject sent = messagesTo(bob).get(0);
        // The reply keeps the original subject and goes out from the signed-in user's id.
        assertEquals("Rice samples", sent.get("subject").getAsString());
        assertEquals("Two kilos, please", sent.get("body").getAsString());
        assertEquals(String.valueOf(ann.id), sent.get("from_user_id").getAsString());
    }

    @Test
    public void theProductDetailsButtonMessagesTheProductsOwner() throws Exception {
        member("fab-ann@example.com", "importer");
        Store.User owner = store().addUser("fab-owner@example.com", "secret1");
        // productDetails names the product "Dates" and gives the owner's id as user_id, so the
        // message should go to the owner with that subject.
        ProductDetailsActivity details = productDetails(owner);
        details.findViewById(R.id.detailsActionFAB).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.messageET)).setText("Is it organic?");
        dialog.findViewById(R.id.messageSendTV).performClick();
        until(() -> !dialog.isShowing());
        assertEquals("Dates", messagesTo(owner).get(0).get("subject").getAsString());
    }

    @Test
    public void theBellOpensTheNotificationScreen() throws Exception {
        member("bell@example.com", "service_provider");
        MainActivity main = main(2);
        // Wait for the tab's list to load and the toolbar's menu to be inflated before using the
        // bell item.
        until(() -> ((RecyclerView) main.findViewById(R.id.listRV)).getAdapter() != null);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        until(() -> toolbar.getMenu().findItem(R.id.menuNotification) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menuNotification, 0);
        assertEquals(NotificationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theTrackingServiceNotifiesOfEachNewInboxMessageOnce() throws Exception {
        Store.User ann = member("track-ann@example.com", "exporter");
        Store.User bob = store().addUser("track-bob@example.com", "secret1");
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Opening main schedules an alarm whose PendingIntent starts TrackingMessagesService;
        // getSavedIntent recovers that intent so the test can run the service by hand.
        main(4);
        Intent tracking = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(TrackingMessagesService.class.getName(), tracking.getComponent().getClassName());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        send(bob, ann, "Wheat");
        // track runs the service once and waits until it stops itself.
        track(tracking);
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // After a second message and two runs the count is 2, not 3: the first message is not
        // announced again and the second is announced once.
        send(bob, ann, "Barley");
        track(tracking);
        track(tracking);
        assertEquals(2, shadowOf(notifications).size());
    }

    @Test
    public void settingsSwitchTheLanguageAndRestartAtTheSplash() throws Exception {
        member("lang@example.com", "importer");
        MainActivity main = main(0);
        drawer(main, SlideMenu.getImporterMenu(), "navMenuSetting");
        Fragment setting = main.getSupportFragmentManager().findFragmentByTag("SettingFragment");
        ((RadioButton) setting.getView().findViewById(R.id.setting_ar_RB)).setChecked(true);
        assertEquals("ar", preferences().getLang());
        // The settings string now resolves through the Arabic resources.
        assertEquals("الإعدادات", main.getString(R.string.settings));
        assertEquals(SplashScreenActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDrawerLinksOpenTheirAddressesInABrowser() throws Exception {
        member("links@example.com", "exporter");
        UserProfile profile = preferences().getUserProfile();
        // The store address must be in the saved profile before main reads it to build the drawer.
        profile.setStore("http://shop.example/ann");
        preferences().setUserProfile(profile);
        MainActivity main = main(0);
        String address = null;
        // Each of the five rows opens an ACTION_VIEW intent; the loop leaves the address of the
        // last one, the store row, for the check below.
        for (String id : new String[]{"navMenuOurServices", "navMenuBlog", "navMenuAbout", "navMenuContact", "navMenuStore"}) {
            drawer(main, SlideMenu.getExporterMenu(), id);
            Intent link = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            address = link.getDataString();
            assertTrue(address.startsWith("http://"));
        }
        assertEquals("http://shop.example/ann", address);
    }

    @Test
    public void signingOutClearsTheProfileAndTheSplashSendsToSignUp() throws Exception {
        member("out@example.com", "service_provider");
        MainActivity main = main(0);
        drawer(main, SlideMenu.getServiceProviderMenu(), "navMenuSignOut");
        assertNull(preferences().getUserProfile().getToken());
        Intent splash = nextStarted(main);
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // Started with the token cleared, the splash routes to SignUpActivity.
        SplashScreenActivity started = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        assertEquals(SignUpActivity.class.getName(), nextStarted(started).getComponent().getClassName());
    }

    @Test
    public void aSliderTapShowsThatPictureFullScreenUntilClosed() throws Exception {
        member("viewer@example.com", "importer");
        ProductDetailsActivity details = productDetails(store().addUser("viewer-owner@example.com", "secret1"));
        ViewPager slider = details.findViewById(R.id.detailsSlidePagerVP);
        // Tapping the slider's second page should open the viewer at position 1.
        slider.getChildAt(1).performClick();

        Intent show = nextStarted(details);
        assertEquals(1, show.getIntExtra("pos", -1));
        ImageShowActivity viewer = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
        // The viewer shows no action bar and opens its pager at the position passed as "pos".
        assertNull(viewer.getSupportActionBar());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.image_imv)).getCurrentItem());
        viewer.findViewById(R.id.close_btn).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void myProfileSavesTheEditsAndANewPhotoThenReloads() throws Exception {
        Store.User ann = member("profile@example.com", "importer");
        // The department is added only to check that a save leaves fields the form does not edit
        // unchanged.
        JsonObject profile = registered(ann);
        profile.addProperty("department", "2");
        MainActivity main = main(0);
        drawer(main, SlideMenu.getImporterMenu(), "navMenuProfile");
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("MyProfileFragment");
        View edited = fragment.getView();
        EditText city = edited.findViewById(R.id.profileCityET);
        // Wait for the loaded city; the first tap on the action button switches the screen to its
        // form.
        until(() -> "Cairo".equals(city.getText().toString()));
        click(edited.findViewById(R.id.profileActionTV));

        // An empty city is refused with an error, and the server's profile still holds the old
        // city.
        city.setText("");
        click(edited.findViewById(R.id.profileActionTV));
        assertEquals(main.getString(R.string.please_fill_missing_field), String.valueOf(city.getError()));
        assertEquals("Cairo", profile.get("city").getAsString());

        city.setText("Alexandria");
        ((EditText) edited.findViewById(R.id.profileMobileCountryCodeET)).setText("20");
        ((EditText) edited.findViewById(R.id.profileMobileET)).setText("559876");
        // Adds code 20 and number 559876 to the list of mobiles, which already holds 1001.
        click(edited.findViewById(R.id.profileMobileAddIV));
        // A number added by mistake, its remove icon tapped again before the list lays out anew.
        ((EditText) edited.findViewById(R.id.profileMobileET)).setText("551111");
        click(edited.findViewById(R.id.profileMobileAddIV));
        RecyclerView mobiles = edited.findViewById(R.id.profileMobileRV);
        // The numbers are now 1001, 559876 and 551111, so the mistaken one is at position 2; the
        // two taps on its remove icon must remove only that one, which leaves "1001,559876".
        until(() -> mobiles.findViewHolderForAdapterPosition(2) != null);
        View remove = mobiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.numberListItemRemoveIV);
        remove.performClick();
        remove.performClick();
        // The first pick supplies face.png and the second is cancelled, so the saved photo must
        // still be face.png.
        click(edited.findViewById(R.id.profilePhotoEditIV));
        pickImage(main, "face.png");
        click(edited.findViewById(R.id.profilePhotoEditIV));
        cancelPick(main);
        click(edited.findViewById(R.id.profileActionTV));
        // After the save the fragment builds a new view with the city field disabled, which marks
        // the reloaded read-only state.
        until(() -> fragment.getView() != edited && !fragment.getView().findViewById(R.id.profileCityET).isEnabled());
        assertEquals("Alexandria", profile.get("city").getAsString());
        assertEquals("1001,559876", profile.get("mobile").getAsString());
        assertEquals("2", profile.get("department").getAsString());
        assertStored(profile.get("picture").getAsString(), "face");
        assertEquals("Alexandria", ((EditText) fragment.getView().findViewById(R.id.profileCityET)).getText().toString());
        assertEquals("Alexandria", preferences().getUserProfile().getCity());
    }

    @Test
    public void myCompanyUploadsTheLogoAndADocumentOnceTheNameIsFilledThenSaves() throws Exception {
        Store.User ann = member("company@example.com", "exporter");
        JsonObject profile = registered(ann);
        MainActivity main = main(0);
        drawer(main, SlideMenu.getExporterMenu(), "navMenuCompany");
        View view = main.getSupportFragmentManager().findFragmentByTag("MyCompanyFragment").getView();
        EditText name = view.findViewById(R.id.myCompanyCompanyNameET);
        until(() -> "Nile Co".equals(name.getText().toString()));
        // The first tap on save switches to the form.
        click(view.findViewById(R.id.myCompanySaveTV));
        click(view.findViewById(R.id.myCompanyLogoEditIV));
        pickImage(main, "logo.png");
        click(view.findViewById(R.id.myCompanyLogoEditIV));
        cancelPick(main);
        // The document is written to external storage so that the file chooser lists it by name.
        file(Environment.getExternalStorageDirectory(), "register.pdf");
        click(view.findViewById(R.id.myCompanyIdentityDocument1RL));
        chooseFile("register.pdf");

        name.setText("");
        // An empty company name is refused before anything is sent: no progress dialog appears.
        click(view.findViewById(R.id.myCompanySaveTV));
        assertEquals(main.getString(R.string.please_fill_missing_field), String.valueOf(name.getError()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);

        name.setText("Nile Trading");
        click(view.findViewById(R.id.myCompanySaveTV));
        until(() -> main.getString(R.string.profile_updated_sucessfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nile Trading", profile.get("company_name").getAsString());
        assertStored(profile.get("co_logo").getAsString(), "logo");
        assertStored(profile.get("identity_proof").getAsString(), "register");
        // The uploaded logo's URL also becomes the photo in the stored profile.
        assertEquals(profile.get("co_logo").getAsString(), preferences().getUserProfile().getPhoto());
    }

    @Test
    public void myCompanySavedUnchangedKeepsTheLogoAndIdentityTypes() throws Exception {
        Store.User ann = member("company-same@example.com", "service_provider");
        JsonObject profile = registered(ann);
        MainActivity main = main(0);
        drawer(main, SlideMenu.getServiceProviderMenu(), "navMenuCompany");
        View view = main.getSupportFragmentManager().findFragmentByTag("MyCompanyFragment").getView();
        until(() -> "Nile Co".equals(((EditText) view.findViewById(R.id.myCompanyCompanyNameET)).getText().toString()));
        // The first tap opens the form and the second saves it unchanged, so the identity options
        // 2 and 3 and the logo set by registered must survive.
        click(view.findViewById(R.id.myCompanySaveTV));
        click(view.findViewById(R.id.myCompanySaveTV));
        until(() -> main.getString(R.string.profile_updated_sucessfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", profile.get("identity_proof_opt").getAsString());
        assertEquals("3", profile.get("identity_proof2_opt").getAsString());
        assertEquals(LOGO, preferences().getUserProfile().getPhoto());
    }

    @Test
    public void myProfileAndMyCompanyShowTheServersRefusalOfAProfileWithNoData() throws Exception {
        registered(member("refused@example.com", "exporter"));
        MainActivity main = main(0);
        // From here every request gets success false with null data, so both screens must toast
        // the server's error text.
        answerEveryRequestWith("{\"success\": false, \"data\": null, \"error\": \"User not found.\"}");

        drawer(main, SlideMenu.getExporterMenu(), "navMenuProfile");
        until(() -> "User not found.".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts keeps the second wait from passing on the first screen's toast.
        ShadowToast.reset();
        drawer(main, SlideMenu.getExporterMenu(), "navMenuCompany");
        until(() -> "User not found.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myCompanysSheetsFillTheFormAfterTheScreenIsRecreatedAndCloseAfterAFailedList() throws Exception {
        Store.User ann = member("company-sheets@example.com", "exporter");
        registered(ann);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        drawer(screen.get(), SlideMenu.getExporterMenu(), "navMenuCompany");
        View view = editableCompany(screen.get());

        String token = ann.token;
        // With the token changed, the server refuses the country list with "Unauthenticated."; the
        // sheet still opens, and its Done button must close it. The real token is put back
        // afterwards.
        ann.token = "revoked";
        click(view.findViewById(R.id.myCompanyCompanyCountryET));
        until(() -> "Unauthenticated.".equals(ShadowToast.getTextOfLatestToast()));
        click(sheet(screen.get(), CountryBottomSheet.class).getView().findViewById(R.id.bottomSheetDoneTV));
        until(() -> sheet(screen.get(), CountryBottomSheet.class) == null);
        ann.token = token;

        click(view.findViewById(R.id.myCompanyCompanyCountryET));
        // A null text only waits for the sheet's rows; recreating the activity then restores the
        // sheet, and a pick in it must fill the field of the new view.
        pick(screen.get(), CountryBottomSheet.class, null);
        screen.recreate();
        view = editableCompany(screen.get());
        pick(screen.get(), CountryBottomSheet.class, "Jordan");
        assertEquals("Jordan", ((EditText) view.findViewById(R.id.myCompanyCompanyCountryET)).getText().toString());

        click(view.findViewById(R.id.myCompanySectionProductET));
        pick(screen.get(), CategoryBottomSheet.class, null);
        screen.recreate();
        view = editableCompany(screen.get());
        // The category sheet has two levels: a category, then one of its products.
        pick(screen.get(), CategoryBottomSheet.class, "Textiles");
        pick(screen.get(), CategoryBottomSheet.class, "Cotton");
        assertEquals("Cotton", ((EditText) view.findViewById(R.id.myCompanySectionProductET)).getText().toString());
    }

    /**
     * The logo URL that registered stores, expected to survive an unchanged save.
     */
    private static final String LOGO = Constants.Api.IMAGE_URL + "nile.png";

    /**
     * The profile a signed-in user has after the sign-up steps: person, numbers and company.
     */
    private static JsonObject registered(Store.User user) {
        // The same JSON object is read back by the tests, so it must be the one the server answers
        // with and updates on each save.
        JsonObject profile = store().profile(user.id);
        JsonObject country = new JsonObject();
        country.addProperty("id", 1);
        country.addProperty("name_en", "Egypt");
        profile.add("country", country);
        profile.add("co_country", country);
        JsonObject category = new JsonObject();
        category.addProperty("id", 11);
        category.addProperty("name_en", "Fruits");
        profile.add("business_category", category);
        // Pairs of field name and value written into the profile as string properties.
        String[][] fields = {{"city", "Cairo"}, {"state", "Giza"}, {"address_line1", "1 Nile St"},
                {"mob_code", "20"}, {"mobile", "1001"}, {"tel_code", "20"}, {"telephone", "2202"},
                {"company_name", "Nile Co"}, {"business_type", "Manufacturer"}, {"export_percentage", "10%"},
                {"identity_proof_opt", "2"}, {"identity_proof2_opt", "3"}, {"co_logo", LOGO}};
        for (String[] field : fields)
            profile.addProperty(field[0], field[1]);
        return profile;
    }

    private static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // The content, "bytes of " and the name, is what assertStored later expects the server to
        // hold.
        Files.write(file.toPath(), ("bytes of " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void pickImage(MainActivity main, String name) throws Exception {
        // Takes the next activity started for a result and answers it with a file Uri in the cache
        // folder.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        Intent picked = new Intent().setData(Uri.fromFile(file(main.getCacheDir(), name)));
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    /**
     * Leaves the picker without an image, as its back button does.
     */
    private static void cancelPick(MainActivity main) {
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // RESULT_CANCELED with an empty intent, so no image is delivered.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());
    }

    /**
     * My company once loaded, switched to its form.
     */
    private static View editableCompany(MainActivity main) throws Exception {
        View view = main.getSupportFragmentManager().findFragmentByTag("MyCompanyFragment").getView();
        until(() -> "Nile Co".equals(((EditText) view.findViewById(R.id.myCompanyCompanyNameET)).getText().toString()));
        click(view.findViewById(R.id.myCompanySaveTV));
        return view;
    }

    /**
     * The shown sheet of that type, or null.
     */
    private static DialogFragment sheet(MainActivity main, Class<? extends DialogFragment> type) {
        // Only a sheet whose dialog is showing counts, so this returns null once the sheet has
        // been dismissed.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing())
                return (DialogFragment) fragment;
        return null;
    }

    /**
     * Waits until the shown sheet of that type lists its rows, then taps the row with that text
     * (none when null).
     */
    private static void pick(MainActivity main, Class<? extends DialogFragment> type, String text) throws Exception {
        View[] row = new View[1];
        // find with a null text returns the first text view under the list, so the wait ends as
        // soon as any row is bound.
        until(() -> sheet(main, type) != null
                && (row[0] = find(sheet(main, type).getView().findViewById(R.id.bottomSheetItemsRV), text)) != null);
        if (text != null)
            click(row[0]);
    }

    private static void chooseFile(String name) {
        // Finds the ListView in the latest alert dialog and clicks each entry equal to the name.
        ListView list = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++)
            if (name.equals(list.getItemAtPosition(i)))
                list.performItemClick(null, i, i);
    }

    /**
     * The URL is the uploads folder's, and the server holds the file under its name.
     */
    private static void assertStored(String url, String name) {
        // For a URL of IMAGE_URL followed by "u/face.png", the store key is "u/face.png" and the
        // expected bytes are "bytes of face.png", as written by file.
        assertTrue(url, url.startsWith(Constants.Api.IMAGE_URL) && url.contains(name));
        assertEquals("bytes of " + url.substring(url.indexOf(name)),
                new String(store().files.get(url.substring(Constants.Api.IMAGE_URL.length())), StandardCharsets.UTF_8));
    }

    /**
     * Exactly one of the three flags is set when the role is one of the three names; any other
     * string leaves all three false.
     */
    private static Store.User member(String email, String role) {
        Store.User user = signIn(email);
        UserProfile profile = preferences().getUserProfile();
        profile.setExporter(role.equals("exporter"));
        profile.setImporter(role.equals("importer"));
        profile.setServiceProvider(role.equals("service_provider"));
        profile.setCompany(new Company());
        profile.getCompany().setCompanyName("Ann Trading");
        preferences().setUserProfile(profile);
        return user;
    }

    /**
     * The last tab (messages) shown first as SELECTED_TAB asks, then the other tab's fragment.
     */
    private static void assertTabs(int tabs, int other, Class<?> fragment, String type) throws Exception {
        // Opens main at the last tab index, tabs - 1, which should show the messages fragment.
        MainActivity main = main(tabs - 1);
        TabLayout tabLayout = main.findViewById(R.id.exporter_tabs);
        assertEquals(tabs, tabLayout.getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frameLayout) instanceof MessageFragment);
        tabLayout.getTabAt(other).select();
        // Runs the transaction that the tab selection posted before reading the shown fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_frameLayout);
        assertEquals(fragment, shown.getClass());
        assertEquals(type, shown.getArguments().getString("FRAGMENT_TYPE"));
    }

    private static void track(Intent tracking) throws Exception {
        // Creates the service and delivers a start command with start id 1, then waits until it
        // stops itself.
        TrackingMessagesService service = Robolectric.buildService(TrackingMessagesService.class, tracking).create().startCommand(0, 1).get();
        until(() -> shadowOf(service).isStoppedBySelf());
    }

    private static View row(RecyclerView list, int position) {
        // A 1080x4000 layout lets the list create holders for its rows; the holder is null for a
        // position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void send(Store.User from, Store.User to, String subject) {
        MessagePost post = new MessagePost();
        post.setApiToken(from.token);
        post.setSubject(subject);
        post.setBody("<p>" + subject + "</p>");
        // blockingFirst waits for the server's answer, so the message is stored before the test
        // goes on.
        ApiClient.getApiService().sendMessage(from.id, to.id, post).blockingFirst();
    }

    private static List<JsonObject> messagesTo(Store.User user) {
        List<JsonObject> found = new ArrayList<>();
        // Holds the store's lock while iterating over its messages.
        synchronized (store()) {
            for (JsonObject message : store().messages)
                if (message.get("to_user_id").getAsString().equals(String.valueOf(user.id)))
                    found.add(message);
        }
        return found;
    }

    private static ProductDetailsActivity productDetails(Store.User owner) {
        JsonObject product = new JsonObject();
        product.addProperty("id", 1);
        product.addProperty("name_en", "Dates");
        product.addProperty("details_en", "<p>Dried</p>");
        product.add("payment_type", new JsonArray());
        product.getAsJsonArray("payment_type").add("Cash");
        product.addProperty("image", "dates.png");
        JsonObject image = new JsonObject();
        image.addProperty("image", "box.png");
        product.add("images", new JsonArray());
        product.getAsJsonArray("images").add(image);
        product.addProperty("user_id", String.valueOf(owner.id));
        // The product goes to the details screen as JSON text in the "data" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("data", product.toString());
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }
}
