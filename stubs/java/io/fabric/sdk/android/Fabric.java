// Plain stand-in for Fabric (not served): with(context, kits) accepts the crash reporter's kit and
// starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
