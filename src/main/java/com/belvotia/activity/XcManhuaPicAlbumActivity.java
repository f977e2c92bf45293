/*
 * Configures the shared album screen for the comic cover: picked() points the selection at
 * Bimp.fengmianImageList, limit() at PublicWay.manhuanum, and replacesOldest() turns on
 * replacement. initHead loads every picture on the device, publishes the folder list through
 * XcManhuaAlbumActivity's static fields, and returns dataList as the first grid.
 */
package com.belvotia.activity;

import com.belvotia.adapter.FolderAdapter;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;
import com.belvotia.utils.PublicWay;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover picker of the comic upload (XcCreateManhuaActivity): all pictures of the device, or those
 * of one folder, with at most PublicWay.manhuanum picked; a further pick takes the place of the
 * oldest. The picks are kept in newSelectList, seeded from Bimp.fengmianImageList, and written
 * back to it when "next" is tapped.
 * Extra "camarecount": the size of the caller's cover list; that many picks stay when the folder
 * changes, as in the other album pickers.
 * The folder list is the comic pickers' FolderAdapter, which reads XcManhuaAlbumActivity's
 * contentList and allList; this screen fills them.
 */
public class XcManhuaPicAlbumActivity extends BaseAlbumActivity {

    /**
     * 所有图片资源
     */
    public ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();

    @Override
    protected List<ImageItem> picked() {
        return Bimp.fengmianImageList;
    }

    @Override
    protected int limit() {
        return PublicWay.manhuanum;
    }

    @Override
    protected boolean replacesOldest() {
        return true;
    }

    @Override
    protected List<ImageItem> initHead() {
        // Fills dataList and allList before the "all photos" grid is built over dataList.
        loadPhotos(dataList, XcManhuaAlbumActivity.allList);
        // Must be set before the folder adapter below counts its rows.
        XcManhuaAlbumActivity.contentList = loadFolders();
        FolderAdapter folderAdapter = new FolderAdapter(this);
        folderAdapter.setOnCamareSelectListener(new FolderAdapter.OnCamareSelectListener() {
            @Override
            public void onCamareSelect(String folderName, int folderPos) {
                // A tap on a folder row passes its name, its index and the shared contentList to
                // selectFolder.
                selectFolder(folderName, folderPos, XcManhuaAlbumActivity.contentList);
            }
        });
        initFolderList(folderAdapter);
        // dataList, filled above, is the first grid shown.
        return dataList;
    }
}
