package app.database;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.models.api.session.OGSessionComplete;
import life.ongo.android.app.models.local.session.OGCompactSessionElement;
import life.ongo.android.app.models.local.session.OGSessionProgress;
import life.ongo.android.app.models.local.session.OGSessionProgressWithElement;

import data.OGDataSample;

/**
 * Session storage operations. Every method takes a Continuation and returns Object, which is how a
 * Kotlin suspend function appears to Java. The result comes back either directly or, if the call
 * suspends, through the continuation.
 */
public interface SessionDao {

    Object insertSessionComplete(OGSessionComplete session, Continuation<? super Unit> continuation);

    Object insertSessionProgress(OGSessionProgress sessionProgress, Continuation<? super Unit> continuation);

    Object updateSessionProgress(OGSessionProgress sessionProgress, Continuation<? super Unit> continuation);

    Object insertSessionSamples(List<OGDataSample> samples, Continuation<? super Unit> continuation);

    Object insertCompactElement(OGCompactSessionElement element, Continuation<? super Unit> continuation);

    Object insertActivityLogs(List<OGActivityLog> activityLogs, Continuation<? super Unit> continuation);

    Object getAllSessions(Continuation<? super List<OGSessionComplete>> continuation);

    Object getCompletedSessions(String id, Continuation<? super List<OGSessionComplete>> continuation);

    Object getProgressForSession(String id, Continuation<? super List<OGSessionProgressWithElement>> continuation);

    Object getProgressForElement(String sessionId, String elementId, Continuation<? super List<OGSessionProgressWithElement>> continuation);

    Object activityHistory(String sessionId, Continuation<? super List<OGActivityLog>> continuation);
}
