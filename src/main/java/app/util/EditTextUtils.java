/*
 * Static helpers for EditText screens: placing the cursor after setting or appending text,
 * enabling and showing buttons from input state, enlarging a touch area through a parent, grouping
 * typed characters with spaces, handing out recycled integer ids, and finding the Activity behind
 * a Context. Only nextId shares state, through the static counter. Each GroupingTextWatcher
 * carries its own state from beforeTextChanged to afterTextChanged.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * EditText 增强工具类
 * <p>
 * 提供 EditText 常用操作的便捷封装，包括文本追加、
 * 按钮状态管理、按钮可见性控制、触摸区域扩展等。
 * </p>
 **/
public final class EditTextUtils {
    /**
     * Construction always throws IllegalStateException, so the members are reached only
     * statically.
     */
    public EditTextUtils() {
        throw new IllegalStateException();
    }

    // ======================== EditText 操作 ========================

    /**
     * 追加文本并将光标移到末尾
     */
    public static void appendText(@NonNull EditText editText, @Nullable CharSequence text) {
        editText.append(text);
        // Runs after append so the cursor lands on the new end.
        Selection.setSelection(editText.getText(), editText.length());
    }

    // ======================== 按钮状态管理 ========================

    /**
     * 根据输入框内容自动设置按钮启用状态
     * <p>当所有输入框都有内容时才启用按钮</p>
     */
    public static void setEnabledIfAllFilled(View button, EditText... editTexts) {
        // With no EditText passed, the button ends enabled; the first empty field disables it and
        // ends the scan.
        for (EditText editText : editTexts) {
            if (editText.length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        button.setEnabled(true);
    }

    /**
     * 根据输入框焦点和内容自动设置按钮可见性
     * <p>当输入框有内容且有焦点时显示按钮，否则通过 INVISIBLE 隐藏按钮（保持布局占位）</p>
     */
    public static void setVisibleIfFocused(View clearButton, EditText editText) {
        // Evaluated only when called, so call again on focus and text changes.
        clearButton.setVisibility(editText.length() > 0 && editText.hasFocus() ? View.VISIBLE : View.INVISIBLE);
    }

    // ======================== 触摸区域扩展 ========================

    /**
     * 扩展 View 的触摸区域（TouchDelegate）
     * <p>在父容器上设置触摸代理，使 View 的可点击区域比实际视图大。</p>
     *
     * @param view       需要扩展触摸区域的 View
     * @param expandSize 向各方向扩展的像素值
     */
    public static void expandTouchArea(@NonNull View view, int expandSize) {
        // The cast throws unless the parent is a ViewGroup; a detached view's null parent fails
        // later, inside the posted task.
        ViewGroup parent = (ViewGroup) view.getParent();
        applyTouchDelegate(view, parent, expandSize);
    }

    /**
     * 在 target 布局完成后，将扩展后的触摸区域设置到指定父容器
     */
    public static void applyTouchDelegate(@NonNull View target, ViewGroup parent, int expandSize) {
        // Posting defers measuring until after pending layout, so getHitRect gives laid-out bounds
        // in parent coordinates.
        target.post(() -> {
            Rect rect = new Rect();
            target.getHitRect(rect);
            // Example: hit rect (10, 10, 50, 50) with expandSize 8 becomes (2, 2, 58, 58).
            rect.left -= expandSize;
            rect.top -= expandSize;
            rect.right += expandSize;
            rect.bottom += expandSize;
            // A ViewGroup holds one touch delegate, so another call on the same parent replaces
            // it.
            parent.setTouchDelegate(new TouchDelegate(rect, target));
        });
    }

    // ======================== 自定义 TextWatcher ========================

    /**
     * 分组显示 TextWatcher
     * <p>每 N 个字符插入一个空格，实现分组显示格式。</p>
     * <p>使用示例：</p>
     * <pre>{@code
     * editText.addTextChangedListener(new EditTextUtils.GroupingTextWatcher(editText));
     * }</pre>
     */
    public static class GroupingTextWatcher implements TextWatcher {

        /**
         * True only between setText below and the nested afterTextChanged it triggers, which
         * clears it and returns.
         */
        public boolean isUpdating;
        /**
         * Space count of the text before the current edit, set in beforeTextChanged.
         */
        public int spaceCount;
        public final EditText editText;
        /**
         * Must be positive: zero makes the modulo in afterTextChanged throw ArithmeticException on
         * any non-empty text.
         */
        public final int groupSize;

        /**
         * @param editText 需要绑定的 EditText
         * @param groupSize 每组字符数
         */
        public GroupingTextWatcher(EditText editText, int groupSize) {
            this.editText = editText;
            this.groupSize = groupSize;
        }

        /**
         * @param editText 需要绑定的 EditText，默认每 4 个字符一组
         */
        public GroupingTextWatcher(EditText editText) {
            this(editText, 4);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Counts across the whole old text, not only the replaced range, so it is comparable
            // with the regrouped total.
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // no-op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText 会再次触发本回调，用标志位跳过这一次
            if (isUpdating) {
                isUpdating = false;
                return;
            }
            isUpdating = true;
            // Read before setText, which replaces the content and would lose the position.
            int cursorPosition = editText.getSelectionEnd();
            String inputText = s.toString().replace(" ", "");
            StringBuilder resultText = new StringBuilder();

            int newSpaceCount = 0;
            // Spaces are stripped and reinserted before every groupSize-th character; with
            // groupSize 4, "123456789" becomes "1234 5678 9".
            for (int i = 0; i < inputText.toCharArray().length; i++) {
                if (i % groupSize == 0 && i != 0) {
                    resultText.append(" ");
                    newSpaceCount++;
                }
                resultText.append(inputText.toCharArray()[i]);
            }
            editText.setText(resultText.toString());
            // Example: typing a fifth digit after "1234" gives cursor 5, and "1234 5" has one
            // space against zero before, so the cursor moves to 6. Fewer spaces never move it
            // back.
            if (newSpaceCount > spaceCount) {
                cursorPosition += (newSpaceCount - spaceCount);
            }
            // 确保光标始终在合理范围内，避免 setSelection 异常
            int safeCursorPosition = Math.min(resultText.length(), Math.max(0, cursorPosition));
            editText.setSelection(safeCursorPosition);
        }
    }

    /**
     * 将 EditText 的文本设置为指定字符串并将光标移到末尾
     */
    public static void setTextAtEnd(@NonNull EditText et, @Nullable CharSequence text) {
        et.setText(text);
        Selection.setSelection(et.getText(), et.length());
    }

    /**
     * 判断 ViewGroup 是否为空（为 null 或无子 View）
     */
    public static boolean isEmptyGroup(@Nullable ViewGroup viewGroup) {
        return viewGroup == null || viewGroup.getChildCount() == 0;
    }

    // ======================== ID 生成与 Activity 查找 ========================

    /**
     * 原子递增 ID 生成器
     */
    public static final AtomicInteger idGenerator = new AtomicInteger(1);

    /**
     * 获取下一个 ID（原子递增，线程安全，超过 0xFFFFFF 后回到 1）
     */
    public static int nextId() {
        // A failed compare-and-set means another thread moved the counter, so it rereads and
        // retries. The old value is returned, so ids run from 1 to 0xFFFFFF and then restart at 1.
        for (;;) {
            final int result = idGenerator.get();
            int newValue = result + 1;
            if (newValue > 0xFFFFFF) newValue = 1;
            if (idGenerator.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * 从 Context 中查找 Activity（遍历 ContextWrapper 层级）
     */
    @Nullable
    public static Activity findActivity(@NonNull Context context) {
        // Unwraps base contexts until an Activity appears; a context that is not a ContextWrapper
        // ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 从 View 中遍历查找所属 Activity（遍历 ContextWrapper 层级）
     */
    @Nullable
    public static Activity findActivityFromView(@NonNull View view) {
        // Same walk as findActivity, starting from the view's own context.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
