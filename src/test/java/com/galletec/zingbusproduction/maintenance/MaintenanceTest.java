/*
 * Drives the maintenance issues flow end to end under Robolectric, against the backend
 * replacement. Before each test a signed-in home screen is opened, its Issues tile is tapped, and
 * the screen that opens is kept in details. Helpers read the bus cards by binding every adapter
 * position, read a bus's issue rows from the laid-out children, and find the fragment currently
 * shown in the support fragment manager. The tests filter by RC suggestion and by date range, open
 * a bus, preview its photo and voice note, reject issues through the remarks sheet and the Yes
 * dialog, and then check both the app's views and toasts and the backend's stored records.
 */
package com.galletec.zingbusproduction.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.HomeScreenActivity;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.bottomsheet.AddRejectRemarksBottomSheet;
import com.galletec.zingbusproduction.maintenance.viewIssues.ViewIssuesFragment;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonArray;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Maintenance issues from the home screen's Issues tile: list, filter, view, reject (backend replacement). */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    /**
     * The four cards shown with no filter, in adapter order. DL01AB1234 has two cards, so one RC
     * suggestion leaves two cards, ALL[0] and ALL[1]. ALL[2] is the only card left by the November
     * date range.
     */
    private static final String[] ALL = {"DL01AB1234 (2) (1) (1)", "DL01AB1234 (1) (0) (0)", "HR55K7788 (2) (0) (0)", "UP16CT4321 (1) (1) (0)"};
    /**
     * Reset by openIssues before every test, so no test sees another's screen.
     */
    private FragmentActivity details;

    @Before
    public void openIssues() {
        HomeScreenActivity home = Backend.signedInHome();
        Ui.click(home, R.id.rl_issues);
        // The cast requires the activity opened by the Issues tile to be a FragmentActivity,
        // because shown() reads its support fragment manager.
        details = (FragmentActivity) Ui.follow();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** "RC (pending) (closed) (rejected)" of each bus card, as the list's adapter shows it. */
    @SuppressWarnings("unchecked")
    private List<String> buses() {
        RecyclerView rv = details.findViewById(R.id.rvIssues);
        // Unchecked cast so createViewHolder and bindViewHolder accept a plain ViewHolder for
        // whatever adapter type the list uses.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A fresh holder is created for every position instead of reading RecyclerView
            // children, so cards that are not laid out are read too. View type 0 is passed, so
            // this expects one card layout for every item.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            View c = h.itemView;
            // Yields for example "HR55K7788 (2) (0) (0)"; the parentheses come from the count text
            // views themselves, as ALL shows.
            out.add(text(c, R.id.rc_number) + " " + text(c, R.id.tv_pending_count) + " " + text(c, R.id.tv_closed_count) + " " + text(c, R.id.tv_rejected_count));
        }
        return out;
    }

    private void assertBuses(String... expected) {
        // Polls first; if polling ends without a match, the assertEquals that follows reports the
        // actual list.
        Ui.idleUntil(() -> buses().equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), buses());
    }

    private static List<String> issues(View screen) {
        RecyclerView rv = screen.findViewById(R.id.view_issues_recycler);
        List<String> out = new ArrayList<>();
        // Only attached children are read, unlike buses(), so rows that are not laid out are
        // missing. The buses used here have two issues each.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(text(rv.getChildAt(i), R.id.issue_name));
        }
        return out;
    }

    private static void assertIssues(View screen, String... expected) {
        Ui.idleUntil(() -> issues(screen).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), issues(screen));
    }

    private static View row(View screen, int i) {
        // Child i is adapter row i only while the list has not been scrolled.
        return ((RecyclerView) screen.findViewById(R.id.view_issues_recycler)).getChildAt(i);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> cls) {
        T found = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            // Keeps the last matching fragment in the manager's list, not the first.
            found = cls.isInstance(f) ? (T) f : found;
        }
        // Fails with the class name when nothing of that type is present, instead of returning
        // null.
        assertNotNull(cls.getSimpleName() + " not shown", found);
        return found;
    }

    /** Taps the first card of this RC; returns the bus's issue screen. */
    private View openBus(String rc) {
        RecyclerView rv = details.findViewById(R.id.rvIssues);
        // Waits for a card whose text starts with the RC plus a space, so a longer RC with the
        // same prefix does not count.
        Ui.idleUntil(() -> buses().stream().anyMatch(b -> b.startsWith(rc + " ")));
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Exact match on the RC text; the first such child is tapped, which for DL01AB1234 is
            // the card listed first.
            if (text(rv.getChildAt(i), R.id.rc_number).equals(rc)) {
                rv.getChildAt(i).performClick();
                Ui.idleFor(0);
                // The issue screen is the ViewIssuesFragment's view, not a new activity, so later
                // lookups go through that view.
                return shown(ViewIssuesFragment.class).requireView();
            }
        }
        throw new AssertionError("no card " + rc + " in " + buses());
    }

    /** Taps tvDate, then the two days in the range picker (UTC day starts, as its calendar gives them), then OK. */
    private void pickDates(String from, String to) throws Exception {
        Ui.click(details, R.id.tvDate);
        MaterialDatePicker<?> picker = shown(MaterialDatePicker.class);
        // The private dateSelector field is read by reflection so days can be chosen without
        // tapping calendar cells; this depends on the field keeping that name in the Material
        // library in use.
        Field f = MaterialDatePicker.class.getDeclaredField("dateSelector");
        f.setAccessible(true);
        DateSelector<?> days = (DateSelector<?>) f.get(picker);
        // The first select sets the range start, the second sets its end. For example,
        // "2026-11-10" becomes that day's midnight at UTC in epoch milliseconds.
        days.select(LocalDate.parse(from).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        days.select(LocalDate.parse(to).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        // The OK button's id comes from the Material library's R, not the app's.
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        Ui.idleFor(0);
    }

    /** Ticked issues → Reject → remark → Proceed; returns the sheet's view. */
    private View reject(View screen, String remark) {
        screen.findViewById(R.id.btnReject).performClick();
        Ui.idleFor(0);
        // The sheet must already be shown, which needs at least one ticked issue; with none,
        // shown() fails instead of returning.
        View sheet = shown(AddRejectRemarksBottomSheet.class).requireView();
        ((EditText) sheet.findViewById(R.id.etRemarks)).setText(remark);
        // The sheet is returned so a caller can change the remark and press Proceed again after a
        // refusal.
        sheet.findViewById(R.id.rlProceed).performClick();
        Ui.idleFor(0);
        return sheet;
    }

    private static void confirm() {
        // Presses Yes on whichever dialog was shown last, so it must be called after the
        // confirmation dialog appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
    }

    private static void assertToast(String expected) {
        // Compares with the latest toast only; an identical earlier toast would satisfy it, hence
        // ShadowToast.reset in the error test.
        Ui.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void busesWithCountsFilteredByDateAndRc() throws Exception {
        assertBuses(ALL);
        AutoCompleteTextView search = details.findViewById(R.id.et_search_text);
        // the window shown and focused, as on a device (Robolectric leaves it hidden: no suggestions would pop up)
        details.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Together with the visibility change, focus lets AutoCompleteTextView show its drop-down
        // once it filters.
        details.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        // A short idle lets the visibility and focus changes take effect before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        search.requestFocus();
        // Lower case "dl01" still matches DL01AB1234, and the two cards with that RC give a single
        // suggestion.
        search.setText("dl01");
        assertTrue(Ui.idleUntil(search::isPopupShowing));
        assertEquals("one suggestion per RC", 1, search.getAdapter().getCount());
        search.setListSelection(0);
        // Completing with the first suggestion narrows the cards to the two DL01AB1234 ones.
        search.performCompletion();
        assertBuses(ALL[0], ALL[1]);
        // Clearing the text brings back all four cards, so the date filter below starts from the
        // full list.
        search.setText("");
        assertBuses(ALL);
        pickDates("2026-11-10", "2026-11-18");
        assertBuses(ALL[2]);
    }

    @Test
    public void busShowsOpenIssuesWithPhotoAndVoiceNote() {
        // Opens ALL[0], whose pending count of 2 matches the two issues listed below.
        View screen = openBus("DL01AB1234");
        assertIssues(screen, "Brake pads worn", "AC not cooling");
        row(screen, 0).findViewById(R.id.image_preview_btn).performClick();
        ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.imgPreview);
        // The image loads after the dialog appears, so the test polls until the drawable is a
        // bitmap before reading a pixel.
        assertTrue("photo not loaded", Ui.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable));
        assertEquals(0xff3070c0, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        // Dismissed so the next getLatestDialog returns the voice note dialog, not the photo.
        ShadowDialog.getLatestDialog().dismiss();
        row(screen, 0).findViewById(R.id.audio_play_btn).performClick();
        Dialog voice = ShadowDialog.getLatestDialog();
        Player player = ((PlayerView) voice.findViewById(R.id.exoplayer)).getPlayer();
        // The player reports a duration only once it has prepared the media, so the poll waits for
        // 100 ms to appear.
        assertTrue("voice note not loaded", Ui.idleUntil(() -> player.getDuration() == 100));
        voice.findViewById(R.id.imgBack).performClick();
    }

    @Test
    public void rejectingTwoIssuesRemovesThemAndChangesCounts() {
        // HR55K7788 starts as "(2) (0) (0)" in ALL[2].
        View screen = openBus("HR55K7788");
        assertIssues(screen, "Tyre puncture", "Reading light not working");
        row(screen, 0).findViewById(R.id.checkBox).performClick();
        row(screen, 1).findViewById(R.id.checkBox).performClick();
        reject(screen, "Raised twice");
        confirm();
        // With both issues rejected, the bus screen shows its empty-state view.
        assertTrue(Ui.idleUntil(() -> screen.findViewById(R.id.cl_nodata_found).getVisibility() == View.VISIBLE));
        // Only HR55K7788 changes: its two pending issues become two rejected, "(0) (0) (2)", and
        // the other cards keep their counts.
        assertBuses(ALL[0], ALL[1], "HR55K7788 (0) (0) (2)", ALL[3]);
        // iss-1007 is one of the two rejected issues, and the backend stored the remark on it.
        assertEquals("Raised twice", BackendServer.find("issues", "_id", "iss-1007").get("remark").getAsString());
    }

    @Test
    public void rejectNeedsTickedIssuesARemarkAndKnownIds() {
        View screen = openBus("HR55K7788");
        assertIssues(screen, "Tyre puncture", "Reading light not working");
        screen.findViewById(R.id.btnReject).performClick();
        // Reject with nothing ticked only shows a toast; no sheet opens.
        assertToast(details.getString(R.string.please_select_issue));
        row(screen, 0).findViewById(R.id.checkBox).performClick();
        // A single space is refused like an empty remark; the next assertion shows no reject
        // request reached the backend.
        View sheet = reject(screen, " ");
        assertToast(details.getString(R.string.please_enter_remarks));
        assertEquals(0, Backend.count("/v1/marshalApp/rejectJobs"));
        // The ticked issue's record is deleted from the backend, so the next submission names an
        // id the backend no longer has.
        BackendServer.list("issues").remove(BackendServer.find("issues", "_id", "iss-1006"));
        ((EditText) sheet.findViewById(R.id.etRemarks)).setText("Duplicate");
        // The sheet stays open after the refused remark, so the same sheet is reused.
        sheet.findViewById(R.id.rlProceed).performClick();
        confirm();
        assertToast("No issue found with id iss-1006");
    }

    @Test
    public void serverErrorsShowTheirMessageAndUnknownTokenSignsOut() throws Exception {
        assertBuses(ALL);
        // Empty privileges for the signed-in user make the backend refuse maintenance calls with
        // the message asserted below.
        BackendServer.find("users", "mobileNo", "9876543210").add("privileges", new JsonArray());
        View screen = openBus("HR55K7788");
        assertToast("You are not allowed to handle maintenance issues");
        // A refused load leaves the bus screen on its empty-state view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_nodata_found).getVisibility());
        screen.findViewById(R.id.btnBack).performClick();
        // Clears toasts so the next check cannot pass on the identical toast already shown.
        ShadowToast.reset();
        pickDates("2026-11-10", "2026-11-18");
        assertToast("You are not allowed to handle maintenance issues");
        // The refused date search also leaves the list screen on its empty-state view.
        assertEquals(View.VISIBLE, details.findViewById(R.id.cl_nodata_found).getVisibility());
        // The reset drops the signed-in user's session, so the next request carries an unknown
        // token and the app opens LoginActivity.
        BackendServer.reset();
        pickDates("2026-11-10", "2026-11-18");
        Intent login = Ui.awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
