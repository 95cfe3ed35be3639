package com.galletec.zingbusproduction.testutil;

import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;
import androidx.room.Room;

import backend.BackendServer;

import com.galletec.zingbusproduction.HomeScreenActivity;
import com.galletec.zingbusproduction.SplashActivity;
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.AppDatabase;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test access to the backend replacement (stubs/server), started in-process, and a new app process for each test. */
public final class Backend {

    private Backend() {
    }

    /** Starts the server once per JVM. */
    public static void start() {
        androidHostForRetrofit();
        BackendServer.start();
    }

    /**
     * The host's part: on a device Retrofit sees java.vm.name "Dalvik" and calls back on the main looper; under
     * Robolectric it would call back on OkHttp's threads, where the app's LiveData.setValue throws.
     */
    private static void androidHostForRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Backend.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Starts it if needed and brings back the seeded state (no tokens, empty request log), in a new app process. */
    public static void fresh() {
        start();
        BackendServer.reset();
        try {
            newProcessUploadQueue();
            newProcessEventBus();
            // FileProvider keeps its roots in a static cache; each test has another files folder
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new app process with the session sign-in stores for the seeded marshal, opened from the launcher: its home screen. */
    public static HomeScreenActivity signedInHome() {
        fresh();
        PreferenceManager.getDefaultSharedPreferences(Ui.app()).edit().putString("accessToken", tokenFor("9876543210"))
                .putString("userName", "Ravi Kumar").putString("hubName", "Delhi Hub").commit();
        Ui.launch(SplashActivity.class);
        return (HomeScreenActivity) Ui.follow();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Each test is a new app process, whose upload queue is its own app's database. The shared instance is bound to
     * this test's app at once: a screen of an earlier test that reads the queue late (GlobalScope) then finds it set
     * and does not reopen its own app's database, with that test's queued rows, for this test.
     */
    private static void newProcessUploadQueue() throws ReflectiveOperationException {
        field(AppDatabase.class, "INSTANCE").set(null,
                Room.databaseBuilder(Ui.app(), AppDatabase.class, "fieldopsDatabase.db").fallbackToDestructiveMigration().build());
    }

    /**
     * Each test is a new app process on a device, with a new EventBus; Robolectric keeps the old one, whose
     * main-thread poster stays stuck when a test ends with a delivery pending, and whose subscribers are the
     * screens of earlier tests. Those are unregistered, so that what the earlier test's late work posted to it
     * (delivered on the main looper, which this test runs) reaches none of them.
     */
    @SuppressWarnings("unchecked")
    private static void newProcessEventBus() throws ReflectiveOperationException {
        Field bus = field(EventBus.class, "defaultInstance");
        EventBus old = (EventBus) bus.get(null);
        if (old != null) {
            for (Object s : new ArrayList<>(((Map<Object, ?>) field(EventBus.class, "typesBySubscriber").get(old)).keySet())) {
                old.unregister(s);
            }
        }
        bus.set(null, null);
    }

    /** Requests that reached this path since the last fresh(). */
    public static int count(String path) {
        return BackendServer.count(path);
    }

    /** "METHOD path" of every request since the last fresh(). */
    public static List<String> requests() {
        return BackendServer.requests();
    }

    /** A valid token for a seeded user, as sign-in would issue. */
    public static String tokenFor(String mobileNo) {
        return BackendServer.issueToken(mobileNo);
    }
}
