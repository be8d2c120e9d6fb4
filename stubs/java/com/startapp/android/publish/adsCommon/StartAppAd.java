/* Stand-in for the StartApp SDK (not served from Maven Central): an ad that loads at once
   and, for rewarded video, reports the video as watched to the end when shown. */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { REWARDED_VIDEO }

    private static final String TAG = "StartAppAd";

    private VideoListener videoListener;
    private AdMode mode;
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.d(TAG, "splash stand-in: nothing shown");
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * onReceiveAd fires before this returns. StartApp calls it later, once an ad arrives.
     */
    public boolean loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        loaded = true;
        if (listener != null) {
            listener.onReceiveAd(this);
        }
        return true;
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }
}
