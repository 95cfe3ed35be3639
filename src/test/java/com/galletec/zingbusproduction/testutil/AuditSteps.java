package com.galletec.zingbusproduction.testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.galletec.zingbusproduction.AuditFlow.Activities.HomeActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.List;

/** The "Audits" entry driven as a user would: a back stack of real screens over the backend replacement. */
public class AuditSteps {

    public static final String P = "/v1/marshalApp/";
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** Fresh server and session (token stored as sign-in stores it), then the launcher entry with its list loaded. */
    public Activity home() throws Exception {
        Backend.fresh();
        StaticFields.TAB = 0;
        StaticFields.all_jobsMasterList.clear();
        PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit()
                .putString("accessToken", Backend.tokenFor("9876543210")).commit();
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity h = show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(Ui.app(), HomeActivity.class.getName()));
        assertTrue(Ui.idleUntil(() -> !rows(h, R.id.rv_job_list).isEmpty()));
        return h;
    }

    @SuppressWarnings("unchecked")
    public Activity show(Intent i) throws Exception {
        ActivityController<? extends Activity> top = screens.peek();
        if (top != null) {
            top.pause();
        }
        screens.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup());
        if (top != null) {
            top.stop();
        }
        return screens.peek().get();
    }

    public Activity follow(Class<?> expected) throws Exception {
        Intent i = Ui.awaitStarted();
        assertNotNull("nothing started", i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return show(i);
    }

    /** The top screen goes (finished or backed out of); the one below comes back. */
    public Activity back() {
        screens.pop().pause().stop().destroy();
        return screens.peek().restart().resume().get();
    }

    /**
     * The names shown by a list (empty when the list is hidden), up to its adapter's item count: a screen that
     * empties the adapter's list before a reload shows no rows, whatever child views it still holds.
     */
    public static List<String> rows(Activity a, int list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(list);
        if (rv.getVisibility() != View.VISIBLE || rv.getAdapter() == null) {
            return out;
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < Math.min(rv.getChildCount(), rv.getAdapter().getItemCount()); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_job_name)).getText().toString());
        }
        return out;
    }

    /** Taps the row showing name and follows the screen it opens. */
    public Activity open(Activity a, int list, String name, Class<?> expected) throws Exception {
        int i = rows(a, list).indexOf(name);
        assertTrue(name + " not listed in " + rows(a, list), i >= 0);
        ((RecyclerView) a.findViewById(list)).getChildAt(i).performClick();
        return follow(expected);
    }

    public static void tab(Activity a, String text) {
        TabLayout t = a.findViewById(R.id.tabLayout);
        for (int i = 0; i < t.getTabCount(); i++) {
            if (t.getTabAt(i).getText().toString().equals(text)) {
                t.getTabAt(i).select();
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    public static List<String> tabs(Activity a) {
        TabLayout t = a.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) {
            out.add(t.getTabAt(i).getText().toString());
        }
        return out;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the date filter; sets the "to" and "from" dates (days before today; -1 leaves one unset) and searches. */
    public static void filter(Activity a, int toDaysAgo, int fromDaysAgo) {
        Ui.click(a, R.id.iv_filter);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        pick(d, R.id.tv_to_date, toDaysAgo);
        pick(d, R.id.tv_from_date, fromDaysAgo);
        d.findViewById(R.id.bt_search).performClick();
        Ui.idleFor(50);
    }

    private static void pick(android.app.Dialog d, int field, int daysAgo) {
        if (daysAgo < 0) {
            return;
        }
        d.findViewById(field).performClick();
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        p.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idleFor(20);
    }

    /** True when some TextView under the window shows text (snackbars included). */
    public static boolean shows(Activity a, String text) {
        return has(a.getWindow().getDecorView(), text);
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The camera / picker the screen asked for, answered as that app would; returns its action. */
    public static String answer(Activity a, Intent data) {
        assertTrue(Ui.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Ui.nextStarted();
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        Ui.idleFor(100);
        return r.intent.getAction();
    }

    /** A job of the server's state (inside an audit or single). */
    public static JsonObject job(String id) {
        for (JsonElement a : BackendServer.list("audits")) {
            for (JsonElement j : a.getAsJsonObject().getAsJsonArray("jobs")) {
                if (id.equals(j.getAsJsonObject().get("_id").getAsString())) {
                    return j.getAsJsonObject();
                }
            }
        }
        return BackendServer.find("auditSingleJobs", "_id", id);
    }
}
