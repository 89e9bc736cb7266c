/*
 * Describes one page of a session: its type, place in the ordering, content, media and info sheet,
 * the activity templates it asks the user to log, the conditions that decide whether it is shown,
 * and its elapsed time. getCaptureMetrics is the only method that does more than read or write a
 * field: it reaches through the first activity template to the values to log. Every field is a
 * reference type, so any of them may be null.
 */
package life.ongo.android.app.models.api.session;

import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;

/**
 * One page of a session: a media, countdown, text or activity element. conditions decide,
 * joined by conditionJoin ("and" or "or"), whether it is shown.
 */
public class OGElement extends OGObject {
    private String sessionId;
    private String title;
    private String description;
    private String type;
    /**
     * ordering is a boxed Integer, so a missing value reads as null; sessions without a graph play
     * their elements by it.
     */
    private Integer ordering;
    private OGElementContent content;
    private OGResourceFile resourceFile;
    private String infoTitle;
    private String infoDescription;
    private OGResourceFile infoResourceFile;
    /**
     * getCaptureMetrics reads only the first template; any further templates are kept but not used
     * there.
     */
    private List<OGActivityTemplate> activityTemplates;
    private List<OGCondition> conditions;
    /**
     * conditionJoin says how the conditions combine; this class only stores it and the list and
     * evaluates neither.
     */
    private String conditionJoin;
    /**
     * elapsedTime is a boxed Long and stays null until set.
     */
    private Long elapsedTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer value) {
        this.ordering = value;
    }

    public OGElementContent getContent() {
        return content;
    }

    public void setContent(OGElementContent value) {
        this.content = value;
    }

    public OGResourceFile getResourceFile() {
        return resourceFile;
    }

    public void setResourceFile(OGResourceFile value) {
        this.resourceFile = value;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String value) {
        this.infoTitle = value;
    }

    public String getInfoDescription() {
        return infoDescription;
    }

    public void setInfoDescription(String value) {
        this.infoDescription = value;
    }

    public OGResourceFile getInfoResourceFile() {
        return infoResourceFile;
    }

    public void setInfoResourceFile(OGResourceFile value) {
        this.infoResourceFile = value;
    }

    /** The values the element's activity asks the user to log, from its first template. */
    public List<OGActivityMetric> getCaptureMetrics() {
        // Null or empty templates give null rather than an empty list, so callers must check for
        // null; with templates [A, B], A's metrics come back and B's are ignored.
        if (activityTemplates == null || activityTemplates.isEmpty()) {
            return null;
        }
        // The first template's own list is returned as is, so it may itself be null, and changes
        // made to it show in that template.
        return activityTemplates.get(0).getCaptureMetrics();
    }

    public List<OGActivityTemplate> getActivityTemplates() {
        return activityTemplates;
    }

    public void setActivityTemplates(List<OGActivityTemplate> value) {
        this.activityTemplates = value;
    }

    public List<OGCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<OGCondition> value) {
        this.conditions = value;
    }

    public String getConditionJoin() {
        return conditionJoin;
    }

    public void setConditionJoin(String value) {
        this.conditionJoin = value;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long value) {
        this.elapsedTime = value;
    }
}
