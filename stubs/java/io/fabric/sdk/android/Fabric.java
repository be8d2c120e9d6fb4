/* Stand-in for Fabric (not served from Maven Central): keeps nothing, only logs. */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        Log.d("Fabric", "crash reporting stand-in");
        return new Fabric();
    }
}
