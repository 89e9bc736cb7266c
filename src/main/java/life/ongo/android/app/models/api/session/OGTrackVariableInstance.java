/*
 * Holds one owner's value for a track variable, with variable naming that variable as a string.
 * The four value fields are independent: setting one neither clears nor checks the others, so a
 * reader must pick the field that matches the variable's type and expect the rest to be null.
 */
package life.ongo.android.app.models.api.session;

import life.ongo.android.app.models.api.common.OGObject;
import org.threeten.bp.ZonedDateTime;

/**
 * The user's value of a track variable. Which of the four values is set depends on the
 * variable's type.
 */
public class OGTrackVariableInstance extends OGObject {
    private String owner;
    private String variable;
    private String stringValue;
    /**
     * Numbers are held as Double, so a whole number such as 3 reads back as 3.0.
     */
    private Double numberValue;
    private Boolean booleanValue;
    /**
     * A ZonedDateTime from the threetenbp backport, so the value keeps its time zone and not just
     * an instant.
     */
    private ZonedDateTime dateValue;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String value) {
        this.owner = value;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String value) {
        this.variable = value;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        this.stringValue = value;
    }

    public Double getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Double value) {
        this.numberValue = value;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean value) {
        this.booleanValue = value;
    }

    public ZonedDateTime getDateValue() {
        return dateValue;
    }

    public void setDateValue(ZonedDateTime value) {
        this.dateValue = value;
    }

}
