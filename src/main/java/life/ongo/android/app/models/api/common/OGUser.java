/*
 * Holds a user's profile, body measurements, privacy flag, and notification and sharing
 * preferences as nullable fields with getters and setters. Two public static fields hold the
 * signed-in user for the whole process, so every caller shares them. Two methods derive display
 * values from the fields: getFullName joins whichever name parts exist, and
 * getAvatarUrlWithFallback returns the first avatar URL that is not null.
 */
package life.ongo.android.app.models.api.common;

import org.threeten.bp.ZonedDateTime;

/**
 * A user account. The signed-in user is kept in currentUser and currentUserId, which AuthUtil
 * sets when a login succeeds.
 */
public class OGUser extends OGObject {
    private String email;
    private String firstName;
    private String lastName;
    private String location;
    private String gender;
    private String role;
    /**
     * dateOfBirth is a ZonedDateTime, so it carries a time of day and a zone as well as the
     * calendar date. Converting it to another zone can move the displayed day.
     */
    private ZonedDateTime dateOfBirth;
    private Boolean emailVerified;
    /**
     * bioWeight and bioHeight are boxed Doubles and stay null until set, and nothing here fixes a
     * unit for them. Guard against null before doing arithmetic.
     */
    private Double bioWeight;
    private Double bioHeight;
    private String avatarUrl;
    private String avatarOptimizedUrl;
    private String avatarThumbnailUrl;
    /**
     * The field is isPrivate, but its accessors are isPrivate() and setPrivate(). The getter
     * returns a Boolean that may be null, so using it directly as a condition can throw when it is
     * unboxed.
     */
    private Boolean isPrivate;
    /**
     * Each pref flag is a boxed Boolean, and null means the value was never set, which is not the
     * same as false. Code that reads these flags must choose a default for null.
     */
    private Boolean prefNotificationCommunityLike;
    private Boolean prefNotificationCommunityResponse;
    private Boolean prefNotificationCommunityMutualResponse;
    private Boolean prefShareGoal;
    private Boolean prefShareCommunityStats;
    private Boolean prefShareCommunityActivity;
    private Boolean prefShareSessionActivity;
    private Boolean prefShareWorkoutActivity;

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String value) {
        this.gender = value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public ZonedDateTime getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(ZonedDateTime value) {
        this.dateOfBirth = value;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean value) {
        this.emailVerified = value;
    }

    public Double getBioWeight() {
        return bioWeight;
    }

    public void setBioWeight(Double value) {
        this.bioWeight = value;
    }

    public Double getBioHeight() {
        return bioHeight;
    }

    public void setBioHeight(Double value) {
        this.bioHeight = value;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String value) {
        this.avatarUrl = value;
    }

    public String getAvatarOptimizedUrl() {
        return avatarOptimizedUrl;
    }

    public void setAvatarOptimizedUrl(String value) {
        this.avatarOptimizedUrl = value;
    }

    public String getAvatarThumbnailUrl() {
        return avatarThumbnailUrl;
    }

    public void setAvatarThumbnailUrl(String value) {
        this.avatarThumbnailUrl = value;
    }

    public Boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(Boolean value) {
        this.isPrivate = value;
    }

    public Boolean getPrefNotificationCommunityLike() {
        return prefNotificationCommunityLike;
    }

    public void setPrefNotificationCommunityLike(Boolean value) {
        this.prefNotificationCommunityLike = value;
    }

    public Boolean getPrefNotificationCommunityResponse() {
        return prefNotificationCommunityResponse;
    }

    public void setPrefNotificationCommunityResponse(Boolean value) {
        this.prefNotificationCommunityResponse = value;
    }

    public Boolean getPrefNotificationCommunityMutualResponse() {
        return prefNotificationCommunityMutualResponse;
    }

    public void setPrefNotificationCommunityMutualResponse(Boolean value) {
        this.prefNotificationCommunityMutualResponse = value;
    }

    public Boolean getPrefShareGoal() {
        return prefShareGoal;
    }

    public void setPrefShareGoal(Boolean value) {
        this.prefShareGoal = value;
    }

    public Boolean getPrefShareCommunityStats() {
        return prefShareCommunityStats;
    }

    public void setPrefShareCommunityStats(Boolean value) {
        this.prefShareCommunityStats = value;
    }

    public Boolean getPrefShareCommunityActivity() {
        return prefShareCommunityActivity;
    }

    public void setPrefShareCommunityActivity(Boolean value) {
        this.prefShareCommunityActivity = value;
    }

    public Boolean getPrefShareSessionActivity() {
        return prefShareSessionActivity;
    }

    public void setPrefShareSessionActivity(Boolean value) {
        this.prefShareSessionActivity = value;
    }

    public Boolean getPrefShareWorkoutActivity() {
        return prefShareWorkoutActivity;
    }

    public void setPrefShareWorkoutActivity(Boolean value) {
        this.prefShareWorkoutActivity = value;
    }

    /**
     * currentUser and currentUserId are separate public fields, and nothing here ties
     * currentUserId to currentUser.getObjectId(). Whoever sets one should set the other, and
     * readers may find either one null.
     */
    public static OGUser currentUser;
    public static String currentUserId;

    /**
     * Returns whatever was last stored in the static field, or null if nothing has been stored
     * yet.
     */
    public static OGUser getCurrentUser() {
        return currentUser;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        if (firstName != null) name.append(firstName);
        if (lastName != null) {
            // The space is added only when something came before it. "Ann" and "Lee" give "Ann
            // Lee". A null or empty first name with "Lee" gives "Lee" with no leading space.
            if (name.length() > 0) name.append(' ');
            name.append(lastName);
        }
        // With both parts null the result is an empty string, never null, so callers that test for
        // a missing name must check isEmpty().
        return name.toString();
    }

    /**
     * The optimized avatar, else the thumbnail, else the original upload.
     */
    public String getAvatarUrlWithFallback() {
        // Only null falls through to the next URL; an empty string is returned as it is. With the
        // optimized URL null and the thumbnail "t.jpg", the result is "t.jpg". If all three URLs
        // are null, the result is null.
        if (avatarOptimizedUrl != null) return avatarOptimizedUrl;
        if (avatarThumbnailUrl != null) return avatarThumbnailUrl;
        return avatarUrl;
    }
}
