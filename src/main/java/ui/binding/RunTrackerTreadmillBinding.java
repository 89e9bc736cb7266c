/*
 * Declares the views and four bound values of a treadmill run screen, and leaves it to a subclass
 * to implement the four setters that move values into the views. The getters return the protected
 * fields, which only a subclass can fill, so they stay null until a subclass stores a value. The
 * included binding and the title text view are each held under two field names that point at the
 * same object.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

public abstract class RunTrackerTreadmillBinding extends androidx.databinding.ViewDataBinding {
    public final AudioRunnerBinding includedBinding;
    public final LinearLayout buttonRow;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabPrimary;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabSecondary;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabTertiary;
    public final ViewSwitcher viewSwitcher;
    
    protected String mTitle;
    protected String mSubtitle;
    protected Integer mCount;
    protected Boolean mFlag;

    // Also read under these names by the treadmill screen.
    public final AudioRunnerBinding runTrackerAudioRunner;
    public final androidx.appcompat.widget.AppCompatTextView runTrackerTreadmillCountdownText;

    public RunTrackerTreadmillBinding(Object obj, View view, AudioRunnerBinding includedBinding, ViewSwitcher viewSwitcher, androidx.appcompat.widget.AppCompatTextView titleText, LinearLayout buttonRow, com.google.android.material.floatingactionbutton.FloatingActionButton fabPrimary, com.google.android.material.floatingactionbutton.FloatingActionButton fabSecondary, com.google.android.material.floatingactionbutton.FloatingActionButton fabTertiary) {
        // The 1 asks the base class to reserve one slot for an observed field, unlike the 0 passed
        // by the other abstract bindings here.
        super(obj, view, 1);
        this.includedBinding = includedBinding;
        this.viewSwitcher = viewSwitcher;
        this.titleText = titleText;
        this.buttonRow = buttonRow;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fabTertiary = fabTertiary;
        // The aliases copy the same references, so both names always reach the same objects.
        this.runTrackerAudioRunner = includedBinding;
        this.runTrackerTreadmillCountdownText = titleText;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setCount(Integer count);

    public abstract void setFlag(Boolean flag);

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public Integer getCount() {
        return mCount;
    }

    public Boolean getFlag() {
        return mFlag;
    }
}
