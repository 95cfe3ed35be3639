/*
 * Drives the audit screens under Robolectric through a shared AuditSteps helper: the home counts
 * and lists, search, the home date filter, the audits listing with its tabs, "view all" and one
 * audit's jobs, all checked against the test backend's data. Each test starts from s.home() and
 * reaches later screens with s.open or s.follow, reading views back through the text, rows and
 * tabs helpers. Backend.count checks how many requests reached an endpoint, and Ui.idleUntil waits
 * for asynchronous answers before asserting. The timeline and names helpers turn a laid-out
 * timeline list and a job list into strings for comparison.
 */
package com.galletec.zingbusproduction.audit;

import static com.galletec.zingbusproduction.testutil.AuditSteps.P;
import static com.galletec.zingbusproduction.testutil.AuditSteps.filter;
import static com.galletec.zingbusproduction.testutil.AuditSteps.rows;
import static com.galletec.zingbusproduction.testutil.AuditSteps.tab;
import static com.galletec.zingbusproduction.testutil.AuditSteps.tabs;
import static com.galletec.zingbusproduction.testutil.AuditSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.galletec.zingbusproduction.AuditFlow.Activities.AuditListingActivity;
import com.galletec.zingbusproduction.AuditFlow.Activities.AuditTimelineActivity;
import com.galletec.zingbusproduction.AuditFlow.Activities.AuditflowNewActivity;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.testutil.AuditSteps;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;

