// Backend stand-in: posts, likes, comments with replies and votes of the server that replaces the app's backend.
package com.belvotia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SocialApi {

    /** Replies shown under each comment of a comment list. */
    static final int REPLIES_SHOWN = 3;

    static void register(final BackendServer s, final Store st) {
        // New post of me.
        s.route("POST", "/topic", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                if (!r.has("content") && !r.has("imgpath") && !r.has("title")) {
                    throw Api.error(400, "内容不能为空");
                }
                JSONObject t = new JSONObject(true);
                t.put("topicId", st.nextId("topics", "topicId"));
                t.put("userId", me);
                t.put("title", r.str("title", ""));
                t.put("content", r.str("content", ""));
                t.put("imgpath", r.str("imgpath", ""));
                t.put("muchPicCount", r.integer("muchPicCount", 1));
                t.put("browseStatus", r.str("browseStatus", "0"));
                t.put("audiopath", r.str("audiopath", ""));
                t.put("highlight", false);
                t.put("updateDate", Store.now());
                st.table("topics").add(t);
                return new BackendServer.Answer(null, "发布成功");
            }
        });

        // Deletes a post of mine (id as path suffix) with its comments.
        s.route("DELETE", "/topic/*", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject t = st.find("topics", "topicId", ShopApi.parseId(r.pathId));
                if (t == null || t.getLongValue("userId") != me) {
                    throw Api.error(404, "帖子不存在");
                }
                st.table("topics").remove(t);
                removeContent(st, t.getLongValue("topicId"), "1");
                return new BackendServer.Answer(null, "删除成功");
            }
        });

        // The home feed (public posts, newest first), paged.
        s.route("GET", "/topic/hometopic", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                return topicPage(st, r, publicTopics(st, false));
            }
        });

        // The highlighted posts, paged.
        s.route("GET", "/topic/hometopic/highlight", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                return topicPage(st, r, publicTopics(st, true));
            }
        });

        // Posts of me or of targetUserid: grouped by date (isgroup=1) or flat; with topicId that one post.
        s.route("GET", "/topic/mytopic", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.needMe();
                if (r.has("topicId")) {
                    JSONObject t = st.find("topics", "topicId", r.lng("topicId", 0));
                    if (t == null) {
                        throw Api.error(404, "帖子不存在");
                    }
                    JSONArray one = new JSONArray();
                    one.add(topicView(st, t, me));
                    JSONObject g = new JSONObject(true);
                    g.put("date", t.getString("updateDate").substring(0, 10));
                    g.put("result", one);
                    JSONArray groups = new JSONArray();
                    groups.add(g);
                    JSONObject o = new JSONObject(true);
                    o.put("groupResult", groups);
                    return o;
                }
                long owner = r.has("targetUserid") ? r.lng("targetUserid", 0) : me.getLongValue("userId");
                boolean mine = owner == me.getLongValue("userId");
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject t : Api.reversed(st.where("topics", "userId", owner))) {
                    // others see only public posts (browseStatus "0"; "3" = private)
                    if (mine || !"3".equals(t.getString("browseStatus"))) {
                        list.add(t);
                    }
                }
                return r.integer("isgroup", 0) == 1 ? groupedPage(st, r, list, me) : flatPage(st, r, list, me);
            }
        });

        // Like toggles: a post (topicId) or a comment (commentId).
        s.route("POST", "/userLike", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                if (r.has("commentId")) {
                    return like(st, me, r.lng("commentId", 0), "5");
                }
                return like(st, me, r.lng("topicId", 0), "1");
            }
        });

        // Like toggle of any content.
        s.route("POST", "/generalLike", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                return like(st, me, r.lng("contentId", 0), r.str("contentType", "1"));
            }
        });

        // What I liked (posts), grouped by date or flat, newest like first.
        s.route("GET", "/generalLike", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.needMe();
                String type = r.str("contentType", "1");
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject l : Api.reversed(st.where("likes", "userId", me.getLongValue("userId")))) {
                    if (type.equals(l.getString("contentType"))) {
                        JSONObject t = st.find("topics", "topicId", l.getLongValue("contentId"));
                        if (t != null) {
                            list.add(t);
                        }
                    }
                }
                return r.integer("isgroup", 0) == 1 ? groupedPage(st, r, list, me) : flatPage(st, r, list, me);
            }
        });

        // Comments of a content (contentType 1 post, 2 vote, 3 gallery, 9 hot topic), newest first, paged.
        s.route("GET", "/homecomment", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                return commentPage(st, r, r.lng("contentId", 0), r.str("contentType", "1"));
            }
        });

        s.route("POST", "/homecomment", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                return addComment(st, r, r.lng("contentId", 0), r.str("contentType", "1"));
            }
        });

        // The older comment paths of posts (topId).
        s.route("GET", "/interaction/comment", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                return commentPage(st, r, r.lng("topId", 0), "1");
            }
        });

        s.route("POST", "/interaction/comment", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                return addComment(st, r, r.lng("topId", 0), "1");
            }
        });

        BackendServer.Route saveReply = new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject c = st.find("comments", "commentId", r.lng("commentId", 0));
                if (c == null) {
                    throw Api.error(404, "评论不存在");
                }
                if (!r.has("content")) {
                    throw Api.error(400, "内容不能为空");
                }
                long to = r.has("toId") ? r.lng("toId", 0) : c.getLongValue("userId");
                JSONObject rep = new JSONObject(true);
                rep.put("replyId", st.nextId("replies", "replyId"));
                rep.put("commentId", c.getLongValue("commentId"));
                rep.put("fromId", me);
                rep.put("toId", to);
                rep.put("content", r.str("content"));
                rep.put("createDate", Store.now());
                st.table("replies").add(rep);
                Api.notifyUser(st, to, me, "2", "回复了你：" + r.str("content"), c.getLongValue("contentId"),
                        c.getString("contentType"), c.getLongValue("commentId"));
                return new BackendServer.Answer(null, "回复成功");
            }
        };
        // A reply to a comment (toId = whom I answer).
        s.route("POST", "/homeCommentsReply/save", saveReply);
        s.route("POST", "/commentsreply/save", saveReply);

        BackendServer.Route getReply = new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                List<JSONObject> list = st.where("replies", "commentId", r.lng("commentId", 0));
                return replyPage(st, list, r.page(), r.size(), myIdOrZero(r));
            }
        };
        // The replies of a comment, oldest first, paged.
        s.route("GET", "/homeCommentsReply/getreply", getReply);
        s.route("GET", "/commentsreply/getreply", getReply);

        // The replies between userId and TargetId under a comment, oldest first, paged.
        s.route("GET", "/homeCommentsReply/getreplychat", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                r.needMe();
                long a = r.lng("userId", 0);
                long b = r.lng("TargetId", 0);
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject rep : st.where("replies", "commentId", r.lng("commentId", 0))) {
                    long f = rep.getLongValue("fromId");
                    long t = rep.getLongValue("toId");
                    if ((f == a && t == b) || (f == b && t == a)) {
                        list.add(rep);
                    }
                }
                return replyPage(st, list, r.page(), r.size(), myIdOrZero(r));
            }
        });

        // Votes (topics to vote on), paged.
        s.route("GET", "/vote/list", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONArray rows = new JSONArray();
                List<JSONObject> all = Api.reversed(st.table("votes"));
                for (JSONObject v : Store.page(all, r.page(), r.size())) {
                    JSONObject o = new JSONObject(true);
                    o.put("voteId", v.getLongValue("voteId"));
                    o.put("voteName", v.getString("voteName"));
                    o.put("votePic", v.getString("votePic"));
                    o.put("commentCount", commentCount(st, v.getLongValue("voteId"), "2"));
                    rows.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("total", all.size());
                o.put("result", rows);
                return o;
            }
        });

        // A vote with its options and tickets.
        s.route("GET", "/vote/Details", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.me();
                JSONObject v = st.find("votes", "voteId", r.lng("voteId", 0));
                if (v == null) {
                    throw Api.error(404, "话题不存在");
                }
                JSONArray options = new JSONArray();
                long voted = 0;
                for (JSONObject op : st.where("voteOptions", "voteId", v.getLongValue("voteId"))) {
                    JSONObject o = new JSONObject(true);
                    long opId = op.getLongValue("voteOptionId");
                    o.put("voteOptionId", opId);
                    o.put("voteId", v.getLongValue("voteId"));
                    o.put("voteOptionName", op.getString("voteOptionName"));
                    List<JSONObject> tickets = st.where("voteTickets", "voteOptionId", opId);
                    o.put("ticketNum", op.getIntValue("baseTickets") + tickets.size());
                    for (JSONObject t : tickets) {
                        if (me != null && t.getLongValue("userId") == me.getLongValue("userId")) {
                            voted = opId;
                        }
                    }
                    options.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("voteId", v.getLongValue("voteId"));
                o.put("voteName", v.getString("voteName"));
                o.put("votePic", v.getString("votePic"));
                o.put("myVoteOptionId", voted);
                o.put("options", options);
                return o;
            }
        });

        // My ticket for an option; one ticket per vote.
        s.route("POST", "/vote", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject op = st.find("voteOptions", "voteOptionId", r.lng("voteOptionId", 0));
                if (op == null) {
                    throw Api.error(404, "选项不存在");
                }
                for (JSONObject t : st.where("voteTickets", "userId", me)) {
                    if (t.getLongValue("voteId") == op.getLongValue("voteId")) {
                        throw Api.error(400, "已经投过票了");
                    }
                }
                JSONObject t = new JSONObject(true);
                t.put("userId", me);
                t.put("voteId", op.getLongValue("voteId"));
                t.put("voteOptionId", op.getLongValue("voteOptionId"));
                t.put("createTime", Store.now());
                st.table("voteTickets").add(t);
                return new BackendServer.Answer(null, "投票成功");
            }
        });
    }

    static long myIdOrZero(Req r) {
        JSONObject me = r.me();
        return me == null ? 0 : me.getLongValue("userId");
    }

    // ---------------------------------------------------------------- likes

    static Object like(Store st, long me, long contentId, String type) throws BackendServer.ApiError {
        long owner = ownerOf(st, contentId, type);
        if (owner < 0) {
            throw Api.error(404, "内容不存在");
        }
        boolean liked = Api.toggleLike(st, me, contentId, type);
        if (liked && ("1".equals(type) || "3".equals(type) || "5".equals(type))) {
            Api.notifyUser(st, owner, me, "1", "5".equals(type) ? "赞了你的评论" : "赞了你的作品",
                    "5".equals(type) ? st.find("comments", "commentId", contentId).getLongValue("contentId") : contentId,
                    "5".equals(type) ? st.find("comments", "commentId", contentId).getString("contentType") : type,
                    "5".equals(type) ? contentId : 0);
        }
        JSONObject o = new JSONObject(true);
        o.put("isLike", liked ? "0" : "1");
        o.put("likeCount", Api.likeCount(st, contentId, type));
        return new BackendServer.Answer(o, liked ? "点赞成功" : "取消点赞");
    }

    /** The user who made the content (0 = nobody in particular), -1 when there is no such content. */
    static long ownerOf(Store st, long id, String type) {
        String[][] map = {
                {"1", "topics", "topicId", "userId"},
                {"2", "votes", "voteId", ""},
                {"3", "galleries", "galleryId", "userId"},
                {"5", "comments", "commentId", "userId"},
                {"6", "cartoons", "cartId", "userId"},
                {"9", "hotTopics", "id", ""},
        };
        for (String[] m : map) {
            if (m[0].equals(type)) {
                JSONObject row = st.find(m[1], m[2], id);
                if (row == null) {
                    return -1;
                }
                return m[3].isEmpty() ? 0 : row.getLongValue(m[3]);
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- posts

    static List<JSONObject> publicTopics(Store st, boolean highlightOnly) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : Api.reversed(st.table("topics"))) {
            if (!"3".equals(t.getString("browseStatus")) && (!highlightOnly || t.getBooleanValue("highlight"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** XqCircleTotalEntity.ResultBean (also the rows of XOtherEntity and XmZuopinListEntity). */
    static JSONObject topicView(Store st, JSONObject t, JSONObject me) {
        long id = t.getLongValue("topicId");
        long uid = t.getLongValue("userId");
        JSONObject o = new JSONObject(true);
        o.put("topicId", id);
        o.put("userId", uid);
        o.put("userName", Api.nameOf(st, uid));
        o.put("avatar", Api.avatarOf(st, uid));
        o.put("userLevel", Api.levelOf(st, uid));
        o.put("userLevelNew", Api.levelOf(st, uid));
        o.put("title", t.getString("title"));
        o.put("content", t.getString("content"));
        o.put("imgpath", t.getString("imgpath"));
        o.put("muchPicCount", t.getIntValue("muchPicCount"));
        o.put("audiopath", t.getString("audiopath"));
        o.put("updateDate", t.getString("updateDate"));
        o.put("isLike", Api.likeFlag(st, me, id, "1"));
        o.put("isAttent", Api.attentFlag(st, me, uid));
        o.put("likeCount", Api.likeCount(st, id, "1"));
        o.put("commentCount", commentCount(st, id, "1"));
        return o;
    }

    static JSONObject topicPage(Store st, Req r, List<JSONObject> list) {
        return flatPage(st, r, list, r.me());
    }

    static JSONObject flatPage(Store st, Req r, List<JSONObject> list, JSONObject me) {
        JSONArray rows = new JSONArray();
        for (JSONObject t : Store.page(list, r.page(), r.size())) {
            rows.add(topicView(st, t, me));
        }
        JSONObject o = new JSONObject(true);
        o.put("total", list.size());
        o.put("result", rows);
        return o;
    }

    /** XmFabuEntity: the page's posts grouped by their day. */
    static JSONObject groupedPage(Store st, Req r, List<JSONObject> list, JSONObject me) {
        Map<String, JSONArray> byDay = new LinkedHashMap<String, JSONArray>();
        for (JSONObject t : Store.page(list, r.page(), r.size())) {
            String day = t.getString("updateDate").substring(0, 10);
            if (!byDay.containsKey(day)) {
                byDay.put(day, new JSONArray());
            }
            byDay.get(day).add(topicView(st, t, me));
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byDay.entrySet()) {
            JSONObject g = new JSONObject(true);
            g.put("date", e.getKey());
            g.put("result", e.getValue());
            groups.add(g);
        }
        JSONObject o = new JSONObject(true);
        o.put("total", list.size());
        o.put("groupResult", groups);
        return o;
    }

    // ---------------------------------------------------------------- comments

    static int commentCount(Store st, long contentId, String type) {
        int n = 0;
        for (JSONObject c : st.where("comments", "contentId", contentId)) {
            if (type.equals(c.getString("contentType"))) {
                n++;
            }
        }
        return n;
    }

    /** Removes the comments, replies and likes of a content that is gone. */
    static void removeContent(Store st, long contentId, String type) {
        for (JSONObject c : st.where("comments", "contentId", contentId)) {
            if (type.equals(c.getString("contentType"))) {
                st.table("comments").remove(c);
                st.table("replies").removeAll(st.where("replies", "commentId", c.getLongValue("commentId")));
            }
        }
        List<JSONObject> likes = new ArrayList<JSONObject>();
        for (JSONObject l : st.where("likes", "contentId", contentId)) {
            if (type.equals(l.getString("contentType"))) {
                likes.add(l);
            }
        }
        st.table("likes").removeAll(likes);
    }

    /** XcpinglunNewEntity (and XcHuatiCommentEntity): {total, result:[comment with its first replies]}. */
    static JSONObject commentPage(Store st, Req r, long contentId, String type) throws BackendServer.ApiError {
        JSONObject me = r.me();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : Api.reversed(st.where("comments", "contentId", contentId))) {
            if (type.equals(c.getString("contentType"))) {
                list.add(c);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject c : Store.page(list, r.page(), r.size())) {
            long id = c.getLongValue("commentId");
            long uid = c.getLongValue("userId");
            JSONObject o = new JSONObject(true);
            o.put("commentId", id);
            o.put("userId", uid);
            o.put("userName", Api.nameOf(st, uid));
            o.put("useravatar", Api.avatarOf(st, uid));
            o.put("content", c.getString("content"));
            o.put("createDate", c.getString("createDate"));
            o.put("isLike", Api.likeFlag(st, me, id, "5"));
            o.put("commentLikeCount", Api.likeCount(st, id, "5"));
            o.put("replyresults", replyPage(st, st.where("replies", "commentId", id), 1, REPLIES_SHOWN, myIdOrZero(r)));
            rows.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("total", list.size());
        o.put("result", rows);
        return o;
    }

    static Object addComment(Store st, Req r, long contentId, String type) throws BackendServer.ApiError {
        long me = r.myId();
        long owner = ownerOf(st, contentId, type);
        if (owner < 0) {
            throw Api.error(404, "内容不存在");
        }
        if (!r.has("content")) {
            throw Api.error(400, "内容不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("commentId", st.nextId("comments", "commentId"));
        c.put("userId", me);
        c.put("contentId", contentId);
        c.put("contentType", type);
        c.put("content", r.str("content"));
        c.put("createDate", Store.now());
        st.table("comments").add(c);
        Api.notifyUser(st, owner, me, "2", "评论了你：" + r.str("content"), contentId, type, c.getLongValue("commentId"));
        return new BackendServer.Answer(null, "评论成功");
    }

    /** ReplyresultsBean of replies; commentId of each row is the comment replied under. */
    static JSONObject replyPage(Store st, List<JSONObject> all, int page, int size, long me) {
        JSONArray rows = new JSONArray();
        for (JSONObject rep : Store.page(all, page, size)) {
            long from = rep.getLongValue("fromId");
            long to = rep.getLongValue("toId");
            JSONObject o = new JSONObject(true);
            o.put("replyId", rep.getLongValue("replyId"));
            o.put("commentId", rep.getLongValue("commentId"));
            o.put("fromId", from);
            o.put("fromName", Api.nameOf(st, from));
            o.put("fromAvatar", Api.avatarOf(st, from));
            o.put("toId", to);
            o.put("toName", Api.nameOf(st, to));
            o.put("content", rep.getString("content"));
            o.put("createDate", rep.getString("createDate"));
            // 2: written by me, 1: by the other side
            o.put("chatType", from == me ? 2 : 1);
            rows.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("total", all.size());
        o.put("pages", (all.size() + size - 1) / size);
        o.put("results", rows);
        return o;
    }
}
