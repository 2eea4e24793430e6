/*
 * Drives the account flows end to end under Robolectric: sign-up, sign-in routing, password reset,
 * mail confirmation, choosing a role, profile details, company setup and store publishing. Each
 * test seeds users and profiles in the Store stub through store(), starts a real activity and
 * fills it through text and click. It then checks which activity started next, along with toasts,
 * field errors, dialogs and what the stub and preferences() hold afterwards. Checks on server
 * answers sit behind until. A field error asserted right after a click, with no dialog yet, is
 * caught before any request is shown in progress.
 */
package com.zaltadex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.SlideMenu;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.activities.AddNewProductActivity;
import com.zaltadex.ui.activities.ChooseAccountActivity;
import com.zaltadex.ui.activities.CompanyProfileActivity;
import com.zaltadex.ui.activities.MailConfirmationActivity;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.ui.activities.ProfileDetailsActivity;
import com.zaltadex.ui.activities.SelectThemeActivity;
import com.zaltadex.ui.activities.SignInActivity;
import com.zaltadex.ui.activities.SignUpActivity;
import com.zaltadex.ui.activities.SplashScreenActivity;
import com.zaltadex.ui.fragments.account_type.ExporterFragment;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheetFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import stubs.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    @Test
    public void signUpStoresTheUserAndOpensMailConfirmation() throws Exception {
        // The first attempt fails only on the first name: the digit in Ann1 gives invalid_name,
        // and no progress dialog ever appears.
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        fillSignUp(signUp, "Ann1", "signup@example.com");
        assertEquals(signUp.getString(R.string.invalid_name), error(signUp, R.id.signUpFirstNameET));
        assertNull(ShadowDialog.getLatestDialog());

        // A plus sign in the name, and a hyphen, a digit and capitals in the domain, are valid.
        fillSignUp(signUp, "Ann", "ann+signup@Nile-2.example.com");

        // The same activity is reused, and the second attempt must leave for
        // MailConfirmationActivity.
        assertEquals(MailConfirmationActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());
        Store.User user = store().userByEmail("ann+signup@Nile-2.example.com");
        assertEquals("Ann", user.name);
        // fillSignUp always types 0100 as the phone. Preferences must hold the same id and token
        // the stub gave the new user, so sign-up also signs in.
        assertEquals("0100", user.phone);
        assertEquals(user.id, preferences().getUserProfile().getId());
        assertEquals(user.token, preferences().getUserProfile().getToken());
    }

    @Test
    public void signUpRefusesATakenEmailAndClosesItsDialogOnARefusalWithNoMessage() throws Exception {
        // The stub already holds this address, so its refusal message reaches the user as a toast.
        store().addUser("taken@example.com", "secret1");
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        fillSignUp(signUp, "Ann", "taken@example.com");

        assertEquals("The email has already been taken.", toast());

        // From here every answer is a refusal with a null error, so even a free address is refused
        // and there is no text to show.
        answerEveryRequestWith("{\"success\": false, \"data\": \"\", \"error\": null}");
        fillSignUp(signUp, "Ann", "taken2@example.com");
        // The progress dialog must still close, and no screen may start.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void signInWithTheRightPasswordRoutesAnExporterWithAStoreToTheMainScreen() throws Exception {
        Store.User user = completeExporter("signin@example.com");
        // A store address with a name after /store means the store is published, and that routes
        // to MainActivity.
        store().profile(user.id).addProperty("store", "http://www.marketplace.example/store/acme");
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        // signin@example has no top-level domain, so it is refused locally and no dialog opens.
        signIn(signIn, "signin@example", "secret1");
        assertEquals(signIn.getString(R.string.invalid_mail_address), error(signIn, R.id.signInEmailET));
        assertNull(ShadowDialog.getLatestDialog());

        signIn(signIn, "signin@example.com", "secret1");

        assertEquals(MainActivity.class.getName(), nextStarted(signIn).getComponent().getClassName());
        // Sign-in copies the token, the exporter role and the company name from the stub's profile
        // into preferences.
        assertEquals(user.token, preferences().getUserProfile().getToken());
        assertTrue(preferences().getUserProfile().isExporter());
        assertEquals("Acme", preferences().getUserProfile().getCompany().getCompanyName());
    }

    @Test
    public void signInShowsTheServerErrorForAWrongPassword() throws Exception {
        completeExporter("wrong@example.com");
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        // completeExporter set the password to secret1, so secret2 is refused and the server's own
        // message is shown.
        signIn(signIn, "wrong@example.com", "secret2");

        assertEquals("These credentials do not match our records.", toast());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void signInSendsAnUnverifiedUserToMailConfirmationAndClosesItsProgressDialog() throws Exception {
        // addUser alone leaves emailVerified false, which routes to mail confirmation.
        store().addUser("unverified@example.com", "secret1");
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn(signIn, "unverified@example.com", "secret1");

        assertEquals(MailConfirmationActivity.class.getName(), nextStarted(signIn).getComponent().getClassName());
        // The dialog must be closed, not just left behind the next screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashAndSignInBothSendAnExporterOnTheDefaultStoreToThemeSelection() throws Exception {
        Store.User user = completeExporter("defaultstore@example.com");
        // An address that ends at /store, with no name after it, counts as no store yet, so the
        // user is sent to pick a theme.
        store().profile(user.id).addProperty("store", "http://www.marketplace.example/store");
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn(signIn, "defaultstore@example.com", "secret1");
        assertEquals(SelectThemeActivity.class.getName(), nextStarted(signIn).getComponent().getClassName());

        // The language is set, and the profile is saved by the sign-in above, so the splash screen
        // makes the same routing decision.
        preferences().setLang("en");
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(SelectThemeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void passwordResetMailsAKnownAddress() throws Exception {
        store().addUser("reset@example.com", "secret1");
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        // reset@example lacks a top-level domain; the dialog shows the error on its own field and
        // stays open.
        Dialog resetDialog = resetPassword(signIn, "reset@example");
        assertEquals(signIn.getString(R.string.invalid_mail_address),
                String.valueOf(((EditText) resetDialog.findViewById(R.id.resetPasswordEmailET)).getError()));
        assertTrue(resetDialog.isShowing());

        ((EditText) resetDialog.findViewById(R.id.resetPasswordEmailET)).setText("reset@example.com");
        click(resetDialog.findViewById(R.id.resetPasswordSendTV));

        // A successful reset replaces the input dialog with an AlertDialog that quotes the
        // address. The outbox must then hold exactly one mail to it.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != resetDialog);
        assertFalse(resetDialog.isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("'reset@example.com'"));
        assertEquals(1, mailsTo("reset@example.com"));
    }

    @Test
    public void passwordResetRefusesAnUnknownAddress() throws Exception {
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        resetPassword(signIn, "nobody@example.com");

        // The server's message for an unknown address is shown, and nothing is mailed.
        assertEquals("We can't find a user with that e-mail address.", toast());
        assertEquals(0, mailsTo("nobody@example.com"));
    }

    @Test
    public void followingTheMailedLinkVerifiesTheAddressAndLeadsToChooseAccount() throws Exception {
        Store.User user = signIn("confirm@example.com");
        ActivityController<MailConfirmationActivity> controller =
                Robolectric.buildActivity(MailConfirmationActivity.class).setup();
        // Opening the confirmation screen sends one mail and shows mail_sent; the address is still
        // unverified.
        until(() -> mailsTo("confirm@example.com") == 1);
        assertEquals(controller.get().getString(R.string.mail_sent), toast());
        assertFalse(user.emailVerified);

        // The link comes from the last mail to this address in the outbox. Fetching it over HTTP
        // is what sets emailVerified in the stub.
        String link = null;
        for (JsonObject mail : store().outbox)
            if (mail.get("to").getAsString().equals("confirm@example.com"))
                link = mail.get("link").getAsString();
        try (InputStream page = new URL(link).openStream()) {
            // Reading one byte is enough to send the request; the page content is ignored.
            page.read();
        }
        assertTrue(user.emailVerified);

        // Pausing and resuming makes the screen check again, and this time it moves on to
        // ChooseAccountActivity.
        controller.pause().resume();
        assertEquals(ChooseAccountActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void choosingExporterStoresTheRoleAndOpensProfileDetails() throws Exception {
        Store.User user = signIn("choose@example.com");
        user.emailVerified = true;
        ChooseAccountActivity choose = Robolectric.setupActivity(ChooseAccountActivity.class);
        // fragment waits until the exporter page has a view to tap.
        ExporterFragment exporter = fragment(choose, ExporterFragment.class);
        click(exporter.getView().findViewById(R.id.chooseAccountTV));

        assertEquals(ProfileDetailsActivity.class.getName(), nextStarted(choose).getComponent().getClassName());
        // Exactly one role flag is set in the stub, and the same role reaches user_type and
        // preferences.
        assertTrue(user.exporter);
        assertFalse(user.importer || user.serviceProvider);
        assertEquals("exporter", store().profile(user.id).get("user_type").getAsString());
        assertTrue(preferences().getUserProfile().isExporter());
    }

    @Test
    public void profileDetailsStoreNamesCountryAndNumbersThenOpenCompanySetup() throws Exception {
        Store.User user = signIn("details@example.com");
        ProfileDetailsActivity details = Robolectric.setupActivity(ProfileDetailsActivity.class);
        text(details, R.id.profileDetailsFirstNameET, "Ann");
        text(details, R.id.profileDetailsLastNameET, "Lee");
        text(details, R.id.profileDetailsCityET, "Cairo");
        text(details, R.id.profileDetailsStateET, "Giza");
        // Every typed field is filled but no country has been picked, so the error lands on the
        // country view.
        click(details.findViewById(R.id.profileDetailsNextBtn));
        assertEquals(details.getString(R.string.fill_this_field), error(details, R.id.profileDetailsCountryTV));

        click(details.findViewById(R.id.profileDetailsCountryRL));
        // The first row of the country sheet is stored as Egypt with id 1 and dial code 20, as the
        // checks below show.
        pick(details, CountryBottomSheetFragment.class, 0);
        text(details, R.id.profileDetailsMobileET, "1001234567");
        // A refused save, then Done again: the typed number is sent once.
        String token = user.token;
        // With the stub's token swapped, the server refuses with Unauthenticated. Restoring it
        // lets the second tap succeed.
        user.token = "expired";
        click(details.findViewById(R.id.profileDetailsNextBtn));
        until(() -> "Unauthenticated.".equals(ShadowToast.getTextOfLatestToast()));
        user.token = token;
        click(details.findViewById(R.id.profileDetailsNextBtn));

        assertEquals(CompanyProfileActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        JsonObject profile = store().profile(user.id);
        assertEquals("Egypt", profile.getAsJsonObject("country").get("name_en").getAsString());
        assertEquals("Giza", profile.get("state").getAsString());
        // The dial code is stored in mob_code, apart from the typed mobile number.
        assertEquals("20", profile.get("mob_code").getAsString());
        assertEquals("1001234567", profile.get("mobile").getAsString());
        assertEquals(1, preferences().getUserProfile().getCountry().getId());
    }

    @Test
    public void companySetupStoresTheCompanyAndOpensTheFirstProductScreen() throws Exception {
        Store.User user = exporterWithDetails("company@example.com");
        CompanyProfileActivity company = Robolectric.setupActivity(CompanyProfileActivity.class);
        // Tapping add with nothing filled marks the company name first.
        click(company.findViewById(R.id.companyProfileAddCompanyTV));
        assertEquals(company.getString(R.string.fill_this_field), error(company, R.id.companyProfileCompanyNameET));

        fillCompany(company);
        // Checking fillContactInfo takes the contact details from the profile that
        // exporterWithDetails saved, so Ann becomes the contact's first name without being typed.
        click(company.findViewById(R.id.fillContactInfo));
        click(company.findViewById(R.id.companyProfileAddCompanyTV));

        assertEquals(AddNewProductActivity.class.getName(), nextStarted(company).getComponent().getClassName());
        JsonObject profile = store().profile(user.id);
        assertEquals("Acme", profile.get("company_name").getAsString());
        assertEquals(1, profile.getAsJsonObject("business_category").get("id").getAsInt());
        assertEquals(1, profile.getAsJsonObject("co_country").get("id").getAsInt());
        assertEquals("Ann", profile.get("contact_f_name").getAsString());
        assertEquals("Acme", preferences().getUserProfile().getCompany().getCompanyName());
    }

    @Test
    public void uncheckingCopyContactInfoAsksForTheCompanyCountryAgain() throws Exception {
        Store.User user = exporterWithDetails("uncheck@example.com");
        CompanyProfileActivity company = Robolectric.setupActivity(CompanyProfileActivity.class);
        fillCompany(company);
        // The second click unchecks the box, so the contact fields below must be typed by hand.
        click(company.findViewById(R.id.fillContactInfo));
        click(company.findViewById(R.id.fillContactInfo));
        text(company, R.id.contactPersonFirstNameET, "Ann");
        text(company, R.id.contactPersonLastNameET, "Lee");
        text(company, R.id.contactPersonEmailET, "uncheck@example.com");
        text(company, R.id.companyProfileCompanyCityET, "Cairo");
        text(company, R.id.companyProfileCompanyStateET, "Giza");
        click(company.findViewById(R.id.companyProfileAddCompanyTV));

        // The company country is still empty, so validation stops there and no save reaches the
        // stub.
        assertEquals(company.getString(R.string.fill_this_field), error(company, R.id.companyProfileCompanyCountryTV));
        assertEquals("", store().profile(user.id).get("company_name").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishingAStoreWithAThemeOpensTheMainScreen() throws Exception {
        Store.User user = completeExporter("theme@example.com");
        signIn(user);
        SelectThemeActivity select = Robolectric.setupActivity(SelectThemeActivity.class);
        RecyclerView themes = select.findViewById(R.id.selectThemeThemeRV);
        until(() -> themes.getAdapter() != null);
        // untilShown makes each of the first three rows show its value from pictures before the
        // test goes on. Native graphics mode above lets the images be drawn as real pixels.
        int[] pictures = {0xff1565c0, 0xffef6c00, 0xff2e7d32};
        for (int i = 0; i < pictures.length; i++)
            untilShown(row(themes, i).findViewById(R.id.themeItemPhotoIV), pictures[i]);
        text(select, R.id.selectThemeNameET, "Acme Foods");
        click(select.findViewById(R.id.selectThemePublishTV));
        // A name without a theme is refused locally with please_select_theme.
        assertEquals(select.getString(R.string.please_select_theme), toast());

        // Row 1 is the second theme and is stored as theme_id 2. The address is the base store
        // address plus the name, with its space sent as +.
        click(row(themes, 1));
        click(select.findViewById(R.id.selectThemePublishTV));

        Intent next = nextStarted(select);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String address = "http://www.marketplace.example/store/Acme+Foods";
        assertEquals(address, store().profile(user.id).get("store").getAsString());
        assertEquals(2, store().profile(user.id).get("theme_id").getAsInt());

        // My store opens the published store in the same session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // drawer picks navMenuStore from the exporter menu; the intent it starts must carry the
        // address just published.
        drawer(main, SlideMenu.getExporterMenu(), "navMenuStore");
        assertEquals(address, nextStarted(main).getDataString());
    }

    @Test
    public void themeSelectionShowsTheServersRefusalAndClosesItsProgressDialog() throws Exception {
        Store.User user = completeExporter("theme-refused@example.com");
        signIn(user);
        // The token expires before the screen opens, so the theme list request itself is refused.
        user.token = "expired";
        Robolectric.setupActivity(SelectThemeActivity.class);
        until(() -> "Unauthenticated.".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must close the progress dialog as well as show the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Only the first name and the email vary. The last name Lee, the phone 0100 and the password
     * secret1 are fixed, and the sign-up button is tapped at once.
     */
    private static void fillSignUp(SignUpActivity signUp, String firstName, String email) {
        text(signUp, R.id.signUpFirstNameET, firstName);
        text(signUp, R.id.signUpLastNameET, "Lee");
        text(signUp, R.id.signUpEmailET, email);
        text(signUp, R.id.signUpPhoneET, "0100");
        text(signUp, R.id.signUpPasswordET, "secret1");
        click(signUp.findViewById(R.id.signUpBtn));
    }

    /**
     * Types both fields and taps sign-in; whatever follows is left to the caller to check.
     */
    private static void signIn(SignInActivity signIn, String email, String password) {
        text(signIn, R.id.signInEmailET, email);
        text(signIn, R.id.signInPasswordET, password);
        click(signIn.findViewById(R.id.signInBtn));
    }

    /**
     * Opens the forgot-password dialog, types the address and taps send; returns the dialog.
     */
    private static Dialog resetPassword(SignInActivity signIn, String email) {
        click(signIn.findViewById(R.id.signInForgotPasswordTV));
        // The dialog is taken as the latest one right after the tap, so it must open without
        // waiting on the server.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.resetPasswordEmailET)).setText(email);
        click(dialog.findViewById(R.id.resetPasswordSendTV));
        return dialog;
    }

    /**
     * A verified exporter with a password of "secret1", a country and a company.
     */
    private static Store.User completeExporter(String email) {
        Store.User user = store().addUser(email, "secret1");
        user.emailVerified = true;
        user.exporter = true;
        // Country id 1, Egypt, matches the first row of the country sheet used in the profile
        // details test.
        JsonObject country = new JsonObject();
        country.addProperty("id", 1);
        country.addProperty("name_en", "Egypt");
        store().profile(user.id).add("country", country);
        store().profile(user.id).addProperty("company_name", "Acme");
        return user;
    }

    /**
     * The given user stored in the app's preferences as signed in.
     */
    private static void signIn(Store.User user) {
        // Only the id, token and exporter flag are set; any screen that reads other profile fields
        // sees them unset.
        UserProfile profile = new UserProfile();
        profile.setId(user.id);
        profile.setToken(user.token);
        profile.setExporter(user.exporter);
        preferences().setUserProfile(profile);
    }

    /**
     * A signed-in exporter whose personal details (as profile details stores them) are saved.
     */
    private static Store.User exporterWithDetails(String email) {
        // Builds on the profile that signIn(email) saved, then adds the fields that the company
        // screen and its copy option read.
        Store.User user = signIn(email);
        user.emailVerified = true;
        user.exporter = true;
        UserProfile profile = preferences().getUserProfile();
        profile.setExporter(true);
        profile.setEmail(email);
        profile.setFirstName("Ann");
        profile.setLastName("Lee");
        profile.setCity("Cairo");
        profile.setState("Giza");
        profile.setCountry(new Gson().fromJson("{\"id\": 1, \"name_en\": \"Egypt\"}", Country.class));
        preferences().setUserProfile(profile);
        return user;
    }

    /**
     * Company name, business type, section product and export percentage, picked from the sheets.
     */
    private static void fillCompany(CompanyProfileActivity company) throws Exception {
        text(company, R.id.companyProfileCompanyNameET, "Acme");
        click(company.findViewById(R.id.companyProfileBusinessTypeRL));
        // The business type sheet needs Done after its row is chosen, while pick below only taps a
        // row.
        BottomSheetFragment types = sheet(company, BottomSheetFragment.class);
        click(row(types, 0));
        click(types.getDialog().findViewById(R.id.bottomSheetDoneTV));
        click(company.findViewById(R.id.companyProfileSectionProductRL));
        pick(company, CategoryBottomSheetFragment.class, 0);
        click(company.findViewById(R.id.companyProfileExportPercentageRL));
        pick(company, BottomSheetFragment.class, 0);
    }

    /**
     * Setting the text programmatically still fires the field's listeners, as typing would.
     */
    private static EditText text(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        editText.setText(text);
        return editText;
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into "null", so the check fails on a plain mismatch
        // rather than a NullPointerException.
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }

    private static String toast() throws Exception {
        // Returns the latest toast text once any toast exists.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static int mailsTo(String email) {
        int count = 0;
        // Counts while holding the outbox's monitor, so writers that synchronize on the same list
        // cannot change it mid-count.
        synchronized (store().outbox) {
            for (JsonObject mail : store().outbox)
                if (mail.get("to").getAsString().equals(email))
                    count++;
        }
        return count;
    }

    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) throws Exception {
        // A one-slot array carries the result out, since the lambda may capture only effectively
        // final locals. If several fragments match, the last one with a view wins.
        final Object[] found = new Object[1];
        until(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(fragment) && fragment.getView() != null)
                    found[0] = fragment;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * The shown bottom sheet of that type, once the server answered.
     */
    private static <T extends DialogFragment> T sheet(AppCompatActivity activity, Class<T> type) throws Exception {
        T sheet = fragment(activity, type);
        // A bottom sheet's rows exist only once its dialog is showing, which may take a server
        // answer.
        until(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet;
    }

    /**
     * Taps the row at that position of the sheet's list.
     */
    private static void pick(AppCompatActivity activity, Class<? extends DialogFragment> type, int position) throws Exception {
        // Rows are counted by adapter position, from 0.
        click(row(sheet(activity, type), position));
    }

    private static View row(DialogFragment sheet, int position) {
        return row((RecyclerView) sheet.getDialog().findViewById(R.id.bottomSheetItemsRV), position);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring at 480 pixels wide and up to 2000 high, then laying out, makes the list create
        // view holders. Without this pass, findViewHolderForAdapterPosition returns null. Only
        // rows that fit within the laid-out height get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
