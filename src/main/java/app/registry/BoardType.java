package app.registry;

/**
 * The boards whose posts are kept on the device as BlogArt records (BlogArt.blogType holds the
 * name). The server names them "N", "Q" and "E" (NoticeListActivity).
 */
public enum BoardType {
    /** Notices ("N"). */
    notice,
    /** Frequently asked questions ("Q"). */
    faq,
    /** Events ("E"). */
    event
}