import app.futured.donut.DonutProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The audit home, its filters and search, the audits listing, "view all" and one audit's jobs. */
@RunWith(RobolectricTestRunner.class)
public class AuditListsTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * AuditSteps and no helper state carries across tests.
     */
    private final AuditSteps s = new AuditSteps();

    @Test
    public void homeShowsCountsOpenListAndSecondTabOpensTheTappedAudit() throws Exception {
        Activity h = s.home();
        assertEquals("Open (8)", text(h, R.id.tv_open));
        assertEquals("Closed (2)", text(h, R.id.tv_closed));
        assertEquals("Lapsed (1)", text(h, R.id.tv_lapsed));
        // The label agrees with the three rows asserted below, while the Open header counts 8.
        assertEquals("3 Open", text(h, R.id.tv_audits_no));
        assertEquals(3, ((DonutProgressView) h.findViewById(R.id.donut_view)).getData().size());
        assertEquals(Arrays.asList("Safety audit", "Cleanliness audit", "Replace wiper"), rows(h, R.id.rv_job_list));
        tab(h, "Expiring soon");
        assertEquals(Arrays.asList("Check AC", "Amenities audit"), rows(h, R.id.rv_job_list));
        // Amenities audit is the second row of this tab; in the Open tab the second row is
        // Cleanliness audit, whose bus is the Jaipur one. The Agra RC checked next shows the tap
        // was resolved against the Expiring soon list.
        Activity f = s.open(h, R.id.rv_job_list, "Amenities audit", AuditflowNewActivity.class);
        assertEquals("Delhi - Agra 2200 DLA", text(f, R.id.tv_rc_number));
    }

    @Test
    public void searchOpensTheHitNotTheUnfilteredRow() throws Exception {
        Activity h = s.home();
        Ui.click(h, R.id.btnSearch);
        ((SearchView) h.findViewById(R.id.etSearch)).setQuery("jaipur", false);
        // Cleanliness audit is the second row unfiltered and the only row after the search. Had
        // position 0 of the unfiltered list been opened, the screen would show Safety audit's
        // DL01AB1234 rather than the Jaipur RC.
        assertTrue(Ui.idleUntil(() -> rows(h, R.id.rv_job_list).equals(Arrays.asList("Cleanliness audit"))));
        Activity f = s.open(h, R.id.rv_job_list, "Cleanliness audit", AuditflowNewActivity.class);
        assertEquals("Delhi - Jaipur 0630 DLJ", text(f, R.id.tv_rc_number));
        assertEquals(Arrays.asList("Interior cleaning", "Washroom check"), rows(f, R.id.rv_jobs));
    }

    @Test
    public void homeFilterAsksForDatesThenListsOnlyThatRangeAndOpensTheRightAudit() throws Exception {
        Activity h = s.home();
        filter(h, -1, -1);
        // Neither incomplete choice may reach the backend, which the zero count of
        // marshaljobfilter requests confirms before a full range is given.
        assertEquals("Choose To date", ShadowToast.getTextOfLatestToast());
        filter(h, 0, -1);
        assertEquals("Choose From date", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.count(P + "marshaljobfilter"));
        filter(h, 0, 5);
        // The filtered counts arrive asynchronously, so the test waits for Closed to drop from 2
        // to 1 and only then reads the other counts.
        assertTrue(Ui.idleUntil(() -> text(h, R.id.tv_closed).equals("Closed (1)")));
        assertEquals("Open (6)", text(h, R.id.tv_open));
        assertEquals("Lapsed (0)", text(h, R.id.tv_lapsed));
        assertEquals(Arrays.asList("Safety audit", "Cleanliness audit", "Replace wiper"), rows(h, R.id.rv_job_list));
        // the audit's own master follows it through a tab change into its timeline
        Activity f = s.open(h, R.id.rv_job_list, "Cleanliness audit", AuditflowNewActivity.class);
        tab(f, "Close");
        assertEquals(Arrays.asList("Seat covers"), rows(f, R.id.rv_jobs));
        Ui.click(f, R.id.iv_timeline);
        Activity t = s.follow(AuditTimelineActivity.class);
        assertEquals("Cleanliness audit is created", timeline(t).get(0));
        assertTrue(timeline(t).containsAll(Arrays.asList("Anil Verma has updated remarks on Seat covers",
                "Anil Verma has updated status of Seat covers")));
    }

    @Test
    public void listingTabsOpenTheirOwnAuditAndKeepTheirTabsOverRefreshes() throws Exception {
        Activity h = s.home();
        Ui.click(h, R.id.rl_audits);
        Activity l = s.follow(AuditListingActivity.class);
        // The listing loads its rows after it starts, so nothing is asserted until the list is
        // non-empty.
        assertTrue(Ui.idleUntil(() -> !rows(l, R.id.rv_jobs).isEmpty()));
        assertEquals(Arrays.asList("Safety audit", "Cleanliness audit"), rows(l, R.id.rv_jobs));
        assertEquals("2", text(l, R.id.tv_open_jobs));
        tab(l, "Close");
        assertEquals(Arrays.asList("Documents audit"), rows(l, R.id.rv_jobs));
        tab(l, "Expiring soon");
        Activity f = s.open(l, R.id.rv_jobs, "Amenities audit", AuditflowNewActivity.class);
        assertEquals("Delhi - Agra 2200 DLA", text(f, R.id.tv_rc_number));
        // Reads the activity's static jobsList directly: the opened audit has exactly one job,
        // Blanket count.
        assertEquals(Arrays.asList("Blanket count"), names(AuditflowNewActivity.jobsList));
        f.onBackPressed();
        s.back();
        // Going back triggers a refresh; the third auditjobs request is what the test waits for
        // before filtering.
        assertTrue(Ui.idleUntil(() -> Backend.count(P + "auditjobs") == 3));
        Ui.idleFor(300); // the refresh's answer arrives before the filter is asked
        // Applying the same range twice checks that the tab set stays Open and Expiring soon after
        // each answer, not only after the first.
        for (int i = 1; i <= 2; i++) {
            filter(l, 5, 12);
            // A copy of the loop counter that never changes, so the lambda can capture it; each
            // pass waits for its own request, the first for one, the second for two.
            int n = i;
            assertTrue(Ui.idleUntil(() -> Backend.count(P + "marshaljobfilter") == n));
            Ui.idleFor(200);
            assertEquals(Arrays.asList("Open", "Expiring soon"), tabs(l));
        }
        // The chosen range holds no open audits, yet switching tabs below still brings back
        // Amenities audit under Expiring soon.
        assertEquals("0", text(l, R.id.tv_open_jobs));
        tab(l, "Open");
        tab(l, "Expiring soon");
        assertEquals(Arrays.asList("Amenities audit"), rows(l, R.id.rv_jobs));
    }

    @Test
    public void viewAllSplitsJobsIntoOpenClosedAndExpiring() throws Exception {
        Activity h = s.home();
        Ui.click(h, R.id.tv_view_all);
        Activity f = s.follow(AuditflowNewActivity.class);
        assertEquals("Jobs", text(f, R.id.tv_label_one));
        // The Open tab mixes jobs from several audits, while the closed Seat covers job is kept
        // out until the Close tab is chosen.
        assertTrue(rows(f, R.id.rv_jobs).containsAll(Arrays.asList("Interior cleaning", "Horn check", "Replace wiper")));
        assertFalse(rows(f, R.id.rv_jobs).contains("Seat covers"));
        tab(f, "Close");
        assertEquals(Arrays.asList("Seat covers", "Permit copy"), rows(f, R.id.rv_jobs));
        tab(f, "Expiring soon");
        assertTrue(rows(f, R.id.rv_jobs).containsAll(Arrays.asList("Blanket count", "Check AC")));
    }

    @Test
    public void auditJobsFilterByEtaDate() throws Exception {
        Activity h = s.home();
        Activity f = s.open(h, R.id.rv_job_list, "Safety audit", AuditflowNewActivity.class);
        assertEquals("DL01AB1234", text(f, R.id.tv_rc_number));
        assertTrue(rows(f, R.id.rv_jobs).containsAll(Arrays.asList("Horn check", "Fire extinguisher")));
        filter(f, -1, 3);
        assertEquals("Choose To date", ShadowToast.getTextOfLatestToast());
        filter(f, 0, 3);
        // The 0 to 3 range leaves one job in the static list, so Horn check from the unfiltered
        // view must also be gone from the rows.
        assertEquals(Arrays.asList("First aid kit"), names(AuditflowNewActivity.jobsList));
        assertFalse(rows(f, R.id.rv_jobs).contains("Horn check"));
    }

    /**
     * Measures and lays out the list at 1080 by 8000 pixels so the RecyclerView binds its rows
     * without a real window; only rows that fit in that height are read, in display order, from
     * each row's tv_description.
     */
    static java.util.List<String> timeline(Activity t) {
        androidx.recyclerview.widget.RecyclerView rv = t.findViewById(R.id.rv_timeline);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.tv_description)).getText().toString());
        }
        return out;
    }

    /**
     * Collects each job's name field in list order.
     */
    private static java.util.List<String> names(java.util.List<com.galletec.zingbusproduction.AuditFlow.Models.Jobs> jobs) {
        java.util.List<String> out = new java.util.ArrayList<>();
        jobs.forEach(j -> out.add(j.name));
        return out;
    }
}
