/*
 * Holds one sample's fields as plain mutable properties, filled through the setters and read back
 * through the getters, on top of whatever OGObject adds. No setter checks or converts its input,
 * so nulls are stored as given.
 */
package app.models;

import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import org.threeten.bp.ZonedDateTime;

/**
 * A measured sample (a health or activity value over a time span) recorded during a session.
 */
public class OGDataSample extends OGObject {
    private String owner;
    private String source;
    private String sourceId;
    private String sourceName;
    private String type;
    /**
     * Start and end are kept independently: nothing here requires the start to precede the end, or
     * either one to be set.
     */
    private ZonedDateTime startDate;
    private ZonedDateTime endDate;
    /**
     * This is a primitive, so a sample whose value was never set reads as 0.0 and can't be told
     * apart from a measured zero.
     */
    private double value;
    private String content;
    private String originalData;
    private String timezone;
    private String mood;
    /**
     * The same list reference moves in and out through setTags and getTags, with no copy made in
     * either direction.
     */
    private List<String> tags;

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

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public ZonedDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(ZonedDateTime value) {
        this.startDate = value;
    }

    public ZonedDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(ZonedDateTime value) {
        this.endDate = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String value) {
        this.originalData = value;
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

    /**
     * Returns the stored list itself, so any change a caller makes through it shows up in this
     * sample.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> value) {
        this.tags = value;
    }

}
