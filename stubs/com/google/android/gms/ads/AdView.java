package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for AdMob's banner, an ad service that is not rebuilt: a plain solid placeholder that
 * shows the word "Ad".
 */
public class AdView extends TextView {

    public AdView(Context context, String adUnitId) {

        super(context);

        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x1a, 0x73, 0xe8));
        setMinimumWidth(320);
        setMinimumHeight(50);
        setContentDescription(adUnitId);

    }

}
