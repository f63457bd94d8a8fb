// Plain stand-in for Crashlytics (not served): the kit that SonalikaApplication hands to
// Fabric.with. It reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
