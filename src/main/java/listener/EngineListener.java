package listener;

/**
 * The PDF engine's listener (its view of the app) for the ink tools: the app keeps each tool's line
 * width under the key the engine names (ink.InkKeys).
 */
public interface EngineListener {
    /** Keeps width as the line width of the tool whose key this is. */
    void setInkWidth(String key, float width);
}
