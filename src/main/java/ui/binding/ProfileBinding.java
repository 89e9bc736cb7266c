/*
 * Binds six profile strings to six text views through a dirty-bit mask. Each setter stores its
 * value, ORs in its own bit, notifies observers and requests a rebind. executeBindings() copies
 * and clears the mask under the lock, then writes each text view whose own bit or the
 * invalidate-all bit is set. Several setter calls before one pass cost at most one write per view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds the profile screen. Dirty bits: headline 0x1, firstName 0x2, lastName 0x4, phone 0x8,
 * email 0x10 and subtitle 0x20. invalidateAll() sets 0x40.
 */
public final class ProfileBinding extends ProfileBaseBinding {

  /**
   * Only the two views without a binding expression get ids. The six text views fill slots 1 to 6
   * by tag, so mapBindings gets 9 slots, 0 through 8.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.profileHeaderContainer, 7);
    VIEW_IDS.put(R.id.profileAvatarImageView, 8);
  }

  /**
   * Starts with every bit set, and invalidateAll() in the constructor replaces it with 0x40.
   */
  public long dirtyFlags = -1;

  public ProfileBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
            VIEW_IDS));
  }

  // Receives the views mapped once by the public constructor.
  private ProfileBinding(final DataBindingComponent bindingComponent, final View root,
                         final Object[] bindings) {
    // Slots by parameter: 8 avatar, 2 headline, 1 first name, 4 subtitle, 3 last name, 6 phone, 5
    // email. The base constructor's order must be kept.
    super(bindingComponent, root,
        (ImageView) bindings[8],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (TextView) bindings[4],
        (TextView) bindings[3],
        (TextView) bindings[6],
        (TextView) bindings[5]);
    final LinearLayout headerContainer = (LinearLayout) bindings[7];
    final LinearLayout linearLayout = ((LinearLayout) bindings[0]);
    linearLayout.setTag(null);
    // Clears the binding tags on the six text views once they are mapped.
    this.headlineView.setTag(null);
    this.firstNameView.setTag(null);
    this.subtitleView.setTag(null);
    this.lastNameView.setTag(null);
    this.phoneView.setTag(null);
    this.emailView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x40 is in every mask in executeBindings(), so the first pass writes all six texts.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void setHeadline(final String Headline) {
    this.headline = Headline;
    synchronized (this) {
      // ORing keeps the bits of other setters that are not yet bound, so no pending change is
      // lost.
      dirtyFlags |= 0x1L;
    }
    // Observers are told before the rebind runs, because requestRebind() only schedules the pass.
    notifyPropertyChanged(59);
    requestRebind();
  }

  @Override
  public final void setFirstName(final String FirstName) {
    this.firstName = FirstName;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(60);
    requestRebind();
  }

  @Override
  public final void setSubtitle(final String Subtitle) {
    this.subtitle = Subtitle;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(61);
    requestRebind();
  }

  @Override
  public final void setLastName(final String LastName) {
    this.lastName = LastName;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(62);
    requestRebind();
  }

  @Override
  public final void setPhone(final String Phone) {
    this.phone = Phone;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(63);
    requestRebind();
  }

  @Override
  public final void setEmail(final String Email) {
    this.email = Email;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(64);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Example: after setPhone and setEmail the mask is 0x18. 0x18 & 0x48 and 0x18 & 0x50 are both
    // nonzero, so only phoneView and emailView are written, and the other four keep their text.
    long dirtyFlags = 0;
    synchronized (this) {
      // The mask is taken and zeroed in one locked step. A setter that runs during the writes
      // below therefore sets a fresh bit and gets a pass of its own.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final String headline = this.headline;
    final String firstName = this.firstName;
    final String lastName = this.lastName;
    final String phone = this.phone;
    final String email = this.email;
    final String subtitle = this.subtitle;

    // Each mask is one setter bit plus 0x40. The headline bit is 0x1, giving 0x41.
    if ((dirtyFlags & 0x41L) != 0) {
      BindingAdapters.setText(this.headlineView, headline);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      BindingAdapters.setText(this.firstNameView, firstName);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      BindingAdapters.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      BindingAdapters.setText(this.lastNameView, lastName);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      BindingAdapters.setText(this.phoneView, phone);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      BindingAdapters.setText(this.emailView, email);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so values arrive only through the named setters.
    return false;
  }
}
