// Part of the backend stand-in: quotation forms, prices, orders, payment by balance, VIP, coupons and points.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Backend.a;
import static backend.Backend.copy;
import static backend.Backend.d;
import static backend.Backend.j;
import static backend.Backend.money;
import static backend.Backend.no;
import static backend.Backend.now;
import static backend.Backend.num;
import static backend.Backend.o;
import static backend.Backend.page;
import static backend.Backend.round;
import static backend.Backend.yuan;
import static java.util.stream.Collectors.toList;

final class Orders {
    private Orders() {
    }

    static void routes(Backend b) {
        JSONObject cat = b.cat, qc = cat.getJSONObject("quotation");
        b.on("service/init2", c -> {
            List<JSONObject> people = b.mine("employee", c.me());
            return form(b, c.member, c.s("fc").isEmpty() ? "fc0" : c.s("fc"), people.isEmpty() ? "" : people.get(0).getString("id"), "", "", "pc0", false);
        });
        b.on("service/calculate2", c -> form(b, c.me(), c.s("fc"), c.s("eId"), c.s("cId"), c.s("rsId"), c.s("pc"), false));
        b.on("quotation/calculate/init2", c -> form(b, null, c.s("fc").isEmpty() ? "fc0" : c.s("fc"), "", c.s("cId"), c.s("rsId"), "pc0", true));
        b.on("service/calculate/fee", c -> {
            JSONObject m = c.me();
            String fc = fc(qc, c.s("fc")), vt = c.s("vipType").isEmpty() ? "0" : c.s("vipType");
            b.city(c.s("cId"));
            boolean vip = b.vip(m) || "1".equals(vt) || "2".equals(vt);
            double fee = num(qc.getJSONObject("fee").getJSONArray(fc).get(vip ? 1 : 0)), normal = num(qc.getJSONObject("fee").getJSONArray(fc).get(0));
            JSONArray list = new JSONArray();
            for (Object n : qc.getJSONArray("months")) {
                int k = (Integer) n;
                boolean tag = k == qc.getIntValue("tagMonths");
                list.add(o("id", String.valueOf(k), "month", k + (k == 1 ? " month" : " months"), "fee", yuan(fee * k), "feeColor", "#FF6600", "noFee", fee < normal ? yuan(normal * k) : "",
                        "hint", "Service fee " + yuan(fee) + "/month", "tag", tag ? qc.getString("tag") : "", "tagStyle", tag ? "1" : ""));
            }
            JSONObject r = o("fee", o("img", qc.getString("feeImg"), "title", a(text("Service fee: ", "#333333"), text(qc.getJSONObject("fc").getString(fc), "#00ADF0")), "list", list),
                    "hint", qc.getString("vipHint"));
            if (!b.vip(m)) {
                JSONObject v = cat.getJSONObject("vip");
                r.put("vip", o("vipType", vt, "img", qc.getString("vipImg"), "title", a(text("Open VIP and pay " + yuan(num(qc.getJSONObject("fee").getJSONArray(fc).get(1))) + "/month", "#333333")),
                        "list", a(o("type", "1", "name", v.getJSONObject("year").getString("title"), "tag", "", "fee", yuan(num(v.get("price"))), "hint", a(text(v.getJSONObject("year").getString("time"), "#999999"))),
                                o("type", "2", "name", v.getJSONObject("long").getString("title"), "tag", "Best value", "fee", yuan(num(v.get("longPrice"))), "hint", a(text(v.getJSONObject("long").getString("time"), "#999999"))))));
            }
            return r;
        });
        b.on("quotation/save", c -> {
            JSONObject m = c.me(), e = b.mine("employee", m, c.need("employeeId", "Choose an insured person"), "Insured person");
            String fc = fc(qc, c.s("feeCategory")), pc = c.s("payCategory"), start = ym(c.need("startDate", "Choose the start month"));
            JSONObject city = b.city(c.p.getJSONObject("city") == null ? "" : c.p.getJSONObject("city").getString("id"));
            if (!qc.getJSONObject("pc").containsKey(pc)) {
                throw no("Choose a base type");
            }
            int months = (int) num(c.s("monthCount"));
            if (months < 1) {
                throw no("Choose the number of months");
            }
            String rt = "";
            if (!"fc1".equals(fc)) {
                JSONObject r = c.p.getJSONObject("residenceType");
                rt = r == null ? "" : String.valueOf(r.get("id"));
                if (!city.getJSONArray("rt").contains(rt)) {
                    throw no("Choose a residence type");
                }
            }
            double social = "fc1".equals(fc) ? 0 : base(c.s("socialBase"), city.getJSONArray("social"), "social insurance base");
            double fund = "fc0".equals(fc) ? 0 : base(c.s("providentBase"), city.getJSONArray("fund"), "housing fund base");
            JSONObject q = b.add("quotation", m, o("kind", "QUOTATION", "fc", fc, "pc", pc, "employeeId", e.getString("id"), "cityId", city.getString("id"), "rsId", rt,
                    "monthCount", months, "startDate", start, "endDate", plus(start, months - 1), "socialBase", social, "providentBase", fund, "vipType", c.s("vipType")));
            return o("id", q.getString("id"), "appTrackItem", qc.getJSONObject("fc").getString(fc));
        });
        b.on("service/initSalaryData", c -> {
            JSONObject m = c.me(), sc = cat.getJSONObject("salary");
            List<JSONObject> people = b.mine("employee", m);
            JSONObject e = !c.s("employeeId").isEmpty() ? b.mine("employee", m, c.s("employeeId"), "Insured person") : people.isEmpty() ? null : people.get(0);
            JSONObject city = b.city(c.s("cId").isEmpty() ? qc.getString("defaultCity") : c.s("cId"));
            JSONArray rts = city.getJSONArray("types"), months = new JSONArray();
            for (int i = 0; i < 6; i++) {
                months.add(plus(now("yyyy-MM"), i));
            }
            String wage = c.s("wage").isEmpty() ? sc.getString("defWage") : c.s("wage");
            return o("bannerImg", sc.getString("bannerImg"), "insurer", e == null ? null : o("id", e.getString("id"), "username", e.getString("name"), "hasBank", Api.hasBank(e)),
                    "city", o("id", city.getString("id"), "fullName", city.getString("fullName")), "cityFinishHint", "",
                    "residenceType", pick(rts, c.s("rsId")), "month", c.s("month").isEmpty() ? now("yyyy-MM") : c.s("month"),
                    "boldWageList", sc.get("boldWageList"), "defWage", wage, "payday", sc.getString("payday"),
                    "shbBase", "Social insurance base " + money(clamp(num(wage), city.getJSONArray("social"))),
                    "gjjBase", "Housing fund base " + money(clamp(num(wage), city.getJSONArray("fund"))),
                    "isShowRemindDialog", "0", "notice", sc.getString("notice"), "cityList", b.tree, "accountType", rts, "monthList", months, "wageList", sc.get("wageList"));
        });
        b.on("service/salary/save", c -> {
            JSONObject m = c.me(), e = b.mine("employee", m, c.need("employeeId", "Choose an insured person"), "Insured person");
            if (!Api.hasBank(e)) {
                throw no("Add bank card details for " + e.getString("name") + " first");
            }
            JSONObject city = b.city(c.need("cityId", "Choose a city"));
            if (!city.getJSONArray("rt").contains(c.s("rsId"))) {
                throw no("Choose a residence type");
            }
            double gross = round(num(c.s("grossSalary")));
            if (gross <= 0) {
                throw no("Enter the gross salary");
            }
            String month = ym(c.need("month", "Choose the month"));
            JSONObject q = b.add("quotation", m, o("kind", "SALARY", "fc", "fc3", "employeeId", e.getString("id"), "cityId", city.getString("id"), "rsId", c.s("rsId"),
                    "monthCount", 1, "startDate", month, "endDate", month, "grossSalary", gross));
            return o("id", q.getString("id"), "appTrackItem", qc.getJSONObject("fc").getString("fc3"));
        });
        b.on("vas/get/lnbj", c -> {
            List<JSONObject> people = b.mine("employee", c.me());
            int back = cat.getJSONObject("vas").getJSONObject("lnbj").getIntValue("months");
            JSONArray list = new JSONArray();
            for (JSONObject city : b.cities.values()) {
                list.add(o("cityId", city.getString("id"), "cityName", city.getString("fullName"), "pcType", "pc0",
                        "rtList", city.getJSONArray("types").stream().map(t -> o("rtId", j(t).getString("id"), "rtName", j(t).getString("name"))).collect(toList()),
                        "startTime", plus(now("yyyy-MM"), -back).replace("-", ""), "endTime", plus(now("yyyy-MM"), -1).replace("-", ""),
                        "employee", list.isEmpty() && !people.isEmpty() ? o("id", people.get(0).getString("id"), "name", people.get(0).getString("name")) : null));
            }
            return list;
        });
        b.on("vas/save/", c -> {
            JSONObject m = c.me();
            String sn = c.path.substring(c.path.lastIndexOf('/') + 1);
            JSONObject vas = cat.getJSONObject("vas").getJSONObject(sn);
            if (vas == null) {
                throw no("This service is not offered");
            }
            JSONObject q = o("kind", "VAS", "code", sn, "form", copy(c.p), "monthCount", 1, "startDate", now("yyyy-MM"), "endDate", now("yyyy-MM"));
            if ("lnbj".equals(sn)) {
                JSONObject e = b.mine("employee", m, c.need("employeeId", "Choose an insured person"), "Insured person");
                JSONObject city = b.city(c.need("cityId", "Choose a city"));
                String start = ym(c.need("startMonth", "Choose the start month")), end = ym(c.need("endMonth", "Choose the end month"));
                String first = plus(now("yyyy-MM"), -vas.getIntValue("months")), last = plus(now("yyyy-MM"), -1);
                if (start.compareTo(end) > 0 || start.compareTo(first) < 0 || end.compareTo(last) > 0) {
                    throw no("Choose months from " + first + " to " + last + ", the start before the end");
                }
                if (!city.getJSONArray("rt").contains(c.s("rtId"))) {
                    throw no("Choose a residence type");
                }
                q.putAll(o("employeeId", e.getString("id"), "cityId", city.getString("id"), "rsId", c.s("rtId"), "startDate", start, "endDate", end,
                        "monthCount", YearMonth.parse(start).until(YearMonth.parse(end), java.time.temporal.ChronoUnit.MONTHS) + 1));
            }
            q = b.add("quotation", m, q);
            return o("id", q.getString("id"), "appTrackItem", vas.getString("title"));
        });
        b.on("quotation/items2", c -> {
            JSONObject m = c.me(), q = b.mine("quotation", m, c.need("qid", "Quotation not found"), "Quotation");
            JSONObject bill = bill(b, q, b.vip(m) || "1".equals(q.getString("vipType")) || "2".equals(q.getString("vipType")));
            JSONArray infos = a(o("name", "Service", "value", title(b, q)));
            infos.addAll(summary(b, q));
            infos.add(o("name", "Total", "value", yuan(d(bill, "total")), "color", "#FF6600"));
            JSONArray amounts = new JSONArray();
            for (int i = 0; i < q.getIntValue("monthCount"); i++) {
                JSONArray items = new JSONArray();
                for (Object l : bill.getJSONArray("lines")) {
                    JSONObject line = (JSONObject) l;
                    items.add(o("name", line.getString("name"), "person", money(d(line, "person")), "company", money(d(line, "company"))));
                }
                items.add(o("name", "Service fee", "person", "0.00", "company", money(d(bill, "fee")), "color", "#FF6600"));
                amounts.add(o("month", plus(q.getString("startDate"), i), "amount", yuan(d(bill, "month")), "pcDesc", qc.getJSONObject("pc").getString(q.getString("pc")),
                        "shbBase", money(d(bill, "social")), "gjjBase", money(d(bill, "fund")),
                        "payableTotal", money(d(bill, "net")), "curTax", money(d(bill, "tax")), "items", items));
            }
            return o("infos", infos, "amounts", amounts);
        });
        b.on("quotation/reOrder/again", c -> {
            JSONObject m = c.me(), order = b.mine("order", m, c.need("oid", "Order not found"), "Order"), q = b.find("quotation", order.getString("qId"));
            if (q == null || "VAS".equals(q.getString("kind"))) {
                throw no("This service cannot be ordered again, please start a new one");
            }
            JSONObject n = copy(q);
            n.remove("createDate");
            String start = now("yyyy-MM");
            n.putAll(o("startDate", start, "endDate", plus(start, n.getIntValue("monthCount") - 1)));
            return o("oType", b.type(q.getString("kind")), "id", b.add("quotation", n).getString("id"));
        });
        b.on("order/calculate/v4", c -> quotation(b, price(b, c, false)));
        b.on("order/salary/calculateV3", c -> salary(b, price(b, c, false)));
        b.on("order/vas/calculate", c -> vas(b, price(b, c, false)));
        b.on("order/calculate", c -> vas(b, price(b, c, false)));
        for (String path : new String[]{"order/createOrder", "order/create/salary", "order/create/vas"}) {
            b.on(path, c -> create(b, c));
        }
        b.on("order/calculate/back/proceed", c -> {
            JSONObject m = c.me();
            if (m.getBooleanValue("backGiven")) {
                throw no("You already have this coupon");
            }
            m.put("backGiven", true);
            b.grant(m, cat.getJSONObject("backCoupon").getString("template"), "stay");
            return "";
        });
        b.on("order/list2", c -> {
            JSONObject m = c.me();
            expire(b, m);
            List<JSONObject> orders = b.mine("order", m).stream().filter(x -> !"VIP".equals(x.getString("kind"))).filter(x -> "all".equals(c.s("type")) || c.s("type").isEmpty() || c.s("type").equals(x.getString("status")))
                    .collect(toList());
            Collections.reverse(orders);
            JSONArray list = new JSONArray();
            for (JSONObject x : page(orders, c)) {
                JSONObject e = b.find("employee", String.valueOf(x.get("employeeId")));
                boolean topay = "topay".equals(x.getString("status")), again = !"VAS".equals(x.getString("kind"));
                list.add(o("id", x.getString("id"), "sn", x.getString("sn"), "imgUrl", b.origin() + "/img/order-" + x.getString("kind").toLowerCase() + ".png",
                        "orderTypeName", title(b, b.find("quotation", x.getString("qId"))), "expiredTime", topay ? "Pay before " + Backend.date(x.getLongValue("expire"), "HH:mm") : status(x),
                        "items", a(o("key", "Insured person", "value", e == null ? "-" : e.getString("name")), o("key", "Amount", "value", yuan(d(x, "amount"))),
                                o("key", "Created", "value", x.getString("createDate"))),
                        "isChangeEmployee", again && e != null, "employeeId", x.getString("employeeId"), "isAgain", again && !topay, "isPay", topay));
            }
            return o("list", list);
        });
        b.on("order/info2", c -> {
            JSONObject m = c.me();
            expire(b, m);
            JSONObject x = b.mine("order", m, c.need("id", "Order not found"), "Order"), q = b.find("quotation", x.getString("qId"));
            boolean topay = "topay".equals(x.getString("status"));
            JSONArray base = a(o("name", "Order number", "value", x.getString("sn"), "isCopy", true), o("name", "Created", "value", x.getString("createDate")),
                    o("name", "Service", "value", title(b, q)));
            base.addAll(summary(b, q));
            return o("orderInfo", o("sn", x.getString("sn"), "qId", x.getString("qId"), "type", b.type(x.getString("kind")), "imgUrl", b.origin() + "/img/order-" + x.getString("kind").toLowerCase() + ".png",
                    "statusDesc", status(x), "isExpire", topay, "expireTimestamp", topay ? x.getLongValue("expire") : 0L, "isPay", topay, "isAgain", !topay && !"VAS".equals(x.getString("kind")),
                    "isCostAmount", true, "costAmountTitle", "Order amount", "costAmountValue", yuan(d(x, "amount")), "costAmountValueColor", "#333333", "costAmountActionType", "1",
                    "isOrderAmount", true, "orderAmountTitle", topay ? "To pay" : "Paid online", "orderAmountValue", yuan(d(x, "due")), "orderAmountValueColor", "#FF6600"),
                    "baseInfos", base,
                    "feeInfos", a(o("name", "Coupon", "value", "-" + yuan(d(x, "discount"))), o("name", "Points", "value", "-" + yuan(d(x, "pointsValue"))),
                            o("name", "Balance", "value", "-" + yuan(d(x, "balance"))), o("name", "Memo", "value", x.getString("memo"))));
        });
        b.on("order/payInfo", c -> {
            JSONObject x = payable(b, c.me(), c.s("oId"), "payment");
            return o("orderInfo", o("id", x.getString("id"), "sn", x.getString("sn"), "amountPayable", money(d(x, "due")), "serviceName", title(b, b.find("quotation", x.getString("qId"))),
                    "expireTimestamp", x.getLongValue("expire")), "paymentMethodList", cat.get("paymentMethods"));
        });
        b.on("payment/online", c -> {
            JSONObject x = payable(b, c.me(), c.s("oId"), c.s("type"));
            return o("orderString", "app_id=stand-in&out_trade_no=" + x.getString("sn") + "&total_amount=" + money(d(x, "due")), "ybAliQrUrl", b.origin() + "/web/pay-" + x.getString("sn"),
                    "orderId", x.getString("id"), "orderSn", x.getString("sn"), "payType", c.s("code"));
        });
        b.on("applet/get/scheme", c -> {
            JSONObject x = payable(b, c.me(), c.s("oId"), c.s("type")), ap = cat.getJSONObject("applet");
            return o("userName", ap.getString("userName"), "path", ap.getString("path") + "?sn=" + x.getString("sn"));
        });
        b.on("order/getPayStatus", c -> {
            JSONObject x = any(b, c.me(), c.s("id"));
            return o("paymentStatus", "paid".equals(x.getString("status")) ? "success" : x.getString("status"));
        });
        b.on("order/payResult2", c -> {
            JSONObject m = c.me(), x = any(b, m, c.s("id")), q = b.find("quotation", x.getString("qId"));
            boolean paid = "paid".equals(x.getString("status"));
            JSONObject r = o("paymentStatus", paid ? "success" : x.getString("status"), "price", yuan(d(x, "amount")), "orderType", b.type(x.getString("kind")),
                    "pointHint", x.getIntValue("pointsEarned") > 0 ? "+" + x.getIntValue("pointsEarned") + " points" : "", "appTrackItem", title(b, q), "appTrackAmount", money(d(x, "amount")), "upAd", cat.get("payResultAd"));
            if (q != null && !"VAS".equals(q.getString("kind"))) {
                r.putAll(o("pc", q.getString("pc"), "employeeId", q.getString("employeeId"), "hasSalaryBank", Api.hasBank(b.find("employee", q.getString("employeeId"))) ? "1" : "0",
                        "stepImg", cat.getJSONObject("steps").getString("img"), "stepList", cat.getJSONObject("steps").get("list")));
            }
            return r;
        });
        b.on("payment/rechargeNew", c -> {
            JSONObject m = c.me(), v = cat.getJSONObject("vip");
            JSONObject cost = cost(b, m, "VIP", vipAmount(b, m, c.s("vipType"), false), c.s("couponCodeId"), "2", false, false);
            JSONArray methods = copy(cat.get("paymentMethods"));
            methods.add(copy(cat.get("balanceMethod")));
            return o("vipInfo", o("appSubtitle", v.getString("subTitle"), "price", v.getString("price"), "longPrice", v.getString("longPrice"), "diffPrice", diff(v)),
                    "isVip", b.vip(m), "isLongVip", b.longVip(m), "canUseCoupon", cost.getIntValue("couponCountCan") > 0, "couponCount", cost.get("couponCount"),
                    "couponCountCan", cost.get("couponCountCan"), "couponCodeId", cost.getString("coupon"),
                    "couponInfo", o("label", "Coupon", "value", couponLabel(cost), "valueColor", "#FF6600"),
                    "orderAmount", money(d(cost, "due")), "balance", money(d(m, "balance")), "paymentMethods", methods);
        });
        b.on("order/create/vip", c -> {
            JSONObject m = c.me();
            String code = c.s("paymentCode");
            if (!code.matches("weixin|alipay|balance")) {
                throw no("Choose a payment method");
            }
            JSONObject cost = cost(b, m, "VIP", vipAmount(b, m, c.s("vipType"), true), c.s("couponCodeId"), "2", "balance".equals(code), true);
            if ("balance".equals(code) && d(cost, "due") > 0) {
                throw no("Your balance is not enough");
            }
            JSONObject x = b.add("order", m, new JSONObject(true));
            debit(b, m, cost, x);
            x.putAll(o("kind", "VIP", "sn", b.nextSn("VIP"), "vipBuy", (int) num(c.s("vipType")), "status", "topay", "expire", expiry(b)));
            if (d(cost, "due") <= 0) {
                paid(b, m, x);
            }
            return o("id", x.getString("id"), "sn", x.getString("sn"), "paymentStatus", x.getString("status"), "amountPayable", money(d(x, "due")));
        });
        b.on("coupon/findList", c -> {
            JSONObject m = c.me();
            String type = c.s("type");
            List<JSONObject> rows = unused(b, m);
            String kind = "";
            double amount = 0;
            if ("historyUse".equals(type) || "historyExpired".equals(type)) {
                String state = "historyUse".equals(type) ? "used" : "expired";
                rows = b.mine("coupon", m).stream().filter(x -> state.equals(x.getString("state"))).collect(toList());
            } else if ("can".equals(type) || "unCan".equals(type)) {
                for (Map.Entry<String, Object> t : cat.getJSONObject("orderTypes").entrySet()) {
                    kind = t.getValue().equals(c.s("pcType")) ? t.getKey() : kind;
                }
                if ("VIP".equals(kind)) {
                    amount = vipAmount(b, m, c.s("vipType"), false);
                } else {
                    JSONObject q = b.mine("quotation", m, c.need("qid", "Quotation not found"), "Quotation");
                    String vt = c.s("vipType");
                    amount = bill(b, q, b.vip(m) || "1".equals(vt) || "2".equals(vt)).getDoubleValue("total") + vipAmount(b, m, vt, false);
                }
                final String k = kind;
                final double amt = amount;
                rows = rows.stream().filter(x -> "can".equals(type) == (because(b, x, k, amt) == null)).collect(toList());
            } else if (!"my".equals(type)) {
                throw no("Unknown coupon list");
            }
            JSONArray list = new JSONArray();
            for (JSONObject x : page(rows, c)) {
                list.add(j(copy(b.template(x.getString("templateId")))).fluentPutAll(o("id", x.getString("id"), "endDate", x.getString("endDate"),
                        "because", kind.isEmpty() ? null : because(b, x, kind, amount), "mantleImgUrl", "unused".equals(x.getString("state")) ? "" : b.origin() + "/img/coupon-" + x.getString("state") + ".png")));
            }
            return o("total", rows.size(), "point", String.valueOf(b.points(m)), "list", list);
        });
        b.on("coupon/list", c -> {
            return o("point", String.valueOf(b.points(c.me())), "list", page(shop(b), c).stream().map(t -> j(copy(t)).fluentPut("endDate", Backend.date(System.currentTimeMillis() + j(t).getLongValue("days") * 86400000L, "yyyy-MM-dd"))).collect(toList()));
        });
        b.on("coupon/info", c -> {
            JSONObject m = c.me(), t = b.template(c.need("id", "Coupon not found"));
            return j(copy(t)).fluentPutAll(o("hasPoint", b.points(m), "beginDate", now("yyyy-MM-dd"),
                    "endDate", Backend.date(System.currentTimeMillis() + t.getLongValue("days") * 86400000L, "yyyy-MM-dd"), "isNew", t.getBooleanValue("isNew") && had(b, m, t) == 0));
        });
        b.on("coupon/exchange", c -> {
            JSONObject m = c.me(), t = b.template(c.need("id", "Coupon not found"));
            if (t.getBooleanValue("isNew")) {
                if (had(b, m, t) > 0) {
                    throw no("You already have this coupon");
                }
            } else if (t.getIntValue("point") <= 0) {
                throw no("This coupon cannot be exchanged for points");
            } else if (b.points(m) < t.getIntValue("point")) {
                throw no("Not enough points: " + t.getIntValue("point") + " needed");
            }
            b.point(m, t.getBooleanValue("isNew") ? 0 : -t.getIntValue("point"), "Exchanged for " + t.getString("name"));
            b.grant(m, t.getString("id"), "exchange");
            return "";
        });
        b.on("coupon/updateCode", c -> {
            JSONObject m = c.me();
            String code = c.need("code", "Enter the code"), template = cat.getJSONObject("redeemCodes").getString(code.toUpperCase());
            if (template == null) {
                throw no("This code is not valid");
            }
            if (b.mine("coupon", m).stream().anyMatch(x -> ("code:" + code.toUpperCase()).equals(x.getString("source")))) {
                throw no("You have already used this code");
            }
            b.grant(m, template, "code:" + code.toUpperCase());
            return "";
        });
        b.on("point/info", c -> {
            JSONObject m = c.me(), pc = cat.getJSONObject("points");
            List<JSONObject> rows = b.mine("point", m);
            Collections.reverse(rows);
            JSONArray tabs = new JSONArray(), coupons = new JSONArray();
            for (int i = 0; i < 3; i++) {
                final int tab = i;
                tabs.add(o("title", pc.getJSONArray("tabs").getString(i), "items", rows.stream().filter(r -> tab == 0 || (tab == 1) == (r.getIntValue("point") > 0))
                        .map(r -> o("resource", r.getString("resource"), "time", r.getString("time"), "point", (r.getIntValue("point") > 0 ? "+" : "") + r.getIntValue("point"))).collect(toList())));
            }
            for (Object t : shop(b)) {
                coupons.add(o("id", j(t).getString("id"), "type", j(t).getString("name"), "price", j(t).getString("discount"), "unit", j(t).getString("unit"), "pointFormatStr", j(t).getString("point") + " points"));
            }
            return o("ruleUrl", pc.getString("ruleUrl"), "pointCount", String.valueOf(b.points(m)), "pointExpireSoonCount", "0", "couponList", coupons, "pointList", tabs);
        });
    }

