/*
 * Runs the app's launcher screen inside Robolectric from a plain main method. main hands the one
 * test to JUnitCore, prints each failure's trace and exits with the outcome. The test starts a
 * BackendServer, points the app's API and upload hosts at its port, builds the activity named by
 * the package's launch intent, and pumps the main looper. It then prints the text of each visible
 * TextView in the window, outer views before inner ones.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start as users here run it: Robolectric is the app's host. It starts the stand-in server,
 * launches the manifest's MAIN/LAUNCHER activity, lets it load and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status is 0 only when every test passed and 1 otherwise, so a calling script can
        // check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        // The API host is a full URL with a scheme, but the upload host is bare host:port, the
        // form APP.onCreate wraps in a FixedZone with HTTPS off.
        System.setProperty("obmerel.api.host", "http://127.0.0.1:" + server.port());
        System.setProperty("obmerel.upload.host", "127.0.0.1:" + server.port());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage returns null when the manifest has no MAIN/LAUNCHER activity,
        // so this line fails there; asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible; passing
        // the launch intent makes it the activity's getIntent().
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets the screen's requests come back and be shown.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // idle() runs only what is already queued, and the sleep gives other threads time to
            // post their responses, so the 200 rounds wait at least two seconds in all.
            Thread.sleep(10);
        }
        System.out.println("== " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // isShown also checks every ancestor's visibility, and a false result from
        // getGlobalVisibleRect means nothing of the view is on screen; in either case the whole
        // subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
