/*
 * Binds the library screen layout without any variables. The constructor maps nine view slots and
 * passes the filter toolbar, list, search field, close button and refresh layout to the catalog
 * filter base. executeBindings only clears the dirty mask. invalidateAll sets bit 1 and requests a
 * pass, and hasPendingBindings stays true until that pass runs.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import life.ongo.android.app.view.CatalogFilterToolbar;

	public final class LibraryBinding extends CatalogFilterBinding
	{
		// View ids without bindings, mapped to their slot in the bindings array.
		public static final SparseIntArray idMap = new SparseIntArray();

		/**
		 * Starts with all bits set; the constructor's invalidateAll replaces it with 1.
		 */
		public long dirtyFlags = -1L;

		static
		{
			idMap.put(R.id.libraryAppBar, 1);
			idMap.put(R.id.libraryAppSearchBarContainer, 2);
			idMap.put(R.id.librarySearchIcon, 3);
			idMap.put(R.id.librarySearchEditText, 4);
			idMap.put(R.id.librarySearchCloseButton, 5);
			idMap.put(R.id.librarySwipeRefresh, 6);
			idMap.put(R.id.libraryRecyclerView, 7);

			idMap.put(R.id.libraryFilterToolbar, 8);
		}

		public LibraryBinding(DataBindingComponent bindingComponent, View root)
		{
			// Nine slots: the root in slot 0 from its binding tag, plus idMap slots 1–8.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idMap));
		}

		private LibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
		{
			// Slots 1–3 are mapped but not passed on. The base receives slots 8, 7, 5, 4 and 6, in
			// that order.
			super(bindingComponent, root, (CatalogFilterToolbar) bindings[8], (RecyclerView) bindings[7],
					(ImageView) bindings[5], (EditText) bindings[4], (SwipeRefreshLayout) bindings[6]);

			((ConstraintLayout) bindings[0]).setTag(null);

			// Lets the data binding library find this binding from its root view.
			root.setTag(R.id.dataBinding, this);

			invalidateAll();
		}

		@Override
		public final void executeBindings()
		{
			// No views are written here, so the pass only clears the flags.
			synchronized (this)
			{
				dirtyFlags = 0L;
			}
		}

		@Override
		public final boolean hasPendingBindings()
		{
			synchronized (this)
			{
				if (dirtyFlags != 0L)
				{
					return true;
				}
			}

			return false;
		}

		@Override
		public final void invalidateAll()
		{
			synchronized (this)
			{
				// Bit 1 is the only flag this class sets.
				dirtyFlags = 1L;
			}

			requestRebind();
		}

		@Override
		public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
		{
			// Every field change is reported as unhandled.
			return false;
		}
	

		@Override
		public boolean setVariable(int variableId, Object variable) {
			// Rejects every variable id and stores nothing.
			return false;
		}
}
