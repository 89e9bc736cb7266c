/*
 * Base for edit-dialog bindings that holds two EditText views and a nullable Boolean editable
 * value. Subclasses implement setEditable, and getEditable returns the last stored value, which is
 * null until one is stored.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBinding extends ViewDataBinding {

        @NonNull
      public final EditText firstInput;
        @NonNull
      public final EditText secondInput;
    @Nullable
      protected Boolean mEditable;

    public EditDialogBinding(Object _bindingComponent, View _root, EditText firstInput,
            EditText secondInput) {
        super(_bindingComponent, _root, 0);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
    public abstract void setEditable(@Nullable Boolean editable);

    public Boolean getEditable() {
        return mEditable;
    }
}
