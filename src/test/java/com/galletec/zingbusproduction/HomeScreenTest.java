/*
 * Robolectric tests that start from a signed-in HomeScreenActivity and drive it through the Ui
 * helpers. Each tap is followed into the activity it starts. DetailsActivity screens are checked
 * by the fragment placed in their frame. The stock-in sheet is found among the home screen's
 * fragments, and its dialog buttons are pressed directly.
 */
package com.galletec.zingbusproduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import com.galletec.zingbusproduction.AuditFlow.Activities.DetailsActivity;
import com.galletec.zingbusproduction.jobManagement.stockIn.StockInBottomSheetFragment;
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.StockInPartsFragment;
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.StockOutFragment;
import com.galletec.zingbusproduction.maintenance.raisedIssues.RaisedIssuesFragment;
import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen after sign-in: its tiles, the stock-in chooser, log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private HomeScreenActivity home;

    @Before
    public void signedIn() {
        // JUnit makes a new instance for each test, so every test gets its own home screen from
        // this helper.
        home = Backend.signedInHome();
    }

    /**
     * Fails unless the followed screen is DetailsActivity. Returns the fragment placed in its
     * frameLayout container, which shows where a tile routed.
     */
    private static Fragment shownIn(Activity details) {
        assertEquals(DetailsActivity.class, details.getClass());
        return ((FragmentActivity) details).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void tilesOpenIssuesAndStockOut() {
        // Both tiles go through DetailsActivity and differ only in the fragment it hosts.
        Ui.click(home, R.id.rl_issues);
        assertTrue(shownIn(Ui.follow()) instanceof RaisedIssuesFragment);
        Ui.click(home, R.id.rl_stock_out);
        assertTrue(shownIn(Ui.follow()) instanceof StockOutFragment);
    }

    @Test
    public void stockInChooserNeedsAnOption() {
        Ui.click(home, R.id.rl_stock_in);
        // The sheet is found by type among all attached fragments; if none is found, the null
        // fails assertNotNull.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StockInBottomSheetFragment).findFirst().orElse(null);
        assertNotNull(sheet);
        Dialog dialog = sheet.getDialog();
        // Confirming with no option checked must show the toast and start nothing.
        dialog.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Please select an option!!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Ui.nextStarted());
        ((RadioButton) dialog.findViewById(R.id.rbParts)).setChecked(true);
        dialog.findViewById(R.id.confirmBtn).performClick();
        // The parts choice is passed to DetailsActivity as the whichFragment extra, then checked
        // again by opening that intent.
        Intent i = Ui.awaitStarted();
        assertEquals("StockInPartsFragment", i.getStringExtra("whichFragment"));
        assertTrue(shownIn(Ui.open(i)) instanceof StockInPartsFragment);
    }

    @Test
    public void logoutClearsSessionAndLeavesNoWayBack() {
        Ui.click(home, R.id.btnLogout);
        // Every default preference is expected to be gone, not only the access token.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(Ui.app()).getAll().isEmpty());
        // Finishing home keeps the back button from returning to it from login.
        assertTrue(home.isFinishing());
        assertTrue(Ui.follow() instanceof LoginActivity);
    }
}
