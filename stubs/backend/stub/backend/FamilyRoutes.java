/*
 * Stand-in for the backend's family endpoints, part of the backend stand-in BackendServer:
 * creating, joining (an invitation confirmed with the code texted to the invited phone, or a request
 * by family ID that the leader agrees to), the family's notices, renaming, member remarks, removing and
 * leaving, dissolving with a texted code, sharing one's service with the family, a member's details and
 * whether the member lets the family see its reports. State: the seed's "families" (members with their
 * remarks) and accounts (family_id), and "family_notices" (each to one account, about one account).
 */
package stub.backend;

import static stub.backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FamilyRoutes {

    private FamilyRoutes() {
    }

    static boolean leads(JsonObject me, JsonObject f) {
        return f.get("leader_uid").getAsInt() == uid(me);
    }

    /** The member record (uid, remark) of this uid in a family, null if it is no member. */
    static JsonObject member(JsonObject f, int uid) {
        for (JsonElement e : f.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) return e.getAsJsonObject();
        }
        return null;
    }

    static void join(JsonObject f, JsonObject acct) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid(acct));
        m.addProperty("remark", "");
        f.getAsJsonArray("members").add(m);
        acct.addProperty("family_id", f.get("fid").getAsInt());
    }

    static void leave(JsonObject f, JsonObject acct) {
        f.getAsJsonArray("members").remove(member(f, uid(acct)));
        acct.addProperty("family_id", 0);
        acct.addProperty("isshared2family", 0);
    }

    /** The members as the app's Memberinfos, seen by me. */
    static JsonArray memberInfos(JsonObject f, JsonObject me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject acct = accountByUid(m.get("uid").getAsInt());
            JsonObject mi = new JsonObject();
            mi.addProperty("member_id", uid(acct));
            mi.addProperty("member_name", str(acct, "nickname"));
            mi.addProperty("member_headimg", str(acct, "header_img"));
            mi.addProperty("user_tel", str(acct, "contactinformation"));
            mi.addProperty("member_remark", str(m, "remark"));
            mi.addProperty("is_leader", uid(acct) == f.get("leader_uid").getAsInt() ? 1 : 0);
            mi.addProperty("is_self", acct == me ? 1 : 0);
            out.add(mi);
        }
        return out;
    }

    static JsonArray notices() {
        if (!seed.has("family_notices")) seed.add("family_notices", new JsonArray());
        return seed.getAsJsonArray("family_notices");
    }

    /** A notice to one account about another (whose profile the notice shows). */
    static void notice(JsonObject to, JsonObject about, JsonObject f, int type, String contents) {
        JsonObject n = new JsonObject();
        n.addProperty("id", notices().size() + 1);
        n.addProperty("to_uid", uid(to));
        n.addProperty("about_uid", uid(about));
        n.addProperty("family_id", f.get("fid").getAsInt());
        n.addProperty("type_id", type);
        n.addProperty("contents", contents);
        n.addProperty("notice_status", 0);
        n.addProperty("read_status", 0);
        n.addProperty("create_time", time(0));
        notices().add(n);
    }

    /** An account with a svip membership that has days left. */
    static boolean svip(JsonObject acct) {
        for (JsonElement e : vipInfos(acct)) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "vip_bm").equals("svip") && v.get("vip_days").getAsInt() > 0) return true;
        }
        return false;
    }

    static void register() {
        // Only an account with the svip membership and no family creates one; data: the new family's id.
        ROUTES.put("GET /api/getCreateMyFamily", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (family(me.get("family_id").getAsInt()) != null) return fail(405, "您已加入家庭");
            if (!svip(me)) return fail(405, "开通家庭会员后才能创建家庭");
            int fid = 0;
            for (JsonElement e : seed.getAsJsonArray("families")) fid = Math.max(fid, e.getAsJsonObject().get("fid").getAsInt());
            JsonObject f = new JsonObject();
            f.addProperty("fid", fid + 1);
            f.addProperty("family_name", str(me, "nickname") + "的");
            f.addProperty("leader_uid", uid(me));
            for (String k : new String[]{"is_expaired", "is_open_share", "open_health_market", "health_credits", "exchange_credits", "noticenum", "cl_times", "mx_times"}) {
                f.addProperty(k, 0);
            }
            f.addProperty("max_member_count", 5);
            f.add("members", new JsonArray());
            f.add("headbands", new JsonArray());
            seed.getAsJsonArray("families").add(f);
            join(f, me);
            return reply(200, "家庭创建成功", String.valueOf(fid + 1));
        });
        // The member's own measurements go to the family's pool, shared from then on.
        ROUTES.put("GET /api/getshareMyServiceToFamilyVip", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            if (me.has("isshared2family") && me.get("isshared2family").getAsInt() == 1) return fail(405, "您已开启家庭共享服务");
            int times = me.has("servicetimes") ? me.get("servicetimes").getAsInt() : 0;
            f.addProperty("cl_times", f.get("cl_times").getAsInt() + times);
            f.addProperty("is_open_share", 1);
            me.addProperty("servicetimes", 0);
            me.addProperty("isshared2family", 1);
            return reply(200, "已开启家庭共享服务", null);
        });
        // A code texted to the caller's own phone: tag 1 leaving, 2 dissolving the family.
        ROUTES.put("GET /api/getFamilyCommonSMS", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            sendCode(str(me, "contactinformation"), "family" + r.i("tag"), newCode());
            return reply(200, "验证码已发送", null);
        });
        ROUTES.put("GET /api/getCheckIsUserTelRegiste", r -> {
            if (user(r) == null) return unauthorized();
            return ok(accounts.containsKey(r.p("phone")) ? "1" : "0");
        });
        ROUTES.put("GET /api/getSendInviteSMSToUnRegistUser", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            System.out.println("SMS to " + r.p("phone") + ": " + str(me, "nickname") + "邀请您注册知了小禅并加入家庭");
            return reply(200, "邀请短信已发送", null);
        });
        // The invited phone gets a code; its owner tells it to the member who invites (404: no invitation).
        ROUTES.put("GET /api/getSendValidataCodeSMSToInvitor", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(404, "家庭不存在");
            JsonObject invited = accounts.get(r.p("phone"));
            if (invited == null) return fail(404, "该手机号未注册");
            if (invited.get("family_id").getAsInt() != 0) return fail(404, "该用户已加入家庭");
            if (f.getAsJsonArray("members").size() >= f.get("max_member_count").getAsInt()) return fail(404, "您的家庭成员已达上限");
            sendCode(r.p("phone"), "invite" + f.get("fid").getAsInt(), newCode());
            return reply(200, "验证码已发送", null);
        });
        // The code is sent as a number, so it is compared as one; data: the new member's uid.
        ROUTES.put("GET /api/getInviteUserToFamilyBySMSCode", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            JsonObject invited = accounts.get(r.p("phone"));
            String purpose = "invite" + f.get("fid").getAsInt();
            String code = codes.get(r.p("phone") + "#" + purpose);
            if (invited == null || code == null || Integer.parseInt(code) != r.i("verifyCode")) return fail(405, "验证码不正确");
            if (invited.get("family_id").getAsInt() != 0) return fail(405, "该用户已加入家庭");
            if (f.getAsJsonArray("members").size() >= f.get("max_member_count").getAsInt()) return fail(405, "您的家庭成员已达上限");
            useCode(r.p("phone"), purpose);
            join(f, invited);
            notice(invited, me, f, 1, "邀请您加入了" + str(f, "family_name") + "家庭");
            return reply(200, "邀请成功", String.valueOf(uid(invited)));
        });
        // A request by family ID, a notice to the family's leader.
        ROUTES.put("GET /api/getApplyJoinToExistFamily", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (me.get("family_id").getAsInt() != 0) return fail(405, "您已加入家庭");
            JsonObject f = family(r.i("familyId"));
            if (f == null) return fail(405, "家庭不存在");
            notice(accountByUid(f.get("leader_uid").getAsInt()), me, f, 2, "申请加入");
            return reply(200, "申请已发送，请等待家长同意", null);
        });
        // The caller's notices, newest first; reading them marks them read.
        ROUTES.put("GET /api/getUserNoticeList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonArray mine = new JsonArray();
            for (int i = notices().size() - 1; i >= 0; i--) {
                JsonObject n = notices().get(i).getAsJsonObject();
                if (n.get("to_uid").getAsInt() == uid(me)) mine.add(n);
            }
            int size = Math.max(1, r.i("pageSize"));
            int from = Math.max(0, r.i("pageIndex") - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                JsonObject n = mine.get(i).getAsJsonObject();
                JsonObject about = accountByUid(n.get("about_uid").getAsInt());
                JsonObject v = n.deepCopy();
                for (String k : new String[]{"header_img", "info_name", "gender", "birthday", "province"}) {
                    v.addProperty(k, about == null ? "" : str(about, k));
                }
                v.addProperty("user_tel", about == null ? "" : str(about, "contactinformation"));
                page.add(v);
                n.addProperty("read_status", 1);
            }
            return ok(page);
        });
        // action 1 agrees, 2 ignores; a request to join is the leader's to answer.
        ROUTES.put("GET /api/getHandleUnReadNotice", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject n = null;
            for (JsonElement e : notices()) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.i("noticeId")) n = e.getAsJsonObject();
            }
            if (n == null || n.get("to_uid").getAsInt() != uid(me)) return fail(405, "通知不存在");
            if (n.get("notice_status").getAsInt() != 0) return fail(405, "该通知已处理");
            JsonObject f = myFamily(me, r);
            if (n.get("type_id").getAsInt() != 2 || f == null || !leads(me, f) || f.get("fid").getAsInt() != n.get("family_id").getAsInt()) {
                return fail(405, "无权处理该通知");
            }
            if (r.i("action") == 2) {
                n.addProperty("notice_status", 2);
                return reply(200, "已忽略", null);
            }
            JsonObject applicant = accountByUid(n.get("about_uid").getAsInt());
            if (applicant.get("family_id").getAsInt() != 0) return fail(405, "该用户已加入家庭");
            if (f.getAsJsonArray("members").size() >= f.get("max_member_count").getAsInt()) return fail(405, "您的家庭成员已达上限");
            n.addProperty("notice_status", 1);
            join(f, applicant);
            notice(applicant, me, f, 4, "已同意您加入");
            return reply(200, "已同意", null);
        });
        ROUTES.put("GET /api/getFamilyMembersInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            return f == null ? fail(405, "家庭不存在") : ok(memberInfos(f, me));
        });
        // The family's shared pool.
        ROUTES.put("GET /api/getFamilyVipDataInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"cl_times", "mx_times", "health_credits", "exchange_credits", "open_health_market"}) d.add(k, f.get(k));
            return ok(d);
        });
        // source: the member's uid; 404 when it is not (or no longer) in the caller's family.
        ROUTES.put("GET /api/getFamilyMemberDetails", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            JsonObject m = f == null ? null : member(f, r.i("source"));
            if (m == null) return fail(404, "该成员已不在家庭中");
            JsonObject acct = accountByUid(r.i("source"));
            JsonArray trends = acct.has("datatrends") ? acct.getAsJsonArray("datatrends") : new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("uid", uid(acct));
            d.addProperty("member_name", str(acct, "nickname"));
            d.addProperty("member_remark", str(m, "remark"));
            d.addProperty("member_headimg", str(acct, "header_img"));
            d.addProperty("isopenndcsdata", acct.has("isopenndcsdata") && acct.get("isopenndcsdata").getAsBoolean());
            d.addProperty("newestscore", trends.size() == 0 ? 0 : trends.get(trends.size() - 1).getAsJsonObject().get("testscore").getAsDouble());
            d.add("health_credits", acct.get("credits"));
            d.add("exchange_credits", acct.get("exchangeable_credits"));
            d.add("datatrends", trends);
            return ok(d);
        });
        // Turns over whether the caller's family may see its reports.
        ROUTES.put("GET /api/getOpenMyReportDetail", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            boolean open = !(me.has("isopenndcsdata") && me.get("isopenndcsdata").getAsBoolean());
            me.addProperty("isopenndcsdata", open);
            return reply(200, open ? "已允许家庭成员查看我的报告" : "已关闭家庭成员查看我的报告", null);
        });
        ROUTES.put("GET /api/getReSetFamilyName", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            if (!leads(me, f)) return fail(405, "只有家长可以修改家庭名称");
            if (r.p("familyName").isBlank()) return fail(405, "家庭名称不能为空");
            f.addProperty("family_name", r.p("familyName").trim());
            return reply(200, "修改成功", null);
        });
        ROUTES.put("GET /api/getReSetFamilyMemberName", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            JsonObject m = f == null ? null : member(f, r.i("memberUid"));
            if (m == null) return fail(405, "该成员不在家庭中");
            if (r.p("memberName").isBlank()) return fail(405, "备注不能为空");
            m.addProperty("remark", r.p("memberName").trim());
            return reply(200, "备注修改成功", null);
        });
        // 404 keeps the screen open: the leader can't be removed.
        ROUTES.put("GET /api/getRemoveUserFromFamilyVip", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            if (!leads(me, f)) return fail(405, "只有家长可以删除家庭成员");
            if (r.i("memberUid") == uid(me) || member(f, r.i("memberUid")) == null) return fail(404, "该成员不能删除");
            JsonObject gone = accountByUid(r.i("memberUid"));
            leave(f, gone);
            notice(gone, gone, f, 3, "已离开");
            return reply(200, "已删除该家庭成员", null);
        });
        // The leader dissolves the family instead of leaving it.
        ROUTES.put("GET /api/getLeaveFamily", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            if (leads(me, f)) return fail(405, "家长不能退出家庭，请删除家庭");
            leave(f, me);
            notice(accountByUid(f.get("leader_uid").getAsInt()), me, f, 3, "退出了");
            return reply(200, "已退出家庭", null);
        });
        // With the code texted for tag 2; only a family without other members or headbands goes.
        ROUTES.put("GET /api/getDeleteFamily", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject f = myFamily(me, r);
            if (f == null) return fail(405, "家庭不存在");
            if (!leads(me, f)) return fail(405, "只有家长可以删除家庭");
            String phone = str(me, "contactinformation");
            if (!codeMatches(phone, "family2", r.p("smsCode"))) return fail(405, "验证码不正确");
            if (headbands(f).size() > 0) return fail(405, "您的家庭已绑定知了头戴，无法删除哦!");
            if (f.getAsJsonArray("members").size() > 1) return fail(405, "您的家庭成员不为空，不能删除家庭");
            useCode(phone, "family2");
            leave(f, me);
            seed.getAsJsonArray("families").remove(f);
            return reply(200, "家庭已删除", null);
        });
    }
}
