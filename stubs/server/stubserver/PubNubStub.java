// Stand-in for PubNub's REST endpoints that the PubNub client calls: publish, subscribe (long-poll), history, presence heartbeat/leave, time.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Keeps every published message in memory, per subscribe key and channel, for as long as the
 * process runs, and serves those messages to long-poll subscribes and to history. One instance
 * behind all five contexts shares that state, and its monitor guards that state.
 */
final class PubNubStub {
    /** How long a subscribe waits for a message before it answers with none. */
    private static final long WAIT_MS = 20000;

    /** One published message: its JSON payload as sent, the publisher's uuid and its timetoken. */
    private record Message(String channel, String json, String publisher, long timetoken) {}

    /** Messages by "subKey/channel", oldest first. */
    private final Map<String, List<Message>> channels = new HashMap<>();
    private long last;

    static void register(HttpServer http) {
        PubNubStub pubnub = new PubNubStub();
        for (String path : new String[]{"/publish/", "/v2/subscribe/", "/v2/history/", "/v2/presence/", "/time/"}) http.createContext(path, pubnub::handle);
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String[] p = x.getRequestURI().getRawPath().split("/");
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            String reply;
            // The publish key and signature segments, p[2] and p[4], are never read, so any key is
            // accepted, where PubNub refuses keys it does not know.
            if (p[1].equals("publish") && p.length == 8) {
                reply = "[1,\"Sent\",\"" + publish(decode(p[3]), decode(p[5]), decode(p[7]), q.get("uuid")) + "\"]";
            } else if (p[1].equals("v2") && p[2].equals("subscribe") && p.length == 6) {
                reply = subscribe(decode(p[3]), decode(p[4]).split(","), Long.parseLong(q.getOrDefault("tt", "0")));
            } else if (p[1].equals("v2") && p[2].equals("history") && p.length == 7) {
                reply = history(decode(p[4]) + "/" + decode(p[6]), q);
            } else if (p[1].equals("v2") && p[2].equals("presence")) {
                // Every presence call, heartbeat or leave, gets OK and changes nothing, so this
                // stub keeps no occupancy, unlike PubNub, which tracks who is subscribed.
                reply = "{\"status\":200,\"message\":\"OK\",\"service\":\"Presence\",\"action\":\"" + p[p.length - 1] + "\"}";
            } else if (p[1].equals("time")) {
                reply = "[" + next() + "]";
            } else {
                send(x, 404, "{\"status\":404,\"error\":true,\"message\":\"Not Found\"}");
                return;
            }
            send(x, 200, reply);
        } catch (RuntimeException | InterruptedException e) {
            send(x, 400, "{\"status\":400,\"error\":true,\"message\":\"Invalid request\"}");
        } finally {
            x.close();
        }
    }

    /** A timetoken (100 ns units) later than every one given before. */
    private synchronized long next() {
        last = Math.max(last + 1, System.currentTimeMillis() * 10000);
        return last;
    }

    private synchronized long publish(String subKey, String channel, String json, String publisher) {
        long timetoken = next();
        channels.computeIfAbsent(subKey + "/" + channel, k -> new ArrayList<>()).add(new Message(channel, json, publisher, timetoken));
        notifyAll();
        return timetoken;
    }

    /** The first call (tt 0) answers a timetoken at once; later calls wait for messages after tt, or answer none after WAIT_MS. */
    private synchronized String subscribe(String subKey, String[] names, long tt) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        List<Message> found = new ArrayList<>();
        while (tt != 0) {
            for (String name : names) {
                for (Message m : channels.getOrDefault(subKey + "/" + name, List.of())) if (m.timetoken() > tt) found.add(m);
            }
            long left = end - System.currentTimeMillis();
            if (!found.isEmpty() || left <= 0) break;
            wait(left);
        }
        found.sort((a, b) -> Long.compare(a.timetoken(), b.timetoken()));
        String items = found.stream().map(m -> "{\"a\":\"1\",\"f\":0,\"i\":" + json(m.publisher()) + ",\"p\":{\"t\":\"" + m.timetoken()
                + "\",\"r\":1},\"k\":" + json(subKey) + ",\"c\":" + json(m.channel()) + ",\"d\":" + m.json() + "}").collect(Collectors.joining(","));
        long timetoken = found.isEmpty() ? next() : found.get(found.size() - 1).timetoken();
        return "{\"t\":{\"t\":\"" + timetoken + "\",\"r\":1},\"m\":[" + items + "]}";
    }

    /** Up to count messages, in time order: from the oldest after start with reverse=true, else the newest before start. */
    private synchronized String history(String key, Map<String, String> q) {
        boolean reverse = Boolean.parseBoolean(q.get("reverse")), tokens = Boolean.parseBoolean(q.get("include_token"));
        int count = Integer.parseInt(q.getOrDefault("count", "100"));
        Long start = q.containsKey("start") ? Long.valueOf(q.get("start")) : null, end = q.containsKey("end") ? Long.valueOf(q.get("end")) : null;
        List<Message> in = channels.getOrDefault(key, List.of()).stream().filter(m -> reverse
                ? (start == null || m.timetoken() > start) && (end == null || m.timetoken() <= end)
                : (start == null || m.timetoken() < start) && (end == null || m.timetoken() >= end)).collect(Collectors.toList());
        List<Message> page = reverse ? in.subList(0, Math.min(count, in.size())) : in.subList(Math.max(0, in.size() - count), in.size());
        String items = page.stream().map(m -> tokens ? "{\"message\":" + m.json() + ",\"timetoken\":" + m.timetoken() + "}" : m.json())
                .collect(Collectors.joining(","));
        return "[[" + items + "]," + (page.isEmpty() ? 0 : page.get(0).timetoken()) + "," + (page.isEmpty() ? 0 : page.get(page.size() - 1).timetoken()) + "]";
    }

    private static Map<String, String> query(String raw) {
        return raw == null ? Map.of() : Arrays.stream(raw.split("&")).filter(pair -> pair.indexOf('=') > 0)
                .collect(Collectors.toMap(pair -> decode(pair.substring(0, pair.indexOf('='))), pair -> decode(pair.substring(pair.indexOf('=') + 1)), (a, b) -> b));
    }

    /** A path or query part; a literal + stays a plus. */
    private static String decode(String raw) {
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String json(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange x, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, bytes.length);
        x.getResponseBody().write(bytes);
    }
}
