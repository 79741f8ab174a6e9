/*
 * Handles the keyboard search action for an EditorSubscription: it drops focus, hides the keyboard
 * and emits the field's current text to the subscription's observer.
 */
package app.network.transform;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.KeyboardUtils;

public class EditorActionHandler implements TextView.OnEditorActionListener {

    public final EditorSubscription subscription;

    public EditorActionHandler(EditorSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            subscription.observable.editText.clearFocus();
            KeyboardUtils.hideKeyboard(subscription.observable.editText);
            if (!subscription.isDisposed()) {
                subscription.observer.onNext(subscription.observable.editText.getText().toString());
            }
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }
}
