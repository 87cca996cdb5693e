/*
 * A stand-in for the app's community server (users, skin boards, votes, replies, artists, uploads),
 * written only from the calls the app makes. Plain JDK HttpServer, data in
 * memory, JSON emitted by hand. Base URL http://HOST:PORT; POST /domain.json names <base>/api as the
 * API domain, endpoints live at /api/minecraft/<name>.php, uploaded files are served at /files/<n>.<ext>.
 */
package skinserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SkinServer {
    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final class User { int idx; String androidId, nickname, thum, message, registerDate, checkDate; }
    private static final class Board {
        int idx, imageType, good, bad, downloads, views, comments; User owner;
        String title, content, img, thum, date;
    }
    private static final class Reply { int idx; Board board; User user; String content, date; }
    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String s(String k) { return p.get(k); }
        int i(String k, int def) {
            try { return Integer.parseInt(p.get(k).trim()); } catch (RuntimeException e) { return def; }
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;

    private final Map<String, User> usersByAndroidId = new HashMap<>();
    private final TreeMap<Integer, User> users = new TreeMap<>();
    private final TreeMap<Integer, Board> boards = new TreeMap<>();
    private final TreeMap<Integer, Reply> replies = new TreeMap<>();
    private final LinkedHashMap<String, Integer> votes = new LinkedHashMap<>();   // "user:board" -> 0 bad / 1 good, oldest first
    private final Set<String> boardReports = new HashSet<>(), replyReports = new HashSet<>();
    private final Map<Integer, Integer> originals = new HashMap<>();               // board idx -> original board idx
    private final LinkedHashMap<String, Integer> languages = new LinkedHashMap<>(); // language_code -> idx
    private final List<byte[]> fileData = new ArrayList<>();
    private final List<String> fileTypes = new ArrayList<>();
    private int nextUser = 1, nextBoard = 1, nextReply = 1;

    private SkinServer(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "skin-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        String h = host.contains(":") ? "[" + host + "]" : host;
        base = "http://" + h + ":" + http.getAddress().getPort();
    }

    public static SkinServer start(String host, int port) {
        try {
            SkinServer s = new SkinServer(host, port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start skin server on " + host + ":" + port, e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        String host = System.getProperty("skin.server.host", "127.0.0.1");
        int port = Integer.getInteger("skin.server.port", 8080);
        for (String a : args) {
            if (a.matches("\\d+")) port = Integer.parseInt(a); else host = a;
        }
        System.out.println(start(host, port).baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
            Req r = parse(ex);
            Map<String, Object> out;
            synchronized (this) {
                if (path.equals("/domain.json")) {
                    out = ok(obj("main_domain", base + "/api", "sub_domain", List.of(base + "/api")));
                } else if (path.startsWith("/api/minecraft/") && path.endsWith(".php")) {
                    out = route(path.substring(15, path.length() - 4), r);
                } else out = null;
            }
            if (out == null) send(ex, 404, "application/json; charset=utf-8", bytes("{\"status\":404}"));
            else send(ex, 200, "application/json; charset=utf-8", bytes(json(out)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", bytes("{\"status\":500}"));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        int n;
        try { n = Integer.parseInt(name.replaceAll("\\..*$", "")); } catch (NumberFormatException e) { n = -1; }
        byte[] data; String type;
        synchronized (this) {
            data = n >= 0 && n < fileData.size() ? fileData.get(n) : null;
            type = data == null ? null : fileTypes.get(n);
        }
        if (data == null) send(ex, 404, "text/plain", bytes("not found"));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && m.find()) multipart(body, m.group(1), r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                                   // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(headers);
            if (n.find()) {
                if (FILENAME.matcher(headers).find()) r.files.put(n.group(1), content);
                else r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON writer

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String json(Object o) { StringBuilder sb = new StringBuilder(); json(o, sb); return sb.toString(); }

    private static void json(Object o, StringBuilder sb) {
        if (o == null) sb.append("null");
        else if (o instanceof Number || o instanceof Boolean) sb.append(o);
        else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                json(String.valueOf(e.getKey()), sb);
                sb.append(':');
                json(e.getValue(), sb);
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            boolean first = true;
            for (Object x : c) { if (!first) sb.append(','); first = false; json(x, sb); }
            sb.append(']');
        } else {
            sb.append('"');
            for (char ch : o.toString().toCharArray()) {
                switch (ch) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    case '\r' -> sb.append("\\r");
                    case '\t' -> sb.append("\\t");
                    default -> { if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch)); else sb.append(ch); }
                }
            }
            sb.append('"');
        }
    }

    private static Map<String, Object> ok(Object data) { return obj("status", 200, "data", data); }
    private static Map<String, Object> fail(int status, Object data) { return obj("status", status, "data", data); }

    /** One 1-based page of a list endpoint: {"status":200,"totalPage":n,"data":[...]}. */
    private static <T> Map<String, Object> page(List<T> all, Req r, java.util.function.Function<T, Object> row) {
        int total = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = Math.max(1, r.i("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(row.apply(all.get(i)));
        return obj("status", 200, "totalPage", Math.max(1, total), "data", out);
    }

    // ---------------------------------------------------------------- model helpers

    private static String now() { return LocalDateTime.now().format(DATE); }

    private User findUser(Req r) {
        String id = r.s("android_id");
        return id == null ? null : usersByAndroidId.get(id);
    }

    /** The requester, found or created by android_id; null when none was sent. */
    private User me(Req r) {
        String id = r.s("android_id");
        if (id == null || id.isEmpty()) return null;
        return usersByAndroidId.computeIfAbsent(id, k -> {
            User u = new User();
            u.idx = nextUser++;
            u.androidId = k;
            u.registerDate = u.checkDate = now();
            users.put(u.idx, u);
            return u;
        });
    }

    private String store(byte[] data, String fallbackExt) {
        String ext = fallbackExt;
        if (data.length >= 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') ext = "png";
        else if (data.length >= 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xD8) ext = "jpg";
        else if (data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') ext = "gif";
        fileData.add(data);
        fileTypes.add(ext.equals("jpg") ? "image/jpeg" : "image/" + ext);
        return base + "/files/" + (fileData.size() - 1) + "." + ext;
    }

    private Map<String, Object> userJson(User u) {
        int good = 0, bad = 0, comments = 0;
        for (Board b : boards.values()) if (b.owner == u) { good += b.good; bad += b.bad; }
        for (Reply x : replies.values()) if (x.user == u) comments++;
        return obj("idx", u.idx, "nickname", u.nickname, "thum", u.thum, "message", u.message,
                "register_date", u.registerDate, "check_date", u.checkDate,
                "comment", comments, "good", good, "bad", bad, "push_token", null);
    }

    private Map<String, Object> boardJson(Board b, User viewer) {
        return obj("idx", b.idx, "user_idx", b.owner.idx, "nickname", b.owner.nickname, "thum", b.owner.thum,
                "title", b.title, "content", b.content, "char_img", b.img, "char_thum", b.thum,
                "register_date", b.date, "image_type", b.imageType, "good", b.good, "bad", b.bad,
                "download_count", b.downloads, "view_count", b.views, "comment_count", b.comments,
                "my", viewer == b.owner ? 1 : 0);
    }

    private Map<String, Object> detailJson(Board b, User viewer) {
        Map<String, Object> m = boardJson(b, viewer);
        Integer v = viewer == null ? null : votes.get(viewer.idx + ":" + b.idx);
        m.put("interest", v == null ? -1 : v);
        return m;
    }

    private Map<String, Object> replyJson(Reply x, User viewer) {
        return obj("idx", x.idx, "user_idx", x.user.idx, "nickname", x.user.nickname, "thum", x.user.thum,
                "content", x.content, "register_date", x.date, "comment_count", 0, "good", 0, "bad", 0,
                "my", viewer == x.user ? 1 : 0);
    }

    /** Boards newest first, filtered by the optional search text (title or uploader nickname). */
    private List<Board> boardList(Req r, Predicate<Board> filter) {
        String q = r.s("search") == null ? "" : r.s("search").trim().toLowerCase(Locale.ROOT);
        List<Board> out = new ArrayList<>();
        for (Board b : boards.descendingMap().values()) {
            if (!filter.test(b)) continue;
            if (!q.isEmpty() && !contains(b.title, q) && !contains(b.owner.nickname, q)) continue;
            out.add(b);
        }
        return out;
    }

    private static boolean contains(String s, String lowerQuery) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(lowerQuery);
    }

    private Map<String, Object> boardPage(List<Board> list, Req r) {
        User viewer = findUser(r);
        return page(list, r, b -> boardJson(b, viewer));
    }

    /** Artists ranked over the given boards (good, then downloads, then fewest bad); rank is 1-based. */
    private Map<String, Object> artistPage(Collection<Board> pool, Req r) {
        Map<User, int[]> agg = new LinkedHashMap<>();
        for (Board b : pool) {
            int[] a = agg.computeIfAbsent(b.owner, k -> new int[3]);
            a[0] += b.good; a[1] += b.bad; a[2] += b.downloads;
        }
        List<User> ranking = new ArrayList<>(agg.keySet());
        ranking.sort(Comparator.<User>comparingInt(u -> -agg.get(u)[0]).thenComparingInt(u -> -agg.get(u)[2])
                .thenComparingInt(u -> agg.get(u)[1]).thenComparingInt(u -> u.idx));
        String q = r.s("search") == null ? "" : r.s("search").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> me = null;
        User viewer = findUser(r);
        for (int i = 0; i < ranking.size(); i++) {
            User u = ranking.get(i);
            int[] a = agg.get(u);
            Map<String, Object> row = obj("idx", u.idx, "nickname", u.nickname, "thum", u.thum,
                    "good", a[0], "bad", a[1], "download", a[2], "rank", i + 1);
            if (u == viewer) me = row;
            if (q.isEmpty() || contains(u.nickname, q)) rows.add(row);
        }
        Map<String, Object> out = page(rows, r, x -> x);
        if (me != null) out.put("me", me);
        return out;
    }

    private void deleteBoard(Board b) {
        boards.remove(b.idx);
        replies.values().removeIf(x -> x.board == b);
        votes.keySet().removeIf(k -> k.endsWith(":" + b.idx));
        boardReports.removeIf(k -> k.endsWith(":" + b.idx));
        originals.remove(b.idx);
        originals.values().removeIf(v -> v == b.idx);
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> route(String name, Req r) {
        switch (name) {
            case "login": {
                User u = me(r);
                if (u == null) return fail(400, null);
                u.checkDate = now();
                return ok(userJson(u));
            }
            case "insert_user_nickname": {
                User u = me(r);
                String n = r.s("user_nickname") == null ? "" : r.s("user_nickname").trim();
                if (u == null || n.isEmpty()) return fail(400, null);
                u.nickname = n;
                return ok(userJson(u));
            }
            case "insert_user_message": {
                User u = me(r);
                if (u == null || r.s("user_message") == null) return fail(400, null);
                u.message = r.s("user_message").trim();
                return ok(userJson(u));
            }
            case "insert_thumbnail": {
                User u = me(r);
                byte[] f = r.files.get("file");
                if (u == null || f == null) return fail(400, null);
                u.thum = store(f, "jpg");
                return ok(userJson(u));
            }
            case "language_category_select": {
                String code = r.s("language");
                if (code != null && !code.trim().isEmpty() && !languages.containsKey(code.trim()))
                    languages.put(code.trim(), languages.size() + 1);
                List<Object> out = new ArrayList<>();
                languages.forEach((c, i) -> out.add(obj("idx", i, "language_code", c)));
                return ok(out);
            }
            case "board_select": {
                int first = r.i("first_idx", -1);
                return boardPage(boardList(r, b -> first < 0 || b.idx < first), r);
            }
            case "board_best_select": {
                List<Board> l = boardList(r, b -> true);
                l.sort(Comparator.comparingInt((Board b) -> -b.good).thenComparingInt(b -> b.bad));
                return boardPage(l, r);
            }
            case "board_popularity_select": {
                List<Board> l = boardList(r, b -> true);
                l.sort(Comparator.comparingInt((Board b) -> -b.downloads).thenComparingInt(b -> -b.views));
                return boardPage(l, r);
            }
            case "liked_board_select": {
                int user = r.i("user_idx", -1);
                List<Board> l = new ArrayList<>();
                List<Map.Entry<String, Integer>> vs = new ArrayList<>(votes.entrySet());
                Collections.reverse(vs);                                     // most recent vote first
                for (Map.Entry<String, Integer> e : vs) {
                    String[] k = e.getKey().split(":");
                    if (e.getValue() == 1 && Integer.parseInt(k[0]) == user) l.add(boards.get(Integer.parseInt(k[1])));
                }
                Set<Board> keep = new HashSet<>(boardList(r, b -> true));
                l.removeIf(b -> !keep.contains(b));
                return boardPage(l, r);
            }
            case "replied_board_select": {
                int user = r.i("user_idx", -1);
                Map<Board, Reply> latest = new LinkedHashMap<>();           // most recent reply first
                for (Reply x : replies.descendingMap().values())
                    if (x.user.idx == user) latest.putIfAbsent(x.board, x);
                Set<Board> keep = new HashSet<>(boardList(r, b -> true));
                List<Board> l = new ArrayList<>(latest.keySet());
                l.removeIf(b -> !keep.contains(b));
                User viewer = findUser(r);
                return page(l, r, b -> { Map<String, Object> m = boardJson(b, viewer); m.put("reply", latest.get(b).content); return m; });
            }
            case "artist_download_board_select": {
                int user = r.i("user_idx", -1);
                return boardPage(boardList(r, b -> b.owner.idx == user), r);
            }
            case "artist_select":
                return artistPage(boards.values(), r);
            case "artist_lately_select": {
                int n = r.i("check_count", 3000);
                List<Board> recent = new ArrayList<>();
                for (Board b : boards.descendingMap().values()) { if (recent.size() >= n) break; recent.add(b); }
                return artistPage(recent, r);
            }
            case "artist_detail_select": {
                User u = users.get(r.i("user_idx", -1));
                return ok(u == null ? null : userJson(u));
            }
            case "board_detail_select": {
                Board b = boards.get(r.i("board_id", -1));
                return ok(b == null ? null : detailJson(b, findUser(r)));
            }
            case "board_shown_count_up": {
                Board b = boards.get(r.i("board_id", -1));
                if (b == null) return fail(404, null);
                b.views++;
                return ok(detailJson(b, findUser(r)));
            }
            case "board_interest_insert": {
                User u = me(r);
                Board b = boards.get(r.i("board_id", -1));
                int type = r.i("type", -1);
                if (u == null || b == null || (type != 0 && type != 1)) return fail(400, null);
                String key = u.idx + ":" + b.idx;
                Integer old = votes.remove(key);
                if (old != null) { if (old == 1) b.good--; else b.bad--; }
                if (old == null || old != type) {
                    votes.put(key, type);
                    if (type == 1) b.good++; else b.bad++;
                }
                return ok(detailJson(b, u));
            }
            case "insert_download_user": {
                Board b = boards.get(r.i("download_idx", -1));
                if (b == null) return fail(404, null);
                b.downloads++;
                return ok(detailJson(b, me(r)));
            }
            case "board_file_upload": {
                byte[] img = r.files.get("char_img_file"), thum = r.files.get("char_thum_file");
                if (img == null || thum == null) return fail(400, null);
                return ok(obj("char_img_path", store(img, "png"), "char_thum_path", store(thum, "png")));
            }
            case "board_insert_file_path": {
                User u = me(r);
                String title = r.s("title") == null ? "" : r.s("title").trim();
                String img = r.s("char_img_path");
                if (u == null || title.isEmpty() || img == null || img.isEmpty()) return fail(400, null);
                Board b = new Board();
                b.idx = nextBoard++;
                b.owner = u;
                b.title = title;
                b.content = r.s("content");
                b.img = img;
                b.thum = r.s("char_thum_path") == null || r.s("char_thum_path").isEmpty() ? img : r.s("char_thum_path");
                b.imageType = r.i("image_type", 0) == 1 ? 1 : 0;
                b.date = now();
                boards.put(b.idx, b);
                return ok(detailJson(b, u));
            }
            case "board_delete": {
                User u = findUser(r);
                Board b = boards.get(r.i("board_id", -1));
                if (b == null) return fail(404, null);
                if (u != b.owner) return fail(403, null);
                Map<String, Object> data = detailJson(b, u);
                deleteBoard(b);
                return ok(data);
            }
            case "board_report": {
                String id = r.s("android_id");
                Board b = boards.get(r.i("board_id", -1));
                if (id == null || b == null) return fail(404, null);
                if (!boardReports.add(id + ":" + b.idx)) return fail(100, null);
                return ok(null);
            }
            case "board_reply_select": {
                int parent = r.i("parent", -1);
                List<Reply> all = new ArrayList<>();
                for (Reply x : replies.values()) if (x.board.idx == parent) all.add(x);
                int page = Math.max(0, r.i("page", 0));
                int end = all.size() - page * PAGE_SIZE, start = Math.max(0, end - PAGE_SIZE);
                User viewer = findUser(r);
                List<Object> out = new ArrayList<>();
                for (int i = start; i < end; i++) out.add(replyJson(all.get(i), viewer));
                return obj("status", 200, "totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, "data", out);
            }
            case "board_reply_insert": {
                User u = me(r);
                Board b = boards.get(r.i("parent", -1));
                String content = r.s("content") == null ? "" : r.s("content").trim();
                if (u == null || b == null || content.isEmpty()) return fail(400, obj("punishment", 0, "date", now()));
                Reply x = new Reply();
                x.idx = nextReply++;
                x.board = b;
                x.user = u;
                x.content = content;
                x.date = now();
                replies.put(x.idx, x);
                b.comments++;
                return ok(List.of(replyJson(x, u)));
            }
            case "board_reply_delete": {
                User u = findUser(r);
                Reply x = replies.get(r.i("board_reply_idx", -1));
                if (x == null) return fail(404, null);
                if (u != x.user) return fail(403, null);
                replies.remove(x.idx);
                x.board.comments--;
                return ok(null);
            }
            case "board_reply_report": {
                String id = r.s("android_id");
                Reply x = replies.get(r.i("reply_idx", -1));
                if (id == null || x == null) return fail(404, null);
                if (!replyReports.add(id + ":" + x.idx)) return fail(100, null);
                return ok(null);
            }
            case "subscribe_select": {
                Integer orig = originals.get(r.i("board_id", -1));
                Board o = orig == null ? null : boards.get(orig);
                return ok(o == null ? null : authorJson(o));
            }
            case "subscribe_write": {
                Board b = boards.get(r.i("board_id", -1)), o = boards.get(r.i("subscribe_board_id", -1));
                if (b == null || o == null || b == o) return fail(400, null);
                originals.put(b.idx, o.idx);
                return ok(authorJson(o));
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> authorJson(Board original) {
        return obj("idx", original.owner.idx, "nickname", original.owner.nickname, "thum", original.owner.thum,
                "char_img", original.img, "subscribe_board_idx", original.idx);
    }
}
