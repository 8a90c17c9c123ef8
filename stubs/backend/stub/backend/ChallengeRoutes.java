/*
 * Stand-in for the backend's challenges, "健康股市" (part of the app's backend, see BackendServer). It keeps, in
 * memory and seeded from seed.json's "challenges": each account's soul records (the Sli values of a game, which the
 * socket stand-in sent down to the player's phone), the challenges ("limits": an owner's pool of credits, its stake,
 * who may take it and how often), the games played on them, each account's blacklist, and the largest pool.
 * - Creating a challenge takes its pool from the owner's credits (refused when the credits don't cover it);
 *   withdrawing it gives back what is left of the pool.
 * - A game is started (postGamblingStart) and its record comes back encrypted with the app's public key
 *   (postOpponentJitRSA, postOpponentRSA). The record is paired with the opponent's soul record that the game was
 *   started against: the n-th Sli of one meets the n-th of the other, the lower one wins the point, the player
 *   with more points wins (a tie or leaving early loses). The challenger who wins gets the stake from the
 *   owner's pool as exchangeable credits; the one who loses pays the stake from the credits to the owner. A game
 *   without an opponent (the first one, or against one's own record) makes a soul record.
 * - Lists: the open challenges with filters, sort and pages (leaving out those whose owner blocked the caller),
 *   the games of a challenge and of an account (the fire log, by day), an account's challenges, the rankings
 *   of players and of challenge owners, the blacklist.
 */
package stub.backend;

