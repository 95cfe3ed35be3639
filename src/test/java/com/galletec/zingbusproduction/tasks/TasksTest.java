/*
 * Exercises the task management screens against the backend replacement; screens are opened and
 * left through the shared AuditSteps back stack s. setUp resets the backend, stores the signed-in
 * user's token and contact number in the default shared preferences, and grants camera and storage
 * permissions so adding media is not interrupted. The reading helpers lay out a RecyclerView at a
 * tall fixed size and collect one text per row; tests compare these with expected task codes after
 * polling. The tests walk the dashboard counts, tabs and search, the two list screens, task
 * details, closing with an image, audio or video attachment, rejection, a refused close, the
 * timeline and logout. They check the stored task records and files.
 */
package com.galletec.zingbusproduction.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galletec.zingbusproduction.testutil.AuditSteps.answer;
import static com.galletec.zingbusproduction.testutil.AuditSteps.tab;
import static com.galletec.zingbusproduction.testutil.AuditSteps.text;

import android.Manifest;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.galletec.zingbusproduction.LoginActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.activities.AllTasksActivity;
import com.galletec.zingbusproduction.TaskManagement.activities.ExoPlayerActivity;
import com.galletec.zingbusproduction.TaskManagement.activities.OpenTasksActivity;
import com.galletec.zingbusproduction.TaskManagement.activities.TaskDetailsActivity;
import com.galletec.zingbusproduction.TaskManagement.activities.TaskManagementHomeActivity;
import com.galletec.zingbusproduction.TaskManagement.activities.TaskTimelineActivity;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.testutil.AuditSteps;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The "Tasks" entry: dashboard, lists, details, close / reject with attachments, timeline, through the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * The task search endpoint; Backend.count on it shows how many searches the app sent.
     */
    private static final String SEARCH = "/v1/marshalApp/taskSearch";
    /**
     * The close endpoint; a count of 0 proves that a refused close sent nothing.
     */
    private static final String CLOSE = "/v1/marshalApp/taskClose";
    /** The back stack of real screens, shared with the audit tests. */
    private final AuditSteps s = new AuditSteps();

    @Before
    public void setUp() {
        // Tests change task statuses, so every test starts from a fresh backend.
        Backend.fresh();
        StaticFields.UPDATE_NOTIFICATION = false;
        // commit() writes synchronously, so the token is stored before the first screen reads it.
        PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit()
                .putString("accessToken", Backend.tokenFor("9876543210")).putString("contactNo", "9876543210").commit();
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- navigation: a back stack of real screens ----


    private Activity home() throws Exception {
        // Started as a launcher intent for TaskManagementHomeActivity and pushed on the shared
        // back stack.
        return s.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(Ui.app(), TaskManagementHomeActivity.class.getName()));
    }



    // ---- reading screens ----

    private static List<String> texts(Activity a, int list, int item) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(list);
        if (rv.getVisibility() != View.VISIBLE) {
            // A hidden list reads as empty, so a tab without tasks compares equal to no codes.
            return out;
        }
        // The 6000 px height lays out every row of these short lists; rows beyond it would not
        // become children and would be missed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(item)).getText().toString());
        }
        return out;
    }

    /** The values of the mandatory-field grid, in order. */
    private static List<String> fields(Activity d) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = d.findViewById(R.id.rv_mandatory_fields);
        // Called only for its layout side effect; its result is discarded so the loop below can
        // read the cells.
        texts(d, R.id.rv_mandatory_fields, R.id.tv_task_id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // Each cell shows its value either in tv_task_id, when ll_task_id is visible, or else
            // in tv_agent_name; the visible one is read.
            boolean even = c.findViewById(R.id.ll_task_id).getVisibility() == View.VISIBLE;
            out.add(((TextView) c.findViewById(even ? R.id.tv_task_id : R.id.tv_agent_name)).getText().toString());
        }
        return out;
    }

    private static List<String> rows(Activity a) {
        // The job-type text holds the task code, for example "TSK-1007".
        return texts(a, R.id.rv_job_list, R.id.tv_job_type);
    }

    private static void awaitRows(Activity a, String... codes) {
        Ui.idleUntil(() -> rows(a).equals(Arrays.asList(codes)));
        assertEquals(Arrays.asList(codes), rows(a));
    }



    private Activity openTask(Activity list, String code) throws Exception {
        RecyclerView rv = list.findViewById(R.id.rv_job_list);
        // The child index matches the row index, because rows() has just laid the list out.
        int i = rows(list).indexOf(code);
        assertTrue(code + " not listed", i >= 0);
        rv.getChildAt(i).performClick();
        Activity d = s.follow(TaskDetailsActivity.class);
        // Details count as loaded once a search request was sent and the category name is filled.
        assertTrue(Ui.idleUntil(() -> Backend.count(SEARCH) > 0 && text(d, R.id.tv_tsk_category_name).length() > 0));
        return d;
    }

    /** Dashboard, In Progress tab, one of my tasks. */
    private Activity myTask(String code) throws Exception {
        Activity h = home();
        // The dashboard first lists the two open tasks; my tasks are under In Progress.
        awaitRows(h, "TSK-1007", "TSK-1008");
        tab(h, "In Progress");
        return openTask(h, code);
    }


    private static JsonObject task(String id) {
        return BackendServer.find("tasks", "_id", id);
    }

    private static byte[] stored(String path) {
        return Base64.getDecoder().decode(BackendServer.find("taskFiles", "path", path).get("data").getAsString());
    }

    private static void awaitFinished(Activity a) {
        // Closing or rejecting finishes the details screen, so the poll waits for that.
        assertTrue("screen stayed", Ui.idleUntil(a::isFinishing));
    }

    // ---- jobs ----

    @Test
    public void dashboardShowsCountsDonutListsAndSearches() throws Exception {
        Activity h = home();
        awaitRows(h, "TSK-1007", "TSK-1008");
        assertEquals("Open (2)", text(h, R.id.tv_open));
        assertEquals("Closed (1)", text(h, R.id.tv_closed));
        // tv_lapsed carries the In Progress count.
        assertEquals("In Progress (5)", text(h, R.id.tv_lapsed));
        app.futured.donut.DonutProgressView donut = h.findViewById(R.id.donut_view);
        // Donut slices follow the counts above in order: open 2, closed 1, in progress 5.
        assertEquals(Arrays.asList(2f, 1f, 5f), Arrays.asList(donut.getData().get(0).getAmount(),
                donut.getData().get(1).getAmount(), donut.getData().get(2).getAmount()));
        tab(h, "In Progress");
        awaitRows(h, "TSK-1001", "TSK-1002", "TSK-1003", "TSK-1004", "TSK-1005");
        Ui.click(h, R.id.btnSearch);
        androidx.appcompat.widget.SearchView search = h.findViewById(R.id.etSearch);
        search.setQuery("fuel", false);
        // "fuel" matches only TSK-1005, and the lower-case "tsk-1003" still finds TSK-1003.
        awaitRows(h, "TSK-1005");
        search.setQuery("tsk-1003", false);
        awaitRows(h, "TSK-1003");
        // Only one search request was sent in total, so typing a query narrows the list without
        // another request.
        assertEquals(1, Backend.count(SEARCH));
    }

    @Test
    public void allTasksAndOpenTasksListByTab() throws Exception {
        Activity h = home();
        awaitRows(h, "TSK-1007", "TSK-1008");
        Ui.click(h, R.id.tv_view_all);
        Activity all = s.follow(AllTasksActivity.class);
        awaitRows(all, "TSK-1007", "TSK-1008");
        tab(all, "Closed");
        awaitRows(all, "TSK-1009");
        tab(all, "In Progress");
        awaitRows(all, "TSK-1001", "TSK-1002", "TSK-1003", "TSK-1004", "TSK-1005");
        // Back returns to the dashboard, whose second view-all link opens the open tasks screen.
        h = s.back();
        Ui.click(h, R.id.tv_view_all_second);
        Activity open = s.follow(OpenTasksActivity.class);
        awaitRows(open, "TSK-1007", "TSK-1008");
        tab(open, "In Progress");
        awaitRows(open, "TSK-1001", "TSK-1002", "TSK-1003", "TSK-1004", "TSK-1005");
    }

    @Test
    public void detailsShowMandatoryFieldsAndCloseNeedsTheAttachment() throws Exception {
        Activity d = myTask("TSK-1001");
        assertEquals("Bus cleanliness check", text(d, R.id.tv_tsk_category_name));
        assertEquals("Photograph the cabin after cleaning", text(d, R.id.tv_task_desc));
        assertEquals("Check seats and floor", text(d, R.id.tv_opening_comment));
        // For this task the grid holds the code, the RC, and the route with its date on a second
        // line.
        assertEquals(Arrays.asList("TSK-1001", "DL01AB1234", "Delhi - Jaipur\n07-12-2025"), fields(d));
        assertEquals("+ Add Image", text(d, R.id.tv_add_media));
        assertFalse(d.findViewById(R.id.tv_closed).isEnabled());
        // performClick runs the click handler even on a disabled view, so this checks that the
        // handler itself refuses a close without the attachment.
        d.findViewById(R.id.tv_closed).performClick();
        // Gives the snackbar time to appear.
        Ui.idleFor(200);
        TextView bar = d.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please upload required attachment!", bar.getText().toString());
        // The refusal is local: no close request, and the task stays INPROGRESS.
        assertEquals(0, Backend.count(CLOSE));
        assertEquals("INPROGRESS", task("task-1").get("status").getAsString());
    }

    @Test
    public void closeWithCameraImageAfterPreviewAndSeeTimeline() throws Exception {
        Activity d = myTask("TSK-1001");
        Ui.click(d, R.id.tv_timeline);
        // The intent is kept so the same timeline can be opened again after closing.
        Intent timeline = Ui.awaitStarted();
        assertEquals(TaskTimelineActivity.class.getName(), timeline.getComponent().getClassName());
        Activity t = s.show(timeline);
        List<String> before = Arrays.asList("Task Created by Neha Gupta", "Neha Gupta assigned to task",
                "Ravi Kumar changed status from OPEN to INPROGRESS");
        Ui.idleUntil(() -> texts(t, R.id.rv_timeline, R.id.tv_description_value).equals(before));
        assertEquals(before, texts(t, R.id.rv_timeline, R.id.tv_description_value));
        // Back to the details screen, which stays below the timeline on the stack.
        d = s.back();

        Ui.click(d, R.id.tv_add_media);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The request answered is compared with the capture action, so the app asked the camera;
        // the answer carries a 4x4 bitmap in its data extra.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(d, photo));
        // With an attachment present, Close becomes enabled.
        assertTrue(d.findViewById(R.id.tv_closed).isEnabled());
        Ui.click(d, R.id.iv_preview);
        Dialog preview = ShadowDialog.getLatestDialog();
        // An image attachment shows the image view in the preview dialog.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_image).getVisibility());
        preview.findViewById(R.id.btn_close).performClick();

        Ui.type(d, R.id.et_comment, "Cabin clean");
        Ui.click(d, R.id.tv_closed);
        awaitFinished(d);
        JsonObject task = task("task-1");
        assertEquals("CLOSED", task.get("status").getAsString());
        assertEquals("Cabin clean", task.get("closeComment").getAsString());
        assertEquals("9876543210", task.get("closeByUserId").getAsString());
        // For example, taskTracker/task-1/image/<digits>.jpg; the stored file must not be empty.
        assertTrue(task.get("attachment").getAsString().matches("taskTracker/task-1/image/\\d+\\.jpg"));
        assertTrue(stored(task.get("attachment").getAsString()).length > 0);

        Activity h = s.back();
        Ui.idleUntil(() -> text(h, R.id.tv_closed).equals("Closed (2)"));
        // Closing moves one task: Closed goes from 1 to 2 and In Progress from 5 to 4.
        assertEquals("In Progress (4)", text(h, R.id.tv_lapsed));
        Activity again = s.show(timeline);
        List<String> after = new ArrayList<>(before);
        // Closing adds three timeline entries after the original three: the status change, the
        // attachment and the close.
        after.addAll(Arrays.asList("Ravi Kumar changed status from INPROGRESS to CLOSED", "Ravi Kumar added an attachment",
                "Ravi Kumar closed the task"));
        Ui.idleUntil(() -> texts(again, R.id.rv_timeline, R.id.tv_description_value).equals(after));
        assertEquals(after, texts(again, R.id.rv_timeline, R.id.tv_description_value));
    }

    @Test
    public void closeTaskNeedingNoAttachmentAndAllTasksKeepsTheTab() throws Exception {
        Activity h = home();
        awaitRows(h, "TSK-1007", "TSK-1008");
        Ui.click(h, R.id.tv_view_all);
        Activity all = s.follow(AllTasksActivity.class);
        awaitRows(all, "TSK-1007", "TSK-1008");
        tab(all, "In Progress");
        Activity d = openTask(all, "TSK-1002");
        // This task has a different set of four fields, including an amount shown with the rupee
        // sign.
        assertEquals(Arrays.asList("TSK-1002", "Sharma Travels", "\u20B9 4500", "08-12-2025"), fields(d));
        assertEquals(View.GONE, d.findViewById(R.id.tv_add_media).getVisibility());
        // A task that needs no media hides the add button, and Close is enabled from the start.
        assertTrue(d.findViewById(R.id.tv_closed).isEnabled());
        Ui.click(d, R.id.tv_closed);
        awaitFinished(d);
        assertEquals("CLOSED", task("task-2").get("status").getAsString());
        // The close stored no attachment property at all.
        assertFalse(task("task-2").has("attachment"));
        s.back();
        awaitRows(all, "TSK-1001", "TSK-1003", "TSK-1004", "TSK-1005");
        assertEquals("In Progress", ((TabLayout) all.findViewById(R.id.tabLayout)).getTabAt(
                ((TabLayout) all.findViewById(R.id.tabLayout)).getSelectedTabPosition()).getText().toString());
        tab(all, "Closed");
        // The closed tab now lists TSK-1002 beside the task that was already closed.
        awaitRows(all, "TSK-1002", "TSK-1009");
    }

    @Test
    public void rejectFromOpenTasksLeavesTheLists() throws Exception {
        Activity h = home();
        awaitRows(h, "TSK-1007", "TSK-1008");
        Ui.click(h, R.id.tv_view_all_second);
        Activity open = s.follow(OpenTasksActivity.class);
        awaitRows(open, "TSK-1007", "TSK-1008");
        tab(open, "In Progress");
        Activity d = openTask(open, "TSK-1005");
        Ui.type(d, R.id.et_comment, "Bill missing");
        // Reject stores the typed comment in closeComment, like a close does.
        Ui.click(d, R.id.tv_rejected);
        awaitFinished(d);
        assertEquals("REJECTED", task("task-5").get("status").getAsString());
        assertEquals("Bill missing", task("task-5").get("closeComment").getAsString());
        s.back();
        // The rejected task leaves the In Progress list of the open tasks screen.
        awaitRows(open, "TSK-1001", "TSK-1002", "TSK-1003", "TSK-1004");
    }

    @Test
    public void serverRefusalKeepsTheDetailsScreen() throws Exception {
        Activity d = myTask("TSK-1002");
        task("task-2").addProperty("status", "CLOSED"); // closed meanwhile from another device
        Ui.click(d, R.id.tv_closed);
        // The backend refuses closing a task that is already closed, and the app shows its error
        // toast.
        assertTrue(Ui.idleUntil(() -> ShadowToast.showedToast("Some error occured!")));
        assertFalse(d.isFinishing());
        // Exactly one close request was sent and refused; the screen stays for another try.
        assertEquals(1, Backend.count(CLOSE));
    }

    @Test
    public void closeWithPickedAudioAfterPreview() throws Exception {
        Activity d = myTask("TSK-1004");
        assertEquals("+ Add Audio", text(d, R.id.tv_add_media));
        Ui.click(d, R.id.tv_add_media);
        // Small audio bytes that are later compared byte for byte with the stored file.
        byte[] mp3 = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0, 1, 2, 3};
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/audio%3A42");
        // Registers the bytes under the content URI so the app can read the picked audio.
        shadowOf(Ui.app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(mp3));
        // The app asked through a chooser, and the answer carries the audio URI as its data.
        assertEquals(Intent.ACTION_CHOOSER, answer(d, new Intent().setData(uri)));
        // Every media source reports 5000 ms, which the preview shows as "0:05".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Ui.click(d, R.id.iv_preview);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_audio).getVisibility());
        assertEquals("0:05", ((TextView) preview.findViewById(R.id.tv_total_duration)).getText().toString());
        preview.findViewById(R.id.btn_close).performClick();
        Ui.click(d, R.id.tv_closed);
        awaitFinished(d);
        String path = task("task-4").get("attachment").getAsString();
        // For example, taskTracker/task-4/audio/<digits>.mp3.
        assertTrue(path, path.matches("taskTracker/task-4/audio/\\d+\\.mp3"));
        assertArrayEquals(mp3, stored(path));
    }

    @Test
    public void closeWithVideoThroughS3AfterPlayingIt() throws Exception {
        Activity d = myTask("TSK-1003");
        // Robolectric does not run started services, so the S3 TransferService start recorded so
        // far is built and started here, letting the video upload go through.
        Robolectric.buildService(TransferService.class, shadowOf(Ui.app()).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("+ Add Video", text(d, R.id.tv_add_media));
        File clip = new File(Ui.app().getCacheDir(), "VID_7.mp4");
        // Copies the test resource into the cache dir under the name the media store row points
        // to.
        Files.copy(getClass().getResourceAsStream("clip.mp4"), clip.toPath());
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() { // the media store of the camera app
            @Override
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
                c.addRow(new Object[]{clip.getAbsolutePath()});
                return c;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri u) {
                return "video/mp4";
            }

            @Override
            public Uri insert(Uri u, ContentValues v) {
                return null;
            }

            @Override
            public int delete(Uri u, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri u, ContentValues v, String s, String[] a) {
                return 0;
            }
        });
        Ui.click(d, R.id.tv_add_media);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, answer(d, new Intent().setData(Uri.parse("content://media/external/video/media/7"))));
        // Close is enabled only once the picked video is handled, which can take longer; hence the
        // 30000 ms limit.
        assertTrue(Ui.idleUntil(() -> d.findViewById(R.id.tv_closed).isEnabled(), 30000));

        Ui.click(d, R.id.iv_preview);
        Player player = ((PlayerView) s.follow(ExoPlayerActivity.class).findViewById(R.id.player_view)).getPlayer();
        assertEquals(Uri.fromFile(clip), player.getCurrentMediaItem().playbackProperties.uri);
        // ExoPlayer loads on its own thread, so the loop both idles the main looper and sleeps in
        // real time until tracks are known or Ui.DEADLINE_MS passes.
        for (long end = System.currentTimeMillis() + Ui.DEADLINE_MS; player.getCurrentTrackGroups().isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNull(player.getPlayerError());
        // The clip's first track must be H.264 video, shown as video/avc.
        assertEquals("video/avc", player.getCurrentTrackGroups().get(0).getFormat(0).sampleMimeType);
        // Back closes the player and returns to the details screen.
        s.back();

        Ui.click(d, R.id.tv_closed);
        // The S3 upload runs before the close finishes, hence the 60000 ms limit.
        assertTrue(Ui.idleUntil(d::isFinishing, 60000));
        assertEquals("Task closed", ShadowToast.getTextOfLatestToast());
        String key = task("task-3").get("attachment").getAsString();
        assertTrue(key, key.matches("taskTracker/task-3/video/\\d+\\.mp4"));
        assertEquals("CLOSED", task("task-3").get("status").getAsString());
        // The uploaded object's bytes equal the clip file.
        assertArrayEquals(Files.readAllBytes(clip.toPath()),
                Base64.getDecoder().decode(BackendServer.find("s3Objects", "key", key).get("data").getAsString()));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        Activity h = home();
        awaitRows(h, "TSK-1007", "TSK-1008");
        Ui.click(h, R.id.btnLogout);
        Intent i = Ui.awaitStarted();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(h.isFinishing());
        // The token reads back as empty, so logout removed it or set it to empty.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(Ui.app()).getString("accessToken", ""));
    }
}
