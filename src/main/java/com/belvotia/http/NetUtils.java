/*
 * Collects the app's requests to one backend behind a single shared instance. Each endpoint method
 * builds a HashMap of named fields, joins APPURL.BASE_URL with a fixed path, and passes both to a
 * nor* helper. The helper picks the HTTP verb and forwards the URL, the fields, the caller's
 * NetCallBack and a target class to the OkHttpUtils singleton. Every method returns void, so
 * results reach the caller only through the NetCallBack. The class keeps no per-request state;
 * callers start with getInstance() and may then call any endpoint in any order.
 */
package com.belvotia.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;
import com.belvotia.utils.OkHttpUtils;
import com.belvotia.utils.SpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solroto.okhttp.NetCallBack;

/**
 * 网络请求的工具类，外部统一调用
 */

public class NetUtils {

    /**
     * Default page size of 10. No method in this class reads it, because every paged call takes
     * pageSize as an argument. It is public, static and not final, so an assignment anywhere
     * changes it for every later reader.
     */
    public static int PAGE_SIZE = 10;
    /**
     * The one shared instance, set on the first getInstance call. NetUtils has no instance fields,
     * so this object carries no state between requests.
     */
    private static NetUtils single = null;

    /**
     * Creates the instance when the field is still null and returns that same object on every
     * later call. Because the class holds no state, any instance would behave the same way.
     */
    public static NetUtils getInstance() {
        if (single == null) {
            single = new NetUtils();
        }
        return single;
    }

    /**
     * Object overload: fastjson turns any params object into a JSON string before postJsonAnsy
     * receives it. Java picks this overload only when the argument's declared type is not
     * Map<String, Object>. The endpoint methods below all declare such maps, so they land on the
     * Map overload further down.
     */
    public void norPost(String url, Object params, NetCallBack methodBack,
                        Class targetClass) {
        OkHttpUtils.getInstance().postJsonAnsy(url, JSON.toJSONString(params),
                methodBack, targetClass);
    }
    /**
     * Serializes params_str to JSON and passes paramsUrl beside it to postJsonAnsyPinjie.
     * delAddress reaches this overload because its five arguments (URL, map, string, callback,
     * class) match no Map signature, so its map is serialized here.
     */
    public void norPostPinjie(String url, Object params_str,String paramsUrl, NetCallBack methodBack,
                        Class targetClass) {
        OkHttpUtils.getInstance().postJsonAnsyPinjie(url, JSON.toJSONString(params_str),paramsUrl,
                methodBack, targetClass);
    }

    /**
     * GET with no field map: only the URL, callback and target class go to getAnsy. It is used by
     * calls such as getUserMsg, getZanCount and getAddressList.
     */
    public void norGet(String url, NetCallBack methodBack, Class targetClass) {
        OkHttpUtils.getInstance()
                .getAnsy(url, methodBack, targetClass);
    }
    /**
     * GET with a field map, which getAnsy receives unchanged; how the fields enter the request is
     * decided inside OkHttpUtils.
     */
    public void norGet(String url, Map<String, Object> params, NetCallBack methodBack,
                       Class targetClass) {
        OkHttpUtils.getInstance().getAnsy(url, params, methodBack, targetClass);
        // Logs only the base URL, without the map, at error level under a fixed tag. The log runs
        // after the request has already been handed to OkHttpUtils.
        Log.e("传递的url===",url);
    }
    /**
     * Like the map GET, but with an extra pinjie string forwarded to getAnsyPinjie. No endpoint
     * method in this class calls it.
     */
    public void norGetPinjie(String url, Map<String, Object> params,String pinjie, NetCallBack methodBack,
                       Class targetClass) {
        OkHttpUtils.getInstance().getAnsyPinjie(url, params,pinjie, methodBack, targetClass);
        Log.e("传递的url===",url);
    }

    /**
     * DELETE through delAnsy with both the map and the pinjie string. topicDel passes "/" plus an
     * id and notifyDel passes a "?notifyId=" string, so one helper carries either form of suffix.
     */
    public void norDelete(String url, Map<String, Object> params,String pinjie, NetCallBack methodBack,
                          Class targetClass) {
        OkHttpUtils.getInstance().delAnsy(url, params,pinjie, methodBack, targetClass);
        Log.e("传递的url===",url);
    }
    /**
     * Five-argument GET that forwards pinjie to getAnsy rather than getAnsyPinjie. notifyDelNew is
     * its only caller here.
     */
    public void norGet(String url, Map<String, Object> params,String pinjie, NetCallBack methodBack,
                       Class targetClass) {
        OkHttpUtils.getInstance().getAnsy(url, params,pinjie, methodBack, targetClass);
        Log.e("传递的url===",url);
    }

