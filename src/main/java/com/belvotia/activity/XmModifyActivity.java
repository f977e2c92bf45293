/*
 * Edits the user's profile (nickname, avatar, sex, birthday and city) and submits it in one
 * request. onCreate loads the current profile into both the views and the private fields name,
 * headPath, sex, birth and city. The picker dialogs and the image flow then change those fields,
 * and the submit click sends the fields rather than the view text, except for the name, which is
 * reread from its EditText. An avatar comes from the camera or a gallery pick through
 * onActivityResult, is shown at once and is uploaded by UpdateImgTask. uploadCount counts running
 * uploads and holds back submit until it is back to zero.
 */
package com.belvotia.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.belvotia.OBS.ObsUtils;
import com.belvotia.R;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.MyBaseActivity;
import com.belvotia.entity.XUserEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XuModifyPop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.solroto.applibrary.numberpicker.entity.CityResult;
import net.solroto.applibrary.numberpicker.view.AlertCityPicker;
import net.solroto.applibrary.numberpicker.view.AlertDatePicker;
import net.solroto.applibrary.numberpicker.view.AlertPickerSingle;
import net.solroto.applibrary.wight.AlertChooser;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.ToastUtil;

import rx.functions.Action1;

public class XmModifyActivity extends MyBaseActivity {
    /**
     * Set by the view binder and set to null again after onDestroy, which is why the network
     * callback checks each view before use.
     */
    EditText nameet;
    TextView sexet;
    TextView birthet;
    TextView cityet;
    XmCircleImageview myHeadimg;
    ImageView startImg;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int RESULT_LOAD_IMAGE = 1;    //相册跳转
    private static final int TAKE_PICTURE = 0;          //相机
    private static final int CUT_PHOTO_REQUEST_CODE = 2;    //切图

    /**
     * Temporary file that photo() creates for the camera to write into.
     */
    private File file;
    /**
     * URI handed to the camera; it stays null until photo() runs, and onActivityResult checks for
     * that.
     */
    public Uri photoUri;
    /**
     * Avatar value sent on submit: it starts as the loaded avatar URL and is replaced by each
     * successful upload result.
     */
    private String headPath = "";
    /**
     * Incremented in onPreExecute and decremented in onPostExecute; both run on the main thread,
     * as does the check in onViewClicked.
     */
    private int uploadCount;
    /**
     * Stays 0 until a value is loaded or picked; 1 and 2 correspond to the two picker labels.
     */
    private int sex;
    /**
     * These empty defaults are what gets sent when nothing was loaded or chosen.
     */
    private String name = "";
    private String birth = "";
    private String city = "";

    private XUserEntity entity;

