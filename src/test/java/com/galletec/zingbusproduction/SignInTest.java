/*
 * Robolectric tests that launch SplashActivity and follow the screens it starts. Each test begins
 * with Backend.fresh, so request counts and preferences begin empty. Backend.count tallies calls
 * to the password-check and init endpoints, which shows which paths reached the server. Toasts,
 * stored preferences and whether the login screen is finishing give the rest of the outcome.
 */
package com.galletec.zingbusproduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.galletec.zingbusproduction.testutil.Backend;
import com.galletec.zingbusproduction.testutil.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start-up routing and sign-in, through the real screens and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Request paths that Backend.count matches against.
     */
    private static final String CHECK = "/v1/marshalApp/checkPasswordForProd";
    private static final String INIT = "/v1/marshalApp/initMarshal";

    @Before
    public void setUp() {
        // Runs before each test, so counts and stored state from one test do not leak into the
        // next.
        Backend.fresh();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Ui.app());
    }

    /**
     * Compares class names, since the started intent is checked before any activity is created.
     */
    private static void assertStarted(Class<?> cls, Intent i) {
        assertNotNull("no activity started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    /**
     * Needs no stored token: splash must start LoginActivity, which is then opened and returned.
     */
    private static LoginActivity openLogin() {
        Ui.launch(SplashActivity.class);
        Intent i = Ui.awaitStarted();
        assertStarted(LoginActivity.class, i);
        return (LoginActivity) Ui.open(i);
    }

    private static void signIn(Activity login, String mobile, String password) {
        // The password goes into the et_otp field, the one the login screen reads it from.
        Ui.type(login, R.id.et_mobile_no, mobile);
        Ui.type(login, R.id.et_otp, password);
        Ui.click(login, R.id.bt_login);
    }

    @Test
    public void withoutTokenSplashOpensLogin() {
        openLogin();
        // Without a token, splash routes to login with no init call.
        assertEquals(0, Backend.count(INIT));
    }

    @Test
    public void signInStoresSessionAndOpensHome() {
        LoginActivity login = openLogin();
        signIn(login, "9876543210", "marshal123");
        Intent home = Ui.awaitStarted();
        assertStarted(HomeScreenActivity.class, home);
        assertTrue(login.isFinishing());
        // A successful sign-in makes exactly one check call followed by one init call.
        assertEquals(1, Backend.count(CHECK));
        assertEquals(1, Backend.count(INIT));
        assertFalse(prefs().getString("accessToken", "").isEmpty());
        assertEquals("Ravi Kumar", prefs().getString("userName", ""));
        assertEquals("9876543210", prefs().getString("contactNo", ""));
        assertEquals("Delhi Hub", prefs().getString("hubName", ""));
        assertTrue(Ui.visibleTexts(Ui.open(home)).contains("Welcome, Ravi Kumar"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = openLogin();
        signIn(login, "9876543210", "wrong-password");
        // The reply arrives asynchronously, so the toast is polled. The 200 ms idle then lets any
        // late follow-up request or screen show up before the counts are read.
        assertTrue(Ui.idleUntil(() -> ShadowToast.showedToast("Invalid mobile number or password")));
        Ui.idleFor(200);
        assertEquals(1, Backend.count(CHECK));
        assertEquals(0, Backend.count(INIT));
        assertNull(Ui.nextStarted());
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("accessToken", ""));
    }

    @Test
    public void missingOrShortInputShowsMessageAndSendsNothing() {
        LoginActivity login = openLogin();
        // Checks in order: an empty number, then a 5-digit number, then an empty password. Each
        // one must stop before a request is sent.
        signIn(login, "", "marshal123");
        assertEquals("Enter Phone Number First", ShadowToast.getTextOfLatestToast());
        signIn(login, "98765", "marshal123");
        assertEquals("Incomplete Mobile Number", ShadowToast.getTextOfLatestToast());
        signIn(login, "9876543210", "");
        assertEquals("Enter Password First", ShadowToast.getTextOfLatestToast());
        Ui.idleFor(300);
        assertEquals(0, Backend.count(CHECK));
        assertNull(Ui.nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void storedValidTokenOpensHome() {
        // commit writes synchronously, so splash reads the token when it starts.
        prefs().edit().putString("accessToken", Backend.tokenFor("9876543210")).commit();
        Ui.launch(SplashActivity.class);
        assertStarted(HomeScreenActivity.class, Ui.awaitStarted());
        assertEquals(1, Backend.count(INIT));
    }

    @Test
    public void unknownTokenGoesToLoginWithServerMessage() {
        // A token the backend does not know sends splash back to login with the server's message.
        prefs().edit().putString("accessToken", "no-such-token").commit();
        Ui.launch(SplashActivity.class);
        assertStarted(LoginActivity.class, Ui.awaitStarted());
        assertTrue(ShadowToast.showedToast("Your session has expired, please log in again"));
    }

    @Test
    public void offlineShowsErrorScreenAndRetryOpensSplash() {
        // With no connection, splash shows the error screen without contacting the backend, and
        // retry starts splash again.
        Ui.setConnected(false);
        Ui.launch(SplashActivity.class);
        Intent i = Ui.awaitStarted();
        assertStarted(InternetErrorScreenActivity.class, i);
        Activity error = Ui.open(i);
        assertEquals("Sorry ! You are not connected to internet please try again",
                ((TextView) error.findViewById(R.id.tv)).getText().toString());
        Ui.click(error, R.id.tv_try_again);
        assertStarted(SplashActivity.class, Ui.nextStarted());
        assertTrue(error.isFinishing());
        assertTrue(Backend.requests().isEmpty());
    }
}
