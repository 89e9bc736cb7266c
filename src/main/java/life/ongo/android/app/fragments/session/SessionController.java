/*
 * Contract for a session screen's host: advancing or completing, exposing the playback-position
 * view model, storing activity logs and notes, recording mindfulness duration and a suspending
 * updateSession. DefaultArguments lets callers omit some updateSession arguments by passing a bit
 * mask.
 */
package life.ongo.android.app.fragments.session;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;

import org.threeten.bp.ZonedDateTime;

public interface SessionController {

    public final class DefaultArguments {
        // Applies default values for the parameters whose bits are set in the mask
        public static Object updateSession(SessionController sessionController, String str, String str2, Boolean bool, Continuation continuation, int i) {
            if ((i & 2) != 0) {
                str2 = null;
            }
            if ((i & 8) != 0) {
                bool = null;
            }
            // z is true only when bit 32 is set, and d2 and the ZonedDateTime are always null
            // whatever the mask. Example: mask 10 (2 plus 8) nulls str2 and bool and gives z
            // false.
            boolean z = (i & 32) != 0;
            return sessionController.updateSession(str, str2, null, bool, null, z, continuation);
        }
    }

    void complete();

    PlaybackPositionViewModel getViewModel();

    void next();

    void setActivityLogs(List<OGActivityLog> list);

    void setNotes(String str, String str2, String str3);

    void recordMindfulnessDuration(String str, String str2, Double d2);

    /**
     * Suspending in Kotlin terms: the Continuation receives the Unit result, and the Object return
     * can be the suspension marker.
     */
    Object updateSession(String str, String str2, Double d2, Boolean bool, ZonedDateTime zonedDateTime, boolean z, Continuation<? super Unit> continuation);
}
