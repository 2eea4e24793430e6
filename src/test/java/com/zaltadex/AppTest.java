package com.zaltadex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.api.ApiServer;
import stubs.api.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API server stand-in (stubs/server), which is started
 * once and named to the app through the "zaltadex.api.url" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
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
    public void enableClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app keeps its one progress dialog in a static field; one left showing would break the
     * next test's.
     */
    @After
    public void dismissProgress() {
        ProgressDialog.dismiss();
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
     * The next activity that the given one starts, waiting for the server and the app's delays.
     */
    protected static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
