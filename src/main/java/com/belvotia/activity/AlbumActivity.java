/*
 * Loads every device picture and the folder list before the grid is built. Row taps in the folder
 * adapter switch the grid to that folder through selectFolder. The static contentList and allList
 * are replaced or refilled on each opening and are shared with XCircleFolderAdapter. Pick limits
 * and the Bimp list come from the base defaults.
 */
package com.belvotia.activity;

import com.belvotia.adapter.XCircleFolderAdapter;
import com.belvotia.utils.ImageBucket;
import com.belvotia.utils.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Album picker of the publish screen (XuxiugaiActivity): all pictures of the device, or those of
 * one folder, with at most PublicWay.num picked in all. The picks are kept in newSelectList,
 * seeded from Bimp.tempSelectBitmap, and written back to it when "next" is tapped.
 * Extra "camarecount": how many pictures the caller already holds; they stay picked when the
 * folder changes, as in the other album pickers.
 */
public class AlbumActivity extends BaseAlbumActivity {

    /**
     * Folders of the device pictures. XCircleFolderAdapter shows contentList[n - 1] in row n.
     */
    public static List<ImageBucket> contentList = new ArrayList<ImageBucket>();
    /**
     * Every picture, newest first. Row 0 ("最近照片") of XCircleFolderAdapter.
     */
    public static ArrayList<ImageItem> allList = new ArrayList<ImageItem>();

    /**
     * 所有图片资源
     */
    public ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();

    @Override
    protected List<ImageItem> initHead() {
        // Fills dataList and allList before the "all photos" grid is built over dataList.
        loadPhotos(dataList, allList);
        // Must be set before the folder adapter below counts its rows.
        contentList = loadFolders();
        XCircleFolderAdapter folderAdapter = new XCircleFolderAdapter(this);
        folderAdapter.setOnCamareSelectListener(new XCircleFolderAdapter.OnCamareSelectListener() {
            @Override
            public void onCamareSelect(String folderName, int folderPos) {
                // contentList is read at tap time, so the lookup uses the folders loaded by this
                // opening.
                selectFolder(folderName, folderPos, contentList);
            }
        });
        initFolderList(folderAdapter);
        // The grid opens on dataList, which matches folder row 0, the shared adapter.
        return dataList;
    }
}
