/* Stand-in for Google Mobile Ads (not served from Maven Central): a banner drawn as a
   grey box labelled "Ad". */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private final TextView label;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.parseColor("#333333"));
        label.setGravity(Gravity.CENTER);
        addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, heightPx(), Gravity.CENTER));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) label.getLayoutParams();
        lp.height = heightPx();
        label.setLayoutParams(lp);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing in this stub, unlike Google Mobile Ads, where loadAd requests a banner and
     * shows it in the view.
     */
    public void loadAd(AdRequest request) {
    }

    private int heightPx() {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(adSize.getHeightDp() * density);
    }
}
