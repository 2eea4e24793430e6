/*
 * Drives the exporter's screens under Robolectric against the stub store returned by store(). Each
 * test seeds users, RFQs, products, services or package counters straight into the store's JSON
 * objects. It then opens activities with Robolectric.buildActivity and acts through clicks, bottom
 * sheets and searches. Finally it checks either the rendered rows or the store's own records.
 * Lists are expected newest first in pages of ten, so many tests reverse or prepend their expected
 * names and compare subList(0, 10) before calling scrollToEnd. Seeded names carry the exporter's
 * id, so a search or containment check picks out this test's items even if the store holds others.
 */
package com.zaltadex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.ProductResponse;
import com.zaltadex.ui.activities.AddNewProductActivity;
import com.zaltadex.ui.activities.ImageShowActivity;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.ui.activities.OnlinePaymentActivity;
import com.zaltadex.ui.activities.PackageActivity;
import com.zaltadex.ui.activities.PaymentMethodActivity;
import com.zaltadex.ui.activities.ProductDetailsActivity;
import com.zaltadex.ui.activities.RFQDetailsActivity;
import com.zaltadex.ui.activities.RejectedActivity;
import com.zaltadex.ui.activities.ServiceDetailsActivity;
import com.zaltadex.ui.fragments.bottom_sheet.BottomSheetFragment;
import com.zaltadex.ui.fragments.bottom_sheet.CategoryBottomSheet;
import com.zaltadex.ui.fragments.bottom_sheet.CountryBottomSheet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.api.Exchange;
import stubs.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exporter's jobs: dashboard, RFQs and unlocking them, own products, adding and resubmitting
 * a product, services, other products, packages and upgrades.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ExporterJobsTest extends AppTest {

    @Test
    public void dashboardShowsThePackageSavesItAndPagesTheNewRfqsByTen() throws Exception {
        Store.User me = exporter("dashboard");
        // Category 11 matches the twelve dashboard RFQs below, while the cotton RFQ's category 21
        // does not, so that RFQ must stay off the dashboard list.
        store().profile(me.id).add("business_category", category(11));
        Store.User buyer = user("buyer");
        String cotton = name(rfq(buyer, "Cotton RFQ " + me.id, 21, 1));
        List<String> mine = new ArrayList<>();
        // Twelve RFQs are two more than one page of ten, so the first page holds ten and only
        // scrolling to the end can bring in the last two.
        for (int i = 0; i < 12; i++)
            mine.add(name(rfq(buyer, "Dashboard RFQ " + me.id + "-" + i, 11, 1)));
        // dashboard() returns only after the package was saved into the profile, and the
        // preference checks below depend on that.
        MainActivity main = dashboard();

        // A fresh exporter is expected on the Basic package with nothing used, 0 of 3 products and
        // 0 of 2 offers. These are the same limits the offer and quota tests push against.
        assertEquals("Basic", text(main, R.id.exporterDashboardPackageNameTV));
        assertEquals(store().packages.get(me.id).get("expire_at").getAsString(), text(main, R.id.exporterDashboardPackageExpiresTV));
        assertEquals("0/3", text(main, R.id.exporterDashboardPackageProductUsedTV));
        assertEquals("0/2", text(main, R.id.exporterDashboardPackageOfferUsedTV));
        // The saved profile carries package 1 and its allowance of 3 products. The quota and offer
        // tests rely on this saved copy lagging behind the store.
        assertEquals(1, preferences().getUserProfile().getPackageId());
        assertEquals(3, preferences().getUserProfile().getPackageDetails().getNumberOfAllowedProducts());

        RecyclerView list = main.findViewById(R.id.exporterDashboardRfqRV);
        until(() -> list.getAdapter() != null);
        // RFQs are seeded oldest first but listed newest first, so the reversed list's first ten
        // are the expected first page, e.g. items 11 down to 2.
        Collections.reverse(mine);
        assertEquals(mine.subList(0, 10), names(list, R.id.rfqItemNameTV));
        // Scrolling to the last row should append items 1 and 0 as page two, still without the
        // category 21 RFQ.
        scrollToEnd(list);
        until(() -> names(list, R.id.rfqItemNameTV).containsAll(mine));
        assertFalse(names(list, R.id.rfqItemNameTV).contains(cotton));

        // Back from the back stack, the view created again shows the first page again.
        backTo(main);
        // The list is looked up again because the view was created anew and the old reference
        // belongs to the discarded one.
        RecyclerView again = main.findViewById(R.id.exporterDashboardRfqRV);
        until(() -> names(again, R.id.rfqItemNameTV).equals(mine.subList(0, 10)));
    }

    @Test
    public void browsingRfqsSearchesTheirText() throws Exception {
        Store.User me = exporter("search");
        store().profile(me.id).add("business_category", category(1));
        Store.User buyer = user("buyer");
        String wanted = name(rfq(buyer, "Sesame seeds " + me.id, 11, 1));
        JsonObject onions = rfq(buyer, "Dried onions " + me.id, 12, 2);
        // Only the onion RFQ leaves the approved status, so exactly one row should show the status
        // label.
        onions.addProperty("status", "New");
        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.rfqFragmentRV);
        // The browse tab is expected to list both RFQs, although neither is in the profile's
        // category 1.
        until(() -> names(list, R.id.rfqItemNameTV).size() == 2);

        // The row that showed the new RFQ, reused for the approved one, drops the "New" label.
        RecyclerView.ViewHolder row = bound(list, names(list, R.id.rfqItemNameTV).indexOf(name(onions)));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rfqItemStatusTV).getVisibility());
        // The same holder is rebound to the approved RFQ's position. This checks that the adapter
        // resets the label's visibility instead of keeping the GONE/VISIBLE state from the earlier
        // bind.
        list.getAdapter().bindViewHolder(row, names(list, R.id.rfqItemNameTV).indexOf(wanted));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rfqItemStatusTV).getVisibility());

        // The query differs from the stored name only in case, so the match is expected to ignore
        // case.
        search(main, "sesame SEEDS " + me.id);
        until(() -> names(list, R.id.rfqItemNameTV).equals(Collections.singletonList(wanted)));
        // A search that finds nothing empties the list under the placeholder.
        search(main, "durian " + me.id);
        until(() -> names(list, R.id.rfqItemNameTV).isEmpty());
        assertTrue(main.findViewById(R.id.placeholderNotFoundLL).isShown());
    }

    @Test
    public void browsingRfqsFiltersByCountryAndCategoryThroughTheSheetsAndPagesTheResults() throws Exception {
        Store.User me = exporter("filter");
        store().profile(me.id).add("business_category", category(2));
        Store.User buyer = user("buyer");
        List<String> matching = new ArrayList<>();
        // Twelve matches, category 21 in country 2, give a full first page plus two. Each extra
        // RFQ differs from them in only one of the two filter fields.
        for (int i = 0; i < 12; i++)
            matching.add(name(rfq(buyer, "Cotton RFQ " + me.id + "-" + i, 21, 2)));
        String otherCountry = name(rfq(buyer, "Cotton from Egypt " + me.id, 21, 1));
        String otherCategory = name(rfq(buyer, "Garment RFQ " + me.id, 22, 2));
        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.rfqFragmentRV);
        until(() -> list.getAdapter() != null);

        // Country 2 is Saudi Arabia in country() below, and category 21 is expected under Cotton
        // in the Textiles section, so only the twelve should remain.
        filter(main, "Saudi Arabia", "Textiles", "Cotton");
        Collections.reverse(matching);
        until(() -> names(list, R.id.rfqItemNameTV).equals(matching.subList(0, 10)));
        scrollToEnd(list);
        until(() -> names(list, R.id.rfqItemNameTV).containsAll(matching));
        assertFalse(names(list, R.id.rfqItemNameTV).contains(otherCountry));
        assertFalse(names(list, R.id.rfqItemNameTV).contains(otherCategory));

        // The sheet's first row, now the chosen country, opens the countries again, and Done on
        // a whole section finds the RFQs of every category in it.
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        tap(() -> sheet(main, BottomSheetFragment.class), "Saudi Arabia");
        tap(() -> sheet(main, CountryBottomSheet.class), "Saudi Arabia");
        tap(() -> sheet(main, BottomSheetFragment.class), "Cotton");
        tap(() -> sheet(main, CategoryBottomSheet.class), "Textiles");
        tap(() -> sheet(main, CategoryBottomSheet.class), "Done");
        tap(() -> sheet(main, BottomSheetFragment.class), "Done");
        // The garment RFQ was seeded after the twelve, so once the whole Textiles section is
        // chosen it heads the list, while the country pick still rules out the Egyptian one.
        until(() -> names(list, R.id.rfqItemNameTV).get(0).equals(otherCategory));
        assertFalse(names(list, R.id.rfqItemNameTV).contains(otherCountry));

        // After a search, Done with no new pick filters again from the first page, and paging
        // goes on with the filter, not the search.
        search(main, "garment RFQ " + me.id);
        until(() -> names(list, R.id.rfqItemNameTV).equals(Collections.singletonList(otherCategory)));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        tap(() -> sheet(main, BottomSheetFragment.class), "Done");
        // Ten rows mean the single search hit was replaced by the filter's full first page, with
        // the garment RFQ still newest at the top.
        until(() -> names(list, R.id.rfqItemNameTV).size() == 10);
        assertEquals(otherCategory, names(list, R.id.rfqItemNameTV).get(0));
        scrollToEnd(list);
        until(() -> names(list, R.id.rfqItemNameTV).containsAll(matching));

        // Back from the back stack, the view created again shows the filter's first page.
        backTo(main);
        RecyclerView again = main.findViewById(R.id.rfqFragmentRV);
        until(() -> names(again, R.id.rfqItemNameTV).size() == 10);
    }

    @Test
    public void aPackageRequestThatFailsOnResumeLeavesTheRfqsShownAndPaging() throws Exception {
        Store.User me = exporter("resume");
        store().profile(me.id).add("business_category", category(2));
        Store.User buyer = user("buyer");
        List<String> rfqs = new ArrayList<>();
        for (int i = 0; i < 12; i++)
            rfqs.add(0, name(rfq(buyer, "Linen RFQ " + me.id + "-" + i, 21, 2)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SELECTED_TAB", 1);
        // The controller is kept, unlike with main(), so the same activity can be paused and
        // resumed below.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        RecyclerView list = screen.get().findViewById(R.id.rfqFragmentRV);
        until(() -> names(list, R.id.rfqItemNameTV).equals(rfqs.subList(0, 10)));

        // Swapping the stub user's token makes the requests sent on resume fail authentication.
        // The test expects the failure toast, with the already shown rows left alone.
        String token = me.token;
        me.token = "expired";
        screen.pause().resume();
        until(() -> "Unauthenticated.".equals(ShadowToast.getTextOfLatestToast()));
        // The token is restored before scrolling, so the next page can load. This shows the failed
        // request did not stop paging.
        me.token = token;
        scrollToEnd(list);
        until(() -> names(list, R.id.rfqItemNameTV).containsAll(rfqs));
    }

    @Test
    public void unlockingAnRfqSpendsOneOfferOnceAndMessagesItsOwner() throws Exception {
        Store.User me = exporter("unlock");
        store().profile(me.id).add("business_category", category(3));
        Store.User buyer = user("buyer");
        JsonObject rfq = rfq(buyer, "Marble tiles " + me.id, 31, 3);
        // The dashboard lists this RFQ because its category 31 matches the profile's. Clicking the
        // first row yields the intent that opens the details screen.
        Intent details = nextStarted(clickFirstRow(dashboard(), R.id.exporterDashboardRfqRV));

        RFQDetailsActivity screen = Robolectric.buildActivity(RFQDetailsActivity.class, details).setup().get();
        // The action button asks for confirmation first, and OK spends an offer and opens the
        // message dialog.
        click(screen, R.id.detailsActionFAB);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.simpleDialogOkTV);
        sendMessage("We can offer marble");
        until(() -> messageFrom(me, buyer, name(rfq)) != null);
        // One unlock moves used_offers in the store's package from 0 to 1.
        assertEquals(1, usedOffers(me));

        // The list now has it open for this exporter: no second offer, straight to the message.
        details = nextStarted(clickFirstRow(dashboard(), R.id.exporterDashboardRfqRV));
        screen = Robolectric.buildActivity(RFQDetailsActivity.class, details).setup().get();
        click(screen, R.id.detailsActionFAB);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.messageET));

        // An RFQ shown before it was opened: the server answers "opened before", no offer is spent.
        screen = Robolectric.buildActivity(RFQDetailsActivity.class, locked(rfq)).setup().get();
        click(screen, R.id.detailsActionFAB);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.simpleDialogOkTV);
        until(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.messageET) != null);
        // The count is still 1, so the repeated unlock of an already opened RFQ was not counted
        // again.
        assertEquals(1, usedOffers(me));
    }

    @Test
    public void withNoOffersLeftTheServerRefusesToUnlockAndTheAppOffersAnUpgrade() throws Exception {
        Store.User me = exporter("offers");
        JsonObject rfq = rfq(user("buyer"), "Steel bars " + me.id, 32, 1);
        // This dashboard visit saves the package while used_offers is still 0, so the app's saved
        // copy keeps showing room.
        dashboard();
        // Two equals the Basic package's two offers, so the store refuses while the saved profile
        // still says otherwise.
        store().packages.get(me.id).addProperty("used_offers", 2);

        RFQDetailsActivity screen = Robolectric.buildActivity(RFQDetailsActivity.class, locked(rfq)).setup().get();
        click(screen, R.id.detailsActionFAB);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.simpleDialogOkTV);
        until(() -> "No offers left in your package.".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no message dialog opens, and the count stays at 2.
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.messageET));
        assertEquals(2, usedOffers(me));

        // Visiting the dashboard again saves the exhausted package, so this time the app stops at
        // an upgrade dialog by itself.
        dashboard();
        screen = Robolectric.buildActivity(RFQDetailsActivity.class, locked(rfq)).setup().get();
        click(screen, R.id.detailsActionFAB);
        // The upgrade button is found by its text in the latest dialog's window and must start
        // PackageActivity.
        tap(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.upgrade_now));
        assertEquals(PackageActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void myProductsListByStatusSearchAndFilter() throws Exception {
        Store.User me = exporter("products");
        // The flags follow product(): approved, then rejected, then pending, each seeded after the
        // one before.
        String approved = name(product(me, "Dates " + me.id, "2", 11, 1));
        String rejected = name(product(me, "Cotton shirts " + me.id, "3", 22, 2));
        String pending = name(product(me, "Oranges " + me.id, "1", 11, 2));
        // Another user's approved product in the same category, which the own-products tab must
        // leave out.
        product(user("other"), "Not mine " + me.id, "2", 11, 1);
        MainActivity main = main(2);
        RecyclerView list = main.findViewById(R.id.exporterProductRV);
        until(() -> list.getAdapter() != null);
        // Newest first: the pending oranges were seeded last and the approved dates first.
        assertEquals(Arrays.asList(pending, rejected, approved), names(list, R.id.productItemTitleTV));

        // Each status tab narrows the list to the single product carrying that flag.
        click(main, R.id.exporterProductApprovedTV);
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(approved)));
        click(main, R.id.exporterProductRejectedTV);
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(rejected)));
        click(main, R.id.exporterProductPendingTV);
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(pending)));
        // The search finds the rejected shirts right after the pending tab was chosen, so
        // searching is not limited to the selected tab.
        search(main, "shirts");
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(rejected)));
        // Category 11 in country 2 leaves only the oranges. The dates share the category but come
        // from country 1, and the shirts match neither.
        filter(main, "Saudi Arabia", "Food", "Fruits");
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(pending)));

        // After a search, Done with no new pick filters again from the first page.
        search(main, "shirts");
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(rejected)));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        tap(() -> sheet(main, BottomSheetFragment.class), "Done");
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(pending)));
        // A search that finds nothing empties the list under the placeholder.
        search(main, "durian");
        until(() -> names(list, R.id.productItemTitleTV).isEmpty());
        assertTrue(main.findViewById(R.id.placeholderNotFoundLL).isShown());
    }

    @Test
    public void mySearchedProductsPageOnThroughTheFoundOnes() throws Exception {
        Store.User me = exporter("paging");
        product(me, "Dates " + me.id, "2", 11, 1);
        List<String> shirts = new ArrayList<>();
        // Twelve shirts are prepended to stay newest first. With the dates, the unfiltered tab
        // waits for all 13 rows.
        for (int i = 0; i < 12; i++)
            shirts.add(0, name(product(me, "Linen shirt " + me.id + "-" + i, "2", 22, 2)));
        MainActivity main = main(2);
        RecyclerView list = main.findViewById(R.id.exporterProductRV);
        until(() -> names(list, R.id.productItemTitleTV).size() == 13);

        // The search's first page is the newest ten shirts. The scroll must fetch the last two
        // from the search results, since the unfiltered next page would bring the dates in.
        search(main, "linen shirt");
        until(() -> names(list, R.id.productItemTitleTV).equals(shirts.subList(0, 10)));
        scrollToEnd(list);
        until(() -> names(list, R.id.productItemTitleTV).equals(shirts));
    }

    /**
     * Native graphics mode lets the colours drawn into the picked files be checked in the image
     * views at the end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addingAProductStoresItPendingAndCountsItOnThePackageAndShowsItsPictures() throws Exception {
        Store.User me = exporter("add");
        // Visiting the dashboard first saves the package, which the quota test shows the add
        // button checks before opening the add screen.
        dashboard();
        MainActivity main = main(2);
        click(main, R.id.exporterProductAddFAB);
        Intent add = nextStarted(main);
        AddNewProductActivity screen = Robolectric.buildActivity(AddNewProductActivity.class, add).setup().get();
        assertEquals(screen.getString(R.string.app_name), screen.getSupportActionBar().getTitle());

        // No category picked: the field says so and nothing is sent.
        setText(screen, R.id.addProductNameEnET, "Olive oil " + me.id);
        setText(screen, R.id.addProductNameArET, "زيت زيتون");
        click(screen, R.id.addProductNextTV);
        assertNotNull(((TextView) screen.findViewById(R.id.addProductCategoryTV)).getError());
        // Nothing is sent here, so productNamed later only finds the full submission below.
        assertEquals(screen.getString(R.string.please_fill_missing_field), ShadowToast.getTextOfLatestToast());

        // fillProduct also picks the category, Fruits under Food, and the main picture drawn in
        // OLIVE.
        fillProduct(screen, "Olive oil " + me.id);
        // Three extra pictures come back in one multi-item result. The third is removed below,
        // leaving two.
        pick(screen, R.id.addProductAdditionalImagesRL, picture(screen.getCacheDir(), "bottle.png", Color.BLUE),
                picture(screen.getCacheDir(), "tin.png", Color.RED), picture(screen.getCacheDir(), "jar.png", Color.GREEN));
        // The third picture's close icon, tapped again before the list lays out anew, removes it once.
        RecyclerView pictures = screen.findViewById(R.id.addProductAdditionalImagesRV);
        until(() -> pictures.findViewHolderForAdapterPosition(2) != null);
        View close = pictures.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageItemCloseIV);
        // The second click hits the same view before a relayout. The image count of 2 checked
        // later proves only one entry was removed.
        close.performClick();
        close.performClick();
        // The brochure dialog lists files from external storage, so the PDF is written there first
        // and chosen by its position in the dialog's adapter.
        file(Environment.getExternalStorageDirectory(), "catalog.pdf");
        click(screen, R.id.addProductBrochureRL);
        ListView files = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        @SuppressWarnings("unchecked") int catalog = ((ArrayAdapter<String>) files.getAdapter()).getPosition("catalog.pdf");
        files.performItemClick(null, catalog, catalog);
        click(screen, R.id.addProductNextTV);
        Intent next = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Tab 2 is the exporter's products, the same index main(2) opens.
        assertEquals(2, next.getIntExtra("SELECTED_TAB", 0));

        JsonObject product = productNamed("Olive oil " + me.id);
        // A new product is stored with flag "1", pending.
        assertEquals("1", product.get("approved").getAsString());
        assertEquals(String.valueOf(me.id), product.get("user_id").getAsString());
        // Both payment types picked in fillProduct, in pick order.
        assertEquals("[\"L/C\",\"T/T\"]", product.get("payment_type").toString());
        assertEquals("Fruits", product.getAsJsonObject("category").get("name_en").getAsString());
        assertEquals("Egypt", product.getAsJsonObject("manufactured_in").get("name_en").getAsString());
        assertTrue(store().files.containsKey(product.get("brochure").getAsString()));
        assertEquals(2, product.getAsJsonArray("images").size());
        // Adding counts one product against the package, so 0 becomes 1.
        assertEquals(1, store().packages.get(me.id).get("number_of_used_products").getAsInt());

        // The pictures load from the uploads address: in the row, the details slider and the viewer.
        MainActivity products = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = products.findViewById(R.id.exporterProductRV);
        until(() -> list.getChildCount() > 0);
        untilShown(list.getChildAt(0).findViewById(R.id.productItemPhotoIV), OLIVE);
        list.getChildAt(0).performClick();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, nextStarted(products)).setup().get();
        ViewPager slider = details.findViewById(R.id.detailsSlidePagerVP);
        untilShown(slider.getChildAt(0).findViewById(R.id.sliderItemPhotoIV), OLIVE);
        // The slider shows the main picture first and then the additional ones in pick order, so
        // the bottle's BLUE is page 1.
        untilShown(slider.getChildAt(1).findViewById(R.id.sliderItemPhotoIV), Color.BLUE);
        slider.getChildAt(1).performClick();
        ImageShowActivity viewer = Robolectric.buildActivity(ImageShowActivity.class, nextStarted(details)).setup().get();
        ViewPager pages = viewer.findViewById(R.id.image_imv);
        untilShown((ImageView) pages.getChildAt(0), Color.BLUE); // the current page, added first
    }

    /**
     * The colour fillProduct draws the main picture in, checked later in the list row and on the
     * slider's first page.
     */
    private static final int OLIVE = 0xff808000;

    @Test
    public void withTheAllowedProductsUsedTheFabOffersAnUpgradeAndTheServerRefuses() throws Exception {
        Store.User me = exporter("quota");
        dashboard();
        // Three equals the Basic package's allowance. It is set after the dashboard saved the
        // package, so the app's copy still shows room.
        store().packages.get(me.id).addProperty("number_of_used_products", 3);

        // The saved package still shows room, so the screen opens; the server refuses.
        MainActivity main = main(2);
        click(main, R.id.exporterProductAddFAB);
        AddNewProductActivity screen = Robolectric.buildActivity(AddNewProductActivity.class, nextStarted(main)).setup().get();
        fillProduct(screen, "Fourth product " + me.id);
        click(screen, R.id.addProductNextTV);
        // The store refuses with this toast and nothing is stored under the fourth product's name.
        until(() -> "You have added all the products your package allows.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(productNamed("Fourth product " + me.id));

        // A fresh dashboard visit saves the full package, so now the add button stops at the
        // upgrade dialog.
        dashboard();
        main = main(2);
        click(main, R.id.exporterProductAddFAB);
        tap(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.upgrade_now));
        assertEquals(PackageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void productDetailsShowTheOwnerTheStatusAndTheRejectionAndLetAnImporterMessage() throws Exception {
        Store.User me = exporter("details");
        JsonObject pending = product(me, "Figs " + me.id, "1", 11, 1);
        JsonObject rejected = product(me, "Jeans " + me.id, "3", 22, 2);
        // reject() attaches the title and details the rejected screen later shows.
        reject(rejected, "Blurred photo", "Please upload a sharper photo.");

        ProductDetailsActivity screen = details(pending);
        assertEquals(screen.getString(R.string.pending), text(screen, R.id.detailsStatusNameTV));
        // To its owner a pending product shows no action button.
        assertFalse(screen.findViewById(R.id.detailsActionFAB).isShown());

        screen = details(rejected);
        assertEquals(screen.getString(R.string.rejected), text(screen, R.id.detailsStatusNameTV));
        click(screen, R.id.detailsActionFAB);
        Intent next = nextStarted(screen);
        assertEquals(RejectedActivity.class.getName(), next.getComponent().getClassName());
        RejectedActivity reason = Robolectric.buildActivity(RejectedActivity.class, next).setup().get();
        // Title and details are expected in that order, with any whitespace between them.
        assertTrue(text(reason, R.id.rejectedDescriptionTV).matches("Blurred photo\\s+Please upload a sharper photo\\."));

        // Signing in as another user and marking that user's saved profile as importer makes the
        // same pending product offer a message to its owner.
        Store.User importer = signIn(email("importer"));
        UserProfile profile = preferences().getUserProfile();
        profile.setImporter(true);
        preferences().setUserProfile(profile);
        screen = details(pending);
        click(screen, R.id.detailsActionFAB);
        sendMessage("Is it organic?");
        // The message goes from the importer to the product's owner, with the product's name as
        // its subject.
        until(() -> messageFrom(importer, me, name(pending)) != null);
    }

    @Test
    public void resubmittingARejectedProductStoresItChangedAndPendingAgain() throws Exception {
        Store.User me = exporter("resubmit");
        JsonObject rejected = product(me, "Old name " + me.id, "3", 21, 2);
        reject(rejected, "Wrong name", "Name the product by its material.");
        // Exchange.shape turns the stored JSON into the form the app's ProductResponse reads. The
        // rejected screen takes it as a string extra.
        Intent intent = new Intent().putExtra("REJECTED_PRODUCT", Exchange.shape(rejected, ProductResponse.class).toString());
        RejectedActivity reason = Robolectric.buildActivity(RejectedActivity.class, intent).setup().get();
        click(reason, R.id.rejectedEditTV);
        AddNewProductActivity screen = Robolectric.buildActivity(AddNewProductActivity.class, nextStarted(reason)).setup().get();
        EditText nameEn = screen.findViewById(R.id.addProductNameEnET);
        assertEquals("Old name " + me.id, nameEn.getText().toString());
        // Up navigation from the edit screen leads to MainActivity.
        assertEquals(MainActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());

        nameEn.setText("Raw cotton " + me.id);
        click(screen, R.id.addProductNextTV);
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // These assertions read the JsonObject seeded into the store and expect the store's
        // changes on it: the new name, back to pending, and the reason removed.
        assertEquals("Raw cotton " + me.id, rejected.get("name_en").getAsString());
        assertEquals("1", rejected.get("approved").getAsString());
        assertFalse(rejected.has("status_reason"));
    }

    @Test
    public void browsingServicesSearchesFiltersAndMessagesTheProvider() throws Exception {
        Store.User me = exporter("services");
        Store.User provider = user("provider");
        // Country 4 is Jordan, while the customs service sits in country 1, Egypt.
        JsonObject shipping = service(provider, "Sea shipping " + me.id, 4);
        String customs = name(service(provider, "Customs clearance " + me.id, 1));
        MainActivity main = main(3);
        RecyclerView list = main.findViewById(R.id.servicesRV);
        until(() -> names(list, R.id.serviceItemTitleTV).contains(customs));

        // A search pages on through its own results.
        List<String> freight = new ArrayList<>();
        // Eleven services, one more than a page, are prepended newest first, so the search must
        // page once to show the eleventh.
        for (int i = 0; i < 11; i++)
            freight.add(0, name(service(provider, "Air freight " + me.id + "-" + i, 1)));
        search(main, "air freight " + me.id);
        until(() -> names(list, R.id.serviceItemTitleTV).equals(freight.subList(0, 10)));
        scrollToEnd(list);
        until(() -> names(list, R.id.serviceItemTitleTV).equals(freight));

        search(main, "sea shipping " + me.id);
        until(() -> names(list, R.id.serviceItemTitleTV).equals(Collections.singletonList(name(shipping))));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        // For services the filter menu opens the country sheet straight away, without the two-row
        // sheet filter() goes through.
        tap(() -> sheet(main, CountryBottomSheet.class), "Jordan");
        // Jordan keeps the shipping service and drops the Egyptian customs one.
        until(() -> names(list, R.id.serviceItemTitleTV).contains(name(shipping))
                && !names(list, R.id.serviceItemTitleTV).contains(customs));

        // The details screen is opened straight from the service's JSON, shaped as the app's
        // Service.
        Intent details = new Intent().putExtra("data", Exchange.shape(shipping, com.zaltadex.mvp.model.Service.class).toString());
        ServiceDetailsActivity screen = Robolectric.buildActivity(ServiceDetailsActivity.class, details).setup().get();
        click(screen, R.id.detailsActionFAB);
        sendMessage("Rates to Hamburg?");
        until(() -> messageFrom(me, provider, name(shipping)) != null);
    }

    @Test
    public void otherProductsListOtherExportersApprovedProductsWithSearchAndFilter() throws Exception {
        Store.User me = exporter("others");
        Store.User other = user("exporter");
        List<String> cotton = new ArrayList<>();
        // Ten cotton yarns plus the towels make eleven Cotton products from Saudi Arabia, one more
        // than a page.
        for (int i = 0; i < 10; i++)
            cotton.add(name(product(other, "Cotton yarn " + me.id + "-" + i, "2", 21, 2)));
        String dates = name(product(other, "Golden dates " + me.id, "2", 11, 1));
        String towels = name(product(other, "Cotton towels " + me.id, "2", 21, 2));
        // Another exporter's pending product and this exporter's own approved one must both stay
        // off this list.
        String pending = name(product(other, "Pending grapes " + me.id, "1", 11, 1));
        String own = name(product(me, "My own dates " + me.id, "2", 11, 1));
        MainActivity main = main(0);
        // The other-products screen is reached through the navigation menu by its label.
        tap(() -> main.findViewById(R.id.navMenuRV), main.getString(R.string.other_products));
        // The list exists only once that screen's view is created, so it is looked up after the
        // wait.
        until(() -> main.findViewById(R.id.exporterProductOtherRV) != null);
        RecyclerView list = main.findViewById(R.id.exporterProductOtherRV);
        until(() -> names(list, R.id.productItemTitleTV).containsAll(Arrays.asList(dates, towels)));
        assertFalse(names(list, R.id.productItemTitleTV).contains(pending));
        assertFalse(names(list, R.id.productItemTitleTV).contains(own));

        search(main, "golden DATES " + me.id);
        until(() -> names(list, R.id.productItemTitleTV).equals(Collections.singletonList(dates)));
        // The filter follows a search. The result must include the towels but not the dates, so
        // the search text no longer applies.
        filter(main, "Saudi Arabia", "Textiles", "Cotton");
        until(() -> names(list, R.id.productItemTitleTV).contains(towels) && !names(list, R.id.productItemTitleTV).contains(dates));
        // The next page keeps to the filter, not to the search before it.
        scrollToEnd(list);
        until(() -> names(list, R.id.productItemTitleTV).containsAll(cotton));
        assertFalse(names(list, R.id.productItemTitleTV).contains(dates));
    }

    @Test
    public void packagesShowPricesAndDetailsGreyTheCurrentOneAndLeadToPayment() throws Exception {
        exporter("packages");
        MainActivity main = dashboard();
        click(main, R.id.exporterDashboardPackageLL);
        PackageActivity screen = Robolectric.buildActivity(PackageActivity.class, nextStarted(main)).setup().get();
        RecyclerView list = screen.findViewById(R.id.listRV);
        until(() -> list.getAdapter() != null);
        // The three packages, in the store's order.
        assertEquals(Arrays.asList("Basic", "Silver", "Gold"), names(list, R.id.packageItemTitleTV));

        // The current package's button has no listener, also on a holder bound before to another.
        RecyclerView.ViewHolder basic = bound(list, 2);
        list.getAdapter().bindViewHolder(basic, 0);
        assertEquals(screen.getString(R.string.free), text(basic.itemView, R.id.packageItemPriceTV));
        assertFalse(basic.itemView.findViewById(R.id.packageItemSubscribeTV).hasOnClickListeners());
        RecyclerView.ViewHolder silver = bound(list, 1);
        // The price text is built from amount, currency and period.
        assertEquals("300 USD / Year", text(silver.itemView, R.id.packageItemPriceTV));
        RecyclerView details = silver.itemView.findViewById(R.id.packageItemMoreRV);
        // The nested details list is bound the same way, and its first row reads 20.
        assertEquals("20", text(bound(details, 0).itemView, R.id.packageDetailsItemDescTV));

        silver.itemView.findViewById(R.id.packageItemSubscribeTV).performClick();
        Intent payment = nextStarted(screen);
        assertEquals(PaymentMethodActivity.class.getName(), payment.getComponent().getClassName());
        // PAYMENT_TYPE carries the chosen package's id, 2 for Silver, and the next test shows it
        // becomes the request's package_id.
        assertEquals(2, payment.getIntExtra("PAYMENT_TYPE", 0));
        assertEquals(300.0, payment.getDoubleExtra("PACKAGE_PRICE", 0), 0);
    }

    @Test
    public void upgradingRecordsAnUnpaidRequestKeepsThePackageAndOnlinePaymentOnlyOpensTheGateway() throws Exception {
        Store.User me = exporter("upgrade");
        dashboard();
        // These are the extras the package screen sends for Silver: package 2 at 300.
        Intent intent = new Intent().putExtra("PAYMENT_TYPE", 2).putExtra("PACKAGE_PRICE", 300.0);
        PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup().get();

        click(screen, R.id.paymentTypeOnlinePaymentRL);
        // Online payment only starts the gateway screen with the price. The single request counted
        // later comes from the bank transfer, so this step recorded none.
        click(screen, R.id.paymentTypePayNowTV);
        Intent online = nextStarted(screen);
        assertEquals(OnlinePaymentActivity.class.getName(), online.getComponent().getClassName());
        assertEquals(300.0, online.getDoubleExtra("PACKAGE_PRICE", 0), 0);

        click(screen, R.id.paymentTypeBankTransferRL);
        click(screen, R.id.paymentTypePayNowTV);
        until(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.simpleDialogOkTV) != null);
        assertEquals(screen.getString(R.string.congratulations),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.simpleDialogTitleTV)).getText().toString());
        // Exactly one request, from the bank transfer.
        assertEquals(1, upgradeRequests(me).size());
        JsonObject request = upgradeRequests(me).get(0);
        assertEquals(2, request.get("package_id").getAsInt());
        assertEquals("bank_transfer", request.get("payment_method").getAsString());
        assertFalse(request.get("paid").getAsBoolean());
        // The store's package id is still 1, so an unpaid request does not switch the package.
        assertEquals("1", store().packages.get(me.id).get("id").getAsString());

        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.simpleDialogOkTV);
        // OK on the congratulations dialog returns to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    // ---------------------------------------------------------------------------------------------

    private static String email(String prefix) {
        // The nanoTime part keeps addresses from separate calls apart, so a test can create
        // several users with the same prefix.
        return prefix + "-" + System.nanoTime() + "@example.com";
    }

    /**
     * A signed-in exporter with a company, as the app stores one.
     */
    private static Store.User exporter(String prefix) {
        // Both copies are marked exporter: the stub user's flags for the store's checks, and the
        // app's saved profile for the screens.
        Store.User user = signIn(email(prefix));
        user.emailVerified = true;
        user.exporter = true;
        UserProfile profile = preferences().getUserProfile();
        profile.setExporter(true);
        preferences().setUserProfile(profile);
        return user;
    }

    /**
     * Adds a second party such as a buyer, provider or other exporter without signing in, so the
     * signed-in exporter stays current. The name is just the prefix.
     */
    private static Store.User user(String prefix) {
        Store.User user = store().addUser(email(prefix), "secret1");
        user.name = prefix;
        return user;
    }

    /**
     * Opens the dashboard and waits until it saved the package into the profile.
     */
    private static MainActivity dashboard() throws Exception {
        // Clearing the saved package first makes the wait below pass only once this visit saved a
        // fresh copy, not on one left by an earlier visit.
        UserProfile profile = preferences().getUserProfile();
        profile.setPackageDetails(null);
        preferences().setUserProfile(profile);
        MainActivity main = main(0);
        until(() -> preferences().getUserProfile().getPackageDetails() != null);
        return main;
    }

    /**
     * Reads the count from the store's package for the user, not from the app's saved profile,
     * which may lag behind.
     */
    private static int usedOffers(Store.User user) {
        return store().packages.get(user.id).get("used_offers").getAsInt();
    }

    /**
     * Ids 1 to 4 index the name array directly, and any other id throws
     * ArrayIndexOutOfBoundsException. The Arabic name repeats the English one.
     */
    private static JsonObject country(int id) {
        String[] names = {"", "Egypt", "Saudi Arabia", "United Arab Emirates", "Jordan"};
        JsonObject country = new JsonObject();
        country.addProperty("id", id);
        country.addProperty("name_en", names[id]);
        country.addProperty("name_ar", names[id]);
        return country;
    }

    /**
     * A category holding only its id and a generic name, e.g. id 21 gives "Category 21" in both
     * languages.
     */
    private static JsonObject category(int id) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("name_en", "Category " + id);
        category.addProperty("name_ar", "Category " + id);
        return category;
    }

    /**
     * An approved RFQ of the owner, keyed as the app's Rfq reads it.
     */
    private static JsonObject rfq(Store.User owner, String name, int categoryId, int countryId) {
        // Each seeded item takes a fresh id from store().nextId(), in creation order.
        JsonObject rfq = new JsonObject();
        rfq.addProperty("id", store().nextId());
        rfq.addProperty("user_id", String.valueOf(owner.id));
        rfq.addProperty("status", "approved");
        rfq.addProperty("name_en", name);
        rfq.addProperty("name_ar", name);
        rfq.addProperty("details_en", "Details of " + name);
        rfq.addProperty("details_ar", "Details of " + name);
        rfq.addProperty("order_quantity", "500");
        rfq.addProperty("unit", "Ton");
        // Unlike product(), which stores a number, category_id is stored here as a string.
        rfq.addProperty("category_id", String.valueOf(categoryId));
        rfq.add("category", category(categoryId));
        rfq.add("im_country", country(countryId));
        JsonArray locations = new JsonArray();
        locations.add(country(countryId));
        rfq.add("supplier_location", locations);
        JsonArray terms = new JsonArray();
        terms.add("L/C");
        rfq.add("payment_terms", terms);
        rfq.add("images", new JsonArray());
        // The append holds the store's lock, the same lock the lookups below take while iterating
        // the store's lists.
        synchronized (store()) {
            store().rfqs.add(rfq);
        }
        return rfq;
    }

    /**
     * The details screen's intent for the RFQ as a list shows it while it is locked.
     */
    private static Intent locked(JsonObject rfq) {
        // Shapes the RFQ as the app's Rfq and adds lock set to 1. The details screen then treats
        // it as not yet opened and asks to unlock it.
        JsonObject shown = Exchange.shape(rfq, com.zaltadex.mvp.model.Rfq.class).getAsJsonObject();
        shown.addProperty("lock", 1);
        return new Intent().putExtra("data", shown.toString());
    }

    /**
     * A product of the owner with the status flag ("1" pending, "2" approved, "3" rejected),
     * keyed as the app's ProductResponse reads it.
     */
    private static JsonObject product(Store.User owner, String name, String status, int categoryId, int countryId) {
        // Fills every key with dummy values: names from the argument, descriptions "About " plus
        // the name, quantities "10" and units "Ton".
        JsonObject product = new JsonObject();
        product.addProperty("id", store().nextId());
        product.addProperty("user_id", String.valueOf(owner.id));
        // The approved key carries the three-way status flag as a string, not a boolean.
        product.addProperty("approved", status);
        for (String key : new String[]{"name_en", "name_ar"})
            product.addProperty(key, name);
        for (String key : new String[]{"description_en", "description_ar", "details_en", "details_ar", "packaging_en", "packaging_ar"})
            product.addProperty(key, "About " + name);
        product.addProperty("category_id", categoryId);
        product.add("category", category(categoryId));
        product.add("manufactured_in", country(countryId));
        product.addProperty("image", "photo.png");
        product.add("images", new JsonArray());
        product.add("add_images", new JsonArray());
        product.addProperty("brochure", "");
        product.addProperty("video_url", "");
        for (String key : new String[]{"min_quantity", "production_capacity", "fob_price_from", "fob_price", "delivery_time"})
            product.addProperty(key, "10");
        for (String key : new String[]{"min_quantity_unit", "capacity_unit", "capacity_unit_per", "fob_price_unit", "delivery_duration"})
            product.addProperty(key, "Ton");
        product.addProperty("fob_price_type", "USD");
        product.addProperty("port", "Jeddah");
        JsonArray types = new JsonArray();
        types.add("T/T");
        product.add("payment_type", types);
        synchronized (store()) {
            store().products.add(product);
        }
        return product;
    }

    /**
     * Nests the reason as status_reason.reason with English title and details only. The resubmit
     * test expects status_reason to be removed again.
     */
    private static void reject(JsonObject product, String title, String details) {
        JsonObject reason = new JsonObject();
        reason.addProperty("title_en", title);
        reason.addProperty("details_en", details);
        JsonObject statusReason = new JsonObject();
        statusReason.add("reason", reason);
        product.add("status_reason", statusReason);
    }

    /**
     * A linear scan by English name under the store's lock. It returns the first match, or null,
     * which the quota test uses to show nothing was stored.
     */
    private static JsonObject productNamed(String name) {
        synchronized (store()) {
            for (JsonObject product : store().products)
                if (name.equals(product.get("name_en").getAsString()))
                    return product;
        }
        return null;
    }

    /**
     * Opens the product details screen with the product shaped as ProductResponse in the data
     * extra.
     */
    private static ProductDetailsActivity details(JsonObject product) {
        Intent intent = new Intent().putExtra("data", Exchange.shape(product, ProductResponse.class).toString());
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    /**
     * An approved service of the provider in one country, keyed as the app's Service reads it.
     */
    private static JsonObject service(Store.User provider, String name, int countryId) {
        // Services key their name as en_name and name rather than name_en, which is why name()
        // falls back to en_name.
        JsonObject service = new JsonObject();
        service.addProperty("id", store().nextId());
        service.addProperty("user_id", String.valueOf(provider.id));
        service.addProperty("status", "2");
        service.addProperty("en_name", name);
        service.addProperty("name", name);
        service.addProperty("image", "service.png");
        service.addProperty("description_en", "About " + name);
        service.addProperty("min_price", "100");
        service.addProperty("max_price", "200");
        JsonArray countries = new JsonArray();
        countries.add(country(countryId));
        service.add("country", countries);
        synchronized (store()) {
            store().services.add(service);
        }
        return service;
    }

    /**
     * Products and RFQs have name_en and services only en_name. An item with neither throws a
     * NullPointerException.
     */
    private static String name(JsonObject item) {
        return item.has("name_en") ? item.get("name_en").getAsString() : item.get("en_name").getAsString();
    }

    /**
     * Ids are compared as strings, so numeric and string ids match alike. Null means no such
     * message yet, and callers keep polling with until.
     */
    private static JsonObject messageFrom(Store.User from, Store.User to, String subject) {
        synchronized (store()) {
            for (JsonObject message : store().messages)
                if (message.get("from_user_id").getAsString().equals(String.valueOf(from.id))
                        && message.get("to_user_id").getAsString().equals(String.valueOf(to.id))
                        && subject.equals(message.get("subject").getAsString()))
                    return message;
        }
        return null;
    }

    /**
     * Collects the user's requests into a new list in store order, so it is empty when there are
     * none.
     */
    private static List<JsonObject> upgradeRequests(Store.User user) {
        List<JsonObject> requests = new ArrayList<>();
        synchronized (store()) {
            for (JsonObject request : store().upgradeRequests)
                if (request.get("user_id").getAsInt() == user.id)
                    requests.add(request);
        }
        return requests;
    }

    /**
     * Types the body into the message dialog that is showing and sends it.
     */
    private static void sendMessage(String body) throws Exception {
        // The wait is needed because the dialog may open only after a server reply.
        until(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.messageET) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.messageET)).setText(body);
        click(dialog, R.id.messageSendTV);
    }

    /**
     * Fills every field the add screen requires, picking the values through its sheets and the
     * image picker.
     */
    private static void fillProduct(AddNewProductActivity screen, String name) throws Exception {
        // Each sheet tap waits for its sheet to show before clicking, so every pick completes
        // before the next field is touched.
        setText(screen, R.id.addProductNameEnET, name);
        setText(screen, R.id.addProductNameArET, "منتج");
        setText(screen, R.id.addProductDescriptionEnET, "Cold pressed");
        setText(screen, R.id.addProductDescriptionArET, "معصور على البارد");
        click(screen, R.id.addProductCategoryRL);
        // Food is the section and Fruits the row, giving the category the add test later reads
        // back as Fruits.
        tap(() -> sheet(screen, CategoryBottomSheet.class), "Food");
        tap(() -> sheet(screen, CategoryBottomSheet.class), "Fruits");

        pick(screen, R.id.addProductImageRL, picture(screen.getCacheDir(), "olive.png", OLIVE));

        setText(screen, R.id.addProductCapacityET, "100");
        click(screen, R.id.addProductCapacityUnitRL);
        tap(() -> sheet(screen, BottomSheetFragment.class), "Ton");
        setText(screen, R.id.addProductQuantityET, "5");
        click(screen, R.id.addProductMinOrderRL);
        tap(() -> sheet(screen, BottomSheetFragment.class), "Liter");
        click(screen, R.id.addProductFOBUnitRL);
        tap(() -> sheet(screen, BottomSheetFragment.class), "USD");
        setText(screen, R.id.addProductFObMinET, "3");
        setText(screen, R.id.addProductFOBMaxET, "4");
        click(screen, R.id.addProductPaymentTypeRL);
        // Payment type is a multi-pick sheet, so both rows are tapped and then Done.
        tap(() -> sheet(screen, BottomSheetFragment.class), "L/C");
        tap(() -> sheet(screen, BottomSheetFragment.class), "T/T");
        tap(() -> sheet(screen, BottomSheetFragment.class), "Done");
        click(screen, R.id.addProductPortOfDispatchRL);
        tap(() -> sheet(screen, BottomSheetFragment.class), "Alexandria");
        click(screen, R.id.addProductManufacturedRL);
        tap(() -> sheet(screen, CountryBottomSheet.class), "Egypt");
    }

    /**
     * Writes the file's own name as UTF-8 content, so the file is never empty. An existing file of
     * that name is overwritten.
     */
    private static File file(File folder, String name) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /**
     * Clicks the view that opens the image picker and hands back the files as picked.
     */
    private static void pick(Activity screen, int id, File... files) {
        // The click starts the picker, and its started intent is then answered with RESULT_OK. The
        // first file always goes in as data; with more files, all of them, the first again
        // included, also go in the clip data. For example, three files give one data URI and a
        // three-item clip.
        click(screen, id);
        Intent picked = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++)
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            picked.setClipData(clip);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked);
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Filters through the toolbar's filter sheet: the country, then the category under its
     * parent, then Done.
     */
    private static void filter(AppCompatActivity main, String country, String parent, String category) throws Exception {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuFilter, 0);
        // The first two rows of the filter_by array open the country and the category sheets.
        // Reading their labels from resources keeps the taps matching whatever text the sheet
        // shows.
        String[] rows = main.getResources().getStringArray(R.array.filter_by);
        tap(() -> sheet(main, BottomSheetFragment.class), rows[0]);
        tap(() -> sheet(main, CountryBottomSheet.class), country);
        tap(() -> sheet(main, BottomSheetFragment.class), rows[1]);
        tap(() -> sheet(main, CategoryBottomSheet.class), parent);
        tap(() -> sheet(main, CategoryBottomSheet.class), category);
        tap(() -> sheet(main, BottomSheetFragment.class), "Done");
    }

    /**
     * The window of the showing sheet of that type, or null.
     */
    private static View sheet(AppCompatActivity activity, Class<? extends DialogFragment> type) {
        // Keeps the last matching fragment whose dialog is showing, so a dismissed sheet of the
        // same type is skipped. The result is null while none is showing.
        View window = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing())
                window = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
        }
        return window;
    }

    /**
     * Waits until a view under the root shows the text, then clicks it (or its row).
     */
    private static void tap(Callable<View> root, String text) throws Exception {
        // The one-element array carries the found view out of the lambda, whose captured locals
        // cannot be reassigned.
        View[] found = new View[1];
        until(() -> (found[0] = find(root.call(), text)) != null);
        // The text usually sits in a child without a listener, so the loop climbs to the nearest
        // ancestor that has one. It stops at the root, whose parent is not a View.
        while (!found[0].hasOnClickListeners() && found[0].getParent() instanceof View)
            found[0] = (View) found[0].getParent();
        found[0].performClick();
        // Idling the main looper runs whatever the click posted, such as one sheet closing and the
        // next opening.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view after the main looper ran, as a user's clicks come one frame apart.
     */
    private static void click(Activity activity, int id) {
        // The first idle lets pending work, such as a sheet closing, finish before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the activity version, only the posted work after the click is run.
     */
    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A row of the list, bound as the adapter binds it.
     */
    private static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        // Creates and binds a holder apart from the list's own layout. A row can be checked even
        // when not laid out, and rebinding the same holder tests view reuse.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Scrolls the list to its last row, which asks for the next page.
     */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Waits for at least one laid-out row, then scrolls to the last adapter position. Callers
        // wait for the next page themselves.
        until(() -> list.getChildCount() > 0);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /**
     * Returns the activity so the call can be passed straight to nextStarted.
     */
    private static Activity clickFirstRow(Activity activity, int listId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return activity;
    }
}
