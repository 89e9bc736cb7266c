/*
 * Abstract data binding for a profile layout: an avatar image and six text views, plus six strings
 * for headline, first name, last name, subtitle, phone and email. Subclasses implement the six
 * setters. The getters return the protected fields, which stay null until a setter writes them.
 * This base writes no view itself.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding extends ViewDataBinding
{

  public final ImageView avatarImage;

  public final TextView firstNameView;

  public final TextView emailView;

  public final TextView phoneView;

  public final TextView subtitleView;

  public final TextView headlineView;

  public final TextView lastNameView;

  /**
   * The parameter order (avatar, headline, first name, subtitle, last name, phone, email) differs
   * from the field order. A subclass must follow this order, since all six texts are TextViews and
   * a swap still compiles.
   */
  public ProfileBaseBinding(final Object bindingComponent,
                            final View root,
                            final ImageView avatarImage,
                            final TextView headlineView,
                            final TextView firstNameView,
                            final TextView subtitleView,
                            final TextView lastNameView,
                            final TextView phoneView,
                            final TextView emailView)
  {
    super(bindingComponent, root, 0);
    this.avatarImage = avatarImage;
    this.headlineView = headlineView;
    this.firstNameView = firstNameView;
    this.subtitleView = subtitleView;
    this.lastNameView = lastNameView;
    this.phoneView = phoneView;
    this.emailView = emailView;
  }

  public abstract void setHeadline(String Headline);

  public abstract void setFirstName(String FirstName);

  public abstract void setSubtitle(String Subtitle);

  public abstract void setLastName(String LastName);

  public abstract void setPhone(String Phone);

  public abstract void setEmail(String Email);

  protected String headline;

  protected String firstName;

  protected String phone;

  protected String email;

  protected String subtitle;

  protected String lastName;

  public String getHeadline() {
    return headline;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getPhone() {
    return phone;
  }

  public String getEmail() {
    return email;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getLastName() {
    return lastName;
  }
}
