/*
 * Hosts the app's main screen: it wires the navigation controller to the toolbar, bottom
 * navigation and community button, and shows warning banners driven by the Facebook-migration and
 * maintenance view models. Dependencies and the navigation controller are set up in onCreate. The
 * banner collector declared in init only starts once the activity is started, so those lateinit
 * fields are already assigned when it reads them. Incoming intents are either handled directly
 * (Intercom, macro calculator) or passed to the navigation graph as deep links. On each start, a
 * saved run-tracker workout read from encrypted storage leads to a continue-or-discard dialog, and
 * bottom navigation visibility survives state restore.
 */
package life.ongo.android.app.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.core.q0
import androidx.compose.material.x
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import io.intercom.android.sdk.Intercom
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.factory.AppComponent
import androidx.navigation.ui.AppBarConfiguration
import app.nav.actions.ClickActionListener
import app.nav.actions.MultiActionListener
import navigationui.ToolbarDestinationListener
import navigationui.BottomNavDestinationListener
import androidx.navigation.ui.navigateUp
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import graphics.ColorContrast
import androidx.browser.customtabs.CustomTabsClient
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import life.ongo.android.app.OGApplication
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.managers.DynamicLinkListener
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.RunTrackerSaver
import life.ongo.android.app.utils.file.OGFolder
import life.ongo.android.app.viewmodels.FacebookMigrationViewModel
import life.ongo.android.app.viewmodels.MacroCalculatorViewModel
import life.ongo.android.app.viewmodels.MaintenanceModeViewModel
import listeners.OnClickDispatcher
import logging.ErrorLogger

class OGActivity : RouteableActivity() {

    companion object {}

    /**
     * Assigned in onCreate from the NavHostFragment. Every navigation, back and deep-link path
     * below reads it, so none of them may run before onCreate.
     */
    lateinit var navController: NavController
    /**
     * Marks the four top-level tabs set in onCreate. On those destinations navigateUp does not go
     * up, and the toolbar shows no Up arrow.
     */
    lateinit var appBarConfiguration: AppBarConfiguration

    lateinit var authUtil: AuthUtil

    lateinit var runTrackerAutoSaveUtil: RunTrackerSaver

    lateinit var maintenanceModeViewModel: MaintenanceModeViewModel

    lateinit var facebookMigrationViewModel: FacebookMigrationViewModel

    lateinit var macroCalculatorViewModel: MacroCalculatorViewModel

