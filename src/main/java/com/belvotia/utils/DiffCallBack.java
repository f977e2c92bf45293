package com.belvotia.utils;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.belvotia.entity.XqCircleTotalEntity;

import java.util.List;

public class DiffCallBack extends DiffUtil.Callback {

    private List<XqCircleTotalEntity.ResultBean> mOldDatas, mNewDatas;

    public DiffCallBack(List<XqCircleTotalEntity.ResultBean> mOldDatas, List<XqCircleTotalEntity.ResultBean> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil sees every item as inserted or removed.
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     * 这里比较的是唯一的topicId字段。
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the topic id alone; the same id at another position is treated as a move.
        return mOldDatas.get(oldItemPosition).getTopicId() == mNewDatas.get(newItemPosition).getTopicId();
    }

    /**
     * Called by the DiffUtil when it wants to check whether two items have the same data.
     * DiffUtil uses this information to detect if the contents of an item has changed.
     * <p>
     * 这里只比较点赞状态和关注状态。
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        XqCircleTotalEntity.ResultBean oldmode = mOldDatas.get(oldItemPosition);
        XqCircleTotalEntity.ResultBean newmode = mNewDatas.get(newItemPosition);

        // Like and follow states of old items must be non-null, since equals is called on them.
        if (!oldmode.getIsLike().equals(newmode.getIsLike())) {
            return false;
        } else {
            if (!oldmode.getIsAttent().equals(newmode.getIsAttent())) {
                return false;
            }
        }
        // Changes to any other field do not trigger a rebind of the item.
        return true;
    }

    /**
     * 把变化的点赞/关注状态放进Bundle作为局部刷新的payload，没有变化时返回null。
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        XqCircleTotalEntity.ResultBean oldmode = mOldDatas.get(oldItemPosition);
        XqCircleTotalEntity.ResultBean newmode = mNewDatas.get(newItemPosition);

        Bundle bundle = new Bundle();
        if (!oldmode.getIsLike().equals(newmode.getIsLike())) {
            // The adapter must read the like state under KEY_DESC and the follow state under
            // KEY_NAME.
            bundle.putString("KEY_DESC", newmode.getIsLike());
        }
        if (!oldmode.getIsAttent().equals(newmode.getIsAttent())) {
            bundle.putString("KEY_NAME", newmode.getIsAttent());
        }
        // With the same checks as areContentsTheSame the bundle is not empty here; null asks for a
        // full bind.
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }
}
