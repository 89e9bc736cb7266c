package life.ongo.android.app.fragments.community

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.colorspace.f
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.CommunityOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.models.api.common.OGCommunityPermissions
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel

/**
 * Community Option Bottom Dialog displays the options available for a community entity
 * 1. Edit - Only for the current user's own entity
 * 2. Delete - For the current user's own entity, or when the viewer has community engagement permission
 * 3. Block - Option to block a user from the community
 * 4. Report - Option to report the entity
 *
 * Edit, Delete and Block dismiss the dialog before the selected option is
 * reported back to the option sheet
 */
class CommunityOptionBottomDialog : BottomSheetDialogFragment() {

    /**
     * The shown code keeps no state in the companion object.
     */
    companion object

    private lateinit var binding: CommunityOptionBinding
    private lateinit var communityPermissionViewModel: CommunityPermissionViewModel
    var optionSheet: CommunityOptionSheet? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view model is read in onViewCreated; it is fetched here because the dialog is
        // created before the view.
        communityPermissionViewModel = (OGApplication.getComponent() as AppComponent).communityPermissionViewModelProvider.get()

        // The style has to be set before super.onCreateDialog, which builds the dialog with the
        // current theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialog)

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Override method to set the content view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_community_option, container, false)
        return binding.root
    }

    /**
     * Override method set the values on all the widgets
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The avatar is clipped to its background's outline.
        binding.dialogBottomComunityImageAvarta.clipToOutline = true

        // Saved state wins over the arguments, so both keys are written back in
        // onSaveInstanceState. If both are absent, the name and image are left as laid out.
        val bundle = savedInstanceState ?: arguments
        if (bundle != null) {
            f.Z0(binding.dialogBottomComunityImageAvarta, bundle.getString("Arg: User Image"))
            binding.fullNameText.text = bundle.getString("Arg: User Full Name")
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        /**
         * Show the options list to the user
         * If the entity belongs to the current user, they get
         * 1. Edit
         * 2. Delete
         * Otherwise they get
         * 1. Block
         * 2. Delete - Only with the community engagement permission
         * 3. Report
         */
        val userId = arguments?.getString("Arg: User Id")
        // The user id is read only from the arguments and is never saved, so it must stay in the
        // arguments across recreation.
        val options = ArrayList<String>()
        if (userId == OGUser.getCurrentUserId()) {
            options.add(getEditOption())
            options.add(getDeleteOption())
        } else {
            val permissions: OGCommunityPermissions? = communityPermissionViewModel.permissions
            // A null permissions object or flag counts as no permission, so only Block and Report
            // are shown.
            if (permissions?.communityEngagement == true) {
                options.add(getBlockOption())
                options.add(getDeleteOption())
            } else {
                options.add(getBlockOption())
            }
            options.add(getReportOption())
        }

        // Options are matched by their display strings. A label matching no option reaches the
        // else branch and is not passed on.
        binding.optionList.adapter = CommunityOptionsAdapter(options.toTypedArray()) { option ->
            when(option) {
                getEditOption() -> {
                    // Edit, Delete and Block dismiss this dialog before the option is passed on.
                    // Report leaves it open.
                    dismiss()
                    CommunityViewHolderListener.Option.EDIT
                }
                getDeleteOption() -> {
                    dismiss()
                    CommunityViewHolderListener.Option.DELETE
                }
                getBlockOption() -> {
                    dismiss()
                    CommunityViewHolderListener.Option.BLOCK
                }
                getReportOption() -> {
                    CommunityViewHolderListener.Option.REPORT
                }
                else -> {
                    null
                }
            }?.let {
                // Handle the option selected
                optionSheet?.onOptionPicked(it)
            }
        }
    }

    /**
     * Get the edit option
     * @return Returns the edit string
     */
    private fun getEditOption(): String {
        return getString(R.string.community_entity_option_edit)
    }

    /**
     * Get the delete option
     * @return Returns the delete string
     */
    private fun getDeleteOption(): String {
        return getString(R.string.community_entity_option_delete)
    }

    /**
     * Get the Block option
     * @return Returns the block string
     */
    private fun getBlockOption(): String {
        return getString(R.string.community_entity_option_block)
    }


    /**
     * Get the Report option
     * @return Returns the report string
     */
    private fun getReportOption(): String {
        return getString(R.string.community_entity_option_report)
    }

    /**
     * @override method
     * Dismiss the option sheet when the user cancels the dialog
     */
    override fun onCancel(dialog: DialogInterface) {
        // A cancel is also followed by onDismiss, so the option sheet gets a dismiss call from
        // both.
        optionSheet?.dismiss()
    }

    /**
     * @override method
     * Dismiss the option sheet when the user dismisses the dialog
     */
    override fun onDismiss(dialog: DialogInterface) {
        optionSheet?.dismiss()
        super.onDismiss(dialog)
    }


    /**
     * @override method
     * Save the full name and the image back to the bundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("Arg: User Full Name", binding.fullNameText.text.toString())
        outState.putString("Arg: User Image", arguments?.getString("Arg: User Image"))

        super.onSaveInstanceState(outState)
    }

}
