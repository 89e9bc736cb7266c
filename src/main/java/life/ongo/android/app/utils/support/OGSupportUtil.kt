/*
 * Routes a support request either to the Intercom messenger or to an email draft. openSupport
 * checks community access and the current Intercom mode. When both allow it, openSupport shows the
 * messenger and asks for storage read permission; otherwise it falls through to sendSupportEmail.
 * That method builds a mailto intent and writes user, device and app details as a JSON file under
 * the app's external files directory. It attaches the file when writing succeeds, then starts an
 * email app or shows an error dialog.
 */
package life.ongo.android.app.utils.support

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import io.intercom.android.sdk.Intercom
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import life.ongo.android.app.fragments.profile.ProfileOptionClickListener
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.auth.OGIntercomMode
import life.ongo.android.app.utils.file.OGFolder
import org.threeten.bp.ZonedDateTime
import support.SupportUtil
import logging.ErrorLogger

/**
 * Support utility. Instantiate and call openSupport() to contact support via Intercom or e-mail.
 */
class OGSupportUtil(
        private val context: Context
): SupportUtil {
    /**
     * Request code for the storage permission request; any result handler must match on this same
     * value.
     */
    private val requestCode = 2

    /**
     * Every field defaults to null, and default Json omits fields equal to their default, so a
     * missing user or community id is left out of the attachment rather than written as null.
     */
    @Serializable
    data class JSONAttachment(
        val userId: String? = null,
        val createdAt: String? = null,
        val model: String? = null,
        val os: String? = null,
        val version: String? = null,
        val build: Int? = null,
        val community: String? = null
    )

    override fun openSupport(activity: FragmentActivity?) {
        val currentIntercomMode = OGIntercomMode.currentMode
        /**
         * Both conditions must hold for the messenger; if either fails the user gets the email
         * path instead.
         */
        if (OGCommunityManager.CommunityAccess.isCommunityEnabled()
            && currentIntercomMode == OGIntercomMode.SUPPORT) {
            Intercom.client().displayMessenger()

            val hasExternalStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            // With a null activity no permission request is made, but the messenger has already
            // been shown.
            if (hasExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
                }
            }
        } else {
            sendSupportEmail(activity)
        }
    }

    override fun sendSupportEmail(activity: FragmentActivity?) {
        val packageManager = activity?.packageManager
        val currentCommunity = OGCommunityManager.currentCommunity
        // A community named "Ridge" gives "Ridge support request"; no community, or one with a
        // null name, gives "Support request".
        val supportRequestSubject = currentCommunity?.name?.let {
            "$it support request"
        } ?: "Support request"

        // ACTION_SENDTO with a bare mailto: URI makes only email apps resolve; recipient and
        // subject travel as extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
            putExtra(Intent.EXTRA_SUBJECT, supportRequestSubject)
        }

        val json = JSONAttachment(
            // User id
            userId = OGUser.currentUserId,
            // Current date
            createdAt = ZonedDateTime.now().toString(),
            // Device model
            model = Build.MODEL,
            // OS version
            os = Build.VERSION.RELEASE,
            // App version
            version = "1.66.0",
            // App build number
            build = 1454,
            // Selected community id
            community = OGCommunityManager.currentCommunityId,
        ).let {
            Json.encodeToString(it).toByteArray()
        }

        var jsonAttachment: Uri? = null
        // If the external files directory is unavailable this block is skipped and the email goes
        // out without an attachment.
        context.getExternalFilesDir(null)?.let{ rootFile ->
            val jsonDir = File(rootFile, OGFolder.SUPPORT_ATTACHMENTS.pathName)
            try {
                jsonDir.mkdirs()
                // The random UUID prefix gives each request its own file, so earlier attachments
                // are not overwritten.
                val jsonFile = File(jsonDir, "${UUID.randomUUID()}_feedback.json")
                val outputStream = FileOutputStream(jsonFile)
                outputStream.write(json)
                outputStream.flush()
                outputStream.close()
                jsonAttachment = Uri.fromFile(jsonFile)
            } catch (exception: Exception) {
                // Any failure while creating the folder or writing is only logged; jsonAttachment
                // stays null and the email is still offered.
                ErrorLogger.logException(exception)
            }
        }

        jsonAttachment?.let{
            emailIntent.putExtra(Intent.EXTRA_STREAM, it)
        }

        // packageManager is null only when activity is null, so this check keeps the non-null
        // assertion on activity below from failing.
        if (packageManager != null && emailIntent.resolveActivity(packageManager) != null) {
            activity!!.startActivity(emailIntent)
        }
        else if (activity != null) {
            // Reached when no app handles the intent.
            val error = AlertDialog.Builder(activity)
                    .setTitle(R.string.profile_help_error_title)
                    .setMessage(R.string.profile_help_error_body)
                    .setNeutralButton(R.string.ok, ProfileOptionClickListener(1))
                    .create()

            error.show()
        }
    }

    companion object
}
