// Stand-in for the XRecyclerView progress styles: the style numbers the callers pass (22 for the refresh spinner, 7 for the load-more one).
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {

    public static final int BallRotate = 7;
    public static final int BallSpinFadeLoader = 22;
}
