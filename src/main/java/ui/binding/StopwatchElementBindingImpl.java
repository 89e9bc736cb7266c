/*
 * Binds three strings to the text of two TextViews and a Button. Each setter stores its string,
 * sets its own dirty bit, reports a property change and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock and writes only the strings whose bit, or the
 * everything bit, is set. The image, player and progress bar are found by id; the two texts and
 * the button have no entry in indexedViewIds, so mapBindings fills slots 1 to 3 from the layout's
 * binding tags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class StopwatchElementBindingImpl extends StopwatchElementBinding {
    public static final SparseIntArray indexedViewIds;

    // Bit 1: button label, bit 2: primary text, bit 4: secondary text, bit 8: everything.
    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        // Only three ids are mapped, at slots 4 to 6; slots 0 to 3 are the views whose tags the
        // constructor clears.
        indexedViewIds.put(R.id.sessionStopwatchElementPlayer, 4);
        indexedViewIds.put(R.id.sessionStopwatchElementImage, 5);
        indexedViewIds.put(R.id.sessionStopwatchElementProgressBar, 6);
    }

    public StopwatchElementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, indexedViewIds));
    }

    private StopwatchElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (ImageView) views[5],
                (StyledPlayerView) views[4],
                (ProgressBar) views[6],
                (TextView) views[2],
                (TextView) views[1],
                (Button) views[3]);
        ((ConstraintLayout) views[0]).setTag(null);
        // These three views were found through their tags, so the tags are cleared once their
        // slots are filled.
        this.secondaryTextView.setTag(null);
        this.primaryTextView.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
        synchronized (this) {
            // ORs in bit 1 without touching the other bits, so several setters called before one
            // pass are all applied.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public final void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and resets under the lock; a setter that runs after this sets a new
            // bit and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String buttonLabelValue = this.buttonLabel;
        String primaryTextValue = this.primaryText;
        String secondaryTextValue = this.secondaryText;
        // 0xc is 4 or 8. For example, after only setSecondaryText the flags are 4: this test
        // passes and the two below (0xa and 9) fail, so only secondaryTextView is written.
        if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryTextValue);
        }
        // 0xa is 2 or 8, the primary text or everything.
        if ((dirtyFlags & 0xa) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, primaryTextValue);
        }
        // 9 is 1 or 8, the button label or everything.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonLabelValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone matches all three masks, so the next pass writes all three views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int table) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id; the strings reach this binding only through the typed setters.
        return false;
    }
}
