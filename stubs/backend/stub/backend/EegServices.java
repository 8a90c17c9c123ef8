/*
 * Part of the backend stand-in: the services that the measuring screens talk to besides the HTTP API.
 * - The socket service: for each headband of the seed ("headband_devices"), an uplink port and a downlink port
 *   as DeviceUtils gives them for its name. The uplink takes the headband's frames (six values, then a
 *   flag byte, as the app's wave view parses them); once a second it sends down "#<id>|6|<sli>@", the
 *   share of alpha power (8-13 Hz) among 4-30 Hz of channel 0, in percent: a plain stand-in for the
 *   analysis. The downlink carries out upload orders "$<id>|60|<segment>,<id>,<file>@": when the file
 *   stands on the FTP stand-in it answers "#<id>|B0|<file>@".
 * - An FTP server (Apache FtpServer) on the ports 916 and 917 that the screens use, with the user and
 *   password that the app gives, storing the uploaded files in a temporary folder with a folder
 *   "<segment>/MAIN<id>" for each headband, as UploadFileBean names the upload's path.
 * - The SOAP service mainservice.asmx: GetBrainReport_Phone_FileName makes the report of an uploaded
 *   file (its name is the file's with "_0" before ".v"; its values are computed from the file's frames)
 *   and puts it in the account's report list (ReportRoutes, which answers the report endpoints of the API);
 *   GetVersion answers "version|link" of the seed's game app.
 */
package stub.backend;

import static stub.backend.BackendServer.ROUTES;
import static stub.backend.BackendServer.accountByUid;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.seed;
import static stub.backend.BackendServer.str;
import static stub.backend.BackendServer.unauthorized;
import static stub.backend.BackendServer.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import d.c.a.h.connection.DeviceUtils;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

final class EegServices {

    static final int[] FTP_PORTS = {916, 917};
    static final String FTP_USER = "FTP_USER";
    static final String FTP_PASSWORD = "FTP_PASSWORD";
    static final int FRAMES_PER_SECOND = 250;

    /** The FTP stand-in's files. */
    static Path ftpRoot;
    static FtpServer ftp;
    /** Downlink connections by headband id. */
    static final Map<Integer, List<OutputStream>> downlinks = new HashMap<>();

    private EegServices() {
    }

