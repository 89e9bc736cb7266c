/*
 * Declares final references to the views of an account-setup goal layout: a header and a
 * subheader, a progress indicator, a list and a next button. A concrete subclass supplies them
 * once at construction. Two more fields alias the progress indicator and the next button, so
 * either name reaches the same view object.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

public abstract class AbstractAccountSetupGoalBinding extends ViewDataBinding {
    public final TextView header;

    public final MaterialButton nextButton;

    public final AccountSetupProgressIndicator progressIndicator;

    public final RecyclerView recyclerView;

    public final TextView subheader;

    // Also read under their ids by the goal screen.
    public final AccountSetupProgressIndicator accountSetupGoalProgressIndicator;
    public final MaterialButton accountSetupGoalNext;

    /**
     * header and subheader are both TextView, so swapping those two arguments still compiles but
     * puts each view in the other field. The subclass passes slot 2 for header and slot 3 for
     * subheader.
     */
    public AbstractAccountSetupGoalBinding(Object _bindingComponent, View _root,
            TextView header, MaterialButton nextButton,
            AccountSetupProgressIndicator progressIndicator, RecyclerView recyclerView,
            TextView subheader) {
        super(_bindingComponent, _root, 0);
        this.header = header;
        this.nextButton = nextButton;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.subheader = subheader;
        this.accountSetupGoalProgressIndicator = progressIndicator;
        this.accountSetupGoalNext = nextButton;
    }
}
