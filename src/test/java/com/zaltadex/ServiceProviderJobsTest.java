/*
 * Drives the service provider's service screens end to end in Robolectric against the test
 * server's Store: each test seeds services into store().services, signs a provider in and then
 * works the activities through clicks, scrolls and searches. It checks what the lists show: newest
 * first, ten a page, filtered by owner, status, search text and country. It also checks what the
 * server holds after the add and edit forms are sent. The private helpers at the end build the
 * seeded JSON, reach screens the way a user does and read results back as the app's Service model.
 */
package com.zaltadex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.Company;
import com.zaltadex.mvp.model.Service;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.activities.AddNewServiceActivity;
import com.zaltadex.ui.activities.EditServiceActivity;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.ui.activities.RejectedActivity;
import com.zaltadex.ui.activities.ServiceDetailsActivity;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.Constants.ProductTypes;
import com.zaltadex.utilities.DatePickerFragment;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceProviderJobsTest extends AppTest {

    @Test
    public void dashboardListsTheNewestApprovedServicesTenAPageUnderTheCompanyName() throws Exception {
        // Another user owns these services, so the dashboard lists them whoever owns them.
        Store.User other = store().addUser("dash-other@example.com", "secret1");
        for (int i = 1; i <= 12; i++)
            service(other, "Dash service " + i, ProductTypes.FLAG_APPROVED, 1);
        // Seeded last, this pending service would head the list if it were shown; the check that
        // row 0 is "Dash service 12" proves it is left out.
        service(other, "Dash pending", ProductTypes.FLAG_PENDING, 1);
        // The provider's company name set here is what the toolbar title shows below.
        provider("dash@example.com");

        MainActivity main = main(0);
        RecyclerView list = main.findViewById(R.id.servicesRV);
        // Ten rows a page: of the twelve approved services, the first page holds 12 down to 3,
        // newest first.
        until(() -> names(list).size() == 10);
        assertEquals("Dash service 12", names(list).get(0));
        assertEquals("Dash service 3", names(list).get(9));
        assertEquals("Acme Services", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        // The title ends with the count of rows loaded so far, not the twelve on the server.
        assertTrue(((TextView) main.findViewById(R.id.servicesFragmentTitleTV)).getText().toString().endsWith("(10)"));

        // Scrolling to index 9, the last row of the first page, is what asks for the next page.
        list.smoothScrollToPosition(9);
        until(() -> names(list).size() > 10);
        // The second page holds only the two oldest services, so the list ends at twelve rows.
        assertEquals(Arrays.asList("Dash service 2", "Dash service 1"), names(list).subList(10, 12));

        // Back from the back stack, the view created again starts from the first page.
        backTo(main);
        // The view is looked up again because the old RecyclerView belongs to the view before the
        // back stack.
        RecyclerView again = main.findViewById(R.id.servicesRV);
        until(() -> names(again).size() == 10);
        assertEquals("Dash service 12", names(again).get(0));
    }

    @Test
    public void myServicesListOwnServicesByStatusTabAndBySearch() throws Exception {
        // All three of the provider's own services go in country 1 except the pending one, which
        // is in country 2 for the country filter below.
        Store.User me = provider("mine@example.com");
        service(me, "Mine approved", ProductTypes.FLAG_APPROVED, 1);
        service(me, "Mine rejected", ProductTypes.FLAG_REJECTED, 1);
        service(me, "Mine pending", ProductTypes.FLAG_PENDING, 2);
        service(store().addUser("notmine@example.com", "secret1"), "Not mine", ProductTypes.FLAG_APPROVED, 1);

        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.servicesRV);
        // With no tab picked, the list holds all of the provider's own services in every status,
        // newest first; "Not mine" belongs to another user and never appears.
        until(() -> names(list).equals(Arrays.asList("Mine pending", "Mine rejected", "Mine approved")));
        click(main.findViewById(R.id.servicesApprovedTV));
        until(() -> names(list).equals(Collections.singletonList("Mine approved")));
        click(main.findViewById(R.id.servicesRejectedTV));
        until(() -> names(list).equals(Collections.singletonList("Mine rejected")));
        click(main.findViewById(R.id.servicesPendingTV));
        until(() -> names(list).equals(Collections.singletonList("Mine pending")));

        // The Pending tab was the last one picked, yet the upper-case query still finds "Mine
        // rejected", so the search is not held to the tab.
        search(main, "REJECTED");
        until(() -> names(list).equals(Collections.singletonList("Mine rejected")));

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        // Row 1 of the country sheet is the country of "Mine pending", seeded as country id 2, and
        // it replaces the search before it.
        tapCountries(main.getSupportFragmentManager(), R.id.bottomSheetItemsTV, 1);
        until(() -> names(list).equals(Collections.singletonList("Mine pending")));
        // A search that finds nothing empties the list under the placeholder.
        search(main, "durian");
        until(() -> names(list).isEmpty());
        assertTrue(main.findViewById(R.id.placeholderNotFoundLL).isShown());
    }

    @Test
    public void aSearchOrACountryFilterPagesOnThroughItsOwnResults() throws Exception {
        // Twenty-two approved services in two countries are needed, so both a search and a country
        // filter have more than one page.
        Store.User me = provider("pages@example.com");
        List<String> hauling = new ArrayList<>(), storage = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            // Inserting at index 0 keeps each expected list newest first, the order the server
            // returns them in.
            hauling.add(0, service(me, "Hauling " + i, ProductTypes.FLAG_APPROVED, 2).get("en_name").getAsString());
            storage.add(0, service(me, "Storage " + i, ProductTypes.FLAG_APPROVED, 4).get("en_name").getAsString());
        }
        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.servicesRV);
        until(() -> names(list).size() == 10);

        // A search with no status tab picked pages on through its results; the All tab drops it.
        search(main, "hauling");
        // The search alone returns only Hauling services: ten on the first page, then the eleventh
        // after scrolling.
        until(() -> names(list).equals(hauling.subList(0, 10)));
        list.smoothScrollToPosition(9);
        until(() -> names(list).equals(hauling));
        click(main.findViewById(R.id.servicesAllTV));
        // Storage 11 was seeded last, so it heads the list once the All tab drops the search.
        until(() -> names(list).size() == 10 && names(list).get(0).equals("Storage 11"));
        list.smoothScrollToPosition(9);
        // Unfiltered there are twenty-two services, so two pages give exactly twenty rows.
        until(() -> names(list).size() == 20);

        // A country filter with a status tab picked pages on through its results.
        click(main.findViewById(R.id.servicesApprovedTV));
        until(() -> names(list).size() == 10 && names(list).get(0).equals("Storage 11"));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        // Row 3 selects the country of the Storage services, seeded as country id 4.
        tapCountries(main.getSupportFragmentManager(), R.id.bottomSheetItemsTV, 3);
        until(() -> names(list).equals(storage.subList(0, 10)));
        list.smoothScrollToPosition(9);
        // All eleven Storage services must arrive, so the second page keeps the country filter
        // together with the Approved tab.
        until(() -> names(list).equals(storage));
    }

    @Test
    public void addingAServiceUploadsItsFilesAndStoresItPendingWithLocationsAndExpiry() throws Exception {
        Store.User me = provider("add@example.com");
        MainActivity main = main(1);
        click(main.findViewById(R.id.servicesAddFAB));
        // The FAB's started intent is what builds the add screen, so the screen gets the same
        // extras the app sends.
        AddNewServiceActivity add = Robolectric.buildActivity(AddNewServiceActivity.class, nextStarted(main)).setup().get();

        fillTexts(add);
        pickImage(add, "photo.png");
        File document = new File(Environment.getExternalStorageDirectory(), "brochure.pdf");
        // The file must exist before the document row is tapped, so the dialog's list can offer it
        // by name.
        Files.write(document.toPath(), "PDF".getBytes(StandardCharsets.UTF_8));
        click(add.findViewById(R.id.addServiceDocumentRL));
        ListView files = (ListView) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.custom)).getChildAt(0);
        // The list is searched by item, because the brochure's position among the other entries is
        // not fixed.
        for (int i = 0; i < files.getCount(); i++)
            if (files.getItemAtPosition(i).equals("brochure.pdf"))
                files.performItemClick(null, i, i);
        click(add.findViewById(R.id.addServiceLocationRL));
        // The location sheet uses check boxes for several countries; rows 0 and 3 are picked, then
        // its Done button is pressed.
        click(tapCountries(add.getSupportFragmentManager(), R.id.bottomSheetItemsCB, 0, 3)
                .getView().findViewById(R.id.bottomSheetDoneTV));
        click(add.findViewById(R.id.addServiceExpirationRL));
        // Idling the main looper runs the pending fragment transaction, so the "datePicker"
        // fragment and its dialog exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ((DatePickerFragment) add.getSupportFragmentManager()
                .findFragmentByTag("datePicker")).getDialog();
        // DatePicker months count from zero, so 0 is January and the stored date below is
        // 2030-01-15.
        date.updateDate(2030, 0, 15);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(add.findViewById(R.id.addServiceNextTV));

        Intent next = nextStarted(add);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Tab index 1 is the one main(1) opens, the provider's own services list.
        assertEquals(1, next.getIntExtra("SELECTED_TAB", 0));
        // The provider had no services before, so the only stored one is the new one.
        Service stored = stored(me).get(0);
        assertEquals("Cleaning", stored.getNameEn());
        assertEquals(String.valueOf(ProductTypes.FLAG_PENDING), stored.getStatus());
        // Country rows 0 and 3 are stored by name, joined with ", ".
        assertEquals("Egypt, Jordan", stored.getCountryList());
        assertEquals("2030-01-15 00:00:00", stored.getExpirationDate());
        assertTrue(stored.getImage().endsWith("photo.png"));
        assertTrue(stored.getBrochure().endsWith("brochure.pdf"));
    }

    @Test
    public void theServiceFormStopsAtEachMissingFieldAndSendsNothing() throws Exception {
        Store.User me = provider("form@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewServiceActivity.class);
        AddNewServiceActivity add = Robolectric.buildActivity(AddNewServiceActivity.class, intent).setup().get();
        String missing = add.getString(R.string.please_fill_missing_field);

        // Sending an empty form marks the English name as missing and shows the same text as a
        // toast.
        click(add.findViewById(R.id.addServiceNextTV));
        assertEquals(missing, ((EditText) add.findViewById(R.id.addServiceNameEnET)).getError());
        assertEquals(missing, ShadowToast.getTextOfLatestToast());
        fillTexts(add);
        click(add.findViewById(R.id.addServiceNextTV));
        // With the texts filled, the image is the next field checked; after it, the location.
        assertEquals(missing, ((TextView) add.findViewById(R.id.addServiceImageTV)).getError());
        pickImage(add, "form.png");
        click(add.findViewById(R.id.addServiceNextTV));
        assertEquals(missing, ((TextView) add.findViewById(R.id.addServiceLocationTV)).getError());

        // Idling for a second lets any request that had been started reach the store before it is
        // checked for being empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(stored(me).isEmpty());
    }

    @Test
    public void aRejectedServiceIsResubmittedChangedAndPendingAgain() throws Exception {
        Store.User me = provider("resubmit@example.com");
        JsonObject rejected = service(me, "Old name", ProductTypes.FLAG_REJECTED, 1);
        // The edit screen is reached through the rejected service's details, as its owner would
        // reach it.
        EditServiceActivity edit = editRejected(rejected);

        ((EditText) edit.findViewById(R.id.addServiceNameEnET)).setText("New name");
        pickImage(edit, "new.png");
        click(edit.findViewById(R.id.addServiceNextTV));
        // No toast means the form raised no missing-field error; the fields loaded from the
        // service fill every field but the new name and image.
        assertNull(ShadowToast.getLatestToast());

        Intent next = nextStarted(edit);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("SELECTED_TAB", 0));
        Service stored = stored(me).get(0);
        assertEquals("New name", stored.getNameEn());
        assertEquals(String.valueOf(ProductTypes.FLAG_PENDING), stored.getStatus());
        assertTrue(stored.getImage().endsWith("new.png"));
        // The seeded min_price "10" is unchanged, so fields the user did not touch are sent as
        // they were loaded.
        assertEquals("10", stored.getMinPrice());
        // Country id 1 of the seeded service is stored back under its name.
        assertEquals("Egypt", stored.getCountryList());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aServiceResubmittedWithItsFilesKeptShowsItsPictureAndOpensItsDocument() throws Exception {
        Store.User me = provider("kept@example.com");
        JsonObject rejected = service(me, "Old name", ProductTypes.FLAG_REJECTED, 1);
        File picture = picture(RuntimeEnvironment.getApplication().getCacheDir(), "kept.png", Color.MAGENTA);
        // The picture's bytes are put under this name in the store's files, so the image URL set
        // below can be served.
        store().files.put("kept.png", Files.readAllBytes(picture.toPath()));
        // The JsonObject is the same instance service() put into store().services, so these
        // changes reach the server's copy.
        rejected.addProperty("image", Constants.Api.IMAGE_URL + "kept.png");
        rejected.addProperty("brochure", Constants.Api.IMAGE_URL + "kept.pdf");
        EditServiceActivity edit = editRejected(rejected);
        ((EditText) edit.findViewById(R.id.addServiceNameEnET)).setText("New name");
        // No new image or document is picked, so the existing URLs must survive the resubmission
        // unchanged.
        click(edit.findViewById(R.id.addServiceNextTV));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(edit)).setup().get();
        RecyclerView list = main.findViewById(R.id.servicesRV);
        until(() -> names(list).equals(Collections.singletonList("New name")));
        // The row's photo must show the magenta picture, proving the kept image URL still loads.
        untilShown(list.getChildAt(0).findViewById(R.id.serviceItemPhotoIV), Color.MAGENTA);
        list.getChildAt(0).performClick();
        ServiceDetailsActivity again = Robolectric.buildActivity(ServiceDetailsActivity.class, nextStarted(main)).setup().get();
        click(again.findViewById(R.id.detailsDocumentLL));
        // The document opens as an intent whose data is the brochure's full URL.
        assertEquals(Constants.Api.IMAGE_URL + "kept.pdf", nextStarted(again).getDataString());
    }

    @Test
    public void otherServicesListOtherProvidersApprovedServicesBySearchAndCountry() throws Exception {
        Store.User me = provider("others@example.com");
        Store.User other = store().addUser("others-other@example.com", "secret1");
        List<String> mistral = new ArrayList<>();
        // Ten Mistral services in country 4 give that country eleven services with "Zephyr
        // Jordan", one more than a page.
        for (int i = 0; i < 10; i++)
            mistral.add(service(other, "Mistral " + i, ProductTypes.FLAG_APPROVED, 4).get("name").getAsString());
        service(other, "Zephyr approved", ProductTypes.FLAG_APPROVED, 1);
        service(other, "Zephyr pending", ProductTypes.FLAG_PENDING, 1);
        // The provider's own approved service must stay out of this list, as must the other user's
        // pending one.
        service(me, "Zephyr mine", ProductTypes.FLAG_APPROVED, 1);
        service(other, "Zephyr Jordan", ProductTypes.FLAG_APPROVED, 4);
        service(other, "Other approved", ProductTypes.FLAG_APPROVED, 1);

        MainActivity main = main(0);
        RecyclerView menu = main.findViewById(R.id.navMenuRV);
        // The navigation menu's row 2 must be bound before its view can be clicked.
        until(() -> menu.findViewHolderForAdapterPosition(2) != null);
        click(menu.findViewHolderForAdapterPosition(2).itemView);
        // This list exists only once the screen the menu opened has created its view.
        until(() -> main.findViewById(R.id.exporterProductOtherRV) != null);
        RecyclerView list = main.findViewById(R.id.exporterProductOtherRV);
        until(() -> !names(list).isEmpty());
        // The three newest approved services of other providers come first, with "Zephyr mine" and
        // "Zephyr pending" skipped.
        assertEquals(Arrays.asList("Other approved", "Zephyr Jordan", "Zephyr approved"), names(list).subList(0, 3));

        search(main, "zephyr");
        // The search matches case-insensitively and still keeps out the provider's own and pending
        // services.
        until(() -> names(list).equals(Arrays.asList("Zephyr Jordan", "Zephyr approved")));

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        tapCountries(main.getSupportFragmentManager(), R.id.bottomSheetItemsTV, 3);
        until(() -> names(list).get(0).equals("Zephyr Jordan") && !names(list).contains("Zephyr approved"));
        // The next page keeps to the country, not to the search before it.
        list.smoothScrollToPosition(9);
        // Only a second page that keeps to the country can bring all ten Mistral services, none of
        // which matches "zephyr".
        until(() -> names(list).containsAll(mistral));
    }

    @Test
    public void aServiceListTheServerRefusesShowsItsError() throws Exception {
        // A token the server refuses makes the service list request fail.
        provider("revoked@example.com").token = "revoked";
        main(1);
        // The server's refusal message is what the toast shows.
        until(() -> "Unauthenticated.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A signed-in service provider whose stored profile has the company "Acme Services".
     */
    private static Store.User provider(String email) {
        // Both sides are set: the server user's flags and the app's stored profile, whose company
        // name the dashboard's toolbar shows.
        Store.User user = signIn(email);
        user.emailVerified = true;
        user.serviceProvider = true;
        UserProfile profile = preferences().getUserProfile();
        profile.setServiceProvider(true);
        Company company = new Company();
        company.setCompanyName("Acme Services");
        profile.setCompany(company);
        preferences().setUserProfile(profile);
        return user;
    }

    /**
     * A service of owner in the server's data, keyed as the app's Service reads it, in country
     * countryId of the server's countries.
     */
    private static JsonObject service(Store.User owner, String name, int status, int countryId) {
        // Each service gets one country, keyed by id with a placeholder English name; the app
        // shows country names of its own, as the stored "Egypt" for id 1 shows.
        JsonObject country = new JsonObject();
        country.addProperty("id", countryId);
        country.addProperty("name_en", "Country " + countryId);
        JsonArray countries = new JsonArray();
        countries.add(country);
        JsonObject service = new JsonObject();
        // Ids come from the store in seeding order, which the tests rely on for newest-first
        // lists.
        service.addProperty("id", store().nextId());
        // user_id is a string here, and stored() compares it as a string.
        service.addProperty("user_id", String.valueOf(owner.id));
        service.addProperty("en_name", name);
        // Both name keys carry the same text, so tests can read either "en_name" or "name" back.
        service.addProperty("name", name);
        service.addProperty("description_en", "About " + name);
        service.addProperty("description_ar", "About " + name);
        service.addProperty("more_details_en", "Details");
        service.addProperty("more_details_ar", "Details");
        service.addProperty("image", "photo.png");
        service.addProperty("brochure", "");
        service.addProperty("min_price", "10");
        service.addProperty("max_price", "20");
        service.addProperty("expiration_date", "2030-01-01 00:00:00");
        service.add("country", countries);
        service.addProperty("status", String.valueOf(status));
        // The same object is both stored and returned, so a caller's later changes reach the
        // server's data.
        store().services.add(service);
        return service;
    }

    /**
     * The edit screen of a rejected service, reached as its owner does: its details, then the
     * rejection screen.
     */
    private static EditServiceActivity editRejected(JsonObject rejected) throws Exception {
        // The service goes JSON to Service and back, so the extra holds the app's own
        // serialization, as the details screen gets it elsewhere.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class)
                .putExtra("data", new Gson().toJson(new Gson().fromJson(rejected, Service.class)));
        ServiceDetailsActivity details = Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
        click(details.findViewById(R.id.detailsActionFAB));
        // Each screen is built from the intent the one before it started: details FAB, rejection
        // screen, then its edit button.
        RejectedActivity reason = Robolectric.buildActivity(RejectedActivity.class, nextStarted(details)).setup().get();
        click(reason.findViewById(R.id.rejectedEditTV));
        EditServiceActivity edit = Robolectric.buildActivity(EditServiceActivity.class, nextStarted(reason)).setup().get();
        return edit;
    }

    /**
     * The user's services as the server holds them, read as the app's Service.
     */
    private static List<Service> stored(Store.User user) {
        // Services keep the store's order; a form's result only matters here when the user has one
        // service.
        List<Service> services = new ArrayList<>();
        for (JsonObject service : store().services)
            if (service.get("user_id").getAsString().equals(String.valueOf(user.id)))
                services.add(new Gson().fromJson(service, Service.class));
        return services;
    }

    /**
     * Fills all six text fields with "Cleaning" and gives a minimum price below the maximum.
     */
    private static void fillTexts(AddNewServiceActivity add) {
        int[] fields = {R.id.addServiceNameEnET, R.id.addServiceNameArET, R.id.addServiceDescriptionEnET,
                R.id.addServiceDescriptionArET, R.id.addServiceDetailsEnET, R.id.addServiceDetailsArET};
        for (int field : fields)
            ((EditText) add.findViewById(field)).setText("Cleaning");
        ((EditText) add.findViewById(R.id.addServicePriceMinET)).setText("100");
        ((EditText) add.findViewById(R.id.addServicePriceMaxET)).setText("200");
    }

    /**
     * Taps the image row and answers the picker with a new image file of that name.
     */
    private static void pickImage(Activity activity, String name) throws Exception {
        // The row is clicked first, so the next started activity is the picker this result
        // answers.
        click(activity.findViewById(R.id.addServiceImageRL));
        File image = new File(activity.getCacheDir(), name);
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The picker is answered with RESULT_OK and the file's URI, as a picked image would be.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Waits for the country sheet's list, taps the given view of each row at the positions (in the
     * server's countries.json order) and returns the sheet.
     */
    private static CountryBottomSheet tapCountries(FragmentManager fragments, int view, int... positions) throws Exception {
        // A one-element array holds the sheet so the lambda passed to until can set it.
        CountryBottomSheet[] sheet = new CountryBottomSheet[1];
        until(() -> {
            for (Fragment fragment : fragments.getFragments())
                if (fragment instanceof CountryBottomSheet)
                    sheet[0] = (CountryBottomSheet) fragment;
            // The sheet must also have created its view before its rows can be looked up.
            return sheet[0] != null && sheet[0].getView() != null;
        });
        RecyclerView rows = sheet[0].getView().findViewById(R.id.bottomSheetItemsRV);
        for (int position : positions) {
            // Each row is waited for by adapter position, since rows are bound only after the
            // sheet's list loads.
            until(() -> rows.findViewHolderForAdapterPosition(position) != null);
            // The tapped view is the caller's choice: a row's text for the single-choice filter,
            // its check box for the form's multiple choice.
            click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(view));
        }
        // The sheet is returned so a caller can press its Done button.
        return sheet[0];
    }

    /**
     * The titles of every row the list's adapter holds, bound one by one.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        // Each row's text is read from its service title view.
        return names(list, R.id.serviceItemTitleTV);
    }
}