    /**
     * POST with a field map, used by most endpoint methods. Overload resolution prefers this over
     * the Object version for every argument declared as Map<String, Object>, including the inline
     * new HashMap<String,Object>() calls.
     */
    public void norPost(String url, Map<String, Object> params,NetCallBack methodBack, Class targetClass) {
        OkHttpUtils.getInstance().postJsonAnsy(url,params,methodBack, targetClass);
    }
    /**
     * POST through postJsonAnsyLogin instead of postJsonAnsy. Only qqLogin and wechatLogin use it.
     */
    public void norPostLogin(String url, Map<String, Object> params,NetCallBack methodBack, Class targetClass) {
        OkHttpUtils.getInstance().postJsonAnsyLogin(url,params,methodBack, targetClass);
    }
    /**
     * This four-argument overload takes no suffix and calls postJsonAnsy exactly as the Map
     * norPost does.
     */
    public void norPostPinjie(String url, Map<String, Object> params,NetCallBack methodBack, Class targetClass) {
        OkHttpUtils.getInstance().postJsonAnsy(url,params,methodBack, targetClass);
    }
    /**
     * PUT through putJsonAnsy. Both wanshanMsg overloads are its only callers.
     */
    public void norPut(String url, Map<String, Object> params,NetCallBack methodBack, Class targetClass) {
        OkHttpUtils.getInstance().putJsonAnsy(url,params,methodBack, targetClass);
    }
    /**
     * POST that adds the stored user's token when someone is logged in. The token goes into the
     * caller's own map, so a map reused for a later call still carries it.
     */
    public void norPostUser(String url, Map<String, Object> params,NetCallBack methodBack, Class targetClass) {
        // A null map is replaced with a fresh HashMap, so a token can still be added and a body
        // still sent.
        if(params==null){
            params=new HashMap<>();
        }
        // When isLogin() is false, no token key is added and only the caller's fields go out.
        if(MyApplication.getInstance().isLogin()){
            // Reads the object saved under the key userentity through SpUtil, casts it to User and
            // stores its token under the key token.
            params.put("token",((User)SpUtil.getObject(MyApplication.getContext(), "userentity")).getToken());
        }
        OkHttpUtils.getInstance().postJsonAnsy(url,params,methodBack, targetClass);
    }

    //获取话题列表
    public void huatiListManager(NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // Fetches the topic list with no fields, through the three-argument norGet.
        norGet(APPURL.BASE_URL + "/topic", manager,targetClass);
    }

    //话题管理
    public void huatiManager(int muchPicCount, List<String> imgpath,
                             String title,String content,String browseStatus,String audiopath,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // muchPicCount is sent as its own field beside imgpath; nothing here checks that it
        // matches the list size.
        params.put("muchPicCount",muchPicCount);
        // The map holds the caller's List object itself.
        params.put("imgpath",imgpath);
        params.put("title",title);
        params.put("content",content);
        params.put("browseStatus",browseStatus);
        params.put("audiopath",audiopath);
        // Creates a topic with POST on the same /topic path that huatiListManager reads with GET;
        // only the verb separates the two calls.
        norPost(APPURL.BASE_URL + "/topic", params,manager,targetClass);
    }

    //话题列表
    public void circleHuatiManager(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Paged feed: pageCurrent and pageSize are sent as plain fields. This class does not fix
        // whether the first page is 0 or 1; that is up to the caller and the server.
        norGet(APPURL.BASE_URL + "/topic/hometopic",params,manager,targetClass);
    }

    //精华列表
    public void getJinghua(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Same paging pair as circleHuatiManager, sent to the highlight sub-path.
        norGet(APPURL.BASE_URL + "/topic/hometopic/highlight",params,manager,targetClass);
    }

    //点赞
    public void dianzan(Integer topicId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // topicId is an Integer, so a null id is accepted and stored in the map unchanged.
        params.put("topicId",topicId);
        // POSTs to /userLike with topicId. mainDianzan posts to the same path with commentId
        // instead, so the key that is present tells the two kinds of like apart.
        norPost(APPURL.BASE_URL + "/userLike",params,manager,targetClass);
    }

    //获取用户信息
    public void getUserMsg(NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // Own profile with no fields. getOtherMsg uses the same path but adds targetUserid.
        norGet(APPURL.BASE_URL + "/auth/user/info",manager,targetClass);
    }

    //完善用户信息
    public void wanshanMsg(String avatar,String  birthday, String city,String nickName,
                           int sex,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("avatar",avatar);
        params.put("birthday",birthday);
        params.put("city",city);
        params.put("nickName",nickName);
        // sex is an int and is boxed to Integer when it is put into the map.
        params.put("sex",sex);
        // Sends the profile fields with PUT.
        norPut(APPURL.BASE_URL + "/auth/user",params,manager,targetClass);
    }

    //完善用户信息
    public void wanshanMsg(String avatar,String  birthday, String city,String nickName,
                           int sex,String extendS2,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("avatar",avatar);
        params.put("birthday",birthday);
        params.put("city",city);
        params.put("nickName",nickName);
        params.put("sex",sex);
        // Same PUT as the shorter overload, plus extendS2; callers choose between them by the
        // number of arguments.
        params.put("extendS2",extendS2);
        norPut(APPURL.BASE_URL + "/auth/user",params,manager,targetClass);
    }

    //我的粉丝查询
    public void fensiSearch(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Fans and attentions (guanzhuSearch) use the same paging fields; only the final path
        // segment differs.
        norGet(APPURL.BASE_URL + "/userAttention/fans",params,manager,targetClass);
    }
    //我的关注查询
    public void guanzhuSearch(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        norGet(APPURL.BASE_URL + "/userAttention/attention",params,manager,targetClass);
    }

    //粉丝关注状态改变
    public void fensiChange(int targetUserid,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // Posts only targetUserid. The overload below posts to the same /userAttention path with
        // userId, topicId and status added, and Java chooses between them by parameter count and
        // types.
        params.put("targetUserid",targetUserid);
        norPost(APPURL.BASE_URL + "/userAttention",params,manager,targetClass);
    }

    //取消关注
    public void fensiChange(String userId,String topicId,String status,int targetUserid, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("topicId",topicId);
        params.put("status",status);
        // The int targetUserid goes into the map as an Integer, while the other three fields stay
        // Strings.
        params.put("targetUserid",targetUserid);
        norPost(APPURL.BASE_URL + "/userAttention",params,manager,targetClass);
    }

    //我的话题列表
    public void searchMyTopic(int isgroup,int pageCurrent,int pageSize, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("isgroup",isgroup);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // isgroup is sent beside the paging pair. getOtherList and searchHuati reuse this
        // /topic/mytopic path with other field sets.
        norGet(APPURL.BASE_URL + "/topic/mytopic",params,manager,targetClass);
    }

