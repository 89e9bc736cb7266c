/*
 * Abstract binding base for a stats screen with a line chart, a view switcher, a fragment
 * container, a progress bar, an action button and seven text views, all supplied by a subclass
 * constructor. It also holds eight display values. Their setters are abstract, so each concrete
 * binding decides which views a new value marks for update, and the getters return whatever was
 * last stored.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.mikephil.charting.charts.LineChart;

public abstract class StatsChartBinding extends ViewDataBinding {
    protected String headerText;
    public final TextView titleView;
    protected String subheaderText;
    public final Button actionButton;
    public final LineChart chart;
    public final TextView subtitleView;
    protected String footerText;
    /**
     * A Boolean rather than boolean, so it can be null, which it is until a value is stored;
     * callers unboxing getFlagEnabled must allow for that.
     */
    protected Boolean flagEnabled;
    public final ViewSwitcher switcher;
    public final FragmentContainerView fragmentContainer;
    public final TextView firstLabelView;
    public final TextView secondLabelView;
    public final ProgressBar progressBar;
    protected String labelText;
    public final TextView firstValueView;
    protected String captionText;
    public final TextView secondValueView;
    public final TextView thirdValueView;
    protected String unitText;
    protected String valueText;

    public StatsChartBinding(Object _bindingComponent, View _root,
        TextView titleView, Button actionButton, LineChart chart, TextView subtitleView,
        ViewSwitcher switcher, FragmentContainerView fragmentContainer, TextView firstLabelView,
        TextView secondLabelView, ProgressBar progressBar, TextView firstValueView,
        TextView secondValueView, TextView thirdValueView) {
        // The 0 tells ViewDataBinding that no local observable fields are tracked at this level.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.chart = chart;
        this.subtitleView = subtitleView;
        this.switcher = switcher;
        this.fragmentContainer = fragmentContainer;
        this.firstLabelView = firstLabelView;
        this.secondLabelView = secondLabelView;
        this.progressBar = progressBar;
        this.firstValueView = firstValueView;
        this.secondValueView = secondValueView;
        this.thirdValueView = thirdValueView;
    }

    public abstract void setHeaderText(@Nullable String headerText);

    public abstract void setSubheaderText(@Nullable String subheaderText);

    public abstract void setFlagEnabled(@Nullable Boolean flagEnabled);

    public abstract void setValueText(@Nullable String valueText);

    public abstract void setUnitText(@Nullable String unitText);

    public abstract void setLabelText(@Nullable String labelText);

    public abstract void setCaptionText(@Nullable String captionText);

    public abstract void setFooterText(@Nullable String footerText);

    /**
     * Each getter returns its field as it stands, null for a value never set, and none of them
     * triggers a rebind.
     */
    public String getHeaderText() {
        return headerText;
    }

    public String getSubheaderText() {
        return subheaderText;
    }

    public String getFooterText() {
        return footerText;
    }

    public Boolean getFlagEnabled() {
        return flagEnabled;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public String getUnitText() {
        return unitText;
    }

    public String getValueText() {
        return valueText;
    }
}
