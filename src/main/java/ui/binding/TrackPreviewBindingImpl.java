/*
 * Concrete binding for the track preview layout. It looks up views in slots 1 to 8 by id and gives
 * five of them to the superclass. It keeps no variables, so binding passes only reset the dirty
 * flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android.R;

import com.google.android.material.appbar.AppBarLayout;

public final class TrackPreviewBindingImpl extends TrackPreviewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 to 8 of a nine-slot array. Slot 0 is cast to ConstraintLayout in
        // the constructor.
        sViewsWithIds.put(R.id.previewAppBar, 1);
        sViewsWithIds.put(R.id.previewTrackGoBackButton, 2);
        sViewsWithIds.put(R.id.previewAppSearchBarContainer, 3);
        sViewsWithIds.put(R.id.previewSearchIcon, 4);
        sViewsWithIds.put(R.id.previewSearchEditText, 5);
        sViewsWithIds.put(R.id.previewSearchCloseButton, 6);
        sViewsWithIds.put(R.id.previewSwipeRefresh, 7);
        sViewsWithIds.put(R.id.settingsPreviewTrackRecyclerView, 8);
    }

    public TrackPreviewBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private TrackPreviewBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        // Arguments follow the superclass order: close button (slot 6), search field (5), refresh
        // wrapper (7), back button (2), list (8).
        super(component, root, (ImageView) sparse[6], (EditText) sparse[5], (SwipeRefreshLayout) sparse[7], (Button) sparse[2],
                (RecyclerView) sparse[8]);
        AppBarLayout appBar = (AppBarLayout) sparse[1];
        LinearLayout searchBarContainer = (LinearLayout) sparse[3];
        ImageView searchIcon = (ImageView) sparse[4];
        ((ConstraintLayout) sparse[0]).setTag((Object) null);
        // Stores this binding as a tag on the root under the dataBinding id.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass has no views to update, so clearing the flags is its whole effect.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding as pending, and 1 is the only value this class
            // sets.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }
}
