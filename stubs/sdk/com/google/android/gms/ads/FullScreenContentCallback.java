// Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry serves here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
