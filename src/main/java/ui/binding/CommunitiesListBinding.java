/*
 * Abstract binding for a layout holding a progress bar and a recycler view, plus one Boolean
 * variable that subclasses store and apply through setCommunitiesVisible.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommunitiesListBinding extends ViewDataBinding {

    protected Boolean communitiesVisible;
    public final ProgressBar loadingBar;

    public final RecyclerView communitiesList;

    public CommunitiesListBinding(View root, ProgressBar loadingBar, RecyclerView communitiesList, Object rootTag) {
        // The zero is the count of observed local fields, so this binding tracks no observable
        // objects.
        super(rootTag, root, 0);
        this.loadingBar = loadingBar;
        this.communitiesList = communitiesList;
    }

    public abstract void setCommunitiesVisible(Boolean communitiesVisible);

    public Boolean getCommunitiesVisible() {
        return communitiesVisible;
    }
}
