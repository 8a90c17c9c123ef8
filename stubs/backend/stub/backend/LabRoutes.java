/*
 * Part of the backend stand-in: what the lab's screens (BrainLibActivity and LibBrightnessControlActivity)
 * need besides the socket service of EegServices and getLockUserStatus of ZenRoutes (which the lab's video tool
 * calls with stage 7 and no headband name), for tests only:
 * - the stage that an account's real-time monitoring was last reported in;
 * - the socket service dropping its downlink connections, as when it goes down.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public final class LabRoutes {

    private LabRoutes() {
    }

    /** The stage ("type" of getLockUserStatus) of the monitoring that the account of this phone number holds, 0 if none. */
    public static int lastStage(String phone) {
        synchronized (BackendServer.class) {
            JsonObject acct = BackendServer.accounts.get(phone);
            for (JsonObject monitor : ZenRoutes.monitors.values()) {
                if (acct != null && monitor.get("uid").getAsInt() == acct.get("uid").getAsInt()) {
                    return monitor.get("type").getAsInt();
                }
            }
            return 0;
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
