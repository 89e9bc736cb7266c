/*
 * Lets a signed-in user set a password. onCreateView fills the header from the user stored in
 * shared preferences and wires the save button. refreshContent attaches text watchers, so every
 * edit re-runs onInputChanged to enable or disable saving. Saving calls authUtil.createPassword
 * off the main thread, and each view change hops to the main thread through setLoading or
 * Dispatchers.Main.immediate. Afterwards the screen either closes or shows an error alert.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.q0
import androidx.compose.foundation.layout.e_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.factory.AppComponent
import api.service.SetPasswordBody
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.onboarding.OnboardingBaseFragment
import life.ongo.android.app.utils.AuthUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.CreatePasswordBinding

class CreatePasswordFragment : OnboardingBaseFragment() {

    lateinit var authUtil: AuthUtil
    lateinit var binding: CreatePasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The util is resolved here rather than injected, so it is ready only once the view
        // exists; onSavePassword relies on it.
        authUtil = (OGApplication.appComponent as AppComponent).authUtilProvider.get()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_password, container, false)

        Glide.with(binding.root).load(AuthUtil.getUserFromSharedPrefs()?.avatarUrl)
            .placeholder(R.drawable.avatar_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .clone()
            .into(binding.avatarImage)

        // Clips the drawn avatar to the view's outline, which by default follows its background
        // shape.
        binding.avatarImage.clipToOutline = true

        binding.usernameText.text = AuthUtil.getUserFromSharedPrefs()?.fullName
        binding.confirmPasswordField.setText(AuthUtil.getUserFromSharedPrefs()?.email)

        binding.saveButton.setOnClickListener { onSavePassword() }

        return binding.root
    }

    /**
     * Registers this fragment as the text watcher of both fields, so an edit in either one reaches
     * onInputChanged.
     */
    override fun refreshContent() {
        binding.passwordField.apply {
            addTextChangedListener(this@CreatePasswordFragment)
        }
        binding.emailField.apply {
            addTextChangedListener(this@CreatePasswordFragment)
        }
    }

    override fun onInputChanged() {
        val password = binding.passwordField.text.toString()
        val confirm = binding.emailField.text.toString()

        // Saving is enabled only when e_2.i0 returns true for the password and the password equals
        // the text of emailField; for example "abc" against "abd" leaves the button disabled.
        binding.saveButton.isEnabled = e_2.i0(password) && password == confirm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(false)
        }
    }

    fun onSavePassword() {
        // Starts on the IO dispatcher so createPassword runs off the main thread; the job belongs
        // to the fragment's lifecycle scope and is cancelled with it.
        lifecycleScope.launch(Dispatchers.IO) {
            setLoading(true)

            val pass = binding.passwordField.text.toString()

            val success = authUtil.createPassword(SetPasswordBody(pass))

            when (success) {
                // On success the view work moves to the main thread. The screen is popped first,
                // then the success string goes to the host activity's q0 with a duration of 5000;
                // this step is skipped if the host is not an OGActivity.
                true -> withContext(Dispatchers.Main.immediate) {
                    findNavController().navigateUp()

                    (activity as? OGActivity)?.let { act ->
                        val successMessage = getString(R.string.settings_create_pwd_successful)
                        act.q0(
                            R.id.ogActivityTop,
                            successMessage,
                            true,
                            SnackbarIcon.SUCCESS,
                            duration = 5000
                        )
                    }
                }
                else -> {
                    // On failure the indicator is hidden and the user stays on the screen with an
                    // error alert, so they can edit and retry.
                    setLoading(false)
                    showOnboardingAlert(
                        context,
                        R.string.settings_create_pwd_dialog_error_title,
                        R.string.onboarding_create_account_dialog_error_desc
                    )
                }
            }
        }
    }

    /**
     * Switches to the main thread to show or hide the progress indicator, then re-runs
     * onInputChanged so the save button again matches the current field contents.
     */
    private suspend fun setLoading(isLoading: Boolean) = withContext(Dispatchers.Main.immediate) {
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.progressIndicator.visibility = visibility
        onInputChanged()
    }
}