    // ---- the form rows of the quotation screen and the calculator ----

    static JSONObject form(Backend b, JSONObject m, String fc, String eId, String cId, String rsId, String pc, boolean tool) {
        JSONObject qc = b.cat.getJSONObject("quotation");
        fc = fc(qc, fc);
        pc = qc.getJSONObject("pc").containsKey(pc) ? pc : "pc0";
        JSONObject city = b.city(cId.isEmpty() ? qc.getString("defaultCity") : cId);
        JSONArray rts = city.getJSONArray("types"), rows = new JSONArray(), fcs = new JSONArray(), pcs = new JSONArray();
        JSONObject rt = pick(rts, rsId);
        if (!tool) {
            JSONObject e = eId.isEmpty() ? null : b.mine("employee", m, eId, "Insured person");
            rows.add(row("1", "Insured person", e == null ? "" : eId, e == null ? "" : e.getString("name"), null).fluentPut("defaultContent", "Choose an insured person first"));
        }
        qc.getJSONObject("fc").forEach((k, v) -> {
            if (!tool || !"fc3".equals(k)) {
                fcs.add(o("id", k, "name", v));
            }
        });
        rows.add(row("10", "Service", fc, qc.getJSONObject("fc").getString(fc), fcs));
        rows.add(row("2", "City", city.getString("id"), city.getString("fullName"), b.tree).fluentPut("parentId", city.getString("provinceId")).fluentPut("isBaseSame", city.getString("isBaseSame")));
        if (!"fc1".equals(fc)) {
            rows.add(row("3", "Residence type", rt.getString("id"), rt.getString("name"), rts));
        }
        if (!tool) {
            qc.getJSONObject("pc").forEach((k, v) -> pcs.add(o("id", k, "name", v)));
            rows.add(row("4", "Base type", pc, qc.getJSONObject("pc").getString(pc), pcs).fluentPut("otherHint", qc.getString("pcHint")));
        }
        if (!"fc1".equals(fc)) {
            rows.add(baseRow("8", "Social insurance base", city.getJSONArray("social"), city.getString("avg"), pc, tool));
        }
        if (!"fc0".equals(fc)) {
            rows.add(baseRow("9", "Housing fund base", city.getJSONArray("fund"), city.getString("avg"), pc, tool));
        }
        if (!tool) {
            int months = qc.getIntValue("defaultMonths");
            String start = now("yyyy-MM");
            JSONArray starts = new JSONArray();
            for (int i = 0; i < 3; i++) {
                starts.add(o("id", plus(start, i), "name", plus(start, i)));
            }
            JSONArray fee = qc.getJSONObject("fee").getJSONArray(fc);
            rows.add(row("5", "Months", String.valueOf(months), months + " months", null));
            rows.add(row("6", "Start month", start, start, starts));
            rows.add(row("7", "End month", plus(start, months - 1), plus(start, months - 1), null));
            rows.add(row("11", "Service fee", "", yuan(num(fee.get(0))) + "/month, VIP " + yuan(num(fee.get(1))), null));
        }
        return o("itemsList", rows, "tips", qc.get("tips"), "isShowDialog", "0", "isShowRemindDialog", "0", "notice", qc.getString("notice"));
    }

