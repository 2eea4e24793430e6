/*
 * Starts the app at SplashScreenActivity and follows each activity it launches, building and
 * setting up each launched class with its intent, until one launches nothing for five seconds. The
 * last activity's window is then drawn into a bitmap, with the dialog of the last support
 * DialogFragment that has one drawn centred over it, and saved as a PNG. startedWithin polls the
 * shadow's queue of started activities while advancing the main looper, so that delays the app
 * posts get to run. topDialog and topDialogName both go through topDialogFragment.
 */
package com.zaltadex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zaltadex.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): runs the API server stand-in, opens SplashScreenActivity with the app's
 * manifest and resources, follows the screens it routes to, and writes target/start.png of the
 * screen it ends on. Run with: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.setupActivity(SplashScreenActivity.class);
        Intent next;
        // getNextStartedActivity removes each intent it returns, so the loop moves on to the next
        // screen rather than seeing the same launch twice.
        while ((next = startedWithin(screen, 5000)) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }

        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        String name = screen.getClass().getSimpleName();
        Dialog dialog = topDialog(screen);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // Shifting by half the size difference centres the dialog: a 1080x1920 screen and a
            // 900x600 dialog give a shift of (90, 660).
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            // topDialogFragment cannot return null here, because topDialog just reached a dialog
            // through it.
            name += " with " + topDialogName(screen);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start ended on " + name + "; screenshot: target/start.png");
    }

    private static Intent startedWithin(Activity activity, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // Each round sleeps 10 ms of wall time and advances the main looper by 100 ms, so timers
        // the app posts run ahead of the wall-clock limit; null comes back once the limit passes.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return next;
    }

    private static DialogFragment topDialogFragment(Activity screen) {
        if (!(screen instanceof AppCompatActivity))
            return null;
        DialogFragment top = null;
        for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments())
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null)
                top = (DialogFragment) fragment;
        return top;
    }

    private static Dialog topDialog(Activity screen) {
        DialogFragment fragment = topDialogFragment(screen);
        return fragment == null ? null : fragment.getDialog();
    }

    private static String topDialogName(Activity screen) {
        return topDialogFragment(screen).getClass().getSimpleName();
    }
}
