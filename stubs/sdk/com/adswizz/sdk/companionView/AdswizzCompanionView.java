// Stand-in for the audio-ad SDK's companion banner view (com.adswizz.sdk), which no registry
// serves: a view for layouts that never loads a companion ad.
package com.adswizz.sdk.companionView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdswizzCompanionView extends FrameLayout {
    private AdswizzCompanionListener companionListener;

    public AdswizzCompanionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompanionListener(AdswizzCompanionListener listener) {
        companionListener = listener;
    }
}
