/*
 * Shows a report dialog anchored to the bottom of the screen, in which the user picks one of four
 * reasons. Each reason is an observable flag. The row click listeners set at most one flag true
 * and the rest false, so no more than one reason is selected at a time. The fragment hands itself
 * to the layout binding, and an optional option sheet is closed whenever this dialog is cancelled
 * or dismissed.
 */
package life.ongo.android.app.fragments.community

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import life.ongo.android.app.adapters.community.holder.ActionClickListener
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.DialogBottomCommunityReportBinding

class CommunityReportDialogFragment: DialogFragment() {
    /**
     * Assigned in onCreateView and first read in onViewCreated, which runs after it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBottomCommunityReportBinding
    /**
     * An optional second sheet tied to this dialog's lifetime; while it is null, the cancel and
     * dismiss hooks do nothing with it.
     */
    var optionSheet: CommunityOptionSheet? = null

    @JvmField val optionOneSelected = ObservableField<Boolean>(false)
    @JvmField val optionTwoSelected = ObservableField<Boolean>(false)
    @JvmField val optionThreeSelected = ObservableField<Boolean>(false)
    @JvmField val optionFourSelected = ObservableField<Boolean>(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_bottom_community_report,
            container,
            false
        )
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must come before super.onCreateDialog, which builds the dialog from the theme
        // set here.
        setStyle(STYLE_NORMAL, R.style.MaterialDialogSheet)
        val mDialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the dialog do not cancel it.
        mDialog.setCanceledOnTouchOutside(false)
        // Full width, height fitted to the content and BOTTOM gravity place the dialog along the
        // bottom edge. If window is null, both calls are skipped.
        mDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.window?.setGravity(
            Gravity.BOTTOM
        )
        return mDialog
    }

    /**
     * Clears the selection so that no reason is chosen, the same state the flags start in.
     */
    fun resetOptions() {
        optionOneSelected.set(false)
        optionTwoSelected.set(false)
        optionThreeSelected.set(false)
        optionFourSelected.set(false)
    }

    override fun onCancel(dialog: DialogInterface) {
        optionSheet?.dismiss()
    }

    /**
     * optionSheet is dismissed before super.onDismiss, so the sheet closes along with this dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        optionSheet?.dismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's community variable now refers to this fragment, giving it access to the
        // four flags.
        binding.community = this

        // The mapping does not follow the view names: avatarImage selects option one, thirdText
        // two, secondText three and fifthText four.
        binding.avatarImage.setOnClickListener {
            optionOneSelected.set(true)
            optionTwoSelected.set(false)
            optionThreeSelected.set(false)
            optionFourSelected.set(false)
        }
        binding.thirdText.setOnClickListener {
            optionOneSelected.set(false)
            optionTwoSelected.set(true)
            optionThreeSelected.set(false)
            optionFourSelected.set(false)
        }
        binding.secondText.setOnClickListener {
            optionOneSelected.set(false)
            optionTwoSelected.set(false)
            optionThreeSelected.set(true)
            optionFourSelected.set(false)
        }
        binding.fifthText.setOnClickListener {
            optionOneSelected.set(false)
            optionTwoSelected.set(false)
            optionThreeSelected.set(false)
            optionFourSelected.set(true)
        }
        // fourthText clears every option, the same as resetOptions.
        binding.fourthText.setOnClickListener {
            optionOneSelected.set(false)
            optionTwoSelected.set(false)
            optionThreeSelected.set(false)
            optionFourSelected.set(false)
        }
        // firstText, enabled once an option is chosen, sends the report with the chosen reason.
        binding.firstText.setOnClickListener(ActionClickListener(this, 1))
    }

    companion object
}
