/*
 * Acts as a personal-center hub. onCreate inflates the layout, attaches the drop-down action bar,
 * binds the views, registers on the default EventBus and sets the title. Clicks open the unpaid
 * and paid order activities directly, or open fragments hosted by ContainerActivity or
 * AddressContainerActivity. A Personal_Close event from elsewhere finishes the screen. onDestroy
 * unbinds the views and removes the EventBus registration.
 */
package com.belvotia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.event.BussEvent;
import com.belvotia.fragment.XTotalOrderFragment;
import com.belvotia.fragment.XmDianzanFragment;
import com.belvotia.fragment.XmTicketFragment;
import com.belvotia.fragment.XmYijianFragment;
import com.belvotia.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XZPersonActivity extends MyBaseActivity {

    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_activity_person);
        RelativeLayout dropDownLayout = (RelativeLayout) findViewById(R.id.person_layout);
        setDropDownActionBar(dropDownLayout);
        ButterKnife.bind(this);
        // Registration must come after bind, and it makes onEventMainThread receive BussEvent
        // posts; onDestroy undoes it so the default bus stops holding this activity.
        EventBus.getDefault().register(this);

        titleTv.setText("个人中心");
    }

    /**
     * No threadMode is given, so EventBus runs this method on whatever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        switch (event.getState()) {
            // 个人中心关闭
            case BussEvent.Personal_Close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The guard avoids unregistering a subscriber the bus no longer knows.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_layout:
                // Passing null gives the hosted fragment no arguments.
                ContainerActivity.startActivity(this,XTotalOrderFragment.class,null);
                break;
            case R.id.ly_back:
                finish();
                break;
            case R.id.nopay_layout:
                startActivity(new Intent(this,XzNoPayActivity.class));
                break;
            case R.id.payed_layout:
                startActivity(new Intent(this,XzPayedActivity.class));
                break;
            case R.id.ticket_layout:
                ContainerActivity.startActivity(this, XmTicketFragment.class, null);
                break;

            case R.id.address_layout:
                // Stores "personAddress" under the "orderAddress" key before the address screen
                // starts, so the value is saved by the time that screen is created.
                SpUtil.putString(this, "orderAddress", "personAddress");
                AddressContainerActivity.startActivity(this, XmDianzanFragment.class, null);
                break;
            case R.id.kefu_layout:
                ContainerActivity.startActivity(this, XmYijianFragment.class, null);
                break;
        }
    }
}
