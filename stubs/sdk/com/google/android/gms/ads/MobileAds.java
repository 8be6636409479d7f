// Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry serves here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
