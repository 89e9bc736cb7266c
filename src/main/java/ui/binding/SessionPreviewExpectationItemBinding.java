/*
 * Binds an expectation row's preview image, title and duration views to the element-item base
 * class. The constructor finds the three views by id and the root LinearLayout by its tag,
 * registers the binding on the root and requests a first pass. setElement only stores the element:
 * it marks no dirty bit, and executeBindings just clears the flags without touching any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_app.R;

import life.ongo.android.app.models.api.session.OGElement;

public final class SessionPreviewExpectationItemBinding extends ElementItemBinding {
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 2; executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.sessionPreviewExpectationItemPreview, 1);
        map.put(R.id.sessionPreviewExpectationItemTitle, 2);
        map.put(R.id.sessionPreviewExpectationItemDuration, 3);
        viewIdMap = map;
    }

    public SessionPreviewExpectationItemBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 4, null, viewIdMap));
    }

    private SessionPreviewExpectationItemBinding(DataBindingComponent ev, View v, Object[] bindings) {
        // The base class takes the root view first and the binding component last. It receives the
        // duration view (slot 3) before the title (slot 2).
        super(v,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                ev);
        ((LinearLayout) bindings[0]).setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setElement(OGElement oGElement) {
        this.mElement = oGElement;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