    //删除话题
    public void topicDel(int topicId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("topicId",topicId);
        // Example: for topicId 42 the URL is BASE_URL + "/topic", the suffix string is "/42", and
        // the map also carries topicId 42, so delAnsy receives the id in both places.
        norDelete(APPURL.BASE_URL + "/topic",params,"/"+topicId,manager,targetClass);
    }

    //删除消息通知
    public void notifyDel(int notifyId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("notifyId",notifyId);
        // Example: for notifyId 7 the suffix is "?notifyId=7", a query string rather than a path
        // segment, and the map holds notifyId 7 as well.
        norDelete(APPURL.BASE_URL + "/notify",params,"?notifyId="+notifyId,manager,targetClass);
    }

    //删除(已读)消息通知
    public void notifyDelNew(int notifyId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("notifyId",notifyId);
        // Uses GET, not DELETE, on /notify/delete. The suffix "/"+notifyId (for example "/7") goes
        // through the five-argument norGet.
        norGet(APPURL.BASE_URL + "/notify/delete",params,"/"+notifyId,manager,targetClass);
    }


    //获取被赞数
    public void getZanCount(NetCallBack manager,Class targetClass){
        // Sent with no fields, through the three-argument norGet.
        norGet(APPURL.BASE_URL + "/userLike/beliked",manager,targetClass);
    }


    //评论查询
    public void searchPinglun(int topid,int pageCurrent, int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // The key is topId here and in pinglunFabu, not topicId. Keys go out exactly as written,
        // so the server's spelling must be kept.
        params.put("topId",topid);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        norGet(APPURL.BASE_URL + "/interaction/comment",params,manager,targetClass);
    }

    //搜索点赞列表
    public void searchMyLike(int isgroup, int pageCurrent, int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("isgroup",isgroup);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // GET on /userLike, the same path that dianzan and mainDianzan use with POST.
        norGet(APPURL.BASE_URL + "/userLike",params,manager,targetClass);
    }

    //评论发布
    public void pinglunFabu(String content, int topid,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("content",content);
        params.put("topId",topid);
        // Posts the content with topId to the same path that searchPinglun reads with GET.
        norPost(APPURL.BASE_URL + "/interaction/comment",params,manager,targetClass);
    }

    //评论点赞
    public void mainDianzan(int commentId, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("commentId",commentId);
        // Same /userLike POST as dianzan, but the map holds commentId instead of topicId.
        norPost(APPURL.BASE_URL + "/userLike",params,manager,targetClass);
    }

    //回复评论
    public void pinglunReply(int commentId,String content, int toId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("content",content);
        params.put("toId",toId);
        // toId names the user being replied to, and commentId names the parent comment.
        norPost(APPURL.BASE_URL + "/commentsreply/save",params,manager,targetClass);
    }

    //意见提交
    public void sugest(String content,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("content",content);
        // Only the free-text content is posted.
        norPost(APPURL.BASE_URL + "/suggestions",params,manager,targetClass);
    }

    //评论展开
    public void pinglunOpen(int commentId, int pageCurrent, int pageSize,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Pages through the replies of one commentId.
        norGet(APPURL.BASE_URL + "/commentsreply/getreply",params,manager,targetClass);
    }

    //获取消息
    public void notify(int pageCurrent, int pageSize,
                             NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // A method named notify with this parameter list overloads Object.notify(); the
        // no-argument Object method is unaffected.
        norGet(APPURL.BASE_URL + "/notify",params,manager,targetClass);
    }

    //qq登录
    public void qqLogin(String accesstoken, String openid,
                        String extends1,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken",accesstoken);
        params.put("openid",openid);
        params.put("extendS1",extends1);
        // Forwards the third-party accessToken and openid, plus extends1 under the key extendS1,
        // through the login POST.
        norPostLogin(APPURL.BASE_URL + "/auth/user/ouathqqlogin",params,manager,targetClass);
    }

    //微信登录
    public void wechatLogin(String accesstoken, String openid,
                        String extends1,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken",accesstoken);
        params.put("openid",openid);
        params.put("extendS1",extends1);
        // Same body as qqLogin; only the path differs.
        norPostLogin(APPURL.BASE_URL + "/auth/user/ouathwechatlogin",params,manager,targetClass);
    }

    //话题查询
    public void searchHuati(int targetUserid, int topicId,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("targetUserid",targetUserid);
        params.put("topicId",topicId);
        // Same /topic/mytopic path as searchMyTopic, but sends targetUserid and topicId and no
        // paging fields.
        norGet(APPURL.BASE_URL + "/topic/mytopic",params,manager,targetClass);
    }

    //退出登录
    public void loginOut(NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // Posts an empty map, so the JSON body holds no fields.
        norPost(APPURL.BASE_URL + "/auth/user/logout",params,manager,targetClass);
    }

    //检测版本更新
    public void getVersionMsg(String version,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("version",version);
        // The version string is sent as a field. The overload below requests the same path without
        // it.
        norGet(APPURL.BASE_URL + "/upgradeInfo",params,manager,targetClass);
    }

    //检测版本更新
    public void getVersionMsg(NetCallBack manager,Class targetClass){
        // Uses the three-argument norGet, so no map at all is passed.
        norGet(APPURL.BASE_URL + "/upgradeInfo",manager,targetClass);
    }



    //获取动画列表
    public void getManhuaList(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Paged list of cartoon entries, using the same paging pair as the other lists.
        norGet(APPURL.BASE_URL + "/cartoon/list",params,manager,targetClass);
    }

    //获取banner
    public void getBanner(String bannertype, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("bannerType",bannertype);
        // bannertype is sent under the key bannerType.
        norGet(APPURL.BASE_URL + "/banner",params,manager,targetClass);
    }

    //获取banner
    public void getBanner(NetCallBack manager,Class targetClass){
        // Passes an empty map through the map GET, rather than using the three-argument norGet.
        norGet(APPURL.BASE_URL + "/banner",new HashMap<String,Object>(),manager,targetClass);
    }

