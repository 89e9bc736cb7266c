package life.ongo.android.app.models.local.session;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * How far the user got in a session: the page reached, kept per user and session. A new progress
 * gets its own id, under which it is saved, found and deleted; a stored one is read with its id.
 */
public class OGSessionProgress extends OGObject {
    private String user;
    private String sessionId;
    private Integer pageIndex;

    public OGSessionProgress() {
        setObjectId(java.util.UUID.randomUUID().toString());
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer value) {
        this.pageIndex = value;
    }

}
