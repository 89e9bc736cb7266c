/*
 * Turns the view_ongo_input layout into a binding that holds its title, text-input layout, edit
 * text and error views as final fields, so callers get typed access without repeated lookups.
 * inflate builds the view tree and hands it to bind. bind also works on a tree inflated elsewhere,
 * and it either returns a binding with all four views found or throws.
 */
package app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of view_ongo_input, the title, field and error row inside OGInput.
 */
public final class ViewOngoInputBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView inputTitle;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEditText;
    public final TextView inputError;

    private ViewOngoInputBinding(LinearLayout rootView, TextView inputTitle, TextInputLayout inputLayout,
            TextInputEditText inputEditText, TextView inputError) {
        this.rootView = rootView;
        this.inputTitle = inputTitle;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
        this.inputError = inputError;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewOngoInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // parameters, and the view is added by hand afterwards. This means parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_ongo_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewOngoInputBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // ID and the exception names the first missing view. For example, if inputLayout is
        // absent, the message reports inputLayout even if later views are absent too.
        int id = R.id.inputTitle;
        TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
        if (inputTitle != null) {
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = R.id.inputEditText;
                TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
                if (inputEditText != null) {
                    id = R.id.inputError;
                    TextView inputError = ViewBindings.findChildViewById(rootView, id);
                    if (inputError != null) {
                        // rootView must be a LinearLayout, or this cast throws ClassCastException.
                        return new ViewOngoInputBinding((LinearLayout) rootView, inputTitle, inputLayout,
                                inputEditText, inputError);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
