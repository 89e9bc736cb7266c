/*
 * Holds a track's details and its contents, which arrive either grouped into packs or as a flat
 * session list. findSessionAtIndex and findIndexOfSession both go through allSessions, so an index
 * from one is valid for the other. findSessionInPacks searches the packs only. The other accessors
 * are plain, and every list may be null.
 */
package life.ongo.android.app.models.api.session;

import java.util.ArrayList;
import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;

/**
 * A downloaded track (program or single session) with its packs, sessions and variables.
 */
public class OGTrack extends OGObject {
    private String title;
    private String type;
    private String category;
    private String catalogAuthorName;
    private Integer apiVersion;
    private Boolean isPremium;
    /**
     * A primitive that defaults to 0; it is set on its own and never worked out from sessions or
     * packs.
     */
    private int sessionCount;
    private List<String> tags;
    private List<OGSession> sessions;
    private List<OGPack> packs;
    private List<OGTrackVariable> variables;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getCatalogAuthorName() {
        return catalogAuthorName;
    }

    public void setCatalogAuthorName(String value) {
        this.catalogAuthorName = value;
    }

    public Integer getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(Integer value) {
        this.apiVersion = value;
    }

    /**
     * Returns the boxed field, which may be null; getPremium reads the same field.
     */
    public Boolean isPremium() {
        return isPremium;
    }

    public void setPremium(Boolean value) {
        this.isPremium = value;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int value) {
        this.sessionCount = value;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> value) {
        this.tags = value;
    }

    public List<OGSession> getSessions() {
        return sessions;
    }

    public void setSessions(List<OGSession> value) {
        this.sessions = value;
    }

    public List<OGPack> getPacks() {
        return packs;
    }

    public void setPacks(List<OGPack> value) {
        this.packs = value;
    }

    public List<OGTrackVariable> getVariables() {
        return variables;
    }

    public void setVariables(List<OGTrackVariable> value) {
        this.variables = value;
    }

    public Boolean getPremium() {
        return isPremium;
    }

    /**
     * The sessions of every pack in order; without packs, the track's own sessions.
     */
    private List<OGSession> allSessions() {
        // A new list is built on every call, so changing it never alters the track.
        List<OGSession> all = new ArrayList<>();
        // Pack sessions take precedence; for example, packs A with s1 and s2 and B with s3 give
        // s1, s2, s3.
        if (packs != null) {
            for (OGPack pack : packs) {
                if (pack.getSessions() != null) all.addAll(pack.getSessions());
            }
        }
        // The track's own sessions are used only when the packs produced none, which covers null
        // packs, empty packs and packs whose session lists are all null.
        if (all.isEmpty() && sessions != null) all.addAll(sessions);
        return all;
    }

    public OGSession findSessionAtIndex(int index) {
        List<OGSession> all = allSessions();
        // An index out of range, such as -1 or the list size, returns null instead of throwing.
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    /**
     * -1 when no session has the id.
     */
    public int findIndexOfSession(String sessionId) {
        List<OGSession> all = allSessions();
        for (int i = 0; i < all.size(); i++) {
            // A null sessionId never matches and gives -1; when ids repeat, the first position
            // wins.
            if (sessionId != null && sessionId.equals(all.get(i).getObjectId())) return i;
        }
        return -1;
    }

    /**
     * Unlike the index lookups, this has no fallback, so a track that only has a flat session list
     * returns null here.
     */
    public OGSession findSessionInPacks(String sessionId) {
        if (packs == null) return null;
        for (OGPack pack : packs) {
            if (pack.getSessions() == null) continue;
            for (OGSession session : pack.getSessions()) {
                // A null sessionId always gives null; the first match across the packs in order is
                // returned.
                if (sessionId != null && sessionId.equals(session.getObjectId())) return session;
            }
        }
        return null;
    }
}
