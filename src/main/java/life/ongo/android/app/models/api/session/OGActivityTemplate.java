package life.ongo.android.app.models.api.session;

import java.util.List;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * The activity an element asks the user to log; its objectId keys the activity history.
 */
public class OGActivityTemplate extends OGObject {
    /** The values the activity's element asks the user to log. */
    private List<OGActivityMetric> captureMetrics;

    public List<OGActivityMetric> getCaptureMetrics() {
        return captureMetrics;
    }

    public void setCaptureMetrics(List<OGActivityMetric> value) {
        this.captureMetrics = value;
    }
}
