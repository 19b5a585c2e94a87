package app.viewer;

/**
 * An entry of a viewer's lists (contents, bookmarks, notes) that the reader can pick; the view
 * model's select(item) publishes it and the viewer moves there.
 */
public interface ViewerItem {
}
