/*
 * Exposes the community search screen's views, passed in by a subclass, as final fields for the
 * screen and its listeners. The constructor takes eight views but fills twelve fields, because
 * four views are stored twice. Each pair refers to the same object, so a listener set or a state
 * changed through one name shows through the other.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Base binding of the community search screen. Some views are read under two names by the
 * screen and its listeners: searchInput and queryInput, swipeRefresh and refreshLayout,
 * publicCheckBox and questionsSwitch, sortLabel and sortText.
 */
public abstract class CommunitySearchBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final EditText queryInput;
    public final ImageView clearButton;
    public final MaterialCheckBox publicCheckBox;
    public final MaterialCheckBox questionsSwitch;
    public final MaterialCheckBox privateCheckBox;
    public final TextView sortLabel;
    public final TextView sortText;
    public final TextView resultCountText;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView resultsList;

    /**
     * Parameter order differs from field order: the clear button comes second, and there are no
     * parameters for the alias fields.
     */
    public CommunitySearchBinding(Object bindingComponent, View root, EditText searchInput, ImageView clearButton,
            MaterialCheckBox publicCheckBox, MaterialCheckBox privateCheckBox, TextView sortLabel,
            TextView resultCountText, SwipeRefreshLayout swipeRefresh, RecyclerView resultsList) {
        super(bindingComponent, root, 0);
        this.searchInput = searchInput;
        this.queryInput = searchInput;
        this.clearButton = clearButton;
        this.publicCheckBox = publicCheckBox;
        // questionsSwitch is the public checkbox itself, so checking it through either name
        // changes the same view.
        this.questionsSwitch = publicCheckBox;
        this.privateCheckBox = privateCheckBox;
        this.sortLabel = sortLabel;
        this.sortText = sortLabel;
        this.resultCountText = resultCountText;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.resultsList = resultsList;
    }
}
