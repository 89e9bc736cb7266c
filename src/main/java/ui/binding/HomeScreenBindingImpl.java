/*
 * Builds the home screen binding from an inflated layout. mapBindings walks the tree and fills a
 * twelve-slot array, placing each id from indexedViewIds at its slot. The constructor casts nine
 * slots into parent fields and casts three more only to check their types. Slot 0, the
 * ViewSwitcher, has its tag cleared and the binding is attached to the root before invalidateAll
 * schedules the first pass. With no variables or observable fields, that pass and every later one
 * only reset the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

import life.ongo.android.app.view.OGCurvedView;

public final class HomeScreenBindingImpl extends HomeScreenBinding {
    /**
     * Slots 1 to 11 come from these ids, and slot 0 is left for the top-level view that becomes
     * contentSwitcher.
     */
    public static final SparseIntArray indexedViewIds;

    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(R.id.homeProgramCarouselTitle, 1);
        indexedViewIds.put(R.id.homeProgramCarouselSubtitle, 2);
        indexedViewIds.put(R.id.homeProgramCarouselProgressBar, 3);
        indexedViewIds.put(R.id.homeProgramCarouselCurvedView, 4);
        indexedViewIds.put(R.id.homeProgramCarouselRecyclerView, 5);
        indexedViewIds.put(R.id.homeGreetingContainer, 6);
        indexedViewIds.put(R.id.homeGreetingBackgroundImage, 7);
        indexedViewIds.put(R.id.homeGreetingTitle, 8);
        indexedViewIds.put(R.id.homeGreetingSubtitle, 9);
        indexedViewIds.put(R.id.btnStartHere, 10);
        indexedViewIds.put(R.id.homeGreetingCurvedView, 11);
    }

    public HomeScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve is one more than the highest slot, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, indexedViewIds));
    }

    private HomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (AppCompatButton) views[10],
                (ViewSwitcher) views[0],
                (ImageView) views[7],
                (TextView) views[9],
                (TextView) views[8],
                (ProgressBar) views[3],
                (RecyclerView) views[5],
                (TextView) views[2],
                (TextView) views[1]);
        // These views are type-checked but have no binding fields.
        ConstraintLayout greetingContainer = (ConstraintLayout) views[6];
        // If the layout changes the view type at one of these ids, construction fails here with a
        // ClassCastException.
        OGCurvedView greetingCurvedView = (OGCurvedView) views[11];
        OGCurvedView carouselCurvedView = (OGCurvedView) views[4];
        // contentSwitcher was taken from slot 0, so this clears the tag on the top-level view.
        this.contentSwitcher.setTag(null);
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
