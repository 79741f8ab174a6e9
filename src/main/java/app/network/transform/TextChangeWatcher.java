/*
 * Forwards every text change of the bound EditText to the EditorSubscription's observer as a
 * String. The before and after callbacks do nothing.
 */
package app.network.transform;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangeWatcher implements TextWatcher {

    public final EditorSubscription subscription;

    public TextChangeWatcher(EditorSubscription subscription) {

        this.subscription = subscription;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Changes that arrive after disposal are dropped rather than emitted.
        if (!subscription.isDisposed()) {
            subscription.observer.onNext(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
