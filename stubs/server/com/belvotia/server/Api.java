// Backend stand-in: the paths of users, login, banners, version, attention and likes of the server that replaces the app's backend.
package com.belvotia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Registers every path and holds what the areas share: users and their views, likes
 * (generalLike) and attention (follow) with their counts.
 * Content types (contentType): 1 post, 2 vote, 3 gallery, 5 comment, 6 comic, 9 hot topic.
 */
class Api {

    static void register(BackendServer s, Store st) {
        registerUsers(s, st);
        ShopApi.register(s, st);
        MeApi.register(s, st);
        SocialApi.register(s, st);
        ContentApi.register(s, st);
    }

    static BackendServer.ApiError error(int code, String msg) {
        return new BackendServer.ApiError(code, msg);
    }

    // ---------------------------------------------------------------- users

    static JSONObject user(Store st, long userId) {
        return st.find("users", "userId", userId);
    }

    static JSONObject needUser(Store st, long userId) throws BackendServer.ApiError {
        JSONObject u = user(st, userId);
        if (u == null) {
            throw error(404, "用户不存在");
        }
        return u;
    }

    static String nameOf(Store st, long userId) {
        JSONObject u = user(st, userId);
        return u == null ? "" : u.getString("nickName");
    }

    static String avatarOf(Store st, long userId) {
        JSONObject u = user(st, userId);
        return u == null ? "" : u.getString("avatar");
    }

    static int levelOf(Store st, long userId) {
        JSONObject u = user(st, userId);
        return u == null ? 0 : u.getIntValue("userLevel");
    }

    /** The User of a login: {userId:S, token, userName, headUrl, city, provence, gender, genderType}. */
    static JSONObject loginView(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("userId", String.valueOf(u.getLongValue("userId")));
        o.put("token", u.getString("token"));
        o.put("userName", u.getString("nickName"));
        o.put("headUrl", u.getString("avatar"));
        o.put("city", u.getString("city"));
        o.put("provence", u.getString("province"));
        o.put("gender", u.getString("sex"));
        o.put("genderType", "1".equals(u.getString("sex")) ? 1 : 2);
        return o;
    }

    /** XUserEntity: the profile of me. */
    static JSONObject meView(Store st, JSONObject u) {
        long id = u.getLongValue("userId");
        JSONObject o = new JSONObject(true);
        o.put("userId", id);
        o.put("nickName", u.getString("nickName"));
        o.put("avatar", u.getString("avatar"));
        o.put("sex", u.getString("sex"));
        o.put("birthday", u.getString("birthday"));
        o.put("city", u.getString("city"));
        o.put("extendS2", u.getString("extendS2"));
        o.put("extendF3", u.getIntValue("extendF3"));
        o.put("userLevel", u.getIntValue("userLevel"));
        o.put("attentCount", attentCount(st, id));
        o.put("fansCount", fansCount(st, id));
        return o;
    }

    /** XOtherEntity.ResultBean.OtherMsg: another user's profile with my attention state ("0" I follow, "1" not). */
    static JSONObject otherView(Store st, JSONObject u, JSONObject me) {
        long id = u.getLongValue("userId");
        JSONObject o = new JSONObject(true);
        o.put("userId", id);
        o.put("nickName", u.getString("nickName"));
        o.put("avatar", u.getString("avatar"));
        o.put("sex", u.getString("sex"));
        o.put("city", u.getString("city"));
        o.put("birthday", u.getString("birthday"));
        o.put("extendS2", u.getString("extendS2"));
        o.put("userLevel", u.getIntValue("userLevel"));
        o.put("attentCount", attentCount(st, id));
        o.put("fansCount", fansCount(st, id));
        o.put("topicBeLikeCount", beLikedTopics(st, id));
        o.put("isAttent", attentFlag(st, me, id));
        return o;
    }

    // ---------------------------------------------------------------- attention

