/*
 * Shows the current user's profile page: nickname, avatar, id, fans and attent counts, an editable
 * signature, an unread badge, a level picture with a score bar, and a sign button with GIF
 * feedback. initRootView inflates and binds once, reads the cached User, registers on EventBus,
 * prepares three GIFs, wires the signature editor and queries the sign state. Each onResume runs
 * getData, which fetches the user, fills the views, then chains a like-count and an unread-count
 * request. Answers may land after onDestroyView nulls the view fields, so most callbacks check for
 * null first, and entity holds the last fetched user.
 */
package com.belvotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belvotia.R;
import com.belvotia.activity.AboutContainerActivity;
import com.belvotia.activity.ContainerActivity;
import com.belvotia.activity.XcFabuListActivity;
import com.belvotia.activity.XcHualangActivity;
import com.belvotia.activity.XcLikeListActivity;
import com.belvotia.activity.XmModifyActivity;
import com.belvotia.appliction.MyApplication;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.MsgCountEntity;
import com.belvotia.entity.User;
import com.belvotia.entity.XQiandaoEntity;
import com.belvotia.entity.XUserEntity;
import com.belvotia.entity.XmZanEntity;
import com.belvotia.event.BussEvent;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XmCircleImageview;
import com.belvotia.widgets.XmQiandaoPop;
import com.belvotia.widgets.XmQiandaoRudePop;

