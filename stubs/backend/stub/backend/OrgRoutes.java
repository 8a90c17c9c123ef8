/*
 * Stand-in for the backend's organization user management: the members an account keeps (seed
 * "org_members", each with its owner uid; the account itself is the entry with id 0), their marks and
 * remarks, the account's own user groups ("user_groups"), the default groups ("default_groups": by
 * gender, and by the organization's groups of "organization_groups"), the industry tree ("industries"),
 * the member being measured for (the account's "mid"), independent accounts made for members, the
 * authorization codes that bind another account as a member, and uploaded head images. Installed into
 * BackendServer.ROUTES by install(). Business failures answer code 400, which these screens report.
 */
package stub.backend;

import static stub.backend.BackendServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class OrgRoutes {

    private OrgRoutes() {
    }

    /** Authorization codes to their record (id, uid, auth_code, bind_uid, bind_time, create_time). */
    static final Map<String, JsonObject> authCodes = new HashMap<>();
    /** Uploaded images by file name. */
    static final Map<String, byte[]> uploads = new HashMap<>();

    static JsonArray members() {
        return seed.getAsJsonArray("org_members");
    }

    static JsonArray userGroups() {
        return seed.getAsJsonArray("user_groups");
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** The caller's member with this id, null if none. */
    static JsonObject member(JsonObject me, int id) {
        for (JsonElement e : members()) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "uid") == uid(me) && num(m, "id") == id) return m;
        }
        return null;
    }

    static String userGroupName(int groupId) {
        for (JsonElement e : userGroups()) {
            if (num(e.getAsJsonObject(), "group_id") == groupId) return str(e.getAsJsonObject(), "group_name");
        }
        return "";
    }

    /** A member as the app sees it: with its user group's name and sub-account. */
    static JsonObject memberView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("user_group_name", userGroupName(num(m, "user_group_id")));
        JsonObject rel = num(m, "relation_uid") == 0 ? null : accountByUid(num(m, "relation_uid"));
        v.addProperty("sub_account", rel == null ? "" : str(rel, "contactinformation"));
        return v;
    }

    /** The account itself as its members list shows it: id 0. */
    static JsonObject selfView(JsonObject me) {
        JsonObject v = new JsonObject();
        v.addProperty("id", 0);
        v.addProperty("uid", uid(me));
        v.addProperty("relation_uid", uid(me));
        v.addProperty("user_name", str(me, "nickname"));
        v.addProperty("gender", str(me, "gender"));
        v.addProperty("birthday", str(me, "birthday"));
        v.addProperty("address", str(me, "province"));
        v.addProperty("head_img", str(me, "header_img"));
        v.addProperty("hy_bm", str(me, "hy_bm"));
        v.addProperty("jg_bm", str(me, "jg_bm"));
        v.addProperty("group_id", num(me, "group_id"));
        v.addProperty("group_name", str(me, "group_name"));
        if (me.has("height")) v.add("height", me.get("height"));
        if (me.has("weight")) v.add("weight", me.get("weight"));
        v.addProperty("is_main", 1);
        return v;
    }

    /** The caller's members passing the filter, as the app sees them. */
    static JsonArray list(JsonObject me, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : members()) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "uid") == uid(me) && keep.test(m)) out.add(memberView(m));
        }
        return out;
    }

    static int nextId(JsonArray list, String key) {
        int id = 0;
        for (JsonElement e : list) id = Math.max(id, num(e.getAsJsonObject(), key));
        return id + 1;
    }

    /** The ids of a comma-separated list (empty items, as the app may send, are passed over). */
    static int[] ids(String csv) {
        return java.util.Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    /** The default group items: genders, or the groups of the caller's organization (flattened). */
    static JsonArray defaultItems(JsonObject me, int id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("default_groups")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "group_id") != id) continue;
            if (g.has("items")) {
                for (JsonElement i : g.getAsJsonArray("items")) out.add(i.getAsJsonObject().deepCopy());
            } else {
                JsonObject org = seed.getAsJsonObject("organization_groups").getAsJsonObject(str(me, "jg_bm"));
                if (org != null) flatten(org.getAsJsonArray("list"), out);
            }
        }
        for (JsonElement e : out) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("type_id", id);
            item.addProperty("num", list(me, m -> inDefault(m, id, num(item, "group_id"))).size());
        }
        return out;
    }

    static void flatten(JsonArray groups, JsonArray out) {
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("group_id", num(g, "id"));
            item.addProperty("group_name", str(g, "name"));
            out.add(item);
            if (g.has("childrens")) flatten(g.getAsJsonArray("childrens"), out);
        }
    }

    /** Whether a member falls in a default group's item: type 1 by gender (1 male, 2 female), type 2 by organization group. */
    static boolean inDefault(JsonObject m, int type, int item) {
        if (type == 1) return str(m, "gender").equals(item == 1 ? "男" : "女");
        return num(m, "group_id") == item;
    }

    static void copyFields(JsonObject from, JsonObject to) {
        for (String k : new String[]{"user_name", "gender", "birthday", "address", "hy_bm", "jg_bm", "group_name", "head_img"}) {
            to.addProperty(k, str(from, k));
        }
        for (String k : new String[]{"group_id", "height", "weight"}) {
            if (from.has(k)) to.add(k, from.get(k));
        }
    }

    static JsonArray industries() {
        return seed.getAsJsonArray("industries");
    }

    static void flatIndustries(JsonArray tree, String parent, JsonArray out) {
        for (JsonElement e : tree) {
            JsonObject n = e.getAsJsonObject();
            JsonObject h = new JsonObject();
            h.addProperty("id", out.size() + 1);
            h.addProperty("name", str(n, "name"));
            h.addProperty("code", str(n, "code"));
            h.addProperty("status", 1);
            h.addProperty("parent_code", parent);
            out.add(h);
            flatIndustries(n.getAsJsonArray("childrens"), str(n, "code"), out);
        }
    }

    static void install() {
        // Members of the caller: type 0 all (the account itself first, as id 0), 1 the marked ones, 2 the unmarked ones.
        ROUTES.put("GET /api/getUserGroupMembersAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            int type = r.i("page");
            JsonArray out = new JsonArray();
            if (type == 0) out.add(selfView(me));
            out.addAll(list(me, m -> type == 0 || num(m, "is_signed") == (type == 1 ? 1 : 0)));
            return ok(out);
        });
        // Members of a user group (page 0; group 0: not in any group) or of a default group's item (page: its type).
        ROUTES.put("GET /api/getUserGroupMembersByGroupId", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            int group = r.i("groupId"), type = r.i("page");
            return ok(list(me, m -> type == 0 ? num(m, "user_group_id") == group : inDefault(m, type, group)));
        });
        // A member made or edited by hand; a new one (id 0) answers its id.
        ROUTES.put("POST /api/addManageUserGroupMembersAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (r.b("user_name").trim().isEmpty()) return fail(400, "请输入姓名");
            int id = r.body.has("id") ? r.body.get("id").getAsInt() : 0;
            JsonObject m = id == 0 ? new JsonObject() : member(me, id);
            if (m == null) return fail(400, "成员不存在");
            if (id == 0) {
                id = nextId(members(), "id");
                m.addProperty("id", id);
                m.addProperty("uid", uid(me));
                m.addProperty("relation_uid", 0);
                m.addProperty("remark", "");
                m.addProperty("is_signed", 0);
                m.addProperty("user_group_id", 0);
                members().add(m);
            }
            copyFields(r.body, m);
            return reply(200, "保存成功", String.valueOf(id));
        });
        ROUTES.put("POST /api/setUserRemark4MemberAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject m = member(me, r.i("memberId"));
            if (m == null) return fail(400, "成员不存在");
            m.addProperty("remark", r.p("memberRemark"));
            return reply(200, "备注已修改", r.p("memberRemark"));
        });
        // Marks or unmarks each member; the data is the last one's new mark, "1" or "0".
        ROUTES.put("POST /api/signedUserGroupMemberAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            String state = "0";
            for (int id : ids(r.p("userGroupMember"))) {
                JsonObject m = member(me, id);
                if (m == null) return fail(400, "成员不存在");
                m.addProperty("is_signed", 1 - num(m, "is_signed"));
                state = String.valueOf(num(m, "is_signed"));
            }
            return reply(200, "1".equals(state) ? "已标记" : "已取消标记", state);
        });

        // User groups of the caller, and the default groups.
        ROUTES.put("GET /api/getUserGroupList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : userGroups()) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "uid") != uid(me)) continue;
                JsonObject v = g.deepCopy();
                JsonArray in = list(me, m -> num(m, "user_group_id") == num(g, "group_id"));
                v.addProperty("num", in.size());
                v.addProperty("signed", 0); // the flag of the marks list, which the app makes itself
                out.add(v);
            }
            return ok(out);
        });
        ROUTES.put("GET /api/getDefaultGroupList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("default_groups")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("group_id", num(g, "group_id"));
                v.addProperty("group_name", str(g, "group_name"));
                v.addProperty("defaultGroup", 1);
                v.addProperty("num", defaultItems(me, num(g, "group_id")).size());
                out.add(v);
            }
            return ok(out);
        });
        ROUTES.put("GET /api/getDefaultGroupItemById", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            return ok(defaultItems(me, r.i("id")));
        });
        // Group 0 makes a new group (data: its id), another id renames that group.
        ROUTES.put("POST /api/manageUserGroupInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            String name = r.p("groupName").trim();
            if (name.isEmpty()) return fail(400, "请输入群组名称");
            int id = r.i("groupId");
            JsonObject group = null;
            for (JsonElement e : userGroups()) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "uid") != uid(me)) continue;
                if (num(g, "group_id") == id) group = g;
                else if (str(g, "group_name").equals(name)) return fail(400, "群组名称已存在");
            }
            if (id == 0) {
                group = new JsonObject();
                group.addProperty("group_id", nextId(userGroups(), "group_id"));
                group.addProperty("uid", uid(me));
                userGroups().add(group);
            } else if (group == null) {
                return fail(400, "群组不存在");
            }
            group.addProperty("group_name", name);
            return reply(200, id == 0 ? "创建成功" : "修改成功", String.valueOf(num(group, "group_id")));
        });
        // Puts members into a group of the caller's (group 0: out of their group).
        ROUTES.put("POST /api/setUsers2Group", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            int group = r.body.has("group_id") ? r.body.get("group_id").getAsInt() : 0;
            if (group != 0 && userGroupName(group).isEmpty()) return fail(400, "群组不存在");
            int[] ids = ids(r.b("uids"));
            if (ids.length == 0) return fail(400, "请选择成员");
            for (int id : ids) {
                JsonObject m = member(me, id);
                if (m == null) return fail(400, "成员不存在");
                m.addProperty("user_group_id", group);
            }
            return reply(200, group == 0 ? "移除成功" : "添加成功", null);
        });
        // Deletes the groups (comma-separated ids); their members are left in no group.
        ROUTES.put("POST /api/deleteGroupAndRemoveUser2Other", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            for (int id : ids(r.p("groupId"))) {
                boolean mine = false;
                for (JsonElement e : userGroups()) {
                    JsonObject g = e.getAsJsonObject();
                    mine |= num(g, "group_id") == id && num(g, "uid") == uid(me);
                }
                if (!mine) return fail(400, "群组不存在");
                userGroups().asList().removeIf(e -> num(e.getAsJsonObject(), "group_id") == id);
                for (JsonElement e : members()) {
                    JsonObject m = e.getAsJsonObject();
                    if (num(m, "uid") == uid(me) && num(m, "user_group_id") == id) m.addProperty("user_group_id", 0);
                }
            }
            return reply(200, "删除成功", null);
        });

        // Industries: the tree for the picker, and the flat list to name codes.
        ROUTES.put("GET /api/getAllHyDataByParentCode", r -> user(r) == null ? unauthorized() : ok(industries()));
        ROUTES.put("GET /api/getHyDataByParentCode", r -> {
            if (user(r) == null) return unauthorized();
            JsonArray out = new JsonArray();
            flatIndustries(industries(), "0", out);
            return ok(out);
        });

        // The member that the account measures for (its mid); a member bound to another account asks
        // that account's password first (preChangeMemberCheckPwd, data "1" or "0"). Id 0 is the account itself.
        ROUTES.put("POST /api/preChangeMemberCheckPwd", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject m = member(me, r.i("memberId"));
            if (m == null) return fail(400, "成员不存在");
            JsonObject rel = accountByUid(num(m, "relation_uid"));
            return ok(rel != null && str(rel, "password").equals(r.p("password")) ? "1" : "0");
        });
        ROUTES.put("POST /api/changeMemberLoginAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            int id = r.i("memberId");
            JsonObject m = id == 0 ? selfView(me) : member(me, id);
            if (m == null) return fail(400, "成员不存在");
            me.addProperty("mid", id);
            JsonObject v = signIn(me);
            JsonObject b = new JsonObject();
            for (String k : new String[]{"token", "tokenexpiration", "token_id", "uid", "contactinformation", "jg_bm"}) b.add(k, v.get(k));
            b.addProperty("info_name", str(m, "user_name"));
            b.addProperty("photo", str(m, "head_img"));
            b.addProperty("birthday", str(m, "birthday"));
            b.addProperty("gender", str(m, "gender"));
            b.addProperty("province", str(m, "address"));
            b.addProperty("hy_bm", str(m, "hy_bm"));
            return reply(200, "已切换到" + str(m, "user_name"), b);
        });

        // An independent account for a member: a code texted to the new phone, then the account.
        ROUTES.put("POST /api/registerVerifyPhone4Members", r -> {
            if (user(r) == null) return unauthorized();
            String phone = r.p("phoneNum");
            if (phone.isEmpty()) return fail(400, "请输入手机号");
            if (accounts.containsKey(phone)) return fail(400, "该手机号已注册");
            sendCode(phone, "member", newCode());
            return reply(200, "验证码已发送", null);
        });
        ROUTES.put("POST /api/createAccount4UserMemberAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject m = member(me, r.body.has("id") ? r.body.get("id").getAsInt() : 0);
            String phone = r.b("user_tel");
            if (m == null) return fail(400, "成员不存在");
            if (num(m, "relation_uid") != 0) return fail(400, "该成员已有独立账户");
            if (accounts.containsKey(phone)) return fail(400, "该手机号已注册");
            if (!codeMatches(phone, "member", r.b("code"))) return fail(400, "验证码不正确");
            if (r.b("login_pwd").isEmpty() || !r.b("login_pwd").equals(r.b("confirm_login_pwd"))) return fail(400, "密码输入不一致");
            JsonObject acct = newAccount(phone, r.b("login_pwd"));
            acct.addProperty("nickname", str(m, "user_name"));
            acct.addProperty("info_name", str(m, "user_name"));
            acct.addProperty("gender", str(m, "gender"));
            acct.addProperty("birthday", str(m, "birthday"));
            acct.addProperty("province", str(m, "address"));
            useCode(phone, "member");
            m.addProperty("relation_uid", uid(acct));
            return reply(200, "独立账户已创建", String.valueOf(uid(acct)));
        });

        // Authorization codes: an account makes one; another account that binds it gets that account as a member.
        ROUTES.put("POST /api/generateXcAuthCodeAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject c = new JsonObject();
            c.addProperty("id", authCodes.size() + 1);
            c.addProperty("uid", uid(me));
            c.addProperty("auth_code", "XC" + randomHex(6).toUpperCase());
            c.addProperty("bind_uid", 0);
            c.addProperty("bind_time", "");
            c.addProperty("create_time", time(0));
            authCodes.put(str(c, "auth_code"), c);
            return ok(c);
        });
        ROUTES.put("POST /api/bindXcAuthCodeAsync", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject c = authCodes.get(r.p("code"));
            if (c == null) return fail(400, "无效的授权码");
            if (num(c, "bind_uid") != 0) return fail(400, "授权码已被使用");
            JsonObject owner = accountByUid(num(c, "uid"));
            if (owner == null || owner == me) return fail(400, "不能添加自己");
            if (!list(me, m -> num(m, "relation_uid") == uid(owner)).isEmpty()) return fail(400, "该用户已是您的成员");
            c.addProperty("bind_uid", uid(me));
            c.addProperty("bind_time", time(0));
            JsonObject m = selfView(owner);
            m.addProperty("id", nextId(members(), "id"));
            m.addProperty("uid", uid(me));
            m.remove("is_main");
            m.addProperty("remark", "");
            m.addProperty("is_signed", 0);
            m.addProperty("user_group_id", 0);
            members().add(m);
            return reply(200, "添加成功", null);
        });

        // Sub-accounts: the accounts made for or bound as the caller's members.
        ROUTES.put("GET /api/getSubAccountList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : list(me, m -> num(m, "relation_uid") != 0)) {
                JsonObject m = e.getAsJsonObject();
                JsonObject s = new JsonObject();
                s.addProperty("uid", num(m, "relation_uid"));
                s.addProperty("account", str(m, "sub_account"));
                s.addProperty("username", str(m, "user_name"));
                s.addProperty("gender", str(m, "gender"));
                s.addProperty("headimg", str(m, "head_img"));
                s.addProperty("address", str(m, "address"));
                s.addProperty("ismain", 0);
                out.add(s);
            }
            return ok(out);
        });
        ROUTES.put("GET /api/getCheckHasRepeatAccount", r -> {
            if (user(r) == null) return unauthorized();
            for (JsonObject a : accounts.values()) {
                if (r.p("accountName").equals(str(a, "nickname"))) return reply(200, "账户名已存在", "1");
            }
            return ok("0");
        });
        ROUTES.put("GET /api/getSubAccountManage", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject sub = subAccount(me, r.p("subAccountId"));
            if (sub == null) return fail(400, "子账户不存在");
            if (r.p("accountName").trim().isEmpty()) return fail(400, "请输入账户名");
            sub.addProperty("nickname", r.p("accountName").trim());
            if (!r.p("fileId").isEmpty()) sub.addProperty("header_img", r.p("fileId"));
            return reply(200, "修改成功", null);
        });
        ROUTES.put("GET /api/getLogOutSubAccount", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject sub = subAccount(me, r.p("subAccount"));
            if (sub == null) return fail(400, "子账户不存在");
            members().asList().removeIf(e -> num(e.getAsJsonObject(), "uid") == uid(me) && num(e.getAsJsonObject(), "relation_uid") == uid(sub));
            accounts.remove(str(sub, "contactinformation"));
            revokeTokens(sub);
            return reply(200, "子账户已注销", null);
        });
        // The sub-account becomes a main account: it is no longer the caller's member.
        ROUTES.put("GET /api/getUp2PrimaryAccount", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject sub = subAccount(me, r.p("toBeUpAccountId"));
            if (sub == null) return fail(400, "子账户不存在");
            members().asList().removeIf(e -> num(e.getAsJsonObject(), "uid") == uid(me) && num(e.getAsJsonObject(), "relation_uid") == uid(sub));
            return reply(200, "已升级为主账户", null);
        });

        // Head images: stored under their file name, answered with their address.
        ROUTES.put("POST /api/postUpLoadImg2OssAsync", r -> {
            if (user(r) == null) return unauthorized();
            if (r.b("filename").isEmpty() || r.b("filebase64").isEmpty()) return fail(400, "图片为空");
            uploads.put(r.b("filename"), Base64.getMimeDecoder().decode(r.b("filebase64")));
            return reply(200, "上传成功", base + "files/" + r.b("filename"));
        });
    }

    /** The account (by uid) that is bound to one of the caller's members, null if none. */
    static JsonObject subAccount(JsonObject me, String uidText) {
        int id;
        try {
            id = Integer.parseInt(uidText.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return list(me, m -> num(m, "relation_uid") == id).isEmpty() ? null : accountByUid(id);
    }
}
