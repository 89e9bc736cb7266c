/*
 * Fixes the view references of a settings layout at construction: each constructor argument is
 * stored once in a final field, and the base class is told there are no observed fields. It binds
 * no values itself, so any text or state shown in these views is set by other code.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the subscription settings screen for subclasses to fill.
 */
public abstract class SubscriptionSettingsBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton backButton;
    public final com.google.android.material.button.MaterialButton continueButton;
    public final androidx.appcompat.widget.LinearLayoutCompat itemContainer;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.AppCompatTextView emptyText;

    /**
     * The parameter order differs from the field order, with titleText third and itemContainer
     * fourth, so a subclass must pass the views in this constructor's order.
     */
    public SubscriptionSettingsBinding(Object obj, View view, androidx.appcompat.widget.AppCompatButton backButton, com.google.android.material.button.MaterialButton continueButton, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.LinearLayoutCompat itemContainer, androidx.appcompat.widget.AppCompatTextView labelText, androidx.appcompat.widget.AppCompatTextView detailText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.appcompat.widget.AppCompatTextView emptyText) {
        super(obj, view, 0);
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.titleText = titleText;
        this.itemContainer = itemContainer;
        this.labelText = labelText;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
}
