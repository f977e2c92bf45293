/*
 * Shows one topic's comment list with paging, and lets the user post a comment, reply to a comment
 * or to a nested reply, send an emoji, and vote for one of two options. initRootView inflates and
 * binds the layout once, reads the user and the topic, and then calls setView. setView wires both
 * lists, loads the first page and registers the adapter listeners. Each successful post, and each
 * vote whose detail re-fetch succeeds, ends in onRefresh, and getCommentList attaches the current
 * topic detail to the first list entry. The isReply and isListReply flags, with reply and
 * listReply, are shared by the send button, the emoji panel and the keyboard watcher to choose
 * what a post targets.
 */
package com.belvotia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belvotia.R;
import com.belvotia.adapter.XBiaoqingAdapter;
import com.belvotia.adapter.XmHutiConAdapter;
import com.belvotia.base.AppBaseFragment;
import com.belvotia.entity.User;
import com.belvotia.entity.XBiaoqingEntity;
import com.belvotia.entity.XcHuatiCommentEntity;
import com.belvotia.entity.XcHuatiDetailEntity;
import com.belvotia.entity.XcpinglunNewEntity;
import com.belvotia.http.NetUtils;
import com.belvotia.utils.Constants;
import com.belvotia.utils.SpUtil;
import com.belvotia.widgets.SoftKeyboardStateWatcher;
import com.belvotia.widgets.XcTicketPop;

import java.util.ArrayList;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

/**
 * Implementing XRecyclerView.LoadingListener makes the comment list call onRefresh and onLoadMore
 * on this fragment.
 */
