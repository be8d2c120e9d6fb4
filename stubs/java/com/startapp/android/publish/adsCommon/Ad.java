/* Stand-in for the StartApp SDK (not served from Maven Central): base of StartApp ads. */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {

    // Null when there is no error.
    public String getErrorMessage() {
        // Always null in this stub, since no load fails.
        return null;
    }
}