    private XuModifyPop pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_activity_modify);
        ButterKnife.bind(this);
        setDropDownWhiteActionBar((RelativeLayout) findViewById(R.id.modify_layout));
        MyApplication.getInstance().addActivity(this);
        getData();
    }

    /**
     * Fetches the profile asynchronously. onSuccess copies each non-empty value into both its
     * field and its view, and empty values leave the defaults. onFail does nothing, so a failed
     * load leaves every field at its default.
     */
    public void getData() {
        NetUtils.getInstance().getUserMsg(new NetCallBack() {
            @Override
            public void onSuccess(String FlagId, String ToastStr, ResultModel md) {
                entity = (XUserEntity) md.getModel();
                if (entity != null) {
                    if (!TextUtils.isEmpty(entity.getNickName()) && nameet != null) {
                        name = entity.getNickName();
                        nameet.setText(entity.getNickName());
                        // Places the caret after the loaded nickname so typing continues at its
                        // end.
                        nameet.setSelection(nameet.getText().toString().trim().length());
                    }
                    if (!TextUtils.isEmpty(entity.getAvatar()) && myHeadimg != null) {
                        headPath = entity.getAvatar();
                        // Keeping the remote URL in headPath means a submit without a new avatar
                        // resends the same value.
                        Picasso.with(XmModifyActivity.this).load(entity.getAvatar()).into(myHeadimg);
                    }
                    if (!TextUtils.isEmpty(entity.getSex())) {
                        // Integer.valueOf throws NumberFormatException for a non-numeric sex. A
                        // number other than 1 or 2 is stored but leaves the label blank.
                        sex = Integer.valueOf(entity.getSex());
                        if (entity.getSex().equals("1")) {
                            if (sexet != null){
                                sexet.setText("男");
                            }
                        } else if (entity.getSex().equals("2")) {
                            if (sexet != null){
                                sexet.setText("女");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(entity.getBirthday())) {
                        birth = entity.getBirthday();
                        if (birthet != null){
                            birthet.setText(entity.getBirthday());
                        }
                    }
                    if (!TextUtils.isEmpty(entity.getCity())) {
                        city = entity.getCity();
                        if (cityet != null){
                            cityet.setText(entity.getCity());
                        }
                    }
                }
            }

            @Override
            public void onFail(boolean b, int i, String s) {

            }
        },XUserEntity.class);
    }

    /**
     * Shows a single-choice picker with two labels; the listener writes the chosen label to the
     * view and the matching code to sex.
     */
    public void setSex() {
        final ArrayList<String> data = new ArrayList<String>();
        data.add("男");
        data.add("女");

        AlertPickerSingle.Builder builder = new AlertPickerSingle.Builder(this).setData(data).setOnItemSelectListener(new AlertPickerSingle.OnItemSelectListener() {
            @Override
            public void endSelect(AlertPickerSingle alertPickerSingle, boolean result, int position, String item) {
                sexet.setText(item);
                // Maps the picked label back to the code 1 or 2 that is sent on submit; any other
                // item leaves sex unchanged.
                if (item.equals("男")) {
                    sex = 1;
                } else if (item.equals("女")) {
                    sex = 2;
                }
            }
        });
        builder.show();
    }

    public void setBirth() {
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // SimpleDateFormat accepts single-digit month and day when parsing, so the picker
            // range runs from 1 January 1970 to now. A ParseException would skip the picker
            // entirely.
            Date minDate = df.parse("1970-1-1");
            Date maxDate = new Date();

            new AlertDatePicker.Builder(this).setTitle("生日").setDate(minDate, maxDate).setDateSelectListener(new AlertDatePicker.OnDateSelectListener() {
                @Override
                public void endSelect(Date result, String consent, boolean cancel) {
                    // Formatting pads with zeros, for example 5 March 1990 becomes "1990-03-05",
                    // and that same string is shown and sent.
                    String format = df.format(result);
                    birthet.setText(format);
                    birth = format;
                }
            }).show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setCity() {
        AlertCityPicker.Builder builder = new AlertCityPicker.Builder(this).setTitle("地区").setOnCitySelectListener(new AlertCityPicker.OnCitySelectListener() {
            @Override
            public void endSelect(CityResult result, boolean cancel) {
                // Joins the province, city and region names with "/"; the identical string is
                // stored in city for submit.
                cityet.setText(result.getProviceName() + "/" + result.getCityName() + "/" + result.getRegionName());
                city = result.getProviceName() + "/" + result.getCityName() + "/" + result.getRegionName();
            }
        });
        builder.show();
    }

    /**
     * Uploads a local image file through ObsUtils, and onPostExecute replaces headPath with the
     * returned value on the main thread. If the upload throws, headPath keeps its previous value,
     * and the avatar is reloaded from it on the UI thread, because Glide must run on the main
     * thread. The result reaches the rest of the screen only through headPath.
     */
    public class UpdateImgTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread inside execute(), so submit is blocked from the
            // moment an upload starts.
            uploadCount++;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs after both success and failure, because a failed doInBackground still returns
            // null, so the count always returns to zero.
            uploadCount--;
            if (result != null) {
                headPath = result;
            }
        }

        @Override
        protected String doInBackground(String... uri) {

            try {
                // Only the first argument is used, and it is a local file path.
                return ObsUtils.updateFile(uri[0]);
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(XmModifyActivity.this).load(headPath).into(myHeadimg);
                    }
                });
                e.printStackTrace();
            }
            return null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super nulls the view fields, which the late network callback then finds
        // null and skips.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly, and the method returns false for every key.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return result;
    }

    /**
     * Both choices return through RESULT_LOAD_IMAGE or TAKE_PICTURE. The gallery item uses
     * ACTION_GET_CONTENT when read permission is already held, and ACTION_PICK on the media store
     * after a fresh grant.
     */
    private void showAlertChooser() {
        new AlertChooser.Builder(this).setTitle("选择图片").addItem("相机", new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser chooser) {
                AppLog.e("=================相机==================");
                chooser.dismiss();
                // Only CAMERA is checked here; when it is missing, the request asks for camera and
                // both storage permissions together.
                if (checkPermission(CAMERA_PERMISSION)) {
                    photo();
                } else {
                    startRequestPhotoPermision();
                }

            }
        }).addItem("相册", new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser chooser) {
                if (checkPermission(READ_EXTERNAL_STORAGE)) {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.setType("image/*");
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                } else {
                    startRequestrReadPermision();
                }
                chooser.dismiss();
            }
        }).setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser chooser) {
                chooser.dismiss();
            }
        }).show();
    }

    private void startRequestrReadPermision() {
        // On a grant this opens the media store picker, and a denial does nothing.
        RxPermissions.getInstance(this).request(READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                }
            }
        });
    }

    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private void startRequestPhotoPermision() {
        // RxPermissions emits a single Boolean that is true only when every requested permission
        // is granted, so the camera opens only after all three are granted.
        RxPermissions.getInstance(this).request(CAMERA_PERMISSION,READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    photo();
                }

            }
        });
    }

    private boolean checkPermission(String permisson) {
        int sdk = Build.VERSION.SDK_INT;
        // Below API 23 permissions are granted at install time, so the method returns true without
        // a runtime check.
        if (sdk >= 23) {
            if (ContextCompat.checkSelfPermission(this, permisson) == PackageManager.PERMISSION_GRANTED){
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, permisson));
                return true;
            }else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, permisson));
                return false;
            }
        } else {
            Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(this, permisson));
            return true;
        }
    }

    public String path="";      //相机拍照得到path
    /**
     * Creates tempImage/<current millis>.JPEG under external storage and asks the camera to write
     * there. If storage is not mounted, file stays null and no camera is launched. path keeps the
     * file location for onActivityResult on API 24 and later.
     */
    public void photo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdStatus = Environment.getExternalStorageState();
            String rootDirPath        = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            // Reset so that an earlier file is not reused when storage is unavailable.
            file = null;
            if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {            //判断是否有SD卡
                File dir = new File(rootDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                long time = System.currentTimeMillis();
                file = new File(rootDirPath+time+".JPEG");
            }
            if (file != null) {
                path = file.getPath();
                photoUri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0之后获取Uri和之前不一样
                    photoUri = FileProvider.getUriForFile(this,"com.belvotia.fileprovider",file);
                }else {
                    photoUri = Uri.fromFile(file);
                }
                // The camera writes the image to EXTRA_OUTPUT, so the result intent carries no
                // image, and onActivityResult reads path or photoUri instead.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        if (data != null) {
            try {
                String imagePath = null;
                Uri uri = data.getData();
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    // 如果是document类型的Uri，则通过document id处理
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media document ids have the form "type:number", so "image:42" yields the
                        // selection "_id=42" against the external images table.
                        String id = docId.split(":")[1]; // 解析出数字格式的id
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // A non-numeric download id makes Long.valueOf throw, and the catch below
                        // stops the flow before any image is shown.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // 如果是content类型的Uri，则使用普通方式处理
                    imagePath = getImagePath(uri, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    // 如果是file类型的Uri，直接获取数据路径即可
                    imagePath = uri.getPath();
                }
                Log.e("uri======", uri.toString());

                // 根据图片路径显示图片
                displayImage(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Before API 19, picked URIs are content URIs that can be queried directly.
     */
    private void handleImageBeforeKitKat(Intent data) {
        if (data != null) {
            try {
                Uri uri = data.getData();
                String imagePath = getImagePath(uri, null);
                displayImage(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows.
     * The cursor is closed whenever one was returned.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A null or empty path does nothing; otherwise the image is shown locally before the upload
     * finishes.
     */
    private void displayImage(String imagePath) {
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(myHeadimg);
            try {
                if (!TextUtils.isEmpty(imagePath)){
                    new UpdateImgTask().execute(imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode != RESULT_OK || photoUri == null) {
                    break;
                }
                Log.e("photouri====", photoUri.toString());
                Log.e("photoUri.getPath()====", photoUri.getPath());
                // From API 24 photoUri is a content URI whose getPath is not the file location, so
                // the saved path is used. Earlier, getPath of the file URI is the real path.
                if (Build.VERSION.SDK_INT >= 24) {
                    Glide.with(this).load(path).into(myHeadimg);
                    try {
                        if (!TextUtils.isEmpty(path)){
                            new UpdateImgTask().execute(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Glide.with(this).load(photoUri.getPath()).into(myHeadimg);
                    try {
                        if (!TextUtils.isEmpty(photoUri.getPath())) {
                            new UpdateImgTask().execute(photoUri.getPath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case RESULT_LOAD_IMAGE:
                if (Build.VERSION.SDK_INT >= 19) {
                    handleImageOnKitKat(data);
                } else {
                    handleImageBeforeKitKat(data);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_headimg:
                showAlertChooser();
                break;
            case R.id.sex_layout:
                setSex();
                break;
            case R.id.birth_layout:
                setBirth();
                break;
            case R.id.city_layout:
                setCity();
                break;
            case R.id.start_img:
                // While an upload is running, submit shows a toast and stops, so a headPath that
                // is about to be replaced is not sent.
                if (uploadCount > 0) {
                    ToastUtil.shortShowToast("头像上传中，请稍候");
                    break;
                }
                // An empty field keeps the previously loaded nickname instead of sending an empty
                // one.
                if (!TextUtils.isEmpty(nameet.getText().toString())){
                    name = nameet.getText().toString();
                }
                Log.e("birthday", birth);
                // Sends the current field values. On success a popup is shown; on failure a toast
                // appears and the screen stays open with the values kept, so submit can be tried
                // again.
                NetUtils.getInstance().wanshanMsg(headPath, birth, city, name, sex, new NetCallBack() {
                            @Override
                            public void onSuccess(String FlagId, String ToastStr, ResultModel md) {
                                pop = new XuModifyPop(XmModifyActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The event goes to every registered EventBus subscriber
                                        // before the popup closes and the activity finishes.
                                        EventBus.getDefault().post(new BussEvent(BussEvent.Modify_msg));
                                        pop.dismiss();
                                        finish();
                                    }
                                });
                                pop.show();
                            }

                            @Override
                            public void onFail(boolean b, int i, String s) {
                                ToastUtil.shortShowToast("更新失败，请重新尝试");
                            }
                        },null);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
