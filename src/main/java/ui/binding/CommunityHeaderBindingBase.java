/*
 * Abstract binding base for a header with name and info text views, holding the bound OGCommunity
 * that a subclass's setCommunity stores and getCommunity returns.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import life.ongo.android.app.models.api.community.OGCommunity;

public abstract class CommunityHeaderBindingBase extends ViewDataBinding {
  /**
   * Null until setCommunity runs.
   */
  protected OGCommunity community;

  public final AppCompatTextView infoText;

  public final AppCompatTextView nameText;

  public CommunityHeaderBindingBase(Object _bindingComponent, View _root,
      AppCompatTextView infoText, AppCompatTextView nameText) {
    super(_bindingComponent, _root, 0);
    this.infoText = infoText;
    this.nameText = nameText;
  }

  public abstract void setCommunity(OGCommunity community);

  public OGCommunity getCommunity() {
    return community;
  }
}