    static boolean follows(Store st, long userId, long targetId) {
        for (JSONObject a : st.table("attentions")) {
            if (a.getLongValue("userId") == userId && a.getLongValue("targetUserid") == targetId) {
                return true;
            }
        }
        return false;
    }

    /** "0" when me follows the user, else "1". */
    static String attentFlag(Store st, JSONObject me, long targetId) {
        return me != null && follows(st, me.getLongValue("userId"), targetId) ? "0" : "1";
    }

    static int attentCount(Store st, long userId) {
        return st.where("attentions", "userId", userId).size();
    }

    static int fansCount(Store st, long userId) {
        return st.where("attentions", "targetUserid", userId).size();
    }

    // ---------------------------------------------------------------- likes

    static JSONObject findLike(Store st, long userId, long contentId, String contentType) {
        for (JSONObject l : st.table("likes")) {
            if (l.getLongValue("userId") == userId && l.getLongValue("contentId") == contentId
                    && contentType.equals(l.getString("contentType"))) {
                return l;
            }
        }
        return null;
    }

    /** "0" when me likes the content, else "1". */
    static String likeFlag(Store st, JSONObject me, long contentId, String contentType) {
        return me != null && findLike(st, me.getLongValue("userId"), contentId, contentType) != null ? "0" : "1";
    }

    static int likeCount(Store st, long contentId, String contentType) {
        int n = 0;
        for (JSONObject l : st.table("likes")) {
            if (l.getLongValue("contentId") == contentId && contentType.equals(l.getString("contentType"))) {
                n++;
            }
        }
        return n;
    }

    /** Likes or unlikes the content for the user; answers true when it is liked afterwards. */
    static boolean toggleLike(Store st, long userId, long contentId, String contentType) {
        JSONObject l = findLike(st, userId, contentId, contentType);
        if (l != null) {
            st.table("likes").remove(l);
            return false;
        }
        l = new JSONObject(true);
        l.put("userId", userId);
        l.put("contentId", contentId);
        l.put("contentType", contentType);
        l.put("createTime", Store.now());
        st.table("likes").add(l);
        return true;
    }

    /** Likes received by the user's posts. */
    static int beLikedTopics(Store st, long userId) {
        int n = 0;
        for (JSONObject t : st.where("topics", "userId", userId)) {
            n += likeCount(st, t.getLongValue("topicId"), "1");
        }
        return n;
    }

    // ---------------------------------------------------------------- notifications

    /** Stores a notification for the user (not for oneself). */
    static void notifyUser(Store st, long toUserId, long fromUserId, String type, String content,
                           long contentId, String contentType, long commentId) {
        if (toUserId == fromUserId || toUserId == 0) {
            return;
        }
        JSONObject n = new JSONObject(true);
        n.put("notifyId", st.nextId("notifications", "notifyId"));
        n.put("userId", toUserId);
        n.put("fromId", fromUserId);
        n.put("notifyType", type);
        n.put("content", content);
        n.put("contentId", contentId);
        n.put("contentType", contentType);
        n.put("commentId", commentId);
        n.put("isRead", 0);
        n.put("createDate", Store.now());
        st.table("notifications").add(n);
    }

