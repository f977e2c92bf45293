/*
 * Runs a daily sign-in screen. On the first inflate it binds the views, registers for EventBus and
 * fills the header from the stored User and the "username" argument. It then restores the reminder
 * switch and starts the sign-list request. Next it sets up several calendar widgets with fixed
 * dates and builds a pager of SignCalendar pages, one per month of the current year so far. A
 * reminder time comes from preferences or the time picker, is kept in selectTime, and is sent
 * through NetUtils.sendSignMsg; a success stores the switch state. The sign-list reply is turned
 * into Dates that are marked on newcalendar. EventBus events close the screen or refresh the month
 * title.
 */
package com.belvotia.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.bumptech.glide.Glide;
import com.haibin.calendarview.CalendarView;
import com.ldf.calendar.view.MonthPager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.belvotia.R;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.SignEntity;
import com.belvotia.entity.User;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.signcalender.SignCalendar;
import com.belvotia.signcalender.SignCalendarReq;
import com.belvotia.utils.SpUtil;
import com.belvotia.utils.TimeUtils;
import com.belvotia.utils.ViewPagerFixed;
import com.belvotia.widgets.TimePicker;
import com.belvotia.widgets.XmCircleImageview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.haitao.common.utils.ToastUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Keeps the reminder time as both a display string (selectHour, "HH:mm") and a request string
 * (selectTime), and the sign dates in list and dateList.
 */
