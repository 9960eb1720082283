// Stand-in for Google Drive (its Drive v3 HTTP calls), which this project can't reach; written for this project.
package app.drive;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for Google Drive, which this project can't reach: a small HTTP server on this machine
 * that answers the Drive v3 calls the backup screen makes, keeping the files it is sent in memory.
 * Point the app at it with the "DriveRootUrl" setting (getRootUrl()). Served: files.list (q with
 * mimeType, 'id' in parents and trashed = false; pageSize and pageToken), files.create of metadata
 * (a folder), multipart and resumable uploads, files.get (metadata or alt=media, with Range),
 * files.delete. Every request must carry the bearer token of the GoogleAuthUtil stand-in.
 */
public final class DriveStandIn {

    /** One stored file or folder. */
    public static final class Entry {
        public final String id;
        public String name;
        public String mimeType;
        public List<String> parents = new ArrayList<>();
        public byte[] content = new byte[0];

        Entry(String id) {
            this.id = id;
        }
    }

    private static final String FOLDER = "application/vnd.google-apps.folder";

    private final Map<String, Entry> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int nextId = 1;
    /** Files per page of files.list when the request names no pageSize. */
    public int pageSize = 100;

    /** Starts on the given port (0: any free port) of 127.0.0.1. */
    public synchronized DriveStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The root URL to give the Drive client, e.g. http://127.0.0.1:40123/. */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A copy of the stored entries, in creation order. */
    public synchronized List<Entry> entries() {
        return new ArrayList<>(files.values());
    }