public class XmHuatiConFragment extends AppBaseFragment implements XRecyclerView.LoadingListener{
    LinearLayout xBackLayout;
    TextView titleName;
    XRecyclerView pinglunRecycle;
    EditText sendEt;
    ImageView sendImg;
    RecyclerView biaoqingRecycle;
    RelativeLayout sendLayout;
    TextView biaoqingTv;
    /**
     * Topic id read from the arguments under "voteid". It is the key for fetching comments and
     * detail, and sendComment receives it both as a string and as an int.
     */
    private int voteId;
    private XmHutiConAdapter mAdapter;
    private XcHuatiDetailEntity huatiEntity;
    /**
     * Emoji image and name arrays, paired by index when setView builds the emoji list.
     */
    private String[] biaoqingImg = Constants.ShowMsgActivity.biaoqingList;
    private String[] biaoqingName = Constants.ShowMsgActivity.biaoqingNameList;
    /**
     * 1-based page number of the last comment request. onRefresh resets it, onLoadMore advances
     * it, and a failed load-more rolls it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private User user;
    private String userid;
    private XcHuatiCommentEntity commentEntity;
    private List<XcHuatiCommentEntity.ResultBean> commentList = new ArrayList<>();
    private List<XcHuatiDetailEntity.OptionsBean> voteList;
    private XcTicketPop firstTicket;
    private XcTicketPop secondTicket;
    /**
     * Comment being answered; it is read only while isReply is true.
     */
    private XcHuatiCommentEntity.ResultBean reply;
    private boolean isReply = false;
    /**
     * Set when replying to a nested reply held in listReply. It is checked only after isReply, so
     * the two are kept exclusive by the click handlers in comment.
     */
    private boolean isListReply = false;
    private XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean listReply;
    private TicketReceiver mTicketReceiver;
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
        // A rootView kept from an earlier call is reused. It is detached from its old parent
        // first, because a view can have only one parent and the caller attaches it again.
        if (rootView != null) {

            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(getActivity(), R.layout.xmfragment_huaticon, null);
            // Binding has to come before any use of titleName, the lists or sendEt below, because
            // those fields are null until then.
            ButterKnife.bind(this, rootView);
            // The signed-in user is read from storage under "userentity". Its id is later passed
            // to sendComment.
            user = (User) SpUtil.getObject(getActivity(), "userentity");
            userid = user.getUserId();
            titleName.setText("话 题");
            voteId = getArguments().getInt("voteid");
            huatiEntity = (XcHuatiDetailEntity) getArguments().getSerializable("huatientity");
            // The keyboard watcher is built on rootView, which must already be inflated, as it is
            // just above.
            onKeyboardListener();
            // The detail may be missing from the arguments. getCommentList and the detail re-fetch
            // after a vote both check for it.
            if (huatiEntity!=null){
                voteList = huatiEntity.getOptions();
            }

            xBackLayout.setVisibility(View.VISIBLE);
            mTicketReceiver = new TicketReceiver();
            // Any broadcast with this action makes TicketReceiver reload the list from page 1.
            // onDestroyView unregisters it.
            getActivity().registerReceiver(mTicketReceiver, new IntentFilter("com.itheima.ticket.change"));
            setView();
        }
        return rootView;
    }

    /**
     * Fetches the topic detail for voteId and only replaces huatiEntity. The list is not reloaded,
     * so the new detail reaches the screen on the next refresh, when getCommentList attaches it to
     * the first entry.
     */
    public void getHuati() {
        NetUtils.getInstance().getHuatiDetail(voteId, new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
                huatiEntity = (XcHuatiDetailEntity) model.getModel();

            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String message) {

            }
        }, XcHuatiDetailEntity.class);


    }

    /**
     * Bound to the back layout by the view binder; finish leaves the screen.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.x_back_layout) {
            finish();
        }
    }

    @Override
    public void setViews() {

    }

    /**
     * 设置view
     */
    public void setView() {
        // A one-column vertical staggered grid acts as a plain vertical list. Pull-to-refresh is
        // off, so reloads come from onRefresh calls made in this class. Scrolling to the end
        // triggers onLoadMore while loading more is enabled.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        staggeredGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        pinglunRecycle.setLayoutManager(staggeredGridLayoutManager);
        pinglunRecycle.setLoadingMoreEnabled(true);
        pinglunRecycle.setPullRefreshEnabled(false);
        pinglunRecycle.setLoadingListener(this);
        // The adapter starts with no data; getCommentList fills it through clear and append.
        mAdapter = new XmHutiConAdapter(getActivity(), null);
        pinglunRecycle.setAdapter(mAdapter);
        // Three spans in a horizontal staggered grid lay the emoji out in three rows that scroll
        // sideways.
        StaggeredGridLayoutManager pagerdlayoutManage = new StaggeredGridLayoutManager(3, OrientationHelper.HORIZONTAL);
        pagerdlayoutManage.setOrientation(OrientationHelper.HORIZONTAL);
        biaoqingRecycle.setLayoutManager(pagerdlayoutManage);
        List<XBiaoqingEntity> list = new ArrayList<>();
        // The loop runs over the image array and indexes the name array with the same i, so
        // biaoqingName must be at least as long as biaoqingImg.
        for (int i = 0; i < biaoqingImg.length; i++) {
            XBiaoqingEntity entity = new XBiaoqingEntity();
            entity.setBiaoqingImg(biaoqingImg[i]);
            entity.setBiaoiqngName(biaoqingName[i]);
            list.add(entity);
        }
        XBiaoqingAdapter adapter = new XBiaoqingAdapter(getActivity(), list);
        biaoqingRecycle.setAdapter(adapter);

        // A tapped emoji is posted at once as the content, without touching sendEt's text. It uses
        // the same three-way choice as the send button: reply to a comment, reply to a nested
        // reply, or a new topic comment.
        adapter.setOnbiaoqingClickListener(new XBiaoqingAdapter.OnbiaoqingClickListener() {
            @Override
            public void onBiaoqingClick(String biaoqing) {
                if (isReply) {
                    // The flag is cleared before the request, so the next post is a plain comment
                    // whatever the response.
                    isReply = false;
                    NetUtils.getInstance().huatiCommentReply(biaoqing, reply.getCommentId(), "2", reply.getUserId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String message, ResultModel model) {
                            sendEt.getText().clear();
                            SpannableString spannableString = new SpannableString("说点什么吧...");
                            sendEt.setHint(spannableString);
                            biaoqingRecycle.setVisibility(View.GONE);
                            onRefresh();
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String message) {
                            sendEt.getText().clear();
                            SpannableString spannableString = new SpannableString("说点什么吧...");
                            sendEt.setHint(spannableString);
                            hintKeyBoard();
                            biaoqingRecycle.setVisibility(View.GONE);
                        }
                    }, null);

                } else if (isListReply) {
                    isListReply = false;
                    NetUtils.getInstance().huatiCommentReply(biaoqing, listReply.getCommentId(), "2", listReply.getFromId(), new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String message, ResultModel model) {
                            sendEt.getText().clear();
                            SpannableString spannableString = new SpannableString("说点什么吧...");
                            sendEt.setHint(spannableString);
                            hintKeyBoard();
                            biaoqingRecycle.setVisibility(View.GONE);
                            onRefresh();
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String message) {
                            sendEt.getText().clear();
                            SpannableString spannableString = new SpannableString("说点什么吧...");
                            sendEt.setHint(spannableString);
                            hintKeyBoard();
                            biaoqingRecycle.setVisibility(View.GONE);
                        }
                    }, null);

                } else {


                    NetUtils.getInstance().sendComment(userid, voteId + "", biaoqing, voteId, "2", new NetCallBack() {
                        @Override
                        public void onSuccess(String code, String message, ResultModel model) {

                            sendEt.getText().clear();
                            hintKeyBoard();
                            biaoqingRecycle.setVisibility(View.GONE);
                            onRefresh();
                        }

                        @Override
                        public void onFail(boolean isNetError, int errorCode, String message) {
                            sendEt.getText().clear();
                            biaoqingRecycle.setVisibility(View.GONE);
                            hintKeyBoard();
                        }
                    }, null);

                }

            }
        });
        // The emoji label toggles the panel between shown and gone.
        biaoqingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (biaoqingRecycle.getVisibility() == View.GONE) {
                    biaoqingRecycle.setVisibility(View.VISIBLE);
                } else {
                    biaoqingRecycle.setVisibility(View.GONE);
                }

            }
        });
        // The first page is loaded while the adapter is still empty. comment has to run after
        // mAdapter is created above, because it registers listeners on it.
        getCommentList(true);
        comment();
        // The adapter reports a request to vote for the first option. A confirm popup is built and
        // shown, and its click votes for option index 0.
        mAdapter.setOnTicketListener(new XmHutiConAdapter.OnTicketListener() {
            @Override
            public void onTicket(final List<XcHuatiDetailEntity.OptionsBean> voteList) {
                firstTicket = new XcTicketPop(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is dismissed as soon as the request starts, without waiting
                        // for the response. On success the detail is fetched again and the list
                        // refreshed, so the first entry carries the updated detail.
                        NetUtils.getInstance().huatiVote(voteList.get(0).getVoteOptionId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String message, ResultModel model) {
                                ToastUtil.shortShowToast("投票成功");
                                NetUtils.getInstance().getHuatiDetail(voteId, new NetCallBack() {
                                    @Override
                                    public void onSuccess(String code, String message, ResultModel model) {
                                        huatiEntity = (XcHuatiDetailEntity) model.getModel();
                                        onRefresh();
                                    }

                                    @Override
                                    public void onFail(boolean isNetError, int errorCode, String message) {

                                    }
                                }, XcHuatiDetailEntity.class);
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String message) {
                                ToastUtil.shortShowToast(message);
                            }
                        }, null);
                        firstTicket.dismiss();
                    }
                });
                firstTicket.show();
            }
        });
        // Same flow as the first-option vote, but for index 1, so the list passed by the adapter
        // must hold at least two options.
        mAdapter.setOnOtherTicketListener(new XmHutiConAdapter.OnOtherTicketListener() {
            @Override
            public void onOtherTicket(final List<XcHuatiDetailEntity.OptionsBean> voteList) {
                secondTicket = new XcTicketPop(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetUtils.getInstance().huatiVote(voteList.get(1).getVoteOptionId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String message, ResultModel model) {
                                ToastUtil.shortShowToast("投票成功");
                                NetUtils.getInstance().getHuatiDetail(voteId, new NetCallBack() {
                                    @Override
                                    public void onSuccess(String code, String message, ResultModel model) {
                                        huatiEntity = (XcHuatiDetailEntity) model.getModel();
                                        onRefresh();
                                    }

                                    @Override
                                    public void onFail(boolean isNetError, int errorCode, String message) {

                                    }
                                }, XcHuatiDetailEntity.class);
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String message) {
                                ToastUtil.shortShowToast(message);
                            }
                        }, null);
                        secondTicket.dismiss();
                    }
                });
                secondTicket.show();
            }
        });
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(final boolean isRefush) {
        // Requests page number page with pageSize comments. isRefush true replaces the adapter's
        // content, and false appends the page to it.
        NetUtils.getInstance().searchCommentList(voteId, "2", page, pageSize, new NetCallBack() {
            @Override
            public void onSuccess(String code, String message, ResultModel model) {
                // Re-enables the send button that was disabled while a post was in flight. A
                // successful post reaches here through onRefresh.
                if (sendImg != null) {
                    sendImg.setEnabled(true);
                }
                // The null checks cover a response that arrives after unbind has cleared the view
                // fields.
                if (null != pinglunRecycle) {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                }
                commentEntity = (XcHuatiCommentEntity) model.getModel();
                commentList = commentEntity.getResult();
                // When the topic has no options, the first comment on page 1 is inserted again at
                // index 0. For example, a page of 10 comments becomes 11 entries.
                if (huatiEntity != null && huatiEntity.getOptions().size()<=0) {
                    if (page == 1) {
                        if (commentList != null) {
                            if (commentList != null && commentList.size() > 0) {
                                commentList.add(0, commentList.get(0));
                            }
                        }
                    }
                }
                // A detached fragment has no activity, so the storage write and list update below
                // are skipped.
                if (getActivity() == null) {
                    return;
                }
                // The total comment count reported by the server is stored under
                // "huaticommentcount".
                SpUtil.putInt(getActivity(), "huaticommentcount", commentEntity.getTotal());
                // On refresh the adapter is cleared and the topic detail is set on the first
                // entry. With no comments, an empty ResultBean carrying only the detail is added,
                // so the list still has an entry for it.
                if (isRefush) {
                    mAdapter.clear();
                    if (commentList != null) {
                        if (commentList.size() > 0) {
                            commentList.get(0).setHuatidetailEntity(huatiEntity);
                        } else if (huatiEntity != null) {
                            XcHuatiCommentEntity.ResultBean entity = new XcHuatiCommentEntity.ResultBean();
                            entity.setHuatidetailEntity(huatiEntity);
                            commentList.add(entity);
                        }
                    }
                }
                if (commentList != null) {
                    mAdapter.append(commentList);
                    mAdapter.notifyDataSetChanged();
                }

                // A page shorter than 10 is treated as the last one and disables load-more. For
                // example, 7 comments on page 2 stop paging, while exactly 10 keep it on. On a
                // refresh with no comments, the added detail entry makes the size 1, which also
                // disables it.
                if (commentList == null || commentList.size() < 10) {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(false);
                    }
                } else {
                    if (pinglunRecycle != null) {
                        pinglunRecycle.setLoadingMoreEnabled(true);
                    }
                }

            }

            @Override
            public void onFail(boolean isNetError, int errorCode, String message) {
                // A failed load-more undoes the page++ from onLoadMore. If page 3 fails, page
                // drops back to 2 and the next scroll asks for 3 again. A failed refresh leaves
                // page at 1.
                if (!isRefush && page > 1) {
                    page--;
                }
                // The catch also absorbs the exception raised when pinglunRecycle has already been
                // nulled by unbind.
                try {
                    pinglunRecycle.loadMoreComplete();
                    pinglunRecycle.refreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, XcHuatiCommentEntity.class);
    }

    /**
     * 软键盘隐藏
     */
    public void hintKeyBoard() {
        // Hides the keyboard only when the input method is active and the activity has a focused
        // view with a window token, since hiding needs that token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 软键盘监听
     */
    private void onKeyboardListener() {
        // Tracks the keyboard on rootView, so this must be called after rootView is inflated.
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(rootView, getActivity());
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Opening the keyboard hides the emoji panel, so the two are not shown together.
                if (biaoqingRecycle != null) {
                    if (biaoqingRecycle.getVisibility() == View.VISIBLE) {
                        biaoqingRecycle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard drops any pending reply target, so a later post is a new
                // topic comment, and the hint is reset.
                isListReply = false;
                isReply = false;
                SpannableString spannableString = new SpannableString("l:说点什么吧...");
                sendEt.setHint(spannableString);
            }
        });
    }

    /**
     * 评论
     */
    public void comment() {
        mAdapter.setOnItemClickListener(new XmHutiConAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XcHuatiCommentEntity.ResultBean huiTiCommentEntity) {
                // Stores the tapped comment as the reply target and switches to reply mode. The
                // hint names the comment's author, and focus and the keyboard move to sendEt.
                reply = huiTiCommentEntity;
                isReply = true;
                sendEt.requestFocus();
                SpannableString spannableString = new SpannableString("回复 " + huiTiCommentEntity.getUserName() + ":");
                sendEt.setHint(spannableString);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(sendEt, 0);
                }


            }
        });
        mAdapter.setOnListItemListener(new XmHutiConAdapter.OnListItemListener() {
            @Override
            public void onListItem(XcpinglunNewEntity.ResultBeanX.ReplyresultsBean.ResultsBean replyresultsBean) {
                try {
                    // Switches to replying to a nested reply. isReply is cleared because the send
                    // code checks isReply first and would otherwise answer the older target.
                    isListReply = true;
                    isReply = false;
                    listReply = replyresultsBean;
                    sendEt.requestFocus();
                    SpannableString spannableString = new SpannableString("回复 " + replyresultsBean.getFromName() + ":");
                    sendEt.setHint(spannableString);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(sendEt, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and sends nothing.
                if (!TextUtils.isEmpty(sendEt.getText().toString())) {
                    // The button stays disabled until the request ends, which stops repeated
                    // sends. A failure re-enables it below; a success re-enables it in
                    // getCommentList after onRefresh.
                    sendImg.setEnabled(false);
                    if (isReply) {
                        isReply = false;
                        // The reply is addressed by the comment's id and its author's user id. The
                        // literal "2" is passed unchanged, as in the other topic requests here.
                        NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), reply.getCommentId(), "2", reply.getUserId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String message, ResultModel model) {
                                sendEt.getText().clear();
                                SpannableString spannableString = new SpannableString("说点什么吧...");
                                sendEt.setHint(spannableString);
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                onRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String message) {
                                sendEt.getText().clear();
                                SpannableString spannableString = new SpannableString("说点什么吧...");
                                sendEt.setHint(spannableString);
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                sendImg.setEnabled(true);
                            }
                        }, null);

                    } else if (isListReply) {
                        isListReply = false;
                        // A nested reply is addressed by its comment id and its sender's id from
                        // getFromId.
                        NetUtils.getInstance().huatiCommentReply(sendEt.getText().toString(), listReply.getCommentId(), "2", listReply.getFromId(), new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String message, ResultModel model) {
                                sendEt.getText().clear();
                                SpannableString spannableString = new SpannableString("说点什么吧...");
                                sendEt.setHint(spannableString);
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                onRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String message) {
                                sendEt.getText().clear();
                                SpannableString spannableString = new SpannableString("说点什么吧...");
                                sendEt.setHint(spannableString);
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                sendImg.setEnabled(true);
                            }
                        }, null);
                    } else {


                        // A new topic comment is sent with userid, voteId as a string, the text,
                        // and voteId as an int.
                        NetUtils.getInstance().sendComment(userid, voteId + "", sendEt.getText().toString(), voteId, "2", new NetCallBack() {
                            @Override
                            public void onSuccess(String code, String message, ResultModel model) {
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                onRefresh();
                            }

                            @Override
                            public void onFail(boolean isNetError, int errorCode, String message) {
                                sendEt.getText().clear();
                                hintKeyBoard();
                                biaoqingRecycle.setVisibility(View.GONE);
                                sendImg.setEnabled(true);
                            }
                        }, null);

                    }

                } else {


                    ToastUtil.shortShowToast("请输入评论内容");
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the view fields to whatever view the base class returns, then hands that view
        // back.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so callbacks that arrive later must null-check the
        // views. The receiver registered in initRootView is removed right after.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(mTicketReceiver);
    }

    @Override
    public void onRefresh() {
       // page is reset before getCommentList runs, because the request reads it.
       page=1;
        getCommentList(true);
    }

    @Override
    public void onLoadMore() {
        // Advances page before the request; getCommentList's failure path reverses the step.
        page++;
        getCommentList(false);
    }

    @Override
    public View initTitleView() {
        // No title view is supplied.
        return null;
    }

    /**
     * On each broadcast of the action registered in initRootView, this receiver reloads the list
     * from page 1.
     */
    class TicketReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
            page = 1;
            getCommentList(true);
        }
    }
}
