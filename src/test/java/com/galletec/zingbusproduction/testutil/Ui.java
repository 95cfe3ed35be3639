package com.galletec.zingbusproduction.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives screens under Robolectric the way a device would: launch, follow started activities, idle the main looper. */
public final class Ui {

    public static final long DEADLINE_MS = 20000;
    private static ActivityController<? extends Activity> shown;

    private Ui() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until cond holds or ms pass; Volley and Retrofit answers arrive this way. */
    public static boolean idleUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static boolean idleUntil(BooleanSupplier cond) {
        return idleUntil(cond, DEADLINE_MS);
    }

    /** Keeps the main looper running for ms (to see that nothing more happens). */
    public static void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    /** Launches an activity as the launcher does (MAIN/LAUNCHER intent), through onResume. */
    public static <T extends Activity> T launch(Class<T> cls) {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), cls.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return cls.cast(open(i));
    }

    /** Builds the activity an intent names (through onResume); the screen shown before is paused, stopped, and destroyed if finishing. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> before = shown;
        boolean live = before != null && before.get().getApplication() == app() && !before.get().isDestroyed();
        if (live) {
            before.pause();
        }
        shown = Robolectric.buildActivity(cls, intent).setup();
        if (live) {
            before.stop();
            if (before.get().isFinishing()) {
                before.destroy();
            }
        }
        return shown.get();
    }

    /** The next activity intent started by any screen, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Idles until some screen starts an activity; returns its intent, or null after the deadline. */
    public static Intent awaitStarted() {
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Like awaitStarted, then builds the started activity if it is one of the app's. */
    public static Activity follow() {
        Intent i = awaitStarted();
        return i == null || i.getComponent() == null ? null : open(i);
    }

    /** Texts and hints of the visible TextViews (EditText and Button included) under the activity's window. */
    public static List<String> visibleTexts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText() != null && t.getText().length() > 0) {
                boolean hidden = t.getTransformationMethod() instanceof PasswordTransformationMethod;
                out.add(hidden ? t.getText().toString().replaceAll(".", "\u2022") : t.getText().toString());
            } else if (t instanceof EditText && t.getHint() != null && t.getHint().length() > 0) {
                out.add("[" + t.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Types into an EditText found by id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks a view found by id and runs what it posted. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes ConnectivityManager report a connected or a disconnected active network. */
    public static void setConnected(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }
}
