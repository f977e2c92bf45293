// Backend stand-in: one request to the server that replaces the app's backend (params from query and JSON body, the caller from the token header).
package com.belvotia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A request: the params (query string, then JSON body), the path suffix and the user the token names. */
class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    final JSONObject body;
    final String token;
    final Store store;
    /** The last path segment when the route was registered as "path/*". */
    String pathId;

    Req(String method, String path, Map<String, String> query, byte[] body, String token, Store store) {
        this.method = method;
        this.path = path;
        this.query = query;
        JSONObject parsed = null;
        if (body != null && body.length > 0) {
            try {
                Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
                if (o instanceof JSONObject) {
                    parsed = (JSONObject) o;
                }
            } catch (RuntimeException ignored) {
                // not JSON: no body params
            }
        }
        this.body = parsed != null ? parsed : new JSONObject();
        this.token = token;
        this.store = store;
    }

    boolean has(String key) {
        String v = str(key);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    /** The param as text (query first, then body), or null. Lists come as comma-joined text. */
    String str(String key) {
        if (query.containsKey(key)) {
            return query.get(key);
        }
        Object v = body.get(key);
        if (v == null) {
            return null;
        }
        if (v instanceof java.util.List) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (java.util.List<?>) v) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(o);
            }
            return sb.toString();
        }
        return String.valueOf(v);
    }

    String str(String key, String def) {
        return has(key) ? str(key) : def;
    }

    long lng(String key, long def) {
        if (!has(key)) {
            return def;
        }
        try {
            return (long) Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int integer(String key, int def) {
        return (int) lng(key, def);
    }

    double dbl(String key, double def) {
        if (!has(key)) {
            return def;
        }
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int page() {
        return Math.max(1, integer("pageCurrent", 1));
    }

    int size() {
        int s = integer("pageSize", 10);
        return s <= 0 ? 10 : s;
    }

    /** The user the token names, or null. */
    JSONObject me() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JSONObject u : store.table("users")) {
            if (token.equals(u.getString("token"))) {
                return u;
            }
        }
        return null;
    }

    /** The user the token names; code 401 when the token is missing or unknown. */
    JSONObject needMe() throws BackendServer.ApiError {
        JSONObject me = me();
        if (me == null) {
            throw new BackendServer.ApiError(401, token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return me;
    }

    long myId() throws BackendServer.ApiError {
        return needMe().getLongValue("userId");
    }
}
