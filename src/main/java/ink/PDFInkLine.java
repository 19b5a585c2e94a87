package ink;

/** The line style of an ink tool: ARGB colour (its alpha is the opacity) and thickness. */
public class PDFInkLine {
    /** ARGB colour; the alpha is the tool's opacity. */
    public int color;
    /** Line thickness (pens 1..10, highlighters 5..30). */
    public float thickness;

    public PDFInkLine(int color, float thickness) {
        this.color = color;
        this.thickness = thickness;
    }
}
