package life.ongo.android.app.models.api.session;

import android.location.Location;
import life.ongo.android.app.models.api.common.OGObject;
import com.google.android.gms.maps.model.LatLng;
import org.threeten.bp.ZonedDateTime;

/**
 * One GPS fix of a run. seg is the index of the run segment (between pauses) it belongs to;
 * ha and va are the horizontal and vertical accuracy in metres.
 */
public class OGLocationDataPoint extends OGObject {
    private int seg;
    private double lat;
    private double lng;
    private double altitude;
    private ZonedDateTime timestamp;
    private double ha;
    private double va;

    public int getSeg() {
        return seg;
    }

    public void setSeg(int value) {
        this.seg = value;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double value) {
        this.lat = value;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double value) {
        this.lng = value;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double value) {
        this.altitude = value;
    }

    public ZonedDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(ZonedDateTime value) {
        this.timestamp = value;
    }

    public double getHa() {
        return ha;
    }

    public void setHa(double value) {
        this.ha = value;
    }

    public double getVa() {
        return va;
    }

    public void setVa(double value) {
        this.va = value;
    }

    public OGLocationDataPoint() {
    }

    public OGLocationDataPoint(int seg, double lat, double lng, double altitude, ZonedDateTime timestamp, double ha, double va) {
        this.seg = seg;
        this.lat = lat;
        this.lng = lng;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.ha = ha;
        this.va = va;
    }

    /**
     * The point as a map position.
     */
    public LatLng toLatLng() {
        return new LatLng(lat, lng);
    }

    /**
     * The point as an Android location, for distance measurement.
     */
    public Location toLocation() {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAltitude(altitude);
        if (timestamp != null) location.setTime(timestamp.toInstant().toEpochMilli());
        return location;
    }
}
