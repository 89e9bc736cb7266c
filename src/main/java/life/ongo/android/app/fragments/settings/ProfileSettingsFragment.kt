/*
 * Profile editing screen: the account email is shown read-only, the first and last names can be
 * edited, and the user can pick a new avatar image. Every edit copies both names into the view
 * model and calls updateDirtyState, and the save menu item takes its enabled state from the view
 * model's hasChanges. The view model's isSaving and updateResult live data switch in the progress
 * view and report the outcome. A picked image is not uploaded here: its URI and size are handed to
 * OGProfilePhotoWorker through WorkManager, which waits for a network connection.
 */
package life.ongo.android.app.fragments.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.graphics.colorspace.f
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.OGInputFormBinding
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.ProfileSettingsViewModel
import life.ongo.android.app.workers.OGProfilePhotoWorker
import app.factory.AppComponent
import logging.ErrorLogger

class ProfileSettingsFragment: Fragment(), TextWatcher {

    /**
     * onActivityResult checks this request code to recognise the result of the image chooser.
     */
    val photoRequestCode = 1

    lateinit var viewModel: ProfileSettingsViewModel
    lateinit var binding: OGInputFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = (OGApplication.container as AppComponent).profileSettingsViewModelProvider.get()

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_settings_profile, container, false
        )

        val user = AuthUtil.user
        // The avatar and the status text share this listener, so tapping either one opens a
        // chooser for any image type.
        val onImageClickListener = View.OnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"

            startActivityForResult(Intent.createChooser(intent, getString(R.string.settings_profile_photo_hint)), photoRequestCode)
        }

        // Avatar
        f.Z0(binding.imageView, user?.getAvatarUrlWithFallback())
        // The drawn image is clipped to the view's outline shape.
        binding.imageView.clipToOutline = true
        binding.imageView.setOnClickListener(onImageClickListener)

        binding.statusText.setOnClickListener(onImageClickListener)

        // Fields
        val (firstName, lastName) = user?.getFirstName() to user?.getLastName()

        viewModel.initialFirstName = firstName
        viewModel.initialLastName = lastName

        binding.firstInput.apply {
            // The email field is for display only.
            editText.isEnabled = false
            editText.setText(user?.getEmail(), TextView.BufferType.NORMAL)
        }

        binding.secondInput.editText.apply {
            // The text is set before the listener is added, so filling in the field does not call
            // afterTextChanged.
            setText(firstName, TextView.BufferType.EDITABLE)
            addTextChangedListener(this@ProfileSettingsFragment)
        }

        binding.thirdInput.editText.apply {
            setText(lastName, TextView.BufferType.EDITABLE)
            addTextChangedListener(this@ProfileSettingsFragment)
        }

        // While a save is running, the progress view takes the place of the main content.
        viewModel.isSaving.observe(viewLifecycleOwner, Observer {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
            binding.mainContent.visibility = if (it) View.GONE else View.VISIBLE
        })

        viewModel.updateResult.observe(viewLifecycleOwner, Observer {
            // The menu is rebuilt after each result so that onPrepareOptionsMenu reads hasChanges
            // again.
            activity?.invalidateOptionsMenu()

            if (!it) {
                Toast.makeText(activity, R.string.settings_saving_error, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, R.string.settings_saving_success, Toast.LENGTH_SHORT).show()
                AuthUtil.requestUser(true)
            }
        })

        // Options Menu
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        try {
            // The save item is taken to be the first menu item. If the menu is empty, getItem
            // throws, and the error is reported instead of crashing the screen.
            with(menu.getItem(0)) {
                isEnabled = viewModel.hasChanges
            }
        } catch (except: Exception) {
            ErrorLogger.report(except)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings_profile, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A disabled save item is ignored. Returning false for any other item leaves it to other
        // handlers.
        val isSaveClicked = item.itemId == R.id.settingsProfileSave && item.isEnabled

        if (isSaveClicked) {
            viewModel.updateUser()
        }

        return isSaveClicked
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that arrive after the fragment is detached are dropped.
        val context = context ?: return

        if (requestCode == photoRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val resolver = context.contentResolver
            // A result without a URI is ignored.
            val uri = data.data ?: return

            // Size comes from OpenableColumns.SIZE. It falls back to 0 when the query returns no
            // cursor, no row or no size column.
            val size = resolver.query(uri, null, null, null, null)?.use {
                val index = it.getColumnIndex(OpenableColumns.SIZE)
                if (index >= 0 && it.moveToFirst()) it.getLong(index) else null
            } ?: 0L

            Toast.makeText(
                    context, R.string.settings_profile_photo_uploading, Toast.LENGTH_SHORT
            ).show()

            // The URI is passed as a string and the size in bytes, under the keys "imageUri" and
            // "imageFileSize", which the worker has to read.
            val uspWorkRequest = OneTimeWorkRequestBuilder<OGProfilePhotoWorker>()
            uspWorkRequest.setInputData(workDataOf(
                    "imageUri" to uri.toString(), "imageFileSize" to size
            ))

            // The work waits until a connection is available, so it can be queued while offline.
            uspWorkRequest.setConstraints(Constraints.Builder().apply {
                setRequiredNetworkType(NetworkType.CONNECTED)
            }.build())

            WorkManager.getInstance(context).enqueue(uspWorkRequest.build())
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // Both fields are read on every edit, whichever one changed, so the view model always
        // holds the current pair.
        val (firstName, lastName) = binding.secondInput.editText.text.toString() to binding.thirdInput.editText.text.toString()

        viewModel.firstName = firstName
        viewModel.lastName = lastName
        viewModel.updateDirtyState()

        // The menu is rebuilt so the save item's enabled state follows the new dirty state.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Only afterTextChanged is needed; the other TextWatcher callbacks do nothing.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) =
            kotlin.Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
            kotlin.Unit
}
