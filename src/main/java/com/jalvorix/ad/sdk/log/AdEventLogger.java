package com.jalvorix.ad.sdk.log;

/**
 * Receives an ad's show and click; the *Value variants carry the shown image and the ad's id.
 */
public interface AdEventLogger {
    void reportShow();

    void reportClick();

    void reportShowValue(String imageUrl, int id);

    void reportClickValue(String imageUrl, int id);
}