    private static JSONObject row(String id, String title, String childId, String content, JSONArray items) {
        return o("id", id, "title", title, "childId", childId, "content", content, "defaultContent", "", "items", items, "focusable", false);
    }

    private static JSONObject baseRow(String id, String title, JSONArray range, String avg, String pc, boolean tool) {
        String v = "pc1".equals(pc) ? String.valueOf(clamp(num(avg), range)).replaceAll("\\.0$", "") : range.getString(0);
        return row(id, title, v, v, a(o("name", range.getString(0)), o("name", range.getString(1)))).fluentPut("focusable", tool || "pc2".equals(pc))
                .fluentPut("subTitle", range.getString(0) + " to " + range.getString(1)).fluentPut("defaultContent", "Enter " + range.getString(0) + " to " + range.getString(1));
    }

    private static JSONObject text(String text, String color) {
        return o("text", text, "size", 14, "color", color);
    }

    private static String fc(JSONObject qc, String fc) {
        if (!qc.getJSONObject("fee").containsKey(fc)) {
            throw no("Choose social insurance, housing fund or both");
        }
        return fc;
    }

    private static JSONObject pick(JSONArray list, String id) {
        return list.stream().map(Backend::j).filter(x -> x.getString("id").equals(id)).findFirst().orElse(list.getJSONObject(0));
    }

