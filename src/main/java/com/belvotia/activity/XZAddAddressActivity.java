/*
 * Lets the user add a delivery address, or edit one passed in the "address" intent extra. onCreate
 * fills the form from that entity, splitting its stored address at the last space into a region
 * part and a detail part, and the region picker fills the region text. addAddress validates the
 * form, rejoins region and detail with a space, and sends an edit request when an entity was
 * passed or an add request otherwise. On success it posts a BussEvent.Add_Address event and closes
 * the screen.
 */
package com.belvotia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvotia.R;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XmDianzanEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;

import net.solroto.applibrary.numberpicker.entity.CityResult;
import net.solroto.applibrary.numberpicker.view.AlertCityPicker;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

public class XZAddAddressActivity extends MyBaseActivity {
    TextView titleTv;
    EditText nameEt;
    EditText phoneEt;
    EditText addressEt;
    TextView selectAddressTv;
    CheckBox sureCheck;
    RelativeLayout detailAddLayout;
    LinearLayout checkLayout;
    /**
     * Address being edited; it stays null when adding, and that null is what selects the add
     * request in addAddress.
     */
    private XmDianzanEntity notify;
    private String city="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xz_activity_addaddress);
        setDropDownActionBar((RelativeLayout) findViewById(R.id.addaddress_layout));
        // Binding comes after setContentView so the views exist, and before any field use below,
        // since the fields are null until bind runs.
        ButterKnife.bind(this);
        titleTv.setText("添加收货地址");
        try {
            // Inside the try, an extra of the wrong type is only printed and leaves an empty form
            // instead of crashing.
            notify = (XmDianzanEntity) getIntent().getSerializableExtra("address");
            if(notify!=null){
                if(!TextUtils.isEmpty(notify.getLinkman())) {
                    nameEt.setText(notify.getLinkman());
                }
                if(!TextUtils.isEmpty(notify.getAddress())){

                    // Example: the stored address "A B C  D12" has its last space before D12,
                    // which gives region "A B C " (keeping the picker's trailing space) and detail
                    // "D12".
                    if(notify.getAddress().contains(" ")){
                        selectAddressTv.setText(notify.getAddress().substring(0,notify.getAddress().lastIndexOf(" ")));//取得地区
                        addressEt.setText(notify.getAddress().
                                substring(notify.getAddress().lastIndexOf(" ")+1,
                                        notify.getAddress().length()));//详细地址
                    }else{
                        // An address with no space leaves the region text unchanged, so the region
                        // check in addAddress fails until a region is picked.
                        addressEt.setText(notify.getAddress());
                    }

                }
                // The default address hides the check box; any other address shows it unchecked,
                // so saving keeps it non-default unless the user ticks it.
                if(notify.getIsDefault()==1){
                    checkLayout.setVisibility(View.GONE);
                }else{
                    checkLayout.setVisibility(View.VISIBLE);
                    sureCheck.setChecked(false);
                }
                if(!TextUtils.isEmpty(notify.getLinkmanPhone())) {
                    phoneEt.setText(notify.getLinkmanPhone());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void addAddress(){
        // Checks run in order and stop at the first failure with a toast; only a form passing all
        // five reaches a request.
        if(TextUtils.isEmpty(nameEt.getText().toString())){
            ToastUtil.shortShowToast("请输入姓名");
        }else if(TextUtils.isEmpty(phoneEt.getText().toString())){
            ToastUtil.shortShowToast("请输入正确的手机号");
        }else if(phoneEt.getText().toString().trim().length()<11){
            ToastUtil.shortShowToast("请输入正确的手机号");
        }else if(TextUtils.isEmpty(selectAddressTv.getText().toString()) || !selectAddressTv.getText().toString().contains(" ")){
            ToastUtil.shortShowToast("请选择地区");
        }else if(TextUtils.isEmpty(addressEt.getText().toString())){
            ToastUtil.shortShowToast("请输入详细地址");
        }else{
            int isDefault=0;
            // The default address has no check box (it is hidden above) and stays the default.
            if(sureCheck.isChecked()||(notify!=null&&notify.getIsDefault()==1)){
                isDefault=1;
            }
            if(notify!=null){
                // Region and detail are joined with one space: "A B C " + " " + "D12" gives "A B C
                // D12", the form onCreate splits back at the last space.
                NetUtils.getInstance().xiugaiAddress(selectAddressTv.getText().toString()+" "+
                        addressEt.getText().toString(), notify.getId(), isDefault, nameEt.getText().toString(), phoneEt.getText().toString(), new NetCallBack() {
                    @Override
                    public void onSuccess(String requestCode, String status, ResultModel resultModel) {
                        // Edit and add post the same event to EventBus subscribers before closing;
                        // on failure the screen stays open with the form intact.
                        EventBus.getDefault().post(new BussEvent(BussEvent.Add_Address));
                        finish();
                    }

                    @Override
                    public void onFail(boolean isNetError, int type, String desc) {
                        ToastUtil.shortShowToast("修改地址失败");
                    }
                },null);
            }else{
                NetUtils.getInstance().addAddress(selectAddressTv.getText().toString()+" "+
                        addressEt.getText().toString(),isDefault,nameEt.getText().toString(),phoneEt.getText().toString(), new NetCallBack() {
                    @Override
                    public void onSuccess(String requestCode, String status, ResultModel resultModel) {

                        EventBus.getDefault().post(new BussEvent(BussEvent.Add_Address));
                        finish();
                    }

                    @Override
                    public void onFail(boolean isNetError, int type, String desc) {
                        ToastUtil.shortShowToast("请重新添加");
                    }
                },null);
            }


        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the binder's unbind, clearing the view fields once the activity
        // is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Called from the binder's click listeners; the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.save:
                addAddress();
                break;
            case R.id.select_address_layout:
                // Choosing a region only updates the region text and city; nothing is sent until
                // save.
                new AlertCityPicker.Builder(this)
                        .setTitle("地区")
                        .setOnCitySelectListener(new AlertCityPicker.OnCitySelectListener() {
                            @Override
                            public void endSelect(CityResult result, boolean isClickFinish) {
                                // The trailing space stays in the text, and addAddress adds
                                // another before the detail.
                                selectAddressTv.setText(result.getProviceName() + " " + result.getCityName()+" "+result.getRegionName()+" ");
                                city=result.getProviceName() + " " + result.getCityName()+" "+result.getRegionName()+" ";

                            }
                        })
                        .show();
                break;
        }
    }


}
