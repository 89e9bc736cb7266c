/*
 * Keeps final references to a root ConstraintLayout, two text fields and a save button, set once
 * by a concrete subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractRunTreadmillInputBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final EditText distanceField;

    public final EditText durationField;

    public final MaterialButton saveButton;

    /**
     * distanceField and durationField are both EditText, so they must be passed in this order; the
     * subclass passes slots 4 and 5.
     */
    public AbstractRunTreadmillInputBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, EditText distanceField, EditText durationField,
            MaterialButton saveButton) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.distanceField = distanceField;
        this.durationField = durationField;
        this.saveButton = saveButton;
    }
}
