/*
 * Holds a tip dialog's icon and four text views, and stores an expanded flag plus title,
 * description and footer strings; subclasses implement the four setters. inflate builds the
 * binding by inflating the dialog_community_info_tip layout through DataBindingUtil.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public abstract class SessionDetailBinding extends ViewDataBinding {
    public final AppCompatTextView actionView;
    public final AppCompatTextView descriptionView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView footerView;
    protected Boolean expanded;
    protected String description;
    protected String footer;
    protected String title;

    /**
     * The parameter order differs from the field names: the first text view is the action view,
     * and the title comes after the icon.
     */
    public SessionDetailBinding(Object object, View v, AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView4
            , AppCompatTextView appCompatTextView5) {
        super(object, v, 0);
        this.actionView = appCompatTextView;
        this.descriptionView = appCompatTextView2;
        this.iconView = appCompatImageView;
        this.titleView = appCompatTextView4;
        this.footerView = appCompatTextView5;
    }

    public abstract void setExpanded(Boolean boolean_);

    public abstract void setDescription(String string);

    public abstract void setFooter(String kString);

    public abstract void setTitle(String kString);

    /**
     * DataBindingUtil.inflate returns the layout's binding as the type the caller expects. With
     * attachToRoot true, the inflated view is added to root.
     */
    public static SessionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_community_info_tip, root, attachToRoot);
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public String getDescription() {
        return description;
    }

    public String getFooter() {
        return footer;
    }

    public String getTitle() {
        return title;
    }
}
