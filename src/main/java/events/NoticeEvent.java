package events;

/**
 * An announcement that the board list (notices, FAQ, events) has changed; the list screen
 * (NoticeListActivity) answers it by showing its empty view or refreshing its list.
 */
public interface NoticeEvent {
}
