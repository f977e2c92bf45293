// Backend stand-in: hot topics, comics, galleries, contests, rewards and notices of the server that replaces the app's backend.
package com.belvotia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ContentApi {

    static void register(final BackendServer s, final Store st) {
        // Gallery pages (viewPath) of the seed.
        for (JSONObject g : st.table("galleries")) {
            g.put("viewPath", galleryPage(s, g));
        }

        // The hot topic of today (the latest issued), or the one named by id (else by speSortNo).
        s.route("GET", "/talkingPoint", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject h = null;
                if (r.lng("id", 0) > 0) {
                    h = st.find("hotTopics", "id", r.lng("id", 0));
                } else if (r.has("speSortNo")) {
                    h = st.find("hotTopics", "sortNo", r.lng("speSortNo", 0));
                } else {
                    for (JSONObject t : st.table("hotTopics")) {
                        if (t.getString("issueDate").compareTo(Store.today()) <= 0
                                && (h == null || t.getLongValue("sortNo") > h.getLongValue("sortNo"))) {
                            h = t;
                        }
                    }
                }
                if (h == null) {
                    throw Api.error(404, "话题不存在");
                }
                return hotView(st, h, r.me());
            }
        });

        // Past hot topics: newOrHot 1 newest first, 2 most commented first; paged.
        s.route("GET", "/talkingPoint/list", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                final JSONObject me = r.me();
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject t : st.table("hotTopics")) {
                    if (t.getString("issueDate").compareTo(Store.today()) <= 0) {
                        all.add(hotView(st, t, me));
                    }
                }
                final boolean hot = r.integer("newOrHot", 1) == 2;
                Collections.sort(all, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        if (hot) {
                            return b.getIntValue("commentCount") + b.getIntValue("likeCount")
                                    - a.getIntValue("commentCount") - a.getIntValue("likeCount");
                        }
                        return Long.compare(b.getLongValue("sortNo"), a.getLongValue("sortNo"));
                    }
                });
                JSONObject o = new JSONObject(true);
                o.put("total", all.size());
                o.put("result", new JSONArray(new ArrayList<Object>(Store.page(all, r.page(), r.size()))));
                return o;
            }
        });

        // Avatars of the users who liked a hot topic, latest first.
        s.route("GET", "/talkingPoint/getTpLikedUserInfo", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONArray out = new JSONArray();
                long id = r.lng("id", 0);
                for (JSONObject l : Api.reversed(st.where("likes", "contentId", id))) {
                    if ("9".equals(l.getString("contentType"))) {
                        JSONObject o = new JSONObject(true);
                        o.put("userId", l.getLongValue("userId"));
                        o.put("avatar", Api.avatarOf(st, l.getLongValue("userId")));
                        out.add(o);
                    }
                }
                return out;
            }
        });

        // Comics, newest first, paged.
        s.route("GET", "/cartoon/list", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> all = Api.reversed(st.table("cartoons"));
                JSONArray rows = new JSONArray();
                for (JSONObject c : Store.page(all, r.page(), r.size())) {
                    JSONObject o = new JSONObject(true);
                    o.put("cartId", c.getLongValue("cartId"));
                    o.put("cartName", c.getString("cartName"));
                    o.put("described", c.getString("described"));
                    o.put("picUrl", c.getString("picUrl"));
                    o.put("visitCount", c.getIntValue("visitCount"));
                    rows.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("total", all.size());
                o.put("result", rows);
                return o;
            }
        });

        // One comic; each read counts a visit.
        s.route("GET", "/cartoon", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject c = st.find("cartoons", "cartId", r.lng("catId", 0));
                if (c == null) {
                    throw Api.error(404, "漫画不存在");
                }
                JSONObject me = r.me();
                c.put("visitCount", c.getIntValue("visitCount") + 1);
                if (me != null) {
                    JSONObject v = new JSONObject(true);
                    v.put("userId", me.getLongValue("userId"));
                    v.put("cartId", c.getLongValue("cartId"));
                    v.put("createTime", Store.now());
                    st.table("cartoonVisits").add(v);
                }
                long id = c.getLongValue("cartId");
                JSONObject o = new JSONObject(true);
                o.put("cartId", id);
                o.put("cartName", c.getString("cartName"));
                o.put("content", c.getString("content"));
                o.put("described", c.getString("described"));
                o.put("tag", c.getString("tag"));
                o.put("isLike", Api.likeFlag(st, me, id, "6"));
                o.put("likeCount", Api.likeCount(st, id, "6"));
                o.put("visitCount", c.getIntValue("visitCount"));
                return o;
            }
        });

        // Like toggle of a comic.
        s.route("POST", "/cartoon/like", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                return SocialApi.like(st, r.myId(), r.lng("cartId", 0), "6");
            }
        });

        // A new comic of me: content = its page urls (comma-separated), picUrl = the cover.
        s.route("POST", "/cartoon/add", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                if (!r.has("content")) {
                    throw Api.error(400, "请添加漫画图片");
                }
                JSONObject c = new JSONObject(true);
                c.put("cartId", st.nextId("cartoons", "cartId"));
                c.put("userId", me);
                c.put("cartName", r.str("cartName", ""));
                c.put("described", "");
                c.put("content", r.str("content"));
                c.put("picUrl", r.str("picUrl", r.str("content").split(",")[0]));
                c.put("tag", "");
                c.put("visitCount", 0);
                c.put("createDate", Store.now());
                st.table("cartoons").add(c);
                return new BackendServer.Answer(null, "发布成功");
            }
        });

        // Galleries (of targetuserId, else of everyone), newest first, paged.
        s.route("GET", "/gallery/list", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONObject me = r.me();
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (JSONObject g : Api.reversed(st.table("galleries"))) {
                    if (!r.has("targetuserId") || g.getLongValue("userId") == r.lng("targetuserId", 0)) {
                        all.add(g);
                    }
                }
                JSONArray rows = new JSONArray();
                for (JSONObject g : Store.page(all, r.page(), r.size())) {
                    rows.add(galleryView(st, g, me));
                }
                int making = 0;
                if (me != null) {
                    for (JSONObject g : st.where("galleries", "userId", me.getLongValue("userId"))) {
                        if (g.getBooleanValue("making")) {
                            making++;
                        }
                    }
                }
                JSONObject o = new JSONObject(true);
                o.put("total", all.size());
                o.put("overallMakeCount", making);
                o.put("rsult", rows);
                return o;
            }
        });

        // One gallery.
        s.route("GET", "/gallery", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject g = st.find("galleries", "galleryId", r.lng("galleryId", 0));
                if (g == null) {
                    throw Api.error(404, "画廊不存在");
                }
                return galleryView(st, g, r.me());
            }
        });

        // A new gallery of me.
        s.route("POST", "/gallery", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                if (!r.has("imgpath")) {
                    throw Api.error(400, "请添加图片");
                }
                JSONObject g = new JSONObject(true);
                g.put("galleryId", st.nextId("galleries", "galleryId"));
                g.put("userId", me);
                g.put("title", r.str("title", ""));
                g.put("describeInfo", r.str("describeInfo", ""));
                g.put("imgpath", r.str("imgpath"));
                g.put("moduleType", r.str("moduleType", "1"));
                g.put("updateDate", Store.now());
                g.put("viewPath", galleryPage(s, g));
                st.table("galleries").add(g);
                return new BackendServer.Answer(null, "发布成功");
            }
        });

        // Contests, newest first, paged.
        s.route("GET", "/activity/list", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> all = Api.reversed(st.table("activities"));
                JSONArray rows = new JSONArray();
                for (JSONObject a : Store.page(all, r.page(), r.size())) {
                    JSONObject o = new JSONObject(true);
                    o.put("activityId", a.getLongValue("activityId"));
                    o.put("name", a.getString("name"));
                    o.put("startDate", a.getString("startDate"));
                    o.put("endDate", a.getString("endDate"));
                    rows.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("total", all.size());
                o.put("result", rows);
                return o;
            }
        });

        // Figures of a contest.
        s.route("GET", "/activity/statistics", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject a = st.find("activities", "activityId", r.lng("activityId", 0));
                if (a == null) {
                    throw Api.error(404, "活动不存在");
                }
                long id = a.getLongValue("activityId");
                List<JSONObject> joins = st.where("activityJoins", "activityId", id);
                JSONObject o = new JSONObject(true);
                o.put("voteSumCount", st.where("activityVotes", "activityId", id).size()
                        + baseVotes(joins));
                o.put("startDate", a.getString("startDate"));
                o.put("endDate", a.getString("endDate"));
                o.put("audiopath", a.getString("audiopath"));
                o.put("activityCount", joins.size());
                int likes = 0;
                for (JSONObject j : joins) {
                    likes += j.getIntValue("likeCount");
                }
                o.put("likeCount", likes);
                o.put("visionCount", a.getIntValue("visionCount"));
                return o;
            }
        });

        // A visit to the contest page (the latest contest).
        s.route("GET", "/activity/vision", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONObject a = current(st);
                if (a != null) {
                    a.put("visionCount", a.getIntValue("visionCount") + 1);
                }
                return null;
            }
        });

        // Entries of the latest contest ordered by field (createDate, likeCount, voteCount, majorScore), paged;
        // the ranking (PhbEntity keys) and the entry list (XActivityJoinEntity keys) share the rows.
        s.route("GET", "/activityJoin", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONObject a = current(st);
                List<JSONObject> joins = a == null ? new ArrayList<JSONObject>()
                        : st.where("activityJoins", "activityId", a.getLongValue("activityId"));
                return joinPage(st, r, joins, r.str("field", "createDate"));
            }
        });

        // Entries of a contest (id = the entry id searched, or a contest id with field).
        s.route("GET", "/activityJoin/getbyactivityid", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                long id = r.lng("id", 0);
                List<JSONObject> joins;
                if (r.has("field")) {
                    joins = st.where("activityJoins", "activityId", id);
                } else {
                    joins = st.where("activityJoins", "id", id);
                }
                return joinPage(st, r, joins, r.str("field", "createDate"));
            }
        });

        // My entry to a contest; answers its id.
        s.route("POST", "/activityJoin", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.needMe();
                JSONObject a = st.find("activities", "activityId", r.lng("activityId", 0));
                if (a == null) {
                    throw Api.error(404, "活动不存在");
                }
                if (!r.has("imgpath")) {
                    throw Api.error(400, "请添加图片");
                }
                JSONObject j = new JSONObject(true);
                j.put("id", st.nextId("activityJoins", "id"));
                j.put("activityId", a.getLongValue("activityId"));
                j.put("userId", me.getLongValue("userId"));
                j.put("matchType", r.str("matchType", ""));
                j.put("content", r.str("content", ""));
                j.put("imgpath", r.str("imgpath"));
                j.put("likeCount", 0);
                j.put("baseVotes", 0);
                j.put("majorScore", 0);
                j.put("createDate", Store.now());
                st.table("activityJoins").add(j);
                JSONObject o = new JSONObject(true);
                o.put("id", j.getLongValue("id"));
                return new BackendServer.Answer(o, "参赛成功");
            }
        });

        // My vote for an entry: one a day per entry, three a day in a contest (its rule).
        s.route("POST", "/activityJoinVote/add", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject j = st.find("activityJoins", "id", r.lng("activityJoinId", 0));
                if (j == null) {
                    throw Api.error(404, "作品不存在");
                }
                if (votedToday(st, me, j.getLongValue("id"))) {
                    throw Api.error(400, "今天已经投过票了");
                }
                int today = 0;
                for (JSONObject v : st.where("activityVotes", "activityId", j.getLongValue("activityId"))) {
                    if (v.getLongValue("userId") == me && v.getString("createDate").startsWith(Store.today())) {
                        today++;
                    }
                }
                if (today >= 3) {
                    throw Api.error(400, "每天只能投三票");
                }
                JSONObject v = new JSONObject(true);
                v.put("userId", me);
                v.put("activityId", j.getLongValue("activityId"));
                v.put("activityJoinId", j.getLongValue("id"));
                v.put("createDate", Store.now());
                st.table("activityVotes").add(v);
                return new BackendServer.Answer(null, "投票成功");
            }
        });

        // A reward of idu i度 from me to the maker of a content; 412 when my i度 are fewer.
        s.route("POST", "/uniteReward/reward", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.needMe();
                int idu = r.integer("idu", 0);
                if (idu <= 0) {
                    throw Api.error(400, "打赏数量不正确");
                }
                JSONObject target = Api.needUser(st, r.lng("targetId", 0));
                if (target == me) {
                    throw Api.error(400, "不能打赏自己");
                }
                if (me.getIntValue("extendF3") < idu) {
                    throw Api.error(412, "i度不足，请先充值");
                }
                me.put("extendF3", me.getIntValue("extendF3") - idu);
                target.put("extendF3", target.getIntValue("extendF3") + idu);
                JSONObject rw = new JSONObject(true);
                rw.put("userId", me.getLongValue("userId"));
                rw.put("targetId", target.getLongValue("userId"));
                rw.put("contentId", r.lng("contentId", 0));
                rw.put("contentType", r.str("contentType", ""));
                rw.put("idu", idu);
                rw.put("createTime", Store.now());
                st.table("rewards").add(rw);
                Api.notifyUser(st, target.getLongValue("userId"), me.getLongValue("userId"), "3",
                        "打赏了你 " + idu + " i度", r.lng("contentId", 0), r.str("contentType", ""), 0);
                return new BackendServer.Answer(null, "打赏成功");
            }
        });

        // Notices, newest first, paged.
        s.route("GET", "/announcement", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                List<JSONObject> all = Api.reversed(st.table("notices"));
                JSONObject o = new JSONObject(true);
                o.put("total", all.size());
                o.put("result", new JSONArray(new ArrayList<Object>(Store.page(all, r.page(), r.size()))));
                return o;
            }
        });
    }

    static JSONObject hotView(Store st, JSONObject h, JSONObject me) {
        long id = h.getLongValue("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("sortNo", h.getLongValue("sortNo"));
        o.put("issueTimes", h.getString("issueTimes"));
        o.put("title", h.getString("title"));
        o.put("content", h.getString("content"));
        o.put("coverPic", h.getString("coverPic"));
        o.put("publisher", h.getString("publisher"));
        o.put("introduction", h.getString("introduction"));
        o.put("introductionPic", h.getString("introductionPic"));
        o.put("hotTag", h.getIntValue("hotTag"));
        int comments = SocialApi.commentCount(st, id, "9");
        java.util.Set<Long> people = new java.util.HashSet<Long>();
        for (JSONObject c : st.where("comments", "contentId", id)) {
            if ("9".equals(c.getString("contentType"))) {
                people.add(c.getLongValue("userId"));
            }
        }
        o.put("attentionTime", people.size());
        o.put("commentCount", comments);
        o.put("likeCount", Api.likeCount(st, id, "9"));
        o.put("isLike", Api.likeFlag(st, me, id, "9"));
        return o;
    }

    static JSONObject galleryView(Store st, JSONObject g, JSONObject me) {
        long id = g.getLongValue("galleryId");
        long uid = g.getLongValue("userId");
        JSONObject o = new JSONObject(true);
        o.put("galleryId", id);
        o.put("userId", uid);
        o.put("userName", Api.nameOf(st, uid));
        o.put("avatar", Api.avatarOf(st, uid));
        o.put("userLevelNew", Api.levelOf(st, uid));
        o.put("title", g.getString("title"));
        o.put("describeInfo", g.getString("describeInfo"));
        o.put("imgpath", g.getString("imgpath"));
        o.put("viewPath", g.getString("viewPath"));
        o.put("updateDate", g.getString("updateDate"));
        o.put("isLike", Api.likeFlag(st, me, id, "3"));
        o.put("isAttent", Api.attentFlag(st, me, uid));
        o.put("likeCount", Api.likeCount(st, id, "3"));
        o.put("commentCount", SocialApi.commentCount(st, id, "3"));
        int forwards = 0;
        for (JSONObject f : st.where("forwards", "contentId", id)) {
            if ("3".equals(f.getString("contentType"))) {
                forwards++;
            }
        }
        o.put("forwardCount", forwards);
        return o;
    }

    /** Serves a small HTML page of the gallery's pictures; answers its URL. */
    static String galleryPage(BackendServer s, JSONObject g) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(g.getString("title")).append("</title></head><body><h3>")
                .append(g.getString("title")).append("</h3>");
        for (String url : g.getString("imgpath").split(",")) {
            if (!url.isEmpty()) {
                html.append("<img src=\"").append(url).append("\" width=\"100%\"/>");
            }
        }
        html.append("<p>").append(g.getString("describeInfo")).append("</p></body></html>");
        return s.putFile("gallery-" + g.getLongValue("galleryId") + ".html",
                html.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JSONObject current(Store st) {
        JSONObject cur = null;
        for (JSONObject a : st.table("activities")) {
            if (cur == null || a.getLongValue("activityId") > cur.getLongValue("activityId")) {
                cur = a;
            }
        }
        return cur;
    }

    static int baseVotes(List<JSONObject> joins) {
        int n = 0;
        for (JSONObject j : joins) {
            n += j.getIntValue("baseVotes");
        }
        return n;
    }

    static int votes(Store st, JSONObject j) {
        return j.getIntValue("baseVotes") + st.where("activityVotes", "activityJoinId", j.getLongValue("id")).size();
    }

    static boolean votedToday(Store st, long me, long joinId) {
        String today = Store.today();
        for (JSONObject v : st.where("activityVotes", "activityJoinId", joinId)) {
            if (v.getLongValue("userId") == me && v.getString("createDate").startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject joinPage(final Store st, Req r, List<JSONObject> joins, final String field) {
        JSONObject me = r.me();
        final List<JSONObject> rows = new ArrayList<JSONObject>();
        int sum = 0;
        for (JSONObject j : joins) {
            sum += votes(st, j);
        }
        JSONObject a = joins.isEmpty() ? null : st.find("activities", "activityId", joins.get(0).getLongValue("activityId"));
        for (JSONObject j : joins) {
            long uid = j.getLongValue("userId");
            JSONObject o = new JSONObject(true);
            o.put("id", j.getLongValue("id"));
            o.put("activityId", j.getLongValue("activityId"));
            o.put("userId", uid);
            o.put("userName", Api.nameOf(st, uid));
            o.put("avatar", Api.avatarOf(st, uid));
            o.put("content", j.getString("content"));
            o.put("imgpath", j.getString("imgpath"));
            o.put("startDate", a == null ? "" : a.getString("startDate"));
            o.put("endDate", a == null ? "" : a.getString("endDate"));
            o.put("voteCount", votes(st, j));
            o.put("voteSumCount", sum);
            o.put("isVoteToday", me != null && votedToday(st, me.getLongValue("userId"), j.getLongValue("id")) ? 0 : 1);
            o.put("likeCount", j.getIntValue("likeCount"));
            o.put("majorScore", j.getIntValue("majorScore"));
            o.put("createDate", j.getString("createDate"));
            rows.add(o);
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject x, JSONObject y) {
                if ("createDate".equals(field)) {
                    return y.getString("createDate").compareTo(x.getString("createDate"));
                }
                return Double.compare(y.getDoubleValue(field), x.getDoubleValue(field));
            }
        });
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        JSONObject o = new JSONObject(true);
        o.put("total", rows.size());
        o.put("result", new JSONArray(new ArrayList<Object>(Store.page(rows, r.page(), r.size()))));
        return o;
    }
}
