package com.zaltadex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zaltadex.mvp.model.SlideMenu;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.ui.activities.MainActivity;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubs.api.ApiServer;
import stubs.api.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API server stand-in (stubs/server), which is started
 * once in each Robolectric sandbox and named to the app through the "zaltadex.api.url" setting
 * before each test, so that tests in other graphics modes (other sandboxes) can run in between.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    private static HttpServer fixedAnswers;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new ApiServer();
            server.start();
        }
        System.setProperty("zaltadex.api.url", server.url());
    }

    /**
     * ButterKnife ignores clicks until a task that its last click posted has run; a test that
     * ended before it ran would leave the next test's clicks ignored.
     */
    @Before
    public void enableClicks() {
        enableNextClick();
    }

    private static void enableNextClick() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app keeps its one progress dialog in a static field; one left showing would break the
     * next test's.
     */
    @After
    public void dismissProgress() {
        ProgressDialog.dismiss();
    }

    /**
     * Points the app, until the test ends, at a server on this machine that gives every request
     * the same JSON answer, for answers that the stand-in never gives.
     */
    protected static void answerEveryRequestWith(String json) throws IOException {
        fixedAnswers = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixedAnswers.createContext("/", http -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            http.getResponseHeaders().add("Content-Type", "application/json");
            http.sendResponseHeaders(200, body.length);
            http.getResponseBody().write(body);
            http.close();
        });
        fixedAnswers.start();
        System.setProperty("zaltadex.api.url", "http://127.0.0.1:" + fixedAnswers.getAddress().getPort() + "/");
    }

    @After
    public void stopFixedAnswers() {
        if (fixedAnswers != null)
            fixedAnswers.stop(0);
        fixedAnswers = null;
    }

    protected static Store store() {
        return server.store();
    }

    protected static PreferenceHelper preferences() {
        return new PreferenceHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * A new account on the server, stored in the app's preferences as the signed-in user.
     */
    protected static Store.User signIn(String email) {
        Store.User user = store().addUser(email, "secret1");
        user.name = "Ann";
        user.lastName = "Lee";
        UserProfile profile = new UserProfile();
        profile.setId(user.id);
        profile.setToken(user.token);
        preferences().setUserProfile(profile);
        preferences().setLang("en");
        return user;
    }

    /**
     * Lets the server answer and the main looper run, 100 ms of looper time a round, until the
     * condition holds.
     */
    protected static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * A real PNG picture of one colour, as a user would pick it (needs the NATIVE graphics mode).
     */
    protected static File picture(File folder, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Waits until the image view shows a picture of that colour, not its placeholder.
     */
    protected static void untilShown(ImageView view, int color) throws Exception {
        until(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == color);
    }

    /**
     * Clicks the view, as often as a test likes, and runs what the click posted.
     */
    protected static void click(View view) {
        enableNextClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity main(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SELECTED_TAB", tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Covers the main screen's fragment with another one on the back stack and goes back to it, so
     * that the same fragment creates its view again.
     */
    protected static void backTo(MainActivity main) {
        FragmentManager fragments = main.getSupportFragmentManager();
        fragments.beginTransaction().replace(R.id.main_frameLayout, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
    }

    /**
     * Taps the drawer's row with that menu id, the drawer laid out as on a tall screen.
     */
    protected static void drawer(MainActivity main, List<SlideMenu> menu, String id) {
        RecyclerView rows = main.findViewById(R.id.navMenuRV);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < menu.size(); i++)
            if (menu.get(i).getId().equals(id))
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches through the main screen's search box, as its search key does.
     */
    protected static void search(Activity main, String text) {
        EditText box = main.findViewById(R.id.searchViewTextET);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The first text view under the view with that text, or any when the text is null.
     */
    protected static View find(View view, String text) {
        if (view instanceof TextView && (text == null || text.equals(((TextView) view).getText().toString())))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * The first view of that type under the view, the view itself included.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * The text of the view with that id in each row of the list, each row bound afresh.
     */
    protected static List<String> names(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return names;
    }

    /**
     * The next activity that the given one starts, waiting for the server and the app's delays.
     */
    protected static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
