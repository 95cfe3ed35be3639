/*
 * Exercises stock in from the home screen under Robolectric, against the backend replacement.
 * open() taps the Stock In tile, ticks Parts, Amenities or Tyres in the bottom sheet, and follows
 * to the entry screen; that screen's list is whichever of three RecyclerViews it contains. fill()
 * and photo() drive a row as a user would, and photo() stands in for the camera: it registers an
 * image-capture handler, writes a JPEG to the path the attachment sheet chose, and answers
 * RESULT_OK. confirm() submits and reads the success dialog, and stock() reads the stored stock
 * records. queued() and uploads() run NotificationService until the Room task queue is empty,
 * after which tests check the uploaded objects or the attachment error.
 */
package com.galletec.zingbusproduction.stockin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.HomeScreenActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment;
import com.galletec.zingbusproduction.jobManagement.stockIn.StockInBottomSheetFragment;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;
import com.galletec.zingbusproduction.uploadMedia.NotificationService;
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.AppDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/** Stock in from the home screen, photos through the attachment sheet, the background upload of the queued photos. */
@RunWith(RobolectricTestRunner.class)
public class StockInTest {

    /**
     * Set fresh before each test; every flow starts from its Stock In tile.
     */
    private HomeScreenActivity home;

    @Before
    public void signedIn() {
        home = Backend.signedInHome();
    }

