/*
 * Ties one EditText to one observer for the life of the subscription. The constructor switches the
 * field to a search IME action and plain text input, then attaches a text watcher and an
 * editor-action listener that both push strings to the same observer. Disposing detaches both.
 */
package app.network.transform;

import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

public class EditorSubscription extends MainThreadDisposable {

    public final ViewEvents.EditorActionObservable observable;
    public final Observer observer;

    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * they are attached below.
     */
    public TextWatcher textWatcher = new TextChangeWatcher(this);

    public TextView.OnEditorActionListener editorListener = new EditorActionHandler(this);

    public EditorSubscription(ViewEvents.EditorActionObservable observable, Observer observer) {
        this.observable = observable;
        this.observer = observer;

        observable.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        observable.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        observable.editText.addTextChangedListener(textWatcher);
        observable.editText.setOnEditorActionListener(editorListener);
    }

    @Override
    public void onDispose() {
        observable.editText.removeTextChangedListener(textWatcher);
        observable.editText.setOnEditorActionListener(null);
        textWatcher = null;
        editorListener = null;
    }
}
