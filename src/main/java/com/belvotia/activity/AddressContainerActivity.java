/*
 * Launches AddressContainerActivity hosting a fragment given by class name, either plainly or for
 * a result. Both paths build the same intent, with args merged after the class-name extra.
 */
package com.belvotia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvotia.base.MyBaseActivity;
import net.solroto.applibrary.base.BaseFragment;

/**
 * 收货地址页面的容器（XmDianzanFragment通过setBackListener接管返回键）。
 */
public class AddressContainerActivity extends ContainerActivity {

    public static void startActivity(Context context, Class<? extends BaseFragment> clazz, Bundle args) {
        Intent intent = intent(context, clazz, args);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForResurt(MyBaseActivity context, Class<? extends BaseFragment> clazz, Bundle args, int requestCode) {
        // No NEW_TASK flag is set here, because the result must come back to the calling activity
        // under requestCode.
        context.startActivityForResult(intent(context, clazz, args), requestCode);
    }

    private static Intent intent(Context context, Class<? extends BaseFragment> clazz, Bundle args) {
        Intent intent = new Intent(context, AddressContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, clazz.getName());
        // A null args just means the fragment gets no extra arguments.
        if (null != args) {
            intent.putExtras(args);
        }
        return intent;
    }
}