    /** Home, Stock In, the chosen option, Confirm: the stock-in screen with its options loaded. */
    private FragmentActivity open(int option) {
        Ui.click(home, R.id.rl_stock_in);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StockInBottomSheetFragment).findFirst().get();
        ((RadioButton) sheet.getDialog().findViewById(option)).setChecked(true);
        // Confirm uses the radio button checked just before it to decide which stock-in screen to
        // open.
        sheet.getDialog().findViewById(R.id.confirmBtn).performClick();
        FragmentActivity details = (FragmentActivity) Ui.follow();
        // Waits until row 0 has a holder, because fill and photo address rows by position.
        assertTrue(Ui.idleUntil(() -> row(details, 0) != null));
        return details;
    }

    private static RecyclerView list(Activity a) {
        View v = a.findViewById(R.id.add_PartsRV);
        v = v != null ? v : a.findViewById(R.id.add_TyresRV);
        // Tries the parts list, then tyres, then amenities, since each screen type has only one of
        // them; if none is found the result is null.
        return (RecyclerView) (v != null ? v : a.findViewById(R.id.add_amenitiesRV));
    }

    private static View row(Activity a, int i) {
        RecyclerView rv = list(a);
        // Measures and lays out at a fixed 1080x1920 so holders exist for the visible positions; a
        // position beyond that height would still give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // Null while position i has no laid-out holder, which open() polls on.
        return h == null ? null : h.itemView;
    }

    /** Fills row i as the user does: picks the name from the drop-down, types cost, serial and quantity (null: left as is). */
    private static void fill(Activity a, int i, String name, String cost, String serial, String qty) {
        View r = row(a, i);
        AutoCompleteTextView n = r.findViewById(R.id.partNameEt);
        if (name != null) {
            // Setting the text alone does not count as a choice, so the item-click listener is
            // called with position 0 as if the first drop-down entry were tapped.
            n.setText(name);
            n.getOnItemClickListener().onItemClick(null, n, 0, 0);
        }
        // Pairs each field id with its value. A null value, or a field that this row type lacks,
        // is skipped, so one helper serves parts, tyres and amenities rows.
        for (Object[] f : new Object[][]{{R.id.costEt, cost}, {R.id.serialnoEt, serial}, {R.id.quantityEt, qty}}) {
            TextView t = r.findViewById((int) f[0]);
            if (f[1] != null && t != null) {
                t.setText((String) f[1]);
            }
        }
    }

    /** Row i's attachment tile, the sheet's Upload Image, the camera answering with a photo, Confirm; returns the file kept. */
    private static File photo(FragmentActivity a, int i) throws Exception {
        // Granting these permissions up front keeps the permission screen out of the capture flow;
        // permissionDeniedForGoodOpensTheAppSettings leaves them ungranted.
        shadowOf(Ui.app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity for the capture intent so the app finds a handler for
        // ACTION_IMAGE_CAPTURE.
        shadowOf(Ui.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        row(a, i).findViewById(R.id.add_attachment).performClick();
        Ui.idleFor(0);
        JobsBottomSheetFragment sheet = sheet(a);
        sheet.getDialog().findViewById(R.id.tv_upload_image).performClick();
        Ui.idleFor(0);
        // The capture was started for a result; its intent is kept so the result can be delivered
        // to it.
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        BufferedImage img = new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB);
        // The camera writes to EXTRA_OUTPUT, so the request must carry it.
        assertNotNull(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Writes a 2000x1500 JPEG to the sheet's chosen path, where a real camera would have saved
        // it.
        ImageIO.write(img, "jpg", new File(sheet.getCurrentPhotoPath()));
        // The result intent is empty because the image is read from the file, not from extras.
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, new Intent());
        View done = sheet.getDialog().findViewById(R.id.tv_uploadSuccess);
        assertTrue(Ui.idleUntil(() -> done.getVisibility() == View.VISIBLE));
        File kept = sheet.getCapturedFile();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(kept.getPath(), o);
        // Reads only the bounds; the longer side must be scaled to 512, so 2000x1500 becomes
        // 512x384.
        assertEquals(512, Math.max(o.outWidth, o.outHeight));
        // Confirm closes the sheet, so the next row's photo opens a new one.
        sheet.getDialog().findViewById(R.id.confirm_btn).performClick();
        Ui.idleFor(0);
        return kept;
    }

    private static JobsBottomSheetFragment sheet(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof JobsBottomSheetFragment) {
                return (JobsBottomSheetFragment) f;
            }
        }
        // Null when no attachment sheet is present.
        return null;
    }

    /** Proceed, Yes in the confirmation; returns the success text. */
    private static String confirm(Activity a) {
        Ui.click(a, R.id.btnProceed);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnYes).performClick();
        // The success dialog follows the confirmation, so the poll waits until the latest dialog
        // is one with a description text.
        assertTrue(Ui.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_description)).getText().toString();
    }

    private static List<JsonObject> stock(String hub, String skuName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : BackendServer.list("stock")) {
            JsonObject s = e.getAsJsonObject();
            // Matches hub and SKU name and leaves out records whose _id is stk- followed by
            // digits. What remains are the records the tests expect after a stock in, for example
            // exactly one Headlight Bulb.
            if (hub.equals(s.get("hub").getAsString()) && skuName.equals(s.get("skuName").getAsString()) && !s.get("_id").getAsString().matches("stk-\\d+")) {
                out.add(s);
            }
        }
        return out;
    }

    private static int queued() throws Exception {
        // Room refuses queries on the main thread by default, so the count runs on its own thread
        // and get() waits for it.
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance(Ui.app()).taskDao().getAll().size()).get();
    }

    /** The service HomeScreenActivity starts for the queue, run until the queue is empty. */
    private static void uploads() throws Exception {
        // Waits for HomeScreenActivity's service start to be recorded and checks that it is
        // NotificationService.
        assertTrue(Ui.idleUntil(() -> shadowOf(Ui.app()).peekNextStartedService() != null));
        Intent start = shadowOf(Ui.app()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built and
        // started here with the recorded intent.
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        // Uploads can take long, hence the 60000 ms limit; the lambda turns queued()'s checked
        // exception into an unchecked one.
        assertTrue(Ui.idleUntil(() -> {
            try {
                return queued() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 60000));
    }

    @Test
    public void stockInPartsWithPhotosUploadsThemInTheBackground() throws Exception {
        FragmentActivity a = open(R.id.rbParts);
        // The row has no quantity; parts rows are filled with name, cost and serial.
        fill(a, 0, "Brake Pad", "2400", "BP-9001", null);
        File p1 = photo(a, 0);
        Ui.click(a, R.id.add_more);
        fill(a, 1, "Headlight Bulb", "350", null, "1");
        File p2 = photo(a, 1);
        Ui.click(a, R.id.add_more);
        // The third row has no photo, so only two attachments are queued.
        fill(a, 2, "Engine Oil", "450.50", null, "2");
        String done = confirm(a);
        // The success text names the entry type and the hub.
        assertEquals("Parts added successfully to Delhi Hub parking hub", done);
        JsonObject pad = stock("Delhi Hub", "Brake Pad").get(0);
        assertEquals("BP-9001", pad.get("serialNumber").getAsString());
        // One Headlight Bulb record, so the added row was not stored twice.
        assertEquals(1, stock("Delhi Hub", "Headlight Bulb").size());
        ShadowDialog.getLatestDialog().dismiss();
        Ui.idleFor(0);
        // Dismissing the success dialog finishes the stock-in screen.
        assertTrue(a.isFinishing());

        uploads();
        assertEquals(0, queued());
        // Pairs each stored record with the file its photo kept.
        for (Object[] c : new Object[][]{{pad, p1}, {stock("Delhi Hub", "Headlight Bulb").get(0), p2}}) {
            JsonObject att = ((JsonObject) c[0]).getAsJsonArray("attachments").get(0).getAsJsonObject();
            String key = att.get("attachmentPath").getAsString();
            // For example, maintenance/stockin/parts/<record id>/<digits>.jpg; the path segment is
            // the record's own _id.
            assertTrue(key, key.matches("maintenance/stockin/parts/" + ((JsonObject) c[0]).get("_id").getAsString() + "/\\d+\\.jpg"));
            JsonObject obj = BackendServer.find("s3Objects", "key", key);
            assertEquals("example-media-bucket", obj.get("bucket").getAsString());
            // The uploaded bytes must equal the resized file that was kept, not the 2000x1500
            // original.
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(((File) c[1]).toPath()),
                    java.util.Base64.getDecoder().decode(obj.get("data").getAsString())));
        }
    }

    @Test
    public void incompleteRowsShowTheMessageAndSendNothing() {
        FragmentActivity a = open(R.id.rbParts);
        Ui.click(a, R.id.btnProceed);
        // An untouched row is refused for its name first.
        assertEquals("Please add the part name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Name and serial are given but cost is missing, so the cost message is next.
        fill(a, 0, "Brake Pad", null, "BP-9002", null);
        Ui.click(a, R.id.btnProceed);
        assertEquals("Please add the cost", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a stock-in request.
        assertEquals(0, Backend.count("/v1/marshalApp/stockIn"));
    }

    @Test
    public void stockInAmenitiesWithQuantities() throws Exception {
        FragmentActivity a = open(R.id.rbAmenities);
        fill(a, 0, "Blanket", "500", null, null);
        Ui.click(a, R.id.btnProceed);
        // An amenities row also needs a quantity; name and cost alone are refused.
        assertEquals("Please add quantities", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.count("/v1/marshalApp/stockIn"));
        // Nulls leave the chosen name and cost in place; only the quantity is typed.
        fill(a, 0, null, null, null, "10");
        photo(a, 0);
        assertEquals("Amenities added successfully to Delhi Hub parking hub", confirm(a));
        JsonObject b = stock("Delhi Hub", "Blanket").get(0);
        assertEquals(10.0, b.get("quantity").getAsDouble(), 0);
        // The cost typed is the total: 500 for 10 units gives a perUnitCost of 50.
        assertEquals(50.0, b.get("perUnitCost").getAsDouble(), 0);
    }

    @Test
    public void stockInTyres() throws Exception {
        FragmentActivity a = open(R.id.rbTyres);
        fill(a, 0, "MRF 295/80 R22.5", "18000", "TY-9001", null);
        File p = photo(a, 0);
        assertEquals("Tyres added successfully to Delhi Hub parking hub", confirm(a));
        assertEquals("TY-9001", stock("Delhi Hub", "MRF 295/80 R22.5").get(0).get("serialNumber").getAsString());
        // Deleting the kept photo before the upload runs makes the worker record "File not found"
        // on the attachment instead of an uploaded object.
        assertTrue(p.delete());
        uploads();
        JsonObject att = stock("Delhi Hub", "MRF 295/80 R22.5").get(0).getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("File not found", att.get("attachmentError").getAsString());
    }

    @Test
    public void permissionDeniedForGoodOpensTheAppSettings() {
        FragmentActivity a = open(R.id.rbParts);
        row(a, 0).findViewById(R.id.add_attachment).performClick();
        Ui.idleFor(0);
        sheet(a).getDialog().findViewById(R.id.tv_upload_image).performClick();
        Intent ask = Ui.awaitStarted();
        assertEquals(com.karumi.dexter.DexterActivity.class.getName(), ask.getComponent().getClassName());
        // Builds the Dexter activity from the started intent so its permission request can be
        // answered.
        Activity dexter = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, ask).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(dexter).getLastRequestedPermission();
        // Denies every requested permission.
        int[] denied = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, denied);
        Intent settings = Ui.awaitStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opened is the app's own, addressed by its package URI.
        assertEquals("package:com.galletec.zingbusproduction", settings.getDataString());
    }
}