    // ---------------------------------------------------------------- paths

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void registerUsers(final BackendServer s, final Store st) {
        // QQ login: finds the user by openid or creates one; answers the User with its token.
        s.route("POST", "/auth/user/ouathqqlogin", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                String openid = r.str("openid");
                if (openid == null || openid.isEmpty()) {
                    throw error(400, "缺少openid");
                }
                JSONObject u = st.find("users", "openid", openid);
                if (u == null) {
                    long id = st.nextId("users", "userId");
                    u = new JSONObject(true);
                    u.put("userId", id);
                    u.put("openid", openid);
                    u.put("nickName", "用户" + id);
                    u.put("avatar", st.config.getString("defaultAvatar"));
                    u.put("sex", "1");
                    u.put("birthday", "");
                    u.put("city", "");
                    u.put("province", "");
                    u.put("extendS2", "");
                    u.put("extendF3", 0);
                    u.put("userLevel", 0);
                    u.put("createDate", Store.now());
                    st.table("users").add(u);
                }
                if (u.getString("token") == null || u.getString("token").isEmpty()) {
                    u.put("token", UUID.randomUUID().toString().replace("-", ""));
                }
                u.put("accessToken", r.str("accessToken"));
                u.put("extendS1", r.str("extendS1"));
                return new BackendServer.Answer(loginView(u), "登录成功");
            }
        });

        // Banners: of one bannerType, or all of them.
        s.route("GET", "/banner", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONArray out = new JSONArray();
                String type = r.str("bannerType");
                for (JSONObject b : st.table("banners")) {
                    if (!r.has("bannerType") || type.equals(b.getString("bannerType"))) {
                        out.add(b);
                    }
                }
                return out;
            }
        });

        // Latest version against the asked one: isNeed "1" current, "2" update, "0" forced update.
        s.route("GET", "/upgradeInfo", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONObject v = st.config.getJSONObject("version");
                JSONObject o = new JSONObject(true);
                String latest = v.getString("version");
                String asked = r.str("version", "");
                String isNeed;
                if (!asked.isEmpty() && compareVersions(asked, latest) >= 0) {
                    isNeed = "1";
                } else {
                    isNeed = v.getBooleanValue("forced") ? "0" : "2";
                }
                o.put("isNeed", isNeed);
                o.put("version", latest);
                o.put("description", v.getString("description"));
                o.put("url", v.getString("url"));
                return o;
            }
        });

        // User info: me (no targetUserid) as XUserEntity, else that user as OtherMsg.
        s.route("GET", "/auth/user/info", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                if (!r.has("targetUserid")) {
                    return meView(st, r.needMe());
                }
                JSONObject me = r.needMe();
                return otherView(st, needUser(st, r.lng("targetUserid", 0)), me);
            }
        });

        // Profile update of me.
        s.route("PUT", "/auth/user", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.needMe();
                if (r.str("avatar") != null) {
                    me.put("avatar", r.str("avatar"));
                }
                if (r.str("birthday") != null) {
                    me.put("birthday", r.str("birthday"));
                }
                if (r.str("city") != null) {
                    me.put("city", r.str("city"));
                }
                if (r.has("nickName")) {
                    me.put("nickName", r.str("nickName"));
                }
                if (r.has("sex")) {
                    me.put("sex", r.str("sex"));
                }
                if (r.str("extendS2") != null) {
                    me.put("extendS2", r.str("extendS2"));
                }
                return new BackendServer.Answer(null, "修改成功");
            }
        });

        // Logout of me: my token stops working (the next login gets a new one).
        s.route("POST", "/auth/user/logout", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                r.needMe().remove("token");
                return new BackendServer.Answer(null, "退出成功");
            }
        });

        // Follow / unfollow the target user (toggle).
        s.route("POST", "/userAttention", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                long target = r.lng("targetUserid", 0);
                needUser(st, target);
                if (target == me) {
                    throw error(400, "不能关注自己");
                }
                for (JSONObject a : st.where("attentions", "userId", me)) {
                    if (a.getLongValue("targetUserid") == target) {
                        st.table("attentions").remove(a);
                        return new BackendServer.Answer(null, "取消关注成功");
                    }
                }
                JSONObject a = new JSONObject(true);
                a.put("userId", me);
                a.put("targetUserid", target);
                a.put("createTime", Store.now());
                st.table("attentions").add(a);
                notifyUser(st, target, me, "4", "关注了你", 0, "0", 0);
                return new BackendServer.Answer(null, "关注成功");
            }
        });
    }

    static List<JSONObject> reversed(List<JSONObject> in) {
        List<JSONObject> out = new ArrayList<JSONObject>(in);
        java.util.Collections.reverse(out);
        return out;
    }
}
