/*
 * Exposes a goal row's edit button and title text and stores the goal string. Subclasses implement
 * setGoal and decide how the value reaches the views.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileGoalBinding extends ViewDataBinding {
    public final ImageButton editButton;
    public final TextView titleText;

    protected String goal;

    public ProfileGoalBinding(Object object, View v, ImageButton imageButton, TextView textView) {
        super(object, v, 0);
        this.editButton = imageButton;
        this.titleText = textView;
    }

    public abstract void setGoal(String string);

    public String getGoal() {
        return goal;
    }
}