    /**
     * launchWhenStarted defers the block until onStart, which always follows onCreate. That
     * ordering is what makes reading facebookMigrationViewModel here legal.
     */
    init {
        lifecycleScope.launchWhenStarted {
            // collectLatest cancels the block for the previous state when a new state arrives.
            // This also stops the nested maintenance collect in the else branch once the migration
            // state changes.
            facebookMigrationViewModel.state.collectLatest {
                if (it == FacebookMigrationViewModel.State.NEEDS_MIGRATION) {
                    var snackbar: Snackbar? = null
                    val title = getString(R.string.facebook_migration_message)
                    val spannableTitle = SpannableString.valueOf(title)
                    // Each literal occurrence of "here" in the localized message becomes a
                    // clickable span. If the translation lacks that word, the message shows with
                    // no link.
                    val m = Pattern.compile("here").matcher(spannableTitle)
                    while (m.find()) {
                        spannableTitle.setSpan(
                            object : URLSpan(m.group(0)) {
                                override fun onClick(widget: View) {
                                    navController.navigate(
                                        NavDeepLinkRequest.Builder
                                            .fromUri(Uri.parse(getString(R.string.deep_link_create_password_ongo)))
                                            .build()
                                    )
                                    // The snackbar variable is captured by reference: it is still
                                    // null when the span is built and is read only at click time,
                                    // after the assignment below.
                                    snackbar?.dismiss()
                                }
                            },
                            m.start(),
                            m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The result is stored in snackbar so the span's click handler can dismiss the
                    // same banner; the close action starts the migration.
                    snackbar = this@OGActivity.q0(
                        R.id.ogActivityTop,
                        spannableTitle,
                        true,
                        SnackbarIcon.WARNING,
                        "close",
                        onActionClicked = {
                            facebookMigrationViewModel.startMigration()
                        }
                    )
                } else {
                    // Reached for any migration state other than NEEDS_MIGRATION. Only a SCHEDULED
                    // mode that carries a non-null message produces a banner.
                    maintenanceModeViewModel.mode.collect { state ->
                        if (state.mode == MaintenanceModeViewModel.Mode.SCHEDULED) {
                            state.message?.let {
                                this@OGActivity.q0(
                                    R.id.ogActivityTop,
                                    it,
                                    true,
                                    SnackbarIcon.WARNING,
                                    "close",
                                    onActionClicked = {
                                        maintenanceModeViewModel.dismiss()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    val bottomNavigationView: BottomNavigationView by lazy {
        findViewById(R.id.bottom_navigation)!!
    }

    private val toolbarContainer: FrameLayout by lazy {
        findViewById(R.id.toolbarContainer)!!
    }

    private val toolbar: Toolbar by lazy {
        findViewById(R.id.og_toolbar)!!
    }

    private val toolbarLogo: ImageView by lazy {
        findViewById(R.id.og_toolbar_logo)!!
    }

    private val communityFab: FloatingActionButton by lazy {
        findViewById(R.id.og_activity_community_fab)!!
    }

    /**
     * With supportForkNav true, tab taps go through MultiActionListener and a destination listener
     * keeps the selected tab in sync with the current destination, holding the view only weakly.
     * Otherwise the item listener is given the graph's start destination id. onCreate always
     * passes true.
     */
    fun setupBottomNavigation(supportForkNav: Boolean) {
        if (supportForkNav) {
            navController.apply {
                bottomNavigationView.setOnItemSelectedListener(MultiActionListener(this, 0))
                addOnDestinationChangedListener(
                    BottomNavDestinationListener(WeakReference(bottomNavigationView), this)
                )
            }
        } else {
            val startDestinationId = navController.graph.findStartDestination().id
            bottomNavigationView.setOnItemSelectedListener(
                BottomNavItemListener(
                    this,
                    startDestinationId
                )
            )
        }
    }

    /**
     * Does nothing while the community feature is disabled, so the button keeps whatever
     * visibility the layout gave it.
     */
    fun setCommunityFabVisible(visible: Boolean) {
        if (OGCommunityManager.isEnabled()) {
            communityFab.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setToolbarContainerVisible(visible: Boolean) {
        toolbarContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides or shows the whole container, logo included, not only the Toolbar view.
     */
    fun setToolbarVisible(visible: Boolean) = setToolbarContainerVisible(visible)

    /**
     * Has no effect until setSupportActionBar has run in onCreate, because supportActionBar is
     * null before that.
     */
    fun setBackButtonVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    fun setToolbarLogoVisible(visible: Boolean) {
        toolbarLogo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * super is called only when navigateUp with the top-level set does not handle back.
     */
    override fun onBackPressed() {
        if (!navController.navigateUp(appBarConfiguration)) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All lateinit dependencies are pulled from the application component before any view or
        // listener that might use them is created.
        val appComponent = OGApplication.component as AppComponent
        this.authUtil = appComponent.authUtilProvider.get()
        this.runTrackerAutoSaveUtil = appComponent.runTrackerAutoSaveUtilProvider.get()
        this.maintenanceModeViewModel = appComponent.maintenanceModeViewModelProvider.get()
        this.facebookMigrationViewModel = appComponent.facebookMigrationViewModelProvider.get()
        this.macroCalculatorViewModel = appComponent.macroCalculatorViewModelProvider.get()

        setContentView(R.layout.activity_og)

        // The cast fails if the layout's nav_host_container is not a NavHostFragment.
        // setContentView must come first so the fragment exists.
        val nav = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = nav.navController
        val topLevelDestinationIds = setOf(
            R.id.homeFragment,
            R.id.libraryFragment,
            R.id.communityFragment,
            R.id.profileFragment
        )
        appBarConfiguration = AppBarConfiguration(topLevelDestinationIds)

        // Needs navController, so it must stay after the controller is obtained.
        setupBottomNavigation(true)

        // Use whichever title color contrasts more with the primary color.
        val colorPrimary = getColor(R.color.colorPrimary)
        val colorOnPrimary =
            ContextCompat.getColor(this, R.color.ogGray6)
        val colorOnPrimarySecondary =
            ContextCompat.getColor(this, R.color.white)
        val contrastOnPrimary = ColorContrast.contrast(colorOnPrimary, colorPrimary)
        val contrastOnPrimarySecondary = ColorContrast.contrast(colorOnPrimarySecondary, colorPrimary)
        // Example: if ogGray6 contrasts 3.0 with the primary color and white contrasts 4.5, white
        // is used. On a tie ogGray6 wins, because the comparison is strict.
        val titleColor = if (contrastOnPrimary < contrastOnPrimarySecondary) colorOnPrimarySecondary else colorOnPrimary

        toolbar.setTitleTextColor(titleColor)
        setSupportActionBar(toolbar)

        // Updates the toolbar on each destination change using the same top-level set, keeping it
        // consistent with onBackPressed.
        navController.addOnDestinationChangedListener(
            ToolbarDestinationListener(
                toolbar,
                appBarConfiguration
            )
        )

        toolbar.setNavigationOnClickListener(
            ClickActionListener(
                navController,
                appBarConfiguration,
                0
            )
        )

        // Attached even when the community feature is disabled; visibility is controlled
        // separately by setCommunityFabVisible.
        communityFab.setOnClickListener(OnClickDispatcher(this, 1))

        // Both checks report back through the flows collected in init, so their banners appear
        // only after the activity starts.
        facebookMigrationViewModel.checkMigration()

        maintenanceModeViewModel.checkMode()

        val activityReference = WeakReference(this)
        // The listener holds the activity only through a weak reference.
        val listener = DynamicLinkListener(activityReference)
        // Registering with the activity scopes the success listener to this activity's lifecycle.
        // The launch intent is inspected once here, and later intents arrive through onNewIntent.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this, listener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Intercom calls are made only when x.w is true. The push message is handled before the
        // null check, so it runs even for a null intent.
        if (x.w) {
            Intercom.client().handlePushMessage()
        }

        if (intent == null) return
        // Intents without data are ignored entirely. The two handled hosts return early, and any
        // other host falls through to the navigation graph.
        intent.data?.let { uri ->
            ErrorLogger.log("Deep link: $uri")
            when (uri.host) {
                "intercom" -> {
                    if (x.w) {
                        Intercom.client().displayMessenger()
                    }
                    return
                }
                "macro-calc" -> {
                    // The URL is fetched off the main thread, and every UI step that follows
                    // switches back to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val url = macroCalculatorViewModel.getUrl()
                        withContext(Dispatchers.Main) {
                            if (url != null) {
                                val macroCalculatorUrl = Uri.parse(url)
                                val packageName = CustomTabsClient.getPackageName(this@OGActivity, null)
                                // No Custom Tabs provider was found: fall back to a plain view
                                // intent, started only if some app can resolve it, otherwise
                                // nothing happens. This local intent shadows the method parameter.
                                if (packageName == null) {
                                    val intent =
                                        Intent(Intent.ACTION_VIEW, macroCalculatorUrl)
                                    if (intent.resolveActivity(packageManager) != null) {
                                        startActivity(intent)
                                    }
                                } else {
                                    val colorPrimary =
                                        getColor(R.color.colorPrimary)
                                    val customTabsIntent =
                                        CustomTabsIntent.Builder()
                                            .setDefaultColorSchemeParams(
                                                CustomTabColorSchemeParams.Builder()
                                                    .setToolbarColor(colorPrimary)
                                                    .build()
                                            )
                                            .build()
                                    // Pins the tab to the provider package found above and sets
                                    // the URL directly on the built intent; the toolbar uses the
                                    // app's primary color.
                                    customTabsIntent.intent.setPackage(packageName)
                                    customTabsIntent.intent.data = macroCalculatorUrl
                                    ContextCompat.startActivity(this@OGActivity, customTabsIntent.intent, null)
                                }
                            } else {
                                // A null URL from the view model is reported to the user with a
                                // failure banner rather than ignored.
                                this@OGActivity.q0(
                                    R.id.ogActivityTop,
                                    "Unable to open macro calculator page.",
                                    backgroundType = SnackbarIcon.FAILURE
                                )
                            }
                        }
                    }
                    return
                }
            }
            // A copy is passed to the navigation controller with NEW_TASK and CLEAR_TOP added,
            // leaving the delivered intent unchanged.
            val i = Intent(intent)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            navController.handleDeepLink(i)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            authUtil.facebookLogin()
        }
    }

    /**
     * Checks on every start whether a run-tracker workout was saved, and offers to continue or
     * discard it.
     */
    override fun onStart() {
        super.onStart()
        var savedWorkout: RunTrackerPresenter? = null
        val fileUtil = runTrackerAutoSaveUtil.fileSerializer.fileUtil
        try {
            // A null stream means nothing is read, and no dialog is shown.
            val input = fileUtil.openEncryptedInputStream(OGFolder.RUN_TRACKER, "runTrackerSavedWorkout")
            if (input != null) input.use {
                val stream = ByteArrayOutputStream()
                // Copies the decrypted stream one byte at a time until read returns -1, then
                // decodes the whole buffer as UTF-8 JSON.
                while (true) {
                    val read = input.read()
                    if (read == -1) {
                        break
                    }
                    stream.write(read)
                }
                val json = stream.toString("UTF-8")
                savedWorkout = Json.decodeFromString<RunTrackerPresenter?>(json)
            }
        } catch (e: Exception) {
            // Any read, decrypt or decode failure is logged and treated the same as having no
            // saved workout.
            ErrorLogger.logException(e)
        }
        if (savedWorkout != null) {
            // Continue receives the decoded workout. Discard and cancel are handled by
            // RunTrackerSaveListener and RunTrackerCancelListener, which are given only the
            // activity.
            val continueListener = ActivityClickListener(this, savedWorkout, 0)
            val discardListener = RunTrackerSaveListener(this)
            val alertDialog = AlertDialog.Builder(this).apply {
                setTitle(R.string.run_tracker_continue_title)
                setMessage(R.string.run_tracker_continue_description)
                setPositiveButton(R.string.run_tracker_continue_continue, continueListener)
                setNegativeButton(R.string.run_tracker_continue_discard, discardListener)
                setOnCancelListener(RunTrackerCancelListener(this@OGActivity))
            }
            alertDialog.create().show()
        }
    }

    fun setBottomNavigationVisible(visible: Boolean) {
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to visible when the bundle has no "showBottomView" entry.
        setBottomNavigationVisible(savedInstanceState.getBoolean("showBottomView", true))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores only whether the bar is exactly VISIBLE, so INVISIBLE and GONE both restore as
        // hidden (GONE).
        outState.putBoolean("showBottomView", bottomNavigationView.visibility == View.VISIBLE)
        super.onSaveInstanceState(outState)
    }
}