public class XmQiandaoFragment extends AppBaseFragment {
    @Bind(R.id.calenderImg)
    TextView calenderImg;
    @Bind(R.id.rude_tv)
    TextView rudeTv;
    @Bind(R.id.qiandao_rili)
    MaterialCalendarView qiandaoRili;
    @Bind(R.id.monthpager)
    MonthPager monthpager;
    @Bind(R.id.xm_touxiang)
    XmCircleImageview xmTouxiang;
    @Bind(R.id.xm_name)
    TextView xmName;
    @Bind(R.id.xm_hezi)
    TextView xmHezi;
    @Bind(R.id.gift_gif)
    GifImageView giftGif;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.sign_toggle)
    CheckBox signToggle;
    @Bind(R.id.calendarView)
    CalendarView calendarView;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.x_back_layout)
    LinearLayout xBackLayout;
    @Bind(R.id.newcalendar)
    com.belvotia.newCalender.CalendarView newcalendar;
    @Bind(R.id.gallery01)
    ViewPagerFixed gallery01;
    @Bind(R.id.month_tv)
    TextView monthTv;
    /**
     * Zero-based month from Calendar.MONTH, so April is 3 and every display adds 1.
     */
    private int month;
    private int year;
    private int day;
    /**
     * Date strings in "yyyy-MM-dd" form: the days that setCalender builds, followed by today from
     * signCalendarData.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> giftList = new ArrayList<>();
    private List<String> coinList = new ArrayList<>();
    private SignCalendarReq signCalendarReq;
    private SignCalendarReq.DataBean dataBean;
    private ArrayList<View> listViews = null;
    /**
     * Today plus 15 days, e.g. 2020-04-20 gives 2020-05-05 because Calendar carries the month
     * over.
     */
    private String giftDate;
    /**
     * Today plus 5 days, e.g. 2020-04-20 gives 2020-04-25.
     */
    private String coinDate;
    /**
     * Today as "yyyy-MM-dd"; it must be set before setCalender runs, since signCalendarData
     * appends it to list.
     */
    private String date;
    private String name = "";
    private User user;
    private String userid;
    private TimePicker mTimePicker;
    /**
     * Reminder sent when the switch is checked: TimeUtils.getTime of now plus " 10:00:00", until a
     * stored or picked time replaces the hour.
     */
    private String selectTime = TimeUtils.getTime(new Date().getTime()) + " 10:00:00";
    /**
     * Rebuilt on every successful sign-list reply and handed to newcalendar as its marked dates.
     */
    private List<Date> dateList;
    private String todayTime;
    /**
     * Picked reminder time as "HH:mm"; it is saved under "selectHourTime", which setSignState
     * reads back.
     */
    private String selectHour = "10:00";
    private MyPageAdapter adapter;
    private Date newDate;
    private GifDrawable gifFromResource;

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initRootView() {
        // When the view already exists, it is detached from its old parent so it can be attached
        // again, and the whole setup block is skipped, so that block runs only once per rootView.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_qiandao, null);
            ButterKnife.bind(this, rootView);
            // Matched by the guarded unregister in onDestroyView.
            EventBus.getDefault().register(this);
            xBackLayout.setVisibility(View.VISIBLE);
            titleName.setText("签 到");
            // Requires a User stored under "userentity" and a "username" argument; without them
            // getUserId or getString would meet null.
            user = (User) SpUtil.getObject(mContext, "userentity");
            userid = user.getUserId();
            name = getArguments().getString("username");
            xmName.setText(name);
            xmHezi.setText("盒码：" + userid);
            Glide.with(getActivity()).load(user.getHeadUrl()).into(xmTouxiang);
            //获取保存在sp中的时间
            setSignState();
            // Runs after setSignState, so restoring the checked state does not fire the listener
            // and send a request.
            setToggle();

            // The request is only started here; its callback later marks dates on newcalendar and
            // updates monthTv.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getSignList();
                }
            }).start();
            // Day taps on newcalendar do nothing.
            newcalendar.setOnCalendarViewListener(new com.belvotia.newCalender.CalendarView.OnCalendarViewListener() {
                @Override
                public void onCalendarItemClick(com.belvotia.newCalender.CalendarView view, Date day) {

                }
            });
            // Registers two date lists with the shared DPCManager for the top-left and top-right
            // decorations of the date picker.
            List<String> dataList=new ArrayList<>();
            dataList.add("2015-10-5");
            dataList.add("2015-10-6");
            dataList.add("2015-10-7");
            dataList.add("2015-10-8");
            dataList.add("2015-10-9");
            dataList.add("2015-10-10");
            dataList.add("2015-10-11");
            DPCManager.getInstance().setDecorTL(dataList);
            List<String> dataList1=new ArrayList<>();
            dataList1.add("2015-10-10");
            dataList1.add("2015-10-11");
            dataList1.add("2015-10-12");
            dataList1.add("2015-10-13");
            dataList1.add("2015-10-14");
            dataList1.add("2015-10-15");
            dataList1.add("2015-10-16");
            DPCManager.getInstance().setDecorTR(dataList1);
            DatePicker view=(DatePicker) rootView.findViewById(R.id.main_dp);
            // 04 is an octal literal whose value is 4.
            view.setDate(2020, 04);
            view.setFestivalDisplay(true);//<!--是否显示节日-->
            view.setTodayDisplay(true);//<!--是否显示今天-->
            view.setHolidayDisplay(true);//<!--是否显示假期-->
            view.setDeferredDisplay(true);//<!--是否显示补休和放假-->
            view.setMode(DPMode.NONE);
            // Each decor callback gets a date string and picks a drawing from it by way of a type
            // code.
            view.setDPDecor(new DPDecor(){

                @Override
                public void drawDecorTL(Canvas canvas, Rect rect, Paint paint, String date) {
                    super.drawDecorTL(canvas, rect, paint, date);
                    // 2020-03-30 to 2020-04-02 map to types 3 down to 0. All four draw the same
                    // bitmap at the canvas origin; any other date gets a red circle of radius half
                    // the cell width, centred in rect.
                    int type = -1;
                    switch (date) {
                        case "2020-03-30":
                            type = 3;
                            break;
                        case "2020-03-31":
                            type = 2;
                            break;
                        case "2020-04-01":
                            type = 1;
                            break;
                        case "2020-04-02":
                            type = 0;
                            break;

                        default:
                            break;
                    }
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            /// 以图片的形式展示
                            Bitmap origin = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.mipmap.xm_qiandao_bg, null);
                            // The bitmap is decoded again on every draw call.
                            canvas.drawBitmap(origin, 0, 0, paint);
                            break;
                        default:
                            // 以红色圆形的形式展示
                            paint.setColor(0xFFFF0000);
                            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
                    }
                }
                @Override
                public void drawDecorTR(Canvas canvas, Rect rect, Paint paint, String date) {
                    super.drawDecorTR(canvas, rect, paint, date);
                    // 2020-03-27 to 2020-03-29 draw a blue circle centred in the cell; any other
                    // date fills rect with yellow.
                    int type = -1;
                    switch (date) {
                        case "2020-03-27":
                            type = 2;
                            break;
                        case "2020-03-28":
                            type = 1;
                            break;
                        case "2020-03-29":
                            type = 0;
                            break;
                        default:
                            break;
                    }
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                            /// 以圆点的形式展示
                            paint.setColor(0xFF0000FF);
                            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
                            break;
                        default:
                            // 以方块的形式展示
                            paint.setColor(0xFFFFFF00);
                            canvas.drawRect(rect, paint);
                    }
                }
            });
            /**
             * 客户端时间
             */
            month = Calendar.getInstance().get(Calendar.MONTH);
            year = Calendar.getInstance().get(Calendar.YEAR);
            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Pads to two digits, e.g. day 5 shows "05" and day 12 shows "12".
            if (day < 10) {
                calenderImg.setText("0" + day);
            } else {
                calenderImg.setText("" + day);
            }

            /**
             * 假设获赠时间的日期
             */
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 15);
            giftDate = sdf.format(c.getTime());

            Calendar cc = Calendar.getInstance();
            cc.setTime(date);
            cc.add(Calendar.DATE, 5);
            coinDate = sdf.format(cc.getTime());
            this.date = sdf.format(date);
            // E.g. "2020年4月" for April 2020.
            monthTv.setText(year + "年" + (month + 1) + "月");
            setCalender();

            // Limits the calendar view's range and adds four scheme days: year 2020, month 3, days
            // 3 to 6.
            calendarView.setRange(2018, 7, 2020, 4);
            List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(2020);
            calendar.setMonth(3);
            calendar.setDay(3);
            schemes.add(calendar);
            com.haibin.calendarview.Calendar calendar1= new com.haibin.calendarview.Calendar();
            calendar1.setYear(2020);
            calendar1.setMonth(3);
            calendar1.setDay(4);
            schemes.add(calendar1);
            com.haibin.calendarview.Calendar calendar2= new com.haibin.calendarview.Calendar();
            calendar2.setYear(2020);
            calendar2.setMonth(3);
            calendar2.setDay(5);
            schemes.add(calendar2);
            com.haibin.calendarview.Calendar calendar3= new com.haibin.calendarview.Calendar();
            calendar3.setYear(2020);
            calendar3.setMonth(3);
            calendar3.setDay(6);
            schemes.add(calendar3);
            calendarView.setSchemeDate(schemes);
            calendarView.setSchemeColor(R.mipmap.xm_qiandao_bg, getActivity().getResources().getColor(R.color.pinglunneirong), getActivity().getResources().getColor(R.color.qiandao_callenderbg));
            // diff counts the months from 1999 to the current year, e.g. (2020 - 1999) * 12 = 252.
            // The i <= year1 test below is what actually limits the loop, since year1 is at most
            // 11.
            int i1 = 1999;
            String formatDateYear = new SimpleDateFormat("yyyy").format(date);

            int diff=(Integer.valueOf(formatDateYear)-i1)*12;
            String format1 = new SimpleDateFormat("yyyy-MM").format(date);
            // getYear() counts years since 1900 (120 for 2020). year1 is the zero-based month from
            // getMonth(), and day1 is the day of the month.
            int minu = date.getYear();
            int year1 = date.getMonth();
            int day1 = date.getDate();
            //月末日期统一改成20号
            if(day1==29||day1==30||day1==31){
                day1=20;
            }
            String formatyDate = format1+"-"+day1;
            // Adds one view per month number from 1 up to year1 + 1. On 2020-04-15 (getMonth() == 3)
            // this builds 2020-1-15, 2020-2-15, 2020-3-15 and 2020-4-15, in that order.
            for (int i = 0; i < diff; i++) {
                if(i<=year1){
                    todayTime = formatDateYear+"-"+(i+1)+"-"+day1;
                    // The "yyyy-MM-dd" pattern also accepts a one-digit month such as "2020-4-15".
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        newDate=format.parse(todayTime);
                        initListViews(newDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
            adapter=new MyPageAdapter(listViews);
            gallery01.setAdapter(adapter);
            // The pager opens on the last view added. Per the loop above, that is the current
            // month.
            gallery01.setCurrentItem(listViews.size()-1);


        }
        Calendar c = Calendar.getInstance();
        // Set on every initRootView call, outside the once-only block.
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(timeTv);
            }
        });
        return rootView;
    }

    /**
     * Restores the reminder toggle, the time text and the time the toggle sends from
     * SharedPreferences. An empty stored time leaves the layout's default text and 10:00.
     */
    private void setSignState() {

        String selectTime = SpUtil.getString(getActivity(), "selectHourTime");
        boolean selectHourstate = SpUtil.getBoolean(getActivity(), "selectHourstate", false);
        // The flag only records that an earlier request succeeded.
        if (selectHourstate) {
            signToggle.setChecked(true);
        } else {
            signToggle.setChecked(false);
        }
        if (!TextUtils.isEmpty(selectTime)) {
            timeTv.setText(selectTime);
            // E.g. a stored "08:30" gives the TimeUtils.getTime date plus " 08:30:00".
            this.selectTime = TimeUtils.getTime(new Date().getTime()) + " " + selectTime + ":00";
        }
    }

    /**
     * 点了按钮之后，设置开关
     */
    private void setToggle() {
        // Only checking sends a request; unchecking sends nothing and leaves "selectHourstate"
        // stored as true.
        signToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setSignTime(selectTime);
                }
            }
        });
    }

    /**
     * @param selectTime 设置签到提醒时间
     */
    private void setSignTime(String selectTime) {
        // Sends the full reminder string. On failure nothing changes: the switch stays as the user
        // left it and no flag is stored.
        NetUtils.getInstance().sendSignMsg(selectTime, new NetCallBack() {
            @Override
            public void onSuccess(String reqCode, String resultDes, ResultModel response) {
                // Without the listener, so that checking the toggle does not send the request again.
                signToggle.setOnCheckedChangeListener(null);
                signToggle.setChecked(true);
                // Reattaches the listener that was removed just above.
                setToggle();
                ToastUtil.shortShowToast("您已经设置了签到提醒！");
                // Read back by setSignState the next time the view is built.
                SpUtil.putBoolean(getActivity(), "selectHourstate", true);
            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String msg) {

            }
        }, null);
    }

    public void getSignList() {
        // userid must be numeric; Long.valueOf throws NumberFormatException otherwise.
        NetUtils.getInstance().signLink(Long.valueOf(userid), new NetCallBack() {
            @Override
            public void onSuccess(String reqCode, String resultDes, ResultModel response) {
                List<?> modelList = response.getModelList();
                dateList = new ArrayList<>();
                // Each SignEntity sign time is split at 4 and 6, e.g. "20200405" becomes "2020",
                // "04", "05" and parses as 2020-04-05. A too-short or unparsable entry is logged
                // by the catch and skipped.
                for (int i = 0; i < modelList.size(); i++) {
                    String first = null;
                    String second = null;
                    String three = null;
                    try {
                        first = ((SignEntity) modelList.get(i)).getSignTime().substring(0, 4);
                        second = ((SignEntity) modelList.get(i)).getSignTime().substring(4, 6);
                        three = ((SignEntity) modelList.get(i)).getSignTime().substring(6, ((SignEntity) modelList.get(i)).getSignTime().length());
                        Log.e("signdate", "first=" + first + "=====second=" + second + "=======three=" + three);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = format.parse(first + "-" + second + "-" + three);
                        dateList.add(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // ButterKnife.unbind nulls the bound fields, so a reply that arrives after
                // onDestroyView stops here.
                if (newcalendar == null) {
                    return;
                }
                newcalendar.setMarkDates(dateList);
                // 直接展示下一个月数据
                newcalendar.viewFlipper.setInAnimation(newcalendar.slideLeftIn);
                newcalendar.viewFlipper.setOutAnimation(newcalendar.slideLeftOut);
                newcalendar.viewFlipper.showNext();
                newcalendar.setNextViewItem();
                monthTv.setText(newcalendar.mTitle.getText().toString().trim());
                //再展示前一个月数据列表
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view may be destroyed during the 40 ms delay.
                        if (newcalendar == null) {
                            return;
                        }
                        newcalendar.viewFlipper.setInAnimation(newcalendar.slideRightIn);
                        newcalendar.viewFlipper.setOutAnimation(newcalendar.slideRightOut);
                        newcalendar.viewFlipper.showPrevious();
                        newcalendar.setPrevViewItem();
                        monthTv.setText(newcalendar.mTitle.getText().toString().trim());
                    }
                }, 40);


            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String msg) {

            }
        }, SignEntity.class);
    }

    /**
     * @param date 初始化自定义日历Views
     */
    private void initListViews(Date date) {
        // Creates the page list on first use; each call adds one page, so the call order is the
        // pager's page order.
        if (listViews == null) {
            listViews = new ArrayList<View>();
        }
        // The page is built and its current day is set from the same date.
        SignCalendar signCalendar = new SignCalendar(getActivity(), date);
        signCalendar.setThisday(date);
        signCalendar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(signCalendar);

    }


    /**
     * @param tv 显示所选时间
     */
    public void showTimePickerDialog(final TextView tv) {
        // The picker opens at the current hour and minute, parsed from TimeUtils strings.
        Date date=new Date();
        String hourTime = TimeUtils.getHourTime_(date.getTime());
        String minTime = TimeUtils.getMinTime_(date.getTime());
        mTimePicker = new TimePicker(getActivity(), new TimePicker.OnTimeClick() {
            @Override
            public void onTimeSelect(int hour, int min) {
                String h;
                // Zero-pads both parts, e.g. hour 9 and minute 5 give "09:05".
                if (hour < 10) {
                    h = "0" + hour;
                } else {
                    h = hour + "";
                }
                String m;
                if (min < 10) {
                    m = "0" + min;
                } else {
                    m = min + "";
                }
                tv.setText(h + ":" + m);
                selectHour = h + ":" + m;
                // Uses the same format as the field's default: TimeUtils.getTime of now, then "
                // HH:mm:00".
                selectTime = TimeUtils.getTime(new Date().getTime()) + " " + h + ":" + m + ":00";
                //保存时间
                SpUtil.putString(getActivity(), "selectHourTime", selectHour);
                Log.e("selectTime", selectTime);
                // Choosing a time sends it at once, whether or not the switch is checked.
                setSignTime(selectTime);

            }
        }, Integer.valueOf(hourTime), Integer.valueOf(minTime), false);
        mTimePicker.show();

    }


    /**
     * 设置要签到的数据
     * {"state":{"code":1,"msg":"成功"},"data":{"conSign":1,"isSign":0,"signDay":1,2,"uid":"3347922"}}
     */
    private void setCalender() {
        // Builds a SignCalendarReq in place with code 1 and sign days "1,2", so the code == 1
        // branch always runs.
        signCalendarReq = new SignCalendarReq();
        SignCalendarReq.StateBean stateBean = new SignCalendarReq.StateBean();
        stateBean.setCode(1);
        stateBean.setMsg("成功");
        signCalendarReq.setState(stateBean);
        SignCalendarReq.DataBean dataBean = new SignCalendarReq.DataBean();
        dataBean.setConSign(1);
        dataBean.setIsSign(0);
        dataBean.setSignDay("1,2");
        dataBean.setUid("3347922");
        signCalendarReq.setData(dataBean);

        if (signCalendarReq != null && signCalendarReq.getState().getCode() == 1) {
            this.dataBean = signCalendarReq.getData();
            // Each sign day becomes a zero-padded date in the current month, e.g. April 2020 with
            // "1,2" gives "2020-04-01" and "2020-04-02", and December with day 15 gives
            // "2020-12-15". parseInt throws on a non-numeric entry.
            String[] days = this.dataBean.getSignDay().split(",");
            for (int i = 0; i < days.length; i++) {
                if (Integer.parseInt(days[i]) < 10) {
                    if (month + 1 < 10) {
                        list.add(year + "-0" + (month + 1) + "-0" + days[i]);//列表要加上今天  可替换
                    } else {
                        list.add(year + "-" + (month + 1) + "-0" + days[i]);//列表要加上今天  可替换
                    }
                } else {
                    if (month + 1 < 10) {
                        list.add(year + "-0" + (month + 1) + "-" + days[i]);//列表要加上今天  可替换
                    } else {
                        list.add(year + "-" + (month + 1) + "-" + days[i]);//列表要加上今天  可替换
                    }
                }
            }
        }

        // Appends today after the sign days.
        signCalendarData();


    }

    private void signCalendarData() {
        list.add(date);

    }


    @Override
    public void setViews() {
        // The week labels start on Sunday.
        qiandaoRili.setWeekDayLabels(new String[]{"日","一", "二", "三", "四", "五", "六"});
        // A tap only shows a toast; nothing is sent.
        qiandaoRili.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                ToastUtil.shortShowToast("签到");
            }
        });
        qiandaoRili.setSelectedDate(CalendarDay.today());
        qiandaoRili.setSelectionColor(getResources().getColor(R.color.luyintishi));
        qiandaoRili.setTitleFormatter(new DateFormatTitleFormatter(DateFormat.getDateFormat(getContext())));
        // Single selection mode, with today's date and a date in 2019 marked as selected.
        qiandaoRili.setSelectionMode(qiandaoRili.SELECTION_MODE_SINGLE);
        qiandaoRili.setDateSelected(CalendarDay.from(2019, 3, 25), true);
    }


    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to whatever view the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     * SIGN_CLOSE closes the screen, and DATE_UPDATE copies newcalendar's title into monthTv.
     */
    @Subscribe
    public void onEventMainThread(BussEvent event) {
        if (event.getState() == BussEvent.SIGN_CLOSE) {
            finish();
        } else if (event.getState() == BussEvent.DATE_UPDATE) {
            //签到日期更新
            monthTv.setText(newcalendar.mTitle.getText().toString().trim());
        }


    }
    //ViewPager adapter
    class MyPageAdapter extends PagerAdapter {
        /**
         * size is cached when the list is set, so later changes to the list are not counted until
         * setListViews is called.
         */
        private ArrayList<View> listViews = null;
        private int size;
        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews==null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews==null ? 0 : listViews.size();
        }
        @Override
        public int getCount() {
            return size;
        }
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPagerFixed)arg0).removeView(listViews.get(arg1%size));
        }
        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public Object instantiateItem(View arg0, int arg1){
            try{
                ((ViewPagerFixed)arg0).addView(listViews.get(arg1%size), 0);
            }catch(Exception e){ }
            return listViews.get(arg1%size);
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view, so a plain identity check matches them.
            return arg0 == arg1;
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the null checks in getSignList depend on that.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @OnClick({R.id.left_img,R.id.right_img, R.id.rude_tv, R.id.x_back_layout})
    public void onClick(View view) {
        // left_img and right_img flip newcalendar one month back or forward, with slide animations
        // that match the direction, and copy its title into monthTv. rude_tv opens
        // XmQiandaoRudeFragment in ContainerActivity, and the back layout closes the screen.
        switch (view.getId()) {
            case R.id.left_img:
                newcalendar.viewFlipper.setInAnimation(newcalendar.slideRightIn);
                newcalendar.viewFlipper.setOutAnimation(newcalendar.slideRightOut);
                newcalendar.viewFlipper.showPrevious();
                newcalendar.setPrevViewItem();
                monthTv.setText(newcalendar.mTitle.getText().toString().trim());
                break;
            case R.id.right_img:
                newcalendar.viewFlipper.setInAnimation(newcalendar.slideLeftIn);
                newcalendar.viewFlipper.setOutAnimation(newcalendar.slideLeftOut);
                newcalendar.viewFlipper.showNext();
                newcalendar.setNextViewItem();
                monthTv.setText(newcalendar.mTitle.getText().toString().trim());
                break;
            case R.id.rude_tv:
                ContainerActivity.startActivity(getActivity(), XmQiandaoRudeFragment.class, null);
                break;
            case R.id.x_back_layout:
                finish();
                break;
        }
    }


}
