/*
 * Stand-in replacement of the app's backend server, which cannot be had here.
 * The JSON API under /v2/Api/...: one method per endpoint of app/api/EbookApi.java, each doing its
 * work over the in-memory Store. Requests are read as a JsonObject by field name (the fields of
 * com.evdator.ebook.api.request.*), tolerant of missing fields; answers carry the field names of
 * the response classes com.evdator.ebook.api.response.* (result 0 and message "성공" on success).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Api {

    static final String OK = "성공";
    static final int WRONG_LOGIN = -101;
    static final int DEVICE_OVER = -102;
    static final int NO_TOKEN = -1001;
    static final int EXPIRED = -1002;
    static final int LOGGED_OUT = -1003;
    static final int DEVICE_REMOVED = -1004;

    private final Store store;
    private final String base;
    private final Map<String, byte[]> files;

    Api(Store store, String base, Map<String, byte[]> files) {
        this.store = store;
        this.base = base;
        this.files = files;
    }

    String imageBase() {
        return base + "/images";
    }

    /** Answers one call; name is the path after v2/Api/, token the Authorization header's token. */
    JsonObject call(String name, JsonObject body, String token) {
        Req req = new Req(body == null ? new JsonObject() : body);
        synchronized (store) {
            switch (name.toLowerCase(Locale.ROOT)) {
                // calls with no session
                case "authservice.user": return login(req);
                case "authservice.user.pwdchange": return pwdChange(req, token);
                case "appupdatecheck": return updateCheck();
                case "policyservice": return policy(req);
                case "itsservice.newgetlist": return cpList(req);
                case "authservice.acivateuser": return relogin(token);
                case "deviceservice": return device(req, token);
                default: break;
            }
            Object s = session(token, false);
            if (!(s instanceof Store.Session)) return (JsonObject) s;
            Store.Session session = (Store.Session) s;
            Store.User user = session.user;
            switch (name.toLowerCase(Locale.ROOT)) {
                case "authservice.user.logout": return logout(session);
                case "authservice.userpwcheck": return pwCheck(user);
                case "appbook": return appBook(req);
                case "appnotice": return appNotice(req, user);
                case "boardservice": return board(req, user);
                case "alarmservice": return alarms(req, user);
                case "declarationservice.copyright": return declaration(req, user);
                case "bookservice.bookinfo": return bookInfo(req, user);
                case "bookservice.booklist": return homeBookList(req);
                case "bookservice.typebooklist": return categoryBookList(req);
                case "categoriesservice": return categories();
                case "deeplink/book/detail": return bookDetail(req);
                case "bookservice.downloadbookstatus": return downloadStatus(req, user);
                case "orderservice": return order(req, user);
                case "searchnewservice": return search(req, user);
                case "bookservice.readbooksync.cmd": return readBookUpdate(req, user);
                case "bookservice.readbook": return readBookEdit(req, user);
                case "bookservice.readbooksyncinfo": return readBookList(req, user);
                case "bookservice.readbooksyncdetailinfo": return readBookDetail(req, user);
                case "recordservice.yearreadbook": return yearRecord(req, user);
                case "recordservice.readbook": return record(user);
                case "readingtimeservice.cmd": return readingTime(req, user);
                case "challenge/start": return challengeStart(req, user);
                case "challenge/end": return challengeEnd(req, user);
                case "reportservice.cmd": return reportUpdate(req, user);
                case "reportservice.syncinfo": return reportList(req, user);
                case "reportservice.booklist": return reportBookList(req, user, "R");
                case "reportservice.opencmd": return reportOpen(req, user);
                case "reportservice.comment": return reportComment(req, user);
                case "readingnoteservice.syncinfo": return noteSync(req, user);
                case "readingnoteservice.booklist": return noteBookList(req, user);
                case "readingnoteservice.cmd": return noteUpdate(req, user);
                case "discussionservice.booklist": return reportBookList(req, user, "D");
                case "discussionservice.cmd": return discussion(req, user);
                case "discussionservice.commentlist": return discussionComment(req, user);
                case "eventservice.exist": return eventExist();
                case "contentlike.cmd": return contentLike(req, user);
                default: return fail(-404, "알 수 없는 요청입니다: " + name);
            }
        }
    }

    // ---------- sessions ----------

    /** The live session of the token, or the error answer (-1001 to -1004). */
    private Object session(String token, boolean allowTemporary) {
        if (token == null || token.isEmpty()) return fail(NO_TOKEN, "로그인이 필요합니다.");
        Store.Session s = store.sessions.get(token);
        if (s == null || s.ended == NO_TOKEN) return fail(NO_TOKEN, "유효하지 않은 인증 정보입니다.");
        if (s.ended == LOGGED_OUT) return fail(LOGGED_OUT, "로그아웃된 세션입니다. 다시 로그인해 주세요.");
        if (s.temporary && !allowTemporary) return fail(NO_TOKEN, "기기 관리만 가능한 임시 인증입니다.");
        if (!s.temporary && deviceOf(s.user, s.deviceId) == null) {
            return fail(DEVICE_REMOVED, "등록이 해제된 기기입니다. 다시 로그인해 주세요.");
        }
        if (System.currentTimeMillis() > s.expiresAt) return fail(EXPIRED, "Expired");
        return s;
    }

    private static Store.Device deviceOf(Store.User u, String deviceId) {
        for (Store.Device d : u.devices) if (d.deviceId.equals(deviceId)) return d;
        return null;
    }

    // ---------- auth ----------

    private JsonObject login(Req req) {
        JsonObject fields = LoginCodec.decode(req.json);
        if (fields == null) return fail(WRONG_LOGIN, "로그인 정보를 읽을 수 없습니다.");
        Req in = new Req(fields);
        String uid = in.s("uid"), pwd = in.s("pwd"), cp = in.s("uiscode");
        Store.User u = store.users.get(uid);
        if (u == null || !u.pwd.equals(pwd)) return fail(WRONG_LOGIN, "아이디 또는 비밀번호가 일치하지 않습니다.");
        if (!cp.isEmpty() && !cp.equals(u.cp)) return fail(WRONG_LOGIN, "선택한 도서관의 회원이 아닙니다.");
        String did = in.s("did");
        if (did.isEmpty()) return fail(WRONG_LOGIN, "기기 정보가 없습니다.");
        Store.Device d = deviceOf(u, did);
        if (d == null) {
            if (u.devices.size() >= u.deviceLimit) {
                // The app keeps this token to open the device manager (list and remove only).
                JsonObject res = loginAnswer(u, store.newSession(u, did, true));
                res.addProperty("result", DEVICE_OVER);
                res.addProperty("message", "등록 가능한 기기 수(" + u.deviceLimit + "대)를 넘었습니다. 기기를 해제해 주세요.");
                res.addProperty("success", false);
                return res;
            }
            d = new Store.Device(did, in.s("dname"), in.s("dtype").isEmpty() ? "Android" : in.s("dtype"), Store.format("yyyy-MM-dd", System.currentTimeMillis()));
            u.devices.add(d);
        } else if (!in.s("dname").isEmpty()) {
            d.deviceName = in.s("dname");
        }
        return loginAnswer(u, store.newSession(u, did, false));
    }

    private JsonObject loginAnswer(Store.User u, Store.Session s) {
        Store.Cp cp = store.cps.get(u.cp);
        JsonObject res = ok();
        res.addProperty("token", s.token);
        res.addProperty("ucode", u.ucode);
        res.addProperty("uid", u.uid);
        res.addProperty("cname", cp.name);
        res.addProperty("color", cp.color);
        // The logo is a path under imageBaseUrl: the home screen puts the two together.
        res.addProperty("logourl", "/logo/" + cp.code + ".png");
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("uiscode", cp.code);
        res.addProperty("uis_pw_flag", "Y");
        res.addProperty("um_pw_change", u.pwChange);
        // The library's return flag: the app shows no new-books popup to readers of a library
        // flagged "Y" (CP002); CP001's readers get it.
        res.addProperty("uis_return_ui_flag", "CP002".equals(cp.code) ? "Y" : "N");
        res.addProperty("success", true);
        res.add("deviceList", devices(u));
        return res;
    }

    private JsonArray devices(Store.User u) {
        JsonArray list = new JsonArray();
        for (Store.Device d : u.devices) {
            JsonObject o = new JsonObject();
            o.addProperty("userCode", u.ucode);
            o.addProperty("deviceId", d.deviceId);
            o.addProperty("deviceName", d.deviceName);
            o.addProperty("deviceOS", d.deviceOS);
            o.addProperty("deviceRegDate", d.regDate);
            list.add(o);
        }
        return list;
    }

    /** Token refresh: an expired (or live) token of a registered device gets a new token. */
    private JsonObject relogin(String token) {
        Store.Session old = token == null ? null : store.sessions.get(token);
        if (old == null || old.ended == NO_TOKEN || old.temporary) return fail(NO_TOKEN, "유효하지 않은 인증 정보입니다.");
        if (old.ended == LOGGED_OUT) return fail(LOGGED_OUT, "로그아웃된 세션입니다. 다시 로그인해 주세요.");
        if (deviceOf(old.user, old.deviceId) == null) return fail(DEVICE_REMOVED, "등록이 해제된 기기입니다. 다시 로그인해 주세요.");
        old.ended = NO_TOKEN;
        return loginAnswer(old.user, store.newSession(old.user, old.deviceId, false));
    }

    private JsonObject logout(Store.Session s) {
        s.ended = LOGGED_OUT;
        return ok();
    }

    private JsonObject pwCheck(Store.User u) {
        JsonObject res = ok();
        res.addProperty("uis_pw_flag", "Y");
        res.addProperty("uiscode", u.cp);
        res.addProperty("uid", u.uid);
        res.addProperty("um_pw_change", u.pwChange);
        res.addProperty("cname", store.cps.get(u.cp).name);
        return res;
    }

    /**
     * Password change ({"pwd": current, "newpwd": new}). The app sends it without a session; the
     * user is the session's when an Authorization header comes along anyway, else the one named
     * by uid, else the only user whose password is the current one sent.
     */
    private JsonObject pwdChange(Req req, String token) {
        Req in = req;
        String now = in.s("pwd"), next = in.s("newpwd");
        Store.User u = null;
        Store.Session s = token == null ? null : store.sessions.get(token);
        if (s != null && s.ended == 0) u = s.user;
        if (u == null && !in.s("uid").isEmpty()) u = store.users.get(in.s("uid"));
        if (u == null) {
            for (Store.User x : store.users.values()) {
                if (x.pwd.equals(now)) {
                    if (u != null) return fail(-104, "아이디를 함께 보내 주세요.");
                    u = x;
                }
            }
        }
        if (u == null || !u.pwd.equals(now)) return fail(WRONG_LOGIN, "아이디 또는 비밀번호가 일치하지 않습니다.");
        if (next.length() < 4) return fail(-105, "새 비밀번호는 네 글자 이상이어야 합니다.");
        if (next.equals(now)) return fail(-106, "지금 비밀번호와 다른 비밀번호를 입력해 주세요.");
        u.pwd = next;
        u.pwChange = "Y";
        return ok();
    }

    // ---------- devices ----------

    /** DeviceService: statusCd "S" (or none) lists, "U" renames, "D" removes the given device. */
    private JsonObject device(Req req, String token) {
        Object s = session(token, true);
        if (!(s instanceof Store.Session)) return (JsonObject) s;
        Store.Session session = (Store.Session) s;
        Store.User u = session.user;
        String cmd = req.s("statuscd");
        String id = req.s("deviceid");
        if (session.temporary && "U".equals(cmd)) return fail(NO_TOKEN, "기기 관리만 가능한 임시 인증입니다.");
        if ("D".equals(cmd) || "U".equals(cmd)) {
            Store.Device d = deviceOf(u, id);
            if (d == null) return fail(-201, "등록되지 않은 기기입니다.");
            if ("D".equals(cmd)) u.devices.remove(d);
            else if (!req.s("devicename").isEmpty()) d.deviceName = req.s("devicename");
        }
        JsonObject res = ok();
        res.add("DeviceList", devices(u));
        return res;
    }

    // ---------- app, notices, boards, policies ----------

    private JsonObject updateCheck() {
        JsonObject res = ok();
        JsonArray list = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("au_os", "Android");
        item.addProperty("au_version", "1.0.33");
        item.addProperty("au_force_flag", "N");
        item.addProperty("au_update_flag", "N");
        item.addProperty("au_url", "");
        list.add(item);
        res.add("List", list);
        res.addProperty("resultMsg", "최신 버전입니다.");
        return res;
    }

    /**
     * Policy by type: "T" terms of use, "V" privacy policy, "O" open-source licences, "P" the
     * policy notice the app asks for at start.
     */
    private JsonObject policy(Req req) {
        String type = req.s("type");
        String[] p = store.policies.get(type.isEmpty() ? "T" : type);
        if (p == null) return fail(-301, "없는 약관입니다.");
        JsonObject res = ok();
        JsonObject item = noti(Integer.parseInt(p[0]), type, p[1], p[2], Store.format("yyyy-MM-dd", System.currentTimeMillis()));
        res.add("item", item);
        res.addProperty("total", 1);
        return res;
    }

    private JsonObject cpList(Req req) {
        String keyword = req.s("keyword");
        JsonArray list = new JsonArray();
        for (Store.Cp cp : store.cps.values()) {
            if (!keyword.isEmpty() && !cp.name.contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("code", cp.code);
            o.addProperty("name", cp.name);
            o.addProperty("logourl", "/logo/" + cp.code + ".png");
            o.addProperty("color", cp.color);
            o.addProperty("subname", cp.subname);
            o.addProperty("mode", cp.mode);
            list.add(o);
        }
        JsonObject res = ok();
        res.addProperty("total", list.size());
        res.add("companys", list);
        return res;
    }

    private JsonObject noti(int no, String type, String title, String content, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("no", no);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("date", date);
        return o;
    }

    private JsonObject noti(Store.Notice n) {
        JsonObject o = noti(n.no, n.kind, n.title, n.content, n.date);
        o.addProperty("start", n.start);
        o.addProperty("end", n.end);
        o.addProperty("banner", imageBase() + "/banner/" + n.no + ".png");
        o.addProperty("moreurl", base + "/front/notice/" + n.no);
        return o;
    }

    private boolean current(Store.Notice n) {
        String today = Store.format("yyyy-MM-dd", System.currentTimeMillis());
        return (n.start.isEmpty() || n.start.compareTo(today) <= 0) && (n.end.isEmpty() || n.end.compareTo(today) >= 0);
    }

    /** Home pop-up notices (kind "P") that are running today. */
    private JsonObject appNotice(Req req, Store.User u) {
        JsonArray list = new JsonArray();
        for (Store.Notice n : store.notices) {
            if (!"P".equals(n.kind) || !current(n)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("no", n.no);
            o.addProperty("type", n.kind);
            o.addProperty("title", n.title);
            o.addProperty("uiscode", u.cp);
            o.addProperty("content", n.content);
            o.addProperty("moreurl", base + "/front/notice/" + n.no);
            o.addProperty("date", n.date);
            o.addProperty("startDate", n.start);
            o.addProperty("endDate", n.end);
            list.add(o);
        }
        JsonObject res = ok();
        res.addProperty("total", list.size());
        res.add("notices", list);
        return res;
    }

    /** The home pop-up books: the recommended ones. */
    private JsonObject appBook(Req req) {
        JsonArray list = new JsonArray();
        int no = 0;
        for (Store.Book b : store.books.values()) {
            if (!b.groups.contains("R")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("no", ++no);
            o.addProperty("title", "이달의 추천 도서");
            o.addProperty("ucmcode", b.code);
            o.addProperty("ucmtitle", b.title);
            o.addProperty("ucmwriter", b.writer);
            o.addProperty("ucmcover", "/cover/" + b.code + ".png");
            o.addProperty("date", Store.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            o.addProperty("startDate", Store.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            o.addProperty("endDate", Store.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 86400000L * 30));
            detail(o, b);
            list.add(o);
        }
        JsonObject res = ok();
        res.addProperty("total", list.size());
        res.add("appbooks", list);
        return res;
    }

    /** Board by type: "N" notices, "E" events, "Q" FAQ (none given: all three). */
    private JsonObject board(Req req, Store.User u) {
        String type = req.s("type");
        int page = req.n(1, "page"), size = req.n(20, "size");
        JsonArray notices = new JsonArray(), events = new JsonArray(), faqs = new JsonArray();
        for (Store.Notice n : store.notices) {
            if ("N".equals(n.kind) && (type.isEmpty() || "N".equals(type))) notices.add(noti(n));
            if ("E".equals(n.kind) && (type.isEmpty() || "E".equals(type))) events.add(noti(n));
        }
        if (type.isEmpty() || "Q".equals(type)) {
            for (String[] f : store.faqs) {
                JsonObject o = new JsonObject();
                o.addProperty("no", Integer.parseInt(f[0]));
                o.addProperty("q", f[1]);
                o.addProperty("a", f[2]);
                o.addProperty("date", f[3]);
                faqs.add(o);
            }
        }
        JsonObject res = ok();
        res.addProperty("total", notices.size() + events.size() + faqs.size());
        res.add("notices", page(notices, page, size));
        res.add("events", page(events, page, size));
        res.add("faqs", page(faqs, page, size));
        return res;
    }

    private JsonObject alarms(Req req, Store.User u) {
        JsonArray list = new JsonArray();
        for (Store.Notice n : store.notices) if ("A".equals(n.kind)) list.add(noti(n));
        JsonObject res = ok();
        res.addProperty("total", list.size());
        res.add("alarms", page(list, req.n(1, "page"), req.n(20, "size")));
        return res;
    }

    private JsonObject eventExist() {
        int total = 0;
        for (Store.Notice n : store.notices) if ("E".equals(n.kind) && current(n)) total++;
        JsonObject res = ok();
        res.addProperty("total", total);
        return res;
    }

    /**
     * Copyright declarations (a reader reports a book report or discussion): type "A" writes one
     * from the declaration (title, content) against bookcode/disscussion; every call lists the
     * user's declarations.
     */
    private JsonObject declaration(Req req, Store.User u) {
        JsonObject decl = req.o("declaration");
        if ("A".equals(req.s("type"))) {
            Req d = new Req(decl == null ? new JsonObject() : decl);
            if (d.s("title").isEmpty()) return fail(-801, "신고 사유를 선택해 주세요.");
            Store.Declaration x = new Store.Declaration();
            x.no = u.declarations.size() + 1;
            x.userid = u.uid;
            x.type = "A";
            x.bookcode = req.s("bookcode");
            x.target = req.s("disscussion");
            x.title = d.s("title");
            x.content = d.s("content");
            x.date = Store.now();
            u.declarations.add(x);
        }
        JsonArray list = new JsonArray();
        for (Store.Declaration x : u.declarations) {
            JsonObject o = noti(x.no, x.type, x.title, x.content, x.date);
            o.addProperty("userid", x.userid);
            list.add(o);
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", list.size());
        res.add("declarations", page(list, req.n(1, "page"), req.n(20, "size")));
        return res;
    }

    // ---------- books ----------

    /** The fields of db.data.Book. */
    JsonObject book(Store.Book b) {
        JsonObject o = new JsonObject();
        o.addProperty("bookcode", b.code);
        o.addProperty("isbn", b.isbn);
        o.addProperty("title", b.title);
        o.addProperty("subtitle", b.subtitle);
        o.addProperty("writer", b.writer);
        o.addProperty("publisher", b.publisher);
        o.addProperty("publishdate", b.publishdate);
        o.addProperty("coverurl", "/cover/" + b.code + ".png");
        o.addProperty("thumburl", "/thumb/" + b.code + ".png");
        o.addProperty("category", b.category);
        o.addProperty("filetype", b.filetype);
        o.addProperty("limitage", b.limitage);
        o.addProperty("papercount", b.papercount);
        o.addProperty("tts", b.tts);
        o.addProperty("filesize", files.get(b.code).length);
        o.addProperty("textcount", "EPUB".equals(b.filetype) ? 40 : 0);
        o.addProperty("intro", b.intro);
        o.addProperty("introwriter", b.writer + " 작가는 짧은 이야기를 씁니다.");
        o.addProperty("review", "");
        o.addProperty("toc", b.toc);
        o.addProperty("drm", b.drm);
        o.addProperty("readcount", b.readcount);
        o.addProperty("playtime", b.playtime);
        o.addProperty("series", b.series);
        o.addProperty("seriesno", b.seriesno);
        Store.Series s = store.series.get(b.series);
        o.addProperty("seriesEndYN", s == null ? "" : s.endYN);
        o.addProperty("seriesTotal", s == null ? 0 : store.booksOfSeries(s.code).size());
        return o;
    }

    /** The book fields shared by AppBook and BookDetailData. */
    private void detail(JsonObject o, Store.Book b) {
        o.addProperty("isbn", b.isbn);
        o.addProperty("subtitle", b.subtitle);
        o.addProperty("publisher", b.publisher);
        o.addProperty("publishdate", b.publishdate);
        o.addProperty("category", b.category);
        o.addProperty("filetype", b.filetype);
        o.addProperty("limitage", b.limitage);
        o.addProperty("series", b.series);
        o.addProperty("seriesno", b.seriesno);
    }

    JsonObject series(Store.Series s) {
        List<Store.Book> books = store.booksOfSeries(s.code);
        JsonObject o = new JsonObject();
        o.addProperty("seriescode", s.code);
        o.addProperty("title", s.title);
        o.addProperty("isbn", books.isEmpty() ? "" : books.get(0).isbn);
        o.addProperty("coverurl", "/series/" + s.code + ".png");
        o.addProperty("thumburl", "/series/" + s.code + ".png");
        o.addProperty("endYN", s.endYN);
        o.addProperty("total", books.size());
        o.addProperty("category", s.category);
        return o;
    }

    private JsonArray seriesOf(List<Store.Book> books) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Store.Book b : books) {
            if (b.series.isEmpty() || seen.contains(b.series)) continue;
            seen.add(b.series);
            out.add(series(store.series.get(b.series)));
        }
        return out;
    }

    private JsonObject categories() {
        JsonArray list = new JsonArray();
        for (Store.Category c : store.categories) {
            JsonObject o = new JsonObject();
            o.addProperty("code", c.code);
            o.addProperty("parent", c.parent);
            o.addProperty("name", c.name);
            o.addProperty("type", c.type);
            o.addProperty("depth", c.depth);
            o.addProperty("priorty", c.priorty);
            list.add(o);
        }
        JsonObject res = ok();
        res.addProperty("total", list.size());
        res.add("categorys", list);
        return res;
    }

    /** BookService.BookList: the home lists, the groups "N" new, "R" recommended, "P" popular. */
    private JsonObject homeBookList(Req req) {
        String[][] groups = {{"N", "신간 도서"}, {"R", "추천 도서"}, {"P", "인기 도서"}};
        JsonArray out = new JsonArray();
        List<Store.Book> all = new ArrayList<>();
        int total = 0;
        for (String[] g : groups) {
            JsonObject group = new JsonObject();
            JsonArray books = new JsonArray();
            for (Store.Book b : store.books.values()) {
                if (b.groups.contains(g[0])) {
                    books.add(book(b));
                    all.add(b);
                }
            }
            group.addProperty("name", g[1]);
            group.addProperty("booktotal", books.size());
            group.addProperty("uil_code", g[0]);
            group.add("book", books);
            out.add(group);
            total += books.size();
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", total);
        res.add("books", out);
        res.add("serieslist", seriesOf(all));
        return res;
    }

    /**
     * BookService.TypeBookList: the books of the given categories (a parent takes in its
     * subcategories; none: all), of one home group by type ("N", "R", "P", whose books carry their rank; other or none: all),
     * of one file type by contentType ("EPUB", "PDF", "COMIC", "AUDIO"; other or none: all),
     * registered since lastSyncDate when given; paged by page and count.
     */
    private JsonObject categoryBookList(Req req) {
        List<String> codes = req.list("categories");
        String type = req.s("type"), contentType = req.s("contentType");
        String since = req.date("lastSyncDate");
        int page = req.n(1, "page"), size = req.n(20, "count");
        List<Store.Book> found = new ArrayList<>();
        for (Store.Book b : store.books.values()) {
            Store.Category c = store.category(b.category);
            boolean inCategory = codes.isEmpty() || codes.contains(b.category) || (c != null && codes.contains(c.parent));
            boolean inGroup = !type.matches("[NRP]") || b.groups.contains(type);
            boolean ofType = !contentType.matches("EPUB|PDF|COMIC|AUDIO") || contentType.equals(b.filetype);
            boolean isNew = since.isEmpty() || b.regdate.compareTo(since) >= 0;
            if (inCategory && inGroup && ofType && isNew) found.add(b);
        }
        JsonArray books = new JsonArray();
        for (Store.Book b : found) {
            JsonObject o = book(b);
            // The popular group ranks its books from 1, in the order it lists them.
            if ("P".equals(type)) o.addProperty("rank", books.size() + 1);
            books.add(o);
        }
        JsonObject group = new JsonObject();
        String code = codes.size() == 1 ? codes.get(0) : "";
        group.addProperty("name", store.category(code) == null ? "전체" : store.category(code).name);
        group.addProperty("booktotal", found.size());
        group.addProperty("uil_code", code);
        group.add("book", page(books, page, size));
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("books", group);
        res.add("serieslist", seriesOf(found));
        return res;
    }

    /** One book's details, its series and the popular books. */
    private JsonObject bookInfo(Req req, Store.User u) {
        Store.Book b = store.book(req.s("bookcode"));
        if (b == null) return fail(-401, "없는 도서입니다.");
        JsonObject info = new JsonObject();
        info.addProperty("bookcode", b.code);
        info.addProperty("papercount", b.papercount);
        info.addProperty("tts", b.tts);
        info.addProperty("filesize", files.get(b.code).length);
        info.addProperty("textcount", "EPUB".equals(b.filetype) ? 40 : 0);
        info.addProperty("intro", b.intro);
        info.addProperty("introwriter", b.writer + " 작가는 짧은 이야기를 씁니다.");
        info.addProperty("review", "");
        info.addProperty("toc", b.toc);
        info.addProperty("drm", b.drm);
        info.addProperty("readcount", b.readcount);
        info.addProperty("playtime", b.playtime);
        info.addProperty("booklikecount", b.likecount);
        // Whether this reader likes the book ("Y"): the detail screen selects its like button by it.
        info.addProperty("uclctype", u.likes.contains(b.code) ? "Y" : "N");
        int today = 0;
        for (Store.Shelf s : u.shelf.values()) if (s.rentstartdate.startsWith(Store.format("yyyy-MM-dd", System.currentTimeMillis()))) today++;
        info.addProperty("today_copybook_total_count", 5);
        info.addProperty("today_copybook_count", today);
        info.addProperty("today_returnbook_total_count", 5);
        info.addProperty("today_returnbook_count", 0);
        Store.Shelf mine = u.shelf.get(b.code);
        boolean lent = mine != null && !"D".equals(mine.status) && !mine.orderno.isEmpty() && !rentOver(mine);
        info.addProperty("uis_copy_book_flag", lent ? "Y" : "N");
        info.addProperty("uis_return_flag", lent ? "Y" : "N");
        Store.Category c = store.category(b.category);
        info.addProperty("main_cate", c == null ? "" : (c.parent.isEmpty() ? c.name : store.category(c.parent).name));
        info.addProperty("middle_cate", c == null || c.parent.isEmpty() ? "" : c.name);
        JsonObject seriesInfo = new JsonObject();
        JsonArray seriesBooks = new JsonArray();
        if (!b.series.isEmpty()) for (Store.Book s : store.booksOfSeries(b.series)) seriesBooks.add(book(s));
        seriesInfo.addProperty("seriesname", b.series.isEmpty() ? "" : store.series.get(b.series).title);
        seriesInfo.add("books", seriesBooks);
        JsonArray popular = new JsonArray();
        for (Store.Book p : store.books.values()) if (p.groups.contains("P") && p != b) popular.add(book(p));
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("book", info);
        res.add("seriesinfo", seriesInfo);
        res.add("popular", popular);
        return res;
    }

    private JsonObject bookDetail(Req req) {
        Store.Book b = store.book(req.s("bookcode"));
        if (b == null) return fail(-401, "없는 도서입니다.");
        JsonObject o = new JsonObject();
        o.addProperty("ucmcode", b.code);
        o.addProperty("ucmtitle", b.title);
        o.addProperty("ucmwriter", b.writer);
        o.addProperty("ucmcover", "/cover/" + b.code + ".png");
        detail(o, b);
        JsonObject res = ok();
        res.add("book", o);
        return res;
    }

    /**
     * Search by a word of the title (or writer): the books ("B"), those on the user's reading list
     * again as "M", and the public reports whose title has the word ("R").
     */
    private JsonObject search(Req req, Store.User u) {
        String word = req.s("keyword").trim();
        if (word.isEmpty()) return fail(-501, "검색어를 입력해 주세요.");
        JsonArray items = new JsonArray();
        // The library's books ("B"), then the same for the ones on the user's reading list ("M").
        List<Store.Book> found = new ArrayList<>();
        for (Store.Book b : store.books.values()) if (b.title.contains(word) || b.writer.contains(word)) found.add(b);
        List<Store.Book> mine = new ArrayList<>();
        for (Store.Book b : found) {
            Store.Shelf s = u.shelf.get(b.code);
            if (s != null && !"D".equals(s.status)) mine.add(b);
        }
        for (Store.Book b : found) items.add(searchItem(b, "B"));
        for (Store.Book b : mine) items.add(searchItem(b, "M"));
        for (Store.Report r : store.reports.values()) {
            if (r.deleted || !"R".equals(r.kind) || !"Y".equals(r.isopen) || !r.title.contains(word)) continue;
            Store.Book b = store.book(r.bookcode);
            JsonObject o = new JsonObject();
            o.addProperty("title", r.title);
            o.addProperty("code", r.code);
            o.addProperty("type", "R");
            o.addProperty("subtitle", b.title);
            o.addProperty("writer", r.userid);
            o.addProperty("publisher", b.publisher);
            o.addProperty("publishdate", r.regdate);
            o.addProperty("coverurl", "/cover/" + b.code + ".png");
            o.addProperty("thumburl", "/thumb/" + b.code + ".png");
            o.addProperty("category", b.category);
            o.addProperty("filetype", b.filetype);
            o.addProperty("limitage", b.limitage);
            o.addProperty("reportcount", 1);
            items.add(o);
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", items.size());
        res.add("items", page(items, req.n(1, "page"), req.n(20, "size")));
        return res;
    }

    /** One search result of a book, of the given type. */
    private JsonObject searchItem(Store.Book b, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("title", b.title);
        o.addProperty("code", b.code);
        o.addProperty("type", type);
        o.addProperty("subtitle", b.subtitle);
        o.addProperty("writer", b.writer);
        o.addProperty("publisher", b.publisher);
        o.addProperty("publishdate", b.publishdate);
        o.addProperty("coverurl", "/cover/" + b.code + ".png");
        o.addProperty("thumburl", "/thumb/" + b.code + ".png");
        o.addProperty("category", b.category);
        o.addProperty("filetype", b.filetype);
        o.addProperty("limitage", b.limitage);
        o.addProperty("reportcount", reportsOf(b.code, "R").size());
        return o;
    }

    // ---------- lending and the reading list ----------

    private static boolean rentOver(Store.Shelf s) {
        return !s.rentenddate.isEmpty() && s.rentenddate.compareTo(Store.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())) < 0;
    }

    private Store.Shelf shelf(Store.User u, String bookcode) {
        Store.Shelf s = u.shelf.get(bookcode);
        if (s == null) {
            s = new Store.Shelf();
            s.bookcode = bookcode;
            s.seq = ++u.shelfSeq;
            u.shelf.put(bookcode, s);
        } else if ("D".equals(s.status)) {
            s.status = "A";
        }
        s.updatedate = Store.now();
        return s;
    }

    /** OrderService: lends the book for 14 days and puts it on the reading list. */
    private JsonObject order(Req req, Store.User u) {
        Store.Book b = store.book(req.s("bookcode"));
        if (b == null) return fail(-401, "없는 도서입니다.");
        Store.Shelf s = shelf(u, b.code);
        if (s.orderno.isEmpty() || rentOver(s)) {
            long now = System.currentTimeMillis();
            s.orderno = store.nextCode("O");
            s.rentstartdate = Store.format("yyyy-MM-dd HH:mm:ss", now);
            s.rentenddate = Store.format("yyyy-MM-dd HH:mm:ss", now + 14L * 86400000L);
            b.readcount++;
        }
        // The DRM client (a stand-in without a key) refuses every DRM book ("U"), so the reader
        // never holds its file: the reading list does not mark it downloaded.
        boolean lands = !"U".equals(b.drm);
        s.isdownload = lands ? "Y" : "N";
        s.download = lands ? "Y" : "N";
        s.updatedate = Store.now();
        return lendAnswer(b, s);
    }

    /** DownloadBookStatus: returns the lent book; it stays on the reading list, not downloadable. */
    private JsonObject downloadStatus(Req req, Store.User u) {
        Store.Book b = store.book(req.s("bookcode"));
        Store.Shelf s = b == null ? null : u.shelf.get(b.code);
        if (s == null || s.orderno.isEmpty()) return fail(-402, "대출 중인 도서가 아닙니다.");
        s.isdownload = "N";
        s.download = "N";
        s.rentenddate = Store.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        s.updatedate = Store.now();
        return lendAnswer(b, s);
    }

    private JsonObject lendAnswer(Store.Book b, Store.Shelf s) {
        JsonObject info = new JsonObject();
        info.addProperty("bookcode", b.code);
        // The DRM client's base information of the book (content id, file type, address, DRM kind),
        // which the app's DRM client stand-in reads. It holds no key: a DRM book ("U") stays locked.
        JsonObject base = new JsonObject();
        base.addProperty("drm", b.drm);
        base.addProperty("uuid", b.code + "_" + s.orderno);
        base.addProperty("filetype", BookFiles.extension(b));
        base.addProperty("url", downloadUrl(b));
        info.addProperty("license", base.toString());
        info.addProperty("rentStartDate", s.rentstartdate);
        info.addProperty("rentEndDate", s.rentenddate);
        info.addProperty("drm", b.drm);
        info.addProperty("orderno", s.orderno);
        info.addProperty("filetype", b.filetype);
        info.addProperty("filesize", files.get(b.code).length);
        info.addProperty("url", downloadUrl(b));
        info.addProperty("fileurl", downloadUrl(b));
        JsonObject res = ok();
        res.add("info", info);
        return res;
    }

    String downloadUrl(Store.Book b) {
        return base + "/download/" + b.code + "/1";
    }

    /** The fields of db.data.ReadBook: the book plus the user's reading-list entry. */
    JsonObject readBook(Store.User u, Store.Book b, Store.Shelf s) {
        JsonObject o = book(b);
        o.remove("seriesTotal");
        Store.Series series = store.series.get(b.series);
        o.addProperty("seriestotal", series == null ? 0 : store.booksOfSeries(series.code).size());
        o.addProperty("librarybookcode", u.cp + "-" + b.code);
        o.addProperty("reportcount", reportsOf(b.code, "R").size());
        int[] counts = new int[5];
        for (Store.Note n : u.notes.values()) {
            if (n.bookcode.equals(b.code) && !"D".equals(n.status) && n.type >= 1 && n.type <= 4) counts[n.type]++;
        }
        o.addProperty("bookmarks", counts[1]);
        o.addProperty("highlights", counts[2]);
        o.addProperty("memos", counts[3]);
        o.addProperty("freewrites", counts[4]);
        // count: the reader's own reports on the book (the app offers writing one below 1, else viewing).
        int mine = 0;
        for (Store.Report r : reportsOf(b.code, "R")) if (r.userid.equals(u.uid)) mine++;
        o.addProperty("count", mine);
        if (s != null) {
            o.addProperty("seq", s.seq);
            o.addProperty("isdownload", s.isdownload);
            o.addProperty("download", s.download);
            o.addProperty("readstatus", s.readstatus);
            o.addProperty("lastreadpercent", s.lastreadpercent);
            o.addProperty("lastreadfile", s.lastreadfile);
            o.addProperty("lastreadpos", s.lastreadpos);
            o.addProperty("lastreaddate", s.lastreaddate);
            o.addProperty("finishread", s.finishread);
            o.addProperty("finishreaddate", s.finishreaddate);
            o.addProperty("filever", s.filever);
            o.addProperty("orderno", s.orderno);
            o.addProperty("rentstartdate", s.rentstartdate);
            o.addProperty("rentenddate", s.rentenddate);
            o.addProperty("status", s.status);
            o.addProperty("updatedate", s.updatedate);
        }
        return o;
    }

    /**
     * ReadBookSyncInfo: the reading list. With a last sync date, only entries changed since then,
     * removed ones ("D") included so the app drops them; without one, every entry not removed.
     */
    private JsonObject readBookList(Req req, Store.User u) {
        String since = req.date("lastSyncDate");
        JsonArray books = new JsonArray();
        List<Store.Book> seriesBooks = new ArrayList<>();
        for (Store.Shelf s : u.shelf.values()) {
            boolean changed = since.isEmpty() ? !"D".equals(s.status) : s.updatedate.compareTo(since) >= 0;
            if (!changed) continue;
            Store.Book b = store.book(s.bookcode);
            books.add(readBook(u, b, s));
            if (!"D".equals(s.status)) seriesBooks.add(b);
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("books", books);
        res.add("serieslist", seriesOf(seriesBooks));
        return res;
    }

    /**
     * BookService.ReadBook: edits the reading list. sc "D" removes the books (bookcode may hold
     * several, comma-separated), "A" puts them (back) on the list with the reading position reset;
     * any other sc only reads. Answers the named books' entries (after a read or an add), or the
     * user's whole list (none named, or after a removal).
     */
    private JsonObject readBookEdit(Req req, Store.User u) {
        String code = req.s("bookcode");
        String sc = req.s("sc");
        List<String> codes = new ArrayList<>();
        for (String c : code.split(",")) if (!c.trim().isEmpty()) codes.add(c.trim());
        if ("D".equals(sc) || "A".equals(sc)) {
            for (String c : codes) {
                if (store.book(c) == null) return fail(-401, "없는 도서입니다.");
                if ("D".equals(sc)) {
                    Store.Shelf s = u.shelf.get(c);
                    if (s == null) return fail(-403, "책장에 없는 도서입니다.");
                    s.status = "D";
                    s.isdownload = "N";
                    s.updatedate = Store.now();
                } else {
                    Store.Shelf s = shelf(u, c);
                    s.lastreadpercent = 0;
                    s.lastreadfile = 0;
                    s.lastreadpos = "";
                    s.finishread = 0;
                    s.finishreaddate = "";
                    s.readstatus = "N";
                }
            }
            // After an add the answer is the added books' entries (the book page stores the first
            // one as its book); after a removal, the whole list.
            if ("D".equals(sc)) codes.clear();
        }
        JsonArray books = new JsonArray();
        List<Store.Book> seriesBooks = new ArrayList<>();
        for (Store.Shelf s : u.shelf.values()) {
            if ("D".equals(s.status) || (!codes.isEmpty() && !codes.contains(s.bookcode))) continue;
            Store.Book b = store.book(s.bookcode);
            books.add(readBook(u, b, s));
            seriesBooks.add(b);
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("books", books);
        res.add("serieslist", seriesOf(seriesBooks));
        return res;
    }

    /**
     * ReadBookSync.Cmd: the reading-list entry in "book" (bookcode, seq, lastreadpercent,
     * lastreadfile, lastreadpos, lastreaddate): puts the book on the list if needed and keeps its
     * reading position; 100 percent marks it finished. A status "D" in it removes it instead.
     */
    private JsonObject readBookUpdate(Req req, Store.User u) {
        List<JsonObject> entries = new ArrayList<>();
        JsonElement e = req.json.get("book");
        if (e != null && e.isJsonObject()) entries.add(e.getAsJsonObject());
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) entries.add(x.getAsJsonObject());
        if (entries.isEmpty()) entries.add(req.json);
        JsonArray books = new JsonArray();
        for (JsonObject entry : entries) {
            Req in = new Req(entry);
            Store.Book b = store.book(in.s("bookcode"));
            if (b == null) return fail(-401, "없는 도서입니다.");
            String status = in.s("status");
            Store.Shelf s;
            if ("D".equals(status)) {
                s = u.shelf.get(b.code);
                if (s == null) return fail(-403, "책장에 없는 도서입니다.");
                s.status = "D";
                s.updatedate = Store.now();
            } else {
                s = shelf(u, b.code);
                if (in.has("lastreadpercent")) s.lastreadpercent = in.n(0, "lastreadpercent");
                if (in.has("lastreadfile")) s.lastreadfile = in.n(0, "lastreadfile");
                if (in.has("lastreadpos")) s.lastreadpos = in.s("lastreadpos");
                if (in.has("finishread")) s.finishread = in.n(0, "finishread");
                if (s.lastreadpercent >= 100) s.finishread = 1;
                if (in.has("filever")) s.filever = in.n(1, "filever");
                if (in.has("favor")) s.favor = in.n(0, "favor");
                if (in.has("readstatus")) s.readstatus = in.s("readstatus");
                s.lastreaddate = in.s("lastreaddate");
                if (s.lastreaddate.isEmpty()) s.lastreaddate = Store.now();
                if (s.finishread == 1 && s.finishreaddate.isEmpty()) {
                    s.finishreaddate = in.s("finishreaddate");
                    if (s.finishreaddate.isEmpty()) s.finishreaddate = Store.now();
                    s.readstatus = "Y";
                }
                s.updatedate = Store.now();
            }
            books.add(readBook(u, b, s));
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("books", books);
        return res;
    }

    /** ReadBookSyncDetailInfo: one reading-list entry with its notes. */
    private JsonObject readBookDetail(Req req, Store.User u) {
        Store.Book b = store.book(req.s("bookcode"));
        if (b == null) return fail(-401, "없는 도서입니다.");
        JsonArray notes = notesOf(u, b.code);
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("book", readBook(u, b, u.shelf.get(b.code)));
        res.add("notes", notes);
        res.addProperty("totalnote", notes.size());
        return res;
    }

    // ---------- reading time, records, challenges ----------

    /**
     * ReadingTimeService.cmd: mode "S" starts a reading session of the book, "E" ends one and adds
     * its time to the month: percent holds the seconds read (the app sends its readTime there);
     * without it the time between the two dates sent is used. Answers result 1, which the app
     * takes as success for this call.
     */
    private JsonObject readingTime(Req req, Store.User u) {
        String bookcode = req.s("bookcode");
        if (store.book(bookcode) == null) return fail(-401, "없는 도서입니다.");
        String mode = req.s("mode");
        String month = Store.format("yyyy-MM", System.currentTimeMillis());
        if ("E".equals(mode)) {
            int seconds = req.n(-1, "percent");
            if (seconds < 0) seconds = (int) Math.abs(seconds(req.s("detailcode")) - seconds(req.s("enddate", "startdate")));
            u.readingSeconds.merge(month, Math.max(0, seconds), Integer::sum);
        } else if (!"S".equals(mode)) {
            return fail(-901, "알 수 없는 명령입니다: " + mode);
        }
        Store.Shelf s = u.shelf.get(bookcode);
        if (s != null && !"D".equals(s.status)) s.lastreaddate = Store.now();
        JsonObject res = ok();
        res.addProperty("result", 1);
        res.addProperty("urtd_code", store.nextCode("RTD"));
        res.addProperty("urtm_code", u.ucode + "-" + month);
        return res;
    }

    /** Seconds since the epoch of a date in one of the app's formats; 0 when it reads as none. */
    private static long seconds(String date) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyyMMddHHmmss"}) {
            try {
                return new java.text.SimpleDateFormat(f).parse(date.trim()).getTime() / 1000;
            } catch (java.text.ParseException e) {
                // next format
            }
        }
        return 0;
    }

    private static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Books finished per month of a year (the year from the request, this year if none). */
    private JsonObject yearRecord(Req req, Store.User u) {
        String year = req.s("year");
        if (year.isEmpty()) year = Store.format("yyyy", System.currentTimeMillis());
        JsonArray periods = new JsonArray();
        int total = 0;
        for (int m = 1; m <= 12; m++) {
            String month = String.format("%s-%02d", year, m);
            JsonObject p = period(u, year, String.format("%02d", m), month);
            total += p.get("total").getAsInt();
            periods.add(p);
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", total);
        res.add("periods", periods);
        return res;
    }

    private JsonObject period(Store.User u, String year, String month, String prefix) {
        int ebook = 0, audio = 0;
        for (Store.Shelf s : u.shelf.values()) {
            if (s.finishread != 1 || !s.finishreaddate.startsWith(prefix)) continue;
            if ("AUDIO".equals(store.book(s.bookcode).filetype)) audio++; else ebook++;
        }
        int seconds = 0;
        for (Map.Entry<String, Integer> e : u.readingSeconds.entrySet()) if (e.getKey().startsWith(prefix)) seconds += e.getValue();
        JsonObject p = new JsonObject();
        p.addProperty("year", year);
        p.addProperty("month", month);
        p.addProperty("total", ebook + audio);
        p.addProperty("ebook", ebook);
        p.addProperty("audio", audio);
        p.addProperty("treadingtime", hms(seconds));
        return p;
    }

    /** The whole reading record: this month, by category, by writer, and recommendations. */
    private JsonObject record(Store.User u) {
        Map<String, Integer> writers = new LinkedHashMap<>();
        Map<String, Integer> cats = new LinkedHashMap<>();
        int total = 0, ebookTotal = 0, audioTotal = 0;
        for (Store.Shelf s : u.shelf.values()) {
            if (s.finishread != 1) continue;
            Store.Book b = store.book(s.bookcode);
            total++;
            if ("AUDIO".equals(b.filetype)) audioTotal++; else ebookTotal++;
            writers.merge(b.writer, 1, Integer::sum);
            cats.merge(b.category, 1, Integer::sum);
        }
        // This month's period, which the records tab shows ("12월에 읽은 책").
        String now = Store.format("yyyy-MM", System.currentTimeMillis());
        JsonArray periods = new JsonArray();
        JsonObject month = period(u, now.substring(0, 4), String.valueOf(Integer.parseInt(now.substring(5))), now);
        // The tab shows this month's reading time in hours and minutes ("1시간 0분"), the units it styles.
        int seconds = u.readingSeconds.getOrDefault(now, 0);
        month.addProperty("treadingtime", seconds / 3600 + "시간 " + seconds / 60 % 60 + "분");
        periods.add(month);
        JsonArray authors = new JsonArray();
        for (Map.Entry<String, Integer> e : writers.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("name", e.getKey());
            a.addProperty("count", e.getValue());
            authors.add(a);
        }
        JsonObject ebook = new JsonObject(), audio = new JsonObject();
        JsonArray ebookCats = new JsonArray(), audioCats = new JsonArray();
        for (Map.Entry<String, Integer> e : cats.entrySet()) {
            Store.Category c = store.category(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("code", c.code);
            o.addProperty("name", c.name);
            o.addProperty("total", e.getValue());
            boolean isAudio = "A".equals(c.type);
            o.addProperty("percent", e.getValue() * 100 / Math.max(1, isAudio ? audioTotal : ebookTotal));
            o.add("subcategory", new JsonArray());
            (isAudio ? audioCats : ebookCats).add(o);
        }
        ebook.addProperty("total", ebookTotal);
        ebook.add("category", ebookCats);
        audio.addProperty("total", audioTotal);
        audio.add("category", audioCats);
        JsonObject categorys = new JsonObject();
        categorys.add("ebook", ebook);
        categorys.add("audio", audio);
        JsonArray recommands = new JsonArray();
        for (Store.Book b : store.books.values()) {
            if (!b.groups.contains("R") || u.shelf.containsKey(b.code)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("name", b.title);
            r.addProperty("total", 1);
            r.addProperty("readcount", b.readcount);
            recommands.add(r);
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", total);
        res.add("periods", periods);
        res.add("recommands", recommands);
        res.add("categorys", categorys);
        res.add("authors", authors);
        return res;
    }

    /** challenge/start: starts a reading challenge on a book (type, promised count); one running per book. */
    private JsonObject challengeStart(Req req, Store.User u) {
        String bookcode = req.s("bookcode");
        if (store.book(bookcode) == null) return fail(-401, "없는 도서입니다.");
        for (Store.Challenge c : u.challenges) {
            if (c.bookcode.equals(bookcode) && c.ended.isEmpty()) return fail(-601, "이미 진행 중인 챌린지가 있습니다.");
        }
        Store.Challenge c = new Store.Challenge();
        c.code = store.nextCode("CH");
        c.bookcode = bookcode;
        c.type = req.s("type");
        c.promicount = req.n(0, "promicount");
        c.started = Store.now();
        u.challenges.add(c);
        JsonObject res = ok();
        res.addProperty("challengeCode", c.code);
        return res;
    }

    /** challenge/end: ends the running challenge (by challengecode, else the book's) with its flag. */
    private JsonObject challengeEnd(Req req, Store.User u) {
        String code = req.s("challengecode"), bookcode = req.s("bookcode");
        u.challengeEnds++;
        for (Store.Challenge c : u.challenges) {
            boolean match = code.isEmpty() ? c.bookcode.equals(bookcode) : c.code.equals(code);
            if (match && c.ended.isEmpty()) {
                c.ended = Store.now();
                c.flag = req.s("flag");
                c.reportcode = req.s("reportcode");
                return ok();
            }
        }
        return fail(-602, "진행 중인 챌린지가 없습니다.");
    }

    // ---------- likes ----------

    /** contentLike.cmd: toggles the user's like of a book (or of a report/discussion by its code). */
    private JsonObject contentLike(Req req, Store.User u) {
        String code = req.s("bookcode");
        Store.Book b = store.book(code);
        Store.Report r = store.reports.get(code);
        if (b == null && r == null) return fail(-401, "없는 콘텐츠입니다.");
        boolean liked;
        int count;
        if (b != null) {
            liked = !u.likes.remove(code);
            if (liked) u.likes.add(code);
            b.likecount += liked ? 1 : -1;
            count = b.likecount;
        } else {
            liked = !r.likedBy.remove(u.uid);
            if (liked) r.likedBy.add(u.uid);
            count = r.likedBy.size();
        }
        JsonObject res = ok();
        res.addProperty("booklikecount", count);
        res.addProperty("booklikeflag", liked ? "Y" : "N");
        return res;
    }

    // ---------- notes ----------

    private JsonObject note(Store.Note n) {
        JsonObject o = new JsonObject();
        o.addProperty("code", n.code);
        o.addProperty("id", n.id);
        o.addProperty("type", n.type);
        o.addProperty("bookcode", n.bookcode);
        o.addProperty("status", n.status);
        o.addProperty("seq", n.seq);
        o.addProperty("fileno", n.fileno);
        o.addProperty("chapter", n.chapter);
        o.addProperty("chaptertitle", n.chaptertitle);
        o.addProperty("start", n.start);
        o.addProperty("text", n.text);
        o.addProperty("memo", n.memo);
        o.addProperty("color", n.color);
        o.addProperty("freewrite", n.freewrite);
        o.addProperty("page", n.page);
        o.addProperty("date", n.date);
        o.addProperty("pdfink", n.pdfink);
        return o;
    }

    private JsonArray notesOf(Store.User u, String bookcode) {
        JsonArray out = new JsonArray();
        for (Store.Note n : u.notes.values()) if (n.bookcode.equals(bookcode) && !"D".equals(n.status)) out.add(note(n));
        return out;
    }

    /** Writes one note: status "D" deletes it, otherwise it is added or (same code) updated. */
    private Store.Note saveNote(Store.User u, String bookcode, JsonObject json) {
        Req in = new Req(json);
        String code = in.s("code");
        Store.Note n = code.isEmpty() ? null : u.notes.get(code);
        if ("D".equals(in.s("status"))) {
            if (n != null) n.status = "D";
            return n;
        }
        if (n == null) {
            n = new Store.Note();
            n.code = code.isEmpty() ? store.nextCode("N") : code;
            u.notes.put(n.code, n);
            n.status = "I";
        } else {
            n.status = "U";
        }
        n.bookcode = in.s("bookcode").isEmpty() ? bookcode : in.s("bookcode");
        n.id = in.s("id");
        if (n.id.isEmpty()) n.id = n.code;
        n.type = in.n(n.type, "type");
        n.seq = in.n(n.seq, "seq");
        n.fileno = in.n(n.fileno, "fileno");
        n.chapter = in.n(n.chapter, "chapter");
        n.chaptertitle = in.s("chaptertitle");
        n.start = in.s("start");
        n.text = in.s("text");
        n.memo = in.s("memo");
        n.color = in.s("color");
        n.freewrite = in.s("freewrite");
        n.page = in.n(n.page, "page");
        n.pdfink = in.s("pdfink");
        n.date = in.s("date");
        if (n.date.isEmpty()) n.date = Store.now();
        return n;
    }

    /** ReadingNoteService.Cmd: one note ("note") or a list ("notes"/"list") of one book. */
    private JsonObject noteUpdate(Req req, Store.User u) {
        String bookcode = req.s("bookcode");
        Store.Note last = null;
        JsonObject one = req.o("note");
        if (one != null) last = saveNote(u, bookcode, one);
        JsonArray many = req.a("notes");
        if (many != null) for (JsonElement e : many) if (e.isJsonObject()) last = saveNote(u, bookcode, e.getAsJsonObject());
        if (bookcode.isEmpty() && last != null) bookcode = last.bookcode;
        if (store.book(bookcode) == null) return fail(-401, "없는 도서입니다.");
        JsonArray notes = notesOf(u, bookcode);
        JsonObject res = ok();
        res.addProperty("total", notes.size());
        if (last != null) res.add("note", note(last));
        res.add("notes", notes);
        return res;
    }

    private JsonObject noteSync(Req req, Store.User u) {
        String bookcode = req.s("bookcode");
        JsonArray notes = notesOf(u, bookcode);
        JsonObject res = ok();
        res.addProperty("total", notes.size());
        res.add("notes", notes);
        return res;
    }

    /** The books the user has notes in, with their counts. */
    private JsonObject noteBookList(Req req, Store.User u) {
        List<String> codes = new ArrayList<>();
        for (Store.Note n : u.notes.values()) if (!"D".equals(n.status) && !codes.contains(n.bookcode)) codes.add(n.bookcode);
        JsonArray books = new JsonArray();
        for (String c : codes) {
            JsonObject book = readBook(u, store.book(c), u.shelf.get(c));
            // A book off the reading list: its last reading is its latest note.
            if (!book.has("lastreaddate")) {
                String last = "";
                for (Store.Note n : u.notes.values()) if (n.bookcode.equals(c) && !"D".equals(n.status) && n.date.compareTo(last) > 0) last = n.date;
                book.addProperty("lastreaddate", last);
            }
            books.add(book);
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", books.size());
        res.add("books", page(books, req.n(1, "page"), req.n(20, "size")));
        return res;
    }

    // ---------- reports and discussions ----------

    private List<Store.Report> reportsOf(String bookcode, String kind) {
        List<Store.Report> out = new ArrayList<>();
        for (Store.Report r : store.reports.values()) {
            if (!r.deleted && kind.equals(r.kind) && (bookcode.isEmpty() || bookcode.equals(r.bookcode))) out.add(r);
        }
        return out;
    }

    private boolean visible(Store.Report r, Store.User u) {
        return "Y".equals(r.isopen) || r.userid.equals(u.uid);
    }

    private static int myComments(Store.Report r, Store.User u) {
        int n = 0;
        for (Store.Comment c : r.comments) if (c.userid.equals(u.uid)) n++;
        return n;
    }

    /** The fields of db.data.Report; mycount is the number of the user's comments on it. */
    private JsonObject report(Store.Report r, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("code", r.code);
        o.addProperty("userid", r.userid);
        o.addProperty("title", r.title);
        o.addProperty("type", r.type);
        o.addProperty("content", r.content);
        o.addProperty("preview", r.preview.isEmpty() ? (r.content.length() > 40 ? r.content.substring(0, 40) : r.content) : r.preview);
        o.addProperty("isopen", r.isopen);
        o.addProperty("reportlike", r.likedBy.size());
        o.addProperty("commentlike", r.comments.size());
        o.addProperty("dislike", r.dislike);
        o.addProperty("isrestrict", r.isrestrict);
        o.addProperty("regdate", r.regdate);
        o.addProperty("mycount", myComments(r, u));
        o.addProperty("total", reportsOf(r.bookcode, r.kind).size());
        Store.Shelf s = u.shelf.get(r.bookcode);
        o.addProperty("finishRead", s == null ? 0 : s.finishread);
        o.addProperty("finishReadDate", s == null ? "" : s.finishreaddate);
        JsonArray comments = new JsonArray();
        for (Store.Comment c : r.comments) {
            JsonObject co = new JsonObject();
            co.addProperty("code", c.code);
            co.addProperty("userid", c.userid);
            co.addProperty("type", c.type);
            co.addProperty("comment", c.comment);
            co.addProperty("regdate", c.regdate);
            comments.add(co);
        }
        o.add("comments", comments);
        Store.Book b = store.book(r.bookcode);
        if (b != null) o.add("book", readBook(u, b, u.shelf.get(b.code)));
        return o;
    }

    /**
     * Writes a report (kind "R") or a discussion ("D") from the request's report object by cmd:
     * "A" adds, "U" updates the user's own (by code), "R" or "D" removes the user's own. Answers
     * null when done, else the error.
     */
    private JsonObject writeReport(Req req, Store.User u, String kind, String cmd) {
        JsonObject json = req.o("report");
        Req in = new Req(json == null ? new JsonObject() : json);
        String bookcode = req.s("bookcode");
        if (bookcode.isEmpty() && in.o("book") != null) bookcode = new Req(in.o("book")).s("bookcode");
        Store.Report r = store.reports.get(in.s("code"));
        if (r != null && (r.deleted || !kind.equals(r.kind))) r = null;
        if ("R".equals(cmd) || "D".equals(cmd) || "U".equals(cmd)) {
            if (r == null) return fail(-701, "없는 글입니다.");
            if (!r.userid.equals(u.uid)) return fail(-702, "내가 쓴 글만 고치거나 지울 수 있습니다.");
            if (!"U".equals(cmd)) {
                r.deleted = true;
                reportsChanged(u, r);
                return null;
            }
        } else if ("A".equals(cmd) || cmd.isEmpty()) {
            if (store.book(bookcode) == null) return fail(-401, "없는 도서입니다.");
            if (in.s("content").trim().isEmpty()) return fail(-704, "내용을 입력해 주세요.");
            r = new Store.Report();
            r.code = store.nextCode(kind);
            r.userid = u.uid;
            r.kind = kind;
            r.bookcode = bookcode;
            r.regdate = Store.now();
            store.reports.put(r.code, r);
        } else {
            return fail(-705, "알 수 없는 명령입니다: " + cmd);
        }
        if (in.has("title")) r.title = in.s("title");
        if (in.has("content")) r.content = in.s("content");
        if (in.has("preview")) r.preview = in.s("preview");
        if (in.has("type")) r.type = in.s("type");
        if (in.has("isopen")) r.isopen = "N".equals(in.s("isopen")) ? "N" : "Y";
        reportsChanged(u, r);
        return null;
    }

    /** A book's reading-list entry carries the count of the reader's reports: a change of them reaches the next sync. */
    private static void reportsChanged(Store.User u, Store.Report r) {
        Store.Shelf s = u.shelf.get(r.bookcode);
        if ("R".equals(r.kind) && s != null) s.updatedate = Store.now();
    }

    /** ReportService.Cmd: type "A" add, "U" update, "R" remove a book report. */
    private JsonObject reportUpdate(Req req, Store.User u) {
        JsonObject error = writeReport(req, u, "R", req.s("type"));
        return error != null ? error : ok();
    }

    /**
     * ReportService.SyncInfo: the reports of a book (all books when none), onlyuser "Y" the user's
     * own, else the open ones and the user's own; the book's discussions come along.
     */
    private JsonObject reportList(Req req, Store.User u) {
        String bookcode = req.s("bookcode");
        boolean onlyMine = "Y".equals(req.s("onlyuser"));
        JsonArray reports = new JsonArray(), discussions = new JsonArray();
        for (Store.Report r : reportsOf(bookcode, "R")) {
            if (onlyMine ? r.userid.equals(u.uid) : visible(r, u)) reports.add(report(r, u));
        }
        for (Store.Report r : reportsOf(bookcode, "D")) if (!onlyMine || r.userid.equals(u.uid)) discussions.add(report(r, u));
        int page = req.n(1, "page"), size = req.n(20, "count");
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", reports.size());
        res.add("reports", page(reports, page, size));
        res.add("discussions", page(discussions, page, size));
        return res;
    }

    /** ReportService.OpenCmd: sets the user's report (or discussion) open "Y" or private "N"; answers it. */
    private JsonObject reportOpen(Req req, Store.User u) {
        Store.Report r = store.reports.get(req.s("reportcode"));
        if (r == null || r.deleted) return fail(-701, "없는 글입니다.");
        if (!r.userid.equals(u.uid)) return fail(-702, "내가 쓴 글만 고칠 수 있습니다.");
        r.isopen = "N".equals(req.s("isopen")) ? "N" : "Y";
        JsonArray list = new JsonArray();
        list.add(report(r, u));
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", 1);
        res.add(r.kind.equals("D") ? "discussions" : "reports", list);
        return res;
    }

    /**
     * Books with reports (kind "R") or discussions ("D"), each with its count in reportcount;
     * keyword filters by title, ismine "Y" keeps the books the user wrote about. With ismine "Y" the
     * user's finished books that hold no report of theirs follow, for the reports tab to offer:
     * count is the reports the user may still write on a book (1 for those, 0 for written ones).
     */
    private JsonObject reportBookList(Req req, Store.User u, String kind) {
        String keyword = req.s("keyword").trim();
        boolean mine = "Y".equals(req.s("ismine"));
        List<String> codes = new ArrayList<>();
        for (Store.Report r : reportsOf("", kind)) {
            if (!visible(r, u) || (mine && !r.userid.equals(u.uid)) || codes.contains(r.bookcode)) continue;
            if (!keyword.isEmpty() && !store.book(r.bookcode).title.contains(keyword)) continue;
            codes.add(r.bookcode);
        }
        JsonArray books = new JsonArray();
        for (String c : codes) {
            JsonObject o = readBook(u, store.book(c), u.shelf.get(c));
            o.addProperty("reportcount", reportsOf(c, kind).size());
            if (mine && "R".equals(kind)) o.addProperty("count", 0);
            books.add(o);
        }
        if (mine && "R".equals(kind)) {
            for (Store.Shelf s : u.shelf.values()) {
                if (s.finishread != 1 || "D".equals(s.status) || codes.contains(s.bookcode)) continue;
                if (!keyword.isEmpty() && !store.book(s.bookcode).title.contains(keyword)) continue;
                JsonObject o = readBook(u, store.book(s.bookcode), s);
                o.addProperty("count", 1);
                books.add(o);
            }
        }
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", books.size());
        res.add("books", page(books, req.n(1, "page"), req.n(20, "count")));
        return res;
    }

    /**
     * A reader's like of a report or discussion, kept as the reader's comment on it (the app sends
     * it blank or with no comment): type "A" adds it, "R" or "D" removes it; reportlike counts the
     * likes, mycount is 1 while the user's like stands. Answers null when done, else the error.
     */
    private JsonObject like(Store.Report r, String type, JsonObject json, Store.User u) {
        if (r == null || r.deleted) return fail(-701, "없는 글입니다.");
        Store.Comment mine = null;
        for (Store.Comment c : r.comments) if (c.userid.equals(u.uid)) mine = c;
        if ("A".equals(type)) {
            if (mine == null) {
                mine = new Store.Comment();
                mine.code = store.nextCode("C");
                mine.userid = u.uid;
                r.comments.add(mine);
            }
            mine.type = "L";
            mine.comment = json == null ? "" : new Req(json).s("comment");
            mine.regdate = Store.now();
            if (!r.likedBy.contains(u.uid)) r.likedBy.add(u.uid);
        } else if ("R".equals(type) || "D".equals(type)) {
            if (mine != null) r.comments.remove(mine);
            r.likedBy.remove(u.uid);
        } else {
            return fail(-705, "알 수 없는 명령입니다: " + type);
        }
        return null;
    }

    /** ReportService.Comment: the like of another's report (see like); answers the report. */
    private JsonObject reportComment(Req req, Store.User u) {
        Store.Report r = store.reports.get(req.s("reportcode"));
        if (r != null && r.userid.equals(u.uid)) return fail(-702, "내가 쓴 글에는 좋아요를 할 수 없습니다.");
        JsonObject error = like(r, req.s("type"), req.o("comment"), u);
        if (error != null) return error;
        JsonArray list = new JsonArray();
        list.add(report(r, u));
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("reports", list);
        return res;
    }

    /**
     * DiscussionService.Cmd: type "A" adds, "U" updates, "D" removes a discussion of the book from
     * the request's report; "R" (or any other type) only reads. Answers the book's discussions,
     * onlyuser "Y" the user's own.
     */
    private JsonObject discussion(Req req, Store.User u) {
        String type = req.s("type");
        if ("A".equals(type) || "U".equals(type) || "D".equals(type)) {
            JsonObject error = writeReport(req, u, "D", type);
            if (error != null) return error;
        }
        String bookcode = req.s("bookcode");
        boolean onlyMine = "Y".equals(req.s("onlyuser"));
        JsonArray list = new JsonArray();
        for (Store.Report r : reportsOf(bookcode, "D")) if (!onlyMine || r.userid.equals(u.uid)) list.add(report(r, u));
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.addProperty("total", list.size());
        res.add("discussions", page(list, req.n(1, "page"), req.n(20, "count")));
        return res;
    }

    /** DiscussionService.CommentList: the like of a discussion (see like); answers the discussion. */
    private JsonObject discussionComment(Req req, Store.User u) {
        Store.Report r = store.reports.get(req.s("discussioncode"));
        JsonObject error = like(r, req.s("type"), req.o("comment"), u);
        if (error != null) return error;
        JsonArray list = new JsonArray();
        list.add(report(r, u));
        JsonObject res = ok();
        res.addProperty("imageBaseUrl", imageBase());
        res.add("discussions", list);
        return res;
    }

    // ---------- helpers ----------

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("message", OK);
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("message", message);
        return o;
    }

    /** One page (1-based) of a list; size 0 or less gives the whole list. */
    private static JsonArray page(JsonArray all, int page, int size) {
        if (size <= 0) return all;
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    /** A request read by field name: the first of the given names present wins; missing gives the default. */
    static final class Req {
        final JsonObject json;

        Req(JsonObject json) {
            this.json = json;
        }

        private JsonElement get(String... names) {
            for (String n : names) {
                JsonElement e = json.get(n);
                if (e != null && !e.isJsonNull()) return e;
            }
            for (String n : names) {  // then any case
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
                }
            }
            return null;
        }

        boolean has(String... names) {
            return get(names) != null;
        }

        String s(String... names) {
            JsonElement e = get(names);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
        }

        int n(int def, String... names) {
            JsonElement e = get(names);
            if (e == null || !e.isJsonPrimitive()) return def;
            try {
                return (int) Double.parseDouble(e.getAsString().trim());
            } catch (NumberFormatException x) {
                return def;
            }
        }

        JsonObject o(String... names) {
            JsonElement e = get(names);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        JsonArray a(String... names) {
            JsonElement e = get(names);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        }

        List<String> list(String... names) {
            List<String> out = new ArrayList<>();
            JsonElement e = get(names);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) out.add(x.getAsString());
            } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            }
            return out;
        }

        /** A date "yyyy-MM-dd HH:mm:ss" (or a prefix of it) from the first of the names that holds one. */
        String date(String... names) {
            for (String n : names) {
                String v = s(n).trim();
                if (v.matches("\\d{4}[-.]\\d{2}[-.]\\d{2}.*")) return v.replace('.', '-');
            }
            return "";
        }
    }
}
