/*
 * Shows a grid of image folders, provided by XCircleFolderAdapter, under a "photo" header. The
 * activity adds itself to the shared PublicWay.activityList. The cancel button clears the shared
 * Bimp selection lists before finishing, while the back key finishes without clearing them.
 */
package com.belvotia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belvotia.R;
import com.belvotia.adapter.XCircleFolderAdapter;
import com.belvotia.utils.Bimp;
import com.belvotia.utils.PublicWay;

public class XCircleImageFile extends Activity {
    private Button bt_cancel;
    private Context mContext;

    private XCircleFolderAdapter folderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plugin_camera_image_file);
        // Adds this activity to the shared static list held by PublicWay.
        PublicWay.activityList.add(this);
        mContext = this;

        bt_cancel = (Button) findViewById(R.id.cancel);
        bt_cancel.setOnClickListener(new CancelListener());

        GridView gridView = (GridView) findViewById(R.id.fileGridView);
        TextView textView = (TextView) findViewById(R.id.headerTitle);
        textView.setText(getResources().getString(R.string.photo));

        folderAdapter = new XCircleFolderAdapter(this);
        gridView.setAdapter(folderAdapter);
    }

    /**
     * Returns true for every key code, so no key, back included, reaches the default Activity
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }

    private class CancelListener implements View.OnClickListener {
        public void onClick(View v) {
            // Both static selection lists are emptied, so a cancel discards every image and path
            // picked so far.
            Bimp.tempSelectBitmap.clear();
            Bimp.selectPath.clear();

            finish();
        }
    }
}
