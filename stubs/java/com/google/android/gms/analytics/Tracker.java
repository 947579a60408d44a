// Plain stand-in, a type only: no served package holds Google Analytics' Tracker.
package com.google.android.gms.analytics;

public class Tracker {
}