    /** The stored file of that name inside the folder of that name, or null. */
    public synchronized Entry find(String folderName, String name) {
        for (Entry folder : files.values()) {
            if (FOLDER.equals(folder.mimeType) && folder.name.equals(folderName)) {
                for (Entry file : files.values()) {
                    if (file.parents.contains(folder.id) && file.name.equals(name)) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Only the token prefix is checked, so any token that starts with it passes, whereas Drive
        // validates the token itself.
        if (auth == null || !auth.startsWith("Bearer " + GoogleAuthUtil.TOKEN_PREFIX)) {
            send(exchange, 401, error(401, "Request had invalid authentication credentials."));
            return;
        }
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // The client gzips the bodies it sends unless told not to.
        boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        byte[] body = readAll(gzip ? new java.util.zip.GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(exchange, query);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            Entry entry = create(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), null);
            send(exchange, 200, describe(entry));
        } else if (path.startsWith("/drive/v3/files/")) {
            Entry entry = files.get(path.substring("/drive/v3/files/".length()));
            if (entry == null) {
                send(exchange, 404, error(404, "File not found."));
            } else if (method.equals("DELETE")) {
                // Only this entry is removed, and files that list it as a parent stay stored;
                // Drive's files.delete of a folder also deletes the files it owns inside it.
                files.remove(entry.id);
                send(exchange, 204, null);
            } else if ("media".equals(query.get("alt"))) {
                media(exchange, entry);
            } else {
                send(exchange, 200, describe(entry));
            }
        } else if (path.equals("/upload/drive/v3/files")) {
            upload(exchange, method, query, body);
        } else {
            send(exchange, 404, error(404, "Not served by the stand-in: " + method + " " + path));
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        // Only the mimeType term and the 'id' in parents term of q are read, and trashed or any
        // other term is ignored; Drive applies the whole query.
        String q = query.getOrDefault("q", "");
        Matcher mime = Pattern.compile("mimeType\\s*=\\s*[\"']([^\"']+)[\"']").matcher(q);
        Matcher parent = Pattern.compile("'([^']+)'\\s+in\\s+parents").matcher(q);
        String wantedMime = mime.find() ? mime.group(1) : null;
        String wantedParent = parent.find() ? parent.group(1) : null;
        List<Entry> matches = new ArrayList<>();
        for (Entry entry : files.values()) {
            if ((wantedMime == null || wantedMime.equals(entry.mimeType))
                    && (wantedParent == null || entry.parents.contains(wantedParent))) {
                matches.add(entry);
            }
        }
        int size = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : pageSize;
        // The page token is the start index as a decimal string, where Drive's token is opaque:
        // with a size of 100, a token of "100" lists matches 100 to 199.
        int start = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(matches.size(), start + size); i++) {
            page.add(describe(matches.get(i)));
        }
        result.add("files", page);
        if (start + size < matches.size()) {
            result.addProperty("nextPageToken", String.valueOf(start + size));
        }
        send(exchange, 200, result);
    }

    private void upload(HttpExchange exchange, String method, Map<String, String> query, byte[] body) throws IOException {
        String type = query.getOrDefault("uploadType", "");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type.equals("resumable") && method.equals("POST")) {
            // Starts a session: the metadata now, the bytes with the PUT to the Location.
            String uploadId = String.valueOf(nextId++);
            JsonObject metadata = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String mediaType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
            if (mediaType != null && !metadata.has("mimeType")) {
                metadata.addProperty("mimeType", mediaType);
            }
            uploads.put(uploadId, metadata);
            exchange.getResponseHeaders().set("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, null);
        } else if (type.equals("resumable") && method.equals("PUT")) {
            // The whole media comes in this one PUT, and the Content-Range chunks and 308 replies
            // of Drive's resumable protocol are not served.
            JsonObject metadata = uploads.remove(query.get("upload_id"));
            if (metadata == null) {
                send(exchange, 404, error(404, "No such upload session."));
                return;
            }
            send(exchange, 200, describe(create(metadata, body)));
        } else if (type.equals("multipart") && method.equals("POST") && contentType != null) {
            // multipart/related: the metadata part, then the media part.
            String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            List<byte[]> parts = split(body, ("--" + boundary).getBytes(StandardCharsets.UTF_8));
            JsonObject metadata = JsonParser.parseString(new String(partBody(parts.get(0)), StandardCharsets.UTF_8)).getAsJsonObject();
            send(exchange, 200, describe(create(metadata, parts.size() > 1 ? partBody(parts.get(1)) : new byte[0])));
        } else {
            send(exchange, 400, error(400, "Unsupported upload " + method + " " + type));
        }
    }

    private void media(HttpExchange exchange, Entry entry) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        byte[] content = entry.content;
        // Only bytes=from- and bytes=from-to are read. A suffix range such as bytes=-500, which
        // Drive answers with the last 500 bytes, matches nothing here, so the whole file is sent
        // with status 200.
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.find() && content.length > 0) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(m.group(2)), content.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            sendBytes(exchange, 206, Arrays.copyOfRange(content, from, to + 1), entry.mimeType);
        } else {
            sendBytes(exchange, 200, content, entry.mimeType);
        }
    }

    private Entry create(JsonObject metadata, byte[] content) {
        Entry entry = new Entry("standin-" + nextId++);
        entry.name = metadata.has("name") ? metadata.get("name").getAsString() : "Untitled";
        entry.mimeType = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream";
        // Parent ids are stored as given, with no check that they exist, where Drive answers 404
        // for an unknown parent.
        if (metadata.has("parents")) {
            for (com.google.gson.JsonElement parent : metadata.getAsJsonArray("parents")) {
                entry.parents.add(parent.getAsString());
            }
        }
        if (content != null) {
            entry.content = content;
        }
        files.put(entry.id, entry);
        return entry;
    }

    /**
     * Only kind, id, name and mimeType are returned, whatever the fields parameter asks for, so
     * parents or size never appear in a response.
     */
    private static JsonObject describe(Entry entry) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", entry.id);
        json.addProperty("name", entry.name);
        json.addProperty("mimeType", entry.mimeType);
        return json;
    }

    /**
     * Drive's error body also holds an errors array and a status, but only code and message are
     * given here.
     */
    private static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", inner);
        return json;
    }

    private void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        sendBytes(exchange, status, gson.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // The parts between the boundary lines of a multipart body (the closing part left out).
    private static List<byte[]> split(byte[] body, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int start = -1;
        for (int i = 0; i <= body.length - boundary.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(body, i, i + boundary.length), boundary)) {
                if (start >= 0) {
                    parts.add(Arrays.copyOfRange(body, start, i));
                }
                start = i + boundary.length;
                i = start - 1;
            }
        }
        return parts;
    }

    // A part's content: after its blank header line, less the CRLF before the next boundary.
    private static byte[] partBody(byte[] part) {
        String text = new String(part, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        start = start < 0 ? 0 : start + 4;
        int end = text.endsWith("\r\n") ? part.length - 2 : part.length;
        return Arrays.copyOfRange(part, start, Math.max(start, end));
    }
}
