/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubViewConfig, the Runa EPUB engine's reading
 * style (font, sizes, margins, colours, layout), which cannot be had here. A plain holder of the
 * values the app reads and writes; copy() gives an independent copy.
 */
package com.lanbevia.runaengine.data;

public class BDBePubViewConfig {
    private String font = "";
    private String fontPath = "";
    private String fontWeight = "";
    private int fontsize = 100;
    private float lineHeight = 1.6f;
    private float leftRightMargin = 1.5f;
    private float topBottomMargin = 1.5f;
    private float paragraphMargin = 0.5f;
    private float indent = 1.0f;
    private PARAGRAPH_ALIGN_MODE alignMode = PARAGRAPH_ALIGN_MODE.NONE_ALIGN;
    private String theme = "notheme";
    private String fontColor = "#000000";
    private String backColor = "#ffffff";
    private BDB_SCROLL_MODE scrollMode = BDB_SCROLL_MODE.HSCROLL;
    private boolean useGlobalConfig = true;
    private boolean keepBookStyle = false;
    private com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT pageEffect = com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT.NONE;

    public BDBePubViewConfig copy() {
        BDBePubViewConfig c = new BDBePubViewConfig();
        c.font = font;
        c.fontPath = fontPath;
        c.fontWeight = fontWeight;
        c.fontsize = fontsize;
        c.lineHeight = lineHeight;
        c.leftRightMargin = leftRightMargin;
        c.topBottomMargin = topBottomMargin;
        c.paragraphMargin = paragraphMargin;
        c.indent = indent;
        c.alignMode = alignMode;
        c.theme = theme;
        c.fontColor = fontColor;
        c.backColor = backColor;
        c.scrollMode = scrollMode;
        c.useGlobalConfig = useGlobalConfig;
        c.keepBookStyle = keepBookStyle;
        c.pageEffect = pageEffect;
        return c;
    }

    public String getFont() { return font; }
    public void setFont(String font) { this.font = font; }
    public String getFontPath() { return fontPath; }
    public void setFontPath(String fontPath) { this.fontPath = fontPath; }
    public String getFontWeight() { return fontWeight; }
    public void setFontWeight(String fontWeight) { this.fontWeight = fontWeight; }
    public int getFontsize() { return fontsize; }
    public void setFontsize(int fontsize) { this.fontsize = fontsize; }
    public float getLineHeight() { return lineHeight; }
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }
    public float getLeftRightMargin() { return leftRightMargin; }
    public void setLeftRightMargin(float leftRightMargin) { this.leftRightMargin = leftRightMargin; }
    public float getTopBottomMargin() { return topBottomMargin; }
    public void setTopBottomMargin(float topBottomMargin) { this.topBottomMargin = topBottomMargin; }
    public float getParagraphMargin() { return paragraphMargin; }
    public void setParagraphMargin(float paragraphMargin) { this.paragraphMargin = paragraphMargin; }
    public float getIndent() { return indent; }
    public void setIndent(float indent) { this.indent = indent; }
    public PARAGRAPH_ALIGN_MODE getAlignMode() { return alignMode; }
    public void setAlignMode(PARAGRAPH_ALIGN_MODE alignMode) { this.alignMode = alignMode; }
    public String getTheme() { return theme; }
    public void setTheme(String theme) { this.theme = theme; }
    public String getFontColor() { return fontColor; }
    public void setFontColor(String fontColor) { this.fontColor = fontColor; }
    public String getBackColor() { return backColor; }
    public void setBackColor(String backColor) { this.backColor = backColor; }
    public BDB_SCROLL_MODE getScrollMode() { return scrollMode; }
    public void setScrollMode(BDB_SCROLL_MODE scrollMode) { this.scrollMode = scrollMode; }
    public boolean getUseGlobalConfig() { return useGlobalConfig; }
    public void setUseGlobalConfig(boolean useGlobalConfig) { this.useGlobalConfig = useGlobalConfig; }
    public boolean getKeepBookStyle() { return keepBookStyle; }
    public void setKeepBookStyle(boolean keepBookStyle) { this.keepBookStyle = keepBookStyle; }
    /** The page-turn animation. */
    public com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT getPageEffect() { return pageEffect; }
    public void setPageEffect(com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT pageEffect) { this.pageEffect = pageEffect; }
}