    //获取动画详情
    public void getManhuaDetail(int catId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("catId",catId);
        // The detail call keys the id as catId, while manhuaZan uses cartId; each key is sent
        // exactly as written.
        norGet(APPURL.BASE_URL + "/cartoon",params,manager,targetClass);
    }

    //动画点赞
    public void manhuaZan(int cartId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("cartId",cartId);
        // Like on a cartoon entry, posted to its own /cartoon/like path rather than /userLike.
        norPost(APPURL.BASE_URL + "/cartoon/like",params,manager,targetClass);
    }

    //动画新增
    public void createManhua(String cartname, String content,String picurl,
                             NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("cartName",cartname);
        params.put("content",content);
        params.put("picUrl",picurl);
        // cartname and picurl are sent under the camel-case keys cartName and picUrl.
        norPost(APPURL.BASE_URL + "/cartoon/add",params,manager,targetClass);
    }

    //获取话题列表
    public void getHuatiList(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Pages through /vote/list. getHuatiDetail and huatiVote below use the same vote paths.
        norGet(APPURL.BASE_URL + "/vote/list",params,manager,targetClass);
    }

    //获取话题详情
    public void getHuatiDetail(int voteId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("voteId",voteId);
        // The detail path segment is capitalized as Details and is sent as written.
        norGet(APPURL.BASE_URL + "/vote/Details",params,manager,targetClass);
    }

    //话题投票
    public void huatiVote(int voteOptionId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("voteOptionId",voteOptionId);
        // Only the chosen option id is posted.
        norPost(APPURL.BASE_URL + "/vote",params,manager,targetClass);
    }

    //获取话题评论列表
    public void getHuatiCommentList(int contentId,String contentType,
                                    int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // contentType is a String here but an int in huatiSendComment; each is boxed into the map
        // as its own type.
        norGet(APPURL.BASE_URL + "/homecomment",params,manager,targetClass);
    }

    //话题发布评论
    public void huatiSendComment(String content, int contentId, int contentType,
                                 NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("content",content);
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        // Posts the comment body to the same /homecomment path that getHuatiCommentList reads.
        norPost(APPURL.BASE_URL + "/homecomment",params,manager,targetClass);
    }

    //回复别人评论
    public void huatiCommentReply(String content, int commentId, String commentType,
                                  int toId, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("content",content);
        params.put("commentId",commentId);
        params.put("commentType",commentType);
        params.put("toId",toId);
        // commentType is a String; toId names the user being replied to.
        norPost(APPURL.BASE_URL + "/homeCommentsReply/save",params,manager,targetClass);
    }

    //获取评论回复列表
    public void getHuatiCommentReply(int commentId,String contentType,
                                     int pageCurrent, int pageSize, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("commentId",commentId);
        params.put("contentType",contentType);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Pages through replies to one commentId, filtered by contentType.
        norGet(APPURL.BASE_URL + "/homeCommentsReply/getreply",params,manager,targetClass);
    }

    //获取通知列表聊天列表
    public void getNotifyReply(long userId,long TargetId,int commentId,String contentType,
                                     int pageCurrent, int pageSize, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        // The key TargetId starts with a capital T, as in getChatList and getKefuList.
        params.put("TargetId",TargetId);
        params.put("commentId",commentId);
        params.put("contentType",contentType);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // The long ids are boxed to Long, beside the int paging fields.
        norGet(APPURL.BASE_URL + "/homeCommentsReply/getreplychat",params,manager,targetClass);
    }

    //获取公告信息
    public void getNotice(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        norGet(APPURL.BASE_URL + "/announcement",params,manager,targetClass);
    }
    //获取其他用户的信息
    public void getOtherMsg(int targetUserId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("targetUserid",targetUserId);
        // Same /auth/user/info path as getUserMsg, plus targetUserid to select another user.
        norGet(APPURL.BASE_URL + "/auth/user/info",params,manager,targetClass);
    }

    //查询其他用户的话题列表或点赞列表
    public void getOtherList(int type,int targetUserId,
                             int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // The type argument is sent under the key isgroup, the same key that searchMyTopic uses.
        params.put("isgroup",type);
        params.put("targetUserid",targetUserId);
        params.put("pageSize",pageSize);
        params.put("pageCurrent",pageCurrent);
        norGet(APPURL.BASE_URL + "/topic/mytopic",params,manager,targetClass);
    }

    //获取商品列表(全部)
    public void getShopList(int pageCurrent,int pageSize,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize",pageSize);
        params.put("pageCurrent",pageCurrent);
        // Paged list of all commodities.
        norGet(APPURL.BASE_URL + "/varietyShop/zhpCommodity",params,manager,targetClass);
    }

    //获取商品详情
    public void getShopDetail(long  commodityId, NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("commodityId",commodityId);
        // commodityId is a long and is boxed to Long.
        norGet(APPURL.BASE_URL + "/varietyShop/commodityDetails",params,manager,targetClass);
    }

    //去下单(生成订单)
    public void getOrder(String consigneesAddress, String merchantId,
                         double prductPrice, String productName, int productNumber, String specificationName,
                        NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("consigneesAddress",consigneesAddress);
        params.put("merchantId",merchantId);
        // The key prductPrice is sent exactly as spelled; changing it changes the body the server
        // receives.
        params.put("prductPrice",prductPrice);
        params.put("productName",productName);
        params.put("productNumber",productNumber);
        params.put("specificationName",specificationName);
        // First of four getOrder overloads, all posting to /order/creatOrder. They differ only in
        // which fields they send, and Java selects one from the argument list.
        norPost(APPURL.BASE_URL + "/order/creatOrder",params,manager,targetClass);
    }

