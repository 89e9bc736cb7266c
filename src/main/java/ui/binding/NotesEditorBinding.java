/*
 * Abstract binding that exposes a notes edit field, a character-count label and a save button,
 * with no variables and no observed fields.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class NotesEditorBinding extends ViewDataBinding {

    public final TextView charCountIndicator;
    public final AppCompatEditText notesEditText;
    public final Button saveButton;

    /**
     * Parameters arrive as count label, edit field, then button, so callers must keep that order.
     */
    public NotesEditorBinding(Object rootTag, View root, TextView charCountIndicator, AppCompatEditText notesEditText, Button saveButton) {
        super(rootTag, root, 0);
        this.charCountIndicator = charCountIndicator;
        this.notesEditText = notesEditText;
        this.saveButton = saveButton;
    }
}
