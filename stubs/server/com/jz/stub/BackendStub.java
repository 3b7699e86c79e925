/*
 * Serves a local HTTP backend from memory: upload hands out a random key under dir_name and
 * records it, and a PUT to /files/ is stored only for a recorded key, so a client must call upload
 * before putting bytes, and a GET finds them only after that PUT. Form errors still come back with
 * HTTP status 200 and carry their code in error_code, while wrong methods and file errors get a
 * bare HTTP status. Feedback ids count up from 1 in the order forms arrive, and all data is lost
 * when the process ends.
 */
package com.jz.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (the host behind ApiServiceFactory's base URL, set with
 * -Dlextpzs.api.base), which is not available here. It listens on 127.0.0.1, keeps what it is sent
 * in memory and answers from that, in the app's response shape {error_code, error_message, data}:
 * <ul>
 * <li>POST /video/tool/upload {file_ext, dir_name}: a relative_url and a presigned_url on this server;</li>
 * <li>PUT /files/{relative_url} (the presigned URL) stores the bytes, GET returns them;</li>
 * <li>POST /feedback/submit (the form) stores a record, GET /feedback/list lists them, newest first;
 * it refuses a form whose content_other is blank, as nothing would be stored.</li>
 * </ul>
 * Run: {@code java stubs/server/com/jz/stub/BackendStub.java [port]}; in tests: {@link #start(int)}.
 */
public final class BackendStub {
    private final HttpServer server;
    private final Set<String> presigned = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    private BackendStub(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 at the port (0 picks a free one). */
    public static BackendStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStub stub = new BackendStub(server);
        server.createContext("/video/tool/upload", stub::upload);
        server.createContext("/files/", stub::file);
        server.createContext("/feedback/submit", stub::submitFeedback);
        server.createContext("/feedback/list", stub::listFeedback);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for -Dlextpzs.api.base. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!expect(exchange, "POST")) return;
        Map<String, Object> form = readForm(exchange);
        String ext = string(form.get("file_ext"));
        String dir = string(form.get("dir_name"));
        if (ext.isEmpty() || dir.isEmpty()) {
            answer(exchange, 400, "file_ext 和 dir_name 不能为空", null);
            return;
        }
        String relativeUrl = dir + "/" + UUID.randomUUID() + "." + ext;
        presigned.add(relativeUrl);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("presigned_url", getBaseUrl() + "files/" + relativeUrl);
        data.put("relative_url", relativeUrl);
        answer(exchange, 0, "", data);
    }

    private void file(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/files/".length());
        String method = exchange.getRequestMethod();
        if (method.equals("PUT")) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!presigned.contains(key)) {
                send(exchange, 403, new byte[0]);
                return;
            }
            files.put(key, body);
            send(exchange, 200, new byte[0]);
        } else if (method.equals("GET")) {
            byte[] body = files.get(key);
            if (body == null) {
                send(exchange, 404, new byte[0]);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, 200, body);
            }
        } else {
            send(exchange, 405, new byte[0]);
        }
    }

    private void submitFeedback(HttpExchange exchange) throws IOException {
        if (!expect(exchange, "POST")) return;
        Map<String, Object> record = readForm(exchange);
        if (string(record.get("content_other")).isBlank()) {
            answer(exchange, 400, "反馈内容为空", null);
            return;
        }
        record.put("created_at_stamp", System.currentTimeMillis() / 1000);
        synchronized (feedback) {
            record.put("id", feedback.size() + 1);
            feedback.add(record);
        }
        answer(exchange, 0, "", record);
    }

    private void listFeedback(HttpExchange exchange) throws IOException {
        if (!expect(exchange, "GET")) return;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (feedback) {
            for (int i = feedback.size() - 1; i >= 0; i--) {
                list.add(feedback.get(i));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        answer(exchange, 0, "", data);
    }

    private static boolean expect(HttpExchange exchange, String method) throws IOException {
        if (exchange.getRequestMethod().equals(method)) return true;
        exchange.getRequestBody().readAllBytes();
        send(exchange, 405, new byte[0]);
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object value = body.isBlank() ? null : new JsonReader(body).read();
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    private static String string(Object value) {
        return value == null ? "" : value.toString();
    }

    private static void answer(HttpExchange exchange, int errorCode, String errorMessage, Object data) throws IOException {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("error_code", errorCode);
        response.put("error_message", errorMessage);
        response.put("data", data);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                writeJson(out, entry.getKey().toString());
                out.append(':');
                writeJson(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) out.append(',');
                first = false;
                writeJson(out, item);
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                        else out.append(c);
                }
            }
            out.append('"');
        }
    }

    /** Reads one JSON value: objects become maps, arrays lists, whole numbers longs. */
    private static final class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        Object read() {
            skipSpace();
            char c = text.charAt(pos);
            if (c == '{') return readObject();
            if (c == '[') return readArray();
            if (c == '"') return readString();
            if (text.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
            if (text.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
            if (text.startsWith("null", pos)) { pos += 4; return null; }
            return readNumber();
        }

        private Map<String, Object> readObject() {
            Map<String, Object> map = new LinkedHashMap<>();
            pos++;
            skipSpace();
            if (text.charAt(pos) == '}') { pos++; return map; }
            while (true) {
                skipSpace();
                String key = readString();
                skipSpace();
                pos++; // ':'
                map.put(key, read());
                skipSpace();
                if (text.charAt(pos++) == '}') return map;
            }
        }

        private List<Object> readArray() {
            List<Object> list = new ArrayList<>();
            pos++;
            skipSpace();
            if (text.charAt(pos) == ']') { pos++; return list; }
            while (true) {
                list.add(read());
                skipSpace();
                if (text.charAt(pos++) == ']') return list;
            }
        }

        private String readString() {
            StringBuilder out = new StringBuilder();
            pos++;
            while (true) {
                char c = text.charAt(pos++);
                if (c == '"') return out.toString();
                if (c != '\\') { out.append(c); continue; }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: out.append(e);
                }
            }
        }

        private Number readNumber() {
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
            String number = text.substring(start, pos);
            if (number.matches("-?\\d+")) return Long.parseLong(number);
            return Double.parseDouble(number);
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in on " + stub.getBaseUrl() + " (run the app with -Dlextpzs.api.base=" + stub.getBaseUrl() + ")");
    }
}
