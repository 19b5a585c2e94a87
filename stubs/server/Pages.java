/*
 * Stand-in replacement of the app's backend server, which cannot be had here.
 * The plain HTML pages the app opens in a WebView: the web login page (its script hands the
 * login fields to the app's JavaScript bridge `android.OnLogin(...)`) and the event page.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Pages {

    private Pages() {
    }

    /**
     * The login page of /front/home/mobile_login_start.do?dvalue=BASE64. dvalue is the device
     * JSON that app/login/LoginGnFragment sends ({"dtype":..,"dname":..,"did":..}); the page sends
     * it back with the typed id, password and chosen CP as one JSON string:
     * {"uid":..,"pwd":..,"uiscode":..,"dtype":..,"dname":..,"did":..}, the same fields
     * app/login/LoginRequestMapper puts in the login request, to android.OnLogin(json).
     */
    static String login(Store store, String dvalue) {
        String device = "{}";
        if (dvalue != null && !dvalue.isEmpty()) {
            try {
                device = new String(Base64.getDecoder().decode(dvalue.replace(' ', '+')), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                device = "{}";
            }
        }
        StringBuilder options = new StringBuilder();
        for (Store.Cp cp : store.cps.values()) {
            options.append("<option value=\"").append(cp.code).append("\">").append(html(cp.name)).append("</option>");
        }
        return "<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>로그인</title></head>\n<body>\n"
                + "<h2>전자도서관 로그인</h2>\n"
                + "<form id=\"login\" onsubmit=\"return doLogin();\">\n"
                + "<p><label>도서관<br><select id=\"uiscode\">" + options + "</select></label></p>\n"
                + "<p><label>아이디<br><input id=\"uid\" autocomplete=\"username\"></label></p>\n"
                + "<p><label>비밀번호<br><input id=\"pwd\" type=\"password\" autocomplete=\"current-password\"></label></p>\n"
                + "<p id=\"msg\"></p>\n"
                + "<p><button id=\"submit\" type=\"submit\">로그인</button></p>\n"
                + "</form>\n<pre id=\"out\"></pre>\n"
                + "<script>\n"
                + "var device = " + scriptJson(device) + ";\n"
                + "function doLogin() {\n"
                + "  var uid = document.getElementById('uid').value.trim();\n"
                + "  var pwd = document.getElementById('pwd').value;\n"
                + "  if (!uid || !pwd) { document.getElementById('msg').textContent = '아이디와 비밀번호를 입력해 주세요.'; return false; }\n"
                + "  var data = { uid: uid, pwd: pwd, uiscode: document.getElementById('uiscode').value,\n"
                + "    dtype: device.dtype || 'Android', dname: device.dname || '', did: device.did || '' };\n"
                + "  var json = JSON.stringify(data);\n"
                + "  if (window.android && window.android.OnLogin) { window.android.OnLogin(json); }\n"
                + "  else { document.getElementById('out').textContent = json; }\n"
                + "  return false;\n"
                + "}\n"
                + "</script>\n</body></html>\n";
    }

    /** The event page of /front/home/eventList.do; the app sends the headers umcode and uiscode. */
    static String events(Store store, String umcode, String uiscode) {
        StringBuilder list = new StringBuilder();
        String today = Store.format("yyyy-MM-dd", System.currentTimeMillis());
        for (Store.Notice n : store.notices) {
            if (!"E".equals(n.kind)) continue;
            if (!n.cp.isEmpty() && !n.cp.equals(uiscode)) continue;
            boolean open = (n.start.isEmpty() || n.start.compareTo(today) <= 0) && (n.end.isEmpty() || n.end.compareTo(today) >= 0);
            list.append("<li><h3>").append(html(n.title)).append("</h3><p>").append(n.start).append(" ~ ").append(n.end)
                    .append(open ? " (진행 중)" : " (종료)").append("</p>").append(n.content).append("</li>\n");
        }
        String who = "";
        for (Store.User u : store.users.values()) {
            if (u.ucode.equals(umcode)) who = "<p>" + html(u.name) + "님, 참여해 보세요.</p>\n";
        }
        Store.Cp cp = store.cps.get(uiscode);
        return "<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>이벤트</title></head>\n<body>\n"
                + "<h2>" + (cp != null ? html(cp.name) + " " : "") + "이벤트</h2>\n" + who
                + (list.length() == 0 ? "<p>진행 중인 이벤트가 없습니다.</p>\n" : "<ul>\n" + list + "</ul>\n")
                + "</body></html>\n";
    }

    /** A short page for a notice or event number (the moreurl of notices). */
    static String notice(Store.Notice n) {
        return "<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\"><title>" + html(n.title) + "</title></head>\n"
                + "<body><h2>" + html(n.title) + "</h2><p>" + n.date + "</p>" + n.content + "</body></html>\n";
    }

    /** The web viewer's page of one book: its title, writer and introduction. */
    static String webViewer(Store.Book b) {
        return "<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\"><title>" + html(b.title) + "</title></head>\n"
                + "<body><h2>" + html(b.title) + "</h2><p>" + html(b.writer) + "</p><p>" + html(b.intro) + "</p></body></html>\n";
    }

    static String index(String base) {
        return "<!DOCTYPE html>\n<html lang=\"ko\"><head><meta charset=\"utf-8\"><title>evdator server</title></head>\n"
                + "<body><h2>전자도서관 대체 서버</h2><ul>"
                + "<li><a href=\"" + base + "/front/home/mobile_login_start.do\">로그인 페이지</a></li>"
                + "<li><a href=\"" + base + "/front/home/eventList.do\">이벤트 페이지</a></li>"
                + "</ul><p>API: POST " + base + "/v2/Api/...</p></body></html>\n";
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The device JSON as a script value; anything that is not an object becomes {}. */
    private static String scriptJson(String json) {
        String t = json.trim();
        if (!t.startsWith("{") || !t.endsWith("}")) return "{}";
        try {
            return com.google.gson.JsonParser.parseString(t).getAsJsonObject().toString().replace("</", "<\\/");
        } catch (RuntimeException e) {
            return "{}";
        }
    }
}
