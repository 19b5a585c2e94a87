/*
 * Stand-in replacement of the app's backend server, which cannot be had here.
 * The in-memory data set of the replacement server: users, devices, sessions, CP companies,
 * categories, books and series, and each user's reading list, notes, reports and the rest.
 * Everything is kept in memory and lost when the server stops.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    // ---------- records ----------

    static final class User {
        String uid, pwd, ucode, cp, name;
        int deviceLimit;
        /** um_pw_change: "Y" once the user has changed the password; "N" (not yet) makes the app ask for a change. */
        String pwChange = "Y";
        final List<Device> devices = new ArrayList<>();
        final Map<String, Shelf> shelf = new LinkedHashMap<>();
        final Map<String, Note> notes = new LinkedHashMap<>();
        final Map<String, Integer> readingSeconds = new LinkedHashMap<>(); // "yyyy-MM" -> seconds
        final List<Challenge> challenges = new ArrayList<>();
        final List<String> likes = new ArrayList<>();
        final List<Declaration> declarations = new ArrayList<>();
        int shelfSeq;
        /** How many challenge/end requests arrived (a repeated end is counted, though refused). */
        int challengeEnds;

        User(String uid, String pwd, String ucode, String cp, String name, int deviceLimit) {
            this.uid = uid; this.pwd = pwd; this.ucode = ucode; this.cp = cp; this.name = name;
            this.deviceLimit = deviceLimit;
        }
    }

    static final class Device {
        String deviceId, deviceName, deviceOS, regDate;
        Device(String id, String name, String os, String regDate) {
            this.deviceId = id; this.deviceName = name; this.deviceOS = os; this.regDate = regDate;
        }
    }

    static final class Session {
        final String token;
        final User user;
        final String deviceId;
        long expiresAt;
        /** Handed out at the device limit: good only for the device list and device removal. */
        final boolean temporary;
        /** 0 live, -1003 logged out, -1001 replaced by a refresh. */
        int ended;
        Session(String token, User user, String deviceId, long expiresAt, boolean temporary) {
            this.token = token; this.user = user; this.deviceId = deviceId;
            this.expiresAt = expiresAt; this.temporary = temporary;
        }
    }

    static final class Cp {
        final String code, name, subname, color, mode;
        Cp(String code, String name, String subname, String color, String mode) {
            this.code = code; this.name = name; this.subname = subname; this.color = color; this.mode = mode;
        }
    }

    static final class Category {
        final String code, parent, name, type, priorty;
        final int depth;
        Category(String code, String parent, String name, String type, int depth, String priorty) {
            this.code = code; this.parent = parent; this.name = name; this.type = type;
            this.depth = depth; this.priorty = priorty;
        }
    }

    static final class Series {
        final String code, title, category, endYN;
        Series(String code, String title, String category, String endYN) {
            this.code = code; this.title = title; this.category = category; this.endYN = endYN;
        }
    }

    static final class Book {
        String code, isbn, title, subtitle, writer, publisher, publishdate, category, filetype,
                limitage, drm, series, intro, toc, playtime = "", tts = "N";
        int seriesno, papercount, readcount, likecount;
        /** Home groups the book is listed in: "N" new, "R" recommended, "P" popular. */
        String groups;
        String regdate;
        Book(String code, String title, String writer, String filetype, String category) {
            this.code = code; this.title = title; this.writer = writer; this.filetype = filetype;
            this.category = category;
        }
    }

    /** One entry of a user's reading list (the books the user has borrowed or read). */
    static final class Shelf {
        String bookcode;
        int seq;
        String status = "A";            // A on the list, D removed from it
        String isdownload = "N", download = "N", readstatus = "N";
        int lastreadpercent, lastreadfile, finishread, filever = 1;
        String lastreadpos = "", lastreaddate = "", finishreaddate = "";
        String orderno = "", rentstartdate = "", rentenddate = "";
        String updatedate;
        int favor;
    }

    static final class Note {
        String code, id, bookcode, status = "I", chaptertitle = "", start = "", text = "", memo = "",
                color = "", freewrite = "", date = "", pdfink = "";
        int type, seq, fileno, chapter, page;
    }

    static final class Comment {
        String code, userid, type = "C", comment, regdate;
    }

    /** A book report or a discussion. */
    static final class Report {
        /** kind "R" book report, "D" discussion; type is the app's own type field ("0"). */
        String code, kind, userid, title = "", type = "0", content = "", preview = "", isopen = "Y",
                isrestrict = "N", regdate, bookcode;
        int dislike;
        final List<String> likedBy = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        boolean deleted;
    }

    static final class Notice {
        final int no;
        final String kind, title, content, date, start, end, cp;
        Notice(int no, String kind, String title, String content, String date, String start, String end, String cp) {
            this.no = no; this.kind = kind; this.title = title; this.content = content; this.date = date;
            this.start = start; this.end = end; this.cp = cp;
        }
    }

    static final class Challenge {
        String code, bookcode, type, started, ended = "", flag = "", reportcode = "";
        int promicount;
    }

    static final class Declaration {
        int no;
        String userid, type, bookcode, target, title, content, date;
    }

    // ---------- data ----------

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Cp> cps = new LinkedHashMap<>();
    final List<Category> categories = new ArrayList<>();
    final Map<String, Series> series = new LinkedHashMap<>();
    final Map<String, Book> books = new LinkedHashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<String[]> faqs = new ArrayList<>();
    final Map<String, String[]> policies = new LinkedHashMap<>();
    long tokenTtlMillis = Long.getLong("evdator.server.tokenTtlSeconds", 3600L) * 1000L;
    private int counter = 1000;

    Store() {
        seed();
    }

    String nextCode(String prefix) {
        return prefix + (++counter);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    Session newSession(User user, String deviceId, boolean temporary) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), user, deviceId,
                System.currentTimeMillis() + tokenTtlMillis, temporary);
        sessions.put(s.token, s);
        return s;
    }

    Book book(String code) {
        return code == null ? null : books.get(code);
    }

    List<Book> booksOfSeries(String seriesCode) {
        List<Book> out = new ArrayList<>();
        for (Book b : books.values()) if (seriesCode.equals(b.series)) out.add(b);
        return out;
    }

    Category category(String code) {
        for (Category c : categories) if (c.code.equals(code)) return c;
        return null;
    }

    // ---------- seed ----------

    private void seed() {
        cps.put("CP001", new Cp("CP001", "에브데이터 시립도서관", "전자도서관", "#2B6CB0", "L"));
        cps.put("CP002", new Cp("CP002", "한빛대학교 도서관", "대학도서관", "#2F855A", "L"));

        String today = format("yyyy-MM-dd", System.currentTimeMillis());
        // Boards and alarms carry the full time, as the app reads them ("yyyy-MM-dd HH:mm:ss").
        String stamp = now();
        User u1 = new User("reader1", "pass1234", "U0001", "CP001", "김독서", 3);
        // reader1's phone, registered earlier: the server lists it before a device that logs in later.
        u1.devices.add(new Device("dev-reader1-phone", "Galaxy S", "Android", today));
        User u2 = new User("reader2", "pass5678", "U0002", "CP001", "이책방", 1);
        u2.devices.add(new Device("dev-reader2-tablet", "Galaxy Tab", "Android", today));
        User u3 = new User("student1", "hanbit123", "U0003", "CP002", "박학생", 2);
        u3.pwChange = "N";
        // A reader whose reading list already holds three lent books, the last one's rental ended.
        User u4 = new User("reader3", "pass3333", "U0004", "CP001", "최서재", 3);
        for (User u : new User[]{u1, u2, u3, u4}) users.put(u.uid, u);

        categories.add(new Category("C01", "", "소설", "E", 1, "1"));
        categories.add(new Category("C0101", "C01", "한국소설", "E", 2, "1"));
        categories.add(new Category("C0102", "C01", "판타지", "E", 2, "2"));
        categories.add(new Category("C02", "", "인문/교양", "E", 1, "2"));
        categories.add(new Category("C03", "", "만화", "E", 1, "3"));
        categories.add(new Category("C04", "", "오디오북", "A", 1, "4"));
        // No book is in this one: its list is empty.
        categories.add(new Category("C05", "", "여행", "E", 1, "5"));

        series.put("S001", new Series("S001", "작은 별의 노래", "C0101", "N"));

        Book b;
        b = new Book("B0001", "작은 별의 노래 1", "김하늘", "EPUB", "C0101");
        b.series = "S001"; b.seriesno = 1; b.drm = "N"; b.limitage = "A"; b.groups = "NR";
        b.intro = "작은 별이 부르는 노래를 따라가는 짧은 이야기."; add(b, "9791100000011", "별빛출판", "2023.03.02", 2);
        b = new Book("B0002", "작은 별의 노래 2", "김하늘", "EPUB", "C0101");
        b.series = "S001"; b.seriesno = 2; b.drm = "U"; b.limitage = "A"; b.groups = "N";
        b.intro = "별의 노래 두 번째 이야기. 저작권 보호(DRM)가 걸린 책."; add(b, "9791100000028", "별빛출판", "2023.09.15", 2);
        b = new Book("B0003", "바다의 지도", "정바다", "PDF", "C02");
        b.drm = "N"; b.limitage = "A"; b.groups = "RP";
        b.intro = "세 장으로 된 바다 안내서."; add(b, "9791100000035", "파도책방", "2022.07.20", 3);
        b = new Book("B0004", "고양이 탐정", "최만화", "COMIC", "C03");
        b.drm = "N"; b.limitage = "A"; b.groups = "P";
        b.intro = "세 컷으로 끝나는 고양이 탐정의 사건."; add(b, "9791100000042", "그림나라", "2024.01.10", 3);
        b = new Book("B0005", "숲의 소리", "한소리", "AUDIO", "C04");
        b.drm = "N"; b.limitage = "A"; b.groups = "NP"; b.playtime = "00:00:03";
        b.intro = "숲에서 들리는 소리를 담은 짧은 오디오북."; add(b, "9791100000059", "소리숲", "2024.05.05", 0);
        b = new Book("B0006", "밤의 정원", "윤밤", "EPUB", "C0102");
        b.drm = "N"; b.limitage = "R"; b.groups = "R";
        b.intro = "성인 독자를 위한 이야기(19세 이용가)."; add(b, "9791100000066", "달빛문고", "2021.11.11", 2);
        // A longer PDF (six pages, last on the popular list), for the reading challenge, which needs five pages or more.
        b = new Book("B0007", "등대 일기", "윤등대", "PDF", "C02");
        b.drm = "N"; b.limitage = "A"; b.groups = "P";
        b.intro = "여섯 장으로 된 등대지기의 일기."; add(b, "9791100000073", "파도책방", "2023.05.01", 6);

        long day = 86400000L, at = System.currentTimeMillis();
        String[][] lent = {{"B0003", "1", "14"}, {"B0004", "2", "14"}, {"B0005", "15", "-1"}};
        for (String[] l : lent) {
            Shelf s = new Shelf();
            s.bookcode = l[0];
            s.seq = ++u4.shelfSeq;
            s.orderno = "O-reader3-" + s.seq;
            s.rentstartdate = format("yyyy-MM-dd HH:mm:ss", at - Long.parseLong(l[1]) * day);
            s.rentenddate = format("yyyy-MM-dd HH:mm:ss", at + Long.parseLong(l[2]) * day);
            s.updatedate = format("yyyy-MM-dd HH:mm:ss", at - Long.parseLong(l[1]) * day);
            u4.shelf.put(s.bookcode, s);
        }

        // reader1's reading notes (a bookmark, a highlight and a memo in B0001, a highlight in B0003 and B0006)
        // and one book finished this month with an hour of reading, for the notes tab and the records.
        // Types as the app numbers them: 0 bookmark, 1 highlight, 2 memo (3 a drawing).
        String[][] notes = {{"B0001", "0", "1", "3", "2024-03-01 10:00:00", "", "0"},
                {"B0001", "1", "1", "2", "2024-03-03 09:00:00", "별이 노래를 불렀다.", "120"},
                {"B0001", "2", "2", "1", "2024-03-02 08:00:00", "노래는 밤새 이어졌다.", "40"},
                {"B0003", "1", "1", "1", "2024-02-01 12:00:00", "바다는 넓다.", "10"},
                {"B0006", "1", "1", "1", "2024-04-01 21:00:00", "정원은 밤에 깨어난다.", "5"}};
        for (String[] n : notes) {
            Note note = new Note();
            note.code = nextCode("N");
            note.id = note.code;
            note.bookcode = n[0]; note.type = Integer.parseInt(n[1]); note.chapter = Integer.parseInt(n[2]);
            note.page = Integer.parseInt(n[3]); note.date = n[4]; note.text = n[5]; note.start = n[6];
            if (note.type == 2) note.memo = "다시 읽을 곳";
            u1.notes.put(note.code, note);
        }
        Shelf finished = new Shelf();
        finished.bookcode = "B0006";
        finished.seq = ++u1.shelfSeq;
        finished.finishread = 1;
        finished.readstatus = "Y";
        finished.finishreaddate = format("yyyy-MM-dd HH:mm:ss", at);
        finished.lastreaddate = finished.finishreaddate;
        finished.updatedate = finished.finishreaddate;
        u1.shelf.put(finished.bookcode, finished);
        u1.readingSeconds.put(format("yyyy-MM", at), 3600);

        notices.add(new Notice(1, "N", "전자도서관 서비스 안내", "<p>에브데이터 전자도서관을 이용해 주셔서 감사합니다.</p>",
                stamp, "", "", ""));
        notices.add(new Notice(2, "N", "시스템 점검 안내", "<p>매주 월요일 새벽 2시부터 4시까지 점검합니다.</p>",
                stamp, "", "", ""));
        notices.add(new Notice(3, "E", "봄맞이 독서 챌린지", "<p>한 달에 책 세 권 읽기에 도전해 보세요.</p>",
                stamp, format("yyyy-MM-dd", System.currentTimeMillis() - 86400000L * 7),
                format("yyyy-MM-dd", System.currentTimeMillis() + 86400000L * 30), ""));
        notices.add(new Notice(4, "A", "새 책이 들어왔습니다", "작은 별의 노래 2권이 들어왔습니다.", stamp, "", "", ""));
        notices.add(new Notice(5, "P", "홈 팝업: 이달의 추천 도서", "바다의 지도를 읽어 보세요.", stamp,
                format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() - 86400000L),
                format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 86400000L * 14), ""));

        faqs.add(new String[]{"1", "책은 몇 권까지 빌릴 수 있나요?", "한 번에 다섯 권까지 빌릴 수 있습니다.", stamp});
        faqs.add(new String[]{"2", "기기는 몇 대까지 등록되나요?", "계정마다 정해진 수까지 등록됩니다. 설정의 기기 관리에서 해제할 수 있습니다.", stamp});

        policies.put("T", new String[]{"1", "이용약관", "<h3>이용약관</h3><p>이 서비스는 도서관 회원에게 전자책 대출을 제공합니다.</p>"});
        policies.put("V", new String[]{"2", "개인정보 처리방침", "<h3>개인정보 처리방침</h3><p>아이디와 기기 정보만 보관합니다.</p>"});
        policies.put("P", new String[]{"4", "약관 안내", "<p>이용약관과 개인정보 처리방침이 바뀌면 여기에서 알려 드립니다.</p>"});
        policies.put("O", new String[]{"3", "오픈소스 라이선스", "<h3>오픈소스 라이선스</h3><p>Retrofit, OkHttp, Gson, RxJava (Apache License 2.0)</p>"});

        Report r = new Report();
        r.code = "R0001"; r.userid = "reader2"; r.kind = "R"; r.bookcode = "B0001"; r.title = "별처럼 반짝이는 책";
        r.content = "짧지만 따뜻한 이야기였습니다."; r.regdate = now(); r.isopen = "Y";
        reports.put(r.code, r);
        Report d = new Report();
        d.code = "D0001"; d.userid = "reader2"; d.kind = "D"; d.bookcode = "B0003"; d.title = "바다의 지도 토론";
        d.content = "가장 가 보고 싶은 바다는 어디인가요?"; d.regdate = now();
        reports.put(d.code, d);
        // A second public report and discussion, on other books, so that a search narrows the lounge's lists.
        Report r2 = new Report();
        r2.code = "R0002"; r2.userid = "student1"; r2.kind = "R"; r2.bookcode = "B0004"; r2.title = "고양이 탐정의 추리";
        r2.content = "범인을 끝까지 몰랐습니다."; r2.regdate = now(); r2.isopen = "Y";
        reports.put(r2.code, r2);
        Report d2 = new Report();
        d2.code = "D0002"; d2.userid = "student1"; d2.kind = "D"; d2.bookcode = "B0005"; d2.title = "숲의 소리 토론";
        d2.content = "가장 기억에 남는 소리는 무엇인가요?"; d2.regdate = now();
        reports.put(d2.code, d2);
    }

    private void add(Book b, String isbn, String publisher, String publishdate, int pages) {
        b.isbn = isbn; b.publisher = publisher; b.publishdate = publishdate; b.papercount = pages;
        b.subtitle = ""; b.toc = "1장\n2장"; b.regdate = now();
        if (b.series == null) b.series = "";
        books.put(b.code, b);
    }
}
