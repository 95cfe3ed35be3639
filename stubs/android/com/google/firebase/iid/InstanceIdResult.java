// Stand-in for firebase-iid (needs Google Play services on a device): a token made once per install and kept.
package com.google.firebase.iid;

/**
 * Stand-in for firebase-iid's InstanceIdResult: the device token.
 */
public interface InstanceIdResult {
    String getToken();
}
