package com.jalvorix.ad.sdk;

/**
 * Configuration of a native media (rewarded video) ad: sound, countdown, close button and
 * orientation of the player.
 */
public class AdVideoConfiguration extends AdConfiguration {
    private boolean videoMuted;
    private boolean videoMutedShow = true;
    private boolean videoADTick = true;
    private boolean videoADClose = true;
    private int closeVideoStartTime;
    private boolean autoSwitchScreen;
    private int videoOrientation;

    public AdVideoConfiguration(String codeId) {
        this.codeId = codeId;
    }

    public boolean isVideoMuted() { return videoMuted; }
    public boolean isVideoMutedShow() { return videoMutedShow; }
    public boolean isVideoADTick() { return videoADTick; }
    public boolean isVideoADClose() { return videoADClose; }
    public int getCloseVideoStartTime() { return closeVideoStartTime; }
    public boolean isAutoSwitchScreen() { return autoSwitchScreen; }
    public int getVideoOrientation() { return videoOrientation; }

    public AdVideoConfiguration setVideoMuted(boolean muted, boolean showMuteIcon) {
        this.videoMuted = muted;
        this.videoMutedShow = showMuteIcon;
        return this;
    }

    /** Shows the countdown, and the close button from closeStartTime seconds on. */
    public AdVideoConfiguration setVideoControls(boolean tick, boolean close, int closeStartTime) {
        this.videoADTick = tick;
        this.videoADClose = close;
        this.closeVideoStartTime = closeStartTime;
        return this;
    }

    public AdVideoConfiguration setOrientation(boolean autoSwitchScreen, int videoOrientation) {
        this.autoSwitchScreen = autoSwitchScreen;
        this.videoOrientation = videoOrientation;
        return this;
    }
}
