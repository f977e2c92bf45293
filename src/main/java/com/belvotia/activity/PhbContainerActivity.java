/*
 * Opens PhbContainerActivity for a given fragment class: intent stores the class name under
 * EXTRA_FRAGMENT_CLASS_NAME and merges any args, and startActivity adds FLAG_ACTIVITY_NEW_TASK,
 * which Android needs when the Context is not an Activity.
 */
package com.belvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.solroto.applibrary.base.BaseFragment;

/**
 * 排行榜页面的容器。
 */
public class PhbContainerActivity extends ContainerActivity {

    public static void startActivity(Context context, Class<? extends BaseFragment> clazz, Bundle args) {
        Intent intent = intent(context, clazz, args);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, Class<? extends BaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, PhbContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        // Null args adds only the class name.
        if (null != args) {
            intent.putExtras(args);
        }
        return intent;
    }
}
