/*
 * Builds the audio player binding by scanning the inflated view tree once. mapBindings fills a
 * nine-slot array, using indexedViewIds to place views by id, and the private constructor casts
 * each slot and hands it to the parent. The layout has no variables or observable fields, so
 * executeBindings only clears the dirty flag set by the initial value or by invalidateAll.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class AudioRunnerBindingImpl extends AudioRunnerBinding {
    /**
     * Maps a view id to its slot in the array from mapBindings. Slots 1 to 8 come from here, and
     * slot 0 is the outer layout cast from views[0].
     */
    public static final SparseIntArray indexedViewIds;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(R.id.audioRunnerContainTime, 1);
        indexedViewIds.put(R.id.audioRunnerTextCurrent, 2);
        indexedViewIds.put(R.id.audioRunnerTextDuration, 3);
        indexedViewIds.put(R.id.audioRunnerImage, 4);
        indexedViewIds.put(R.id.audioRunnerTextTitle, 5);
        indexedViewIds.put(R.id.audioRunnerTextSubtitle, 6);
        indexedViewIds.put(R.id.audioRunnerImagePlay, 7);
        indexedViewIds.put(R.id.audioRunnerSeekBar, 8);
    }

    public AudioRunnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 must be one more than the highest slot in indexedViewIds, or there is no room for
        // slot 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, indexedViewIds));
    }

    private AudioRunnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (LinearLayoutCompat) views[0],
                (LinearLayoutCompat) views[1],
                (AppCompatImageView) views[4],
                (AppCompatImageView) views[7],
                (SeekBar) views[8],
                (AppCompatTextView) views[2],
                (AppCompatTextView) views[3],
                (AppCompatTextView) views[6],
                (AppCompatTextView) views[5]);
        // headerLayout came from slot 0, so this clears that view's tag now that the lookup is
        // done.
        this.headerLayout.setTag(null);
        // Attaches this binding to the root so the library can find it from the view.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
