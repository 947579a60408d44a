// Plain stand-in, a type only: no served package holds Google Analytics' GoogleAnalytics.
package com.google.android.gms.analytics;

public class GoogleAnalytics {
}