    //去下单(生成订单)
    public void getOrder(long customerId,long supplierId,long addressId,
                         long paymentMethod,double orderMoney,double paymentMoney,long orderStatus,
                         long productId,  String productName, String specificationName,
                         long productCnt,double productPrice,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // Many long and double parameters sit side by side, so swapped arguments still compile;
        // match each value to its key when calling.
        params.put("customerId",customerId);
        params.put("supplierId",supplierId);
        params.put("addressId",addressId);
        params.put("paymentMethod",paymentMethod);
        params.put("orderMoney",orderMoney);
        params.put("paymentMoney",paymentMoney);
        params.put("orderStatus",orderStatus);
        params.put("productId",productId);
        params.put("productName",productName);
        params.put("specificationName",specificationName);
        params.put("productCnt",productCnt);
        params.put("productPrice",productPrice);
        // Same path as the other getOrder overloads, with the product, supplier and address
        // fields.
        norPost(APPURL.BASE_URL + "/order/creatOrder",params,manager,targetClass);
    }
    //充值
    public void getOrder(long customerId,long paymentMethod,double orderMoney,double paymentMoney,long orderStatus,String productName,
                         NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId",customerId);
        params.put("paymentMethod",paymentMethod);
        params.put("orderMoney",orderMoney);
        params.put("paymentMoney",paymentMoney);
        params.put("orderStatus",orderStatus);
        params.put("productName",productName);
        // Recharge variant: no product id, supplier or address, only the customer, payment method,
        // money, status and name.
        norPost(APPURL.BASE_URL + "/order/creatOrder",params,manager,targetClass);
    }

    //商城付款
    public void getOrder(long orderSn, long customerId, long supplierId,
                         long addressId, long paymentMethod, double orderMoney, double paymentMoney,
                         long orderStatus, long productId, String productName, String specificationName,
                         long productCnt, double productPrice, NetCallBack manager, Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // Same fields as the 12-field variant, with orderSn added first.
        params.put("orderSn",orderSn);
        params.put("customerId",customerId);
        params.put("supplierId",supplierId);
        params.put("addressId",addressId);
        params.put("paymentMethod",paymentMethod);
        params.put("orderMoney",orderMoney);
        params.put("paymentMoney",paymentMoney);
        params.put("orderStatus",orderStatus);
        params.put("productId",productId);
        params.put("productName",productName);
        params.put("specificationName",specificationName);
        params.put("productCnt",productCnt);
        params.put("productPrice",productPrice);
        norPost(APPURL.BASE_URL + "/order/creatOrder",params,manager,targetClass);
    }

    //查询订单状态
    public void searchOrder(long customerId,String orderSn,long orderStatus,
                         NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("customerId",customerId);
        params.put("orderSn",orderSn);
        params.put("orderStatus",orderStatus);
        // Looks up one order by customerId, orderSn and status, posted rather than requested with
        // GET.
        norPost(APPURL.BASE_URL + "/order/getOrder",params,manager,targetClass);
    }

    //查询订单(全部或一种状态)
    public void searchOrder(long paymentMethod,long orderStatus,int pageCurrent,int pageSize,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("paymentMethod",paymentMethod);
        params.put("orderStatus",orderStatus);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Paged order search. searchOneOrder and getChongzhiOrder post to the same
        // /order/getOrderByPage path.
        norPost(APPURL.BASE_URL + "/order/getOrderByPage",params,manager,targetClass);
    }

    //查询单个订单
    public void searchOneOrder(String orderNum,long paymentMethod,long orderStatus,int pageCurrent,int pageSize,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn",orderNum);
        params.put("customerId",paymentMethod);
        params.put("orderStatus",orderStatus);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Adds orderSn to the paging fields on the same path as searchOrder.
        norPost(APPURL.BASE_URL + "/order/getOrderByPage",params,manager,targetClass);
    }

    //查询物流
    public void searchWuliu(String orderCode,String shipperCode,String logisticCode,
                               NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode",orderCode);
        params.put("shipperCode",shipperCode);
        params.put("logisticCode",logisticCode);
        // Forwards the three tracking codes unchanged to the /kdniao/trackquery path.
        norPost(APPURL.BASE_URL + "/kdniao/trackquery",params,manager,targetClass);
    }

    //查询订单(充值)
    public void getChongzhiOrder(long paymentMethod,long orderStatus,int pageCurrent,int pageSize,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("paymentMethod",paymentMethod);
        params.put("orderStatus",orderStatus);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Builds the same map as the paged searchOrder overload.
        norPost(APPURL.BASE_URL + "/order/getOrderByPage",params,manager,targetClass);
    }

    //获取收货地址列表
    public void getAddressList(NetCallBack manager,Class targetClass){
        // Sent with no fields, through the three-argument norGet.
        norGet(APPURL.BASE_URL + "/shippingAddress/shippingAddressList",manager,targetClass);
    }

    //新增收货地址
    public void addAddress(String address, int isDefault, String linkman, String linkmanPhone,
                           NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("address",address);
        params.put("isDefault",isDefault);
        params.put("linkman",linkman);
        params.put("linkmanPhone",linkmanPhone);
        // No id key is sent. xiugaiAddress posts to the same save path with an id, and that id is
        // the only difference between creating and editing here.
        norPost(APPURL.BASE_URL + "/shippingAddress/saveShippingAddress",params,manager,targetClass);
    }

    //修改收货地址
    public void xiugaiAddress(String address, int id,int isDefault,String linkman, String linkmanPhone,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("address",address);
        params.put("id",id);
        params.put("isDefault",isDefault);
        params.put("linkman",linkman);
        params.put("linkmanPhone",linkmanPhone);
        norPost(APPURL.BASE_URL + "/shippingAddress/saveShippingAddress",params,manager,targetClass);
    }

