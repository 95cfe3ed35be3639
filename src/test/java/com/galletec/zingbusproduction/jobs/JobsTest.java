/*
 * Runs the job screens end to end under Robolectric. A signed-in home starts DetailsActivity; the
 * tests then pick issues or a bus, add parts, tyres and amenities through item screens, save and
 * complete, and finally inspect what BackendServer stored. The job screen is held in host, and
 * each item screen is a separate DetailsActivity controller built from the intent the job screen
 * started: host is paused while an item screen is up and resumed after Proceed. Helpers lay
 * RecyclerViews out at a fixed size so view holders exist, click the dialog's Yes button and wait
 * on the looper, while Backend.count counts requests under the API prefix.
 */
package com.galletec.zingbusproduction.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.AuditFlow.Activities.DetailsActivity;
import com.galletec.zingbusproduction.HomeScreenActivity;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment;
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment;
import com.galletec.zingbusproduction.maintenance.viewIssues.ViewIssuesFragment;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Maintenance jobs from a bus's issues and stock-out-only jobs, through the real screens and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Prefix joined to endpoint names when counting requests with Backend.count.
     */
    private static final String API = "/v1/marshalApp/";
    /**
     * Replaced before every test by signedIn, so each test starts from a fresh signed-in home
     * screen.
     */
    private HomeScreenActivity home;
    /** The activity of the job screen; item screens open over it. */
    private ActivityController<DetailsActivity> host;

    @Before
    public void signedIn() {
        home = Backend.signedInHome();
    }

    /** Closes the job screen, which empties the job lists the screens share. */
    @After
    public void closeJobScreen() {
        // host stays null when a test fails before the job screen opens, and a controller whose
        // activity is already destroyed is left alone.
        if (host != null && !host.get().isDestroyed()) {
            host.destroy();
        }
    }

    private static ActivityController<DetailsActivity> build(Intent i) {
        // setup() moves the activity through create, start and resume, because Robolectric does
        // not launch the started intent by itself.
        return Robolectric.buildActivity(DetailsActivity.class, i).setup();
    }

    private Activity job() {
        return host.get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out at 1080 by 1920 so its holders get bound. Returns null when position i has
     * no holder, either past the end of the adapter or outside that height; added and the waits
     * rely on that null.
     */
    private static View row(View screen, int list, int i) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    private static void yes() {
        // The failure message carries the latest toast, so when a validation toast shows instead
        // of the confirmation dialog the failure says why.
        assertTrue("no dialog; toast: " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Runs the tasks the Yes click posted to the main looper.
        Ui.idleFor(0);
    }

    /**
     * Copies the Iterable so its last element, taken as the job most recently stored, can be
     * indexed; with no jobs stored, get(-1) throws.
     */
    private static JsonObject jobOnServer() {
        List<JsonElement> jobs = new ArrayList<>();
        BackendServer.list("jobs").forEach(jobs::add);
        return jobs.get(jobs.size() - 1).getAsJsonObject();
    }

    private static String stock(String id, String field) {
        return BackendServer.find("stock", "_id", id).get(field).getAsString();
    }

    /** Issues tile, the first card of the RC, the issues at these rows ticked, Create job. */
    private View createJob(String rc, int... rows) {
        Ui.click(home, R.id.rl_issues);
        // The intent the home screen started is built into a controller by hand and kept as host
        // for the other helpers and closeJobScreen.
        host = build(Ui.awaitStarted());
        assertTrue(Ui.idleUntil(() -> row(job().getWindow().getDecorView(), R.id.rvIssues, 0) != null));
        RecyclerView buses = job().findViewById(R.id.rvIssues);
        // Only the bus cards laid out within 1920 pixels are searched; the first card whose RC
        // matches is clicked, and nothing is clicked if none matches.
        for (int i = 0; i < buses.getChildCount(); i++) {
            if (text(buses.getChildAt(i), R.id.rc_number).equals(rc)) {
                buses.getChildAt(i).findViewById(R.id.clMain).performClick();
                break;
            }
        }
        Ui.idleFor(0);
        View issues = fragment(ViewIssuesFragment.class).requireView();
        // rows must not be empty: the wait is for the last row index given, and an empty array
        // would make the index -1.
        assertTrue(Ui.idleUntil(() -> row(issues, R.id.view_issues_recycler, rows[rows.length - 1]) != null));
        for (int r : rows) {
            row(issues, R.id.view_issues_recycler, r).findViewById(R.id.checkBox).performClick();
        }
        issues.findViewById(R.id.btnCreateJob).performClick();
        Ui.idleFor(0);
        return fragment(JobsAttachmentCostFragment.class).requireView();
    }

    private <T extends Fragment> T fragment(Class<T> cls) {
        T found = null;
        // When several instances of the class are attached, the last one in the manager's list is
        // returned.
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            found = cls.isInstance(f) ? cls.cast(f) : found;
        }
        assertTrue(cls.getSimpleName() + " not shown", found != null);
        return found;
    }

    /** Chooses the action in the job screen's spinner, taps Add; returns the item screen once its first row is there. */
    private ActivityController<DetailsActivity> add(String action, int list) {
        Spinner s = job().findViewById(R.id.spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            // Spinner items are compared as strings; when no item matches, the selection is left
            // unchanged and Add is tapped anyway.
            if (action.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
                // The listener is called directly so the job screen knows the action before Add is
                // tapped, without waiting for the spinner to report the selection on a later
                // layout.
                s.getOnItemSelectedListener().onItemSelected(s, null, i, i);
            }
        }
        Ui.click(job(), R.id.btnAddAJob);
        Intent i = Ui.awaitStarted();
        // Pausing host mirrors a device, where the job screen pauses once an item screen opens
        // over it.
        host.pause();
        ActivityController<DetailsActivity> item = build(i);
        assertTrue(Ui.idleUntil(() -> row(item.get().getWindow().getDecorView(), list, 0) != null));
        return item;
    }

    /**
     * Fills row i of an item screen: name picked from the drop-down, then the other fields (id, text) and position
     * index; the screen then lays out, when the position spinner tells its listener, as on a device.
     */
    private static void fill(Activity a, int list, int i, String name, int pos, Object... fields) {
        View r = row(a.getWindow().getDecorView(), list, i);
        // The same helper fills amenity rows, which have amenities_name, and part or tyre rows,
        // which have partNameEt.
        AutoCompleteTextView n = r.findViewById(r.findViewById(R.id.amenities_name) != null ? R.id.amenities_name : R.id.partNameEt);
        n.setText(name);
        // Calls the drop-down's click listener with position 0, as if the first suggestion were
        // tapped after typing the name.
        n.getOnItemClickListener().onItemClick(null, n, 0, 0);
        // fields holds id and text pairs in turn: an odd count, or a pair out of that order, fails
        // with an index or cast error.
        for (int k = 0; k < fields.length; k += 2) {
            ((TextView) r.findViewById((int) fields[k])).setText((String) fields[k + 1]);
        }
        // A pos of -1 leaves the position spinner untouched, which is how tests submit a row with
        // no position.
        if (pos >= 0) {
            ((Spinner) r.findViewById(R.id.pos_spinner)).setSelection(pos);
        }
        row(a.getWindow().getDecorView(), list, i);
        Ui.idleFor(0);
    }

    /** Proceed, Yes: the item screen closes and the job screen shows again. */
    private void proceed(ActivityController<DetailsActivity> item) {
        Ui.click(item.get(), R.id.btnProceed);
        yes();
        assertTrue(item.get().isFinishing());
        // Robolectric leaves a finishing activity alive, so the item screen's remaining lifecycle
        // is driven here before host is resumed.
        item.pause().stop().destroy();
        host.resume();
        Ui.idleFor(0);
    }

    /** add_attachment, Upload Image, the camera answering with a photo, Confirm. */
    private void photo() throws Exception {
        // Permissions are granted up front so no runtime permission prompt stops the flow.
        shadowOf(Ui.app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for the capture intent, so the app finds a camera to hand it to.
        shadowOf(Ui.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Ui.click(job(), R.id.add_attachment);
        JobsBottomSheetFragment sheet = fragment(JobsBottomSheetFragment.class);
        sheet.getDialog().findViewById(R.id.tv_upload_image).performClick();
        Ui.idleFor(0);
        Intent shot = shadowOf(job()).getNextStartedActivityForResult().intent;
        assertTrue(shot.hasExtra(MediaStore.EXTRA_OUTPUT));
        // the camera writes the photo into the file behind EXTRA_OUTPUT
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(sheet.getCurrentPhotoPath()));
        // The result intent is empty because the photo is read from the file, not from the
        // intent's extras.
        shadowOf(job()).receiveResult(shot, Activity.RESULT_OK, new Intent());
        assertTrue(Ui.idleUntil(() -> sheet.getDialog().findViewById(R.id.tv_uploadSuccess).getVisibility() == View.VISIBLE));
        sheet.getDialog().findViewById(R.id.confirm_btn).performClick();
        Ui.idleFor(0);
    }

    /** Waits, letting the main looper's clock run, until cond holds (the screens post their last step 100 ms later). */
    private static boolean later(java.util.function.BooleanSupplier cond) {
        return Ui.idleUntil(() -> {
            // Each poll advances the main looper's clock by 50 ms, so a step posted 100 ms later
            // runs by the second poll.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    private void save() {
        Ui.click(job(), R.id.btnSave);
        yes();
        assertTrue(Ui.idleUntil(() -> ShadowToast.showedToast(job().getString(R.string.detail_saved))));
    }

    private static List<String> added(View screen, int list) {
        List<String> out = new ArrayList<>();
        // Stops at the first position with no holder, giving one "name amount" entry per row laid
        // out.
        for (int i = 0; row(screen, list, i) != null; i++) {
            out.add(text(row(screen, list, i), R.id.item_name) + " " + text(row(screen, list, i), R.id.amount_text));
        }
        return out;
    }

    @Test
    public void jobFromIssuesIsSavedAndCompleted() throws Exception {
        View screen = createJob("DL01AB1234", 0, 1);
        Ui.click(job(), R.id.btnSave);
        // Saving with no cost entered is refused with a toast before any request is sent.
        assertEquals(job().getString(R.string.please_enter_cost), ShadowToast.getTextOfLatestToast());
        Ui.type(job(), R.id.enter_description, "Brakes and AC");
        Ui.type(job(), R.id.labour_cost_amount, "500");
        Ui.type(job(), R.id.transport_amount, "120.5");
        // 500 labour plus 120.5 transport gives 620.5, shown with two decimals.
        assertEquals("620.50", text(screen, R.id.grand_total_amount));
        photo();

        ActivityController<DetailsActivity> parts = add("Stock-Out Part", R.id.add_partsRV);
        Ui.click(parts.get(), R.id.add_more);
        fill(parts.get(), R.id.add_partsRV, 0, "Brake Pad", 0, R.id.serialNoEt, "BP-1001");
        fill(parts.get(), R.id.add_partsRV, 1, "Headlight Bulb", 1);
        proceed(parts);
        ActivityController<DetailsActivity> tyre = add("Stock-Out Tyre", R.id.add_partsRV);
        fill(tyre.get(), R.id.add_partsRV, 0, "MRF 295/80 R22.5", 0, R.id.serialNoEt, "TY-5001");
        proceed(tyre);
        ActivityController<DetailsActivity> amenity = add("Stock-Out Amenity", R.id.add_amenitiesRV);
        fill(amenity.get(), R.id.add_amenitiesRV, 0, "Blanket", -1, R.id.qtyText, "2");
        proceed(amenity);
        // The four items added raise the total from 620.50 to 21970.50, contributing 21350.00
        // between them.
        assertEquals("21970.50", text(screen, R.id.grand_total_amount));
        // Proceed on the item screens only changes what the job screen holds; nothing reaches
        // createJobs until Save.
        assertEquals(0, Backend.count(API + "createJobs"));

        save();
        JsonObject saved = jobOnServer();
        assertEquals(1, Backend.count(API + "createJobs"));
        assertEquals("Brakes and AC", saved.get("description").getAsString());
        assertEquals(6, saved.getAsJsonArray("actions").size());
        assertEquals("attachment1", saved.getAsJsonArray("attachments").get(0).getAsJsonObject().get("attachmentName").getAsString());
        assertEquals("STOCKED_OUT", stock("stk-1", "status"));
        assertEquals("38.0", stock("stk-7", "quantity"));
        // Once saved, back is refused with a toast until the job is completed, and the cost screen
        // stays shown.
        job().onBackPressed();
        assertEquals(job().getString(R.string.please_complete_the_job_first), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isShown());

        Ui.click(job(), R.id.btnComplete);
        yes();
        // Completing closes the job and both ticked issues, and the bus's issue list then shows
        // its no-data view.
        assertTrue(later(() -> fragment(ViewIssuesFragment.class).getView().findViewById(R.id.cl_nodata_found).isShown()));
        assertEquals("CLOSED", jobOnServer().get("status").getAsString());
        assertEquals("CLOSED", BackendServer.find("issues", "_id", "iss-1001").get("status").getAsString());
        assertEquals("CLOSED", BackendServer.find("issues", "_id", "iss-1002").get("status").getAsString());
    }

    @Test
    public void boughtNewItemsAreStockedInOnComplete() {
        createJob("HR55K7788", 0);
        Ui.type(job(), R.id.labour_cost_amount, "300");
        // The job is saved before the bought items are added, so they are stored in stock only
        // when Complete is pressed.
        save();
        ActivityController<DetailsActivity> part = add("Bought New Part", R.id.add_newPartRV);
        fill(part.get(), R.id.add_newPartRV, 0, "Engine Oil", -1, R.id.costEt, "900", R.id.quantityEt, "2");
        proceed(part);
        ActivityController<DetailsActivity> tyre = add("Bought New Tyre", R.id.add_TyreRV);
        fill(tyre.get(), R.id.add_TyreRV, 0, "MRF 295/80 R22.5", 0, R.id.costEt, "17000", R.id.serialnoEt, "TY-9001");
        proceed(tyre);
        Ui.click(job(), R.id.btnComplete);
        yes();
        assertTrue(Ui.idleUntil(() -> "CLOSED".equals(jobOnServer().get("status").getAsString())));
        List<String> stocked = new ArrayList<>();
        for (JsonElement e : BackendServer.list("stock")) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("jobId")) {
                stocked.add(s.get("skuName").getAsString() + " " + s.get("serialNumber").getAsString() + " " + s.get("quantity").getAsDouble() + " " + s.get("status").getAsString());
            }
        }
        // Only stock entries carrying a jobId were created by this job. The tyre, given no
        // quantity, gets 1.0; Engine Oil's empty serial number leaves two spaces.
        assertEquals(List.of("MRF 295/80 R22.5 TY-9001 1.0 IN_STOCK", "Engine Oil  2.0 IN_STOCK"), stocked);
    }

    @Test
    public void deletingRemovesUnsavedItemsLocallyAndRevertsOnlyTheTappedSavedOne() {
        View screen = createJob("HR55K7788", 0);
        ActivityController<DetailsActivity> tyres = add("Stock-Out Tyre", R.id.add_partsRV);
        fill(tyres.get(), R.id.add_partsRV, 0, "MRF 295/80 R22.5", 0, R.id.serialNoEt, "TY-5001");
        Ui.click(tyres.get(), R.id.add_more);
        fill(tyres.get(), R.id.add_partsRV, 1, "MRF 295/80 R22.5", 1, R.id.serialNoEt, "TY-5002");
        proceed(tyres);
        save();
        ActivityController<DetailsActivity> amenity = add("Stock-Out Amenity", R.id.add_amenitiesRV);
        fill(amenity.get(), R.id.add_amenitiesRV, 0, "Water Bottle", -1, R.id.qtyText, "3");
        proceed(amenity);
        // The amenity was added after the save, so deleting it only empties the local list.
        row(screen, R.id.rv_amenities_items, 0).findViewById(R.id.ic_delete).performClick();
        assertEquals(List.of(), added(screen, R.id.rv_amenities_items));

        row(screen, R.id.rv_tyres_items, 1).findViewById(R.id.ic_delete).performClick();
        assertTrue(Ui.idleUntil(() -> added(screen, R.id.rv_tyres_items).size() == 1));
        // Extra idle time so a second revertChange request, had one been sent, would be counted.
        Ui.idleFor(300);
        assertEquals(1, Backend.count(API + "revertChange"));
        // One tyre of the two remains; the total below is just its 18000, since no labour or
        // transport was entered.
        assertEquals(List.of("MRF 295/80 R22.5 x 1 \u20b918000"), added(screen, R.id.rv_tyres_items));
        assertEquals("18000.00", text(screen, R.id.grand_total_amount));
        // The deleted second tyre is back in stock while the first stays stocked out.
        assertEquals("IN_STOCK", stock("stk-6", "status"));
        assertEquals("STOCKED_OUT", stock("stk-5", "status"));
        // The unsaved Water Bottle took nothing from stock; in the stock-out test, saving three of
        // them leaves 197.
        assertEquals("200.0", stock("stk-8", "quantity"));
    }

    @Test
    public void stockOutOnlyJobForABusPickedByRc() {
        // a phone set to a language that writes decimals with a comma
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        Ui.click(home, R.id.rl_stock_out);
        host = build(Ui.awaitStarted());
        AutoCompleteTextView rc = job().findViewById(R.id.busRcActv);
        // The RC drop-down gets its adapter once the buses load, and RCs can only be matched after
        // that.
        assertTrue(Ui.idleUntil(() -> rc.getAdapter() != null));
        // an RC picked, then changed to one that matches no bus
        rc.setText("UP16CT4321");
        rc.setText("XX00");
        Spinner s = job().findViewById(R.id.spinner);
        s.setSelection(2);
        s.getOnItemSelectedListener().onItemSelected(s, null, 2, 2);
        Ui.click(job(), R.id.btnAddAJob);
        // Add is refused with a toast while the typed RC matches no bus, even though a valid RC
        // was typed before.
        assertEquals(job().getString(R.string.select_bus_rc), ShadowToast.getTextOfLatestToast());
        rc.setText("UP16CT4321");
        ActivityController<DetailsActivity> amenity = add("Stock-Out Amenity", R.id.add_amenitiesRV);
        fill(amenity.get(), R.id.add_amenitiesRV, 0, "Water Bottle", -1, R.id.qtyText, "3");
        proceed(amenity);
        // a position chosen before "+ Add More" is kept; a part without positions needs none
        ActivityController<DetailsActivity> parts = add("Stock-Out Part", R.id.add_partsRV);
        fill(parts.get(), R.id.add_partsRV, 0, "Brake Pad", 1, R.id.serialNoEt, "BP-1002");
        Ui.click(parts.get(), R.id.add_more);
        fill(parts.get(), R.id.add_partsRV, 1, "Engine Oil", -1, R.id.quantityEt, "3");
        proceed(parts);
        Ui.type(job(), R.id.transport_amount, "80");
        save();
        JsonObject saved = jobOnServer();
        // The saved job is flagged stock-out only and carries the bus found from the RC.
        assertTrue(saved.get("IsStockOutOnly").getAsBoolean());
        assertEquals("bus-104", saved.get("busId").getAsString());
        assertEquals("197.0", stock("stk-8", "quantity"));
        assertEquals("17.0", stock("stk-4", "quantity"));
        List<String> positions = new ArrayList<>();
        for (JsonElement e : saved.getAsJsonArray("actions")) {
            JsonObject act = e.getAsJsonObject();
            // Actions without a stockId are labelled "cost" so each entry still has a key.
            positions.add((act.has("stockId") ? act.get("stockId").getAsString() : "cost") + " " + act.get("position").getAsString());
        }
        // Brake Pad was given position index 1, stored as REAR; Engine Oil, given none, is stored
        // with an empty position.
        assertTrue(positions.toString(), positions.containsAll(List.of("stk-2 REAR", "stk-4 ")));
        // After the save the RC field is disabled, so the job stays tied to that bus.
        assertFalse(rc.isEnabled());
        Ui.click(job(), R.id.btnComplete);
        yes();
        // A stock-out-only job finishes its screen on completion, instead of showing an issue list
        // as the issue-based job does.
        assertTrue(later(() -> job().isFinishing()));
        assertEquals("CLOSED", jobOnServer().get("status").getAsString());
    }

    @Test
    public void positionsMustBeChosenForPartsWithPositionsAndForTyres() {
        createJob("HR55K7788", 0);
        ActivityController<DetailsActivity> parts = add("Stock-Out Part", R.id.add_partsRV);
        fill(parts.get(), R.id.add_partsRV, 0, "Brake Pad", -1, R.id.serialNoEt, "BP-1001");
        Ui.click(parts.get(), R.id.btnProceed);
        // Proceed is refused for a Brake Pad row left without a position.
        assertEquals(parts.get().getString(R.string.please_select_pos), ShadowToast.getTextOfLatestToast());
        // The refused item screen is discarded by hand, and host resumed, before the tyre screen
        // opens.
        parts.pause().stop().destroy();
        host.resume();
        ActivityController<DetailsActivity> tyre = add("Stock-Out Tyre", R.id.add_partsRV);
        fill(tyre.get(), R.id.add_partsRV, 0, "MRF 295/80 R22.5", -1, R.id.serialNoEt, "TY-5001");
        Spinner pos = row(tyre.get().getWindow().getDecorView(), R.id.add_partsRV, 0).findViewById(R.id.pos_spinner);
        // The tyre's position spinner offers six entries, and Proceed is still refused while none
        // is chosen.
        assertEquals(6, pos.getAdapter().getCount());
        Ui.click(tyre.get(), R.id.btnProceed);
        assertEquals(tyre.get().getString(R.string.please_select_pos), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverAnswersReachTheUser() {
        createJob("HR55K7788", 0);
        ActivityController<DetailsActivity> amenity = add("Stock-Out Amenity", R.id.add_amenitiesRV);
        fill(amenity.get(), R.id.add_amenitiesRV, 0, "Blanket", -1, R.id.qtyText, "2");
        proceed(amenity);
        // Cutting stk-7 to one makes the save of two Blankets fail; the server's message reaches
        // the user as a toast.
        BackendServer.find("stock", "_id", "stk-7").addProperty("quantity", 1.0);
        Ui.click(job(), R.id.btnSave);
        yes();
        assertTrue(Ui.idleUntil(() -> ShadowToast.showedToast("Only 1 of Blanket left in stock")));
        // The failed save leaves the stock quantity unchanged.
        assertEquals(1.0, BackendServer.find("stock", "_id", "stk-7").get("quantity").getAsDouble(), 0);
        // After the reset, the next save sends the user to LoginActivity.
        BackendServer.reset();
        Ui.click(job(), R.id.btnSave);
        yes();
        Intent login = Ui.awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
