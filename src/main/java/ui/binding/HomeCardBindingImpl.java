/*
 * Builds a HomeCardBinding from an inflated card layout. The static table gives fourteen view ids
 * slots 1–14 in a fifteen-slot array filled by mapBindings. The constructor casts eleven of them
 * into the superclass, checks the types of three others, and clears the tag of the root
 * ConstraintLayout. The layout carries no variables, so binding passes only clear the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class HomeCardBindingImpl extends HomeCardBinding {
    /**
     * Slot numbers follow the order of this table, not the superclass parameter order; the
     * constructor bridges the two.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        SparseIntArray s = new SparseIntArray();
        viewIdToIndex = s;
        s.put(R.id.homeCardHeader, 1);
        viewIdToIndex.put(R.id.homeCardContainer, 2);
        viewIdToIndex.put(R.id.homeCardViewContainer, 3);
        viewIdToIndex.put(R.id.homeCardContentContainer, 4);
        viewIdToIndex.put(R.id.homeCardMediaContainer, 5);
        viewIdToIndex.put(R.id.homeCardMedia, 6);
        viewIdToIndex.put(R.id.homeCardVideoPlay, 7);
        viewIdToIndex.put(R.id.homeCardCarousel, 8);
        viewIdToIndex.put(R.id.homeCardTitle, 9);
        viewIdToIndex.put(R.id.homeCardDescription, 10);
        viewIdToIndex.put(R.id.homeCardTagsRecyclerView, 11);
        viewIdToIndex.put(R.id.homeCardCTA, 12);
        viewIdToIndex.put(R.id.homeCardImageCardContainer, 13);
        viewIdToIndex.put(R.id.homeCardImageView, 14);
    }

    public long mDirtyFlags = -1;

    public HomeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdToIndex));
    }
    private HomeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by position: slot 12 (homeCardCTA) becomes ctaButton, 8 the carousel, 2 the card,
        // 4 the content container, 10 the description, 1 the header, 13 the image-card container,
        // 14 the image view, 6 the media image, 11 the tags list and 9 the title.
        super(bindingComponent, root, (Button) bindings[12], (RecyclerView) bindings[8], (CardView) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[10], (TextView) bindings[1], (FrameLayout) bindings[13], (ImageView) bindings[14], (AppCompatImageView) bindings[6], (RecyclerView) bindings[11], (TextView) bindings[9]
        );
        // views without a binding field are only type-checked
        FrameLayout mediaContainer = (FrameLayout) bindings[5];
        // A null slot passes these casts, so each check fails only when a view with that id exists
        // with a different type.
        ImageView videoPlayImage = (ImageView) bindings[7];
        FrameLayout viewContainer = (FrameLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the one dirty bit and schedules the first, empty pass.
        invalidateAll();
    }
    @Override
    public void executeBindings()  {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
