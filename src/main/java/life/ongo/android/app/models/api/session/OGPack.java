/*
 * Groups an ordered list of sessions under a title within a track;
 * OGProgramTrack.findSessionAtIndex counts through the packs' sessions in list order, so the order
 * here sets each session's index.
 */
package life.ongo.android.app.models.api.session;

import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;

/**
 * A group of sessions within a track.
 */
public class OGPack extends OGObject {
    private String title;
    private List<OGSession> sessions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public List<OGSession> getSessions() {
        return sessions;
    }

    public void setSessions(List<OGSession> value) {
        this.sessions = value;
    }

}
