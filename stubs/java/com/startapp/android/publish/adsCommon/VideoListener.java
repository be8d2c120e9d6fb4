/* Stand-in for the StartApp SDK (not served from Maven Central): video completion callback. */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {

    void onVideoCompleted();
}