import static stub.backend.BackendServer.GSON;
import static stub.backend.BackendServer.ROUTES;
import static stub.backend.BackendServer.accountByUid;
import static stub.backend.BackendServer.decrypt;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.page;
import static stub.backend.BackendServer.reply;
import static stub.backend.BackendServer.seed;
import static stub.backend.BackendServer.str;
import static stub.backend.BackendServer.time;
import static stub.backend.BackendServer.unauthorized;
import static stub.backend.BackendServer.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ChallengeRoutes {

    static JsonArray records, limits, games, blacklist;
    /** The game each uid has started and not yet settled: the start request. */
    static final Map<Integer, JsonObject> playing = new HashMap<>();

    private ChallengeRoutes() {
    }

    /** The state, copied from the seed on first use. */
    static void state() {
        if (records != null) return;
        JsonObject c = seed.getAsJsonObject("challenges");
        records = c.getAsJsonArray("records").deepCopy();
        limits = c.getAsJsonArray("limits").deepCopy();
        games = c.getAsJsonArray("games").deepCopy();
        blacklist = c.getAsJsonArray("blacklist").deepCopy();
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static void add(JsonObject o, String key, double delta) {
        o.addProperty(key, dbl(o, key) + delta);
    }

    static int age(JsonObject acct) {
        String b = str(acct, "birthday");
        return b.length() < 10 ? 0 : java.time.Period.between(LocalDate.parse(b.substring(0, 10)), LocalDate.now()).getYears();
    }

    /** The uid's best soul record of that index (most power), null if none. */
    static JsonObject best(int uid, String index) {
        JsonObject best = null;
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "uid") == uid && (index.isEmpty() || index.equals(str(o, "game_index")))
                    && (best == null || num(o, "game_power") > num(best, "game_power"))) best = o;
        }
        return best;
    }

    static JsonObject record(String gameId) {
        for (JsonElement e : records) if (str(e.getAsJsonObject(), "game_id").equals(gameId)) return e.getAsJsonObject();
        return null;
    }

    /** The uid's open challenge, null if none. */
    static JsonObject openLimit(int uid) {
        for (JsonElement e : limits) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "uid") == uid && !o.has("removed")) return o;
        }
        return null;
    }

    static JsonObject limit(String id) {
        for (JsonElement e : limits) if (str(e.getAsJsonObject(), "limit_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static int stake(JsonObject limit) {
        return str(limit, "limit_category").contains("自由") ? num(limit, "limit_winlost") : num(limit, "limit_credits");
    }

    static boolean blocked(int owner, int uid) {
        for (JsonElement e : blacklist) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "uid") == owner && num(o, "pb_uid") == uid) return true;
        }
        return false;
    }

    static List<Integer> values(String list) {
        List<Integer> out = new ArrayList<>();
        for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(Integer.parseInt(s.trim()));
        return out;
    }

    /** Sli below 100 gives power: 100 less the mean. */
    static int power(List<Integer> v) {
        return v.isEmpty() ? 0 : (int) Math.round(100 - v.stream().mapToInt(Integer::intValue).average().orElse(0));
    }

    /** The games of an account: as challenger ("uid") or as owner ("target_uid"). */
    static List<JsonObject> gamesOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "uid") == uid || num(g, "target_uid") == uid) out.add(g);
        }
        return out;
    }

    static boolean won(JsonObject g, int uid) {
        return num(g, "winner") == uid;
    }

    /** A game as the viewer sees it: the other player's uid and name, the viewer's result and credits. */
    static JsonObject seen(JsonObject g, int viewer) {
        boolean challenger = num(g, "uid") == viewer;
        int other = challenger ? num(g, "target_uid") : num(g, "uid");
        JsonObject o = accountByUid(other);
        JsonObject v = new JsonObject();
        v.addProperty("uid", other);
        v.addProperty("target_uid", other);
        v.addProperty("type", 0); // no mode icon
        v.addProperty("limit_type", challenger ? 0 : 1); // I challenged / they challenged me
        v.addProperty("game_name", o == null ? "" : str(o, "info_name"));
        v.addProperty("game_target", o == null ? "" : str(o, "info_name"));
        boolean win = won(g, viewer);
        int stake = num(g, "stake");
        v.addProperty("game_result", win ? "胜利" : "失败");
        v.addProperty("exchange_credits", String.valueOf(win ? stake : 0));
        v.addProperty("game_result_score", String.valueOf(win ? 0 : -stake));
        v.addProperty("game_index_list", str(g, challenger ? "game_index_list" : "game_target_index_list"));
        v.addProperty("game_target_index_list", str(g, challenger ? "game_target_index_list" : "game_index_list"));
        v.addProperty("create_datetime", str(g, "create_datetime"));
        v.addProperty("game_starttime", str(g, "create_datetime"));
        v.addProperty("is_in_blacklist", blocked(viewer, other));
        return v;
    }

    static JsonObject myLimit(JsonObject l) {
        JsonObject v = l.deepCopy();
        int count = 0, wins = 0, streak = 0, maxStreak = 0;
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "limit_id").equals(str(l, "limit_id"))) continue;
            count++;
            if (won(g, num(l, "uid"))) {
                wins++;
                maxStreak = Math.max(maxStreak, ++streak);
            } else {
                streak = 0;
            }
        }
        v.addProperty("game_count", count);
        v.addProperty("win_count", wins);
        v.addProperty("failure_count", count - wins);
        v.addProperty("win_rate", count == 0 ? 0 : Math.round(wins * 1000.0 / count) / 10.0);
        v.addProperty("win_streak_count", streak);
        v.addProperty("max_win_streak_count", maxStreak);
        v.addProperty("challenge_count_current", Math.max(0, num(l, "challenge_count") - (count - wins)));
        long minutes = (System.currentTimeMillis() - l.get("created").getAsLong()) / 60000;
        v.addProperty("keeptime", minutes / 60 + "小时" + minutes % 60 + "分");
        v.addProperty("keep_minutes", minutes);
        v.addProperty("comprehensiveassess", wins >= count - wins ? "稳如泰山" : "有待加强");
        v.addProperty("comprehensiveassess_description", "共守擂 " + count + " 次，胜 " + wins + " 次");
        return v;
    }

    /** Player stats over all games of the index. */
    static JsonObject playerStats(int uid) {
        List<JsonObject> mine = gamesOf(uid);
        int wins = 0;
        for (JsonObject g : mine) if (won(g, uid)) wins++;
        JsonObject s = new JsonObject();
        s.addProperty("game_count", mine.size());
        s.addProperty("win_count", wins);
        s.addProperty("win_rate", mine.isEmpty() ? 0 : Math.round(wins * 1000.0 / mine.size()) / 10.0);
        return s;
    }

    static boolean ageIn(int age, String range) {
        if (range.isEmpty() || range.equals("年龄")) return true;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\D+(\\d+)").matcher(range);
        if (m.find()) return age >= Integer.parseInt(m.group(1)) && age <= Integer.parseInt(m.group(2));
        m = java.util.regex.Pattern.compile("(\\d+)").matcher(range);
        if (!m.find()) return true;
        int n = Integer.parseInt(m.group(1));
        return range.contains("以下") ? age < n : age >= n;
    }

    static JsonObject listed(JsonObject l) {
        int uid = num(l, "uid");
        JsonObject o = accountByUid(uid);
        JsonObject my = myLimit(l);
        JsonObject rec = best(uid, str(l, "game_index"));
        JsonObject v = new JsonObject();
        v.addProperty("uid", uid);
        v.addProperty("name", str(o, "info_name"));
        v.addProperty("gender", str(o, "gender"));
        v.addProperty("headimg", str(o, "header_img"));
        v.addProperty("age", age(o));
        v.addProperty("province", str(o, "province"));
        v.addProperty("game_level", num(l, "game_level"));
        v.addProperty("game_count", num(my, "game_count"));
        v.addProperty("challenge_count", num(my, "challenge_count_current"));
        v.addProperty("win_count", num(my, "win_count"));
        v.addProperty("win_rate", dbl(my, "win_rate"));
        v.addProperty("win_streak_count", num(my, "win_streak_count"));
        v.addProperty("max_win_streak_count", num(my, "max_win_streak_count"));
        v.addProperty("win_count_level", num(o, "win_count_level"));
        v.addProperty("exchangeable_credits", (int) dbl(o, "exchangeable_credits"));
        v.addProperty("game_id", rec == null ? "" : str(rec, "game_id"));
        v.addProperty("game_index_list", rec == null ? "" : str(rec, "game_index_list"));
        v.addProperty("game_power", rec == null ? 0 : num(rec, "game_power"));
        v.addProperty("game_state", playingOn(str(l, "limit_id")) ? "LOCK" : "UNLOCK");
        v.addProperty("game_index", str(l, "game_index"));
        v.addProperty("limit_id", str(l, "limit_id"));
        v.addProperty("limit_name", str(l, "limit_name"));
        v.addProperty("limit_provinces", str(l, "provinces"));
        v.addProperty("limit_agerange", num(l, "age_upper") == 200 ? "不限制" : num(l, "age_lower") + "~" + num(l, "age_upper") + "岁");
        v.addProperty("limit_category", str(l, "limit_category"));
        v.addProperty("limit_gender", str(l, "gender"));
        v.addProperty("limit_credits", num(l, "limit_credits"));
        v.addProperty("limit_winlost", num(l, "limit_winlost"));
        v.addProperty("keeptime", str(my, "keeptime"));
        v.addProperty("start_datetime", str(l, "create_time"));
        return v;
    }

    static boolean playingOn(String limitId) {
        for (JsonObject p : playing.values()) if (str(p, "limit_id").equals(limitId)) return true;
        return false;
    }

    static JsonObject ranking(List<JsonObject> rows, int uid) {
        JsonArray ranks = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            r.addProperty("row_index", i + 1);
            ranks.add(r);
            if (num(r, "uid") == uid) mine = r;
        }
        JsonObject t = new JsonObject();
        if (mine != null) t.add("loginuserrank", mine);
        t.add("ranks", ranks);
        return t;
    }

    static boolean matches(JsonObject acct, BackendServer.Req r) {
        String gender = r.p("Gender"), age = r.p("AgeRange"), province = r.p("Province");
        return (gender.isEmpty() || gender.equals("性别") || gender.equals(str(acct, "gender")))
                && ageIn(age(acct), age)
                && (province.isEmpty() || province.equals(str(acct, "province")));
    }

    /** The settlement of a game record sent by its player. */
    static JsonObject settle(JsonObject me, String encrypted) throws Exception {
        return settle(me, JsonParser.parseString(decrypt(encrypted)).getAsJsonObject());
    }

    static JsonObject settle(JsonObject me, JsonObject body) {
        int uid = num(me, "uid");
        if (num(body, "uid") != uid) return fail(403, "对局记录不属于当前用户");
        JsonObject start = playing.remove(uid);
        if (start == null) return fail(404, "没有进行中的对局");
        List<Integer> mineV = values(str(body, "game_index_list"));
        String mode = str(body, "game_mode");
        String index = str(body, "game_index");
        JsonObject target = num(start, "game_mode") == 2 ? record(str(start, "game_target_id")) : best(uid, index);
        JsonObject result = new JsonObject();
        result.addProperty("gambling_type_name", str(body, "game_name"));
        result.addProperty("punishcont", 0);
        result.addProperty("game_level", 0);
        boolean forced = num(body, "IsForcedRetrun") == 1;
        if (target == null || num(start, "game_mode") != 2) {
            // a soul record: kept when it is the first or beats the account's best
            boolean better = target == null || power(mineV) > num(target, "game_power");
            if (!forced && !mineV.isEmpty() && better) {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", records.size() + 1);
                rec.addProperty("game_id", UUID.randomUUID().toString());
                rec.addProperty("uid", uid);
                rec.addProperty("game_name", str(body, "game_name"));
                rec.addProperty("game_mode", mode);
                rec.addProperty("game_index", index);
                rec.addProperty("game_index_list", str(body, "game_index_list"));
                rec.addProperty("game_power", power(mineV));
                rec.addProperty("create_datetime", time(0));
                records.add(rec);
            }
            result.addProperty("is_win", better && !forced);
            result.addProperty("gambling_method_name", "灵魂记录");
            result.addProperty("target_user_name", str(me, "info_name"));
            return ok(result);
        }
        JsonObject limit = limit(str(start, "limit_id"));
        List<Integer> theirs = values(str(target, "game_index_list"));
        int mine = 0, their = 0;
        for (int i = 0; i < Math.min(mineV.size(), theirs.size()); i++) {
            if (mineV.get(i) < theirs.get(i)) mine++;
            else if (theirs.get(i) < mineV.get(i)) their++;
        }
        boolean win = !forced && mine > their;
        int owner = num(limit, "uid");
        int stake = stake(limit);
        JsonObject ownerAcct = accountByUid(owner);
        if (win) {
            add(me, "exchangeable_credits", stake);
            add(limit, "invest_credits", -stake);
        } else {
            add(me, "credits", -stake);
            add(ownerAcct, "exchangeable_credits", stake);
            add(limit, "exchangeable_credits", stake);
        }
        JsonObject g = new JsonObject();
        g.addProperty("uid", uid);
        g.addProperty("target_uid", owner);
        g.addProperty("limit_id", str(limit, "limit_id"));
        g.addProperty("winner", win ? uid : owner);
        g.addProperty("stake", stake);
        g.addProperty("game_mode", mode);
        g.addProperty("game_index_list", str(body, "game_index_list"));
        g.addProperty("game_target_index_list", str(target, "game_index_list"));
        g.addProperty("create_datetime", time(0));
        games.add(g);
        result.addProperty("is_win", win);
        result.addProperty("gambling_method_name", str(limit, "limit_category"));
        result.addProperty("target_user_name", str(ownerAcct, "info_name"));
        result.addProperty("gambling_score", win ? 0 : -stake);
        result.addProperty("gambling_exchange_score", win ? stake : 0);
        result.addProperty("game_score", win ? 0 : -stake);
        result.addProperty("game_exchange_score", win ? stake : 0);
        result.addProperty("description", mine + ":" + their);
        return ok(result);
    }

    static void register() {
        ROUTES.put("GET /api/getGamblingMaxCredits", r -> {
            state();
            int max = 0;
            for (JsonElement e : limits) max = Math.max(max, num(e.getAsJsonObject(), "base_credits"));
            return ok(String.valueOf(Math.max(max, 1000)));
        });
        ROUTES.put("GET /api/getUserIsInGambling", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            JsonObject g = new JsonObject();
            g.addProperty("isopenhealthmarket", num(me, "open_health_market"));
            g.addProperty("isingambling", playing.containsKey(num(me, "uid")) ? 1 : 0);
            g.addProperty("isincl", openLimit(num(me, "uid")) != null ? 1 : 0);
            g.addProperty("isinmx", best(num(me, "uid"), "") != null ? 1 : 0);
            return ok(g);
        });
        ROUTES.put("GET /api/getGamblingInitialInfo", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid");
            JsonObject limit = openLimit(uid);
            JsonObject i = new JsonObject();
            i.addProperty("credits", dbl(me, "credits"));
            i.addProperty("exchangeable_credits", dbl(me, "exchangeable_credits"));
            i.addProperty("gambling_limit_id", limit == null ? "000" : str(limit, "limit_id"));
            i.addProperty("isstartedgambling", best(uid, "") != null || !gamesOf(uid).isEmpty());
            i.addProperty("isexpired", false);
            i.addProperty("gamblingcount", gamesOf(uid).size());
            i.addProperty("issharedinfamily", 0);
            i.addProperty("game_level", 0);
            i.addProperty("win_count_level", num(me, "win_count_level"));
            return ok(i);
        });
        ROUTES.put("GET /api/getOneMaxGambling", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            JsonObject rec = best(num(me, "uid"), r.p("gameIndex"));
            return rec == null ? fail(404, "暂无灵魂记录") : ok(rec);
        });
        ROUTES.put("POST /api/postGamblingLimit", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid");
            if (openLimit(uid) != null) return fail(405, "您已创建擂台");
            int base = r.body.has("base_credits") ? r.body.get("base_credits").getAsInt() : 0;
            if (base > dbl(me, "credits")) return fail(405, "投资积分不足");
            JsonObject l = r.body.deepCopy();
            l.addProperty("uid", uid);
            l.addProperty("limit_id", UUID.randomUUID().toString());
            l.addProperty("invest_credits", base);
            l.addProperty("exchangeable_credits", 0);
            l.addProperty("create_time", time(0));
            l.addProperty("created", System.currentTimeMillis());
            add(me, "credits", -base);
            limits.add(l);
            return reply(200, "擂台创建成功", str(l, "limit_id"));
        });
        ROUTES.put("GET /api/getGamblingLimitU", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            JsonObject l = limit(r.p("limitId"));
            if (l == null || num(l, "uid") != num(me, "uid")) return fail(404, "擂台不存在");
            r.replyHeaders.put("ETag", "\"" + str(l, "limit_id") + "-" + l.get("created").getAsLong() + "\"");
            return ok(l);
        });
        ROUTES.put("POST /api/updateGamblingLimit", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            JsonObject l = limit(r.b("limit_id"));
            if (l == null || l.has("removed") || num(l, "uid") != num(me, "uid")) return fail(404, "擂台不存在");
            for (String k : new String[]{"limit_name", "limit_category", "limit_credits", "limit_winlost", "age_lower",
                    "age_upper", "gender", "provinces", "challenge_count", "game_level", "game_index"}) {
                if (r.body.has(k)) l.add(k, r.body.get(k));
            }
            return ok(l);
        });
        ROUTES.put("GET /api/getGamblingLimit", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            JsonObject l = limit(r.p("limitId"));
            return l == null ? fail(404, "擂台不存在") : ok(myLimit(l));
        });
        ROUTES.put("GET /api/getGamblingLimitList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : games) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "limit_id").equals(r.p("LimitId"))) out.add(0, seen(g, uid));
            }
            return ok(page(out, r.i("PageNumber"), r.i("PageSize")));
        });
        ROUTES.put("GET /api/getGamblingLimitHistory", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : limits) {
                JsonObject l = e.getAsJsonObject();
                if (num(l, "uid") != num(me, "uid")) continue;
                JsonObject v = new JsonObject();
                v.addProperty("uid", num(l, "uid"));
                v.addProperty("limit_id", str(l, "limit_id"));
                v.addProperty("create_time", str(l, "create_time"));
                v.addProperty("game_count", num(myLimit(l), "game_count"));
                out.add(0, v);
            }
            return ok(page(out, r.i("PageNumber"), r.i("PageSize")));
        });
        ROUTES.put("GET /api/getRemove", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            JsonObject l = limit(r.p("limitId"));
            if (l == null || l.has("removed") || num(l, "uid") != num(me, "uid")) return fail(404, "擂台不存在");
            if (playingOn(str(l, "limit_id"))) return fail(404, "擂台正在被挑战，请稍后再试");
            l.addProperty("removed", time(0));
            add(me, "credits", dbl(l, "invest_credits"));
            return reply(200, "擂台撤销成功", null);
        });
        ROUTES.put("GET /api/getGamblingList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid");
            String[] credits = r.p("CreditRange").split("~");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : limits) {
                JsonObject l = e.getAsJsonObject();
                JsonObject owner = accountByUid(num(l, "uid"));
                if (l.has("removed") || owner == null || blocked(num(l, "uid"), uid) || !r.p("GameIndex").equals(str(l, "game_index"))
                        || !matches(owner, r)) continue;
                if (credits.length == 2 && (stake(l) < Integer.parseInt(credits[0].trim()) || stake(l) > Integer.parseInt(credits[1].trim()))) continue;
                if (!r.p("SearchQuery").isEmpty() && !(str(l, "limit_name") + str(owner, "info_name")).contains(r.p("SearchQuery"))) continue;
                out.add(listed(l));
            }
            String[] sort = (r.p("SortBy").isEmpty() ? "gameMoney desc" : r.p("SortBy")).split(" ");
            Map<String, Comparator<JsonObject>> keys = new LinkedHashMap<>();
            keys.put("gameMoney", Comparator.comparingInt(o -> Math.max(num(o, "limit_credits"), num(o, "limit_winlost"))));
            keys.put("winRate", Comparator.comparingDouble(o -> dbl(o, "win_rate")));
            keys.put("winCount", Comparator.comparingInt(o -> num(o, "win_count")));
            keys.put("winStreakCount", Comparator.comparingInt(o -> num(o, "win_streak_count")));
            keys.put("latest", Comparator.comparing(o -> str(o, "start_datetime")));
            Comparator<JsonObject> c = keys.getOrDefault(sort[0], keys.get("latest"));
            out.sort(sort.length > 1 && sort[1].equals("desc") ? c.reversed() : c);
            return ok(page(out, r.i("PageNumber"), r.i("PageSize")));
        });
        ROUTES.put("POST /api/postGamblingStart", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid");
            JsonObject s = r.body.deepCopy();
            s.addProperty("uid", uid);
            if (num(s, "game_mode") != 2) {
                playing.put(uid, s);
                s.addProperty("canstart", true);
                return ok(s);
            }
            JsonObject l = limit(r.b("limit_id"));
            JsonObject target = record(r.b("game_target_id"));
            String refused = l == null || l.has("removed") || target == null ? "擂台已撤销"
                    : blocked(num(l, "uid"), uid) ? "擂主已将您屏蔽"
                    : playingOn(str(l, "limit_id")) ? "当前擂台正在被挑战，请稍后再试！"
                    : num(myLimit(l), "challenge_count_current") <= 0 ? "剩余挑战次数为0！"
                    : dbl(me, "credits") + dbl(me, "exchangeable_credits") <= stake(l) ? "您的健康积分不满足最低挑战条件"
                    : dbl(l, "invest_credits") < stake(l) ? "擂台积分池积分不足" : null;
            s.addProperty("canstart", refused == null);
            s.addProperty("canstart_description", refused == null ? "" : refused);
            if (refused == null) {
                s.add("gamblingonselfinitialdto", target);
                s.addProperty("game_state", "LOCK");
                s.addProperty("game_target_state", "LOCK");
                playing.put(uid, s);
            }
            return ok(s);
        });
        ROUTES.put("POST /api/postOpponentJitRSA", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            return settle(me, r.b("gambling"));
        });
        ROUTES.put("POST /api/postOpponentRSA", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            return settle(me, r.b("gambling"));
        });
        ROUTES.put("GET /api/getCommitNullGamblingData", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            // a game started and never sent counts as left early: lost
            JsonObject start = playing.get(num(me, "uid"));
            if (start == null) return reply(200, "没有未结算的对局", null);
            JsonObject body = new JsonObject();
            body.addProperty("uid", num(me, "uid"));
            body.addProperty("IsForcedRetrun", 1);
            body.addProperty("game_index", str(start, "game_index"));
            return settle(me, body);
        });
        ROUTES.put("GET /api/getGamblingAllHistory", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid");
            long from = r.p("StartDate").length() >= 8 ? Long.parseLong(r.p("StartDate").substring(0, 8)) : 0;
            long to = r.p("EndDate").length() >= 8 ? Long.parseLong(r.p("EndDate").substring(0, 8)) : 99999999;
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<JsonObject> mine = gamesOf(uid);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject g = mine.get(i);
                String day = str(g, "create_datetime").substring(0, 10);
                long d = Long.parseLong(day.replace("-", ""));
                int type = num(g, "uid") == uid ? 1 : 2;
                if (d < from || d > to || (r.i("Type") != 0 && r.i("Type") != type)) continue;
                days.computeIfAbsent(day, k -> new JsonArray()).add(seen(g, uid));
            }
            JsonArray out = new JsonArray();
            days.forEach((day, list) -> {
                JsonObject f = new JsonObject();
                f.addProperty("gamblingdate", day);
                f.add("hisdto", list);
                out.add(f);
            });
            return ok(out);
        });
        ROUTES.put("GET /api/getPlayer", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int type = r.i("Type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : BackendServer.accounts.values()) {
                int uid = num(a, "uid");
                JsonObject rec = best(uid, "");
                if ((rec == null && gamesOf(uid).isEmpty()) || !matches(a, r)) continue;
                JsonObject s = playerStats(uid);
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("name", str(a, "info_name"));
                row.addProperty("score", type == 2 ? dbl(s, "win_count") : type == 3 ? dbl(s, "win_rate")
                        : type == 4 ? dbl(a, "exchangeable_credits") : rec == null ? 0 : num(rec, "game_power"));
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble((JsonObject o) -> dbl(o, "score")).reversed());
            JsonObject t = ranking(rows, num(me, "uid"));
            t.add("ranks", page(GSON.fromJson(t.get("ranks"), new com.google.gson.reflect.TypeToken<List<JsonObject>>() { }.getType()), r.i("PageNumber"), r.i("PageSize")));
            return ok(t);
        });
        ROUTES.put("GET /api/getLimitRanking", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int type = r.i("Type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : limits) {
                JsonObject l = e.getAsJsonObject();
                JsonObject a = accountByUid(num(l, "uid"));
                if (l.has("removed") || a == null || !matches(a, r)) continue;
                JsonObject m = myLimit(l);
                JsonObject row = new JsonObject();
                row.addProperty("uid", num(l, "uid"));
                row.addProperty("name", str(a, "info_name"));
                row.addProperty("score", type == 1 ? dbl(m, "max_win_streak_count") : type == 2 ? dbl(m, "win_count")
                        : type == 3 ? dbl(m, "keep_minutes") : dbl(m, "win_rate"));
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble((JsonObject o) -> dbl(o, "score")).reversed());
            JsonObject t = ranking(rows, num(me, "uid"));
            t.add("ranks", page(GSON.fromJson(t.get("ranks"), new com.google.gson.reflect.TypeToken<List<JsonObject>>() { }.getType()), r.i("PageNumber"), r.i("PageSize")));
            return ok(t);
        });
        ROUTES.put("GET /api/getUserBlackList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : blacklist) {
                JsonObject b = e.getAsJsonObject();
                if (num(b, "uid") != num(me, "uid")) continue;
                JsonObject v = new JsonObject();
                v.addProperty("pb_uid", num(b, "pb_uid"));
                v.addProperty("pb_name", str(accountByUid(num(b, "pb_uid")), "info_name"));
                v.addProperty("create_time", str(b, "create_time"));
                out.add(0, v);
            }
            return ok(page(out, r.i("PageNumber"), r.i("PageSize")));
        });
        ROUTES.put("POST /api/postAddUser2BlackList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid"), pb = num(r.body, "pb_uid");
            if (accountByUid(pb) == null || pb == uid) return fail(404, "玩家不存在");
            if (blocked(uid, pb)) return reply(200, "该玩家已在黑名单中", null);
            JsonObject b = new JsonObject();
            b.addProperty("uid", uid);
            b.addProperty("pb_uid", pb);
            b.addProperty("create_time", time(0));
            blacklist.add(b);
            return reply(200, "屏蔽成功", null);
        });
        ROUTES.put("POST /api/postRemoveUserFromBlackList", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            state();
            int uid = num(me, "uid"), pb = num(r.body, "pb_uid");
            for (int i = 0; i < blacklist.size(); i++) {
                JsonObject b = blacklist.get(i).getAsJsonObject();
                if (num(b, "uid") == uid && num(b, "pb_uid") == pb) {
                    blacklist.remove(i);
                    return reply(200, "已取消屏蔽", null);
                }
            }
            return fail(404, "该玩家不在黑名单中");
        });
    }
}
