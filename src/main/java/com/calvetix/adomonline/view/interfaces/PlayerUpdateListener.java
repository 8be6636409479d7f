package com.calvetix.adomonline.view.interfaces;

/**
 * The listener MainActivity keeps for the player screen; the player clears it when it closes.
 */
public interface PlayerUpdateListener {
}
