/* Stand-in for the StartApp SDK (not served from Maven Central): splash screen settings. */
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    /**
     * Only SKY here; StartApp's splash offers more themes.
     */
    public enum Theme { SKY }

    public enum Orientation { PORTRAIT }

    private Theme theme;
    private String appName;
    private int logo;
    private Orientation orientation;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }
}
