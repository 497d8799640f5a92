/*
 * Playback controls that listeners receive through onADLoad, used to drive the video player.
 */
package com.jalvorix.ad.sdk;

public interface JalvoRixNativeMediaController {

    void stopPlayer();

    void startPlayer();

    void resumePlayer();

    void pausePlayer();
}
