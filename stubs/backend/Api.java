// Part of the backend stand-in: login, members, catalogue pages, insured persons, coverage, bank cards, withdrawals, messages, feedback, sharing, tools.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static backend.Backend.a;
import static backend.Backend.copy;
import static backend.Backend.d;
import static backend.Backend.j;
import static backend.Backend.mask;
import static backend.Backend.money;
import static backend.Backend.no;
import static backend.Backend.now;
import static backend.Backend.num;
import static backend.Backend.o;
import static backend.Backend.page;
import static backend.Backend.round;
import static java.util.stream.Collectors.toList;

final class Api {
    private static final String[] EMPLOYEE = {"name", "mobile", "identification", "bankName", "bankNo", "bankAccount", "bankAddress", "idFace", "idBackFace", "cityId", "address"};
    private static final String[] CARD = {"name", "mobile", "idCard", "bankNo", "bankName", "subBankName"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private Api() {
    }

    static boolean hasBank(JSONObject e) {
        return e != null && e.getString("bankNo") != null && !e.getString("bankNo").isEmpty();
    }

    static void routes(Backend b) {
        JSONObject cat = b.cat;
        b.on("sms/sendCode", c -> {
            String mobile = c.need("mobile", "Enter your mobile number");
            if (!mobile.matches("1\\d{10}")) {
                throw no("Enter a valid mobile number");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            b.codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 300000)});
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return "";
        });
        b.on("login/sms", c -> {
            String mobile = c.need("mobile", "Enter your mobile number"), code = c.need("code", "Enter the code");
            String[] sent = b.codes.get(mobile);
            if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
                throw no("The code is wrong or has expired");
            }
            b.codes.remove(mobile);
            JSONObject m = b.all("member").stream().filter(x -> mobile.equals(x.getString("mobile"))).findFirst().orElseGet(() -> join(b, mobile));
            String token = UUID.randomUUID().toString().replace("-", "");
            b.tokens.put(token, m.getString("id"));
            return o("id", m.getString("id"), "nickName", m.getString("nickName"), "mobile", mobile, "headImage", m.getString("headImage"), "token", token,
                    "uuid", m.getString("uuid"), "newFlag", m.getBooleanValue("newFlag"));
        });
        b.on("login/um", c -> {
            throw no("One-tap login is not available, please log in with an SMS code");
        });
        b.on("member/getFlag", c -> o("newFlag", c.member != null && c.member.getBooleanValue("newFlag")));
        b.on("member/infoV3", c -> {
            JSONObject m = c.me(), mc = cat.getJSONObject("member"), v = cat.getJSONObject("vip"), co = m.getJSONObject("company");
            boolean vip = b.vip(m);
            JSONArray wallet = copy(mc.get("walletList"));
            for (Object w : wallet) {
                String k = j(w).getString("key");
                j(w).put("value", "balance".equals(k) ? money(d(m, "balance")) : "points".equals(k) ? String.valueOf(b.points(m)) : String.valueOf(Orders.unused(b, m).size()));
            }
            String vipStr = b.longVip(m) ? "Lifetime VIP" : vip ? "VIP until " + m.getString("vipExpire") : "Not a VIP yet";
            return o("isLogin", true, "newFlag", m.getBooleanValue("newFlag"), "noReadCount", String.valueOf(b.mine("message", m).stream().filter(x -> !x.getBooleanValue("read")).count()),
                    "userInfo", o("nickName", m.getString("nickName"), "headImage", m.getString("headImage"), "mobile", m.getString("mobile"), "mobile2", mask(m.getString("mobile")),
                            "isVip", vip, "isLongVip", b.longVip(m), "vipStr", vipStr),
                    "vipInfo", o("vipStr", vipStr, "vipSlogan", v.getString("slogan"), "vipBtn", vip ? v.getString("memberBtn") : v.getString("btn")),
                    "walletList", wallet, "funList", mc.get("funList"), "subFunList", mc.get("subFunList"), "supportStaffQr", mc.get("supportStaffQr"),
                    "companyInfo", co == null ? o("name", "", "logo", "", "state", "0") : o("name", co.getString("title"), "logo", co.getString("logo"), "state", co.getString("state")));
        });
        b.on("member/update", c -> {
            JSONObject m = c.me();
            String nick = c.need("nickName", "Enter a nickname"), password = c.s("password");
            if (!password.isEmpty() && !password.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$).{6,}$")) {
                throw no("The password needs at least 6 characters, not only digits or only letters");
            }
            m.put("nickName", nick);
            if (!c.s("headImage").isEmpty()) {
                m.put("headImage", c.s("headImage"));
            }
            if (!password.isEmpty()) {
                m.put("password", password);
            }
            return "";
        });
        b.on("company/json/info", c -> {
            JSONObject t = copy(cat.get("company")), co = c.member == null ? null : c.member.getJSONObject("company");
            if (co != null) {
                t.put("logo", co.getString("logo"));
                for (Object x : t.getJSONArray("list")) {
                    j(x).put("value", co.getString(j(x).getString("key")));
                }
            }
            return t;
        });
        b.on("company/json/save", c -> {
            JSONObject m = c.me(), co = o("logo", c.s("logo"), "state", "0");
            JSONArray list = c.p.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw no("Fill in the company details");
            }
            for (Object x : list) {
                co.put(j(x).getString("key"), j(x).getString("value"));
            }
            m.put("company", co);
            return "";
        });
        b.on("index/home3", c -> cat.get("home"));
        b.on("index/activity/dialogV2", c -> cat.get("dialogAct"));
        b.on("common/ads", c -> cat.getJSONObject("ads").getOrDefault(c.s("type"), new JSONArray()));
        b.on("common/adClick", c -> {
            b.add("click", o("adId", c.s("adId")));
            return "";
        });
        b.on("device/save", c -> "");
        b.on("product/serviceList3", c -> cat.get("services"));
        b.on("product/serviceInfo2", c -> {
            JSONObject d = cat.getJSONObject("serviceDetails").getJSONObject(c.s("id"));
            if (d == null) {
                throw no("Service not found");
            }
            d = copy(d);
            d.putAll(o("id", c.s("id"), "isVip", b.vip(c.member), "bannerImg", b.origin() + "/img/service-" + c.s("id") + ".png", "stepImg", cat.getJSONObject("steps").getString("img")));
            return d;
        });
        b.on("member/setting", c -> cat.get("settings"));
        b.on("member/funAll", c -> cat.get("funAll"));
        b.on("index/about", c -> cat.get("about"));
        b.on("vas/ddgs/info", c -> cat.get("aloneTax"));
        b.on("vip/plus/infos", c -> {
            JSONObject m = c.member, v = cat.getJSONObject("vip"), info = copy(v.get("info"));
            String diff = money(num(v.get("longPrice")) - num(v.get("price")));
            boolean vip = b.vip(m), lng = b.longVip(m);
            info.putAll(o("vipInfo", o("title", v.getString("title"), "appSubtitle", v.getString("subTitle"), "diffPrice", diff),
                    "openInfo", o("vipTitle", v.getJSONObject("year").getString("title"), "vipSubtitle", v.getJSONObject("year").getString("introduction"), "vipPrice", v.getString("price"),
                            "longVipTitle", v.getJSONObject("long").getString("title"), "longVipSubtitle", v.getJSONObject("long").getString("introduction"), "longVipPrice", v.getString("longPrice"),
                            "isVipDiscount", false, "vipPriceDiscount", "", "upHint", vip && !lng ? "Upgrade to lifetime for " + diff : "")));
            return o("memberInfo", m == null ? o("isVip", false, "isLongVip", false) : o("isVip", vip, "isLongVip", lng, "nickName", m.getString("nickName"),
                    "vipExpireDate", lng ? "Lifetime" : m.getString("vipExpire"), "orderFeeInfo", vip ? "Your orders get <font color='#FF6600'>VIP prices</font>" : ""),
                    "vipInfo", info, "activityInfo", v.get("activityInfo"));
        });
        b.on("residenceType/listByCityId", c -> b.city(c.need("id", "Choose a city")).getJSONArray("types"));
        b.on("city/wxListAllParam", c -> b.tree.stream().map(r -> o("value", j(r).getString("id"), "name", j(r).getString("name"), "subCity", j(r).getJSONArray("items").stream()
                .map(x -> j(copy(b.city(j(x).getString("id")))).fluentPut("value", j(x).getString("id"))).collect(toList()))).collect(toList()));
        b.on("employee/list", c -> b.mine("employee", c.me()));
        b.on("employee/info", c -> {
            JSONObject e = copy(b.mine("employee", c.me(), c.s("id"), "Insured person")), city = b.city(e.getString("cityId"));
            e.putAll(o("isMustAddress", city.getBooleanValue("isMustAddress"), "isMustLocalAddress", city.getBooleanValue("isMustLocalAddress"), "isMustIdcard", city.getBooleanValue("isMustIdcard")));
            return e;
        });
        b.on("employee/saveNew", c -> o("employee", employee(b, c, null)));
        b.on("employee/updateNew", c -> o("employee", employee(b, c, b.mine("employee", c.me(), c.need("id", "Insured person not found"), "Insured person"))));
        b.on("order/employee_change_new", c -> {
            JSONObject m = c.me(), order = b.mine("order", m, c.need("orderId", "Order not found"), "Order");
            JSONObject e = employee(b, c, c.s("id").isEmpty() ? null : b.mine("employee", m, c.s("id"), "Insured person"));
            order.put("employeeId", e.getString("id"));
            JSONObject q = b.find("quotation", order.getString("qId"));
            if (q != null && "topay".equals(order.getString("status"))) {
                q.put("employeeId", e.getString("id"));
            }
            return o("employee", e);
        });
        b.on("stop/cities3", c -> {
            JSONObject e = b.mine("employee", c.me(), c.need("id", "Insured person not found"), "Insured person");
            return o("cityDatas", coverage(b, c.me(), e.getString("id"), "").stream().map(v -> v.getString("cityId")).distinct()
                    .map(id -> o("key", id, "value", b.city(id).getString("fullName"))).collect(toList()));
        });
        b.on("stop/info3", c -> {
            JSONObject m = c.me(), kinds = cat.getJSONObject("stopKinds");
            b.mine("employee", m, c.need("id", "Insured person not found"), "Insured person");
            List<JSONObject> rows = coverage(b, m, c.s("id"), c.s("cityId"));
            JSONArray fcList = new JSONArray(), woIds = new JSONArray();
            rows.stream().map(v -> v.getString("kind")).distinct().forEach(k -> fcList.add(o("code", kinds.getJSONArray(k).getString(0), "desc", kinds.getJSONArray(k).getString(1))));
            String fc = c.s("fc").isEmpty() && !fcList.isEmpty() ? fcList.getJSONObject(0).getString("code") : c.s("fc");
            JSONObject r = o("cityId", c.s("cityId"), "fcList", fcList, "causes", cat.get("stopCauses"), "infoShb", new JSONArray(), "infoGjj", new JSONArray(), "infoXc", new JSONArray());
            for (JSONObject v : rows) {
                if (kinds.getJSONArray(v.getString("kind")).getString(0).equals(fc)) {
                    woIds.add(o("dataType", v.getString("kind"), "id", v.getString("id")));
                    r.getJSONArray("shb".equals(v.getString("kind")) ? "infoShb" : "gjj".equals(v.getString("kind")) ? "infoGjj" : "infoXc").addAll(v.getJSONArray("info"));
                }
            }
            r.putAll(o("woIds", woIds, "canStopFlag", !woIds.isEmpty()));
            return r;
        });
        b.on("stop/apply2", c -> {
            JSONObject m = c.me();
            JSONArray woIds = c.p.getJSONArray("woIds");
            JSONObject cause = cat.getJSONArray("stopCauses").stream().map(Backend::j).filter(x -> x.getString("id").equals(c.s("causeId"))).findFirst()
                    .orElseThrow(() -> no("Choose a reason"));
            if (woIds == null || woIds.isEmpty()) {
                throw no("Nothing to stop");
            }
            for (Object w : woIds) {
                JSONObject v = b.mine("coverage", m, j(w).getString("id"), "Coverage");
                if (!v.getBooleanValue("active")) {
                    throw no("This coverage has already stopped");
                }
            }
            for (Object w : woIds) {
                JSONObject v = b.find("coverage", j(w).getString("id")), order = b.find("order", v.getString("orderId"));
                v.put("active", false);
                String what = cat.getJSONObject("stopKinds").getJSONArray(v.getString("kind")).getString(1);
                b.add("state", m, o("employeeId", v.getString("employeeId"), "dataType", "stop", "orderId", v.getString("orderId"), "orderSn", order == null ? "" : order.getString("sn"),
                        "month", now("yyyy-MM"), "feeCategoryDesc", what + " stop", "amount", "0.00", "status", "s0", "statusDesc", "Stop requested",
                        "statusImage", cat.getString("statusImage"), "payInfos", a(o("label", "Reason", "value", cause.getString("value"))), "receipts", new JSONArray(), "isSubtract", "1",
                        "progress", a(o("statusDesc", "Requested", "scale", 100), o("statusDesc", "Confirmed", "scale", 0)),
                        "logs", a(o("content", "Stop requested: " + cause.getString("value") + (c.s("cause").isEmpty() ? "" : ", " + c.s("cause")), "date", now("yyyy-MM-dd HH:mm")))));
            }
            return "";
        });
        b.on("employee/states", c -> {
            JSONObject m = c.me();
            b.mine("employee", m, c.need("id", "Insured person not found"), "Insured person");
            List<JSONObject> rows = b.mine("state", m).stream().filter(s -> c.s("id").equals(s.getString("employeeId"))).collect(toList());
            Collections.reverse(rows);
            return rows;
        });
        b.on("employee/states/info", c -> state(b, c));
        b.on("employee/states/downsizing/confirm", c -> {
            JSONObject s = state(b, c);
            if (!"1".equals(s.getString("isSubtract"))) {
                throw no("Nothing to confirm");
            }
            s.putAll(o("isSubtract", "0", "status", "s1", "statusDesc", "Stopped", "progress", a(o("statusDesc", "Requested", "scale", 100), o("statusDesc", "Confirmed", "scale", 100))));
            s.getJSONArray("logs").add(o("content", "Stop confirmed", "date", now("yyyy-MM-dd HH:mm")));
            return "";
        });
        b.on("bank/list", c -> b.mine("bank", c.me()));
        b.on("bank/info", c -> b.mine("bank", c.me(), c.s("id"), "Bank card"));
        b.on("bank/save", c -> {
            JSONObject m = c.me();
            c.need("name", "Enter the card holder's name");
            c.need("idCard", "Enter the ID number");
            if (!c.s("bankNo").matches("[1-9]\\d{14,18}")) {
                throw no("Enter a valid card number");
            }
            c.need("bankName", "Enter the bank");
            c.need("subBankName", "Enter the branch");
            c.need("mobile", "Enter the mobile number");
            JSONObject card = c.s("id").isEmpty() ? b.add("bank", m, new JSONObject(true)) : b.mine("bank", m, c.s("id"), "Bank card");
            for (String k : CARD) {
                card.put(k, c.s(k));
            }
            boolean def = c.is("isDefault") || b.mine("bank", m).stream().noneMatch(x -> x != card && x.getBooleanValue("isDefault"));
            if (def) {
                b.mine("bank", m).forEach(x -> x.put("isDefault", false));
            }
            card.put("isDefault", def);
            return "";
        });
        b.on("cash/init", c -> {
            JSONObject m = c.me();
            List<JSONObject> cards = b.mine("bank", m);
            JSONObject def = cards.stream().filter(x -> x.getBooleanValue("isDefault")).findFirst().orElse(cards.isEmpty() ? null : cards.get(0));
            return o("bankInfos", cards, "defBankInfo", def,
                    "cashInfo", o("balance", money(d(m, "balance")), "shareBalance", money(b.shareBalance(m)), "tips", cat.get("withdrawTips")),
                    "memberInfo", o("mobile", m.getString("mobile"), "name", m.getString("nickName"), "identification", def == null ? "" : def.getString("idCard")));
        });
        b.on("cash/apply", c -> {
            JSONObject m = c.me(), card = b.mine("bank", m, c.need("bankId", "Choose a bank card"), "Bank card");
            double amount = round(num(c.s("amount")));
            boolean share = "cc0".equals(c.s("cashCategory"));
            if (!share && !"cc1".equals(c.s("cashCategory"))) {
                throw no("Choose which balance to withdraw");
            }
            if (amount <= 0) {
                throw no("There is nothing to withdraw");
            }
            c.need("mobile", "Enter the mobile number");
            c.need("idCard", "Enter the ID number");
            if (amount > (share ? b.shareBalance(m) : d(m, "balance")) + 0.001) {
                throw no("The amount is more than the available balance");
            }
            if (share) {
                b.add("share", m, o("title", "Withdrawal", "mobile", mask(m.getString("mobile")), "shareMoney", "-" + money(amount), "pageFlag", "1"));
            } else {
                m.put("balance", round(d(m, "balance") - amount));
            }
            b.add("cash", m, o("bankId", card.getString("id"), "bankName", card.getString("bankName"), "subBankName", card.getString("subBankName"), "bankNo", card.getString("bankNo"),
                    "name", card.getString("name"), "idCard", c.s("idCard"), "mobile", c.s("mobile"), "amount", money(amount), "cashCategory", c.s("cashCategory"),
                    "cashStatus", "applying", "cashStatusDesc", "Applying"));
            return "";
        });
        b.on("cash/list", c -> {
            List<JSONObject> rows = b.mine("cash", c.me()).stream().filter(x -> c.s("status").isEmpty() || c.s("status").equals(x.getString("cashStatus"))).collect(toList());
            Collections.reverse(rows);
            return rows;
        });
        b.on("cash/info", c -> b.mine("cash", c.me(), c.s("id"), "Withdrawal"));
        b.on("message/outline", c -> {
            JSONObject m = c.me();
            List<JSONObject> all = b.mine("message", m);
            JSONArray list = new JSONArray();
            for (Object t : cat.getJSONArray("messageTypes")) {
                String type = j(t).getString("messageType");
                List<JSONObject> of = all.stream().filter(x -> type.equals(x.getString("messageType"))).collect(toList());
                JSONObject last = of.isEmpty() ? null : of.get(of.size() - 1);
                list.add(o("messageType", type, "img", j(t).getString("img"), "title", j(t).getString("title"),
                        "noReadCount", String.valueOf(of.stream().filter(x -> !x.getBooleanValue("read")).count()),
                        "content", last == null ? "No messages yet" : last.getString("content"), "date", last == null ? "" : last.getString("createDate")));
            }
            return o("noReadCount", String.valueOf(all.stream().filter(x -> !x.getBooleanValue("read")).count()), "list", list);
        });
        b.on("message/list", c -> {
            JSONObject type = cat.getJSONArray("messageTypes").stream().map(Backend::j).filter(x -> x.getString("messageType").equals(c.s("messageType"))).findFirst()
                    .orElseThrow(() -> no("Unknown message type"));
            List<JSONObject> rows = b.mine("message", c.me()).stream().filter(x -> c.s("messageType").equals(x.getString("messageType"))).collect(toList());
            Collections.reverse(rows);
            List<JSONObject> shown = page(rows, c);
            shown.forEach(x -> x.put("read", true));
            return o("title", type.getString("title"), "list", shown);
        });
        b.on("message/read", c -> {
            b.mine("message", c.me(), c.s("id"), "Message").put("read", true);
            return "";
        });
        b.on("message/readAll", c -> {
            b.mine("message", c.me()).forEach(x -> x.put("read", true));
            return "";
        });
        b.on("feedback/list", c -> {
            List<JSONObject> rows = b.mine("feedback", c.me());
            Collections.reverse(rows);
            return rows;
        });
        b.on("feedback/save", c -> {
            JSONObject m = c.me();
            String desc = cat.getJSONObject("feedbackTypes").getString(c.s("type"));
            if (desc == null) {
                throw no("Choose a feedback type");
            }
            b.add("feedback", m, o("type", c.s("type"), "typeDesc", desc, "phone", c.s("phone"), "content", c.need("content", "Describe the problem"), "images", c.p.get("images")));
            return "";
        });
        b.on("share/reward/link/info", c -> {
            c.me();
            return cat.get("share");
        });
        b.on("share/link/record", c -> {
            List<JSONObject> rows = b.mine("share", c.me());
            Collections.reverse(rows);
            int size = (int) Math.max(1, num(c.s("pageSize").isEmpty() ? "20" : c.s("pageSize")));
            return o("totalPages", (rows.size() + size - 1) / size, "list", page(rows, c));
        });
        b.on("collage/queryInvitationInfo", c -> {
            c.me();
            JSONObject r = copy(cat.get("collage"));
            r.put("shareLinkUrl", r.getString("shareLinkUrl") + "?collageId=" + c.need("collageId", "Group not found"));
            return r;
        });
        b.on("common/sites", c -> cat.get("tools"));
        b.on("common/query_paths", c -> {
            return b.cities.values().stream().map(x -> o("id", x.getString("id"), "cityName", x.getString("fullName"), "url", b.origin() + "/web/query-" + c.s("fc") + "-" + x.getString("id")))
                    .collect(toList());
        });
        b.on("quotation/calculate", c -> {
            String fc = c.s("fc");
            if (!fc.matches("fc[012]")) {
                throw no("Choose social insurance, housing fund or both");
            }
            JSONObject city = b.city(c.s("cId"));
            double social = "fc1".equals(fc) ? 0 : Orders.base(c.s("payBase"), city.getJSONArray("social"), "social insurance base");
            double fund = "fc0".equals(fc) ? 0 : Orders.base(c.s("providentBase"), city.getJSONArray("fund"), "housing fund base");
            JSONArray items = new JSONArray(), items2 = new JSONArray();
            double person = 0, company = 0;
            for (Object l : Orders.lines(b, fc, social, fund)) {
                JSONObject line = (JSONObject) l;
                person += d(line, "person");
                company += d(line, "company");
                ("shb".equals(line.getString("kind")) ? items : items2).add(o("id", String.valueOf(items.size() + items2.size() + 1), "project", line.getString("name"),
                        "cardinalNum", money(d(line, "base")), "personalNum", money(d(line, "person")), "companyNum", money(d(line, "company"))));
            }
            JSONArray info = a(o("label", "City", "value", city.getString("fullName")), o("label", "Service", "value", cat.getJSONObject("quotation").getJSONObject("fc").getString(fc)));
            if (!"fc1".equals(fc)) {
                info.add(o("label", "Residence type", "value", cat.getJSONObject("residenceTypes").getString(c.s("rsId"))));
            }
            return o("infoList", info, "amount", money(person + company), "quotationItem", items, "quotationItem2", items2,
                    "amountList", a(o("label", "Personal", "value", money(person)), o("label", "Company", "value", money(company)), o("label", "Total", "value", money(person + company))));
        });
    }

    private static JSONObject join(Backend b, String mobile) {
        JSONObject n = b.cat.getJSONObject("newMember");
        JSONObject m = b.add("member", o("mobile", mobile, "nickName", "User " + mobile.substring(7), "headImage", "", "uuid", UUID.randomUUID().toString(),
                "vip", "", "vipExpire", "", "balance", num(n.get("balance"))));
        b.point(m, n.getIntValue("points"), "Welcome gift");
        for (Object t : n.getJSONArray("coupons")) {
            b.grant(m, (String) t, "welcome");
        }
        for (Object r : n.getJSONArray("shareRecords")) {
            b.add("share", m, ((JSONObject) copy(r)).fluentPut("pageFlag", "1"));
        }
        for (Object msg : n.getJSONArray("messages")) {
            b.message(m, (JSONObject) msg);
        }
        return m;
    }

    private static JSONObject employee(Backend b, Backend.Call c, JSONObject e) {
        JSONObject m = c.me();
        c.need("name", "Enter the name");
        c.need("identification", "Enter the ID number");
        c.need("mobile", "Enter the mobile number");
        JSONObject city = b.city(c.need("cityId", "Choose a city"));
        if (city.getBooleanValue("isMustAddress") && c.s("address").isEmpty()) {
            throw no("Enter the address");
        }
        if (city.getBooleanValue("isMustIdcard") && (c.s("idFace").isEmpty() || c.s("idBackFace").isEmpty())) {
            throw no("Upload both sides of the ID card");
        }
        JSONObject row = e == null ? b.add("employee", m, new JSONObject(true)) : e;
        for (String k : EMPLOYEE) {
            row.put(k, c.s(k));
        }
        row.putAll(o("cityName", city.getString("fullName"), "hasBank", hasBank(row)));
        return row;
    }

    private static List<JSONObject> coverage(Backend b, JSONObject m, String employeeId, String cityId) {
        return b.mine("coverage", m).stream().filter(v -> v.getBooleanValue("active") && employeeId.equals(v.getString("employeeId"))
                && (cityId.isEmpty() || cityId.equals(v.getString("cityId")))).collect(toList());
    }

    private static JSONObject state(Backend b, Backend.Call c) {
        JSONObject s = b.mine("state", c.me(), c.need("id", "Record not found"), "Record");
        if (!c.s("dataType").isEmpty() && !c.s("dataType").equals(s.getString("dataType"))) {
            throw no("Record not found");
        }
        return s;
    }
}
