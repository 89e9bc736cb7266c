/*
 * Base binding for a layout with a RecyclerView, an action button and the LinearLayout that
 * contains the button. It only stores these views and declares no bindable variables.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithButtonBinding extends ViewDataBinding {

        @NonNull
      public final RecyclerView recyclerView;
        @NonNull
      public final AppCompatButton actionButton;
        @NonNull
      public final LinearLayout buttonContainer;
        // Also read under its id by the library adapter and holders.
        public final LinearLayout librarySearchState;

    public ListWithButtonBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
            AppCompatButton actionButton,
            LinearLayout buttonContainer) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        // librarySearchState refers to the same LinearLayout as buttonContainer, so hiding or
        // changing the view through one name affects the other.
        this.librarySearchState = buttonContainer;
    }
}
