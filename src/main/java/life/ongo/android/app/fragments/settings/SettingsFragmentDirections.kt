/*
 * Builds navigation requests from the preview tracks screen, each pairing a fixed action id with
 * an argument Bundle built from the constructor values. equals and hashCode compare every value
 * that goes into the Bundle, so two requests with the same arguments are equal.
 * ActionToLibrarySessionPreview picks at runtime whether the session is stored as Parcelable or
 * Serializable. ActionToDordaTo has no isExpert parameter, so it always sends true.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.models.api.session.OGSession
import java.io.Serializable

class SettingsFragmentDirections {
    companion object 

    class ActionToLibrarySessionPreview(val sessionId: String, val premium: String, val session: OGSession?, val isSingle: Boolean, val isDownloaded: Boolean, val isExpert: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_previewTracksFragment_to_librarySessionPreviewFragment
        override val arguments: Bundle
            get() = Bundle().apply {
            putString("sessionId", this@ActionToLibrarySessionPreview.sessionId)
            putBoolean("isSingle", this@ActionToLibrarySessionPreview.isSingle)
            putBoolean("isDownloaded", this@ActionToLibrarySessionPreview.isDownloaded)
            putBoolean("isExpert", this@ActionToLibrarySessionPreview.isExpert)
            // Parcelable is checked first, so an OGSession type that implements both is stored as
            // Parcelable; if it implements neither, no "session" key is written.
            if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
                putParcelable("session", this@ActionToLibrarySessionPreview.session as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
                putSerializable("session", this@ActionToLibrarySessionPreview.session as Serializable?)
            }
            putString("premium", this@ActionToLibrarySessionPreview.premium)
        }
        
        override fun toString(): String {
            // The label uses the longer action name rather than the class name, so log output
            // shows the source and target fragments.
            return "ActionPreviewTracksFragmentToLibrarySessionPreviewFragment(sessionId=" + this.sessionId + ", isSingle=" + this.isSingle + ", isDownloaded=" + this.isDownloaded + ", isExpert=" + this.isExpert + ", session=" + this.session + ", premium=" + this.premium + ')'
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToLibrarySessionPreview) return false
            if (this.sessionId != other.sessionId) {
                return false
            }
            if (this.isSingle != other.isSingle) {
                return false
            }
            if (this.isDownloaded != other.isDownloaded) {
                return false
            }
            if (this.isExpert != other.isExpert) {
                return false
            }
            // This compares with OGSession.equals and is null-safe, so two null sessions count as
            // equal.
            if (this.session != other.session) {
                return false
            }
            return this.premium == other.premium
        }
        
        /**
         * The fields are mixed in the same order as equals, with multiplier 31, booleans as 1 or 0
         * and a null session as 0; for example, with all flags false and no session the result is
         * sessionId.hashCode() times 31 to the fourth power, times 31 again, plus
         * premium.hashCode().
         */
        override fun hashCode(): Int {
            var result = this.sessionId.hashCode()
            result = 31 * result + (if (this.isSingle) 1 else 0)
            result = 31 * result + (if (this.isDownloaded) 1 else 0)
            result = 31 * result + (if (this.isExpert) 1 else 0)
            result = 31 * result + (this.session?.hashCode() ?: 0)
            return 31 * result + this.premium.hashCode()
        }
    }

    class ActionToDordaTo(val trackId: String) : NavDirections {
        /**
         * This is fixed at true and is not a constructor parameter, so every instance sends
         * isExpert=true and equality depends only on trackId.
         */
        val isExpert: Boolean = true
        override val actionId: Int = R.id.action_previewTracksFragment_to_dordaToFragment
        override val arguments: Bundle
            get() = Bundle().apply {
            putString("trackId", this@ActionToDordaTo.trackId)
            putBoolean("isExpert", this@ActionToDordaTo.isExpert)
        }
        
        override fun toString(): String {
            return "ActionPreviewTracksFragmentToDordaToFragment(trackId=" + this.trackId + ", isExpert=" + this.isExpert + ')'
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToDordaTo) return false
            if (this.trackId != other.trackId) {
                return false
            }
            // Both sides are always true, so this only returns true once the trackIds match.
            return this.isExpert == other.isExpert
        }
        
        override fun hashCode(): Int {
            val result = this.trackId.hashCode()
            // For example, this gives trackId.hashCode() * 31 + 1, because isExpert is always
            // true.
            return 31 * result + (if (this.isExpert) 1 else 0)
        }
    }
}
