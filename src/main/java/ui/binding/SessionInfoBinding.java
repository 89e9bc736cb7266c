/*
 * Binds a nullable Boolean and three strings to five views of a session layout through a dirty-bit
 * mask. Each setter stores its value into a base field, ORs in its bit, notifies observers and
 * requests a rebind. executeBindings() takes and clears the mask under the lock, then computes
 * visibility and text only for masks with a set bit. The flag sets the visibility of titleView and
 * iconView. The string stored by setTitle fills descriptionView and falls back to the R.string.ok
 * resource when null. The other two strings fill footerView and actionView.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds session info from an expanded flag and three strings. The setters own bits 0x1, 0x2, 0x4
 * and 0x8, and invalidateAll() owns 0x10.
 */
public final class SessionInfoBinding extends SessionDetailBinding {
    /**
     * Starts with every bit set, and invalidateAll() in the constructor replaces it with 0x10.
     */
    public long dirtyFlags = -1;

    public SessionInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // No id table is passed, so all five views are found by tag. 6 covers the root at slot 0
        // plus slots 1 to 5.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private SessionInfoBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // The third argument is the only image view. The four text views share one type, so their
        // slot order must match the base constructor's parameters.
        super(bindingComponent, root,
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        // Clears the binding tags of the five mapped views.
        titleView.setTag(null);
        descriptionView.setTag(null);
        iconView.setTag(null);
        footerView.setTag(null);
        actionView.setTag(null);
        final ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings(), so the first pass sets visibility and all three texts.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setTitle(final java.lang.String Title) {
        // The value is stored in footer, which executeBindings() reads for descriptionView under
        // bit 0x2.
        this.footer = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setExpanded(final java.lang.Boolean Expanded) {
        // A null Boolean is accepted here. The pass treats it as false.
        this.expanded = Expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void setFooter(final java.lang.String Footer) {
        // The value is stored in description, which is shown in footerView under bit 0x4.
        this.description = Footer;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setDescription(final java.lang.String Description) {
        // The value is stored in title, which is shown in actionView under bit 0x8.
        this.title = Description;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.Boolean expanded = this.expanded;
        final java.lang.String footer = this.footer;
        final java.lang.String description = this.description;
        final java.lang.String title = this.title;
        boolean expandedUnboxed = false;
        int expandedViewVISIBLEViewGONE = 0;
        boolean footerJavaLangObjectNull = false;
        java.lang.String DescriptionFooter = null;

        // 0x11 is the setExpanded bit 0x1 plus the invalidateAll() bit 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            // a null value counts as collapsed
            expandedUnboxed = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x11L) != 0) {
                if (expandedUnboxed) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: setExpanded(true) gives mask 0x1, and 0x1 & 0x11 is nonzero, so the value
            // is VISIBLE. A null or false value gives GONE, which also takes the views out of
            // layout.
            expandedViewVISIBLEViewGONE = ((expandedUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The null check is made here so the fallback string can be chosen below.
            footerJavaLangObjectNull = (footer) == (null);
            if ((dirtyFlags & 0x12L) != 0) {
                if (footerJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Only a null footer falls back to the ok string. An empty string is shown as it is.
            DescriptionFooter = ((footerJavaLangObjectNull) ? (descriptionView.getResources().getString(R.string.ok)) : (footer));
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // The title and the icon share one visibility value, so both show or hide together.
            this.titleView.setVisibility(expandedViewVISIBLEViewGONE);
            this.iconView.setVisibility(expandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setText(this.descriptionView, DescriptionFooter);
        }
        // 0x14 is the setFooter bit 0x4 plus the invalidate-all bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setText(this.footerView, description);
        }
        // 0x18 is the setDescription bit 0x8 plus the invalidate-all bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setText(this.actionView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so values come only through the typed setters.
        return false;
    }
}
