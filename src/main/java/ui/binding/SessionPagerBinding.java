/*
 * Binds the session pager layout without variables. The constructor maps ten slots and hands nine
 * views to the progress pager base: the pager, progress bars, overlay texts, status views and
 * buttons. It then marks itself dirty. executeBindings writes nothing and only clears the mask, so
 * hasPendingBindings is true only between invalidateAll and the next scheduled pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

	public final class SessionPagerBinding extends ProgressPagerBinding
	{
		// View ids without bindings, mapped to their slot in the bindings array.
		public static final SparseIntArray idMap = new SparseIntArray();

		/**
		 * Starts with all bits set; invalidateAll in the constructor sets it to 1.
		 */
		public long dirtyFlags = -1L;

		static
		{
			idMap.put(R.id.sessionViewPager, 1);
			idMap.put(R.id.sessionColorIndicator, 2);
			idMap.put(R.id.sessionSetOverlay, 3);
			idMap.put(R.id.sessionSetTextView, 4);
			idMap.put(R.id.sessionSetRoundsTextView, 5);
			idMap.put(R.id.sessionSetInfoButton, 6);
			idMap.put(R.id.sessionStatusProgressBar, 7);
			idMap.put(R.id.sessionStatusLabel, 8);

			idMap.put(R.id.sessionStatusReload, 9);
		}

		public SessionPagerBinding(DataBindingComponent bindingComponent, View root)
		{
			// Ten slots: the root in slot 0 and idMap slots 1–9, all of which reach the base.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idMap));
		}

		private SessionPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
		{
			// The argument order differs from the slot order: 2, 6, 3, 5, 4, 8, 7, 9, 1.
			super(bindingComponent, root, (ProgressBar) bindings[2], (ImageButton) bindings[6],
					(LinearLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8],
					(ProgressBar) bindings[7], (TextView) bindings[9], (ViewPager2) bindings[1]);

			((ConstraintLayout) bindings[0]).setTag(null);

			// Lets the data binding library retrieve this binding from the root view.
			root.setTag(R.id.dataBinding, this);

			invalidateAll();
		}

		@Override
		public final void executeBindings()
		{
			// With no variables, the pass has nothing to write beyond clearing the flags.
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
