// Plain stand-in for the Firebase client (not served by any registry here), written from this
// app's calls.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
