// Backend stand-in: the "me" paths (sign-in, levels, likes received, notifications, official chat, follow lists, feedback) of the server that replaces the app's backend.
package com.belvotia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class MeApi {

    static void register(final BackendServer s, final Store st) {
        // Whether I signed in today: 601 when not.
        s.route("POST", "/czs/signquery", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject sign = signOf(st, me, day(new Date()));
                if (sign == null) {
                    throw Api.error(601, "今日未签到");
                }
                JSONObject o = new JSONObject(true);
                o.put("signAward", sign.getString("signAward"));
                return o;
            }
        });

        // Signs me in for today (611 when already done); i度 for each day, a bonus ("signAward" "1") every
        // signBonusEvery-th day in a row.
        s.route("POST", "/czs/signin", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject meUser = r.needMe();
                long me = meUser.getLongValue("userId");
                Calendar c = Calendar.getInstance();
                String today = day(c.getTime());
                if (signOf(st, me, today) != null) {
                    throw Api.error(611, "今日已签到");
                }
                int streak = 1;
                while (true) {
                    c.add(Calendar.DAY_OF_MONTH, -1);
                    if (signOf(st, me, day(c.getTime())) == null) {
                        break;
                    }
                    streak++;
                }
                int every = st.config.getIntValue("signBonusEvery");
                boolean award = every > 0 && streak % every == 0;
                int points = st.config.getIntValue("signPoints") + (award ? st.config.getIntValue("signBonus") : 0);
                meUser.put("extendF3", meUser.getIntValue("extendF3") + points);
                JSONObject sign = new JSONObject(true);
                sign.put("userId", me);
                sign.put("signTime", today);
                sign.put("signAward", award ? "1" : "0");
                sign.put("points", points);
                st.table("signs").add(sign);
                JSONObject o = new JSONObject(true);
                o.put("signAward", sign.getString("signAward"));
                return new BackendServer.Answer(o, "签到成功，获得" + points + "i度");
            }
        });

        // My sign-in days (yyyyMMdd).
        s.route("POST", "/czs/signhistoryquery", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONArray out = new JSONArray();
                for (JSONObject sign : st.where("signs", "userId", me)) {
                    JSONObject o = new JSONObject(true);
                    o.put("signTime", sign.getString("signTime"));
                    out.add(o);
                }
                return out;
            }
        });

        // Records that I shared my sign-in of a day.
        s.route("GET", "/czs/sendMsgByUserIdAndTime", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject o = new JSONObject(true);
                o.put("userId", me);
                o.put("time", r.str("time", ""));
                o.put("createTime", Store.now());
                st.table("signShares").add(o);
                return new BackendServer.Answer(null, "分享成功");
            }
        });

        // My level, the days since I joined and, for the tasks of the next level, a flag each
        // (1 = done, "1" for the text fields) as XmDengjifragment reads them; 601 while I have no level.
        s.route("POST", "/czs/queryMylevel", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject u = r.needMe();
                long me = u.getLongValue("userId");
                int level = u.getIntValue("userLevel");
                if (level <= 0) {
                    throw Api.error(601, "暂无等级");
                }
                List<Integer> topicLikes = new ArrayList<Integer>();
                for (JSONObject t : st.where("topics", "userId", me)) {
                    topicLikes.add(Api.likeCount(st, t.getLongValue("topicId"), "1"));
                }
                int forwards = 0;
                for (JSONObject f : st.where("forwards", "userId", me)) {
                    if ("3".equals(f.getString("contentType"))) {
                        forwards++;
                    }
                }
                JSONObject o = new JSONObject(true);
                o.put("userId", me);
                o.put("userLevel", level);
                o.put("userLoginDays", joinedDays(u.getString("createDate")));
                // the counts the task of the next level asks for (by level; 1 where it names none)
                o.put("signCount", flag(st.where("signs", "userId", me).size() >= need(level, 1, 5, 3, 10, 5, 30, 7, 60)));
                o.put("topicSize", flag(topicLikes.size() >= 1));
                o.put("topicHomeCommentSize", flag(commentsOn(st, me, "1") >= 1));
                o.put("voteHomeCommentSize", flag(commentsOn(st, me, "2") >= need(level, 4, 3)));
                o.put("generalLikeSize", flag(st.where("likes", "userId", me).size() >= 1));
                o.put("userBirthday", String.valueOf(flag(!empty(u.getString("birthday")))));
                o.put("userCity", String.valueOf(flag(!empty(u.getString("city")))));
                o.put("gallerySize", flag(st.where("galleries", "userId", me).size() >= need(level, 6, 5)));
                o.put("galleryForwardSize", flag(forwards >= 1));
                o.put("attentionSize", flag(Api.attentCount(st, me) >= need(level, 2, 3, 5, 10, 7, 20)));
                o.put("fansUserAttentionSize", flag(Api.fansCount(st, me) >= need(level, 4, 10, 6, 20)));
                o.put("cartoonBrowseSize", flag(st.where("cartoonVisits", "userId", me).size() >= 1));
                o.put("topic3get10like", reached(topicLikes, 3, 10));
                o.put("topic5get50like", reached(topicLikes, 5, 50));
                o.put("topic10Get50Like", String.valueOf(reached(topicLikes, 10, 50)));
                o.put("topic20get100like", reached(topicLikes, 20, 100));
                o.put("topic30get50like", reached(topicLikes, 30, 50));
                o.put("topic50get50like", reached(topicLikes, 50, 50));
                o.put("topic50get100like", reached(topicLikes, 50, 100));
                o.put("topic100get50like", reached(topicLikes, 100, 50));
                o.put("topic200get50like", reached(topicLikes, 200, 50));
                return o;
            }
        });

        // Likes my comments and posts received.
        s.route("GET", "/userLike/beliked", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                int comments = 0;
                for (JSONObject c : st.where("comments", "userId", me)) {
                    comments += Api.likeCount(st, c.getLongValue("commentId"), "5");
                }
                int topics = Api.beLikedTopics(st, me);
                JSONObject o = new JSONObject(true);
                o.put("commnetCount", comments);
                o.put("topicCount", topics);
                o.put("total", comments + topics);
                return o;
            }
        });

        // My notifications, newest first; the page read is marked read.
        s.route("GET", "/notify", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                return notifyPage(st, r, false);
            }
        });

        // My unread notifications, newest first.
        s.route("GET", "/notify/getNotReadList", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                return notifyPage(st, r, true);
            }
        });

        s.route("GET", "/notify/getNotReadCount", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                int count = 0;
                String newest = "";
                for (JSONObject n : st.where("notifications", "userId", me)) {
                    if (n.getIntValue("isRead") == 0) {
                        count++;
                        newest = n.getString("content");
                    }
                }
                JSONObject o = new JSONObject(true);
                o.put("count", count);
                o.put("newest", newest);
                return o;
            }
        });

        // Deletes one of my notifications (id as path suffix).
        s.route("GET", "/notify/delete/*", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject n = st.find("notifications", "notifyId", ShopApi.parseId(r.pathId));
                if (n == null || n.getLongValue("userId") != me) {
                    throw Api.error(404, "消息不存在");
                }
                st.table("notifications").remove(n);
                return new BackendServer.Answer(null, "删除成功");
            }
        });

        // A message from me to the official account.
        s.route("POST", "/customerServiceChatNew/save", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                if (!r.has("content")) {
                    throw Api.error(400, "内容不能为空");
                }
                JSONObject c = new JSONObject(true);
                c.put("commentId", st.nextId("officialChats", "commentId"));
                c.put("fromId", me);
                c.put("toId", ShopApi.SERVICE_ID);
                c.put("orderId", r.lng("orderId", 0));
                c.put("content", r.str("content"));
                c.put("chatType", 2);
                c.put("isSee", 1);
                c.put("createDate", Store.now());
                st.table("officialChats").add(c);
                return new BackendServer.Answer(null, "发送成功");
            }
        });

        // The conversation of me and the official account, oldest first, paged.
        s.route("GET", "/customerServiceChatNew/chat", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                List<JSONObject> mine = new ArrayList<JSONObject>();
                for (JSONObject c : st.table("officialChats")) {
                    if (c.getLongValue("fromId") == me || c.getLongValue("toId") == me) {
                        mine.add(c);
                    }
                }
                return ShopApi.chatPage(st, mine, r.page(), r.size());
            }
        });

        // Marks the official account's messages to me as seen.
        s.route("GET", "/customerServiceChatNew/isSee", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                for (JSONObject c : st.where("officialChats", "toId", me)) {
                    c.put("isSee", 1);
                }
                return null;
            }
        });

        // Unseen messages of the official account to me, and the newest of them.
        s.route("GET", "/customerServiceChatNew/queryNotReadMsg", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                int count = 0;
                String newest = "";
                for (JSONObject c : st.where("officialChats", "toId", me)) {
                    if (c.getIntValue("isSee") == 0) {
                        count++;
                        newest = c.getString("content");
                    }
                }
                JSONObject o = new JSONObject(true);
                o.put("count", count);
                o.put("newest", newest);
                return o;
            }
        });

        // My fans, paged; status "3" when I follow them back, else "1".
        s.route("GET", "/userAttention/fans", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                List<Long> ids = new ArrayList<Long>();
                for (JSONObject a : Api.reversed(st.where("attentions", "targetUserid", me))) {
                    ids.add(a.getLongValue("userId"));
                }
                return followList(st, me, ids, r);
            }
        });

        // Whom I follow, paged; status "3" when they follow me too, else "2".
        s.route("GET", "/userAttention/attention", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                List<Long> ids = new ArrayList<Long>();
                for (JSONObject a : Api.reversed(st.where("attentions", "userId", me))) {
                    ids.add(a.getLongValue("targetUserid"));
                }
                return followList(st, me, ids, r);
            }
        });

        // Feedback.
        s.route("POST", "/suggestions", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                if (!r.has("content")) {
                    throw Api.error(400, "内容不能为空");
                }
                JSONObject o = new JSONObject(true);
                o.put("id", st.nextId("suggestions", "id"));
                o.put("userId", me);
                o.put("content", r.str("content"));
                o.put("createTime", Store.now());
                st.table("suggestions").add(o);
                return new BackendServer.Answer(null, "感谢您的反馈");
            }
        });

        // A share of content to a target (1..5 = share channels).
        s.route("POST", "/forward", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject o = new JSONObject(true);
                o.put("userId", me);
                o.put("contentId", r.lng("contentId", 0));
                o.put("contentType", r.str("contentType", ""));
                o.put("target", r.str("target", ""));
                o.put("createTime", Store.now());
                st.table("forwards").add(o);
                return new BackendServer.Answer(null, "分享成功");
            }
        });
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    static JSONObject signOf(Store st, long userId, String day) {
        for (JSONObject s : st.where("signs", "userId", userId)) {
            if (day.equals(s.getString("signTime"))) {
                return s;
            }
        }
        return null;
    }

    static int flag(boolean done) {
        return done ? 1 : 0;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The count named for the level in (level, count) pairs, else 1. */
    static int need(int level, int... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i] == level) {
                return pairs[i + 1];
            }
        }
        return 1;
    }

    /** Days from the createDate (yyyy-MM-dd ...) to today, at least 1. */
    static int joinedDays(String createDate) {
        try {
            Date joined = new SimpleDateFormat("yyyy-MM-dd").parse(createDate);
            long days = (System.currentTimeMillis() - joined.getTime()) / (24L * 3600 * 1000);
            return (int) Math.max(1, days + 1);
        } catch (Exception e) {
            return 1;
        }
    }

    /** 1 when at least count of the likes reach min. */
    static int reached(List<Integer> likes, int count, int min) {
        int n = 0;
        for (int l : likes) {
            if (l >= min) {
                n++;
            }
        }
        return n >= count ? 1 : 0;
    }

    static int commentsOn(Store st, long userId, String contentType) {
        int n = 0;
        for (JSONObject c : st.where("comments", "userId", userId)) {
            if (contentType.equals(c.getString("contentType"))) {
                n++;
            }
        }
        return n;
    }

    static JSONObject followList(Store st, long me, List<Long> ids, Req r) {
        JSONArray rows = new JSONArray();
        for (long id : Store.page(ids, r.page(), r.size())) {
            boolean iFollow = Api.follows(st, me, id);
            boolean theyFollow = Api.follows(st, id, me);
            JSONObject o = new JSONObject(true);
            o.put("targetUserid", id);
            o.put("targetUserName", Api.nameOf(st, id));
            o.put("avatar", Api.avatarOf(st, id));
            o.put("status", iFollow && theyFollow ? "3" : iFollow ? "2" : "1");
            rows.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("total", ids.size());
        o.put("attentList", rows);
        return o;
    }

    static JSONObject notifyPage(Store st, Req r, boolean unreadOnly) throws BackendServer.ApiError {
        long me = r.myId();
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject n : Api.reversed(st.where("notifications", "userId", me))) {
            if (!unreadOnly || n.getIntValue("isRead") == 0) {
                mine.add(n);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject n : Store.page(mine, r.page(), r.size())) {
            long from = n.getLongValue("fromId");
            JSONObject o = new JSONObject(true);
            o.put("id", n.getLongValue("notifyId"));
            o.put("userId", from);
            o.put("userName", from == ShopApi.SERVICE_ID ? st.config.getString("serviceName") : Api.nameOf(st, from));
            o.put("userAvatar", from == ShopApi.SERVICE_ID ? st.config.getString("serviceAvatar") : Api.avatarOf(st, from));
            o.put("targetUserId", me);
            o.put("content", n.getString("content"));
            o.put("contentType", n.getString("contentType"));
            o.put("contentId", n.getLongValue("contentId"));
            o.put("commentId", n.getLongValue("commentId"));
            o.put("createDate", n.getString("createDate"));
            rows.add(o);
            if (!unreadOnly) {
                n.put("isRead", 1);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("total", mine.size());
        o.put("result", rows);
        return o;
    }
}
