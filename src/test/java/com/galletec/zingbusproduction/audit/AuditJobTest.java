/*
 * Robolectric tests for one audit job screen, reached from the audit list through the AuditSteps
 * helper. Each test opens an audit and then a job, supplies media by answering the intent the
 * screen started, and presses close, reject or the menu's not-applicable item. It then reads the
 * stored job, file and tracker records from BackendServer. Videos stands in for the media store so
 * a recorded video resolves to a real file, and S3 transfers run through a TransferService started
 * by hand.
 */
package com.galletec.zingbusproduction.audit;

import static com.galletec.zingbusproduction.testutil.AuditSteps.P;
import static com.galletec.zingbusproduction.testutil.AuditSteps.answer;
import static com.galletec.zingbusproduction.testutil.AuditSteps.job;
import static com.galletec.zingbusproduction.testutil.AuditSteps.rows;
import static com.galletec.zingbusproduction.testutil.AuditSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.BackendServer;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.galletec.zingbusproduction.AuditFlow.Activities.AuditJobNewActivity;
import com.galletec.zingbusproduction.AuditFlow.Activities.AuditTimelineActivity;
import com.galletec.zingbusproduction.AuditFlow.Activities.AuditflowNewActivity;
import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.activities.ExoPlayerActivity;
import com.galletec.zingbusproduction.testutil.AuditSteps;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** One audit job: attachments, close / reject / not applicable, timelines, and log-out. */
@RunWith(RobolectricTestRunner.class)
public class AuditJobTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own AuditSteps.
     */
    private final AuditSteps s = new AuditSteps();

    /**
     * Returns the audit's job list screen at index 0 and the job screen at index 1.
     */
    private Activity[] openJob(String audit, String name) throws Exception {
        Activity f = s.open(s.home(), R.id.rv_job_list, audit, AuditflowNewActivity.class);
        return new Activity[]{f, s.open(f, R.id.rv_jobs, name, AuditJobNewActivity.class)};
    }

    /** Taps "Add …"; the permission screen Dexter opens is shown and left, as on a device with the grants given. */
    private void addMedia(Activity j) throws Exception {
        Ui.click(j, R.id.tv_add_media);
        // Peeking does not consume the intent, so nextStarted below takes it only when it is
        // Dexter's screen; otherwise it is left for answer.
        Intent i = shadowOf(Ui.app()).peekNextStartedActivity();
        if (i != null && i.getComponent() != null && DexterActivity.class.getName().equals(i.getComponent().getClassName())) {
            s.show(Ui.nextStarted());
            Ui.idleFor(50);
            s.back();
        }
    }

    /**
     * Searches depth-first for the first ListView in the tree, and returns null if there is none.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    /**
     * Waits up to 40 s for both the success toast and the job screen finishing.
     */
    private static void awaitUpdated(Activity j) {
        assertTrue(Ui.idleUntil(() -> "Job updated successfully".equals(ShadowToast.getTextOfLatestToast()) && j.isFinishing(), 40000));
    }

    @Test
    public void closeWithImageStoresItAndTheAuditTimelineShowsIt() throws Exception {
        Activity[] fj = openJob("Cleanliness audit", "Interior cleaning");
        Activity j = fj[1];
        assertEquals("Add Image", text(j, R.id.tv_add_media));
        assertEquals("Check under the seats", text(j, R.id.opening_comment));
        // Close starts disabled, and tapping it before any attachment must show the
        // required-attachment message.
        assertFalse(j.findViewById(R.id.tv_closedd).isEnabled());
        Ui.click(j, R.id.tv_closedd);
        assertTrue(Ui.idleUntil(() -> AuditSteps.shows(j, "Please upload required attachment!"), 2000));
        addMedia(j);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The 8x8 bitmap is returned as the camera's "data" extra. answer returns the action of
        // the request it replied to, which shows the camera was asked.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(j, new Intent().putExtra("data", photo)));
        assertTrue(j.findViewById(R.id.tv_closedd).isEnabled());
        Ui.click(j, R.id.iv_preview);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_image).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        Ui.type(j, R.id.et_comments, "Cleaned and checked");
        Ui.click(j, R.id.tv_closedd);
        awaitUpdated(j);
        JsonObject done = job("job-11");
        assertEquals("CLOSED", done.get("status").getAsString());
        assertEquals("Cleaned and checked", done.get("comments").getAsString());
        JsonObject file = BackendServer.list("auditFiles").get(0).getAsJsonObject();
        assertEquals("image", file.get("type").getAsString());
        // The stored path must follow jobTracker/<job id>/image/<digits>.jpg, and the file must be
        // non-empty.
        assertTrue(file.get("path").getAsString().matches("jobTracker/job-11/image/\\d+\\.jpg") && file.get("size").getAsInt() > 0);
        Activity f = s.back();
        // The closed job leaves the audit's list, so only the other job remains.
        assertEquals(Arrays.asList("Washroom check"), rows(f, R.id.rv_jobs));
        Ui.click(f, R.id.iv_timeline);
        Activity t = s.follow(AuditTimelineActivity.class);
        assertTrue(AuditListsTest.timeline(t).containsAll(Arrays.asList("Cleanliness audit is created",
                "Ravi Kumar has updated remarks on Interior cleaning", "Ravi Kumar has updated status of Interior cleaning",
                "Ravi Kumar has added image on Interior cleaning")));
    }

    @Test
    public void closeWithPickedAudioAfterPreviewAndJobTimeline() throws Exception {
        Activity j = openJob("Safety audit", "Horn check")[1];
        Ui.click(j, R.id.tv_timeline);
        Activity t = s.follow(AuditTimelineActivity.class);
        assertEquals(Arrays.asList("Horn check is created", "Anil Verma has updated eta"), AuditListsTest.timeline(t));
        s.back();
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/audio%3A42");
        byte[] mp3 = {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0};
        // The content resolver returns these bytes for the picked uri, and the size check later
        // compares against their length.
        shadowOf(Ui.app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(mp3));
        addMedia(j);
        assertEquals(Intent.ACTION_CHOOSER, answer(j, new Intent().setData(uri)));
        // Every media source reports a 5000 ms duration, so the audio preview can be shown.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Ui.click(j, R.id.iv_preview);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_audio).getVisibility());
        preview.findViewById(R.id.btn_close).performClick();
        Ui.click(j, R.id.tv_closedd);
        awaitUpdated(j);
        assertEquals("CLOSED", job("job-21").get("status").getAsString());
        JsonObject file = BackendServer.list("auditFiles").get(0).getAsJsonObject();
        assertTrue(file.get("path").getAsString().matches("jobTracker/job-21/audio/\\d+\\.mp3"));
        assertEquals(mp3.length, file.get("size").getAsInt());
    }

    @Test
    public void rejectAndNotApplicableChangeTheJobAndTheAudit() throws Exception {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) { logged.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // Records okhttp log messages while rejecting, to check the typed comment never appears in
        // them.
        Logger okHttpLog = Logger.getLogger("okhttp3.OkHttpClient");
        okHttpLog.addHandler(handler);
        Activity j = openJob("Cleanliness audit", "Washroom check")[1];
        Ui.type(j, R.id.et_comments, "Washroom locked");
        Ui.click(j, R.id.tv_rejected);
        awaitUpdated(j);
        assertEquals("REJECTED", job("job-12").get("status").getAsString());
        okHttpLog.removeHandler(handler);
        assertFalse("a release build logs request bodies", logged.stream().anyMatch(m -> m.contains("Washroom locked")));
        Activity f = s.back();
        assertEquals(Arrays.asList("Interior cleaning"), rows(f, R.id.rv_jobs));
        f.onBackPressed();
        Activity h = s.back();
        // Waits for the third auditjobs request and for the home list to include the Safety audit
        // row.
        assertTrue(Ui.idleUntil(() -> Backend.count(P + "auditjobs") == 3 && rows(h, R.id.rv_job_list).contains("Safety audit")));
        Activity g = s.open(h, R.id.rv_job_list, "Safety audit", AuditflowNewActivity.class);
        Activity k = s.open(g, R.id.rv_jobs, "Fire extinguisher", AuditJobNewActivity.class);
        Ui.click(k, R.id.iv_menu);
        // The job menu opens as a popup; its item list is found inside the popup's content view.
        ListView items = list(shadowOf(Ui.app()).getLatestPopupWindow().getContentView());
        assertEquals("Not Applicable", ((MenuItem) items.getAdapter().getItem(0)).getTitle().toString());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        awaitUpdated(k);
        assertEquals("NOTAPPLICABLE", job("job-22").get("status").getAsString());
        // After the reject and the not-applicable update, the server holds four audit tracker
        // records.
        assertEquals(4, BackendServer.list("auditTrackers").size());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        Activity h = s.home();
        Ui.click(h, R.id.btnLogout);
        assertEquals(LoginActivity.class.getName(), Ui.awaitStarted().getComponent().getClassName());
        assertTrue(h.isFinishing());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(Ui.app()).getString("accessToken", ""));
    }

    /** The camera app's recording, as MediaStore would answer for it. */
    public static class Videos extends ContentProvider {
        static File file;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            c.addRow(new Object[]{file.getAbsolutePath()});
            return c;
        }

        public String getType(Uri u) {
            return "video/mp4";
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void closeWithVideoUploadsToS3AndSendsItsKey() throws Exception {
        Activity j = openJob("Safety audit", "Fire extinguisher")[1];
        // The job screen starts TransferService; it is created and given a start command by hand
        // so that uploads run.
        Robolectric.buildService(TransferService.class, shadowOf(Ui.app()).getNextStartedService()).create().startCommand(0, 1);
        Videos.file = new File(Ui.app().getCacheDir(), "rec.mp4");
        // These bytes only make the file non-empty for the upload.
        Files.write(Videos.file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Robolectric.buildContentProvider(Videos.class).create("media");
        addMedia(j);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, answer(j, new Intent().setData(Uri.parse("content://media/external/video/media/7"))));
        Ui.click(j, R.id.iv_preview);
        Intent play = Ui.awaitStarted();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The preview passes the file path the provider resolved, not the content uri.
        assertEquals(Videos.file.getAbsolutePath(), play.getStringExtra("videoPath"));
        s.show(play);
        s.back();
        // Close is enabled asynchronously after the video is handled, so it is polled before
        // tapping.
        assertTrue(Ui.idleUntil(() -> j.findViewById(R.id.tv_closedd).isEnabled()));
        Ui.click(j, R.id.tv_closedd);
        awaitUpdated(j);
        JsonObject done = job("job-22");
        assertEquals("CLOSED", done.get("status").getAsString());
        String key = done.getAsJsonArray("attachments").get(0).getAsJsonObject().get("path").getAsString();
        assertTrue(key.matches("jobTracker/job-22/video/\\d+\\.mp4"));
        // The job is updated with a single updateAuditJobFieldOps call.
        assertEquals(1, Backend.count(P + "updateAuditJobFieldOps"));
        JsonObject object = BackendServer.list("s3Objects").get(0).getAsJsonObject();
        // The uploaded S3 object's key must equal the path saved on the job's attachment.
        assertEquals(key, object.get("key").getAsString());
    }
}
