/*
 * Builds the session activity info screen binding. mapBindings fills a fifteen-slot array from the
 * id map, and the constructor casts twelve slots, among them a StyledPlayerView, a RecyclerView,
 * two ProgressBars and an ImageButton, into the order AbstractVideoPlayerScreenBinding takes.
 * Three container views are cast only to check their type. Nothing is bound, so the binding cycle
 * is one dirty flag that invalidateAll sets and executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class SessionActivityInfoBindingImpl extends AbstractVideoPlayerScreenBinding {
    /**
     * Fourteen ids sit at slots 1 to 14, so the array needs fifteen entries; slot 0 is the view
     * cast as LinearLayout.
     */
    public static final SparseIntArray indexedViewIds;

    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(R.id.sessionActivityInfoHeader, 1);
        indexedViewIds.put(R.id.sessionInfoCardTitle, 2);
        indexedViewIds.put(R.id.sessionInfoCardCancelButton, 3);
        indexedViewIds.put(R.id.sessionActivityInfoMediaContainer, 4);
        indexedViewIds.put(R.id.sessionActivityInfoImage, 5);
        indexedViewIds.put(R.id.sessionActivityInfoPlayer, 6);
        indexedViewIds.put(R.id.sessionActivityInfoProgressBar, 7);
        indexedViewIds.put(R.id.sessionActivityInfoTextContainer, 8);
        indexedViewIds.put(R.id.sessionInfoActivityTitle, 9);
        indexedViewIds.put(R.id.sessionInfoActivityDescription, 10);
        indexedViewIds.put(R.id.sessionActivityInfoHistoryContainer, 11);
        indexedViewIds.put(R.id.sessionActivityHistoryTitle, 12);
        indexedViewIds.put(R.id.sessionActivityHistoryRecyclerView, 13);
        indexedViewIds.put(R.id.sessionActivityHistoryProgressBar, 14);
    }

    public SessionActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, indexedViewIds));
    }

    private SessionActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments run 14, 13, 12, then 0, 5, 4, 6, 7, 10, 9, 3, 2. Keep this sequence in step
        // with the parent's parameter list.
        super(bindingComponent, root, (ProgressBar) views[14],
                (RecyclerView) views[13],
                (TextView) views[12],
                (LinearLayout) views[0],
                (ImageView) views[5],
                (FrameLayout) views[4],
                (StyledPlayerView) views[6],
                (ProgressBar) views[7],
                (TextView) views[10],
                (TextView) views[9],
                (ImageButton) views[3],
                (TextView) views[2]);
        // These views are type-checked but have no binding fields.
        FrameLayout header = (FrameLayout) views[1];
        // If the layout changes one of these views to another type, construction fails with a
        // ClassCastException.
        LinearLayout historyContainer = (LinearLayout) views[11];
        LinearLayout textContainer = (LinearLayout) views[8];
        // Clears the tag on the parent's controlsLayout view after the lookup.
        this.controlsLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int table) {
        // There are no observable fields, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected with false.
        return false;
    }
}