    static double base(String v, JSONArray range, String what) {
        double d = num(v);
        if (v.isEmpty() || d < num(range.get(0)) || d > num(range.get(1))) {
            throw no("The " + what + " must be from " + range.get(0) + " to " + range.get(1));
        }
        return d;
    }

    private static double clamp(double v, JSONArray range) {
        return Math.max(num(range.get(0)), Math.min(num(range.get(1)), v));
    }

    static String ym(String s) {
        String v = s.length() == 6 ? s.substring(0, 4) + "-" + s.substring(4) : s;
        try {
            return YearMonth.parse(v).toString();
        } catch (RuntimeException e) {
            throw no("Months are written as year and month, e.g. 2025-01");
        }
    }

    static String plus(String ym, int months) {
        return YearMonth.parse(ym).plusMonths(months).toString();
    }

    // ---- prices ----

    /** Contribution lines for a fee category: name, kind, base, person and company shares per month. */
    static JSONArray lines(Backend b, String fc, double social, double fund) {
        JSONArray out = new JSONArray();
        for (Object r : b.cat.getJSONArray("rates")) {
            JSONObject rate = (JSONObject) r;
            boolean shb = "shb".equals(rate.getString("kind"));
            if (shb ? !"fc1".equals(fc) : !"fc0".equals(fc)) {
                double base = shb ? social : fund;
                out.add(o("name", rate.getString("name"), "kind", rate.getString("kind"), "base", base,
                        "person", round(base * d(rate, "person")), "company", round(base * d(rate, "company"))));
            }
        }
        return out;
    }

