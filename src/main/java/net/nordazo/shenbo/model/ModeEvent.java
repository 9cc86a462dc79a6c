/*
 * Two flags that StoreFragment posts over EventBus: mode false when its screen is shown, and video
 * true or false around full-screen playback.
 */
package net.nordazo.shenbo.model;

public class ModeEvent {
    private boolean mode;
    private boolean video;

    public boolean isMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
