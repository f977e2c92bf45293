// Backend stand-in: the in-memory data (tables of JSON records seeded from stubs/seed.json) of the server that replaces the app's backend.
package com.belvotia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tables of records by name; each record a JSONObject. "config" holds single values (version, ...). */
class Store {
    final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();
    JSONObject config = new JSONObject(true);
    String baseUrl = "";

    static Store load(File seed, String baseUrl) throws IOException {
        Store s = new Store();
        s.baseUrl = baseUrl;
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)
                .replace("${BASE}", baseUrl);
        text = relativeDays(text);
        JSONObject root = JSON.parseObject(text, Feature.OrderedField);
        for (String name : root.keySet()) {
            Object v = root.get(name);
            if (v instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (Object o : (JSONArray) v) {
                    rows.add((JSONObject) o);
                }
                s.tables.put(name, rows);
            } else if (v instanceof JSONObject) {
                s.config = (JSONObject) v;
            }
        }
        return s;
    }

    /** "${DAY-n}" in the seed = the day n days before today (yyyy-MM-dd), "${DAYC-n}" the same as yyyyMMdd. */
    static String relativeDays(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{DAY(C?)([+-]\\d+)?\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            if (m.group(2) != null) {
                c.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2).replace("+", "")));
            }
            String fmt = m.group(1).isEmpty() ? "yyyy-MM-dd" : "yyyyMMdd";
            m.appendReplacement(out, new SimpleDateFormat(fmt).format(c.getTime()));
        }
        m.appendTail(out);
        return out.toString();
    }

    List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<JSONObject>();
            tables.put(name, t);
        }
        return t;
    }

    JSONObject find(String table, String key, Object value) {
        if (value == null) {
            return null;
        }
        String v = String.valueOf(value);
        for (JSONObject row : table(table)) {
            if (v.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        String v = String.valueOf(value);
        for (JSONObject row : table(table)) {
            if (v.equals(row.getString(key))) {
                out.add(row);
            }
        }
        return out;
    }

    long nextId(String table, String key) {
        long max = 0;
        for (JSONObject row : table(table)) {
            max = Math.max(max, row.getLongValue(key));
        }
        return max + 1;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The page (1-based) of the list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<T>(all.subList(from, to));
    }
}
