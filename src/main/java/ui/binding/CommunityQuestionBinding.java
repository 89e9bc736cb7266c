/*
 * Binds a question card layout with no variables. The constructor maps 20 view slots, hands the
 * root and two text views to the card base and keeps four more views, then marks everything dirty.
 * invalidateAll sets bit 0x40 and requestRebind schedules executeBindings. That pass copies and
 * clears the mask, then updates each view whose mask hits. hasPendingBindings reports whether any
 * bit is still set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import adapters.BindingAdapters;

	public final class CommunityQuestionBinding extends CardContainerBinding
	{
		// View ids without bindings, mapped to their slot in the bindings array.
		public static final SparseIntArray idMap = new SparseIntArray();

		/**
		 * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x40.
		 * The methods here read and write it only under synchronized (this).
		 */
		public long dirtyFlags = -1L;

		static
		{
			// Slots 7–19 hold views found by id. Slots 0–6 are not in this map and are filled from
			// the layout's binding tags instead.
			idMap.put(R.id.communityQuestionUserAvatar, 7);
			idMap.put(R.id.communityQuestionHeaderContainer, 8);
			idMap.put(R.id.communityQuestionMoreButton, 9);
			idMap.put(R.id.communityQuestionDescriptionTextView, 10);
			idMap.put(R.id.communityQuestionMediaContainer, 11);
			idMap.put(R.id.communityQuestionVideoView, 12);
			idMap.put(R.id.communityQuestionImageView, 13);
			idMap.put(R.id.communityQuestionActionsContainer, 14);
			idMap.put(R.id.communityQuestionUpvoteButton, 15);
			idMap.put(R.id.communityQuestionAllAnswer, 16);
			idMap.put(R.id.communityQuestionAnswerRecycler, 17);
			idMap.put(R.id.communityQuestionRespondContainer, 18);

			idMap.put(R.id.communityQuestionCommentAvatar, 19);
		}

		public final ProgressBar progressBar;
		public final TextView countView;
		public final TextView nameView;
		public final TextView dateView;

		public CommunityQuestionBinding(DataBindingComponent bindingComponent, View root)
		{
			// mapBindings fills 20 slots, one past the highest idMap slot (19), before the private
			// constructor casts them.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, idMap));
		}

		private CommunityQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
		{
			// The base class stores slot 0 and the TextViews in slots 4 and 2; the next lines
			// reach them as rootLayout, titleText and bodyText.
			super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2]);

			// Clearing each bound view's tag removes the marker that mapBindings used to find it.
			rootLayout.setTag(null);
			titleText.setTag(null);
			bodyText.setTag(null);

			progressBar = (ProgressBar) bindings[1];
			progressBar.setTag(null);

			nameView = (TextView) bindings[3];
			nameView.setTag(null);

			dateView = (TextView) bindings[5];
			dateView.setTag(null);

			countView = (TextView) bindings[6];
			countView.setTag(null);

			// Lets the data binding library look up this binding from its root view.
			root.setTag(R.id.dataBinding, this);

			// Marks everything dirty so the first scheduled pass writes every view.
			invalidateAll();
		}

		@Override
		public final void executeBindings()
		{
			long dirty;
			synchronized (this)
			{
				// Copying and clearing the mask under the lock means a change flagged after this
				// point sets a bit again and gets its own pass.
				dirty = dirtyFlags;
				dirtyFlags = 0L;
			}

			// Applied only under the same 0x50 mask, so the value written always comes from the
			// block below.
			int progressVisibility = 0;

			// Each mask pairs the all-dirty bit 0x40 with one other bit. After invalidateAll, 0x40
			// & 0x50 = 0x40, so every block in this method runs.
			if ((dirty & 0x50L) != 0L)
			{
				// Unboxing null gives false, so this block sets visibility to 8 (GONE).
				boolean visible = ViewDataBinding.safeUnbox((Boolean) null);

				if ((dirty & 0x50L) != 0L)
				{
					if (visible)
					{
						dirty |= 0x100L;
					}
					else
					{
						dirty |= 0x80L;
					}
				}

				int visibility;
				if (visible)
				{
					visibility = 0;
				}
				else
				{
					visibility = 8;
				}

				progressVisibility = visibility;
			}

			// The text views receive null through BindingAdapters.setText; what that displays is
			// up to the adapter.
			if ((dirty & 0x44L) != 0L)
			{
				BindingAdapters.setText(titleText, null);
			}

			if ((dirty & 0x41L) != 0L)
			{
				BindingAdapters.setText(bodyText, null);
			}

			// Uses the visibility computed in the 0x50 block above.
			if ((dirty & 0x50L) != 0L)
			{
				this.progressBar.setVisibility(progressVisibility);
			}

			if ((dirty & 0x48L) != 0L)
			{
				BindingAdapters.setText(nameView, null);
			}

			if ((dirty & 0x60L) != 0L)
			{
				BindingAdapters.setText(dateView, null);
			}

			if ((dirty & 0x42L) != 0L)
			{
				BindingAdapters.setText(countView, null);
			}
		}

		/**
		 * True while any dirty bit is set, including right after construction.
		 */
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
			// 0x40 is the bit that marks every binding as dirty.
			synchronized (this)
			{
				dirtyFlags = 0x40L;
			}

			// Schedules executeBindings rather than running it now.
			requestRebind();
		}

		/**
		 * Reports every field change as unhandled, so no observable change triggers a rebind.
		 */
		@Override
		public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
		{
			return false;
		}
	

		/**
		 * Accepts no variable ids: every call returns false and stores nothing.
		 */
		@Override
		public boolean setVariable(int variableId, Object variable) {
			return false;
		}
}
