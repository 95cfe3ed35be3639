/*
 * A runnable entry point that uses the test runner to start the app against the backend
 * replacement. The entry system property picks the first screen. A mobile property first signs in
 * through splash and login. settle repeatedly idles the main looper, opens each in-app activity
 * that was started and stops once the screen and the server have both been quiet. print writes the
 * final screen's visible texts, the latest toast and the requests the server saw.
 */
package com.galletec.zingbusproduction;

import android.app.Activity;
import android.content.Intent;

import com.galletec.zingbusproduction.AuditFlow.Activities.HomeActivity;
import com.galletec.zingbusproduction.TaskManagement.activities.TaskManagementHomeActivity;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not a test): starts the backend replacement, launches a launcher entry under
 * Robolectric, follows the screens it opens until they settle and prints the one shown.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dentry=audits|tasks] [-Dmobile=.. -Dpassword=..]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Quiet period, measured from the later of the last screen change and the last server reply.
     */
    private static final long QUIET_MS = 2000;

    @Test
    public void start() {
        Backend.fresh();
        // entry defaults to empty, which launches splash. Without mobile there is no sign-in step.
        String entry = System.getProperty("entry", "");
        String mobile = System.getProperty("mobile");
        // Only "audits" and "tasks" pick another screen; any other value falls back to
        // SplashActivity.
        Class<? extends Activity> target = entry.equals("audits") ? HomeActivity.class
                : entry.equals("tasks") ? TaskManagementHomeActivity.class : SplashActivity.class;
        Activity a;
        if (mobile != null) {
            a = launch(SplashActivity.class);
            // Login is filled in only if splash routed there; a token already stored skips
            // straight past it.
            if (a instanceof LoginActivity) {
                System.out.println("signing in as " + mobile);
                Ui.type(a, R.id.et_mobile_no, mobile);
                Ui.type(a, R.id.et_otp, System.getProperty("password", ""));
                Ui.click(a, R.id.bt_login);
                a = settle(a);
            }
            // The signed-in screen is printed, then the chosen entry is launched with the session
            // now stored.
            if (target != SplashActivity.class) {
                print(a);
                a = launch(target);
            }
        } else {
            a = launch(target);
        }
        print(a);
    }

    private static Activity launch(Class<? extends Activity> cls) {
        System.out.println("launch " + cls.getName());
        return settle(Ui.launch(cls));
    }

    /** Follows started activities until no screen opens and the server has been quiet for QUIET_MS, or 20 s pass. */
    private static Activity settle(Activity current) {
        // Example: if the last reply came at 5000 ms and the last screen change at 4000 ms, the
        // loop stops at the first check after 7000 ms.
        long end = System.currentTimeMillis() + Ui.DEADLINE_MS;
        long changed = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            Ui.idleFor(10);
            Intent next = Ui.nextStarted();
            if (next != null) {
                changed = System.currentTimeMillis();
                // Only intents aimed at this app's package are opened and followed; others are
                // just printed.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(current.getPackageName())) {
                    current = Ui.open(next);
                    System.out.println("-> " + current.getClass().getName());
                } else {
                    System.out.println("-> outside the app: " + next);
                }
            } else if (System.currentTimeMillis() - Math.max(changed, BackendServer.lastReply()) > QUIET_MS) {
                break;
            }
        }
        return current;
    }

    private static void print(Activity a) {
        System.out.println("== screen: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        for (String t : Ui.visibleTexts(a)) {
            System.out.println("   " + t);
        }
        // Only the most recent toast is printed, even if several were shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("== requests: " + BackendServer.requests());
    }
}
