package bdb;

/**
 * The engine's data source (app.epub.BDBePubViewDataSource, manager.AdManager.bdbListener) under
 * the name the annotation delete step reads it.
 */
public interface BdbListener {
    /** The word the delete message uses for the deleted annotations. */
    String getAnnotationName();
}
