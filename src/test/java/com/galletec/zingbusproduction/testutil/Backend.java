package com.galletec.zingbusproduction.testutil;

import backend.BackendServer;

import java.util.List;

/** Test access to the backend replacement (stubs/server), started in-process. */
public final class Backend {

    private Backend() {
    }

    /** Starts the server once per JVM. */
    public static void start() {
        BackendServer.start();
    }

    /** Starts it if needed and brings back the seeded state (no tokens, empty request log). */
    public static void fresh() {
        BackendServer.start();
        BackendServer.reset();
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