    /** What a quotation costs: per-month contributions and fee, the total, and for payroll the tax and net pay. */
    static JSONObject bill(Backend b, JSONObject q, boolean vip) {
        String kind = q.getString("kind");
        JSONObject cat = b.cat, r = new JSONObject(true);
        double social = d(q, "socialBase"), fund = d(q, "providentBase"), fee, gross = 0;
        String fc = q.getString("fc");
        if ("SALARY".equals(kind)) {
            JSONObject city = b.city(q.getString("cityId")), sc = cat.getJSONObject("salary");
            gross = d(q, "grossSalary");
            social = clamp(gross, city.getJSONArray("social"));
            fund = clamp(gross, city.getJSONArray("fund"));
            fee = num(sc.get(vip ? "vipFee" : "fee"));
        } else if ("VAS".equals(kind)) {
            JSONObject vas = cat.getJSONObject("vas").getJSONObject(q.getString("code"));
            fee = num(vas.get(vip ? "vipFee" : "fee"));
            fc = "lnbj".equals(q.getString("code")) ? "fc0" : "none";
            social = "lnbj".equals(q.getString("code")) ? num(b.city(q.getString("cityId")).getJSONArray("social").get(0)) : 0;
        } else {
            fee = num(cat.getJSONObject("quotation").getJSONObject("fee").getJSONArray(fc).get(vip ? 1 : 0));
        }
        JSONArray lines = "none".equals(fc) ? new JSONArray() : lines(b, "fc3".equals(fc) ? "fc2" : fc, social, fund);
        double person = lines.stream().mapToDouble(l -> j(l).getDoubleValue("person")).sum();
        double company = lines.stream().mapToDouble(l -> j(l).getDoubleValue("company")).sum();
        double tax = 0;
        if ("SALARY".equals(kind)) {
            double taxable = gross - person - cat.getJSONObject("salary").getDoubleValue("threshold");
            for (Object t : cat.getJSONObject("salary").getJSONArray("tax")) {
                JSONArray br = (JSONArray) t;
                if (taxable > 0 && taxable <= br.getDoubleValue(0)) {
                    tax = round(taxable * br.getDoubleValue(1) - br.getDoubleValue(2));
                    break;
                }
            }
        }
        double month = "SALARY".equals(kind) ? gross + company + fee : person + company + fee;
        r.putAll(o("lines", lines, "social", social, "fund", fund, "person", round(person), "company", round(company), "fee", fee, "tax", tax,
                "gross", gross, "net", round(gross - person - tax), "month", round(month), "total", round(month * q.getIntValue("monthCount"))));
        return r;
    }

    static String title(Backend b, JSONObject q) {
        if (q == null) {
            return b.cat.getJSONObject("vip").getString("title");
        }
        if ("VAS".equals(q.getString("kind"))) {
            return b.cat.getJSONObject("vas").getJSONObject(q.getString("code")).getString("title");
        }
        return b.cat.getJSONObject("quotation").getJSONObject("fc").getString(q.getString("fc"));
    }

    /** Display rows describing a quotation: insured person, city, period. */
    static JSONArray summary(Backend b, JSONObject q) {
        JSONArray list = new JSONArray();
        if (q == null) {
            return list;
        }
        JSONObject e = b.find("employee", String.valueOf(q.get("employeeId")));
        if (e != null) {
            list.add(item("Insured person", e.getString("name")));
        }
        if (q.getString("cityId") != null) {
            list.add(item("City", b.city(q.getString("cityId")).getString("fullName")));
        }
        if ("SALARY".equals(q.getString("kind"))) {
            list.add(item("Gross salary", yuan(d(q, "grossSalary"))));
        }
        list.add(item("Period", q.getString("startDate") + (q.getIntValue("monthCount") > 1 ? " to " + q.getString("endDate") + " (" + q.getIntValue("monthCount") + " months)" : "")));
        return list;
    }

