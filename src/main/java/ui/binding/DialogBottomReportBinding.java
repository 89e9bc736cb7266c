/*
 * Binds a bottom report dialog to four ObservableField<Boolean> option flags read from a
 * CommunityReportDialogFragment. Each option text gets white text on the enabled background when
 * its flag is true and black on the disabled one otherwise, and firstText is enabled once any flag
 * is true. setCommunity, invalidateAll and the four change handlers only set bits in mDirtyFlags
 * and request a rebind. executeBindings later copies and clears those bits under the lock and
 * updates only the views whose bits match. Bits 0x1, 0x2, 0x4 and 0x8 come from changes in options
 * two, three, four and one, 0x10 from a new fragment and 0x20 from a full refresh.
 */
package ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment;

public final class DialogBottomReportBinding extends DialogBottomCommunityReportBinding  {

    /**
     * Only the back image, title and message views are found by id, into slots 6, 7 and 8. Slots 0
     * to 5 come from binding tags, which the constructor clears after lookup.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20. Because 0x20
     * falls inside every mask in executeBindings, the first pass restyles all five texts.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.dialogBottomReportImageBack, 6);
        sViewsWithIds.put(R.id.dialogBottomReportTextTitle, 7);
        sViewsWithIds.put(R.id.dialogBottomReportTextMessage, 8);
    }

    public DialogBottomReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * The slots reach the base constructor in the order 6, 5, 2, 1, 4, 3, and that order has to
     * match its parameter list.
     */
    private DialogBottomReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        androidx.appcompat.widget.AppCompatTextView messageText = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets it be looked up from the root view.
        // invalidateAll then schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the fragment whose option fields are read. Bit 0x10 lies in every mask, so the next
     * pass re-reads all four flags, renews each registration against the new fragment and redraws
     * every option text. Property listeners are then notified and a rebind is requested.
     */
    @Override
    public final void setCommunity(@Nullable CommunityReportDialogFragment Community) {
        this.community = Community;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    // A field id of 0 stands for a change of the whole observable
    private boolean onChangeCommunityOptionTwoSelected(ObservableField<Boolean> CommunityOptionTwoSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler returns true only for a whole-value change, which makes the caller schedule a
     * rebind. Any other field id leaves the flags unchanged and returns false.
     */
    private boolean onChangeCommunityOptionThreeSelected(ObservableField<Boolean> CommunityOptionThreeSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityOptionFourSelected(ObservableField<Boolean> CommunityOptionFourSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityOptionOneSelected(ObservableField<Boolean> CommunityOptionOneSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the id that executeBindings passed to updateRegistration: 0 is option two, 1
     * is option three, 2 is option four and 3 is option one. Any other id falls through and
     * returns false.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommunityOptionTwoSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCommunityOptionThreeSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCommunityOptionFourSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCommunityOptionOneSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing mDirtyFlags under the lock means that a change arriving during this
        // pass sets fresh bits and brings another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every step of this pass works on the same
        // fragment even if setCommunity runs meanwhile.
        CommunityReportDialogFragment community = this.community;
        ObservableField<Boolean> communityOptionThreeSelected = null;
        ObservableField<Boolean> communityOptionFourSelected = null;
        ObservableField<Boolean> communityOptionOneSelected = null;
        Boolean communityOptionThreeSelectedGet = null;
        Boolean communityOptionFourSelectedGet = null;
        Boolean communityOptionOneSelectedGet = null;
        boolean optionTwoSelected = false;
        boolean optionThreeSelected = false;
        boolean optionFourSelected = false;
        boolean optionOneSelected = false;
        Drawable secondTextBackground = null;
        Drawable thirdTextBackground = null;
        Drawable fourthTextBackground = null;
        Drawable fifthTextBackground = null;
        int secondTextColor = 0;
        int thirdTextColor = 0;
        int fourthTextColor = 0;
        int fifthTextColor = 0;

        // Option two is read on every pass that has any bit set, because it is the first link in
        // the chain that decides firstText's enabled state.
        if ((dirtyFlags & 0x3fL) != 0) {
                ObservableField<Boolean> communityOptionTwoSelected = null;
                if (community != null) {
                    communityOptionTwoSelected = community.optionTwoSelected;
                }
                // Registering under id 0 makes later changes of this field reach onFieldChange as
                // case 0. Passing null, when there is no fragment, drops any earlier registration
                // for that id.
                updateRegistration(0, communityOptionTwoSelected);
                // safeUnbox turns both a null field and a null value into false, so a missing
                // fragment counts as nothing selected.
                optionTwoSelected = ViewDataBinding.safeUnbox(communityOptionTwoSelected != null ? communityOptionTwoSelected.get() : null);
                // Bit 0x1000 records that option two is false. It is tested further down to decide
                // whether option one must still be read for firstText.
                if ((dirtyFlags & 0x3fL) != 0) {
                    if (optionTwoSelected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Mask 0x31 matches a change in option two, a new fragment or a full refresh, and
                // only then is thirdText restyled. A change in another option alone leaves
                // thirdText's style as it was.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (optionTwoSelected) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    Context context = thirdText.getContext();
                    if (optionTwoSelected) {
                        thirdTextBackground = AppCompatResources.getDrawable(context, R.drawable.btn_report_item_enable_bg);
                    }
                    else {
                        thirdTextBackground = AppCompatResources.getDrawable(context, R.drawable.btn_report_item_disable_bg);
                    }
                    thirdTextColor = optionTwoSelected ? ViewDataBinding.getColorFromResource(thirdText, R.color.white) : ViewDataBinding.getColorFromResource(thirdText, R.color.black);
                }

                // Mask 0x32 works the same way for option three, which drives fifthText. The value
                // is also kept in optionThreeSelected for the enable chain below.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (community != null) {
                        communityOptionThreeSelected = community.optionThreeSelected;
                    }
                    updateRegistration(1, communityOptionThreeSelected);
                    if (communityOptionThreeSelected != null) {
                        communityOptionThreeSelectedGet = communityOptionThreeSelected.get();
                    }
                    optionThreeSelected = ViewDataBinding.safeUnbox(communityOptionThreeSelectedGet);
                    if ((dirtyFlags & 0x32L) != 0) {
                        if (optionThreeSelected) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    Context context = fifthText.getContext();
                    if (optionThreeSelected) {
                        fifthTextBackground = AppCompatResources.getDrawable(context, R.drawable.btn_report_item_enable_bg);
                    }
                    else {
                        fifthTextBackground = AppCompatResources.getDrawable(context, R.drawable.btn_report_item_disable_bg);
                    }
                    fifthTextColor = optionThreeSelected ? ViewDataBinding.getColorFromResource(fifthText, R.color.white) : ViewDataBinding.getColorFromResource(fifthText, R.color.black);
                }

                // Mask 0x34 drives fourthText from option four. It picks one of the two drawables
                // with a single getDrawable call, which has the same effect as the if/else used
                // for the other texts.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (community != null) {
                        communityOptionFourSelected = community.optionFourSelected;
                    }
                    updateRegistration(2, communityOptionFourSelected);
                    if (communityOptionFourSelected != null) {
                        communityOptionFourSelectedGet = communityOptionFourSelected.get();
                    }
                    optionFourSelected = ViewDataBinding.safeUnbox(communityOptionFourSelectedGet);
                    if ((dirtyFlags & 0x34L) != 0) {
                        if (optionFourSelected) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    fourthTextBackground = AppCompatResources.getDrawable(fourthText.getContext(),
                            optionFourSelected ? R.drawable.btn_report_item_enable_bg : R.drawable.btn_report_item_disable_bg);
                    fourthTextColor = optionFourSelected ? ViewDataBinding.getColorFromResource(fourthText, R.color.white) : ViewDataBinding.getColorFromResource(fourthText, R.color.black);
                }

                // Mask 0x38 drives secondText from option one. Example: only option one flips to
                // true, so the flags are 0x8. The 0x31, 0x32 and 0x34 blocks are skipped, this
                // block makes secondText white on the enabled background, and the other option
                // texts keep their current look.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (community != null) {
                        communityOptionOneSelected = community.optionOneSelected;
                    }
                    updateRegistration(3, communityOptionOneSelected);
                    if (communityOptionOneSelected != null) {
                        communityOptionOneSelectedGet = communityOptionOneSelected.get();
                    }
                    optionOneSelected = ViewDataBinding.safeUnbox(communityOptionOneSelectedGet);
                    if ((dirtyFlags & 0x38L) != 0) {
                        if (optionOneSelected) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    secondTextColor = ViewDataBinding.getColorFromResource(secondText, optionOneSelected ? R.color.white : R.color.black);
                    if (optionOneSelected) {
                        secondTextBackground = AppCompatResources.getDrawable(secondText.getContext(), R.drawable.btn_report_item_enable_bg);
                    }
                    else {
                        secondTextBackground = AppCompatResources.getDrawable(secondText.getContext(), R.drawable.btn_report_item_disable_bg);
                    }
                }
        }
        // option one is only needed for the enabled state when option two is not selected
        if ((dirtyFlags & 0x1000L) != 0) {
                if (community != null) {
                    communityOptionOneSelected = community.optionOneSelected;
                }
                // Registration id 3 is renewed here as well, so option one stays observed on
                // passes where the 0x38 block did not run.
                updateRegistration(3, communityOptionOneSelected);
                optionOneSelected = ViewDataBinding.safeUnbox(communityOptionOneSelected != null ? communityOptionOneSelected.get() : communityOptionOneSelectedGet);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (optionOneSelected) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
        }

        // The enable state follows a short-circuit chain of two, one, three, four. Each later
        // option is read only when all earlier ones were false, which bits 0x1000, 0x40000 and
        // 0x4000 signal.
        boolean optionTwoOrOneSelected = false;
        if ((dirtyFlags & 0x3fL) != 0) {
                optionTwoOrOneSelected = optionTwoSelected ? true : optionOneSelected;
                if ((dirtyFlags & 0x3fL) != 0) {
                    if (optionTwoOrOneSelected) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
        }
        // Example: options two and one are false and three is true. This read returns true, so the
        // next step sets 0x8000 rather than 0x4000, and option four is never read for firstText.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (community != null) {
                    communityOptionThreeSelected = community.optionThreeSelected;
                }
                updateRegistration(1, communityOptionThreeSelected);
                optionThreeSelected = ViewDataBinding.safeUnbox(communityOptionThreeSelected != null ? communityOptionThreeSelected.get() : communityOptionThreeSelectedGet);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (optionThreeSelected) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
        }

        boolean optionTwoOneOrThreeSelected = false;
        if ((dirtyFlags & 0x3fL) != 0) {
                optionTwoOneOrThreeSelected = optionTwoOrOneSelected ? true : optionThreeSelected;
                if ((dirtyFlags & 0x3fL) != 0) {
                    if (optionTwoOneOrThreeSelected) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
        }
        // Reached only when options two, one and three are all false, so option four alone decides
        // whether firstText is enabled.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (community != null) {
                    communityOptionFourSelected = community.optionFourSelected;
                }
                updateRegistration(2, communityOptionFourSelected);
                optionFourSelected = ViewDataBinding.safeUnbox(communityOptionFourSelected != null ? communityOptionFourSelected.get() : communityOptionFourSelectedGet);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (optionFourSelected) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400000L;
                    }
                }
        }

        // enabled as soon as any option is selected
        boolean anyOptionSelected = (dirtyFlags & 0x3fL) != 0 ? (optionTwoOneOrThreeSelected ? true : optionFourSelected) : false;
        // A pass with no matching bit leaves firstText's enabled state as it was.
        if ((dirtyFlags & 0x3fL) != 0) {
            firstText.setEnabled(anyOptionSelected);
        }
        // Each view is written only when its own mask matches, which is also the only case in
        // which its color and background locals were filled. Outside that case they would still be
        // 0 and null.
        if ((dirtyFlags & 0x38L) != 0) {
            secondText.setTextColor(secondTextColor);
            secondText.setBackground(secondTextBackground);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            thirdText.setTextColor(thirdTextColor);
            thirdText.setBackground(thirdTextBackground);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            fourthText.setTextColor(fourthTextColor);
            fourthText.setBackground(fourthTextBackground);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            fifthText.setTextColor(fifthTextColor);
            fifthText.setBackground(fifthTextBackground);
        }
    }

    /**
     * Returns false for every id, so no variable can be set through the generic setter. The
     * fragment is supplied through setCommunity instead.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
