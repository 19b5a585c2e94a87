/*
 * Caps an EditText at 100 characters by taking a snapshot of the text before each change and
 * restoring it when the new text is longer. After every change it also copies the field's current
 * text into the view model's editedText.
 */
package bookreport;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import kotlin.jvm.internal.Ref;

public final class EditLengthWatcher implements TextWatcher {
    public final Ref.ObjectRef<String> previousText;
    public final EditText editText;
    public final ReportViewModel viewModel;

    public EditLengthWatcher(Ref.ObjectRef<String> previousText, EditText editText, ReportViewModel viewModel) {
        this.previousText = previousText;
        this.editText = editText;
        this.viewModel = viewModel;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.viewModel.editedText.postValue(this.editText.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // The holder's element is overwritten on every change, so it always holds the text as it
        // was just before the latest edit.
        this.previousText.element = String.valueOf(text);
    }

    // Reverts any edit that makes the text longer than 100 characters
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Typing one character into a 100-character text gives 101, so the snapshot is restored.
        // start indexes the old text, so it is still a valid cursor position in the restored text.
        if (String.valueOf(text).length() > 100) {
            this.editText.setText(this.previousText.element);
            this.editText.setSelection(start);
        }
    }
}