    //删除地址
    public void delAddress(String id,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // The map stays empty and the id travels only in the suffix; for id "5" the suffix is
        // "/5". These arguments resolve to the Object norPostPinjie, which serializes the empty
        // map to JSON.
        norPostPinjie(APPURL.BASE_URL + "/shippingAddress/delShippingAddress",params,"/"+id,manager,targetClass);
    }

    //查询话廊
    public void searchHualang(int pageCurrent,int pageSize,int targetuserId,
                               NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // This key is spelled targetuserId, unlike targetUserid elsewhere, and is sent as written.
        params.put("targetuserId",targetuserId);
        norGet(APPURL.BASE_URL + "/gallery/list",params,manager,targetClass);
    }

    //查询话廊
    public void searchTotalHualang(int pageCurrent,int pageSize,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Same /gallery/list path as the other searchHualang overload, without a target user.
        norGet(APPURL.BASE_URL + "/gallery/list",params,manager,targetClass);
    }

    //查询话廊详情
    public void searchHualang(int Id,
                                   NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("galleryId",Id);
        // Sends exactly the same request as searchHualangDetail: galleryId on /gallery.
        norGet(APPURL.BASE_URL + "/gallery",params,manager,targetClass);
    }

    //创建话廊
    public void createHualang(List<String> imgpath, int moduleType, String title, String describeInfo,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("imgpath",imgpath);
        params.put("moduleType",moduleType);
        params.put("title",title);
        params.put("describeInfo",describeInfo);
        // POST on /gallery creates an entry, while the GET calls on the same path read one entry
        // by galleryId.
        norPost(APPURL.BASE_URL + "/gallery",params,manager,targetClass);
    }

    //获取话廊详情
    public void searchHualangDetail(int Id,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("galleryId",Id);
        // Identical to the single-int searchHualang overload.
        norGet(APPURL.BASE_URL + "/gallery",params,manager,targetClass);
    }

    //获取公共评论列表
    public void searchCommentList(int contentId,String contentType,int pageCurrent,int pageSize,
                                  NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Builds the same request as getHuatiCommentList.
        norGet(APPURL.BASE_URL + "/homecomment",params,manager,targetClass);
    }

    //发送公共评论
    public void sendComment(String content,int contentId,String contentType,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("content",content);
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        // contentType is a String here, while huatiSendComment posts the same path with an int.
        norPost(APPURL.BASE_URL + "/homecomment",params,manager,targetClass);
    }

    //发送公共评论
    public void sendComment(String userId,String isgroup,String content,int contentId,String contentType,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        // The isgroup argument is sent under the key topicId.
        params.put("topicId",isgroup);
        params.put("content",content);
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        norPost(APPURL.BASE_URL + "/homecomment",params,manager,targetClass);
    }

    //获取活动列表
    public void getActivityList(String field,int pageCurrent,int pageSize,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("field",field);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Same path and fields as getPhbList.
        norGet(APPURL.BASE_URL + "/activityJoin",params,manager,targetClass);
    }
    //获取活动详情
    public void getActivityDetail(long activityId,String field,int pageCurrent,int pageSize,
                                NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // activityId is sent under the key id. searchACtivity requests the same path with id
        // alone.
        params.put("id",activityId);
        params.put("field",field);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);

