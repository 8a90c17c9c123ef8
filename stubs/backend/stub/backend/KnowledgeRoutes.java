/*
 * Stand-in for the backend's knowledge school and the H5 host (part of the app's backend, see BackendServer):
 * the entries of seed.json's "knowledge_school" form a tree (an entry is listed under the classify that is its
 * parent_id; items have a text with an image), of which it answers the index, a level's paged details, an
 * item's content (counting its reads), the hot items, a search of the items by the words typed, which users
 * marked an item as useful to them, and the opinions users send (kept in memory). It also serves a plain page
 * at each path of the H5 host that the app opens (the server root and h5/).
 */
package stub.backend;

import static stub.backend.BackendServer.ROUTES;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.reply;
import static stub.backend.BackendServer.seed;
import static stub.backend.BackendServer.str;
import static stub.backend.BackendServer.unauthorized;
import static stub.backend.BackendServer.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class KnowledgeRoutes {

    /** Item id to the uids that marked it as useful to them. */
    static final Map<Integer, Set<Integer>> usedBy = new HashMap<>();
    /** The opinions users sent, as sent, with the sender's uid and time. */
    static final JsonArray opinions = new JsonArray();

    private KnowledgeRoutes() {
    }

    static JsonArray entries() {
        return seed.getAsJsonArray("knowledge_school");
    }

    static Set<Integer> users(int id) {
        return usedBy.computeIfAbsent(id, k -> new HashSet<>());
    }

    /** An entry as a list shows it: without its text, with its image under both names and its count of users. */
    static JsonObject listed(JsonObject e) {
        JsonObject v = e.deepCopy();
        v.remove("text");
        v.addProperty("img_url", str(e, "img"));
        v.addProperty("used_user_count", users(e.get("id").getAsInt()).size());
        return v;
    }

    static JsonArray children(int classify) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries()) {
            if (e.getAsJsonObject().get("parent_id").getAsInt() == classify) out.add(listed(e.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject item(int id) {
        for (JsonElement e : entries()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id && o.has("text")) return o;
        }
        return null;
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "<p><a href=\"javascript:$App.finis()\">返回</a></p></body></html>";
    }

    static void register() {
        ROUTES.put("GET /api/getKnowLegdeSchoolIndex", r -> user(r) == null ? unauthorized() : ok(children(r.i("classify"))));
        ROUTES.put("GET /api/getKnowLegdeSchoolDetails", r -> user(r) == null ? unauthorized()
                : ok(BackendServer.page(children(r.i("classify")).asList(), r.i("pageIndex"), r.i("pageSize"))));
        // The policy texts stay with the route that was there; an item of the school is answered here.
        BackendServer.Handler texts = ROUTES.get("GET /api/getKnowLegdeSchoolContent");
        ROUTES.put("GET /api/getKnowLegdeSchoolContent", r -> {
            JsonObject it = item(r.i("contentId"));
            if (it == null) return texts.handle(r);
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            it.addProperty("read_times", it.get("read_times").getAsInt() + 1);
            JsonObject c = it.deepCopy();
            c.addProperty("is_used_for_me", users(it.get("id").getAsInt()).contains(me.get("uid").getAsInt()) ? 1 : 0);
            return ok(c);
        });
        ROUTES.put("GET /api/getKnowLegdeSchoolHotDetails", r -> {
            if (user(r) == null) return unauthorized();
            JsonArray hot = new JsonArray();
            for (JsonElement e : entries()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("text") && o.get("is_hot").getAsInt() == 1) hot.add(listed(o));
            }
            return ok(BackendServer.page(hot.asList(), r.i("pageIndex"), r.i("pageSize")));
        });
        // Items whose title, summary or text holds the words typed (case ignored); no words find nothing.
        ROUTES.put("GET /api/getSearchGetKnowLegdeSchoolDetails", r -> {
            if (user(r) == null) return unauthorized();
            String words = r.p("searchString").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : entries()) {
                JsonObject o = e.getAsJsonObject();
                String all = (str(o, "title") + " " + str(o, "jj") + " " + str(o, "text").replaceAll("<[^>]*>", "")).toLowerCase();
                if (o.has("text") && !words.isEmpty() && all.contains(words)) found.add(listed(o));
            }
            return ok(BackendServer.page(found.asList(), r.i("pageIndex"), r.i("pageSize")));
        });
        // Marks the item as useful to the user, or takes the mark back when it is there.
        ROUTES.put("POST /api/setTopicUsedForMe", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (item(r.i("topicId")) == null) return fail(404, "内容不存在");
            Set<Integer> users = users(r.i("topicId"));
            if (!users.remove(me.get("uid").getAsInt())) users.add(me.get("uid").getAsInt());
            return ok(users.contains(me.get("uid").getAsInt()) ? "1" : "0");
        });
        ROUTES.put("POST /api/commitUserOpinion", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (r.b("contents").trim().isEmpty()) return fail(400, "请输入您的意见或建议");
            JsonObject o = r.body.deepCopy();
            o.addProperty("uid", me.get("uid").getAsInt());
            o.addProperty("create_time", BackendServer.time(0));
            opinions.add(o);
            return reply(200, "感谢您的反馈", null);
        });

        BackendServer.PAGES.put("/", r -> page("邀请好友", "<h3>邀请好友</h3><p>邀请好友一起使用知了小禅，一起守护大脑健康。</p>"));
    }
}
