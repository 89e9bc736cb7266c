/*
 * Binds six values of a library session screen to its views: title, subtitle and description text,
 * plus visibility driven by three Boolean flags. Each setter stores its value, ORs in its own
 * dirty bit under the object lock and requests a rebind. The bits are 0x1 downloaded, 0x2 title,
 * 0x4 showDetails, 0x8 loading, 0x10 subtitle and 0x20 description. executeBindings() takes and
 * clears the bits, derives a visibility only for flags whose bits are set, and writes only the
 * views those bits guard. 0x40 is the full-refresh bit, and it is part of every mask.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class LibrarySessionOverviewBinding extends databinding.FragmentLibrarySessionOverviewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.librarySessionOverviewImage, 8);
        sViewsWithIds.put(R.id.librarySessionOverviewHeroContainer, 9);
        sViewsWithIds.put(R.id.librarySessionOverviewStartButton, 10);
        sViewsWithIds.put(R.id.librarySessionOverviewDownloadButton, 11);
        sViewsWithIds.put(R.id.librarySessionOverviewDownloadIcon, 12);
        sViewsWithIds.put(R.id.librarySessionOverviewDownloadProgress, 13);
        // These ids fill slots 7 to 14; of them, the constructor passes slots 8 and 10 to 14 to
        // the superclass.
        sViewsWithIds.put(R.id.librarySessionOverviewRecyclerView, 14);
    }

    public final NestedScrollView scrollContainer;
    public final TextView headerText;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * call narrows it to 0x40.
     */
    public long mDirtyFlags = -1L;

    public LibrarySessionOverviewBinding(DataBindingComponent bindingComponent, View view) {
        // The 15-slot array covers indices 0 to 14, and 14 is the highest index in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, sViewsWithIds));
    }

    private LibrarySessionOverviewBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Ten mapped views go to the superclass, which provides backdropImage, titleText,
        // descriptionText and progressBar used below; the casts must follow the superclass
        // parameter order.
        super(bindingComponent, view,
                (ImageView) objects[3],
                (TextView) objects[5],
                (Button) objects[11],
                (ImageView) objects[12],
                (ProgressBar) objects[13],
                (ImageView) objects[8],
                (RecyclerView) objects[14],
                (FrameLayout) objects[10],
                (TextView) objects[2],
                (ProgressBar) objects[6]);
        this.backdropImage.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        this.scrollContainer = (NestedScrollView) objects[1];
        this.scrollContainer.setTag(null);
        this.headerText = (TextView) objects[4];
        this.headerText.setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with 0x40. Every mask in executeBindings() includes 0x40, so
            // the next pass writes all views.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // Bit 0x10 drives headerText in executeBindings(), not a subtitle view.
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setShowDetails(Boolean showDetails) {
        this.showDetails = showDetails;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read outside the lock; a setter racing this pass still leaves its bit
        // set, so a following pass writes the newer value.
        Boolean downloaded = this.downloaded;
        String title = this.title;
        int scrollVisibility = 0;
        Boolean showDetails = this.showDetails;
        Boolean loading = this.loading;
        int backdropVisibility = 0;
        String subtitle = this.subtitle;
        int progressVisibility = 0;
        int descriptionVisibility = 0;
        String description = this.description;

        // Each visibility is derived only when its flag's bit or the full-refresh bit 0x40 is set;
        // otherwise it keeps its default of 0, and the same mask stops its view from being
        // written.
        if ((dirtyFlags & 0x41) != 0) {
            // safeUnbox turns a null Boolean into false, so a downloaded value that was never set
            // leaves the description visible.
            boolean downloadedValue = ViewDataBinding.safeUnbox(downloaded);
            if ((dirtyFlags & 0x41) != 0) {
                dirtyFlags |= downloadedValue ? 0x1000 : 0x800;
            }
            // Example: setDownloaded(true) gives flags 0x1; 0x1 & 0x41 is nonzero, so
            // descriptionText becomes GONE, while titleText and headerText are left as they are.
            descriptionVisibility = downloadedValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x44) != 0) {
            boolean showDetailsValue = ViewDataBinding.safeUnbox(showDetails);
            if ((dirtyFlags & 0x44) != 0) {
                if (showDetailsValue) {
                    dirtyFlags |= 0x100;
                    dirtyFlags |= 0x400;
                } else {
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x200;
                }
            }
            // showDetails swaps the two views: true hides scrollContainer and shows progressBar,
            // while false or null does the reverse.
            scrollVisibility = showDetailsValue ? View.GONE : View.VISIBLE;
            progressVisibility = showDetailsValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48) != 0) {
            boolean loadingValue = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x48) != 0) {
                dirtyFlags |= loadingValue ? 0x4000 : 0x2000;
            }
            // backdropImage is shown only while loading is true; null counts as false and hides
            // it.
            backdropVisibility = loadingValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48) != 0) {
            this.backdropImage.setVisibility(backdropVisibility);
        }
        if ((dirtyFlags & 0x42) != 0) {
            adapters.BindingAdapters.setText(this.titleText, title);
        }
        // The description text is written on its own bit 0x20, while its visibility follows the
        // downloaded bit 0x1 in the next block.
        if ((dirtyFlags & 0x60) != 0) {
            adapters.BindingAdapters.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x41) != 0) {
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x44) != 0) {
            this.scrollContainer.setVisibility(scrollVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        // headerText takes the subtitle value whenever bit 0x10 or the full-refresh bit is set.
        if ((dirtyFlags & 0x50) != 0) {
            adapters.BindingAdapters.setText(this.headerText, subtitle);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, so values have to be passed through the typed setters.
        return false;
    }
}
