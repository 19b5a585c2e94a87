/*
 * Stand-in replacement of the app's backend server, which cannot be had here.
 * A small working server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every endpoint
 * the app calls (POST JSON under /v2/Api/...), streams the book files, serves placeholder images
 * and the WebView pages (login, events). Its data lives in memory (see Store).
 *
 * From code:   BackendServer s = BackendServer.start(0);  ...  s.baseUrl();  s.stop();
 * From a shell: java -cp <app class path> server.BackendServer [port]   (default port 8123)
 * The app is pointed at it with -Devdator.server=http://127.0.0.1:<port>.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer implements AutoCloseable {

    public static final int DEFAULT_PORT = 8123;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final String baseUrl;
    private final Api api;
    private volatile boolean log;

    private BackendServer(int port) throws IOException {
        for (Store.Book b : store.books.values()) files.put(b.code, BookFiles.make(b));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        api = new Api(store, baseUrl, files);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for the system property evdator.server. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    /** Makes every token handed out so far expire now, so the next call answers -1002. */
    public void expireTokens() {
        synchronized (store) {
            for (Store.Session s : store.sessions.values()) s.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    /** Sets how long new tokens live (default 3600 s, or -Devdator.server.tokenTtlSeconds). */
    public void setTokenTtlSeconds(long seconds) {
        synchronized (store) {
            store.tokenTtlMillis = seconds * 1000L;
        }
    }

    /** The declarations a user sent, oldest first, each as {title (reason), content, target discussion}. */
    public java.util.List<String[]> declarations(String uid) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        synchronized (store) {
            Store.User u = store.users.get(uid);
            if (u != null) for (Store.Declaration d : u.declarations) out.add(new String[]{d.title, d.content, d.target});
        }
        return out;
    }

    /** A reader's kept reading position of a book ("" when none), as ReadBookSync.Cmd stored it. */
    public String readPosition(String uid, String bookcode) {
        synchronized (store) {
            Store.User u = store.users.get(uid);
            Store.Shelf s = u == null ? null : u.shelf.get(bookcode);
            return s == null ? "" : s.lastreadpos;
        }
    }

    /** A reader's notes of a book that are not deleted, in the order kept, each as {code, type, page}. */
    public java.util.List<String[]> notes(String uid, String bookcode) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        synchronized (store) {
            Store.User u = store.users.get(uid);
            if (u != null) for (Store.Note n : u.notes.values()) {
                if (n.bookcode.equals(bookcode) && !"D".equals(n.status)) out.add(new String[]{n.code, String.valueOf(n.type), String.valueOf(n.page)});
            }
        }
        return out;
    }

    /** The reading challenges a reader started, oldest first, each as {book code, type, promised count, ended flag ("" while running)}. */
    public java.util.List<String[]> challenges(String uid) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        synchronized (store) {
            Store.User u = store.users.get(uid);
            if (u != null) for (Store.Challenge c : u.challenges) out.add(new String[]{c.bookcode, c.type, String.valueOf(c.promicount), c.ended.isEmpty() ? "" : c.flag});
        }
        return out;
    }

    /** How many times a reader's app told the server of a challenge's end. */
    public int challengeEnds(String uid) {
        synchronized (store) {
            Store.User u = store.users.get(uid);
            return u == null ? 0 : u.challengeEnds;
        }
    }

    /** The texts of the notes a reader keeps in a book (deleted ones left out), in no set order. */
    public java.util.List<String> noteTexts(String uid, String bookcode) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (store) {
            Store.User u = store.users.get(uid);
            if (u != null) for (Store.Note n : u.notes.values()) if (n.bookcode.equals(bookcode) && !"D".equals(n.status)) out.add(n.text);
        }
        return out;
    }

    /** The seconds of reading a reader has this month, as ReadingTimeService end reports added them. */
    public int readingSecondsThisMonth(String uid) {
        synchronized (store) {
            Store.User u = store.users.get(uid);
            return u == null ? 0 : u.readingSeconds.getOrDefault(Store.format("yyyy-MM", System.currentTimeMillis()), 0);
        }
    }

    public void setLogging(boolean on) {
        log = on;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        server.setLogging(true);
        System.out.println("Backend replacement on " + server.baseUrl() + "  (app: -Devdator.server=" + server.baseUrl() + ")");
        System.out.println("Users: reader1/pass1234 (CP001, 3 devices), reader2/pass5678 (CP001, 1 device, in use), student1/hanbit123 (CP002)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread keep = new Thread(() -> {
            try {
                Thread.currentThread().join();
            } catch (InterruptedException e) {
                // stop
            }
        });
        keep.start();
    }

    // ---------- routing ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (log) System.out.println(method + " " + ex.getRequestURI());
            int api = path.indexOf("/v2/Api/");
            if (api >= 0 && "POST".equals(method)) {
                postApi(ex, path.substring(api + "/v2/Api/".length()));
            } else if (!"GET".equals(method) && !"HEAD".equals(method)) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
            } else if (path.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
            } else if (path.matches("/(cover|thumb|series|logo|banner)/.*")) {
                image(ex, path.substring(1));  // image paths under the bare host (the app's default image base)
            } else if (path.equals("/font/list.json")) {
                fontList(ex);
            } else if (path.startsWith("/font/") && path.endsWith(".ttf")) {
                font(ex);
            } else if (path.endsWith("/mobile_login_start.do")) {
                String page;
                synchronized (store) {
                    page = Pages.login(store, query(ex).get("dvalue"));
                }
                html(ex, page);
            } else if (path.endsWith("/eventList.do")) {
                String page;
                synchronized (store) {
                    page = Pages.events(store, header(ex, "umcode"), header(ex, "uiscode"));
                }
                html(ex, page);
            } else if (path.startsWith("/front/notice/")) {
                Store.Notice found = null;
                synchronized (store) {
                    for (Store.Notice n : store.notices) if (path.equals("/front/notice/" + n.no)) found = n;
                }
                if (found == null) notFound(ex); else html(ex, Pages.notice(found));
            } else if (path.startsWith("/mobile/")) {
                // The web viewer's page (WebViewerActivity): /mobile/<library>/<book code>/<token>.
                String[] parts = path.substring("/mobile/".length()).split("/");
                String page = null;
                synchronized (store) {
                    if (parts.length == 3 && store.books.containsKey(parts[1])) page = Pages.webViewer(store.books.get(parts[1]));
                }
                if (page == null) notFound(ex); else html(ex, page);
            } else if (path.equals("/")) {
                html(ex, Pages.index(baseUrl));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void postApi(HttpExchange ex, String name) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject body = new JsonObject();
        if (!text.trim().isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, "application/json; charset=utf-8",
                        Api.fail(-400, "요청을 읽을 수 없습니다.").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        JsonObject answer = api.call(name, body, token(header(ex, "Authorization")));
        if (log) System.out.println("  -> " + answer.get("result") + " " + answer.get("message"));
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The token of an Authorization header: "Bearer T", " T" or "T". */
    static String token(String header) {
        if (header == null) return "";
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t;
    }

    /** /download/BOOKCODE[/FILENO]: the book's file. */
    private void download(HttpExchange ex, String rest) throws IOException {
        String code = rest.split("/")[0];
        Store.Book b;
        synchronized (store) {
            b = store.book(code);
        }
        if (b == null) {
            notFound(ex);
            return;
        }
        ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + b.code + "." + BookFiles.extension(b) + "\"");
        send(ex, 200, BookFiles.contentType(b), files.get(b.code));
    }

    /** /images/...: a placeholder PNG, sized by kind (cover, thumb, series, logo, banner). */
    private void image(HttpExchange ex, String rest) throws IOException {
        int w = 120, h = 120;
        if (rest.startsWith("cover/") || rest.startsWith("series/")) { w = 240; h = 340; }
        else if (rest.startsWith("thumb/")) { w = 120; h = 170; }
        else if (rest.startsWith("logo/")) { w = 200; h = 60; }
        else if (rest.startsWith("banner/")) { w = 600; h = 200; }
        int fw = w, fh = h;
        byte[] png = images.computeIfAbsent(rest, k -> BookFiles.placeholder(k, fw, fh));
        send(ex, 200, "image/png", png);
    }

    /**
     * /font/list.json: the fonts readers can download (each its name, family, kind 2, a font to
     * download, and the address of its file here), and the row that adds a font of one's own (kind
     * 3), as the app's font list stores them.
     */
    private static void fontList(HttpExchange ex) throws IOException {
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/font/NanumMyeongjo.ttf";
        String list = "[{\"fontName\":\"나눔명조\",\"fontFamily\":\"NanumMyeongjo\",\"fontPosType\":2,\"url\":\"" + url + "\"}"
                + ",{\"fontName\":\"글꼴 추가\",\"fontFamily\":\"FontAdd\",\"fontPosType\":3}]";
        send(ex, 200, "application/json", list.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * /font/NAME.ttf: no font files of its own; any name gets the machine's DejaVu Sans when it is
     * installed (fonts-dejavu-core), else 404.
     */
    private static void font(HttpExchange ex) throws IOException {
        java.nio.file.Path ttf = java.nio.file.Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        if (!java.nio.file.Files.isReadable(ttf)) {
            notFound(ex);
            return;
        }
        send(ex, 200, "font/ttf", java.nio.file.Files.readAllBytes(ttf));
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return out;
        for (String part : q.split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void html(HttpExchange ex, String page) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
