package bean;

/**
 * Chat list data passed through ChatListView.
 */
public class CardBean {
}
