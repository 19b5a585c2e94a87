/*
 * Stand-in for com.lanbevia.runaengine.BDBePubView, the Runa EPUB engine's reading view, which
 * cannot be had here. It keeps the state the app sets on it and shows the unzipped book given to
 * InitView: the spine's chapter files one at a time in a web view (BDBWebView), styled from the
 * reading config, a page being one view height. Positions are "spine:offset" (offset in pixels of
 * the chapter). A web view here runs no page script, so what the engine's page reports is worked
 * out from the chapters' text and handed to the IBDBePubViewListener the app sets: the pages
 * counted, the page shown, the sentence to read aloud, the selection menu's choice, and which
 * third of the page a single tap hit. Only the members the app calls are here.
 */
package com.lanbevia.runaengine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.data.BDBePubReadPosition;
import com.lanbevia.runaengine.data.BDBePubTocItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL;
import com.lanbevia.runaengine.view.BDBWebView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BDBePubView extends FrameLayout {
    private boolean useTts;
    private boolean epubTtsMode;
    private boolean fullScreen;
    private boolean usePinchZoom;
    private int bottomInfoHeight;
    private boolean brightGesture;
    private final BDBePubViewConfig config = new BDBePubViewConfig();
    private int ttsIndex = -1;
    private int ttsPosition = -1;
    private String searchText;

    public BDBePubView(Context context) {
        super(context);
    }

    public BDBePubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Highlights the TTS sentence at index/position; the stand-in records it and redraws. */
    public void AVDTTSHightlightWithIndex(Object sentence, int index, int position, boolean scroll) {
        ttsIndex = index;
        ttsPosition = position;
        if (useTts) speakSentence(index);
        invalidate();
    }

    /**
     * What the view tells the app (the engine's view model): the pages of the book counted for the
     * style and size shown (pageInfo: the pages of each spine item, as JSON), and every page shown
     * (page from 1 of the whole book, and its position).
     */
    public interface IBDBePubViewListener {
        void onPageCalculated(int pageCount, String pageInfo);

        void onPageChanged(int page, int pageCount, BDBePubReadPosition position);

        /** Reading aloud: sentence index of the spine item shown is the one to speak now. */
        void onTTSText(com.lanbevia.runaengine.data.AVDTTSText sentence, int index);

        /** An item of the selection menu was chosen for selection (its type: highlight or memo). */
        void onSelectionMenu(com.lanbevia.runaengine.data.BDBePubMenuType menu,
                             com.lanbevia.runaengine.data.BDBePubAnnotation selection);

        /**
         * A tap on the page: area -1 on its first third (left, or top when portrait touch is off),
         * 1 on its last third (right, or bottom), 0 in the centre.
         */
        void onTouchArea(int area);
    }

    /** Single taps on the page, handed to the listener by the third of the page they hit. */
    private final android.view.GestureDetector tapDetector = new android.view.GestureDetector(getContext(),
            new android.view.GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(android.view.MotionEvent e) {
                    float pos = touchPortrait ? e.getX() : e.getY();
                    float size = touchPortrait ? getWidth() : getHeight();
                    if (viewListener != null && size > 0) {
                        viewListener.onTouchArea(pos < size / 3 ? -1 : pos > size * 2 / 3 ? 1 : 0);
                    }
                    return true;
                }
            });

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        tapDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }

    /** The popup over the text selected, or null. */
    public com.lanbevia.runaengine.view.BDBePubSelectionDialog selectionDialog;

    /**
     * Selects the characters start..end of spine item spine's text (what a long press and the
     * selection handles select) and shows the selection menu over it.
     */
    public void SelectText(int spine, int start, int end) {
        if (book == null || spine < 0 || spine >= book.spine.size()) return;
        String text = com.lanbevia.runaengine.epub.BDBePubBook.plainText(book.spine.get(spine));
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        com.lanbevia.runaengine.data.BDBePubAnnotation selection = new com.lanbevia.runaengine.data.BDBePubAnnotation();
        selection.sid = spine;
        selection.s = spine + ":" + start;
        selection.e = spine + ":" + end;
        selection.sxoffset = start;
        selection.exoffset = end;
        selection.t = text.substring(start, end);
        selectionDialog = new com.lanbevia.runaengine.view.BDBePubSelectionDialog(getContext(), this, selection);
        selectionDialog.show();
    }

    /** The selection menu's choice, handed to the listener. */
    public void onSelectionMenu(com.lanbevia.runaengine.data.BDBePubMenuType menu,
                                com.lanbevia.runaengine.data.BDBePubAnnotation selection) {
        selectionDialog = null;
        if (viewListener != null) viewListener.onSelectionMenu(menu, selection);
    }

    /** Hands the app sentence index of the spine item shown to read aloud (none past the last). */
    private void speakSentence(int index) {
        if (viewListener == null || book == null || spineIdx >= book.spine.size() || index < 0) return;
        String text = com.lanbevia.runaengine.epub.BDBePubBook.plainText(book.spine.get(spineIdx));
        String[] sentences = text.split("(?<=[.!?])\\s+");
        if (index >= sentences.length || sentences[index].isEmpty()) return;
        int start = text.indexOf(sentences[index]);
        viewListener.onTTSText(new com.lanbevia.runaengine.data.AVDTTSText(sentences[index], spineIdx + ":" + start,
                spineIdx + ":" + (start + sentences[index].length())), index);
    }

    private IBDBePubViewListener viewListener;

    /**
     * Runs the view's layout steps on the main thread, also while the view is off the window (a
     * move asked from another screen is laid out before the reading screen shows again).
     */
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public void setBDBePubViewListener(IBDBePubViewListener listener) {
        viewListener = listener;
    }

    /** Pages of each spine item as laid out now; empty before they are counted. */
    private int[] spinePages = new int[0];

    /**
     * Counts the pages of every spine item from its text (a page is one view height of lines of
     * the font size, line height and margins set), then reports them and the page shown.
     */
    private void calculatePages() {
        if (book == null || getHeight() == 0) return;
        spinePages = new int[book.spine.size()];
        StringBuilder info = new StringBuilder("{\"pages\":[");
        for (int i = 0; i < spinePages.length; i++) {
            spinePages[i] = estimatePages(com.lanbevia.runaengine.epub.BDBePubBook.plainText(book.spine.get(i)));
            info.append(i > 0 ? "," : "").append(spinePages[i]);
        }
        if (spineIdx < spinePages.length) pageCount = spinePages[spineIdx];
        if (viewListener != null) viewListener.onPageCalculated(getPageCount(), info.append("]}").toString());
        firePageChanged();
    }

    private int estimatePages(String text) {
        float density = getResources().getDisplayMetrics().density;
        float fontPx = Math.max(1f, 16 * density * config.getFontsize() / 100f);
        float linePx = fontPx * Math.max(1f, config.getLineHeight());
        int perLine = Math.max(1, (int) (getContentWidth() / fontPx));
        int lines = (text.length() + perLine - 1) / perLine;
        float textHeight = Math.max(1, getHeight() - 2 * config.getTopBottomMargin() * 16 * density);
        int perPage = Math.max(1, (int) (textHeight / linePx));
        return Math.max(1, (lines + perPage - 1) / perPage);
    }

    private void firePageChanged() {
        if (viewListener != null && spinePages.length > 0) {
            viewListener.onPageChanged(getCurrentPage(), getPageCount(), getLastReadPosition());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh || w != oldw) handler.post(this::calculatePages);
    }

    /** Receives the hits of an in-book search. */
    public interface SearchListener {
        void onSearchResult(String text, List<com.lanbevia.runaengine.data.BDBePubSearchItem> hits);
    }

    private SearchListener searchListener;

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    /** Searches the book's chapters for text; the hits go to the search listener. */
    public void Search(String text) {
        searchText = text;
        if (book == null || searchListener == null) return;
        searchListener.onSearchResult(text, book.search(text, searchCount > 0 ? searchCount : 100));
    }

    /** Stops a running in-book search (clear: also drop its hits). */
    public void StopSearch(boolean clear) {
        searchText = null;
    }

    /** Reading aloud on or off; on, the sentence last highlighted (or the first) is read. */
    public void setUseTTS(boolean use) {
        boolean start = use && !useTts;
        useTts = use;
        if (start) speakSentence(Math.max(0, ttsIndex));
    }

    public void setIsEpubTTSMode(boolean mode) {
        epubTtsMode = mode;
    }

    /** Sets full-screen layout; returns whether it changed (the pages must then be laid out again). */
    public boolean setIsFullScreen(boolean full) {
        boolean changed = fullScreen != full;
        fullScreen = full;
        if (changed) requestLayout();
        return changed;
    }

    public void setUsePinchZoom(boolean use) {
        usePinchZoom = use;
    }

    /** Sets the height kept for the bottom info line; returns whether it changed. */
    public boolean setBottomInfoHeight(int height) {
        boolean changed = bottomInfoHeight != height;
        bottomInfoHeight = height;
        if (changed) requestLayout();
        return changed;
    }

    /** Whether a vertical swipe on the page changes the brightness. */
    public void setBright(boolean useGesture) {
        brightGesture = useGesture;
    }

    /** Whether page turns are drawn on a hardware layer (scroll mode) or not. */
    public void setAnimationLayerType(boolean scrollMode) {
        setLayerType(scrollMode ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** The reading style the view lays the book out with. */
    public BDBePubViewConfig getmConfig() {
        return config;
    }

    /** Layout of a spine web view inside the view: it fills the view. */
    public static final FrameLayout.LayoutParams M1 =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    private boolean touchPortrait = true;
    private int touchType;
    private int pickerGravity;
    private boolean pickerFullSize;
    private boolean handlerPickerMode;
    private BDB_EPUB_MEMO_LOCATION memoLocation;
    private BDB_EPUB_PICKER_HORIZONTAL pickerHorizontal;
    private BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
    private String customSelectionColor;
    private String epubJs;
    private String engineCss = "";
    private String engineJs = "";
    private boolean tocEncrypt;
    private boolean fontSizeEncrypt;
    private final List<Integer> fontSizeList = new ArrayList<>();
    private BDB_PAGE_EFFECT pageEffect = BDB_PAGE_EFFECT.NONE;
    private boolean useSound;
    private boolean eink;
    private boolean ebookDevice;
    private int searchCount;
    private String lineColor;
    private int lineWidth;
    private Object smilController;
    private String bookPath;
    private String licenseKey;
    private int orientation;
    private int spineIdx;
    private String locator = "0:0";
    private final Set<String> annotationIds = new HashSet<>();

    public void setTouchPortrait(boolean portrait) { touchPortrait = portrait; }
    public void setTouchType(int type) { touchType = type; }
    public void setPickerGravity(int gravity) { pickerGravity = gravity; }
    public void setPickerFullSize(boolean fullSize) { pickerFullSize = fullSize; }
    public void setUseHandlerPickerMode(boolean use) { handlerPickerMode = use; }
    public void setMemoLocation(BDB_EPUB_MEMO_LOCATION location) { memoLocation = location; }
    public void setPickerHorizontal(BDB_EPUB_PICKER_HORIZONTAL horizontal) { pickerHorizontal = horizontal; }
    public void setFullScreenMode(BDB_EPUB_FULL_SCREEN_MODE mode) { fullScreenMode = mode; }
    public void setCustomSelectionColor(String color) { customSelectionColor = color; }
    public void setEpubJs(String js) { epubJs = js; }
    public void setStrEngineCSS(String css) { engineCss = css; }
    public void setStrEngineJS(String js) { engineJs = js; }
    public void setIsTocEncrypt(boolean toc, boolean fontSize) { tocEncrypt = toc; fontSizeEncrypt = fontSize; }
    public void setEbookDevice(boolean device) { ebookDevice = device; }
    public void setPageEffect(BDB_PAGE_EFFECT effect) { pageEffect = effect; }
    public void setUseSound(boolean use) { useSound = use; }
    public void setIsEink(boolean isEink) { eink = isEink; }
    public void setSearchCount(int count) { searchCount = count; }
    public void setLineColor(String color) { lineColor = color; }
    public void setLineWidth(int width) { lineWidth = width; }
    public void setBDBePubSmilController(Object controller) { smilController = controller; }

    /** The font sizes (percent) the font-size steps stand for. */
    public void setFontSizeList(List<Integer> sizes) {
        fontSizeList.clear();
        if (sizes != null) fontSizeList.addAll(sizes);
    }

    /** Opens the unzipped book at bookPath; the licence key is handed on as the app gives it. */
    public void InitView(Context context, String bookPath, String pageInfoPath, String stylePath, Rect margin,
                         Object pageInfo, Object chapterInfo, Object bookmarks, boolean reload, boolean dualPage,
                         String licenseKey) {
        this.bookPath = bookPath;
        this.licenseKey = licenseKey;
        spineIdx = 0;
        locator = "0:0";
        book = bookPath == null ? null : com.lanbevia.runaengine.epub.BDBePubBook.open(new java.io.File(bookPath));
        // An .epub file is read from the folder it was unzipped into beside it.
        com.lanbevia.runaengine.handler.BDBePubResourceHandler.getInstance().setBookRoot(
                bookPath != null && new java.io.File(bookPath).isFile() ? bookPath + "_unzip" : bookPath);
        if (book != null) {
            setToc(book.toc);
            showSpine(0, 0);
            handler.post(this::calculatePages);
        }
        requestLayout();
    }

    /** Lays the book out again for the orientation (Configuration.ORIENTATION_*). */
    public void reloadLayout(int orientation) {
        this.orientation = orientation;
        requestLayout();
        invalidate();
    }

    /** Lays the book out with a copy of config. */
    public void applyConfig(BDBePubViewConfig newConfig) {
        BDBePubViewConfig c = newConfig.copy();
        config.setFont(c.getFont());
        config.setFontPath(c.getFontPath());
        config.setFontWeight(c.getFontWeight());
        config.setFontsize(c.getFontsize());
        config.setLineHeight(c.getLineHeight());
        config.setLeftRightMargin(c.getLeftRightMargin());
        config.setTopBottomMargin(c.getTopBottomMargin());
        config.setParagraphMargin(c.getParagraphMargin());
        config.setIndent(c.getIndent());
        config.setAlignMode(c.getAlignMode());
        config.setTheme(c.getTheme());
        config.setFontColor(c.getFontColor());
        config.setBackColor(c.getBackColor());
        config.setScrollMode(c.getScrollMode());
        config.setUseGlobalConfig(c.getUseGlobalConfig());
        config.setKeepBookStyle(c.getKeepBookStyle());
        config.setPageEffect(c.getPageEffect());
        applyStyle();
        calculatePages();
        if (webView != null) {
            // The pages are counted again for the new style; the view stays where it is.
            pendingOffset = webView.getScrollY();
            handler.post(this::onSpineShown);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Applies a whole reading style at once and lays the book out again (reload: also reload the
     * chapter files).
     */
    public void ReConfig(boolean reload, String font, String fontPath, int fontsize, String fontWeight,
                         float lineHeight, float leftRightMargin, float topBottomMargin, float paragraphMargin,
                         com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE alignMode, float indent,
                         BDB_PAGE_EFFECT effect, String theme, boolean useGlobalConfig,
                         com.lanbevia.runaengine.data.BDB_SCROLL_MODE scrollMode) {
        BDBePubViewConfig c = config.copy();
        c.setFont(font);
        c.setFontPath(fontPath);
        c.setFontsize(fontsize);
        c.setFontWeight(fontWeight);
        c.setLineHeight(lineHeight);
        c.setLeftRightMargin(leftRightMargin);
        c.setTopBottomMargin(topBottomMargin);
        c.setParagraphMargin(paragraphMargin);
        c.setAlignMode(alignMode);
        c.setIndent(indent);
        c.setPageEffect(effect);
        c.setTheme(theme);
        c.setUseGlobalConfig(useGlobalConfig);
        c.setScrollMode(scrollMode);
        pageEffect = effect;
        applyConfig(c);
    }

    /** Sets the font (family name and file path) and lays the book out again. */
    public void changeFont(String font, String fontPath) {
        config.setFont(font);
        config.setFontPath(fontPath);
        requestLayout();
    }

    /** Moves to a reading position "spine:offset". */
    public void moveToLocator(String position) {
        if (position == null || position.isEmpty()) return;
        int colon = position.indexOf(':');
        int spine;
        int offset = 0;
        try {
            spine = Integer.parseInt(colon < 0 ? position : position.substring(0, colon));
            if (colon >= 0) offset = Integer.parseInt(position.substring(colon + 1));
        } catch (NumberFormatException e) {
            return;
        }
        if (book != null && spine != spineIdx) {
            showSpine(spine, offset);
        } else {
            spineIdx = spine;
            scrollToOffset(offset);
        }
        locator = spineIdx + ":" + offset;
        invalidate();
    }

    /** Moves back to a reading position the view reported (after the book was laid out again). */
    public void moveToLocator(BDBePubReadPosition position) {
        if (position != null) moveToLocator(position.LastReadPosition);
    }

    /** Moves to offset startNo of spine item spineId (a search hit). */
    public void MoveToByCfi(int spineId, int startNo) {
        moveToLocator(spineId + ":" + startNo);
    }

    /** Moves to the first page of spine item spineIdx. */
    public void MoveToSpineFirstPage(int spineIdx) {
        moveToLocator(spineIdx + ":0");
    }

    /** Moves to the link target anchor (a fragment id) in spine item spine; false when not moved. */
    public boolean MoveToAnchor(int spine, String anchor) {
        if (anchor == null) return false;
        moveToLocator(spine + ":" + anchor);
        return true;
    }

    /** The position read now. */
    public BDBePubReadPosition getLastReadPosition() {
        return new BDBePubReadPosition(spineIdx, locator);
    }

    /** Horizontal margin of the text in pixels (config leftRightMargin in em of 16dp). */
    public int getMarginLeft() {
        return Math.round(config.getLeftRightMargin() * 16 * getResources().getDisplayMetrics().density);
    }

    /** Width and height of the text area in pixels. */
    public int getContentWidth() {
        return Math.max(0, getWidth() - 2 * getMarginLeft());
    }

    public int getContentHeight() {
        return getHeight();
    }

    /** Registers annotation id as shown on the page. */
    public void AddAnnotation(String id) {
        annotationIds.add(id);
        invalidate();
    }

    /** Shows exactly the annotations items on the page (after a change of the list). */
    public void RecalAnnotation(java.util.List<com.lanbevia.runaengine.data.BDBePubAnnotationItem> items) {
        annotationIds.clear();
        if (items != null) {
            for (com.lanbevia.runaengine.data.BDBePubAnnotationItem item : items) {
                annotationIds.add(item.AnnotationId);
            }
        }
        invalidate();
    }

    /** Removes annotation id from the page. */
    public void DeleteAnnotation(String id) {
        annotationIds.remove(id);
        invalidate();
    }

    /** Places the web view of spine item spine: the spine becomes the one read. */
    public void n(BDBWebView webView, int spine) {
        spineIdx = spine;
        if (webView.getLayoutParams() == null) webView.setLayoutParams(M1);
    }

    private final List<BDBePubTocItem> toc = new ArrayList<>();
    private boolean dualPageMode;

    /** Sets the table of contents of the open book (read from its navigation document). */
    public void setToc(List<BDBePubTocItem> items) {
        toc.clear();
        if (items != null) toc.addAll(items);
    }

    /** The table of contents of the open book. */
    public ArrayList<BDBePubTocItem> GetToc() {
        return new ArrayList<>(toc);
    }

    /** Two pages side by side (landscape) or one. */
    public void setDualPageMode(boolean dual) {
        if (dualPageMode != dual) {
            dualPageMode = dual;
            requestLayout();
        }
    }

    private int currentPage = 1;
    private int pageCount = 1;

    /** Sets the number of pages of the book as laid out now (the page calculation's result). */
    public void setPageCount(int count) {
        pageCount = Math.max(1, count);
        if (currentPage > pageCount) currentPage = pageCount;
    }

    /** Pages of the whole book once counted (else of the spine item shown). */
    public int getPageCount() {
        if (spinePages.length == 0) return pageCount;
        int total = 0;
        for (int pages : spinePages) total += pages;
        return total;
    }

    /** Page shown, from 1 (of the whole book once its pages are counted). */
    public int getCurrentPage() {
        int before = 0;
        for (int i = 0; i < Math.min(spineIdx, spinePages.length); i++) before += spinePages[i];
        return before + currentPage;
    }

    private boolean continueSelection;

    /** Keeps the text selection going onto the page shown next (the selection popup's "continue"). */
    public void setContinueSelection() {
        continueSelection = true;
    }

    /** Whether the selection is to continue onto the next page. */
    public boolean isContinueSelection() {
        return continueSelection;
    }

    /** Shows the next page; false on the last one. */
    public boolean MoveToNextPage() {
        if (currentPage < pageCount) {
            currentPage++;
            scrollToOffset((currentPage - 1) * pageHeight());
            return true;
        }
        if (book != null && spineIdx < book.spine.size() - 1) {
            showSpine(spineIdx + 1, 0);
            return true;
        }
        return false;
    }

    /** Shows the previous page; false on the first one. */
    public boolean MoveToPrevPage() {
        if (currentPage > 1) {
            currentPage--;
            scrollToOffset((currentPage - 1) * pageHeight());
            return true;
        }
        if (book != null && spineIdx > 0) {
            showSpine(spineIdx - 1, -1);
            return true;
        }
        return false;
    }

    private com.lanbevia.runaengine.epub.BDBePubBook book;
    private BDBWebView webView;
    /** Offset to scroll to once the chapter being loaded is shown (-1: its last page). */
    private int pendingOffset;

    private int pageHeight() {
        return Math.max(1, getHeight());
    }

    /** Shows chapter index of the spine at offset (-1: at its last page). */
    private void showSpine(int index, int offset) {
        if (book == null || index < 0 || index >= book.spine.size()) return;
        if (webView == null) {
            webView = new BDBWebView(getContext());
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public void onPageFinished(android.webkit.WebView view, String url) {
                    applyStyle();
                    handler.post(BDBePubView.this::onSpineShown);
                }
            });
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        spineIdx = index;
        pendingOffset = offset;
        currentPage = 1;
        pageCount = 1;
        webView.loadSpine(index, android.net.Uri.fromFile(book.spine.get(index)).toString());
        // The chapter's pages are known from its text: it is shown at its offset without waiting
        // for the page script (a web view that runs none never reports the page finished).
        handler.post(this::onSpineShown);
    }

    /** The chapter is laid out: its pages are counted and the pending offset is shown. */
    private void onSpineShown() {
        if (webView == null) return;
        int contentPx = Math.round(webView.getContentHeight() * getResources().getDisplayMetrics().density);
        if (contentPx == 0 && spineIdx < spinePages.length) contentPx = spinePages[spineIdx] * pageHeight();
        webView.onSpineLoaded(contentPx);
        pageCount = Math.max(1, (contentPx + pageHeight() - 1) / pageHeight());
        scrollToOffset(pendingOffset < 0 ? (pageCount - 1) * pageHeight() : pendingOffset);
    }

    private void scrollToOffset(int offset) {
        currentPage = Math.min(Math.max(1, offset / pageHeight() + 1), pageCount);
        if (webView != null) webView.scrollTo(0, Math.max(0, offset));
        locator = spineIdx + ":" + Math.max(0, offset);
        firePageChanged();
    }

    /** Applies the reading config to the chapter shown (font, size, line height, margins, colours). */
    private void applyStyle() {
        if (webView == null) return;
        String css = "body{font-size:" + config.getFontsize() + "%;line-height:" + config.getLineHeight()
                + ";margin:" + config.getTopBottomMargin() + "em " + config.getLeftRightMargin() + "em;"
                + (config.getFont().isEmpty() ? "" : "font-family:'" + config.getFont().replace("'", "") + "';")
                + (config.getBackColor().isEmpty() ? "" : "background:" + config.getBackColor() + ";color:" + config.getFontColor() + ";")
                + "}p{text-indent:" + config.getIndent() + "em;margin-bottom:" + config.getParagraphMargin() + "em;}";
        webView.evaluateJavascript("(function(){var s=document.getElementById('bdb_style');"
                + "if(!s){s=document.createElement('style');s.id='bdb_style';document.head.appendChild(s);}"
                + "s.textContent=" + org.json.JSONObject.quote(css) + ";})()", null);
    }
}
