/*
 * Sets the visibility and text of a share form's views from three values held by the report-form
 * base class: a count and two Boolean flags. Each of the three setters that mark dirty bits stores
 * its value, ORs in its own bit, notifies observers and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views whose bits are set.
 * invalidateAll sets bit 64, and every check in executeBindings includes it, so a full pass
 * refreshes every bound view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ongo.client.android_app.R;

public final class CommunityShareBinding extends ReportFormBinding {
    /**
     * Bits: 2 count, 16 enabled flag, 32 selected flag, 64 full refresh; the initial -1 is
     * replaced by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * Kept in this class, not the base, so its visibility can follow the selected flag.
     */
    public final FrameLayout container;

    public static final SparseIntArray viewIdMap;

    static {
        // Slots 0 to 6 are not in this map: those views, including the root scroll view, are found
        // by their tags, which the constructor clears.
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.communityShareTypeTab, 7);
        map.put(R.id.communitySharePostSegmentControl, 8);
        map.put(R.id.communityShareQuestionSegmentControl, 9);
        map.put(R.id.communityShareScreenAvatar, 10);
        map.put(R.id.communityShareHelpContainer, 11);
        map.put(R.id.communityShareHelpButton, 12);
        map.put(R.id.communityShareAttachmentPreview, 13);
        map.put(R.id.communityShareToolbar, 14);
        map.put(R.id.communityShareAttachMedia, 15);
        map.put(R.id.communityShareUploadButton, 16);
        viewIdMap = map;
    }

    public CommunityShareBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 17, null, viewIdMap));
    }

    private CommunityShareBinding(DataBindingComponent ev, View v, Object[] bindings) {
        super(ev, v,
                (ImageView) bindings[1],
                (ImageView) bindings[15],
                (ImageView) bindings[13],
                (ImageButton) bindings[12],
                (LinearLayout) bindings[11],
                (Button) bindings[8],
                (Button) bindings[9],
                (ImageView) bindings[10],
                (LinearLayout) bindings[7],
                (Button) bindings[16],
                (EditText) bindings[2],
                (EditText) bindings[5],
                (TextView) bindings[4],
                (EditText) bindings[3]);
        this.leftIcon.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.container = (FrameLayout) bindings[6];
        this.container.setTag(null);
        this.titleInput.setTag(null);
        this.messageInput.setTag(null);
        this.counterText.setTag(null);
        this.tagInput.setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and requests another rebind, so its change is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer count = this.mCount;
        Boolean flag = this.mEnabledFlag;
        Boolean selectable = this.mSelectedFlag;

        int titleVisibility = 0;
        int messageVisibility = 0;
        boolean countInDecimalValue = false;
        boolean countInDecimalEmpty = false;

        // Bit 64 is set by invalidateAll; the lower bits mark the variables that changed.
        if ((flags & 66) != 0L) {
            // A null count counts as 0. Example: count 1 shows titleInput and hides messageInput
            // and tagInput; count 2 does the reverse; 0, null or any other value hides all three.
            int countInDecimal = count == null ? 0 : count;
            countInDecimalValue = countInDecimal == 1;
            countInDecimalEmpty = countInDecimal == 2;

            if ((flags & 66) != 0L) {
                flags |= countInDecimalValue ? 4096L : 2048L;
            }
            if ((flags & 66) != 0L) {
                flags |= countInDecimalEmpty ? 256L : 128L;
            }

            titleVisibility = countInDecimalValue ? View.VISIBLE : View.GONE;
            messageVisibility = countInDecimalEmpty ? View.VISIBLE : View.GONE;
        }

        // No setter sets bit 8, so the label resource is loaded only on a full pass (bit 64).
        // Otherwise counterLabel stays null and the text is left as it is.
        String counterLabel = (flags & 72) != 0 ? counterText.getResources().getString(R.string.community_share_question_title_limit) : null;

        boolean selectableBoolean = false;
        int selectableVisibility = View.VISIBLE;
        // safeUnbox turns a null enabled flag into false, so null hides leftIcon; the VISIBLE
        // default is never applied, because the check at 204 skips it.
        if ((flags & 80) != 0L) {
            selectableBoolean = ViewDataBinding.safeUnbox(flag);
            if ((flags & 80) != 0L) {
                flags |= selectableBoolean ? 16384L : 8192L;
            }
            selectableVisibility = selectableBoolean ? View.VISIBLE : View.GONE;
        }

        boolean flagsBoolean = false;
        int flagsVisibility = View.GONE;
        if ((flags & 96) != 0L) {
            // A null selected flag unboxes to false and hides container.
            flagsBoolean = ViewDataBinding.safeUnbox(selectable);
            if ((flags & 96) != 0L) {
                flags |= flagsBoolean ? 1024L : 512L;
            }
            flagsVisibility = flagsBoolean ? View.VISIBLE : View.GONE;
        }

        // Each view is written only when one of its source bits is set, so changing one value
        // leaves the other views untouched.
        if ((flags & 80) != 0) {
            leftIcon.setVisibility(selectableVisibility);
        }
        if ((flags & 96) != 0) {
            this.container.setVisibility(flagsVisibility);
        }
        if ((flags & 66) != 0) {
            titleInput.setVisibility(titleVisibility);
            messageInput.setVisibility(messageVisibility);
            tagInput.setVisibility(messageVisibility);
        }
        if ((flags & 72) != 0) {
            TextViewBindingAdapter.setText(this.counterText, counterLabel);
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
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setEnabledFlag(Boolean boolean_) {
        // The value is stored before bit 16 is marked, so the scheduled pass reads the new value.
        // 58 is the property id that observers receive.
        this.mEnabledFlag = boolean_;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setTitle(String string) {
        // Only stores the title: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mTitle = string;
    }

    @Override
    public final void setCount(Integer integer) {
        // Marks bit 2, which drives the three input visibilities; 43 is the property id that
        // observers receive.
        this.mCount = integer;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public final void setSelectedFlag(Boolean boolean_) {
        // Marks bit 32, which drives the container's visibility; 22 is the property id that
        // observers receive.
        this.mSelectedFlag = boolean_;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
