/*
 * Part of the backend stand-in: the endpoints of meditation and sleep induction.
 * - getBackGroundMusic: the seed's "zen_music" of a type, each with a link to a file that the stand-in serves;
 *   music files ("*.mp3") are a short generated tone (tone()).
 * - getLockUserStatus / getEndRealTimeMonitor: which account has a headband in real-time monitoring (and of
 *   which type) until its end.
 * - postMeditationAdd records a meditation of the caller; getAreasList and getSliAvgList answer the caller's
 *   (or Uid's) recorded meditations in StartDate..EndDate, oldest first.
 * - getLastSleepingData, getSleepingAreasListAsync, getSleepingSliAvgListAsync answer the sleep sessions: the
 *   record files "<device>_<uid>_<start>_<end>.v" stored on the FTP stand-in that are not measurements (no
 *   measurement report was made of them), their Sli per second computed from the frames as the socket
 *   stand-in computes it.
 */
package stub.backend;

import static stub.backend.BackendServer.ROUTES;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.seed;
import static stub.backend.BackendServer.str;
import static stub.backend.BackendServer.time;
import static stub.backend.BackendServer.unauthorized;
import static stub.backend.BackendServer.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class ZenRoutes {

    /** Headband name to the monitoring in force on it: uid, type, deviceid, since. */
    static final Map<String, JsonObject> monitors = new HashMap<>();
    /** Recorded meditations by uid, in the order they came. */
    static final Map<Integer, JsonArray> meditations = new HashMap<>();
    static int lastId;

    private ZenRoutes() {
    }

    /** A short tone (440 Hz, one second, 8 kHz mono PCM in a WAV container). */
    static byte[] tone(String name) {
        int rate = 8000, samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        double hz = 440 + Math.floorMod(name.hashCode(), 220);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return b.array();
    }

    static boolean inRange(String time, BackendServer.Req r) {
        String from = r.p("StartDate"), to = r.p("EndDate");
        return (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0);
    }

    /** The records of the list in the request's range, oldest first. */
    static JsonArray inRange(JsonArray records, BackendServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records) {
            if (inRange(str(e.getAsJsonObject(), "create_time"), r)) found.add(e.getAsJsonObject());
        }
        found.sort((a, b) -> str(a, "create_time").compareTo(str(b, "create_time")));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** The uid asked for (Uid), or the caller's. */
    static int uid(BackendServer.Req r, JsonObject me) {
        return r.i("Uid") != 0 ? r.i("Uid") : me.get("uid").getAsInt();
    }

    /** Band shares (areas) and the mean of Sli values, as the app's screens count them (>86, >69, >29). */
    static void areas(JsonObject record, List<Integer> slis) {
        int[] counts = new int[4];
        for (int sli : slis) counts[sli > 86 ? 0 : sli > 69 ? 1 : sli > 29 ? 2 : 3]++;
        String[] names = {"area_100", "area_85", "area_60", "area_30"};
        for (int i = 0; i < 4; i++) record.addProperty(names[i], slis.isEmpty() ? 0 : counts[i] * 100.0 / slis.size());
        record.addProperty("sli_avg", slis.stream().mapToInt(Integer::intValue).average().orElse(0));
    }

    /** The sleep sessions of a uid: its stored record files that no measurement report was made of. */
    static JsonArray sleeps(int uid) throws IOException {
        JsonArray out = new JsonArray();
        List<Path> files;
        try (Stream<Path> all = Files.walk(EegServices.ftpRoot)) {
            files = all.filter(p -> p.getFileName().toString().matches("\\d+_" + uid + "_\\d{14}_\\d{14}\\.v")).collect(Collectors.toList());
        }
        JsonArray measured = ReportRoutes.reports(); // the reports made of measurement files
        for (Path file : files) {
            String name = file.getFileName().toString();
            if (measured.toString().contains(name.replace(".v", "_0.v"))) continue;
            String[] fields = name.replace(".v", "").split("_");
            EegServices.FrameReader frames = new EegServices.FrameReader();
            byte[] bytes = Files.readAllBytes(file);
            frames.add(bytes, bytes.length);
            List<Integer> slis = new ArrayList<>();
            JsonArray entries = new JsonArray();
            for (int s = 0; (s + 1) * EegServices.FRAMES_PER_SECOND <= frames.channel0.size(); s++) {
                int sli = (int) Math.round(100 * EegServices.alphaShare(frames.channel0.subList(s * EegServices.FRAMES_PER_SECOND, (s + 1) * EegServices.FRAMES_PER_SECOND)));
                slis.add(sli);
                JsonObject entry = new JsonObject();
                entry.addProperty("x", s);
                entry.addProperty("y", sli);
                entry.addProperty("mData", (s + 1) * 1000L); // the point's time, in the field of the app's chart Entry
                entries.add(entry);
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", Math.abs(name.hashCode()));
            record.addProperty("uid", uid);
            try {
                record.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new SimpleDateFormat("yyyyMMddHHmmss").parse(fields[2])));
            } catch (ParseException e) {
                continue;
            }
            record.addProperty("sli_list", entries.toString());
            areas(record, slis);
            out.add(record);
        }
        return out;
    }

    static void install() {
        ROUTES.put("GET /api/getBackGroundMusic", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("zen_music")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("type").getAsInt() == r.i("type")) out.add(m);
            }
            return ok(out);
        });
        ROUTES.put("GET /api/getLockUserStatus", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            if (me.get("uid").getAsInt() != r.i("uid")) return fail(405, "用户不一致");
            JsonObject held = monitors.get(r.p("deviceName"));
            if (held != null && held.get("uid").getAsInt() != r.i("uid")) return fail(405, "设备正在被其他用户使用");
            JsonObject monitor = new JsonObject();
            monitor.addProperty("uid", r.i("uid"));
            monitor.addProperty("type", r.i("type"));
            monitor.addProperty("deviceid", r.p("deviceid"));
            monitor.addProperty("since", time(0));
            monitors.put(r.p("deviceName"), monitor);
            return ok("");
        });
        ROUTES.put("GET /api/getEndRealTimeMonitor", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject held = monitors.get(r.p("deviceType"));
            if (held == null || held.get("uid").getAsInt() != me.get("uid").getAsInt()) return fail(405, "没有进行中的监测");
            monitors.remove(r.p("deviceType"));
            return ok("");
        });
        ROUTES.put("POST /api/postMeditationAdd", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonObject record = r.body.deepCopy();
            record.addProperty("id", ++lastId);
            record.addProperty("uid", me.get("uid").getAsInt());
            record.addProperty("create_time", time(0));
            // the areas and the mean as the stand-in counts them from the session's values; 0 for a session without any
            List<Integer> slis = new ArrayList<>();
            if (!str(record, "sli_list").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(str(record, "sli_list")).getAsJsonArray()) {
                    slis.add(Math.round(e.getAsJsonObject().get("y").getAsFloat()));
                }
            }
            areas(record, slis);
            meditations.computeIfAbsent(me.get("uid").getAsInt(), k -> new JsonArray()).add(record);
            return ok(record);
        });
        BackendServer.Handler meditationList = r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            return ok(inRange(meditations.getOrDefault(uid(r, me), new JsonArray()), r));
        };
        ROUTES.put("GET /api/getAreasList", meditationList);
        ROUTES.put("GET /api/getSliAvgList", meditationList);
        BackendServer.Handler sleepList = r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            return ok(inRange(sleeps(uid(r, me)), r));
        };
        ROUTES.put("GET /api/getSleepingAreasListAsync", sleepList);
        ROUTES.put("GET /api/getSleepingSliAvgListAsync", sleepList);
        ROUTES.put("GET /api/getLastSleepingData", r -> {
            JsonObject me = user(r);
            if (me == null) return unauthorized();
            JsonArray all = inRange(sleeps(me.get("uid").getAsInt()), r);
            return ok(all.size() == 0 ? null : all.get(all.size() - 1));
        });
    }
}