    private static JSONObject item(String label, String value) {
        return o("label", label, "name", label, "value", value);
    }

    private static String diff(JSONObject v) {
        return money(num(v.get("longPrice")) - num(v.get("price")));
    }

    /** The price of a VIP purchase; when strict, refuses a purchase that adds nothing. */
    static double vipAmount(Backend b, JSONObject m, String vipType, boolean strict) {
        JSONObject v = b.cat.getJSONObject("vip");
        if (strict && (b.longVip(m) || !"1".equals(vipType) && !"2".equals(vipType))) {
            throw no(b.longVip(m) ? "You are already a lifetime VIP" : "Choose annual or lifetime VIP");
        }
        if (b.longVip(m) || !"1".equals(vipType) && !"2".equals(vipType)) {
            return 0;
        }
        return "1".equals(vipType) ? num(v.get("price")) : b.vip(m) ? num(diff(v)) : num(v.get("longPrice"));
    }

    // ---- coupons, points, balance ----

    static List<JSONObject> unused(Backend b, JSONObject m) {
        String today = now("yyyy-MM-dd");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : b.mine("coupon", m)) {
            if ("unused".equals(x.getString("state")) && x.getString("endDate").compareTo(today) < 0) {
                x.put("state", "expired");
            }
            if ("unused".equals(x.getString("state"))) {
                out.add(x);
            }
        }
        return out;
    }

    static String because(Backend b, JSONObject coupon, String kind, double amount) {
        JSONObject t = b.template(coupon.getString("templateId"));
        if (!t.getJSONArray("kinds").contains(kind)) {
            return "Not for this kind of order";
        }
        return amount < d(t, "minAmount") ? "For orders from " + money(d(t, "minAmount")) : null;
    }

    private static long had(Backend b, JSONObject m, JSONObject t) {
        return b.mine("coupon", m).stream().filter(x -> t.getString("id").equals(x.getString("templateId"))).count();
    }

    private static List<Object> shop(Backend b) {
        return b.cat.getJSONArray("coupons").stream().filter(t -> j(t).getIntValue("point") > 0).collect(toList());
    }

    /** Covers an amount with a coupon, then points, then balance; what remains is due. Strict refuses a coupon that does not apply. */
    static JSONObject cost(Backend b, JSONObject m, String kind, double amount, String couponId, String usePoint, boolean useBalance, boolean strict) {
        List<JSONObject> unused = unused(b, m);
        JSONObject r = o("amount", round(amount), "couponCount", unused.size(), "couponCountCan", (int) unused.stream().filter(x -> because(b, x, kind, amount) == null).count(),
                "coupon", "", "discount", 0.0, "points", 0, "pointsValue", 0.0);
        double left = amount;
        if (!couponId.isEmpty() && !"null".equals(couponId)) {
            JSONObject coupon = b.mine("coupon", m, couponId, "Coupon");
            String why = "unused".equals(coupon.getString("state")) ? because(b, coupon, kind, amount) : "This coupon can no longer be used";
            if (why != null && strict) {
                throw no(why);
            }
            if (why == null) {
                double d = Math.min(left, num(b.template(coupon.getString("templateId")).get("discount")));
                r.putAll(o("coupon", couponId, "discount", d));
                left -= d;
            }
        }
        JSONObject pc = b.cat.getJSONObject("points");
        int per = pc.getIntValue("perYuan");
        double value = Math.floor(Math.min((double) b.points(m) / per, left * d(pc, "maxShare")) * 100) / 100;
        r.putAll(o("usePoint", "1".equals(usePoint) ? "1" : "2", "pointsMax", (int) Math.ceil(value * per), "pointsMaxValue", value));
        if ("1".equals(usePoint)) {
            r.putAll(o("points", (int) Math.ceil(value * per), "pointsValue", value));
            left -= value;
        }
        left = round(left);
        double balance = useBalance ? Math.min(left, d(m, "balance")) : 0;
        r.putAll(o("balance", balance, "due", round(left - balance)));
        return r;
    }

    private static String couponLabel(JSONObject cost) {
        return d(cost, "discount") > 0 ? "-" + yuan(d(cost, "discount"))
                : cost.getIntValue("couponCountCan") > 0 ? cost.getIntValue("couponCountCan") + " available" : "None available";
    }

    private static long expiry(Backend b) {
        return System.currentTimeMillis() + b.cat.getLongValue("orderExpireMinutes") * 60000L;
    }

    private static void debit(Backend b, JSONObject m, JSONObject cost, JSONObject order) {
        m.put("balance", round(d(m, "balance") - d(cost, "balance")));
        b.point(m, -cost.getIntValue("points"), "Used for an order");
        if (!cost.getString("coupon").isEmpty()) {
            b.find("coupon", cost.getString("coupon")).putAll(o("state", "used", "orderId", order.getString("id"), "usedDate", now("yyyy-MM-dd")));
        }
        order.putAll(o("amount", cost.get("amount"), "due", cost.get("due"), "balance", cost.get("balance"), "points", cost.get("points"),
                "pointsValue", cost.get("pointsValue"), "discount", cost.get("discount"), "coupon", cost.get("coupon")));
    }

    /** Orders left unpaid past their time are cancelled and what they took is given back. */
    static void expire(Backend b, JSONObject m) {
        for (JSONObject x : b.mine("order", m)) {
            if ("topay".equals(x.getString("status")) && x.getLongValue("expire") < System.currentTimeMillis()) {
                x.put("status", "cancelled");
                m.put("balance", round(d(m, "balance") + d(x, "balance")));
                b.point(m, x.getIntValue("points"), "Returned from a cancelled order");
                if (!x.getString("coupon").isEmpty()) {
                    b.find("coupon", x.getString("coupon")).put("state", "unused");
                }
            }
        }
    }

    private static String status(JSONObject x) {
        return "paid".equals(x.getString("status")) ? "Paid" : "cancelled".equals(x.getString("status")) ? "Cancelled" : "To pay";
    }

    private static JSONObject any(Backend b, JSONObject m, String id) {
        expire(b, m);
        return b.mine("order", m, id, "Order");
    }

    private static JSONObject payable(Backend b, JSONObject m, String id, String type) {
        JSONObject x = any(b, m, id);
        if (!"topay".equals(x.getString("status")) || "recharge".equals(type) != "VIP".equals(x.getString("kind"))) {
            throw no("This order is not waiting for payment");
        }
        return x;
    }

    /** The balance rule settled the order: VIP, points, coverage, processing states and a message follow. */
    static void paid(Backend b, JSONObject m, JSONObject x) {
        x.putAll(o("status", "paid", "paidDate", now("yyyy-MM-dd HH:mm")));
        int vip = x.getIntValue("vipBuy");
        if (vip > 0) {
            String from = b.vip(m) && m.getString("vipExpire").compareTo(now("yyyy-MM-dd")) > 0 ? m.getString("vipExpire") : now("yyyy-MM-dd");
            m.putAll(o("vip", vip == 2 ? "long" : "year", "vipExpire", vip == 2 ? "" : java.time.LocalDate.parse(from).plusYears(1).toString()));
        }
        int earned = (int) Math.floor(d(x, "amount") * b.cat.getJSONObject("points").getDoubleValue("earnPerYuan"));
        x.put("pointsEarned", earned);
        b.point(m, earned, "Order " + x.getString("sn"));
        b.message(m, o("messageType", "order", "title", "Order paid", "content", "Order " + x.getString("sn") + " is paid.", "tag", "Paid", "tagColor", "#00ADF0",
                "actionType", "VIP".equals(x.getString("kind")) ? "10" : "13", "params", o("id", x.getString("id"))));
        JSONObject q = b.find("quotation", x.getString("qId"));
        if (q == null || q.getString("employeeId") == null || "VAS".equals(q.getString("kind"))) {
            return;
        }
        JSONObject bill = bill(b, q, b.vip(m)), city = b.city(q.getString("cityId"));
        String fc = q.getString("fc");
        for (String kind : "fc3".equals(fc) ? new String[]{"xc"} : "fc2".equals(fc) ? new String[]{"shb", "gjj"} : new String[]{"fc0".equals(fc) ? "shb" : "gjj"}) {
            JSONObject cov = b.mine("coverage", m).stream().filter(v -> v.getBooleanValue("active") && v.getString("employeeId").equals(q.getString("employeeId"))
                    && v.getString("cityId").equals(q.getString("cityId")) && kind.equals(v.getString("kind"))).findFirst().orElse(null);
            if (cov == null) {
                cov = b.add("coverage", m, o("employeeId", q.getString("employeeId"), "cityId", q.getString("cityId"), "kind", kind, "active", true, "from", q.getString("startDate")));
            }
            cov.putAll(o("orderId", x.getString("id"), "to", q.getString("endDate"), "info", a(o("title", "City", "value", city.getString("fullName")),
                    o("title", "Base", "value", money("gjj".equals(kind) ? d(bill, "fund") : d(bill, "social"))),
                    o("title", "Period", "value", cov.getString("from") + " to " + q.getString("endDate")))));
        }
        for (int i = 0; i < q.getIntValue("monthCount"); i++) {
            String month = plus(q.getString("startDate"), i);
            boolean done = month.compareTo(now("yyyy-MM")) <= 0;
            JSONArray logs = a(o("content", "Order " + x.getString("sn") + " paid", "date", now("yyyy-MM-dd HH:mm")));
            if (done) {
                logs.add(o("content", "Contributions for " + month + " filed, receipt issued", "date", now("yyyy-MM-dd HH:mm")));
            }
            b.add("state", m, o("employeeId", q.getString("employeeId"), "dataType", "pay", "orderId", x.getString("id"), "orderSn", x.getString("sn"), "month", month,
                    "feeCategoryDesc", title(b, q), "amount", yuan(d(bill, "month")), "status", done ? "s1" : "s0", "statusDesc", done ? "Done" : "Processing", "statusImage", b.cat.getString("statusImage"),
                    "payInfos", a(o("label", "Personal", "value", yuan(d(bill, "person"))), o("label", "Company", "value", yuan(d(bill, "company")))),
                    "receipts", done ? a(b.origin() + "/img/receipt-" + x.getString("sn") + "-" + month + ".png") : new JSONArray(), "isSubtract", "0",
                    "progress", a(o("statusDesc", "Paid", "scale", 100), o("statusDesc", "Processing", "scale", done ? 100 : 50), o("statusDesc", "Done", "scale", done ? 100 : 0)),
                    "logs", logs));
        }
    }

    /** Prices a quotation for its order screen: the VIP bought with it, the bill, and how coupon, points and balance cover it. */
    private static JSONObject price(Backend b, Backend.Call c, boolean strict) {
        JSONObject m = c.me(), q = b.mine("quotation", m, c.need(c.s("qId").isEmpty() ? "qid" : "qId", "Quotation not found"), "Quotation");
        int vipType = c.is("hasLongVip") ? 2 : c.is("hasVip") ? 1 : 0;
        double vipBuy = vipAmount(b, m, String.valueOf(vipType), false);
        JSONObject bill = bill(b, q, b.vip(m) || vipBuy > 0);
        return o("m", m, "q", q, "bill", bill, "normal", bill(b, q, false), "vipBill", bill(b, q, true), "vipBuy", vipBuy, "vipType", vipBuy > 0 ? vipType : 0,
                "cost", cost(b, m, q.getString("kind"), d(bill, "total") + vipBuy, c.s("couponCodeId"), c.s("usePoint"), c.is("useBalance") || c.is("hasBalance"), strict));
    }

    private static JSONObject create(Backend b, Backend.Call c) {
        JSONObject p = price(b, c, true), m = p.getJSONObject("m"), q = p.getJSONObject("q"), cost = p.getJSONObject("cost"), x = b.add("order", m, new JSONObject(true));
        debit(b, m, cost, x);
        String prefix = "VAS".equals(q.getString("kind")) ? "VAS" : "SALARY".equals(q.getString("kind")) ? "XC" : "fc0".equals(q.getString("fc")) ? "SS" : "fc1".equals(q.getString("fc")) ? "GJ" : "SG";
        x.putAll(o("kind", q.getString("kind"), "qId", q.getString("id"), "employeeId", q.getString("employeeId"), "sn", b.nextSn(prefix), "vipBuy", p.get("vipType"),
                "memo", c.s("memo"), "status", "topay", "expire", expiry(b)));
        if (d(cost, "due") <= 0) {
            paid(b, m, x);
        }
        return o("id", x.getString("id"), "sn", x.getString("sn"), "paymentStatus", x.getString("status"), "amountPayable", money(d(x, "due")),
                "appTrackItem", title(b, q), "appTrackAmount", money(d(x, "amount")));
    }

    private static JSONObject vipCard(JSONObject v, String price) {
        return o("title", v.getString("title"), "titleColor", "#333333", "feeFormat", yuan(num(price)), "feeColor", "#FF6600",
                "time", v.getString("time"), "timeColor", "#999999", "introduction", v.getString("introduction"), "introductionColor", "#666666");
    }

    /** The parts the salary and service screens share: VIP offer, balance and coupon state, amount due. */
    private static JSONObject common(Backend b, JSONObject p) {
        JSONObject m = p.getJSONObject("m"), cost = p.getJSONObject("cost"), v = b.cat.getJSONObject("vip");
        double fee = d(p.getJSONObject("normal"), "fee"), vipFee = d(p.getJSONObject("vipBill"), "fee");
        return o("vipInfo", o("appOrderVipTitle", "Open VIP and pay a service fee of " + yuan(vipFee), "price", v.getString("price"), "longPrice", b.vip(m) ? diff(v) : v.getString("longPrice"),
                "appOrderEstimate", "Saves " + yuan(fee - vipFee) + " on this order", "appOrderVipLongHint", v.getJSONObject("long").getString("introduction")),
                "memberBalance", d(m, "balance"), "useBalance", money(d(cost, "balance")),
                "canUseCoupon", cost.getIntValue("couponCount") > 0, "couponCount", cost.get("couponCount"), "couponCountCan", cost.get("couponCountCan"),
                "couponCodeId", cost.getString("coupon"), "couponLabel", couponLabel(cost), "orderAmount", money(d(cost, "due")),
                "beforeOrderAmount", d(cost, "discount") > 0 ? money(d(cost, "amount")) : "", "isShowRiskDialog", "0", "riskContent", "");
    }

    private static Object quotation(Backend b, JSONObject p) {
        JSONObject m = p.getJSONObject("m"), q = p.getJSONObject("q"), bill = p.getJSONObject("bill"), cost = p.getJSONObject("cost"), cat = b.cat, v = cat.getJSONObject("vip");
        int months = q.getIntValue("monthCount"), have = b.points(m);
        double saved = d(cost, "discount") + d(cost, "pointsValue"), vipBuy = d(p, "vipBuy");
        JSONArray info = a(item("Service", title(b, q))), pay = new JSONArray();
        info.addAll(summary(b, q));
        info.add(o("label", "Fee details", "value", "View", "valueColor", "#00ADF0", "actionType", "1"));
        pay.add(o("label", "Contributions", "value", yuan((d(bill, "person") + d(bill, "company")) * months)));
        pay.add(o("label", "Service fee", "value", yuan(d(bill, "fee") * months), "valueTips", b.vip(m) || vipBuy > 0 ? "VIP price" : "", "valueTipsColor", "#FF6600"));
        if (vipBuy > 0) {
            pay.add(o("label", v.getJSONObject(p.getIntValue("vipType") == 2 ? "long" : "year").getString("title"), "value", yuan(vipBuy)));
        }
        pay.add(o("label", "Coupon", "value", couponLabel(cost), "valueColor", "#FF6600", "actionType", "2"));
        pay.add(o("label", "Points", "value", d(cost, "pointsValue") > 0 ? "-" + yuan(d(cost, "pointsValue")) : have + " points", "valueColor", "#FF6600", "actionType", "3"));
        return o("userInfoList", info, "payList", pay, "couponCount", cost.get("couponCount"), "couponCountCan", cost.get("couponCountCan"), "couponCodeId", cost.getString("coupon"),
                "isVip", b.vip(m), "vipInfo", b.vip(m) ? null : o("title", v.getString("title"), "subTitle", v.getString("subTitle"),
                        "yearVipInfo", vipCard(v.getJSONObject("year"), v.getString("price")), "longVipInfo", vipCard(v.getJSONObject("long"), v.getString("longPrice"))),
                "feeInfo", o("discountTitle", "Discount", "discountValue", "-" + yuan(saved), "discountValueColor", "#FF6600",
                        "subtotalTitle", "Subtotal", "subtotalValue", yuan(d(cost, "amount") - saved), "subtotalValueColor", "#333333"),
                "marketShow", "0", "balancePayIcon", cat.getJSONObject("balanceMethod").getString("icon"),
                "memberBalance", money(d(m, "balance")), "memberBalanceText", yuan(d(m, "balance")),
                "orderAmount", money(d(cost, "amount")), "notPaidOrderAmount", money(d(cost, "due")), "paymentMethodList", cat.get("paymentMethods"),
                "orderAmountLabel", "To pay", "orderAmountLabelColor", "#333333", "orderAmountFormat", yuan(d(cost, "due")), "orderAmountFormatColor", "#FF6600",
                "amountTips", saved > 0 ? "Saved " + yuan(saved) : "", "amountTipsColor", "#999999",
                "isShowBackDialog", m.getBooleanValue("backGiven") ? "0" : "1", "backDialogContent", cat.getJSONObject("backCoupon").getString("content"), "isShowRiskDialog", "0",
                "pointInfo", o("usePoint", cost.getString("usePoint"), "pointCountStr", have + " points", "dialogPointStr",
                        "Use " + cost.getIntValue("pointsMax") + " points to save " + yuan(d(cost, "pointsMaxValue")),
                        "maxHint", "Points pay up to " + Math.round(cat.getJSONObject("points").getDoubleValue("maxShare") * 100) + "% of an order",
                        "rule", cat.getJSONObject("points").getString("rule")));
    }

    private static Object salary(Backend b, JSONObject p) {
        JSONObject q = p.getJSONObject("q"), bill = p.getJSONObject("bill"), cost = p.getJSONObject("cost");
        JSONArray pay = a(o("label", "Salary and contributions", "value", yuan(d(bill, "gross") + d(bill, "company"))), o("label", "Service fee", "value", yuan(d(bill, "fee"))));
        if (d(p, "vipBuy") > 0) {
            pay.add(o("label", "VIP", "value", yuan(d(p, "vipBuy"))));
        }
        pay.add(o("label", "Coupon", "value", couponLabel(cost), "color", "#FF6600"));
        pay.add(o("label", "Balance", "value", "-" + yuan(d(cost, "balance")), "color", "#FF6600"));
        return common(b, p).fluentPutAll(o("userInfoList", summary(b, q), "isVip", b.vip(p.getJSONObject("m")), "payList", pay,
                "info1", o("label", "Gross salary", "value", yuan(d(bill, "gross")), "color", "#333333", "children", a(
                        o("label", "Personal contributions", "value", "-" + yuan(d(bill, "person"))), o("label", "Individual tax", "value", "-" + yuan(d(bill, "tax"))),
                        o("label", "Net pay", "value", yuan(d(bill, "net")), "color", "#FF6600"))),
                "info2", o("label", "Company cost", "value", yuan(d(bill, "company") + d(bill, "fee")), "color", "#333333", "children", a(
                        o("label", "Company contributions", "value", yuan(d(bill, "company"))), o("label", "Service fee", "value", yuan(d(bill, "fee"))))),
                "amountTips", d(cost, "discount") > 0 ? "Saved " + yuan(d(cost, "discount")) : ""));
    }

    private static Object vas(Backend b, JSONObject p) {
        JSONObject q = p.getJSONObject("q"), bill = p.getJSONObject("bill"), cost = p.getJSONObject("cost");
        int months = q.getIntValue("monthCount");
        JSONArray base = a(item("Service", title(b, q))), fees = a(item("Service fee", yuan(d(bill, "fee") * months)));
        base.addAll(summary(b, q));
        if (d(bill, "person") + d(bill, "company") > 0) {
            fees.add(item("Contributions", yuan((d(bill, "person") + d(bill, "company")) * months)));
        }
        if (d(p, "vipBuy") > 0) {
            fees.add(item("VIP", yuan(d(p, "vipBuy"))));
        }
        fees.add(item("Coupon", couponLabel(cost)));
        double fee = d(p.getJSONObject("normal"), "fee"), vipFee = d(p.getJSONObject("vipBill"), "fee");
        return common(b, p).fluentPutAll(o("baseInfos", base, "member", o("isVip", b.vip(p.getJSONObject("m"))), "productSn", q.getString("code"), "feeInfos", fees,
                "vipInfos", o("vipPrice", yuan(num(b.cat.getJSONObject("vip").get("price"))), "vipFee", yuan(vipFee), "vipCount", yuan((fee - vipFee) * months)),
                "serviceFee", yuan(d(bill, "fee") * months), "isActivity", false));
    }
}
