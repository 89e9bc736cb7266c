/*
 * Maps the ten views of a catalog toolbar layout by id and keeps one dirty bit that tells the data
 * binding runtime whether a pass is pending. The public constructor maps the views once. The
 * private one casts them, tags the root with this binding and calls invalidateAll(), which sets
 * the bit and schedules a rebind. executeBindings() then only clears the bit, and no variable or
 * observed field is accepted.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds the catalog toolbar layout. It declares no variables, so executeBindings() clears the flags and writes
 * to no view.
 */
public final class CatalogToolbarBinding extends PlaceholderBinding {

  /**
   * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root, so
   * these ids use slots 1 to 10.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.catalogToolbarDownloadButton, 1);
    VIEW_IDS.put(R.id.catalogToolbarTypeButton, 2);
    VIEW_IDS.put(R.id.catalogToolbar10MinsButton, 3);
    VIEW_IDS.put(R.id.catalogToolbar20MinsButton, 4);
    VIEW_IDS.put(R.id.catalogToolbar30MinsButton, 5);
    VIEW_IDS.put(R.id.catalogToolbar45MinsButton, 6);
    VIEW_IDS.put(R.id.catalogToolbar60MinsButton, 7);
    VIEW_IDS.put(R.id.catalogToolbarTypeContainer, 8);
    VIEW_IDS.put(R.id.catalogToolbarSingleTypeButton, 9);
    VIEW_IDS.put(R.id.catalogToolbarProgramTypeButton, 10);
  }

  /**
   * Starts with every bit set. The invalidateAll() call in the constructor replaces this with 1.
   */
  public long dirtyFlags = -1;

  public CatalogToolbarBinding(final DataBindingComponent bindingComponent, final View root) {
    // 11 is the slot count: the root at index 0 plus the ten ids in VIEW_IDS.
    this(bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent,
            root,
            11,
            null,
            VIEW_IDS));
  }

  // Receives the views mapped once by the public constructor.
  private CatalogToolbarBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent,
        root);
    // Each cast must match the widget type the layout gives that id, or a ClassCastException is
    // thrown here.
    final ToggleButton tenMinsButton = (ToggleButton) bindings[3];
    final ToggleButton twentyMinsButton = (ToggleButton) bindings[4];
    final ToggleButton thirtyMinsButton = (ToggleButton) bindings[5];
    final ToggleButton fortyFiveMinsButton = (ToggleButton) bindings[6];
    final ToggleButton sixtyMinsButton = (ToggleButton) bindings[7];
    final ImageButton downloadButton = (ImageButton) bindings[1];
    final ToggleButton programTypeButton = (ToggleButton) bindings[10];
    final ToggleButton singleTypeButton = (ToggleButton) bindings[9];
    final ToggleButton typeButton = (ToggleButton) bindings[2];
    final LinearLayout typeContainer = (LinearLayout) bindings[8];
    final LinearLayout linearLayout = ((LinearLayout) bindings[0]);
    linearLayout.setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so the binding can be read back
    // from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll() and executeBindings() write under, so a
    // change made on another thread is seen.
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
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Always false, because this binding reacts to no observed field.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set on this binding.
    return false;
  }
}
