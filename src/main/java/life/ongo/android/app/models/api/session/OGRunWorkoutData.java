/*
 * Describes a recorded run: its kind, who recorded it and where it came from, the community,
 * track, session and element it belongs to with their titles, where and when it started and where
 * it stopped, its duration and distance, time zone, mood and tags, and its location points. Every
 * member only reads or writes one field, and since each field is a reference type, any of them may
 * be null. The points appear both as ids in locationIds and as objects in locations.
 */
package life.ongo.android.app.models.api.session;

import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import org.threeten.bp.ZonedDateTime;

/**
 * A recorded run, outdoor ("og.outdoor") or on a treadmill ("og.indoor"). The local store keeps
 * the ids of its location points; locations carries the points themselves to the server.
 */
public class OGRunWorkoutData extends OGObject {
    private String type;
    private String owner;
    /**
     * source, sourceId and sourceName are stored as given; this class sets no default for them.
     */
    private String source;
    private String sourceId;
    private String sourceName;
    private String communityId;
    private String trackId;
    private String sessionId;
    private String sessionElementId;
    private String sessionTitle;
    private String trackTitle;
    private ZonedDateTime startDate;
    /**
     * startLatLng and stopLatLng wrap a coordinates list that OGCoordinate documents as [latitude,
     * longitude]; nothing here checks the list's length or order.
     */
    private OGCoordinate startLatLng;
    private OGCoordinate stopLatLng;
    /**
     * runDuration and runDistance are boxed Doubles, so an unset value is null rather than 0; this
     * class fixes no units for them.
     */
    private Double runDuration;
    private Double runDistance;
    /**
     * timezone is a separate string from startDate, which carries its own zone; nothing here keeps
     * the two in step.
     */
    private String timezone;
    private String mood;
    private List<String> tags;
    /**
     * locationIds and locations are independent lists; setting one does not change the other, so
     * the code that fills them decides which one is current.
     */
    private List<String> locationIds;
    private List<OGLocationDataPoint> locations;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String value) {
        this.owner = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String value) {
        this.sourceId = value;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String value) {
        this.sourceName = value;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String value) {
        this.communityId = value;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String value) {
        this.trackId = value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getSessionElementId() {
        return sessionElementId;
    }

    public void setSessionElementId(String value) {
        this.sessionElementId = value;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String value) {
        this.sessionTitle = value;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String value) {
        this.trackTitle = value;
    }

    public ZonedDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(ZonedDateTime value) {
        this.startDate = value;
    }

    public OGCoordinate getStartLatLng() {
        return startLatLng;
    }

    public void setStartLatLng(OGCoordinate value) {
        this.startLatLng = value;
    }

    public OGCoordinate getStopLatLng() {
        return stopLatLng;
    }

    public void setStopLatLng(OGCoordinate value) {
        this.stopLatLng = value;
    }

    public Double getRunDuration() {
        return runDuration;
    }

    public void setRunDuration(Double value) {
        this.runDuration = value;
    }

    public Double getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(Double value) {
        this.runDistance = value;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String value) {
        this.timezone = value;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String value) {
        this.mood = value;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> value) {
        this.tags = value;
    }

    public List<String> getLocationIds() {
        return locationIds;
    }

    public void setLocationIds(List<String> value) {
        this.locationIds = value;
    }

    public List<OGLocationDataPoint> getLocations() {
        return locations;
    }

    public void setLocations(List<OGLocationDataPoint> value) {
        this.locations = value;
    }

}
