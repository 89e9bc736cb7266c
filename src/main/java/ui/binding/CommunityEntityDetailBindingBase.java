/*
 * Abstract binding base for a detail screen with a refreshable list and a reply bar made of an
 * avatar, an input and attachment controls. The subclass constructor passes in the located views,
 * and the base stores them. The list and the reply input are also exposed under a second name
 * each, pointing to the same objects. The two bindable values, attachmentVisible and hint, are
 * protected fields that only subclass setters write, while the getters here read them back.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CommunityEntityDetailBindingBase extends ViewDataBinding {
  public final ImageView attachmentButton;

  public final ImageView avatar;

  public final ImageView attachmentPreview;

  public final ImageView attachmentRemoveButton;

  public final TextView replyButton;

  public final EditText replyInput;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Null until setAttachmentVisible runs; the subclass treats null as false.
   */
  protected Boolean attachmentVisible;

  protected String hint;

  // Also read under these names by the detail screen and its listeners.
  public final RecyclerView communityEntityDetailRecyclerView;
  public final EditText commentInput;

  public CommunityEntityDetailBindingBase(Object _bindingComponent, View _root,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      ImageView attachmentButton, ImageView avatar, TextView replyButton, EditText replyInput,
      ImageView attachmentPreview, ImageView attachmentRemoveButton) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.attachmentButton = attachmentButton;
    this.avatar = avatar;
    this.replyButton = replyButton;
    this.replyInput = replyInput;
    this.attachmentPreview = attachmentPreview;
    this.attachmentRemoveButton = attachmentRemoveButton;
    // Aliases, not copies: both names refer to the same view instances.
    this.communityEntityDetailRecyclerView = recyclerView;
    this.commentInput = replyInput;
  }

  public abstract void setAttachmentVisible(Boolean attachmentVisible);

  public abstract void setHint(String hint);

  public Boolean getAttachmentVisible() {
    return attachmentVisible;
  }

  public String getHint() {
    return hint;
  }

  /** The reply screen's name for setAttachmentVisible. */
  public void setHasAttachment(Boolean hasAttachment) {
    setAttachmentVisible(hasAttachment);
  }
}
