package app.callback;

/**
 * Told of a tap on a row of a selectable list (app.select.SelectableAdapter): whether the list was
 * in select mode at the tap, and the row's item. In select mode the host keeps the selection;
 * otherwise it opens the item.
 */
public interface SelectCallback {
    void onSelected(Boolean selectMode, Object item);
}
