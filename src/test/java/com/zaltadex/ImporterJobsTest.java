/*
 * Robolectric tests drive the importer's screens from end to end against the in-process data of
 * stubs.api.Store, reached through store(). Each test first seeds a signed-in importer, products
 * and RFQs with the helpers importer, product and rfq, which append JSON objects shaped like the
 * app's responses to the store's lists. It then opens MainActivity on a tab and checks list
 * contents with until while it taps, types and picks rows in bottom sheets. Screens reached
 * through an intent are built with start, which first checks that the intent names the expected
 * activity. Order matters: importer must run before a screen is built, because it sets both the
 * server profile and the app's cached UserProfile that the screens read.
 */
package com.zaltadex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.activities.AddRFQActivity;
import com.zaltadex.ui.activities.EditRFQActivity;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.ui.activities.ProductDetailsActivity;
import com.zaltadex.ui.activities.RFQDetailsActivity;
import com.zaltadex.ui.activities.RejectedActivity;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheet;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;
import com.zaltadex.ui.fragments.importer.ImporterDashboardFragment;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.Constants.ProductTypes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import stubs.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImporterJobsTest extends AppTest {

    @Test
    public void dashboardListsTheNewestProductsOfMyCategoryTenAPageAndMessagesTheirExporter() throws Exception {
        // The importer's business category is 21. Of the thirteen products below, only the eleven
        // approved ones in category 21 should reach the dashboard; the pending one and the one in
        // category 31 test the two exclusions.
        Store.User me = importer("dash-imp@example.com", 21);
        Store.User exporter = store().addUser("dash-exp@example.com", "secret1");
        // Eleven products is one more than a page of ten, so the second page holds only one row,
        // Dash cotton 1, the oldest.
        for (int i = 1; i <= 11; i++)
            product(exporter, "Dash cotton " + i, 21, 1, ProductTypes.FLAG_APPROVED);
        product(exporter, "Dash pending", 21, 1, ProductTypes.FLAG_PENDING);
        product(exporter, "Dash marble", 31, 1, ProductTypes.FLAG_APPROVED);

        MainActivity main = main(0);
        RecyclerView list = main.findViewById(R.id.exporterProductRV);
        // Rows come newest first, so the last one added, number 11, heads the first page of ten.
        until(() -> names(list, R.id.productItemTitleTV).size() == 10);
        assertEquals("Dash cotton 11", names(list, R.id.productItemTitleTV).get(0));
        // The title ends with (10), the size of the loaded page, not the eleven products that
        // match.
        assertTrue(((TextView) main.findViewById(R.id.productFragmentTitleTV)).getText().toString().endsWith("(10)"));
        // Scrolling to the tenth row, the last of the page, brings the list to its end, which
        // triggers the request for page two.
        list.smoothScrollToPosition(9);
        until(() -> names(list, R.id.productItemTitleTV).size() > 10);
        // Page two appends the single remaining product at index 10.
        assertEquals("Dash cotton 1", names(list, R.id.productItemTitleTV).get(10));

        // The list returns to the top so that row 0 (Dash cotton 11) is laid out before it is
        // clicked.
        list.scrollToPosition(0);
        click(list, 0);
        ProductDetailsActivity details = start(nextStarted(main), ProductDetailsActivity.class);
        // The action button on the product's details opens a message dialog for the product's
        // exporter.
        tap(details, R.id.detailsActionFAB);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.messageET)).setText("Do you ship to Cairo?");
        tap(dialog.findViewById(R.id.messageSendTV));
        // Waiting for the dialog to close before reading store().messages keeps the assertions
        // from reading the list before the send is stored.
        until(() -> !dialog.isShowing());
        // The newest message is the last element. Its ids are compared as strings with
        // String.valueOf of the users' int ids.
        JsonObject sent = store().messages.get(store().messages.size() - 1);
        assertEquals(String.valueOf(me.id), sent.get("from_user_id").getAsString());
        assertEquals(String.valueOf(exporter.id), sent.get("to_user_id").getAsString());
        // The subject is the product's English name.
        assertEquals("Dash cotton 11", sent.get("subject").getAsString());

        // Back from the back stack, the view created again starts from the first page.
        backTo(main);
        // The list is looked up again because the fragment brought back from the back stack has a
        // new view. Ten rows rather than eleven shows that paging started over.
        RecyclerView again = main.findViewById(R.id.exporterProductRV);
        until(() -> names(again, R.id.productItemTitleTV).size() == 10);
    }

    @Test
    public void theNewProductsScreenAsksOnceForTheNextPageAndStartsOverWhenItsViewIsCreatedAgain() throws Exception {
        // Twenty products in the importer's category 12 fill exactly two pages of ten.
        importer("new-imp@example.com", 12);
        Store.User exporter = store().addUser("new-exp@example.com", "secret1");
        for (int i = 1; i <= 20; i++)
            product(exporter, "Radish " + i, 12, 1, ProductTypes.FLAG_APPROVED);
        MainActivity main = main(0);
        // The first screen finishes its first page before it is replaced.
        until(() -> names(main.findViewById(R.id.exporterProductRV), R.id.productItemTitleTV).size() == 10);
        // commitNow applies the replacement synchronously, so the new fragment's list can be
        // looked up on the next line.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frameLayout, new ImporterDashboardFragment()).commitNow();
        RecyclerView list = main.findViewById(R.id.importerDashNewProductRV);
        until(() -> names(list, R.id.productItemTitleTV).size() == 10);

        // One drag at the end of the list goes through several scroll states but asks once.
        list.scrollToPosition(9);
        // Idling the main looper lays out the scroll before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // The touch sequence starts at the centre of the list.
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        // All three events share the same down time, so they form one gesture: down, a move 200
        // pixels up, then up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        // The wait ends at 20 or more rows, so a duplicated page would also end it. settle then
        // lets any extra request arrive before the rows are counted.
        until(() -> names(list, R.id.productItemTitleTV).size() >= 20);
        settle();
        List<String> shown = names(list, R.id.productItemTitleTV);
        // Exactly twenty rows, all with distinct names. A second request for page two would have
        // added ten repeats.
        assertEquals(20, shown.size());
        assertEquals(20, new HashSet<>(shown).size());

        backTo(main);
        RecyclerView again = main.findViewById(R.id.importerDashNewProductRV);
        until(() -> names(again, R.id.productItemTitleTV).size() == 10);
        // After the view is created again, Radish 20, the newest product, heads a single page once
        // more.
        assertEquals("Radish 20", names(again, R.id.productItemTitleTV).get(0));
    }

    @Test
    public void myRfqsListOwnRfqsAllAndByStatusTab() throws Exception {
        Store.User me = importer("tabs-imp@example.com", 21);
        // The importer gets one RFQ per status. Another user's approved RFQ must never show in
        // this importer's list.
        rfq(me, "Mine approved", "approved", 21, 2);
        rfq(me, "Mine rejected", "disapproved", 21, 2);
        rfq(me, "Mine pending", "pending", 21, 2);
        rfq(store().addUser("tabs-other@example.com", "secret1"), "Not mine", "approved", 21, 2);

        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.rfqFragmentRV);
        // The All tab lists newest first, so the pending RFQ, added last, comes first. The status
        // "disapproved" is the one the Rejected tab selects.
        until(() -> rfqNames(list).equals(Arrays.asList("Mine pending", "Mine rejected", "Mine approved")));
        // Each status tab replaces the list with only that status's RFQs.
        tap(main, R.id.rfqFragmentApprovedTV);
        until(() -> rfqNames(list).equals(Collections.singletonList("Mine approved")));
        tap(main, R.id.rfqFragmentRejectedTV);
        until(() -> rfqNames(list).equals(Collections.singletonList("Mine rejected")));
        tap(main, R.id.rfqFragmentPendingTV);
        until(() -> rfqNames(list).equals(Collections.singletonList("Mine pending")));
        tap(main, R.id.rfqFragmentAllTV);
        // Going back to All brings back all three of the importer's RFQs.
        until(() -> rfqNames(list).size() == 3);
    }

    @Test
    public void aStatusTabAndTheAllTabPageByTenAndTheAllTabDropsThatStatus() throws Exception {
        Store.User me = importer("paging-imp@example.com", 21);
        // Eleven approved RFQs plus one pending: the Approved tab has 11 RFQs across two pages,
        // and the All tab has 12.
        for (int i = 1; i <= 11; i++)
            rfq(me, "Approved " + i, "approved", 21, 2);
        rfq(me, "Pending last", "pending", 21, 2);

        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.rfqFragmentRV);
        until(() -> rfqNames(list).size() == 10);
        tap(main, R.id.rfqFragmentApprovedTV);
        // The newest approved RFQ at the top shows that the Approved tab's own request replaced
        // the All list.
        until(() -> rfqNames(list).get(0).equals("Approved 11"));
        list.smoothScrollToPosition(9);
        // Page two of the Approved tab adds only the one approved RFQ left, 11 in all, so paging
        // kept to the status.
        until(() -> rfqNames(list).size() == 11);

        tap(main, R.id.rfqFragmentAllTV);
        // Back on All, the pending RFQ heads the list again. Page two then brings the total to 12,
        // so the All tab's paging no longer asks by status.
        until(() -> rfqNames(list).get(0).equals("Pending last"));
        list.smoothScrollToPosition(9);
        until(() -> rfqNames(list).size() == 12);
    }

    @Test
    public void aSearchOrAFilterPagesOnThroughItsOwnResultsAndATabDropsIt() throws Exception {
        Store.User me = importer("pages-imp@example.com", 21);
        List<String> jute = new ArrayList<>(), hemp = new ArrayList<>();
        // Jute RFQs get supplier country 2 and Hemp RFQs country 3. Each Hemp RFQ is added right
        // after the Jute RFQ with the same number, so the order newest first is Hemp 11, Jute 11,
        // Hemp 10 and so on. Inserting at index 0 builds both expected lists newest first.
        for (int i = 1; i <= 11; i++) {
            rfq(me, "Jute " + i, "approved", 21, 2);
            rfq(me, "Hemp " + i, "approved", 21, 3);
            jute.add(0, "Jute " + i);
            hemp.add(0, "Hemp " + i);
        }
        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.rfqFragmentRV);
        until(() -> rfqNames(list).size() == 10);

        // A search with no status tab pages on through its results; the All tab drops it.
        search(main, "jute");
        // All eleven Jute RFQs match "jute", so the first page holds ten of them and page two adds
        // Jute 1.
        until(() -> rfqNames(list).equals(jute.subList(0, 10)));
        list.smoothScrollToPosition(9);
        until(() -> rfqNames(list).equals(jute));
        tap(main, R.id.rfqFragmentAllTV);
        // Without the search, the 22 RFQs start with Hemp 11, the newest, and page two brings the
        // list to 20.
        until(() -> rfqNames(list).size() == 10 && rfqNames(list).get(0).equals("Hemp 11"));
        list.smoothScrollToPosition(9);
        until(() -> rfqNames(list).size() == 20);

        // A filter pages on through its results; a status tab and the All tab drop it.
        filterBy(main, 0, 2);
        until(() -> rfqNames(list).equals(hemp.subList(0, 10)));
        list.smoothScrollToPosition(9);
        until(() -> rfqNames(list).equals(hemp));
        // The Approved tab drops the filter: all 22 RFQs are approved, so Hemp 11 heads page one
        // again.
        tap(main, R.id.rfqFragmentApprovedTV);
        until(() -> rfqNames(list).size() == 10 && rfqNames(list).get(0).equals("Hemp 11"));
        list.smoothScrollToPosition(9);
        until(() -> rfqNames(list).size() == 20);
        filterBy(main, 0, 2);
        until(() -> rfqNames(list).equals(hemp.subList(0, 10)));
        // The All tab also drops a filter set after a status tab. Jute 11 at index 1, just after
        // Hemp 11, proves that the Jute RFQs are back.
        tap(main, R.id.rfqFragmentAllTV);
        until(() -> rfqNames(list).size() == 10 && rfqNames(list).get(1).equals("Jute 11"));
        list.smoothScrollToPosition(9);
        until(() -> rfqNames(list).size() == 20);
    }

    @Test
    public void myRfqsAreSearchedAndFilteredByCountryAndCategory() throws Exception {
        Store.User me = importer("filter-imp@example.com", 21);
        // The importer's RFQs differ in category and supplier country (Cotton bales has country 2,
        // Cotton yarn country 3). The cotton RFQ of another user must never appear.
        rfq(me, "Cotton bales", "approved", 21, 2);
        rfq(me, "Marble slabs", "approved", 31, 3);
        rfq(me, "Cotton yarn", "pending", 21, 3);
        rfq(store().addUser("filter-other@example.com", "secret1"), "Cotton elsewhere", "approved", 21, 3);

        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.rfqFragmentRV);
        until(() -> rfqNames(list).size() == 3);
        search(main, "cotton");
        // The search is case-insensitive ("cotton" matches "Cotton …"), keeps newest first and
        // leaves out the other user's RFQ.
        until(() -> rfqNames(list).equals(Arrays.asList("Cotton yarn", "Cotton bales")));

        // Country id 3 alone would match Marble slabs and Cotton yarn. The category filter that
        // follows (parent row 1, child row 0, category 21) keeps the country, so only Cotton yarn
        // is left.
        filterBy(main, 0, 2);
        filterBy(main, 1, 1, 0);
        until(() -> rfqNames(list).equals(Collections.singletonList("Cotton yarn")));
    }

    @Test
    public void anRfqFilledInFullIsStoredPendingWithItsImageAndTheRfqTabOpens() throws Exception {
        Store.User me = importer("add-imp@example.com", 21);
        MainActivity main = main(1);
        tap(main, R.id.rfqFragmentAddFAB);
        AddRFQActivity add = start(nextStarted(main), AddRFQActivity.class);

        tap(add, R.id.addRfqCategoryRL);
        // The category sheet first shows parents. Clicking parent row 1 replaces the rows with its
        // children. Waiting for "Cotton" at row 0 makes sure the next click picks the child
        // (stored as category 21) and not a parent row.
        RecyclerView categories = list(sheet(add, CategoryBottomSheet.class));
        click(categories, 1);
        until(() -> "Cotton".equals(rowText(categories, 0)));
        click(categories, 0);
        type(add, R.id.addRfqNameEnET, "Raw cotton");
        type(add, R.id.addRfNameArET, "قطن خام");
        type(add, R.id.addRfqDetailsET, "Long staple");
        pickImage(add);
        type(add, R.id.addRfqQuantityET, "500");
        tap(add, R.id.addRfqOrderUnitRL);
        // Row 2 of the unit sheet. Only the RFQ's category, name, countries, port and image are
        // checked afterwards.
        click(list(sheet(add, BottomSheetFragment.class)), 2);
        // Each date row opens a picker, which is accepted at its default date.
        pickDate(add, R.id.addRfqDurationFromRL);
        pickDate(add, R.id.addRfqDurationToRL);
        pickDate(add, R.id.addRfqExpirationDateRL);
        tap(add, R.id.addRfqPreferredLocationRL);
        DialogFragment countries = sheet(add, CountryBottomSheet.class);
        // Ticking rows 1 and 3 stores supplier_location ids 2 and 4, as the assertion below
        // checks.
        click(list(countries), 1);
        click(list(countries), 3);
        // A ticked row's box, reused for another row as on scrolling, shows each row's own state.
        RecyclerView.ViewHolder reused = list(countries).findViewHolderForAdapterPosition(1);
        assertFalse(ticked(list(countries), reused, 0));
        assertTrue(ticked(list(countries), reused, 1));
        // Done closes the multi-choice sheet and keeps the ticked rows.
        tap(countries.getDialog().findViewById(R.id.bottomSheetDoneTV));
        tap(add, R.id.addRfqSourcingFrequencyRL);
        click(list(sheet(add, BottomSheetFragment.class)), 2);
        type(add, R.id.addRfqVolumeET, "6000");
        tap(add, R.id.addRfqVolumeUnitRL);
        click(list(sheet(add, BottomSheetFragment.class)), 2);
        type(add, R.id.addRfqUnitPriceET, "2");
        tap(add, R.id.addRfqCurrencyRL);
        click(list(sheet(add, BottomSheetFragment.class)), 0);
        tap(add, R.id.addRfqPaymentTypeRL);
        DialogFragment payments = sheet(add, BottomSheetFragment.class);
        click(list(payments), 1);
        // The same check for payment terms: once rebound to row 2, the box shows unticked, and
        // bound again to row 1, it shows ticked.
        RecyclerView.ViewHolder reusedTerm = list(payments).findViewHolderForAdapterPosition(1);
        assertFalse(ticked(list(payments), reusedTerm, 2));
        assertTrue(ticked(list(payments), reusedTerm, 1));
        tap(payments.getDialog().findViewById(R.id.bottomSheetDoneTV));
        type(add, R.id.addRfqDestinationPortET, "Alexandria");
        tap(add, R.id.addRfqNextTV);

        // After the RFQ is saved, the screen starts MainActivity with SELECTED_TAB 1, the RFQ tab,
        // the same index that main(1) opens.
        Intent next = nextStarted(add);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("SELECTED_TAB", 0));
        // No RFQ was seeded for this importer, so the new RFQ is the first of theirs.
        JsonObject stored = myRfqs(me).get(0);
        assertEquals("pending", stored.get("status").getAsString());
        assertEquals("Raw cotton", stored.get("name_en").getAsString());
        assertEquals("21", stored.get("category_id").getAsString());
        assertEquals("Cotton", stored.getAsJsonObject("category").get("name_en").getAsString());
        assertEquals(Arrays.asList(2, 4), ids(stored.getAsJsonArray("supplier_location")));
        assertEquals("Alexandria", stored.get("port").getAsString());
        String image = stored.getAsJsonArray("images").get(0).getAsJsonObject().get("image").getAsString();
        // The stored image URL ends in a file name that store().files holds, so the picked file
        // was uploaded. Cutting at the last '/' drops the URL's path.
        assertTrue(store().files.containsKey(image.substring(image.lastIndexOf('/') + 1)));
    }

    @Test
    public void anRfqWithAMissingFieldIsNotSent() throws Exception {
        Store.User me = importer("missing-imp@example.com", 21);
        // The screen is built directly with its intent extra rather than through the RFQ tab. Only
        // the English name gets filled in.
        AddRFQActivity add = Robolectric.buildActivity(AddRFQActivity.class,
                new Intent().putExtra("FROM_DAShBOARD", true)).setup().get();
        type(add, R.id.addRfqNameEnET, "Half an RFQ");
        tap(add, R.id.addRfqNextTV);
        // settle gives any request time to reach the store before the empty check below.
        settle();

        assertEquals(add.getString(R.string.please_fill_missing_field), ShadowToast.getTextOfLatestToast());
        // The empty category row shows an error next to the toast.
        assertNotNull(((TextView) add.findViewById(R.id.addRfqCategoryTV)).getError());
        assertTrue(myRfqs(me).isEmpty());
    }

    @Test
    public void aRejectedRfqIsEditedWithANewImageAndStoredPendingAgain() throws Exception {
        Store.User me = importer("edit-imp@example.com", 21);
        // The assertions read this same object after the edit, so they depend on the store
        // updating the stored RFQ in place.
        JsonObject rejected = rfq(me, "Old cotton", "disapproved", 21, 2);
        EditRFQActivity edit = editRejected("Old cotton");
        type(edit, R.id.addRfqNameEnET, "Combed cotton");
        pickImage(edit);
        // Toasts from the earlier steps are cleared so that the count below sees only what Next
        // produced.
        ShadowToast.reset();
        tap(edit, R.id.addRfqNextTV);

        Intent next = nextStarted(edit);
        assertEquals(1, next.getIntExtra("SELECTED_TAB", 0));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("Combed cotton", rejected.get("name_en").getAsString());
        assertEquals("pending", rejected.get("status").getAsString());
        // The seeded RFQ starts with one image, and the newly picked picture makes two.
        assertEquals(2, rejected.getAsJsonArray("images").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRejectedRfqEditedWithItsPictureKeptStillShowsIt() throws Exception {
        Store.User me = importer("kept-imp@example.com", 21);
        JsonObject rejected = rfq(me, "Old cotton", "disapproved", 21, 2);
        // The picture's bytes are stored under its file name, and the RFQ's only image points at
        // IMAGE_URL plus that name. Loading the kept image is then answered with those bytes.
        File picture = picture(RuntimeEnvironment.getApplication().getCacheDir(), "kept-bale.png", Color.CYAN);
        store().files.put("kept-bale.png", Files.readAllBytes(picture.toPath()));
        rejected.getAsJsonArray("images").get(0).getAsJsonObject().addProperty("image", Constants.Api.IMAGE_URL + "kept-bale.png");
        EditRFQActivity edit = editRejected("Old cotton");
        type(edit, R.id.addRfqNameEnET, "Combed cotton");
        // No new image is picked, so the saved RFQ keeps the stored one.
        tap(edit, R.id.addRfqNextTV);

        MainActivity again = start(nextStarted(edit), MainActivity.class);
        RecyclerView rows = again.findViewById(R.id.rfqFragmentRV);
        // The wait also needs a child view, since the first row's image view is read from
        // getChildAt(0).
        until(() -> rfqNames(rows).equals(Collections.singletonList("Combed cotton")) && rows.getChildCount() > 0);
        untilShown(rows.getChildAt(0).findViewById(R.id.rfqItemPhotoIV), Color.CYAN);
    }

    @Test
    public void productsTabIsSearchedAndFilteredByCountry() throws Exception {
        // Category 32 decides which products the Products tab lists.
        importer("prod-imp@example.com", 32);
        Store.User exporter = store().addUser("prod-exp@example.com", "secret1");
        // Products listed in category 32, newest first: Portland, White cement, Grey cement.
        // Cement tiles is in category 31, so the tab leaves it out.
        product(exporter, "Grey cement", 32, 1, ProductTypes.FLAG_APPROVED);
        product(exporter, "White cement", 32, 3, ProductTypes.FLAG_APPROVED);
        product(exporter, "Cement tiles", 31, 3, ProductTypes.FLAG_APPROVED);
        product(exporter, "Portland", 32, 3, ProductTypes.FLAG_APPROVED);

        MainActivity main = main(2);
        RecyclerView list = main.findViewById(R.id.exporterProductRV);
        until(() -> names(list, R.id.productItemTitleTV).size() >= 3);
        // Only the first rows are compared, so rows after them do not fail the check.
        assertEquals(Arrays.asList("Portland", "White cement", "Grey cement"), names(list, R.id.productItemTitleTV).subList(0, 3));
        // The search "cement" matches White cement and Grey cement, while Cement tiles stays
        // excluded by its category.
        search(main, "cement");
        until(() -> names(list, R.id.productItemTitleTV).subList(0, 2).equals(Arrays.asList("White cement", "Grey cement")));
        assertFalse(names(list, R.id.productItemTitleTV).contains("Cement tiles"));

        // Country id 3 keeps Portland and White cement and drops Grey cement (country 1).
        // Portland's return shows that the filter replaced the search.
        filterBy(main, 0, 2);
        until(() -> names(list, R.id.productItemTitleTV).subList(0, 2).equals(Arrays.asList("Portland", "White cement")));
        assertFalse(names(list, R.id.productItemTitleTV).contains("Grey cement"));
    }

    @Test
    public void aFilteredProductsTabPagesOnThroughTheFilteredProducts() throws Exception {
        importer("fpage-imp@example.com", 12);
        Store.User exporter = store().addUser("fpage-exp@example.com", "secret1");
        List<String> leeks = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            // Okra products get country 4 and Leek products country 5, all in the importer's
            // category 12, so the tab holds 22 products.
            product(exporter, "Okra " + i, 12, 4, ProductTypes.FLAG_APPROVED);
            product(exporter, "Leek " + i, 12, 5, ProductTypes.FLAG_APPROVED);
            leeks.add(0, "Leek " + i);
        }
        MainActivity main = main(2);
        RecyclerView list = main.findViewById(R.id.exporterProductRV);
        until(() -> names(list, R.id.productItemTitleTV).size() == 10);

        // Country row 4 is id 5, the Leek products. Eleven Leeks fill one page, then the next page
        // adds Leek 1.
        filterBy(main, 0, 4);
        until(() -> names(list, R.id.productItemTitleTV).equals(leeks.subList(0, 10)));
        list.smoothScrollToPosition(9);
        until(() -> names(list, R.id.productItemTitleTV).equals(leeks));
    }

    @Test
    public void otherProductsListProductsOfOtherCategoriesWithSearchAndFilter() throws Exception {
        importer("oprod-imp@example.com", 11);
        Store.User exporter = store().addUser("oprod-exp@example.com", "secret1");
        // The importer's category is 11, so Other products lists the approved products in other
        // categories, newest first: Zinc marble, then Zinc garment. Zinc fruit is in the
        // importer's own category, and Zinc pending is not approved.
        product(exporter, "Zinc fruit", 11, 1, ProductTypes.FLAG_APPROVED);
        product(exporter, "Zinc garment", 22, 1, ProductTypes.FLAG_APPROVED);
        product(exporter, "Zinc pending", 22, 1, ProductTypes.FLAG_PENDING);
        product(exporter, "Zinc marble", 31, 1, ProductTypes.FLAG_APPROVED);

        MainActivity main = main(0);
        // Drawer row 2 opens the other-products screen.
        openDrawerItem(main, 2);
        RecyclerView list = main.findViewById(R.id.exporterProductOtherRV);
        until(() -> names(list, R.id.productItemTitleTV).size() >= 2);
        assertEquals(Arrays.asList("Zinc marble", "Zinc garment"), names(list, R.id.productItemTitleTV).subList(0, 2));
        search(main, "zinc");
        until(() -> names(list, R.id.productItemTitleTV).equals(Arrays.asList("Zinc marble", "Zinc garment")));

        // Category parent row 1 and child row 1 select category 22, so Zinc garment moves to the
        // top.
        filterBy(main, 1, 1, 1);
        until(() -> names(list, R.id.productItemTitleTV).get(0).equals("Zinc garment"));
    }

    @Test
    public void otherRfqsListOtherImportersApprovedRfqsWithSearchAndFilter() throws Exception {
        Store.User me = importer("orfq-imp@example.com", 21);
        Store.User other = store().addUser("orfq-other@example.com", "secret1");
        List<String> onyx = new ArrayList<>();
        // Ten approved Onyx RFQs of another importer, all with supplier country 3, are enough to
        // push the total past one page.
        for (int i = 0; i < 10; i++)
            onyx.add(rfq(other, "Onyx " + i, "approved", 31, 3).get("name_en").getAsString());
        // The pending Quartz RFQ and the importer's own Quartz RFQ must stay hidden. Quartz
        // nowhere has no supplier country.
        rfq(other, "Quartz approved", "approved", 31, 3);
        rfq(other, "Quartz pending", "pending", 31, 3);
        rfq(me, "Quartz mine", "approved", 31, 3);
        rfq(other, "Quartz nowhere", "approved", 31, 0);

        MainActivity main = main(0);
        // Drawer row 3 opens the other-RFQs screen, which reuses the same list id as other
        // products.
        openDrawerItem(main, 3);
        RecyclerView list = main.findViewById(R.id.exporterProductOtherRV);
        until(() -> rfqNames(list).size() >= 2);
        // Newest first: Quartz nowhere, Quartz approved, then Onyx 9 down to Onyx 2 fill the first
        // page of ten.
        assertEquals(Arrays.asList("Quartz nowhere", "Quartz approved"), rfqNames(list).subList(0, 2));
        search(main, "quartz");
        until(() -> rfqNames(list).equals(Arrays.asList("Quartz nowhere", "Quartz approved")));

        filterBy(main, 0, 2);
        // Country id 3 matches Quartz approved and the ten Onyx RFQs, eleven in all. Quartz
        // nowhere has no country, so the filter leaves it out.
        until(() -> rfqNames(list).get(0).equals("Quartz approved"));
        // The next page keeps to the filter, not to the search before it.
        list.smoothScrollToPosition(9);
        until(() -> rfqNames(list).containsAll(onyx));
        assertFalse(rfqNames(list).contains("Quartz nowhere"));
    }

    /**
     * A signed-in importer from Egypt (country 1) whose business category is categoryId.
     */
    private static Store.User importer(String email, int categoryId) {
        // signIn sets up the user. The server's user record gets verified and importer flags, and
        // the app's cached UserProfile is marked importer too, so the importer's screens are
        // shown.
        Store.User user = signIn(email);
        user.emailVerified = true;
        user.importer = true;
        store().profile(user.id).add("country", named(1, "Egypt"));
        // The profile's business_category id is the category that the dashboard and the Products
        // tab list in the tests above.
        store().profile(user.id).add("business_category", named(categoryId, "Category " + categoryId));
        // The cached profile is read, changed and written back, which keeps its other fields.
        UserProfile profile = preferences().getUserProfile();
        profile.setImporter(true);
        preferences().setUserProfile(profile);
        return user;
    }

    private static JsonObject named(int id, String name) {
        // Every reference object (category, country) has this id/name_en/name_ar shape. Both names
        // get the same text, so either language shows it.
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name_en", name);
        item.addProperty("name_ar", name);
        return item;
    }

    /**
     * An RFQ of owner in the server's data, keyed as the app's Rfq reads it; countryId 0 leaves
     * its supplier countries out.
     */
    private static JsonObject rfq(Store.User owner, String name, String status, int categoryId, int countryId) {
        JsonObject rfq = new JsonObject();
        // Ids come from the same store().nextId that product uses.
        rfq.addProperty("id", store().nextId());
        // user_id is stored as a string, which is why myRfqs compares it with
        // String.valueOf(me.id).
        rfq.addProperty("user_id", String.valueOf(owner.id));
        rfq.addProperty("status", status);
        rfq.addProperty("name_en", name);
        rfq.addProperty("name_ar", name);
        rfq.addProperty("details_en", "About " + name);
        rfq.addProperty("details_ar", "About " + name);
        rfq.addProperty("order_quantity", "100");
        rfq.addProperty("unit", "Ton");
        rfq.addProperty("duration_from", "2030-01-01");
        rfq.addProperty("duration_to", "2030-02-01");
        rfq.addProperty("expired_at", "2030-03-01");
        rfq.addProperty("frequency", "Month");
        rfq.addProperty("annual_purchase", "1200");
        rfq.addProperty("purchase_unit", "Ton");
        rfq.addProperty("unit_price", "5");
        rfq.addProperty("currency", "USD");
        JsonArray terms = new JsonArray();
        terms.add("T/T");
        rfq.add("payment_terms", terms);
        rfq.addProperty("port", "Alexandria");
        rfq.addProperty("category_id", String.valueOf(categoryId));
        rfq.add("category", named(categoryId, "Category " + categoryId));
        // Without supplier_location, a country filter never matches the RFQ, as the Quartz nowhere
        // case relies on.
        if (countryId != 0) {
            JsonArray countries = new JsonArray();
            countries.add(named(countryId, "Country " + countryId));
            rfq.add("supplier_location", countries);
        }
        rfq.add("im_country", named(1, "Egypt"));
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        // Every seeded RFQ starts with one image, so an edit that adds a picture ends with two.
        image.addProperty("image", "old.png");
        images.add(image);
        rfq.add("images", images);
        // The lock is the store object itself, the same one myRfqs holds while it iterates.
        synchronized (store()) {
            store().rfqs.add(rfq);
        }
        return rfq;
    }

    /**
     * A product of owner in the server's data, keyed as the app's ProductResponse reads it, with
     * the given status flag.
     */
    private static void product(Store.User owner, String name, int categoryId, int countryId, int status) {
        JsonObject product = new JsonObject();
        product.addProperty("id", store().nextId());
        product.addProperty("user_id", String.valueOf(owner.id));
        // The status flag is stored as a string under "approved". Products with FLAG_PENDING are
        // kept, and the tests above check that the screens leave them out.
        product.addProperty("approved", String.valueOf(status));
        product.addProperty("name_en", name);
        product.addProperty("name_ar", name);
        product.addProperty("description_en", "About " + name);
        product.addProperty("details_en", "Details of " + name);
        // Unlike an RFQ, the product stores category_id as a number.
        product.addProperty("category_id", categoryId);
        product.add("category", named(categoryId, "Category " + categoryId));
        product.add("manufactured_in", named(countryId, "Country " + countryId));
        product.addProperty("image", "photo.png");
        product.add("images", new JsonArray());
        JsonArray payment = new JsonArray();
        payment.add("L/C");
        product.add("payment_type", payment);
        product.addProperty("min_quantity", "10");
        product.addProperty("min_quantity_unit", "Ton");
        product.addProperty("fob_price_from", ProductTypes.FLAG_PENDING);
        product.addProperty("fob_price", "2");
        product.addProperty("fob_price_type", "USD");
        synchronized (store()) {
            store().products.add(product);
        }
    }

    private static List<JsonObject> myRfqs(Store.User me) {
        // Matching RFQs are copied out under the store's lock, in store order, so callers read the
        // copy without the lock and get(0) is the oldest.
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store()) {
            for (JsonObject rfq : store().rfqs)
                if (rfq.get("user_id").getAsString().equals(String.valueOf(me.id)))
                    mine.add(rfq);
        }
        return mine;
    }

    /**
     * The edit screen of the importer's only RFQ, rejected, reached as its owner does: My RFQs, its
     * details, then the rejection screen, which titles it as rejected.
     */
    private static EditRFQActivity editRejected(String name) throws Exception {
        // Row 0 is clicked, so the named RFQ must be the only row, which the wait checks first.
        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.rfqFragmentRV);
        until(() -> rfqNames(list).equals(Collections.singletonList(name)));
        click(list, 0);
        RFQDetailsActivity details = start(nextStarted(main), RFQDetailsActivity.class);
        // The action button on a rejected RFQ's details opens the rejection screen, whose title is
        // checked before its edit button is used.
        tap(details, R.id.detailsActionFAB);
        RejectedActivity reason = start(nextStarted(details), RejectedActivity.class);
        assertEquals(reason.getString(R.string.submited_project_rejected), ((TextView) reason.findViewById(R.id.rejectedTitleTV)).getText().toString());
        tap(reason, R.id.rejectedEditTV);
        return start(nextStarted(reason), EditRFQActivity.class);
    }

    private static List<Integer> ids(JsonArray items) {
        // The ids are collected in array order, so the comparison also checks the order of the
        // picked rows.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
            ids.add(items.get(i).getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Asserting the component first makes wrong navigation fail here rather than build the
        // wrong screen. setup() takes the new activity through create, start, resume and visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void openDrawerItem(MainActivity main, int position) throws Exception {
        // Clicking a drawer row, then waiting for the list id shared by the other-products and
        // other-RFQs screens.
        click(main.findViewById(R.id.navMenuRV), position);
        until(() -> main.findViewById(R.id.exporterProductOtherRV) != null);
    }

    /**
     * Runs the toolbar's filter: row 0 (country) or 1 (category) of the filter sheet, then the
     * given rows of the country or category sheet (a parent, then its child), then Done.
     */
    private static void filterBy(MainActivity main, int row, int... picks) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar menu is inflated after the screen is built, so the filter item may not exist
        // yet.
        until(() -> toolbar.getMenu().findItem(R.id.menuFilter) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menuFilter, 0);
        // Row 0 opens the country sheet, and row 1 the category sheet.
        click(list(sheet(main, BottomSheetFragment.class)), row);
        RecyclerView choices = list(sheet(main, row == 0 ? CountryBottomSheet.class : CategoryBottomSheet.class));
        // Before each pick but the last, row 0's text is saved and the loop waits until it
        // changes. With picks {1, 0}, row 1 opens a parent's children, and the 0 then lands on the
        // first child instead of a parent.
        for (int i = 0; i < picks.length; i++) {
            String before = rowText(choices, 0);
            click(choices, picks[i]);
            if (i < picks.length - 1)
                until(() -> !before.equals(rowText(choices, 0)));
        }
        // The filter sheet is looked up again once it is showing, and its Done applies the choice.
        DialogFragment filters = sheet(main, BottomSheetFragment.class);
        tap(filters.getDialog().findViewById(R.id.bottomSheetDoneTV));
    }

    /**
     * The shown bottom sheet of that type, once its list has rows.
     */
    private static DialogFragment sheet(AppCompatActivity activity, Class<? extends DialogFragment> type) throws Exception {
        // A one-element array carries the match out of the lambda, since a lambda can only read
        // effectively final locals.
        final DialogFragment[] found = new DialogFragment[1];
        until(() -> {
            // A sheet that is closing or not yet laid out is skipped. If several sheets match, the
            // last one found is returned.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()
                        && ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing()
                        && list((DialogFragment) fragment).findViewHolderForAdapterPosition(0) != null)
                    found[0] = (DialogFragment) fragment;
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView list(DialogFragment sheet) {
        return sheet.getDialog().findViewById(R.id.bottomSheetItemsRV);
    }

    private static void click(RecyclerView list, int position) throws Exception {
        // The row must be laid out before it can be clicked, for example after a sheet replaces
        // its rows.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
    }

    /**
     * Binds the check box row's holder to the position, as the list does when it reuses a row,
     * and tells whether the box shows ticked.
     */
    @SuppressWarnings("unchecked")
    private static boolean ticked(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        // Binding the holder directly stands in for the list reusing a row's view while scrolling.
        // The raw adapter type needs the unchecked suppression.
        list.getAdapter().bindViewHolder(holder, position);
        return ((CheckBox) holder.itemView).isChecked();
    }

    private static String rowText(RecyclerView list, int position) {
        // Returns null when that row is not laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView).getText().toString();
    }

    /**
     * Clicks a view of the screen once the clicks before it have been let through (the app's
     * bound clicks ignore a second click in the same looper turn).
     */
    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        // Running the looper's queued work first lets an earlier click finish before this one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void pickDate(AppCompatActivity activity, int row) throws Exception {
        activity.findViewById(row).performClick();
        final DialogFragment[] picker = new DialogFragment[1];
        // The picker is found by its "datePicker" tag once its dialog exists. Its positive button
        // accepts the date shown.
        until(() -> (picker[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker")) != null
                && picker[0].getDialog() != null);
        ((DatePickerDialog) picker[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the picker to go away keeps the next pickDate from finding this dialog.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("datePicker") == null);
    }

    /**
     * Answers the picker the screen opened with one image file.
     */
    private static void pickImage(Activity activity) throws Exception {
        // The tap makes the screen start a picker intent, which is answered below as if a file had
        // been chosen.
        tap(activity, R.id.addRfqRelatedImageRL);
        File file = new File(activity.getCacheDir(), "bale.png");
        FileOutputStream out = new FileOutputStream(file);
        // A few bytes are written so that the picked file exists and has content to upload.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // The intent the screen started is handed back with RESULT_OK and the file's URI, as a
        // picker would return it.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Gives the server and the main looper time for any answer still on its way.
     */
    private static void settle() throws Exception {
        // A fixed wall-clock wait of 500 ms, made with until so that pending work can run while it
        // waits.
        long end = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > end);
    }

    private static List<String> rfqNames(RecyclerView list) {
        return names(list, R.id.rfqItemNameTV);
    }
}
