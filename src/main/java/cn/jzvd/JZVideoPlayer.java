/*
 * Stubs for the video player calls that screens make on pause and on back. Both are no-ops, so a
 * caller needs no player state or null checks.
 */
package cn.jzvd;

/**
 * Video player entry points the screens call on pause and on back. This app plays no video, so no
 * player is ever running: there is nothing to release, and back is never taken by a full-screen
 * player.
 */
public class JZVideoPlayer {

    /**
     * Only static members are used, so no instance is ever made.
     */
    private JZVideoPlayer() {
    }

    /**
     * Releases every playing video; there are none.
     */
    public static void releaseAllVideos() {
    }

    /**
     * @return true when a full-screen player consumed the back press; always false, as no
     * player exists
     */
    public static boolean backPress() {
        return false;
    }
}
