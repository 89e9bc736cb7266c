package life.ongo.android.app.models.api.session;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * The activity an element asks the user to log; its objectId keys the activity history.
 */
public class OGActivityTemplate extends OGObject {
}
