/*
 * Records one logged value of an activity, tied to its owner, activity, element, session and
 * track, with its type, value, units, date and group. The static factories duration, repetitions,
 * rpe and weight all go through create, which gives the log a fresh random UUID as objectId and
 * sets type, value and units, so every log built that way has its own id.
 */
package life.ongo.android.app.models.api.session;

import life.ongo.android.app.models.api.common.OGObject;
import org.threeten.bp.ZonedDateTime;

/**
 * One logged value of an activity (a duration, repetitions, RPE or a weight). Logs of one entry
 * share a group id.
 */
public class OGActivityLog extends OGObject {
    private String owner;
    private String activityId;
    private String elementId;
    private String sessionId;
    private String trackId;
    private ZonedDateTime date;
    /**
     * value and time are primitives, so an unset one reads as 0 rather than null.
     */
    private double value;
    private String units;
    /**
     * Of the factories, only duration sets time; logs from the others keep 0 here.
     */
    private double time;
    private String type;
    private String group;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String value) {
        this.owner = value;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String value) {
        this.activityId = value;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String value) {
        this.elementId = value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String value) {
        this.trackId = value;
    }

    public ZonedDateTime getDate() {
        return date;
    }

    public void setDate(ZonedDateTime value) {
        this.date = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String value) {
        this.units = value;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double value) {
        this.time = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String value) {
        this.group = value;
    }

    private static OGActivityLog create(String type, double value, String units) {
        OGActivityLog log = new OGActivityLog();
        log.setObjectId(java.util.UUID.randomUUID().toString());
        log.setType(type);
        log.setValue(value);
        log.setUnits(units);
        return log;
    }

    /**
     * A timed activity; time holds the same number of seconds.
     */
    public static OGActivityLog duration(double seconds) {
        // Both value and time hold the seconds, so duration(90) gives value 90, units "seconds"
        // and time 90.
        OGActivityLog log = create("duration", seconds, "seconds");
        log.setTime(seconds);
        return log;
    }

    public static OGActivityLog repetitions(Integer reps) {
        // reps is unboxed to double, so 12 becomes value 12.0, and a null reps throws a
        // NullPointerException.
        return create("repetitions", reps, "reps");
    }

    public static OGActivityLog rpe(Integer rpe) {
        // The rating is stored as value with the literal units "rpe"; as with repetitions, a null
        // rating throws on unboxing.
        return create("rpe", rpe, "rpe");
    }

    /**
     * units is the weight unit label, "lbs" or "kg".
     */
    public static OGActivityLog weight(Double weight, String units) {
        // weight is unboxed to double, so null throws; the units string is stored as given,
        // without a check.
        return create("weight", weight, units);
    }
}
