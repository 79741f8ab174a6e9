/*
 * Gates the chat input on a free-message counter. freeCount starts at -1, and any negative value
 * leaves every input unrestricted. At 0 or above, function-item actions and voice-button touches
 * are blocked with a toast while the text box stays enabled, and updateInputState shows the
 * remaining count or an order prompt as the hint. increaseCount and decreaseCount change the
 * counter only inside the restricted range.
 */
package app.chat2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import model.FunctionItem;

public class ChatInputRestriction implements InputRestrictor {
    public int freeCount = -1;

    /**
     * 拦截输入框动作
     */
    @Override
    public boolean interceptAction(int type, FunctionItem subscription) {
        if (freeCount >= 0) {
            ToastUtil.getInstance().show("下单后可以开启其他功能");
            return true;
        }
        return false;
    }

    /**
     * 拦截语音按钮触摸
     */
    @Override
    public boolean interceptTouch(View view, MotionEvent event) {
        if (freeCount >= 0) {
            // Every event is consumed while restricted, but the toast shows only on ACTION_DOWN,
            // so one press shows it once rather than once for each move or up event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtil.getInstance().show("下单后可以开启语音功能");
            }
            return true;
        }
        return false;
    }

    /**
     * 初始化输入框状态
     */
    @Override
    public boolean onBindInput(EditText editText) {
        if (freeCount == 0) {
            editText.setHint("立即下单聊个痛快");
        }
        return false;
    }

    /**
     * 更新输入框相关状态
     */
    @Override
    public void updateInputState(EditText editText, View btnAudio, View btnMore, View btnEmoji) {
        if (freeCount > 0) {
            editText.setEnabled(true);
            editText.setHint(String.format(Locale.getDefault(), "今日免费聊天剩%d条", freeCount));
        } else if (freeCount == 0) {
            editText.setHint("立即下单聊个痛快");
            editText.setEnabled(true);
        } else {
            editText.setEnabled(true);
            editText.setHint("请输入消息");
        }
    }

    /**
     * A negative count is left alone so unrestricted mode stays unrestricted; decreaseCount stops
     * at 0, so 1 becomes 0 and further calls keep it at 0.
     */
    public void increaseCount() {
        if (freeCount >= 0) {
            freeCount += 1;
        }
    }

    public void decreaseCount() {
        if (freeCount > 0) {
            freeCount -= 1;
        }
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int count) {
        this.freeCount = count;
    }
}
