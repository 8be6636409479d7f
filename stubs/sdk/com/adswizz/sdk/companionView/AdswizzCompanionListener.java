// Stand-in for the audio-ad SDK's companion banner listener (com.adswizz.sdk), which no registry serves.
package com.adswizz.sdk.companionView;

public interface AdswizzCompanionListener {
    void onCompanionViewWillLoadAd(AdswizzCompanionView view);

    void onCompanionViewDidDisplayAd(AdswizzCompanionView view);

    void onCompanionViewDidFailToDisplay(AdswizzCompanionView view, String error, String message);

    void onCompanionViewOutOfContext(AdswizzCompanionView view);
}