        norGet(APPURL.BASE_URL + "/activityJoin/getbyactivityid",params,manager,targetClass);
    }

    //走马灯列表
    public void getZoumadengList(int type,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("areaType",type);
        // type is sent under the key areaType.
        norGet(APPURL.BASE_URL + "/rollContent/list",params,manager,targetClass);
    }

    //每日签到查询连续签到
    public void signLink(long userId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        // userId comes from the caller rather than from the stored User.
        norPost(APPURL.BASE_URL + "/czs/signhistoryquery",params,manager,targetClass);
    }

    //报名活动
    public void joinActivity(int activityId,int matchType,String content,List<String> imgPath,
                                  NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("activityId",activityId);
        params.put("matchType",matchType);
        params.put("content",content);
        params.put("imgpath",imgPath);
        // The imgPath parameter is keyed imgpath in lower case, matching huatiManager and
        // createHualang.
        norPost(APPURL.BASE_URL + "/activityJoin",params,manager,targetClass);
    }

    //获取活动列表
    public void getActivityTotalList(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Paged list on /activity/list, distinct from the /activityJoin lists.
        norGet(APPURL.BASE_URL + "/activity/list",params,manager,targetClass);
    }

    //发送签到消息
    public void sendSignMsg(String time,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("time",time);
        // time is passed to the server as the caller's string.
        norGet(APPURL.BASE_URL + "/czs/sendMsgByUserIdAndTime",params,manager,targetClass);
    }

    //修改用户idu
    public void updateIdu(double idu,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("idu",idu);
        // idu is a double and is sent with GET on an update path.
        norGet(APPURL.BASE_URL + "/auth/user/updateIduByUserId",params,manager,targetClass);
    }

    //活动统计信息
    public void getActivityMsg(long id,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("activityId",id);
        // id is sent under the key activityId.
        norGet(APPURL.BASE_URL + "/activity/statistics",params,manager,targetClass);
    }

    //各类点赞
    public void allZan(int contentId,String contentType,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        // Generic like keyed by contentId and contentType. The overload below adds userId, topicId
        // (taken from isGroup) and status on the same path.
        norPost(APPURL.BASE_URL + "/generalLike",params,manager,targetClass);
    }
    //各类点赞
    public void allZan(String userId,int isGroup,String status,int contentId,String contentType,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("topicId",isGroup);
        params.put("status",status);
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        // isGroup is an int here but ends up under topicId, while sendComment puts a String under
        // that key.
        norPost(APPURL.BASE_URL + "/generalLike",params,manager,targetClass);
    }

    //更新订单状态
    public void updateOrderState(String orderSn, String orderStatus,
                                 NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn",orderSn);
        params.put("orderStatus",orderStatus);
        // updateOrderState, cancleOrder, tixingOrder, tuikuanOrder and delOrder all post to
        // /order/updateOrderByParam. They differ only in which of orderSn, orderStatus and remind
        // they send.
        norPost(APPURL.BASE_URL + "/order/updateOrderByParam",params,manager,targetClass);
    }

    //打赏
    public void dashang(int contentId,String contentType,double idu,
                        int TargetId,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        params.put("idu",idu);
        params.put("targetId",TargetId);
        // The TargetId parameter is keyed targetId in lower case here, unlike the capitalized
        // TargetId key in getChatList.
        norPost(APPURL.BASE_URL + "/uniteReward/reward",params,manager,targetClass);
    }

    //查询我的等级
    public void searchDengji(NetCallBack manager,Class targetClass){
        // Posts an empty map.
        norPost(APPURL.BASE_URL + "/czs/queryMylevel", new HashMap<String,Object>(),manager,targetClass);
    }

    //全部点赞列表列表
    public void allZanList(int contentType,int isgroup,int pageCurrent,int pageSize,
                           NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("contentType",contentType);
        params.put("isgroup",isgroup);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // contentType is an int here, while allZan sends it as a String.
        norGet(APPURL.BASE_URL + "/generalLike",params,manager,targetClass);
    }


    //分享链接
    public void shareRecord(int contentId,String contentType,String target,
                             NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("contentId",contentId);
        params.put("contentType",contentType);
        params.put("target",target);
        // target is sent as a free string beside contentId and contentType.
        norPost(APPURL.BASE_URL + "/forward",params,manager,targetClass);
    }

    //访问活动记录
    public void activityRecord(NetCallBack manager,Class targetClass){
        // Sent with no fields.
        norGet(APPURL.BASE_URL + "/activity/vision",manager,targetClass);
    }

    //客户客服聊天
    public void shopChat(String content,
                          NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("content",content);
        // Only the message content is posted.
        norPost(APPURL.BASE_URL + "/customerservice/save",params,manager,targetClass);
    }

    //客户客服聊天列表
    public void getChatList(long userId,long TargetId,int pageCurrent,int pageSize,
                         NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("TargetId",TargetId);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Pages through messages between userId and TargetId.
        norGet(APPURL.BASE_URL + "/customerservice/chat",params,manager,targetClass);
    }

    //取消订单
    public void cancleOrder(String orderSn, String orderStatus,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn",orderSn);
        params.put("orderStatus",orderStatus);
        // Same body as updateOrderState and delOrder; only the orderStatus string the caller
        // supplies tells them apart.
        norPost(APPURL.BASE_URL + "/order/updateOrderByParam",params,manager,targetClass);
    }

    //提醒发货
    public void tixingOrder(String orderSn, String remind,
                            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn",orderSn);
        params.put("remind",remind);
        // Sends remind without orderStatus.
        norPost(APPURL.BASE_URL + "/order/updateOrderByParam",params,manager,targetClass);
    }
    //申请退货
    public void tuikuanOrder(String orderSn, String remind,String orderStatus,
                             NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn",orderSn);
        params.put("remind",remind);
        params.put("orderStatus",orderStatus);
        // Sends remind and orderStatus together.
        norPost(APPURL.BASE_URL + "/order/updateOrderByParam",params,manager,targetClass);
    }
    //删除订单
    public void delOrder(String orderSn, String orderStatus,
                             NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn",orderSn);
        params.put("orderStatus",orderStatus);
        // Same body as cancleOrder.
        norPost(APPURL.BASE_URL + "/order/updateOrderByParam",params,manager,targetClass);
    }

    //修改地址
    public void updateOrder(long id,String address,String linkman,String linkmanPhone,long orderSn,
                         NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("address",address);
        params.put("linkman",linkman);
        params.put("linkmanPhone",linkmanPhone);
        params.put("orderSn",orderSn);
        // Posts both the address id and orderSn to the shippingAddress update path. updateAddress
        // makes a similar change keyed by orderId on an order path.
        norPost(APPURL.BASE_URL + "/shippingAddress/updateShippingAddress",params,manager,targetClass);
    }

    //签到
    public void qiandao(long userId,
                        NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        // Sign-in and queryQiandao send the same userId body to different /czs paths.
        norPost(APPURL.BASE_URL + "/czs/signin",params,manager,targetClass);
    }

    //查询签到
    public void queryQiandao(long userId,
                        NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        // Same body as qiandao, sent to the query path.
        norPost(APPURL.BASE_URL + "/czs/signquery",params,manager,targetClass);
    }

    //充值点卡获取支付参数
    public void willPay(String shopId, int type, String payType,
                              String useCoupon, String couponId,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("shopId",shopId);
        params.put("type",type);
        params.put("payType",payType);
        params.put("useCoupon",useCoupon);
        params.put("couponId",couponId);
        // Logs every payment field at error level before the request is sent. The nor* helpers, by
        // contrast, log only the URL and do so after handing the request off.
        Log.e("------payparams----",
                "shopId="+shopId+";type="+type+";payType="+payType+";useCoupon="+useCoupon+";couponId="+couponId+";");
        norPost(APPURL.BASE_URL + "/pay/willPay.do",params,manager,targetClass);
    }

    //取消支付订单
    public void getCouponAgain(String orderNum,
                        NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("order_num",orderNum);
        // orderNum is sent under the key order_num, with an underscore.
        norPost(APPURL.BASE_URL + "/pay/cancel.do",params,manager,targetClass);
    }

    //点卡支付获取支付参数微信
    public void WechatPay(String shopId, int type, String payType,
                              String useCoupon, String couponId,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("shopId",shopId);
        params.put("type",type);
        params.put("payType",payType);
        params.put("useCoupon",useCoupon);
        params.put("couponId",couponId);
        // Same five fields as willPay, sent to the weixin path and without the log line.
        norPost(APPURL.BASE_URL + "/weixin/willPay.do",params,manager,targetClass);
    }

    //查询活动
    public void searchACtivity(int id,
                           NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        // Same path as getActivityDetail, sending only id.
        norGet(APPURL.BASE_URL + "/activityJoin/getbyactivityid",params,manager,targetClass);
    }
    //查询排行榜列表
    public void getPhbList(String field,int pageCurrent,int pageSize,
                                NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("field",field);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Same request shape as getActivityList.
        norGet(APPURL.BASE_URL + "/activityJoin",params,manager,targetClass);
    }

    //排行榜/报名活动 投票
    public void activityVote(int activityId, String activityJoinName,int activityJoinId, int userId, String userName,
                                 NetCallBack manager, Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("activityId",activityId);
        params.put("activityJoinName",activityJoinName);
        params.put("activityJoinId",activityJoinId);
        params.put("userId",userId);
        params.put("userName",userName);
        // Posts the activity, entry and voter ids and names together.
        norPost(APPURL.BASE_URL + "/activityJoinVote/add",params,manager,targetClass);
    }

    //添加聊天记录
    public void saveKefu(String content,long fromId,long orderId,String chatType,
                               NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("content",content);
        params.put("fromId",fromId);
        params.put("orderId",orderId);
        params.put("chatType",chatType);
        // fromId and orderId are boxed to Long; chatType is a String.
        norPost(APPURL.BASE_URL + "/customerServiceChatNew/save",params,manager,targetClass);
    }

    //查询聊天记录
    public void getKefuList(long TargetId,long orderId,long userId,int pageCurrent,int pageSize,
                         NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("TargetId",TargetId);
        params.put("orderId",orderId);
        params.put("userId",userId);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Pages the chat for one order between userId and TargetId.
        norGet(APPURL.BASE_URL + "/customerServiceChatNew/chat",params,manager,targetClass);
    }

    //查询未读消息数
    public void getNoWatchCount(NetCallBack manager,Class targetClass){
        // Empty map through the map GET.
        norGet(APPURL.BASE_URL + "/customerServiceChatNew/queryNotReadMsg",new HashMap<String,Object>(),manager,targetClass);
    }

    //设置已读
    public void watchState(NetCallBack manager,Class targetClass){
        // Empty map through the map GET, on the isSee path.
        norGet(APPURL.BASE_URL + "/customerServiceChatNew/isSee",new HashMap<String,Object>(),manager,targetClass);
    }

    //查询今日热点
    public void getTodayHot(NetCallBack manager,Class targetClass){
        // Empty map on /talkingPoint. getHotDetail uses the same path with fields.
        norGet(APPURL.BASE_URL + "/talkingPoint",new HashMap<String,Object>(),manager,targetClass);
    }

    //查询今日热点/记录详情
    public void getHotDetail(long speSortNo,long id,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("speSortNo",speSortNo);
        params.put("id",id);
        // Same /talkingPoint path as getTodayHot, adding speSortNo and id.
        norGet(APPURL.BASE_URL + "/talkingPoint",params,manager,targetClass);
    }

    //查询今日热点记录
    public void getHotHistory(int newOrHot,int pageCurrent,int pageSize,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("newOrHot",newOrHot);
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // newOrHot is sent beside the paging pair.
        norGet(APPURL.BASE_URL + "/talkingPoint/list",params,manager,targetClass);
    }

    //今日热点点赞记录
    public void getHotZanList(long id,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        // Sends only the entry id.
        norGet(APPURL.BASE_URL + "/talkingPoint/getTpLikedUserInfo",params,manager,targetClass);
    }

    //信息中心角标
    public void getHomeMsgCount(NetCallBack manager,Class targetClass){
        // Empty map on the unread-count path.
        norGet(APPURL.BASE_URL + "/notify/getNotReadCount",new HashMap<String,Object>(),manager,targetClass);
    }

    //未读消息列表
    public void noReadNotify(int pageCurrent,int pageSize,NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("pageCurrent",pageCurrent);
        params.put("pageSize",pageSize);
        // Paged unread notification list.
        norGet(APPURL.BASE_URL + "/notify/getNotReadList",params,manager,targetClass);
    }

    //根据orderId修改地址
    public void updateAddress(String address,long orderId,String linkman,String linkmanPhone,
                              NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("address",address);
        params.put("orderId",orderId);
        params.put("linkman",linkman);
        params.put("linkmanPhone",linkmanPhone);
        // Changes the address by orderId on an order path, whereas updateOrder changes it by
        // address id on the shippingAddress path.
        norPost(APPURL.BASE_URL + "/order/updateOrderAddressInfo",params,manager,targetClass);
    }

    //查询退货地址
    public void searchTuihuoAddress(long orderId,
            NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        // GET on /returnOrderInfo reads by orderId. updateReturnMsg posts to the same path by
        // record id.
        norGet(APPURL.BASE_URL + "/returnOrderInfo",params,manager,targetClass);
    }

    //添加或修改退货物流信息
    public void updateReturnMsg(int id,int returnDeliveryState,
                                String deliveryCompanyName,String deliverySn,
                                        NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("returnDeliveryState",returnDeliveryState);
        params.put("deliveryCompanyName",deliveryCompanyName);
        params.put("deliverySn",deliverySn);
        // Sends the record id, the return delivery state and the courier details.
        norPost(APPURL.BASE_URL + "/returnOrderInfo",params,manager,targetClass);
    }

    //将我要提醒发货传递给后台
    public void searchFahuo(String orderId,
                                NetCallBack manager,Class targetClass){
        Map<String, Object> params = new HashMap<>();
        // The orderId parameter is sent under the key orderSnNo, with GET.
        params.put("orderSnNo",orderId);
        norGet(APPURL.BASE_URL + "/order/isRemind",params,manager,targetClass);
    }

}
