/*
 * Declares title and subtitle text views plus the two strings behind them; subclasses implement
 * the setters, and the getters return whatever those setters stored, or null before any call.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    protected String mTitle;
    protected String mSubtitle;
    public final TextView titleText;
    public final TextView subtitleText;

    public TitleSubtitleBinding(Object obj, View view, TextView titleText, TextView subtitleText) {
        super(obj, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }
}
