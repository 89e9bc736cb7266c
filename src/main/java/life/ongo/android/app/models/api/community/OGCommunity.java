package life.ongo.android.app.models.api.community;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * A community the user belongs to. type picks the stats profiles show; allowPayments turns on
 * the paywall for its premium content.
 */
public class OGCommunity extends OGObject {
    private String name;
    private String info;
    private OGCommunityType type;
    private Boolean allowPayments;
    private String accessToken;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String value) {
        this.info = value;
    }

    public OGCommunityType getType() {
        return type;
    }

    public void setType(OGCommunityType value) {
        this.type = value;
    }

    public Boolean getAllowPayments() {
        return allowPayments;
    }

    public void setAllowPayments(Boolean value) {
        this.allowPayments = value;
    }

    /**
     * The token that names this community to the community search.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String value) {
        this.accessToken = value;
    }
}
