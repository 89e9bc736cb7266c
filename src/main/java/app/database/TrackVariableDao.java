package app.database;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.ongo.android.app.models.api.session.OGTrackVariable;
import life.ongo.android.app.models.api.session.OGTrackVariableInstance;

/**
 * Every method takes a Continuation and returns Object, so each is a Kotlin suspend function;
 * results arrive through the continuation, and inserts complete with Unit.
 */
public interface TrackVariableDao {
    Object findTrackVariableInstance(String str, String str2, Continuation<? super OGTrackVariableInstance> continuation);

    Object insertTrackVariableInstances(List<OGTrackVariableInstance> list, Continuation<? super Unit> continuation);

    Object insertTrackVariables(List<OGTrackVariable> list, Continuation<? super Unit> continuation);

    Object insertTrackVariableInstance(OGTrackVariableInstance oGTrackVariableInstance, Continuation<? super Unit> continuation);

    Object findTrackVariable(String str, String str2, Continuation<? super OGTrackVariable> continuation);
}
