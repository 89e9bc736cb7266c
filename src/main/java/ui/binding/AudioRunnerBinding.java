/*
 * Exposes the views of an audio player row as final fields: two layouts, a cover image, a play
 * image, a seek bar and four text views. The constructor stores each view it is given and
 * registers no observable fields, so any change tracking is left to the subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AudioRunnerBinding extends ViewDataBinding {
    public final LinearLayoutCompat headerLayout;

    public final LinearLayoutCompat controlsLayout;

    public final AppCompatImageView imageView;

    public final AppCompatImageView playImageView;

    public final SeekBar seekBar;

    public final AppCompatTextView currentTimeText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * A subclass must pass views in exactly this order. Several arguments share a type, so a
     * swapped argument still compiles but wires the wrong view.
     */
    public AudioRunnerBinding(Object bindingComponent, View root, LinearLayoutCompat headerLayout, LinearLayoutCompat controlsLayout, AppCompatImageView imageView, AppCompatImageView playImageView, SeekBar seekBar, AppCompatTextView currentTimeText, AppCompatTextView durationText, AppCompatTextView subtitleText, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.controlsLayout = controlsLayout;
        this.imageView = imageView;
        this.playImageView = playImageView;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
