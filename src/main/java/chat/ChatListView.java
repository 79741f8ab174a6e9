/*
 * Declares the calls a chat list screen implements so other code can push list data, notices,
 * dialogs, card entries, errors and messages to it.
 */
package chat;

import java.util.List;

import bean.CardBean;
import bean.InfoBean;
import bean.ItemBean;

public interface ChatListView {

    void showList(List<ItemBean> list);

    void showNotice(String noticeText, String pinnedText);

    void setPinned(int i, boolean b);

    void setMuted(int i, boolean b);

    void showInfo(InfoBean info);

    void showDialog(String message, String leftButton, String rightButton, String deleteButton);

    void showDetail(CardBean detail);

    void addCardEntry(String msgId,String value, CardBean cardbean);

    void updateItem(int i, CardBean bean);

    void addEntry(String content,String filePath, String extra,CardBean cardbean);

    /**
     * removeItem identifies the item by its CardBean, while replaceItem takes a position.
     */
    void removeItem(CardBean cardbean);

    void replaceItem(int pos,CardBean cardbean);

    void showError(String username, String title);

    void showPrompt(String message,String duration);

    void showToast(String message);

}
