// Replacement SAP server for local runs and tests: HTTPS front end, form decoding and the API tests use.
package sapstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves /sap/bc/bsp/sap/zmapp_solar/&lt;page&gt;.htm over HTTPS on 127.0.0.1 for any Host name.
 * Parameters come from the query string and from an application/x-www-form-urlencoded body.
 * Every reply is a JSON array (see SapData for what each page does).
 */
public final class SapStubServer {

    public static final int DEFAULT_PORT = 8423;
    private static final String PREFIX = "/sap/bc/bsp/sap/zmapp_solar/";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpsServer server;
    private final ExecutorService pool;
    private final SapData data;

    private SapStubServer(HttpsServer server, ExecutorService pool, SapData data) {
        this.server = server;
        this.pool = pool;
        this.data = data;
    }

    /**
     * Starts on 127.0.0.1:port (0 picks a free port) with the PKCS12 key store named by system
     * property "sapstub.keystore" (password "changeit") and the seed from /sapstub/seed.json.
     */
    public static SapStubServer start(int port) throws Exception {
        String path = System.getProperty("sapstub.keystore");
        if (path == null || path.isEmpty()) throw new IllegalStateException("system property sapstub.keystore is not set");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        JsonObject seed;
        try (InputStream in = SapStubServer.class.getResourceAsStream("/sapstub/seed.json")) {
            if (in == null) throw new IllegalStateException("class-path resource /sapstub/seed.json not found");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("sapstub.address", "127.0.0.1")), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService pool = Executors.newCachedThreadPool();
        SapStubServer stub = new SapStubServer(server, pool, new SapData(seed));
        server.createContext("/", stub::handle);
        server.setExecutor(pool);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The port actually bound (useful after start(0)). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The records posted under one upload field name (e.g. "SURVEY_DATA"), as received, oldest first. */
    public List<Map<String, String>> uploads(String fieldName) {
        return data.uploads(fieldName);
    }

    /**
     * The stored state the downloads answer from, in download-key form. Tables: enquiries, surveys,
     * roof_surveys, installations, roof_installations, beneficiaries, lrs, documents, invoices,
     * office_docs, dep_docs. Keys starting with "_" are internal (_owner, _done) and never sent.
     */
    public List<Map<String, String>> records(String table) {
        return data.records(table);
    }

    public static void main(String[] args) throws Exception {
        SapStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("SAP stub server listening on https://127.0.0.1:" + s.port() + PREFIX);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            JsonArray reply = null;
            if (path.startsWith(PREFIX) && path.endsWith(".htm")) {
                String page = path.substring(PREFIX.length(), path.length() - 4);
                Map<String, String> params = new LinkedHashMap<>();
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) parseForm(query.getBytes(StandardCharsets.ISO_8859_1), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
                    parseForm(body, params);
                }
                reply = data.page(page, params);
            }
            if (reply == null) {
                send(ex, 404, "[]");
            } else {
                send(ex, 200, GSON.toJson(reply));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "[]");
            } catch (Exception ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    /** Non-ASCII characters (e.g. the U+00A0 in two keys) go out as \\u escapes, so any charset reads them. */
    private static void send(HttpExchange ex, int status, String json) throws java.io.IOException {
        StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c < 0x80) sb.append(c);
            else sb.append(String.format("\\u%04x", (int) c));
        }
        byte[] bytes = sb.toString().getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** name=value&amp;... with %XX and '+'; each name and value is UTF-8, or ISO-8859-1 if not valid UTF-8. */
    private static void parseForm(byte[] form, Map<String, String> into) {
        int start = 0;
        for (int i = 0; i <= form.length; i++) {
            if (i == form.length || form[i] == '&') {
                if (i > start) {
                    int eq = start;
                    while (eq < i && form[eq] != '=') eq++;
                    String name = decode(form, start, eq);
                    String value = eq < i ? decode(form, eq + 1, i) : "";
                    if (!name.isEmpty()) into.put(name, value);
                }
                start = i + 1;
            }
        }
    }

    private static String decode(byte[] b, int from, int to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(to - from);
        for (int i = from; i < to; i++) {
            int c = b[i];
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < to && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(c);
            }
        }
        byte[] bytes = out.toByteArray();
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    private static int hex(byte b) {
        return Character.digit((char) (b & 0xff), 16);
    }
}
