/*
 * Declares the views of a session summary card as final fields: a header image with timestamp and
 * title texts, plus paired label and value texts for duration and volume, separated by a spacer.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SessionSummaryBinding extends ViewDataBinding {

    public final ImageView headerImage;

    public final TextView timestampText;

    public final TextView titleText;

    public final TextView durationLabel;

    public final TextView durationValue;

    public final Space durationVolumeBuffer;

    public final FrameLayout volumeContainer;

    public final TextView volumeLabel;

    public final TextView volumeValue;

    /**
     * Views must be passed in this order; SessionSummaryBindingImpl supplies them from array slots
     * 1, 11, 2, 6, 5, 7, 8, 10 and 9. No local fields are observed.
     */
    public SessionSummaryBinding(Object data, View view, ImageView headerImage, TextView timestampText, TextView titleText, TextView durationLabel, TextView durationValue, Space durationVolumeBuffer, FrameLayout volumeContainer, TextView volumeLabel, TextView volumeValue) {
        super(data, view, 0);
        this.headerImage = headerImage;
        this.timestampText = timestampText;
        this.titleText = titleText;
        this.durationLabel = durationLabel;
        this.durationValue = durationValue;
        this.durationVolumeBuffer = durationVolumeBuffer;
        this.volumeContainer = volumeContainer;
        this.volumeLabel = volumeLabel;
        this.volumeValue = volumeValue;
    }
}
