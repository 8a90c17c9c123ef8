/*
 * Part of the backend stand-in: what the lab's screens (J14, BrainLibActivity and LibBrightnessControlActivity)
 * call besides the socket service of EegServices.
 * - getLockUserStatus: the app reports the stage ("type", 7 for the lab's video tool) that the account is in,
 *   from which phone ("deviceid") and headband ("deviceName"); the stand-in keeps the last report of each
 *   account and answers 403 (which the app takes as "logged on another device") when the phone is not the
 *   one the account last logged in on.
 * - For tests: the socket service dropping its downlink connections, as when it goes down.
 */
package stub.backend;

import static stub.backend.BackendServer.ROUTES;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.str;
import static stub.backend.BackendServer.unauthorized;
import static stub.backend.BackendServer.user;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LabRoutes {

    /** The last stage each account reported, by uid. */
    static final Map<Integer, JsonObject> stages = new HashMap<>();

    private LabRoutes() {
    }

    static void install() {
        ROUTES.put("GET /api/getLockUserStatus", r -> {
            JsonObject me = user(r);
            if (me == null || me.get("uid").getAsInt() != r.i("uid")) return unauthorized();
            if (!str(me, "deviceid").equals(r.p("deviceid"))) return fail(403, "账号已在其他设备登录");
            JsonObject stage = new JsonObject();
            stage.addProperty("type", r.i("type"));
            stage.addProperty("deviceName", r.p("deviceName"));
            stage.addProperty("time", BackendServer.time(0));
            stages.put(r.i("uid"), stage);
            return ok("状态已更新");
        });
    }

    /** The stage that the account of this phone number last reported, 0 if none. */
    public static int lastStage(String phone) {
        synchronized (BackendServer.class) {
            JsonObject acct = BackendServer.accounts.get(phone);
            JsonObject stage = acct == null ? null : stages.get(acct.get("uid").getAsInt());
            return stage == null ? 0 : stage.get("type").getAsInt();
        }
    }

    /** The socket service drops the downlink connections of its headbands, as when it goes down (only a test's own call does this). */
    public static void dropDownlinks() {
        for (List<OutputStream> links : EegServices.downlinks.values()) {
            for (OutputStream out : links) {
                try {
                    out.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }
}
