/*
 * Stand-in for the backend's membership and health-credit endpoints, and for the WeChat pay
 * merchant API's unified order (/pay/unifiedorder, answered in XML) that the app calls on the one server:
 * prices and privileges (seed keys member_prices, vip_privileges, vip_privilege_details,
 * recharge_actives), orders kept as the app makes them (generateWxOrder), their pay state, the orders list,
 * redeem codes, the credits index and the credits change records (seed key credits_changes, each dated
 * days_ago before today). Nothing is paid here: an order stays unpaid unless a test's own call marks it
 * paid (payOrder) or the account's own credits buy it; balances are raised only by a test's own call
 * (addCredits) or a redeem code that a test's own call added (addRedeemCode). A paid order gives its
 * product: a "svip" price its days of membership, any other price its measurements (cs_times).
 */
package stub.backend;

import static stub.backend.BackendServer.ROUTES;
import static stub.backend.BackendServer.accountByUid;
import static stub.backend.BackendServer.accounts;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.family;
import static stub.backend.BackendServer.filter;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.page;
import static stub.backend.BackendServer.randomHex;
import static stub.backend.BackendServer.reply;
import static stub.backend.BackendServer.seed;
import static stub.backend.BackendServer.str;
import static stub.backend.BackendServer.time;
import static stub.backend.BackendServer.unauthorized;
import static stub.backend.BackendServer.user;
import static stub.backend.BackendServer.vipInfos;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MemberRoutes {

    private MemberRoutes() {
    }

    /** The orders the app made, oldest first. */
    static final List<JsonObject> orders = new ArrayList<>();
    /** Redeem codes that a test's own call added, to the zen coins each gives. */
    static final Map<String, Integer> redeemCodes = new HashMap<>();

    /** The price with this id, of the menu's (vip_prices) or the member screens' (member_prices), null if none. */
    static JsonObject price(int id) {
        for (String list : new String[]{"vip_prices", "member_prices"}) {
            JsonArray found = filter(list, "id", String.valueOf(id));
            if (found.size() > 0) return found.get(0).getAsJsonObject();
        }
        return null;
    }

    /** What a price costs in zen coins: its price at the exchange rate (as the app works it out). */
    static BigDecimal creditsPrice(JsonObject price) {
        return price.get("price").getAsBigDecimal().multiply(seed.get("exchange_rate").getAsBigDecimal());
    }

    static JsonObject order(String tradeNo) {
        for (JsonObject o : orders) if (str(o, "tradeno").equals(tradeNo)) return o;
        return null;
    }

    /** The credits change records, each dated when first read. */
    static JsonArray changes() {
        JsonArray all = seed.getAsJsonArray("credits_changes");
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("createtime")) c.addProperty("createtime", time(-c.get("days_ago").getAsLong() * 86_400_000L));
        }
        return all;
    }

    /** Changes an account's balances by these amounts and records it. */
    static void credit(JsonObject acct, String remark, String title, BigDecimal health, BigDecimal exchange) {
        acct.addProperty("credits", acct.get("credits").getAsBigDecimal().add(health));
        acct.addProperty("exchangeable_credits", acct.get("exchangeable_credits").getAsBigDecimal().add(exchange));
        JsonObject c = new JsonObject();
        c.addProperty("uid", acct.get("uid").getAsInt());
        c.addProperty("createtime", time(0));
        c.addProperty("title", title);
        c.addProperty("remark", remark);
        c.addProperty("healthcredits", health);
        c.addProperty("exchangecredits", exchange);
        changes().add(c);
    }

    /** Marks an order paid and gives its product to the account that made it. */
    static void settle(JsonObject order, int tradeType) {
        JsonObject acct = accountByUid(order.get("uid").getAsInt());
        JsonObject price = price(order.get("detailid").getAsInt());
        order.addProperty("tradestatus", "1");
        order.addProperty("tradetype", tradeType);
        if ("svip".equals(str(price, "vip_bm"))) {
            JsonObject svip = null;
            for (JsonElement e : vipInfos(acct)) if ("svip".equals(str(e.getAsJsonObject(), "vip_bm"))) svip = e.getAsJsonObject();
            if (svip == null) {
                svip = new JsonObject();
                svip.addProperty("vip_bm", "svip");
                svip.addProperty("vip_bm_name", str(price, "typename"));
                svip.addProperty("vip_days", 0);
                svip.addProperty("start_date", time(0).substring(0, 10));
                JsonArray infos = vipInfos(acct);
                infos.add(svip);
                acct.add("vipinfos", infos);
            }
            svip.addProperty("vip_days", svip.get("vip_days").getAsInt() + price.get("days").getAsInt());
            acct.addProperty("vip_level", "1");
        } else {
            int times = acct.has("servicetimes") ? acct.get("servicetimes").getAsInt() : 0;
            acct.addProperty("servicetimes", times + price.get("cs_times").getAsInt());
        }
    }

    /** A test's own call: the newest unpaid order of this phone's account is paid by WeChat (as WeChat pay's notice says). */
    public static void payOrder(String phone) {
        synchronized (BackendServer.class) {
            int uid = accounts.get(phone).get("uid").getAsInt();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (o.get("uid").getAsInt() == uid && "0".equals(str(o, "tradestatus"))) {
                    settle(o, 1);
                    credit(accountByUid(uid), "微信支付", str(o, "productname") + " " + str(o, "producttypename"), o.get("actualpayprice").getAsBigDecimal(), BigDecimal.ZERO);
                    return;
                }
            }
            throw new IllegalStateException("no unpaid order of " + phone);
        }
    }

    /** A test's own call: raises this phone's account's zen coins. */
    public static void addCredits(String phone, int zenCoins) {
        synchronized (BackendServer.class) {
            credit(accounts.get(phone), "充值", "禅币充值", BigDecimal.ZERO, BigDecimal.valueOf(zenCoins));
        }
    }

    /** A test's own call: a redeem code that gives this many zen coins once. */
    public static void addRedeemCode(String code, int zenCoins) {
        synchronized (BackendServer.class) {
            redeemCodes.put(code, zenCoins);
        }
    }

    /** The named elements of a flat WeChat pay XML message. */
    static Map<String, String> xml(String text) {
        Map<String, String> m = new HashMap<>();
        Matcher x = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[)?([^<\\]]*)(?:]]>)?</\\1>").matcher(text);
        while (x.find()) m.put(x.group(1), x.group(2));
        return m;
    }

    static JsonObject xmlReply(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder("<xml>");
        fields.forEach((k, v) -> sb.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
        JsonObject o = new JsonObject();
        o.addProperty("xml", sb.append("</xml>").toString());
        return o;
    }

    static void install() {
        ROUTES.put("GET /api/getVipPrice", r -> user(r) == null ? unauthorized() : ok(filter("member_prices", "type", String.valueOf(r.i("type")))));
        // iconNumber 2: the privilege row of both member pages; 10 and 11: the family and measurement privilege tabs; 6: the family membership.
        ROUTES.put("GET /api/getVipPrivilegesIco", r -> {
            if (user(r) == null) return unauthorized();
            JsonObject all = seed.getAsJsonObject("vip_privileges");
            return ok(all.has(r.p("iconNumber")) ? all.get(r.p("iconNumber")) : new JsonArray());
        });
        ROUTES.put("GET /api/getVipPrivilegesDetail", r -> {
            if (user(r) == null) return unauthorized();
            JsonObject all = seed.getAsJsonObject("vip_privilege_details");
            return ok(all.has(r.p("id")) ? all.get(r.p("id")) : new JsonArray());
        });
        ROUTES.put("GET /api/getRechargeActiveList", r -> user(r) == null ? unauthorized() : ok(seed.get("recharge_actives")));
        ROUTES.put("GET /api/getReChargeActiveDetail", r -> {
            if (user(r) == null) return unauthorized();
            JsonArray found = filter("recharge_actives", "id", String.valueOf(r.i("rechargeActiveId")));
            return found.size() == 0 ? fail(405, "活动不存在") : ok(found.get(0));
        });

        // An order as the app makes it before it pays; kept unpaid.
        ROUTES.put("POST /api/generateWxOrder", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject price = price(r.body.has("detailid") ? r.body.get("detailid").getAsInt() : 0);
            if (price == null) return fail(405, "商品不存在");
            if (r.b("trade_no").isEmpty() || order(r.b("trade_no")) != null) return fail(405, "订单号无效");
            JsonObject o = new JsonObject();
            o.addProperty("tradeno", r.b("trade_no"));
            o.addProperty("uid", me.get("uid").getAsInt());
            o.add("detailid", price.get("id"));
            o.addProperty("productname", str(price, "typename"));
            o.addProperty("producttypename", str(price, "name"));
            o.addProperty("producturl", BackendServer.base + "files/product" + str(price, "id") + ".png");
            o.addProperty("activename", r.b("typename"));
            o.add("actualpayprice", price.get("discountprice"));
            o.addProperty("createtime", time(0));
            o.addProperty("tradestatus", "0");
            o.addProperty("tradetype", 1);
            o.addProperty("isrebuy", 0);
            o.addProperty("isreback", 0);
            orders.add(o);
            return reply(200, "下单成功", r.b("trade_no"));
        });
        // WeChat pay's unified order: a prepay id for an order the server holds, at its price in fen.
        ROUTES.put("POST /pay/unifiedorder", r -> {
            Map<String, String> in = xml(r.text);
            JsonObject o = order(in.getOrDefault("out_trade_no", ""));
            Map<String, String> out = new java.util.TreeMap<>();
            // Only out_trade_no and total_fee are read here; the sign and the other request fields
            // are ignored, unlike WeChat pay, which rejects a request whose sign does not match.
            boolean fee = o != null && o.get("actualpayprice").getAsBigDecimal().multiply(BigDecimal.valueOf(100)).compareTo(new BigDecimal(in.getOrDefault("total_fee", "-1"))) == 0;
            // An unknown order or a wrong amount gives return_code FAIL here. WeChat pay instead
            // keeps return_code for whether the call itself went through and reports such business
            // failures in result_code.
            out.put("return_code", fee ? "SUCCESS" : "FAIL");
            out.put("return_msg", fee ? "OK" : "订单不存在或金额不符");
            if (fee) {
                o.addProperty("prepay_id", "wx" + randomHex(14));
                out.put("result_code", "SUCCESS");
                out.put("prepay_id", str(o, "prepay_id"));
                out.put("nonce_str", randomHex(16));
            }
            return xmlReply(out);
        });
        ROUTES.put("GET /api/getWechatPayStatus", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject o = order(r.p("tradeNo"));
            if (o == null || o.get("uid").getAsInt() != me.get("uid").getAsInt()) return fail(405, "订单不存在");
            JsonObject s = new JsonObject();
            boolean paid = "1".equals(str(o, "tradestatus"));
            s.addProperty("status", paid ? 1 : 0);
            s.addProperty("statusname", paid ? "已支付" : "未支付");
            return ok(s);
        });
        // Paying an order with zen coins: the account's own balance must cover the price's coin price.
        ROUTES.put("POST /api/exchangeCreditsChangeUserPrivilege", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject o = order(r.b("tradeno"));
            if (o == null || o.get("uid").getAsInt() != me.get("uid").getAsInt() || !"0".equals(str(o, "tradestatus"))) return fail(405, "订单不存在");
            BigDecimal cost = creditsPrice(price(o.get("detailid").getAsInt()));
            if (me.get("exchangeable_credits").getAsBigDecimal().compareTo(cost) < 0) return fail(405, "禅币不足，无法兑换");
            o.addProperty("actualpayprice", 0);
            settle(o, 2);
            credit(me, "禅币兑换", str(o, "productname") + " " + str(o, "producttypename"), BigDecimal.ZERO, cost.negate());
            return reply(200, "兑换成功", str(o, "tradeno"));
        });
        // 404: no such code; the screen shows the message and a new captcha.
        ROUTES.put("GET /api/getExchangeCodeChange", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            Integer coins = redeemCodes.remove(r.p("code").trim());
            if (coins == null) return reply(404, "兑换码不存在或已使用", null);
            credit(me, "兑换码", "兑换码兑换", BigDecimal.ZERO, BigDecimal.valueOf(coins));
            return reply(200, "兑换成功，获得" + coins + "禅币", null);
        });
        // type: the tab, 0 all, 1 to be received (no goods are shipped), 2 done, 3 cancelled.
        ROUTES.put("GET /api/getUserTradeOrderDetail", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders) {
                if (o.get("uid").getAsInt() != me.get("uid").getAsInt()) continue;
                if (r.i("type") == 0 || r.i("type") == 2 && "1".equals(str(o, "tradestatus"))) mine.add(0, o); // newest first
            }
            return ok(page(mine, r.i("page"), r.i("size")));
        });

        ROUTES.put("GET /api/getUserCreditsIndex", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (me.get("uid").getAsInt() != r.i("uid")) return fail(405, "用户不存在");
            JsonObject c = new JsonObject();
            c.add("healthcredits", me.get("credits"));
            c.add("exchangecredits", me.get("exchangeable_credits"));
            c.addProperty("viplevel", "1".equals(str(me, "vip_level")) ? "SVIP" : "普通用户");
            c.addProperty("creditsdescription", "健康积分可兑换禅币，禅币可购买会员与测量服务");
            return ok(c);
        });
        // The records of one account (uid) or, with fid, of a family's members (uid 0: all of them), in a date range.
        ROUTES.put("GET /api/getUserCreditsChangeList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            List<Integer> uids = new ArrayList<>();
            if (r.i("fid") != 0) {
                JsonObject f = family(r.i("fid"));
                if (f == null || me.get("family_id").getAsInt() != r.i("fid")) return fail(405, "家庭不存在");
                for (JsonElement m : f.getAsJsonArray("members")) {
                    int uid = m.getAsJsonObject().get("uid").getAsInt();
                    if (r.i("uid") == 0 || r.i("uid") == uid) uids.add(uid);
                }
            } else if (r.i("uid") == me.get("uid").getAsInt()) {
                uids.add(r.i("uid"));
            } else {
                return fail(405, "用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : changes()) {
                JsonObject c = e.getAsJsonObject();
                String day = str(c, "createtime").substring(0, 10);
                if (!uids.contains(c.get("uid").getAsInt()) || day.compareTo(r.p("startTime")) < 0 || day.compareTo(r.p("endTime")) > 0) continue;
                if (r.i("creditsType") == 1 && c.get("healthcredits").getAsDouble() == 0) continue;
                if (r.i("creditsType") == 2 && c.get("exchangecredits").getAsDouble() == 0) continue;
                rows.add(0, c); // newest first
            }
            return ok(page(rows, r.i("page"), r.i("size")));
        });
        // The members of the caller's family, as getFamilyInfo lists them; none without a family.
        ROUTES.put("GET /api/getFamilyMembersInfo", r -> {
            if (user(r) == null) return unauthorized();
            if (r.i("familyId") == 0) return ok(new JsonArray());
            JsonObject info = ROUTES.get("GET /api/getFamilyInfo").handle(r);
            return info.has("responsedata") ? ok(info.getAsJsonObject("responsedata").get("memberinfos")) : info;
        });
    }
}