    static void start(InetAddress loopback) throws IOException {
        ftpRoot = Files.createTempDirectory("cicada-ftp");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (Stream<Path> files = Files.walk(ftpRoot)) {
                files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                // left for the system's temporary folder cleaning
            }
        }));
        for (JsonElement e : seed.getAsJsonArray("headband_devices")) {
            String name = e.getAsString();
            int id = DeviceUtils.parseLowByte(name);
            Files.createDirectories(ftpRoot.resolve(segment(name)).resolve("MAIN" + id));
            downlinks.put(id, new CopyOnWriteArrayList<>());
            listen(loopback, DeviceUtils.getCodeA(name), s -> uplink(s, id));
            listen(loopback, DeviceUtils.getCodeB(name), s -> downlink(s, id));
        }
        startFtp(loopback);
    }

    /** The FTP folder of a headband's segment, as UploadFileBean names it. */
    static String segment(String name) {
        int no = DeviceUtils.parseValue(name);
        int segment = no >= 1 && no <= 256 ? 50 : no / 256;
        return segment < 10 ? "0" + segment : String.valueOf(segment);
    }

    interface Connection {
        void serve(Socket socket) throws IOException;
    }

    static void listen(InetAddress address, int port, Connection connection) {
        ServerSocket server;
        try {
            server = new ServerSocket(port, 50, address);
        } catch (IOException e) {
            System.out.println("[backend] socket port " + port + " not available: " + e.getMessage());
            return;
        }
        daemon("backend-socket-" + port, () -> {
            while (true) {
                Socket socket = server.accept();
                daemon("backend-socket-" + port, () -> {
                    try (Socket s = socket) {
                        connection.serve(s);
                    }
                });
            }
        });
    }

    interface Work {
        void run() throws IOException;
    }

    static void daemon(String name, Work work) {
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (IOException e) {
                // the connection closed
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    /** Takes the headband's frames; once a second sends the analysis of the last second down. */
    static void uplink(Socket socket, int id) throws IOException {
        InputStream in = socket.getInputStream();
        FrameReader frames = new FrameReader();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            frames.add(buffer, n);
            while (frames.channel0.size() >= FRAMES_PER_SECOND) {
                List<Integer> second = new ArrayList<>(frames.channel0.subList(0, FRAMES_PER_SECOND));
                frames.channel0.subList(0, FRAMES_PER_SECOND).clear();
                send(id, "#" + id + "|6|" + Math.round(alphaShare(second) * 100) + "@");
            }
        }
    }

    static void send(int id, String message) {
        for (OutputStream out : downlinks.get(id)) {
            try {
                synchronized (out) {
                    out.write(message.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException e) {
                downlinks.get(id).remove(out);
            }
        }
    }

    static final Pattern UPLOAD_ORDER = Pattern.compile("\\$(\\d+)\\|(6[012])\\|(\\d+),(\\d+),([^@]+)");

    /** Takes the commands sent down ("...@"); an upload order is answered once the file is stored. */
    static void downlink(Socket socket, int id) throws IOException {
        OutputStream out = socket.getOutputStream();
        downlinks.get(id).add(out);
        try {
            InputStream in = socket.getInputStream();
            StringBuilder command = new StringBuilder();
            int c;
            while ((c = in.read()) >= 0) {
                if (c != '@') {
                    command.append((char) c);
                    continue;
                }
                System.out.println("[backend] downlink " + id + ": " + command);
                Matcher m = UPLOAD_ORDER.matcher(command.toString().trim());
                if (m.matches() && Integer.parseInt(m.group(1)) == id
                        && Files.isRegularFile(ftpRoot.resolve(m.group(3)).resolve("MAIN" + m.group(4)).resolve(m.group(5)))) {
                    send(id, "#" + id + "|B0|" + m.group(5) + "@");
                }
                command.setLength(0);
            }
        } finally {
            downlinks.get(id).remove(out);
        }
    }

    /** Reads frames as the app's wave view does: six values below 128, then a flag byte with the high bits of the first four. */
    static final class FrameReader {
        final List<Integer> channel0 = new ArrayList<>();
        final int[] frame = new int[6];
        int count;

        void add(byte[] bytes, int length) {
            for (int i = 0; i < length; i++) {
                int b = bytes[i] & 0xff;
                if (b < 128) {
                    if (count == frame.length) {
                        count = 0;
                    }
                    frame[count++] = b;
                } else {
                    if (count == frame.length) {
                        channel0.add(frame[0] + ((b & 1) != 0 ? 128 : 0));
                    }
                    count = 0;
                }
            }
        }
    }

    /** Power of the samples (mean removed) at a frequency, by the Goertzel recurrence. */
    static double power(List<Integer> samples, double mean, double hz) {
        double w = 2 * Math.PI * hz / FRAMES_PER_SECOND, k = 2 * Math.cos(w), s1 = 0, s2 = 0;
        for (int v : samples) {
            double s = v - mean + k * s1 - s2;
            s2 = s1;
            s1 = s;
        }
        return s1 * s1 + s2 * s2 - k * s1 * s2;
    }

    /** Band powers 4-7 (theta), 8-13 (alpha), 14-30 Hz (beta) of the samples. */
    static double[] bands(List<Integer> samples) {
        double mean = samples.stream().mapToInt(Integer::intValue).average().orElse(128);
        double[] bands = new double[3];
        for (int hz = 4; hz <= 30; hz++) {
            bands[hz <= 7 ? 0 : hz <= 13 ? 1 : 2] += power(samples, mean, hz);
        }
        return bands;
    }

    static double alphaShare(List<Integer> samples) {
        double[] b = bands(samples);
        double total = b[0] + b[1] + b[2];
        return total == 0 ? 0 : b[1] / total;
    }

    static void startFtp(InetAddress address) {
        try {
            FtpServerFactory factory = new FtpServerFactory();
            for (int port : FTP_PORTS) {
                ListenerFactory listener = new ListenerFactory();
                listener.setServerAddress(address.getHostAddress());
                listener.setPort(port);
                factory.addListener(port == FTP_PORTS[0] ? "default" : "port" + port, listener.createListener());
            }
            UserManager users = new PropertiesUserManagerFactory().createUserManager();
            BaseUser user = new BaseUser();
            user.setName(FTP_USER);
            user.setPassword(FTP_PASSWORD);
            user.setHomeDirectory(ftpRoot.toString());
            user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
            users.save(user);
            factory.setUserManager(users);
            ftp = factory.createServer();
            ftp.start();
            System.out.println("[backend] FTP stand-in on ports 916, 917, files in " + ftpRoot);
        } catch (Exception e) {
            System.out.println("[backend] FTP stand-in not started: " + e);
        }
    }

    /** The uploaded file of that name, wherever the upload put it, or null. */
    static Path uploaded(String fileName) throws IOException {
        try (Stream<Path> files = Files.walk(ftpRoot)) {
            return files.filter(p -> p.getFileName().toString().equals(fileName)).findFirst().orElse(null);
        }
    }

    // ---- SOAP: mainservice.asmx ----

    static final Pattern METHOD = Pattern.compile("<(?:\\w+:)?Body>\\s*<(?:\\w+:)?(\\w+)[ >]");
    static final Pattern P_STR = Pattern.compile("<(?:\\w+:)?pStr>([^<]*)</");

    static void soap(HttpExchange ex) throws IOException {
        String xml = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher method = METHOD.matcher(xml);
        Matcher pStr = P_STR.matcher(xml);
        String name = method.find() ? method.group(1) : "";
        String arg = pStr.find() ? pStr.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : "";
        String result;
        synchronized (BackendServer.class) {
            switch (name) {
                case "GetBrainReport_Phone_FileName":
                    result = makeReport(arg);
                    break;
                case "GetVersion":
                    JsonObject game = seed.getAsJsonObject("game_version");
                    result = str(game, "version") + "|" + str(game, "downloadlink");
                    break;
                default:
                    result = null;
            }
        }
        System.out.println("[backend] SOAP " + name + "(" + arg + ") -> " + result);
        String body = result == null
                ? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method " + name + "</faultstring></soap:Fault>"
                : "<" + name + "Response xmlns=\"http://www.webservice.example/\"><" + name + "Result>"
                + result.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</" + name + "Result></" + name + "Response>";
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        BackendServer.send(ex, result == null ? 500 : 200, bytes);
    }

    /**
     * "TEST|<file>|": the report of an uploaded file "<device>_<uid>_<start>_<end>.v", or "ERROR|code|text" when
     * the file is not there or holds no second of frames.
     */
    static String makeReport(String arg) throws IOException {
        String[] parts = arg.split("\\|");
        String fileName = parts.length > 1 ? parts[1] : "";
        String[] fields = fileName.replace(".v", "").split("_");
        Path file = fileName.isEmpty() ? null : uploaded(fileName);
        if (file == null || fields.length < 4) return "ERROR|404|文件不存在";
        JsonObject acct = accountByUid(Integer.parseInt(fields[1]));
        if (acct == null) return "ERROR|405|用户不存在";
        FrameReader frames = new FrameReader();
        byte[] bytes = Files.readAllBytes(file);
        frames.add(bytes, bytes.length);
        if (frames.channel0.size() < FRAMES_PER_SECOND) return "ERROR|406|数据不足，无法生成报告";
        String reportName = fileName.replace(".v", "") + "_0.v";
        if (ReportRoutes.report(reportName) != null) return reportName;
        double[] b = bands(frames.channel0);
        double total = b[0] + b[1] + b[2];
        double score = Math.round(1000 * b[1] / total) / 10.0;
        double sd = Math.sqrt(frames.channel0.stream().mapToDouble(v -> (v - 128) * (v - 128)).average().orElse(0));
        // a report made while the account measures for a member is that member's: its id, name and birthday
        JsonObject person = BackendServer.view(acct);
        JsonObject report = new JsonObject();
        report.addProperty("uid", acct.get("uid").getAsInt());
        report.addProperty("mid", OrgRoutes.num(acct, "mid"));
        report.addProperty("user_name", str(person, "info_name"));
        report.addProperty("birthday", str(person, "birthday"));
        report.addProperty("cssj", Long.parseLong(fields[2]));
        report.addProperty("score", score);
        report.addProperty("eegfilename", reportName);
        report.addProperty("scoredesription", score >= 40 ? "正常" : score >= 25 ? "轻度异常" : score >= 10 ? "中度异常" : "重度异常");
        // a report made with a use left (the family's pool when shared) takes it and shows its score; else it waits to be unlocked
        JsonObject family = BackendServer.sharedFamily(acct);
        JsonObject pool = family != null ? family : acct;
        String uses = family != null ? "cl_times" : "servicetimes";
        int left = pool.has(uses) ? pool.get(uses).getAsInt() : 0;
        if (left > 0) pool.addProperty(uses, left - 1);
        report.addProperty("isdedution", left > 0 ? 1 : 0);
        report.addProperty("by02", "MOBILE");
        report.addProperty("nd_id", Integer.parseInt(fields[0]));
        report.addProperty("nhn", (int) Math.round(sd));
        ReportRoutes.reports().add(report); // the account's report list (ReportRoutes)
        return reportName;
    }

    /** Takes the FTP stand-in off the network (it refuses connections) or back on. */
    static void ftpOnline(boolean online) {
        if (online) {
            ftp.resume();
        } else {
            ftp.suspend();
        }
    }
}
