/*
 * Stand-in for the backend's report endpoints: the measurement reports of the seed's "reports"
 * (each in the form of the app's SimpleReportListBean, with its measure reason, remarks and parameter values
 * "targets" kept beside it; "mid" the account's member it was made for, 0 or absent for the account itself),
 * their list, deletion, measure reasons, remarks, indicator feedback, the shared report, the parameter trends
 * computed from the reports, and the plain web pages of the report (h5/) and the scale (gauge/) that the app's
 * web screens load from the one server setting.
 */
package stub.backend;

import static stub.backend.BackendServer.PAGES;
import static stub.backend.BackendServer.ROUTES;
import static stub.backend.BackendServer.accountByUid;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.reply;
import static stub.backend.BackendServer.seed;
import static stub.backend.BackendServer.str;
import static stub.backend.BackendServer.time;
import static stub.backend.BackendServer.unauthorized;
import static stub.backend.BackendServer.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class ReportRoutes {

    /** The fields of a report that the report list shows (SimpleReportListBean). */
    static final List<String> LIST_FIELDS = Arrays.asList("uid", "user_name", "birthday", "cssj", "score", "eegfilename",
            "scoredesription", "isdedution", "by02", "nd_id", "nhn");

    private ReportRoutes() {
    }

    /** All reports; a seed report's "days_ago" and "time" give its test time cssj (yyyyMMddHHmmss) on first use. */
    static JsonArray reports() {
        JsonArray all = seed.getAsJsonArray("reports");
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("cssj")) {
                String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - r.get("days_ago").getAsLong() * 86_400_000L));
                r.addProperty("cssj", Long.parseLong(day + str(r, "time").replace(":", "")));
            }
        }
        return all;
    }

    static JsonObject report(String eegFileName) {
        for (JsonElement e : reports()) {
            if (str(e.getAsJsonObject(), "eegfilename").equals(eegFileName)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether the caller may see this user's reports: its own, or a member of its family. */
    static boolean mayRead(JsonObject me, int uid) {
        if (me.get("uid").getAsInt() == uid) return true;
        JsonObject other = accountByUid(uid);
        return other != null && me.get("family_id").getAsInt() != 0 && other.get("family_id").getAsInt() == me.get("family_id").getAsInt();
    }

    /** The user's reports made for its member mid (0: for the account itself), oldest first. */
    static List<JsonObject> reportsOf(int uid, int mid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reports()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("uid").getAsInt() == uid && OrgRoutes.num(r, "mid") == mid) list.add(r);
        }
        list.sort(Comparator.comparingLong(r -> r.get("cssj").getAsLong()));
        return list;
    }

    static BrainField field(String abbreviation) {
        for (JsonElement e : seed.getAsJsonArray("brain_fields")) {
            if (str(e.getAsJsonObject(), "parameterabbreviation").equals(abbreviation)) return new BrainField(e.getAsJsonObject());
        }
        return null;
    }

    /** A brain field of the seed with its bands: cutoffvalue "0-40-60-100" and cutoflevel "1-2-3" (one level a band). */
    static final class BrainField {
        final JsonObject f;
        final int[] cutoffs;
        final String[] levels;

        BrainField(JsonObject f) {
            this.f = f;
            cutoffs = Arrays.stream(str(f, "cutoffvalue").split("-")).mapToInt(Integer::parseInt).toArray();
            levels = str(f, "cutoflevel").split("-");
        }

        /** The band a value falls in. */
        int band(int value) {
            for (int i = 1; i < cutoffs.length - 1; i++) if (value < cutoffs[i]) return i - 1;
            return cutoffs.length - 2;
        }

        int level(int value) {
            return Integer.parseInt(levels[band(value)]);
        }

        String levelText(int value) {
            int level = level(value);
            if (levels.length == 2) return level == 1 ? "正常" : "异常";
            return new String[]{"", "正常范围", "轻度偏离", "中度偏离", "重度偏离"}[level];
        }
    }

    static JsonObject listItem(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String k : LIST_FIELDS) if (r.has(k)) o.add(k, r.get(k));
        return o;
    }

    static JsonArray remarks(JsonObject r) {
        if (!r.has("remarks")) r.add("remarks", new JsonArray());
        return r.getAsJsonArray("remarks");
    }

    /** The caller's report by file name, or null when it is not there or not the caller's to read. */
    static JsonObject readable(JsonObject me, String eegFileName) {
        JsonObject r = report(eegFileName);
        return r != null && mayRead(me, r.get("uid").getAsInt()) ? r : null;
    }

    static void register() {
        // Query map of ReportListQueryMapBean: Uid, StartDate and EndDate (yyyyMMddHHmmss), SearchQuery, PageNumber, PageSize, SortBy.
        ROUTES.put("GET /api/getBrainReportAssessList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            int uid = r.p("Uid").isEmpty() ? me.get("uid").getAsInt() : r.i("Uid");
            if (!mayRead(me, uid)) return fail(405, "无权查看该用户的报告");
            long from = r.p("StartDate").isEmpty() ? 0 : Long.parseLong(r.p("StartDate"));
            long to = r.p("EndDate").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.p("EndDate"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rep : reportsOf(uid, r.i("mid"))) {
                long t = rep.get("cssj").getAsLong();
                if (t >= from && t <= to && (r.p("SearchQuery").isEmpty() || listItem(rep).toString().contains(r.p("SearchQuery")))) list.add(rep);
            }
            if (r.p("SortBy").endsWith("desc")) java.util.Collections.reverse(list);
            int size = Math.max(1, r.i("PageSize") == 0 ? 20 : r.i("PageSize"));
            int page = Math.max(1, r.i("PageNumber"));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) out.add(listItem(list.get(i)));
            return ok(out);
        });
        ROUTES.put("GET /api/getDelReport", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject rep = report(r.p("eegFileName"));
            if (rep == null || rep.get("uid").getAsInt() != me.get("uid").getAsInt()) return fail(404, "报告不存在");
            reports().remove(rep);
            return reply(200, "删除成功", null);
        });
        // The measure reason of a report, "" when none was given.
        ROUTES.put("GET /api/getOneReportMeasureReson", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject rep = readable(me, r.p("eegFileName"));
            return rep == null ? fail(404, "报告不存在") : ok(str(rep, "reason"));
        });
        ROUTES.put("POST /api/setMeasureReason", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject rep = report(r.b("eegfilename"));
            if (rep == null || rep.get("uid").getAsInt() != me.get("uid").getAsInt()) return fail(404, "报告不存在");
            if (r.b("data").isEmpty()) return fail(405, "请完成每一项的选择");
            rep.addProperty("reason", r.b("data"));
            return reply(200, "提交成功", null);
        });
        // Remarks, newest first, a page at a time.
        ROUTES.put("GET /api/getBrainAssessRemark", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject rep = readable(me, r.p("eegFileName"));
            if (rep == null) return fail(404, "报告不存在");
            JsonArray all = remarks(rep);
            int size = Math.max(1, r.i("pageSize"));
            int page = Math.max(1, r.i("pageIndex"));
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && i > all.size() - 1 - page * size; i--) out.add(all.get(i));
            JsonObject bean = new JsonObject();
            bean.add("remarks", out);
            bean.addProperty("total", all.size());
            return ok(bean);
        });
        ROUTES.put("POST /api/setBrainAssessRemark", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject rep = readable(me, r.b("eegfilename"));
            if (rep == null) return fail(404, "报告不存在");
            if (r.b("remark").isBlank()) return fail(405, "备注不能为空");
            if (r.b("remark").length() > 200) return fail(405, "备注不能超过200字");
            JsonObject remark = new JsonObject();
            remark.addProperty("createtime", time(0));
            remark.addProperty("eegfilename", str(rep, "eegfilename"));
            remark.addProperty("remark", r.b("remark"));
            remark.add("uid", me.get("uid"));
            remark.addProperty("uname", str(me, "info_name"));
            remarks(rep).add(remark);
            return reply(200, "备注成功", null);
        });
        // The shared report (no sign-in): its user and, for each parameter, its value and level.
        ROUTES.put("GET /api/getShareOneReport", r -> {
            JsonObject rep = report(r.p("eegFileName"));
            if (rep == null) return fail(404, "报告不存在");
            JsonObject owner = accountByUid(rep.get("uid").getAsInt());
            JsonObject bean = new JsonObject();
            Period age = Period.between(LocalDate.parse(str(rep, "birthday")), LocalDate.now());
            bean.addProperty("uname", str(rep, "user_name"));
            bean.addProperty("ubirthday", str(rep, "birthday"));
            bean.addProperty("uage", age.getYears());
            bean.addProperty("uagemonths", age.getYears() * 12 + age.getMonths());
            bean.addProperty("usex", owner == null ? "" : str(owner, "gender"));
            bean.addProperty("uheight", owner != null && owner.has("height") ? owner.get("height").getAsDouble() : 0);
            bean.addProperty("uweight", owner != null && owner.has("weight") ? owner.get("weight").getAsDouble() : 0);
            JsonArray infos = new JsonArray();
            int sort = 0;
            JsonObject targets = rep.has("targets") ? rep.getAsJsonObject("targets") : new JsonObject();
            for (String key : targets.keySet()) {
                BrainField f = field(key);
                if (f == null) continue;
                int value = targets.get(key).getAsInt();
                JsonObject detail = new JsonObject();
                detail.addProperty("targetname", str(f.f, "parametername"));
                detail.addProperty("targetvar", key);
                detail.addProperty("uservalue", value);
                detail.addProperty("level", f.level(value));
                detail.addProperty("leveldescription", f.levelText(value));
                detail.addProperty("targetmin", f.cutoffs[f.band(value)]);
                detail.addProperty("targetmax", f.cutoffs[f.band(value) + 1]);
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject info = new JsonObject();
                info.addProperty("infoname", str(f.f, "parametername"));
                info.addProperty("sort", ++sort);
                info.add("detaillist", details);
                infos.add(info);
            }
            bean.add("utargetinfo", infos);
            return ok(bean);
        });
        // Indicator feedback: the user's marks on one parameter of a report, kept with the report.
        ROUTES.put("GET /api/getNDCSTargetDescription", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject rep = readable(me, r.p("fileName"));
            if (rep == null) return fail(404, "报告不存在");
            JsonObject all = rep.has("feedback") ? rep.getAsJsonObject("feedback") : new JsonObject();
            if (all.has(r.p("targetvar"))) return ok(all.get(r.p("targetvar")));
            JsonObject none = new JsonObject();
            none.addProperty("eegfilename", str(rep, "eegfilename"));
            none.addProperty("targetvar", r.p("targetvar"));
            none.add("details", new JsonArray());
            return ok(none);
        });
        ROUTES.put("POST /api/setNDCSTargetDescription", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject rep = report(r.b("eegfilename"));
            if (rep == null || rep.get("uid").getAsInt() != me.get("uid").getAsInt()) return fail(404, "报告不存在");
            if (!r.body.has("details") || r.body.getAsJsonArray("details").size() == 0) return fail(405, "请选择评价内容");
            if (!rep.has("feedback")) rep.add("feedback", new JsonObject());
            JsonObject all = rep.getAsJsonObject("feedback");
            JsonObject fb = r.body.deepCopy();
            int reward = 0;
            int typeid = r.body.has("typeid") ? r.body.get("typeid").getAsInt() : 0;
            if (!all.has(r.b("targetvar"))) { // the first feedback on a parameter earns the reward of its type
                for (JsonElement e : seed.getAsJsonArray("target_rewards")) {
                    if (e.getAsJsonObject().get("typeid").getAsInt() == typeid) {
                        reward = e.getAsJsonObject().get("reward").getAsInt();
                    }
                }
                me.addProperty("credits", (me.has("credits") ? me.get("credits").getAsInt() : 0) + reward);
            }
            fb.addProperty("id", all.size() + 1);
            fb.addProperty("pjtime", time(0));
            fb.addProperty("addcredits", reward);
            all.add(r.b("targetvar"), fb);
            return reply(200, reward > 0 ? "评价成功，获得" + reward + "积分" : "评价成功", null);
        });
        ROUTES.put("GET /api/getTargetPjStr", r -> {
            if (user(r) == null) return unauthorized();
            for (JsonElement e : seed.getAsJsonArray("report_marks")) {
                if (e.getAsJsonObject().get("typeid").getAsInt() == r.i("typeCode")) return ok(e.getAsJsonObject().get("list"));
            }
            return ok(new JsonArray());
        });
        ROUTES.put("GET /api/getTargetRewardDescription", r -> user(r) == null ? unauthorized() : ok(seed.get("target_rewards")));
        // Each asked parameter's series over the user's last `times` reports: test time and value.
        ROUTES.put("POST /api/getTargetTrends", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            int uid = r.body.has("uid") ? r.body.get("uid").getAsInt() : me.get("uid").getAsInt();
            if (!mayRead(me, uid)) return fail(405, "无权查看该用户的报告");
            // the caller's own trends are those of the member that it measures for now
            List<JsonObject> list = reportsOf(uid, uid == me.get("uid").getAsInt() ? OrgRoutes.num(me, "mid") : 0);
            int times = r.body.has("times") ? r.body.get("times").getAsInt() : list.size();
            list = list.subList(Math.max(0, list.size() - times), list.size());
            JsonArray trends = new JsonArray();
            JsonArray props = r.body.has("property") ? r.body.getAsJsonArray("property") : new JsonArray();
            for (JsonElement p : props) {
                JsonArray series = new JsonArray();
                for (JsonObject rep : list) {
                    JsonObject targets = rep.getAsJsonObject("targets");
                    if (targets == null || !targets.has(p.getAsString())) continue;
                    JsonObject point = new JsonObject();
                    point.add("trendtime", rep.get("cssj"));
                    point.add("trendval", targets.get(p.getAsString()));
                    series.add(point);
                }
                JsonObject trend = new JsonObject();
                trend.addProperty("additionalindicatorsname", p.getAsString());
                trend.add("additionalprop", series);
                trends.add(trend);
            }
            JsonObject res = new JsonObject();
            res.add("targettrend", trends);
            return ok(res);
        });
        // The web report (CicadaProtocol.reportUrl, "h5/#/<route>") and the scale page ("gauge/#/?id=..&uid=..").
        PAGES.put("/h5/", r -> page("知了小禅报告", "报告页面由前端路由（#/后的地址）显示。"));
        PAGES.put("/gauge/", r -> page("量表", "量表页面由前端路由（#/后的地址）显示。"));
    }

    static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p><script>document.body.insertAdjacentHTML('beforeend', '<p>' + location.hash + '</p>');</script></body></html>";
    }
}
