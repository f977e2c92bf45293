// Backend stand-in: the shop, addresses, orders, logistics and customer-service paths of the server that replaces the app's backend.
package com.belvotia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Order states (orderStatus): 2 unpaid, 3 paid / waiting for shipment, 4 shipped, 5 done (receipt),
 * 7 deleted, 11 refund applied, 12 closed, 13 delivered, 14-16 return steps, 17 refunded.
 * Queries: orderStatus 10 = all of the payment method, 8 = the paid ones. paymentMethod 1 shop, 2 i度 recharge.
 */
class ShopApi {

    static final long SERVICE_ID = 11111;

    static void register(final BackendServer s, final Store st) {
        // Shop goods, paged.
        s.route("GET", "/varietyShop/zhpCommodity", new BackendServer.Route() {
            @Override
            public Object handle(Req r) {
                JSONArray rows = new JSONArray();
                for (JSONObject c : Store.page(st.table("commodities"), r.page(), r.size())) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", c.getLongValue("id"));
                    o.put("commodityName", c.getString("commodityName"));
                    o.put("sellerPhoto", c.getString("sellerPhoto"));
                    o.put("sellerPhotoWidth", c.getDoubleValue("sellerPhotoWidth"));
                    o.put("sellerPhotoheight", c.getDoubleValue("sellerPhotoheight"));
                    o.put("picUrl", c.getIntValue("picUrl"));
                    o.put("price", c.getDoubleValue("price"));
                    o.put("relPrice", c.getDoubleValue("relPrice"));
                    rows.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("total", st.table("commodities").size());
                o.put("result", rows);
                return o;
            }
        });

        // One commodity with merchant, specifications and slideshow.
        s.route("GET", "/varietyShop/commodityDetails", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject c = st.find("commodities", "id", r.lng("commodityId", 0));
                if (c == null) {
                    throw Api.error(404, "商品不存在");
                }
                JSONObject m = st.find("merchants", "merchantId", c.getLongValue("merchantId"));
                JSONObject o = new JSONObject(true);
                o.put("id", c.getLongValue("id"));
                o.put("commodity_name", c.getString("commodityName"));
                o.put("commodity_particulars", c.getString("particulars"));
                o.put("synopsis", c.getString("synopsis"));
                o.put("merchant_id", c.getLongValue("merchantId"));
                o.put("merchant_name", m == null ? "" : m.getString("name"));
                o.put("headPortrait", m == null ? "" : m.getString("headPortrait"));
                o.put("store_grade", m == null ? "" : m.getString("storeGrade"));
                o.put("price", c.getDoubleValue("price"));
                o.put("rel_price", c.getDoubleValue("relPrice"));
                o.put("delivery_fee", c.getDoubleValue("deliveryFee"));
                o.put("details_photo", c.getString("detailsPhoto"));
                o.put("specification_name", c.getJSONArray("specs"));
                o.put("commoditySlideshows", c.getJSONArray("slideshows"));
                return o;
            }
        });

        // My shipping addresses (default first).
        s.route("GET", "/shippingAddress/shippingAddressList", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONArray out = new JSONArray();
                for (JSONObject a : st.where("addresses", "userId", me)) {
                    if (a.getIntValue("isDefault") == 1) {
                        out.add(0, addressView(a));
                    } else {
                        out.add(addressView(a));
                    }
                }
                return out;
            }
        });

        // New address (no id) or change of one (id); isDefault 1 clears the others' default.
        s.route("POST", "/shippingAddress/saveShippingAddress", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject a;
                if (r.has("id") && r.lng("id", 0) > 0) {
                    a = myAddress(st, me, r.lng("id", 0));
                } else {
                    a = new JSONObject(true);
                    a.put("id", st.nextId("addresses", "id"));
                    a.put("userId", me);
                    st.table("addresses").add(a);
                }
                a.put("linkman", r.str("linkman", ""));
                a.put("linkmanPhone", r.str("linkmanPhone", ""));
                a.put("address", r.str("address", ""));
                int isDefault = r.integer("isDefault", 0);
                if (isDefault == 1 || st.where("addresses", "userId", me).size() == 1) {
                    for (JSONObject other : st.where("addresses", "userId", me)) {
                        other.put("isDefault", 0);
                    }
                    isDefault = 1;
                }
                a.put("isDefault", isDefault);
                return new BackendServer.Answer(null, "保存成功");
            }
        });

        // Deletes the address named by the path suffix.
        s.route("POST", "/shippingAddress/delShippingAddress/*", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject a = myAddress(st, me, parseId(r.pathId));
                st.table("addresses").remove(a);
                if (a.getIntValue("isDefault") == 1) {
                    List<JSONObject> rest = st.where("addresses", "userId", me);
                    if (!rest.isEmpty()) {
                        rest.get(0).put("isDefault", 1);
                    }
                }
                return new BackendServer.Answer(null, "删除成功");
            }
        });

        // Changes an address and, with orderSn, that order's address.
        s.route("POST", "/shippingAddress/updateShippingAddress", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject a = myAddress(st, me, r.lng("id", 0));
                a.put("linkman", r.str("linkman", a.getString("linkman")));
                a.put("linkmanPhone", r.str("linkmanPhone", a.getString("linkmanPhone")));
                a.put("address", r.str("address", a.getString("address")));
                if (r.has("orderSn")) {
                    JSONObject o = myOrder(st, me, r.str("orderSn"));
                    o.put("addressId", a.getLongValue("id"));
                    setOrderAddress(o, a.getString("linkman"), a.getString("linkmanPhone"), a.getString("address"));
                }
                return new BackendServer.Answer(null, "修改成功");
            }
        });

        // Creates an unpaid order (or pays again the unpaid order named by orderSn); answers the payment keys.
        s.route("POST", "/order/creatOrder", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.needMe();
                long myId = me.getLongValue("userId");
                JSONObject o = null;
                if (r.has("orderSn")) {
                    o = myOrder(st, myId, r.str("orderSn"));
                    if (o.getIntValue("orderStatus") != 2) {
                        throw Api.error(400, "订单不是待付款状态");
                    }
                } else {
                    o = new JSONObject(true);
                    long orderId = st.nextId("orders", "orderId");
                    o.put("orderId", orderId);
                    o.put("orderSn", Long.parseLong(Store.now().replaceAll("\\D", "").substring(0, 8)) * 100000L + orderId);
                    o.put("customerId", myId);
                    long paymentMethod = r.lng("paymentMethod", 1);
                    o.put("paymentMethod", paymentMethod);
                    o.put("productName", r.str("productName", ""));
                    if (paymentMethod == 1) {
                        JSONObject c = st.find("commodities", "id", r.lng("productId", 0));
                        if (c == null) {
                            throw Api.error(404, "商品不存在");
                        }
                        JSONObject m = st.find("merchants", "merchantId", c.getLongValue("merchantId"));
                        o.put("supplierId", c.getLongValue("merchantId"));
                        o.put("productId", c.getLongValue("id"));
                        o.put("commodityName", c.getString("commodityName"));
                        o.put("merchantName", m == null ? "" : m.getString("name"));
                        o.put("sellerPhoto", c.getString("sellerPhoto"));
                        o.put("specificationName", r.str("specificationName", ""));
                        o.put("productCnt", r.lng("productCnt", 1));
                        o.put("productPrice", r.dbl("productPrice", c.getDoubleValue("relPrice")));
                        JSONObject a = myAddress(st, myId, r.lng("addressId", 0));
                        o.put("addressId", a.getLongValue("id"));
                        setOrderAddress(o, a.getString("linkman"), a.getString("linkmanPhone"), a.getString("address"));
                    } else {
                        o.put("supplierId", 0);
                        o.put("productId", 0);
                        o.put("commodityName", r.str("productName", "i度"));
                        o.put("productCnt", 1);
                    }
                    o.put("orderMoney", r.dbl("orderMoney", 0));
                    o.put("paymentMoney", r.dbl("paymentMoney", 0));
                    o.put("orderStatus", 2);
                    o.put("deliveryState", "0");
                    o.put("isRemind", 0);
                    o.put("createTime", Store.now());
                    o.put("modifiedTime", Store.now());
                    o.put("orderBak", "");
                    st.table("orders").add(o);
                }
                // No payment provider is called here: prepayid is built from the current second
                // and orderId, noncestr from the bits of a random double, and sign is the
                // upper-case hex of the Java String hash of orderSn plus that second. These values
                // therefore match none that a payment service would issue or accept.
                long ts = System.currentTimeMillis() / 1000;
                JSONObject pay = new JSONObject(true);
                pay.put("appid", st.config.getString("payAppId"));
                pay.put("partnerid", st.config.getString("payPartnerId"));
                pay.put("prepayid", "wx" + ts + o.getLongValue("orderId"));
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
                pay.put("timestamp", String.valueOf(ts));
                pay.put("sign", Integer.toHexString((o.getString("orderSn") + ts).hashCode()).toUpperCase());
                pay.put("ordersn", o.getString("orderSn"));
                return new BackendServer.Answer(pay, "下单成功");
            }
        });

        // One order by orderSn (as a list).
        s.route("POST", "/order/getOrder", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONArray out = new JSONArray();
                for (JSONObject o : st.where("orders", "orderSn", r.str("orderSn"))) {
                    if (o.getLongValue("customerId") == me && o.getIntValue("orderStatus") != 7) {
                        out.add(o);
                    }
                }
                return out;
            }
        });

        // My orders of a payment method and state, newest first, paged; recharge records read payTime.
        s.route("POST", "/order/getOrderByPage", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                long method = r.lng("paymentMethod", 1);
                int status = r.integer("orderStatus", 10);
                List<JSONObject> mine = new ArrayList<JSONObject>();
                for (JSONObject o : Api.reversed(st.where("orders", "customerId", me))) {
                    int s1 = o.getIntValue("orderStatus");
                    if (o.getLongValue("paymentMethod") != method || s1 == 7) {
                        continue;
                    }
                    if (r.has("orderSn") && !r.str("orderSn").equals(o.getString("orderSn"))) {
                        continue;
                    }
                    if (status == 10 || (status == 8 && s1 != 2 && s1 != 12) || s1 == status) {
                        mine.add(o);
                    }
                }
                JSONArray rows = new JSONArray();
                for (JSONObject o : Store.page(mine, r.page(), r.size())) {
                    JSONObject v = new JSONObject(new java.util.LinkedHashMap<String, Object>(o));
                    v.put("payTime", o.getString("payTime") != null ? o.getString("payTime") : o.getString("createTime"));
                    rows.add(v);
                }
                JSONObject out = new JSONObject(true);
                out.put("total", mine.size());
                out.put("result", rows);
                return out;
            }
        });

        // State changes: orderStatus (3 paid, 5 receipt, 7 delete, 11 refund, 12 cancel ...) and remind.
        s.route("POST", "/order/updateOrderByParam", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                JSONObject me = r.needMe();
                JSONObject o = myOrder(st, me.getLongValue("userId"), r.str("orderSn"));
                if (r.has("remind")) {
                    o.put("isRemind", r.integer("remind", 0));
                }
                if (r.has("orderStatus")) {
                    int to = r.integer("orderStatus", 0);
                    int from = o.getIntValue("orderStatus");
                    if (to == 3 && from == 2) {
                        o.put("payTime", Store.now());
                        if (o.getLongValue("paymentMethod") == 2) {
                            // a recharge: the i度 bought go to the balance
                            me.put("extendF3", me.getIntValue("extendF3") + (int) o.getDoubleValue("orderMoney"));
                        }
                    }
                    o.put("orderStatus", to);
                }
                o.put("modifiedTime", Store.now());
                return new BackendServer.Answer(null, "操作成功");
            }
        });

        // The address of an (unpaid) order, by its orderId.
        s.route("POST", "/order/updateOrderAddressInfo", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                JSONObject o = st.find("orders", "orderId", r.lng("orderId", 0));
                if (o == null || o.getLongValue("customerId") != me) {
                    throw Api.error(404, "订单不存在");
                }
                setOrderAddress(o, r.str("linkman", ""), r.str("linkmanPhone", ""), r.str("address", ""));
                o.put("modifiedTime", Store.now());
                return new BackendServer.Answer(null, "修改成功");
            }
        });

        // The return (send-back) information of an order.
        s.route("GET", "/returnOrderInfo", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                long orderId = r.lng("orderId", 0);
                JSONObject o = st.find("orders", "orderId", orderId);
                if (o == null || o.getLongValue("customerId") != me) {
                    throw Api.error(404, "订单不存在");
                }
                JSONObject info = st.find("returnInfos", "orderId", orderId);
                if (info == null) {
                    info = new JSONObject(true);
                    info.put("id", st.nextId("returnInfos", "id"));
                    info.put("orderId", orderId);
                    info.put("deliveryAddress", st.config.getString("returnAddress"));
                    info.put("deliveryCompanyName", "");
                    info.put("deliverySn", "");
                    info.put("returnDeliveryState", 1);
                    st.table("returnInfos").add(info);
                }
                return info;
            }
        });

        // The buyer's parcel for a return: company, number and state.
        s.route("POST", "/returnOrderInfo", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                r.needMe();
                JSONObject info = st.find("returnInfos", "id", r.lng("id", 0));
                if (info == null) {
                    throw Api.error(404, "退货信息不存在");
                }
                info.put("returnDeliveryState", r.integer("returnDeliveryState", info.getIntValue("returnDeliveryState")));
                info.put("deliveryCompanyName", r.str("deliveryCompanyName", ""));
                info.put("deliverySn", r.str("deliverySn", ""));
                return new BackendServer.Answer(null, "提交成功");
            }
        });

        // Logistics trace of an order (KDNiao shape).
        s.route("POST", "/kdniao/trackquery", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                r.needMe();
                // Nothing is fetched from KDNiao. Traces are whatever is stored on the order,
                // State is only ever 0 (no order or no stored traces), 2 or 3, and Success only
                // says whether orderCode names an order. shipperCode and logisticCode are echoed
                // back unchecked.
                JSONObject o = st.find("orders", "orderSn", r.str("orderCode"));
                JSONObject out = new JSONObject(true);
                out.put("EBusinessID", st.config.getString("kdniaoId"));
                out.put("ShipperCode", r.str("shipperCode", ""));
                out.put("LogisticCode", r.str("logisticCode", ""));
                JSONArray traces = new JSONArray();
                int state = 0;
                if (o != null && o.getJSONArray("traces") != null) {
                    traces = o.getJSONArray("traces");
                    state = "3".equals(o.getString("deliveryState")) ? 3 : 2;
                }
                out.put("Success", o != null);
                out.put("State", String.valueOf(state));
                out.put("Traces", traces);
                return out;
            }
        });

        // Customer-service messages from me.
        s.route("POST", "/customerservice/save", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                if (!r.has("content")) {
                    throw Api.error(400, "内容不能为空");
                }
                JSONObject c = new JSONObject(true);
                c.put("commentId", st.nextId("serviceChats", "commentId"));
                c.put("fromId", me);
                c.put("toId", SERVICE_ID);
                c.put("content", r.str("content"));
                c.put("createDate", Store.now());
                st.table("serviceChats").add(c);
                return new BackendServer.Answer(null, "发送成功");
            }
        });

        // The conversation of me and customer service, oldest first, paged (pages = page count).
        s.route("GET", "/customerservice/chat", new BackendServer.Route() {
            @Override
            public Object handle(Req r) throws BackendServer.ApiError {
                long me = r.myId();
                List<JSONObject> mine = new ArrayList<JSONObject>();
                for (JSONObject c : st.table("serviceChats")) {
                    if (c.getLongValue("fromId") == me || c.getLongValue("toId") == me) {
                        mine.add(c);
                    }
                }
                return chatPage(st, mine, r.page(), r.size());
            }
        });
    }

    /** ReplyresultsBean: {total, pages, results:[{commentId, fromId, fromName, fromAvatar, toId, toName, content, createDate, chatType}]}. */
    static JSONObject chatPage(Store st, List<JSONObject> all, int page, int size) {
        JSONArray rows = new JSONArray();
        for (JSONObject c : Store.page(all, page, size)) {
            rows.add(chatView(st, c));
        }
        JSONObject out = new JSONObject(true);
        out.put("total", all.size());
        out.put("pages", (all.size() + size - 1) / size);
        out.put("results", rows);
        return out;
    }

    static JSONObject chatView(Store st, JSONObject c) {
        long from = c.getLongValue("fromId");
        long to = c.getLongValue("toId");
        JSONObject o = new JSONObject(true);
        o.put("commentId", c.getLongValue("commentId"));
        o.put("fromId", from);
        o.put("fromName", from == SERVICE_ID ? st.config.getString("serviceName") : Api.nameOf(st, from));
        o.put("fromAvatar", from == SERVICE_ID ? st.config.getString("serviceAvatar") : Api.avatarOf(st, from));
        o.put("toId", to);
        o.put("toName", to == SERVICE_ID ? st.config.getString("serviceName") : Api.nameOf(st, to));
        o.put("content", c.getString("content"));
        o.put("createDate", c.getString("createDate"));
        // 1: from the other side (service), 2: from me
        o.put("chatType", c.containsKey("chatType") ? c.getIntValue("chatType") : (from == SERVICE_ID ? 1 : 2));
        return o;
    }

    static JSONObject addressView(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getLongValue("id"));
        o.put("linkman", a.getString("linkman"));
        o.put("linkmanPhone", a.getString("linkmanPhone"));
        o.put("address", a.getString("address"));
        o.put("isDefault", a.getIntValue("isDefault"));
        return o;
    }

    static JSONObject myAddress(Store st, long me, long id) throws BackendServer.ApiError {
        JSONObject a = st.find("addresses", "id", id);
        if (a == null || a.getLongValue("userId") != me) {
            throw Api.error(404, "地址不存在");
        }
        return a;
    }

    static JSONObject myOrder(Store st, long me, String orderSn) throws BackendServer.ApiError {
        JSONObject o = st.find("orders", "orderSn", orderSn);
        if (o == null || o.getLongValue("customerId") != me || o.getIntValue("orderStatus") == 7) {
            throw Api.error(404, "订单不存在");
        }
        return o;
    }

    static void setOrderAddress(JSONObject o, String linkman, String phone, String address) {
        o.put("linkman", linkman);
        o.put("linkmanPhone", phone);
        o.put("addressDetail", address);
    }

    static long parseId(String s) throws BackendServer.ApiError {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            throw Api.error(400, "参数错误");
        }
    }
}
