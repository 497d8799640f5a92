/*
 * Forwards the four player controls to an optional WiNaRewardVideoListener; with no listener set,
 * each call does nothing.
 */
package com.jalvorix.ad.sdk.third.wina;

import com.jalvorix.ad.sdk.JalvoRixNativeMediaController;

public class WiNaRewardVideoController implements JalvoRixNativeMediaController {

  /**
   * Null until setListener is called; each later call replaces it.
   */
  private WiNaRewardVideoListener listener;

  @Override
  public void startPlayer() {
    if (listener != null) {
      listener.onStart();
    }
  }

  @Override
  public void stopPlayer() {
    if (listener != null) {
      listener.onStop();
    }
  }

  @Override
  public void pausePlayer() {
    if (listener != null) {
      listener.onPause();
    }
  }

  @Override
  public void resumePlayer() {
    if (listener != null) {
      listener.onResume();
    }
  }

  public void setListener(WiNaRewardVideoListener listener) {
    this.listener = listener;
  }

  /**
   * Has one callback for each of the controller's four methods, called in the same order as those
   * methods.
   */
  public interface WiNaRewardVideoListener {

    void onStart();

    void onStop();

    void onPause();

    void onResume();
  }
}
