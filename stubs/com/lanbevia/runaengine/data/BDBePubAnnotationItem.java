/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubAnnotationItem of the Runa EPUB engine, which
 * cannot be had here: one annotation (bookmark, highlight, underline or memo) as the reading view
 * holds it, with where it lies in the book and the rectangles it covers on the page.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;

public class BDBePubAnnotationItem {
    public String AnnotationId = "";
    public BDBEPUB_ANNOTATION_TYPE AnnotationType;
    public int SpineId;
    public int PageNo;
    public String StartPosition = "";
    public String EndPosition = "";
    public String StartXPath = "";
    public int StartXPathOffset;
    public String EndXPath = "";
    public int EndXPathOffset;
    /** The text the annotation covers. */
    public String SelectedText = "";
    /** The memo written on it. */
    public String Content = "";
    public String Color = "";
    /** The rectangles the annotation covers on the page, one entry each. */
    public ArrayList<Integer> Left = new ArrayList<>();
    public ArrayList<Integer> Top = new ArrayList<>();
    public ArrayList<Integer> Width = new ArrayList<>();
    public ArrayList<Integer> Height = new ArrayList<>();

    /** When it was made, as the engine writes the date. */
    public String strDate = "";
    /** Whether its memo is shared (published). */
    public boolean publishYN;

    /** The fields above under the names the app's click handlers read. */
    public BDBEPUB_ANNOTATION_TYPE getType() {
        return AnnotationType;
    }

    public String getColor() {
        return Color;
    }

    public String getMemo() {
        return Content;
    }
}
