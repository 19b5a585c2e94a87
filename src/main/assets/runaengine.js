/*
 * The reading engine's page script: moves the page to a reading position ("spine:offset", the
 * offset in pixels of the chapter) and reports where the reader is.
 */
var RunaEngine = RunaEngine || {};
RunaEngine.HtmlCtrl = RunaEngine.HtmlCtrl || {};
RunaEngine.HtmlCtrl.PageNavi = {
    offsetOf: function (position) {
        var parts = String(position || "").split(":");
        var offset = parseInt(parts.length > 1 ? parts[1] : parts[0], 10);
        return isNaN(offset) ? 0 : offset;
    },
    MoveCfiOffset_ForVScrollMode: function (position) {
        window.scrollTo(0, RunaEngine.HtmlCtrl.PageNavi.offsetOf(position));
    },
    CurrentOffset: function () {
        return window.pageYOffset || document.documentElement.scrollTop || 0;
    }
};
