/*
 * Fills the shared album grid with one folder: initHead sets the title from "folderName" and
 * returns the static dataList for the base class to show and pick from.
 */
package com.belvotia.activity;

import com.belvotia.utils.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one folder, titled with the extra "folderName". XCircleFolderAdapter sets
 * dataList to the folder's pictures before starting it. At most PublicWay.num are picked in all;
 * the picks are seeded from Bimp.tempSelectBitmap and written back to it when "next" is tapped.
 */
public class ShowAllPhoto extends BaseAlbumActivity {

    /**
     * The pictures of the folder shown.
     */
    public static ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();

    @Override
    protected List<ImageItem> initHead() {
        title.setText(intent.getStringExtra("folderName"));
        // The list is static, so it must be filled before the screen starts.
        return dataList;
    }
}
