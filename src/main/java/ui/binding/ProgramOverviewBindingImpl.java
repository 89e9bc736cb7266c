/*
 * Sets the visibility and text of a program overview layout's views: five views owned by
 * ElementBaseBinding and two kept here. Within this class the only bit raised is 0x80, from
 * invalidateAll, which the constructor calls; executeBindings takes that bit, and every test
 * includes it. Each condition comes from safeUnbox on a null Boolean, which yields false. Every
 * branch that runs therefore writes the same fixed result: icon gone, progress bar gone, scroll
 * view and both label views visible, and the four texts set to null.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import adapters.BindingAdapters;

@SuppressWarnings("all")
public final class ProgramOverviewBindingImpl extends ElementBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Ids for slots 8 to 12 of the thirteen-slot bindings array.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.constraintLayout, 8);
        viewIdToIndex.put(R.id.programOverviewImage, 9);
        viewIdToIndex.put(R.id.libraryProgramOverviewHeroContainer, 10);
        viewIdToIndex.put(R.id.libraryProgramOverviewOpenButton, 11);
        viewIdToIndex.put(R.id.libraryProgramOverviewRecyclerView, 12);
    }
    @NonNull
    public final NestedScrollView mboundView1;
    @NonNull
    public final TextView mboundView5;
    public long mDirtyFlags = -1L;

    public ProgramOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, viewIdToIndex));
    }
    /**
     * In the bindings array, slot 0 is the FrameLayout root, slot 1 the NestedScrollView and slot
     * 5 a TextView. Slots 4, 6, 3, 2 and 7, in that order, are passed to the ElementBaseBinding
     * constructor.
     */
    private ProgramOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[7]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every test in executeBindings includes it, so
                // this reaches every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Die Variablen dieses Layouts werden nie gesetzt, daher wird überall mit null gebunden.
        long labelFlags = dirtyFlags & 0x81L;
        // These defaults apply when a group's bits are clear. In that case the matching views are
        // not touched either, because the write tests below use the same masks.
        int labelVisibility = View.VISIBLE;
        if (labelFlags != 0) {
            boolean hideLabels = ViewDataBinding.safeUnbox((Boolean) null);
            if (labelFlags != 0) {
                dirtyFlags |= hideLabels ? 0x2000L : 0x1000L;
            }
            labelVisibility = hideLabels ? View.GONE : View.VISIBLE;
        }
        long progressFlags = dirtyFlags & 0x90L;
        int contentVisibility = View.VISIBLE;
        int progressVisibility = View.VISIBLE;
        if (progressFlags != 0) {
            boolean showProgress = ViewDataBinding.safeUnbox((Boolean) null);
            if (progressFlags != 0) {
                if (showProgress) {
                    dirtyFlags |= 0x200L | 0x800L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
            }
            // With showProgress false, as on every pass here, the scroll view stays VISIBLE and
            // the progress bar becomes GONE; true would invert both.
            contentVisibility = showProgress ? View.GONE : View.VISIBLE;
            progressVisibility = showProgress ? View.VISIBLE : View.GONE;
        }
        long iconFlags = dirtyFlags & 0xa0L;
        int iconVisibility = View.VISIBLE;
        if (iconFlags != 0) {
            boolean showIcon = ViewDataBinding.safeUnbox((Boolean) null);
            if (iconFlags != 0) {
                dirtyFlags |= showIcon ? 0x8000L : 0x4000L;
            }
            // showIcon comes out false, so iconView ends up GONE whenever the 0xa0 test passes.
            iconVisibility = showIcon ? View.VISIBLE : View.GONE;
        }
        long valueTextFlags = dirtyFlags & 0xc0L;

            if ((dirtyFlags & 0xa0L) != 0) {
                this.iconView.setVisibility(iconVisibility);
            }
            if ((dirtyFlags & 0x84L) != 0) {
                BindingAdapters.setText(this.titleView, null);
            }
            if ((dirtyFlags & 0x90L) != 0) {
                this.mboundView1.setVisibility(contentVisibility);
                this.progressBar.setVisibility(progressVisibility);
            }
            if ((dirtyFlags & 0x82L) != 0) {
                BindingAdapters.setText(this.mboundView5, null);
            }
            if ((dirtyFlags & 0x88L) != 0) {
                BindingAdapters.setText(this.subtitleView, null);
            }
            // subtitleView and valueView share labelVisibility, so they are always shown or hidden
            // together.
            if ((dirtyFlags & 0x81L) != 0) {
                this.subtitleView.setVisibility(labelVisibility);
                this.valueView.setVisibility(labelVisibility);
            }
            if (valueTextFlags != 0) {
                BindingAdapters.setText(this.valueView, null);
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this layout takes no variables through the generic
        // setter.
        return false;
    }
}