import java.io.IOException;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MeFragment extends AppBaseFragment {
    // 标题
    TextView titleName;
    // 签到
    ImageView xmQiandao;
    /**
     * These views are set by MeFragment$$ViewBinder. They are null before the first bind and null
     * again after onDestroyView unbinds.
     */
    RelativeLayout xmFensiLayout;
    RelativeLayout xmGuanzhuLayout;
    RelativeLayout xmTuijianLayout;
    XmCircleImageview xmTouxiang;
    TextView xmName;
    TextView xmHezi;
    TextView xmGuanzhucount;
    TextView xmFensicount;
    TextView xmTuijiancount;
    TextView messageCount;
    // 签名
    EditText qianmingEt;
    // 布局
    RelativeLayout meLayout;
    // 成长图像
    ImageView chengzhangImg;
    ProgressBar chengzhangProgress;
    TextView chengzhangTv;
    /**
     * Plays the bao GIF once after the sign reward popup's button is pressed, then hides itself.
     */
    GifImageView caidanGif;
    ImageView levelImg;
    RelativeLayout signShuoming;
    TextView levelTv;
    TextView fuhuaTv;
    // 彩蛋gif
    private GifDrawable gifDrawable;
    // 用户对象
    private User user;
    /**
     * Holds the last user record from getUserMsg. It is null until the first answer and is read by
     * clicks, the signature save and setSignShuoming.
     */
    private XUserEntity entity;
    //签名内容
    private String searchMsg;
    //用户id
    private String userid;
    //签到pop
    private XmQiandaoPop qiandaoPop;
    //签到
    private XQiandaoEntity qiandao;
    // 签到规则
    private XmQiandaoRudePop signRude;
    // get score gif
    GifImageView scoreGif;
    // sign leader gif
    GifImageView signLeaderGif;
    // sign leader layout
    RelativeLayout signLeaderLayout;
    // gif
    private GifDrawable scoreGifDrawable;
    /**
     * The sign leader GIF: getScore starts it when the answer is state 601, and sign stops and
     * rewinds it.
     */
    private GifDrawable signGifDrawable;
    // 渡票数
    private int duCount = 0;
    // 用户性别
    private String sexState = "0";
    // 当前签到
    private int signCode = 0;
    // 签到
    private int signed = 0;

    /**
     * This hook and setViews are empty, and initTitleView returns no view. Loading happens in
     * initRootView and onResume, and the title is the layout's own titleName label.
     */
    @Override
    public void initData() {

    }

    @Override
    public View initTitleView() {
        return null;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses the app-wide mediaPlayer whenever this page comes back to the front.
        if (MyApplication.getInstance().mediaPlayer.isPlaying()) {
            MyApplication.getInstance().mediaPlayer.pause();
        }
        // Shows the cached unread count at once, before getMsgCount refreshes it. For example, a
        // stored 3 shows "3", while 0 or a missing key hides the badge.
        int count = SpUtil.getInt(getActivity(), "msgCountNoWatch", 0);
        if (messageCount != null) {
            if (count > 0) {
                messageCount.setVisibility(View.VISIBLE);
                messageCount.setText("" + count);
            } else {
                messageCount.setVisibility(View.GONE);
            }
        }
        // getData is started from a new thread on every resume, so the request setup runs off the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }).start();
    }

    /**
     * Fetches the unread count and saves it, with the newest content, in SpUtil for the next
     * onResume, then updates the badge. It is called only from the success of getData's like-count
     * request. A failure leaves the cached value in place.
     */
    private void getMsgCount() {
        //红点
        NetUtils.getInstance().getNoWatchCount(new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                // The model is a MsgCountEntity because that class is passed as the last argument
                // below.
                MsgCountEntity countEntity = (MsgCountEntity) resultModel.getModel();
                SpUtil.putInt(getActivity(), "msgCountNoWatch", countEntity.getCount());
                SpUtil.putString(getActivity(), "msgLastContent", countEntity.getNewest());
                if (messageCount != null) {
                    if (countEntity.getCount() > 0) {
                        messageCount.setVisibility(View.VISIBLE);
                        messageCount.setText("" + countEntity.getCount());
                    } else {
                        messageCount.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFail(boolean isNetError, int state, String msg) {

            }
        }, MsgCountEntity.class);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View initRootView() {
        // fragment销毁之后,rootView=null重新 加载init
        if (rootView != null) {
            // 缓存的rootView如果已有parent，需要从parent删除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A cached rootView still attached to its old container has to be removed first,
            // because adding a view that already has a parent throws.
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Runs only when rootView is null, so the listeners, GIFs and EventBus registration
            // below are set up once per inflated rootView.
            rootView = View.inflate(getActivity(), R.layout.fragment_me, null);
            ButterKnife.bind(this, rootView);
            titleName.setText("我 的");
            xmQiandao.setVisibility(View.VISIBLE);
            // The cached User must exist and hold a numeric id, because getScore and sign parse
            // userid with Long.valueOf.
            user = (User) SpUtil.getObject(mContext, "userentity");
            userid = user.getUserId();
            // Registered here and unregistered in onDestroy, so onEventMainThread can refresh the
            // page when a Modify_msg event is posted.
            EventBus.getDefault().register(this);
            setGif();
            setScoreGif();
            setSignGif();
            onKeyboardListener();
            setComplete();
            // Runs last: a 601 answer starts signGifDrawable, which setSignGif must already have
            // created.
            getScore();
        }
        return rootView;
    }

    /**
     * 设置签到引导gif
     */
    private void setSignGif() {
        try {
            // Loaded but not started here.
            signGifDrawable = new GifDrawable(getResources(), R.mipmap.xm_sign_leader);
            signLeaderGif.setImageDrawable(signGifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setScoreGif() {
        // 渡票gif
        try {
            // Prepared once and started on each successful sign that brings no reward popup.
            scoreGifDrawable = new GifDrawable(getResources(), R.mipmap.xm_qiandao_getscore);
            scoreGif.setImageDrawable(scoreGifDrawable);
            // Plays one loop, then stops, rewinds to the first frame and hides, so the next sign
            // plays it from the start.
            scoreGifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    scoreGifDrawable.stop();
                    scoreGifDrawable.reset();
                    scoreGif.setVisibility(View.GONE);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置gif
     */
    private void setGif() {
        // 爆炸
        try {
            // Not started here; the reward popup's button in sign starts it.
            gifDrawable = new GifDrawable(getResources(), R.drawable.bao);
            caidanGif.setImageDrawable(gifDrawable);
            // After one loop it rewinds and hides, then shows chengzhangImg and fuhuaTv, the
            // latter having been hidden by getScore's 601 branch.
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int i) {
                    gifDrawable.stop();
                    gifDrawable.reset();
                    caidanGif.setVisibility(View.GONE);
                    chengzhangImg.setVisibility(View.VISIBLE);
                    fuhuaTv.setVisibility(View.VISIBLE);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取签到
     */
    private void getScore() {
        // Queries the sign state for userid. A success stores the result in qiandao and shows
        // chengzhangImg.
        NetUtils.getInstance().queryQiandao(Long.valueOf(userid), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                Log.e("signmsgsuccess", code);
                qiandao = (XQiandaoEntity) resultModel.getModel();
                if (chengzhangImg != null) {
                    chengzhangImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(boolean isNetError, int state, String msg) {
                Log.e("signmsg", msg);
                // Only state 601 is acted on. It is kept in signCode, fuhuaTv is hidden, and the
                // leader layout is shown with its GIF running; any other failure is only logged.
                if (state == 601) {
                    signCode = state;
                    // 今天未签到 (the views are null when the answer comes after onDestroyView)
                    if (fuhuaTv != null) {
                        fuhuaTv.setVisibility(View.GONE);
                        // fuhuaTv being non-null is taken as a sign that the fields are bound, so
                        // signLeaderLayout and the GIF are used without their own checks.
                        signLeaderLayout.setVisibility(View.VISIBLE);
                        signGifDrawable.start();
                    }
                }
            }
        }, XQiandaoEntity.class);
    }

    /**
     * 设置等级图像
     *
     * @param state
     */
    private void setChengZhangImg(int state, String sex) {
        // Chooses the level picture by sex and level. Sex "1" uses the x_men set and "2" the
        // x_women set, for levels 0 to 8. Level 0 shows levelTv and leaves levelImg as it was.
        // Levels 1 to 8 show the matching xm_level badge and hide levelTv and fuhuaTv; for example
        // (4, "2") sets x_women4 and xm_level4. An empty or other sex, or a level outside 0 to 8,
        // changes nothing.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                if (Integer.valueOf(state) != null) {
                    // Every view is null-checked because this runs from network callbacks, which
                    // may arrive after onDestroyView has unbound the fields.
                    if (state == 0) {
                        //x_men0
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men0);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.VISIBLE);
                        }
                    } else if (state == 1) {
                        //x_men1
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men1);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level1);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 2) {
                        //x_men2
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men2);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level2);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 3) {
                        //x_men3
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men3);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level3);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 4) {
                        //x_men4
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men4);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level4);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 5) {
                        //x_men5
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men5);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level5);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 6) {
                        //x_men6
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men6);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level6);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 7) {
                        //x_men7
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men7);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level7);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 8) {
                        //x_men8
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_men8);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level8);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (sex.equals("2")) {
                // Same steps as the "1" branch, using the x_women pictures; the xm_level badges
                // are shared by both.
                if (Integer.valueOf(state) != null) {
                    if (state == 0) {
                        //x_women0
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women0);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.VISIBLE);
                        }
                    } else if (state == 1) {
                        //x_women1
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women1);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level1);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 2) {
                        //x_women2
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women2);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level2);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 3) {
                        //x_women3
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women3);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level3);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 4) {
                        //x_women4
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women4);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level4);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 5) {
                        //x_women5
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women5);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level5);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 6) {
                        //x_women6
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women6);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level6);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 7) {
                        //x_women7
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women7);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level7);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    } else if (state == 8) {
                        //x_women8
                        if (chengzhangImg != null) {
                            chengzhangImg.setImageResource(R.mipmap.x_women8);
                        }
                        if (levelImg != null) {
                            levelImg.setImageResource(R.mipmap.xm_level8);
                            levelImg.setVisibility(View.VISIBLE);
                        }
                        if (levelTv != null) {
                            levelTv.setVisibility(View.GONE);
                        }
                        if (fuhuaTv != null) {
                            fuhuaTv.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }

    }

    /**
     * 软件盘相关
     */
    public void hintKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空 && view的token不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. A
                // focused view without a window token is skipped above.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sets up the signature field. A tap shows the cursor, and the Done key hides the keyboard and
     * saves the text to the server along with the other profile values taken from entity.
     */
    private void setComplete() {
        qianmingEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qianmingEt.setCursorVisible(true);
            }
        });
        //回车键盘监听
        qianmingEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. Returning false for any other action lets the
                // EditText handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hintKeyBoard();
                    // 获取签名内容
                    if (!TextUtils.isEmpty(qianmingEt.getText().toString().trim())) {
                        // searchMsg keeps the trimmed text when it is not blank; a blank entry
                        // leaves the previous value.
                        searchMsg = qianmingEt.getText().toString().trim();
                    }
                    // Nothing is sent until getData has loaded entity, because the save call
                    // resends its avatar, birthday, city, nickname and sex.
                    if (entity != null) {
                        // getSex has to be a numeric string for Integer.valueOf. The signature is
                        // sent untrimmed, exactly as typed.
                        NetUtils.getInstance().wanshanMsg(entity.getAvatar(), entity.getBirthday(), entity.getCity(), entity.getNickName(),
                                Integer.valueOf(entity.getSex()), qianmingEt.getText().toString(),
                                new NetCallBack() {
                                    @Override
                                    public void onSuccess(String code, String msg, ResultModel resultModel) {
                                        // On success the cursor hides and getData reloads the
                                        // page, which refills the field from getExtendS2 when that
                                        // is not empty.
                                        qianmingEt.setCursorVisible(false);
                                        getData();
                                    }

                                    @Override
                                    public void onFail(boolean isNetError, int state, String msg) {
                                        // On failure the cursor hides, but the typed text stays in
                                        // the field.
                                        qianmingEt.setCursorVisible(false);
                                    }
                                }, null);
                    }

                    return true;
                }

                return false;

            }
        });


    }

    /**
     * Watches meLayout for keyboard changes. Opening the keyboard shows the cursor; closing it
     * saves the signature the same way the Done key does, again only once entity is loaded.
     */
    private void onKeyboardListener() {
        // key board
        new SoftKeyboardStateWatcher(meLayout, getActivity()).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                qianmingEt.setCursorVisible(true);
            }

            @Override
            public void onSoftKeyboardClosed() {
                // up the data
                if (entity != null) {
                    NetUtils.getInstance().wanshanMsg(entity.getAvatar(), entity.getBirthday(), entity.getCity(), entity.getNickName(),
                            Integer.valueOf(entity.getSex()), qianmingEt.getText().toString(),
                            new NetCallBack() {
                                @Override
                                public void onSuccess(String code, String msg, ResultModel resultModel) {
                                    qianmingEt.setCursorVisible(false);
                                    getData();
                                }

                                // A failed save on this path leaves the cursor showing, unlike the
                                // Done path.
                                @Override
                                public void onFail(boolean isNetError, int state, String msg) {
                                }
                            }, null);
                }
            }
        });
    }

    /**
     * 签到
     */
    private void sign() {
        // Sends the sign request for userid. Success clears the leader prompt, shows either the
        // reward popup or the score GIF, and then refetches the user so the score bar, level
        // picture and rules button reflect the new points.
        NetUtils.getInstance().qiandao(Long.valueOf(userid), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {
                // sign success
                signLeaderLayout.setVisibility(View.GONE);
                // Stop and then reset rewinds the leader GIF to its first frame, so a later start
                // plays it from the beginning.
                signGifDrawable.stop();
                signGifDrawable.reset();
                // Clears the 601 that getScore kept.
                signCode = 0;
                final XQiandaoEntity qiandaoEntity = (XQiandaoEntity) resultModel.getModel();
                // A null model skips both the animation and the refetch.
                if (qiandaoEntity != null) {
                    // get msg not null
                    if (!TextUtils.isEmpty(qiandaoEntity.getSignAward()) && qiandaoEntity.getSignAward().equals("1")) {
                        // The popup text comes from R.string.sign_text. Its button closes the
                        // popup, shows caidanGif and starts gifDrawable, whose listener from
                        // setGif hides it after one loop.
                        qiandaoPop = new XmQiandaoPop(getActivity(), getActivity().getResources().getString(R.string.sign_text), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qiandaoPop.dismiss();
                                caidanGif.setVisibility(View.VISIBLE);
                                gifDrawable.start();
                                qiandaoPop.dismiss();
                            }
                        });
                        qiandaoPop.show();
                    } else {
                        scoreGif.setVisibility(View.VISIBLE);
                        scoreGifDrawable.start();
                    }
                    NetUtils.getInstance().getUserMsg(new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String msg, ResultModel resultModel) {
                            // Overwrites entity, the same field getData fills, so later clicks and
                            // saves see the new values.
                            entity = (XUserEntity) resultModel.getModel();
                            if (entity != null) {
                                if (!TextUtils.isEmpty(String.valueOf(entity.getExtendF3()))) {
                                    duCount = entity.getExtendF3();
                                }
                                // Repeats part of getData: only the score bar, level picture and
                                // rules button are updated here, while name, avatar and counts
                                // stay as they were.
                                setScore(entity.getExtendF3(), entity.getUserLevel());
                                setChengZhangImg(entity.getUserLevel(), entity.getSex());
                                if (signShuoming != null) {
                                    setSignShuoming();
                                }
                            }
                        }

                        @Override
                        public void onFail(boolean isNetError, int state, String msg) {

                        }
                    }, XUserEntity.class);

                }

            }

            @Override
            public void onFail(boolean isNetError, int state, String msg) {
                // State 611 hides the prompt, stores the state in signed and opens
                // XmQiandaoFragment, passing the nickname when entity is loaded. Other failures do
                // nothing.
                if (state == 611) {
                    // today is signed
                    signLeaderLayout.setVisibility(View.GONE);
                    signGifDrawable.stop();
                    signGifDrawable.reset();
                    signed = state;
                    Bundle bundle = new Bundle();
                    if (entity != null) {
                        bundle.putString("username", entity.getNickName());
                    }
                    ContainerActivity.startActivity(getActivity(), XmQiandaoFragment.class, bundle);

                }

            }
        }, XQiandaoEntity.class);
    }

    /**
     * 设置分数
     */
    private void setScore(int score, int level) {
        // Levels 0 to 7 each have a fixed bar maximum: 50, 200, 600, 1200, 3800, 6200, 9600 and
        // 12000. For example, score 130 at level 1 shows "130 / 200" and fills the bar to 130 of
        // 200. A level outside 0 to 7 leaves the label and bar unchanged. A score above the
        // maximum appears as is in the text, while ProgressBar clamps the bar to full.
        if (level == 0) {
            //总经验0 - 50
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 50");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(50);
                chengzhangProgress.setProgress(score);
            }
        } else if (level == 1) {
            //总经验0 - 200
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 200");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(200);
                chengzhangProgress.setProgress(score);
            }
        } else if (level == 2) {
            //总经验0 - 600
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 600");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(600);
                chengzhangProgress.setProgress(score);
            }
        } else if (level == 3) {
            //总经验0 - 1200
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 1200");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(1200);
                chengzhangProgress.setProgress(score);
            }
        } else if (level == 4) {
            //总经验0 - 3800
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 3800");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(3800);
                chengzhangProgress.setProgress(score);
            }
        } else if (level == 5) {
            //总经验0 - 6200
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 6200");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(6200);
                chengzhangProgress.setProgress(score);
            }
        } else if (level == 6) {
            //总经验0 - 9600
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 9600");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(9600);
                chengzhangProgress.setProgress(score);
            }
        } else if (level == 7) {
            //总经验0 - 12000
            if (chengzhangTv != null) {
                chengzhangTv.setText(score + " / 12000");
            }
            if (chengzhangProgress != null) {
                chengzhangProgress.setMax(12000);
                chengzhangProgress.setProgress(score);
            }
        }

    }

    /**
     * Every listener from MeFragment$$ViewBinder lands here, and the view id picks the action.
     * Most rows open a screen: an activity, or a fragment hosted by ContainerActivity or
     * AboutContainerActivity, with a Bundle of the values it needs. dianzan_layout and ids without
     * a case do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chongzhi_layout:
                //充值
                Bundle bundle = new Bundle();
                // Passes the latest duCount, which stays 0 until getData or sign has read
                // extendF3.
                bundle.putInt("iducount", duCount);
                ContainerActivity.startActivity(getActivity(), XmChongzhifragment.class, bundle);
                break;
            case R.id.set_layout:
                //设置
                AboutContainerActivity.startActivity(getActivity(), XmShezhiFragment.class, null);
                break;
            case R.id.tongzhi_layout:
                //通知
                ContainerActivity.startActivity(getActivity(), XmNotifyFragment.class, null);
                break;
            case R.id.dianzan_layout:
                break;
            case R.id.pinglun_layout:
                //评论我的
                ContainerActivity.startActivity(getActivity(), XmPinglunFragment.class, null);
                break;
            case R.id.modify_layout:
                //修改资料
                Intent intent = new Intent(getActivity(), XmModifyActivity.class);
                // Avatar and nickname are added only when entity is loaded and the value is
                // non-empty; otherwise the activity starts without those extras.
                if (entity != null) {
                    if (!TextUtils.isEmpty(entity.getAvatar())) {
                        intent.putExtra("headImg", entity.getAvatar());
                    }
                    if (!TextUtils.isEmpty(entity.getNickName())) {
                        intent.putExtra("nikename", entity.getNickName());
                    }
                }
                startActivity(intent);
                break;
            case R.id.xm_huodong:
                //活动
                ContainerActivity.startActivity(getActivity(), XmHuoDongFragment.class, null);
                break;
            case R.id.xm_xihuan:
                //喜欢列表
                startActivity(new Intent(getActivity(), XcLikeListActivity.class));
                break;
            case R.id.xm_fabu:
                //原创
                startActivity(new Intent(getActivity(), XcFabuListActivity.class));
                break;
            case R.id.xm_guanzhu_layout:
                //关注人
                try {
                    // If entity is still null, getFansCount throws and the catch drops the click,
                    // so no screen opens.
                    bundle = new Bundle();
                    // The attent row sends true and the fans row below sends false; both pass the
                    // same two counts.
                    bundle.putBoolean("isguanzhu", true);
                    if (Integer.valueOf(entity.getFansCount()) != null) {
                        bundle.putInt("fensicount", entity.getFansCount());
                    }
                    if (Integer.valueOf(entity.getAttentCount()) != null) {
                        bundle.putInt("attentCount", entity.getAttentCount());
                    }
                    ContainerActivity.startActivity(getActivity(), XmCountFragment.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.xm_fensi_layout:
                //粉丝
                try {
                    bundle = new Bundle();
                    bundle.putBoolean("isguanzhu", false);
                    if (Integer.valueOf(entity.getFansCount()) != null) {
                        bundle.putInt("fensicount", entity.getFansCount());
                    }
                    if (Integer.valueOf(entity.getAttentCount()) != null) {
                        bundle.putInt("attentCount", entity.getAttentCount());
                    }
                    ContainerActivity.startActivity(getActivity(), XmCountFragment.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.xm_qiandao:
                //签到
                sign();
                break;
            case R.id.chengzhang_img:
                //成长
                bundle = new Bundle();
                // sexState stays "0" until getData stores the user's sex.
                bundle.putString("sexState", sexState);
                ContainerActivity.startActivity(getActivity(), XmDengjifragment.class, bundle);
                break;
            case R.id.xm_hualang:
                //花篮
                Intent huaIntent = new Intent(mContext, XcHualangActivity.class);
                huaIntent.putExtra("enterpage", "mePage");
                mContext.startActivity(huaIntent);
                break;
            case R.id.sign_shuoming:
                //签到说明
                signRude = new XmQiandaoRudePop(getActivity(), entity.getUserLevel(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signRude.dismiss();
                    }
                });
                signRude.show();
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onEventMainThread(BussEvent event) {
        // With no threadMode in @Subscribe, EventBus runs this on the posting thread. Only
        // Modify_msg triggers getData; any other state is ignored.
        if (event.getState() == BussEvent.Modify_msg) {
            getData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens only in initRootView's first-inflate branch.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置签到说明显示与隐藏
     */
    private void setSignShuoming() {
        // The rules button appears only when the score is above the current level's bar maximum
        // from setScore. For example, level 2 with 601 points shows it, while 600 hides it. Level
        // 8 and any other level always hide it. Callers check signShuoming for null, and entity
        // has to be loaded.
        if (entity.getUserLevel() == 0 && entity.getExtendF3() > 50) {
            signShuoming.setVisibility(View.VISIBLE);
        } else if (entity.getUserLevel() == 1 && entity.getExtendF3() > 200) {
            signShuoming.setVisibility(View.VISIBLE);
        } else if (entity.getUserLevel() == 2 && entity.getExtendF3() > 600) {
            signShuoming.setVisibility(View.VISIBLE);
        } else if (entity.getUserLevel() == 3 && entity.getExtendF3() > 1200) {
            signShuoming.setVisibility(View.VISIBLE);
        } else if (entity.getUserLevel() == 4 && entity.getExtendF3() > 3800) {
            signShuoming.setVisibility(View.VISIBLE);
        } else if (entity.getUserLevel() == 5 && entity.getExtendF3() > 6200) {
            signShuoming.setVisibility(View.VISIBLE);
        } else if (entity.getUserLevel() == 6 && entity.getExtendF3() > 9600) {
            signShuoming.setVisibility(View.VISIBLE);
        } else if (entity.getUserLevel() == 7 && entity.getExtendF3() > 12000) {
            signShuoming.setVisibility(View.VISIBLE);
        } else {
            signShuoming.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Loads the user, fills the header views and caches the avatar url and the updated User in
        // SpUtil. Then, whether or not the model was null, it asks for the like count, whose
        // success refreshes the unread count. If the user request fails, the chain stops there.
        NetUtils.getInstance().getUserMsg(new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel resultModel) {

                entity = (XUserEntity) resultModel.getModel();
                if (entity != null) {
                    // sexState is passed to the level screen opened from chengzhangImg.
                    sexState = entity.getSex();
                    if (!TextUtils.isEmpty(String.valueOf(entity.getExtendF3()))) {
                        duCount = entity.getExtendF3();
                    }
                    if (!TextUtils.isEmpty(entity.getNickName())) {
                        if (xmName != null) {
                            xmName.setText(entity.getNickName());
                        }
                    }
                    if (!TextUtils.isEmpty(entity.getAvatar())) {
                        // The avatar url is cached under myheadimgurl only when the image view is
                        // bound.
                        if (xmTouxiang != null) {
                            Picasso.with(getActivity()).load(entity.getAvatar()).into(xmTouxiang);
                            SpUtil.putString(getActivity(), "myheadimgurl", entity.getAvatar());
                        }
                    }
                    if (xmHezi != null && Integer.valueOf(entity.getUserId()) != null) {
                        xmHezi.setText("盒码：" + entity.getUserId());
                    }
                    if (xmFensicount != null && Integer.valueOf(entity.getFansCount()) != null) {
                        xmFensicount.setText(entity.getFansCount() + "");
                    }
                    if (xmGuanzhucount != null && Integer.valueOf(entity.getAttentCount()) != null) {
                        xmGuanzhucount.setText(entity.getAttentCount() + "");
                    }
                    if (!TextUtils.isEmpty(entity.getExtendS2())) {
                        if (qianmingEt != null) {
                            qianmingEt.setText(entity.getExtendS2());
                        }
                    }
                    // Only the avatar url changes in the cached User before it is saved back under
                    // userentity. This needs the user read by initRootView.
                    user.setHeadUrl(entity.getAvatar());
                    SpUtil.putObject(getActivity(), "userentity", user);
                    // For example, extendF3 250 at level 2 shows "250 / 600" and the level 2
                    // picture.
                    setScore(entity.getExtendF3(), entity.getUserLevel());
                    setChengZhangImg(entity.getUserLevel(), entity.getSex());
                    if (signShuoming != null) {
                        setSignShuoming();
                    }

                }

                // 获取赞的数目
                NetUtils.getInstance().getZanCount(new NetCallBack() {
                    @Override
                    public void onSuccess(String code, String msg, ResultModel resultModel) {
                        // This local entity shadows the field, and its total goes only to
                        // xmTuijiancount.
                        XmZanEntity entity = (XmZanEntity) resultModel.getModel();
                        if (xmTuijiancount != null) {
                            if (entity != null && Integer.valueOf(entity.getTotal()) != null) {
                                xmTuijiancount.setText(entity.getTotal() + "");
                            }
                        }
                        // Chained here, so the unread count refreshes only after the like-count
                        // request succeeds.
                        getMsgCount();
                    }

                    @Override
                    public void onFail(boolean isNetError, int state, String msg) {

                    }
                }, XmZanEntity.class);
            }

            @Override
            public void onFail(boolean isNetError, int state, String msg) {

            }
        }, XUserEntity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every view field the binder set. The null checks in the network callbacks depend
        // on this.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view that super returned. initRootView binds only when it
        // inflates a new rootView, and onDestroyView's unbind nulls the fields, so a reused
        // rootView is bound again here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
