/*
 * Stand-in for the Runa EPUB engine's annotation of a text selection (as its script reports it),
 * which cannot be had here: id, kind, spine item, start/end (cfi and XPath with offsets), colour
 * (c), selected text (t) and memo.
 */
package com.lanbevia.runaengine.data;

public class BDBePubAnnotation {
    public String id = "";
    public BDBEPUB_ANNOTATION_TYPE type = BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT;
    public int sid;
    public String s = "";
    public String e = "";
    public String sxpath = "";
    public int sxoffset;
    public String expath = "";
    public int exoffset;
    public String c = "";
    public String t = "";
    public String memo = "";
}
