/*
 * Attaches the two comment text views of an Xqhpllist.ViewHolder from a row by id, failing with
 * the field's name when either view is absent, and clears both references on unbind.
 */
package com.belvotia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvotia.R;

public class Xqhpllist$ViewHolder$$ViewBinder<T extends Xqhpllist.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.itemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name,
                "field 'itemName'"), R.id.item_name, "field 'itemName'");
        holder.itemPlcontent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_plcontent,
                "field 'itemPlcontent'"), R.id.item_plcontent, "field 'itemPlcontent'");
    }

    @Override
    public void unbind(T holder) {
        holder.itemName = null;
        holder.itemPlcontent = null;
    }
}
