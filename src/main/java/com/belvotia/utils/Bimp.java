package com.belvotia.utils;

import java.util.ArrayList;

/**
 * Picture selection shared by the album pickers and the publish screens.
 */
public class Bimp {
    /**
     * Number of pictures the publish grids have counted so far.
     */
    public static int max = 0;

    /**
     * The selected pictures (the publish screens append their "add" tile to it while shown).
     */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /**
     * The cover pictures of a comic.
     */
    public static ArrayList<ImageItem> fengmianImageList = new ArrayList<ImageItem>();

    /**
     * Paths of the pictures picked in the albums.
     */
    public static ArrayList<String> selectPath = new ArrayList<String>();
}
