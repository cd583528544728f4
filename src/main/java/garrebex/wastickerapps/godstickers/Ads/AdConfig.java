/*
 * Carries the ad unit ids in two ways: static fields that any screen reads directly, and a bean
 * whose getters and setters hold one row of ad settings. The static fields start as empty strings,
 * so a screen built before they are filled gets an empty id rather than null. The bean's own
 * fields stay null until their setters run.
 */
package garrebex.wastickerapps.godstickers.Ads;

/**
 * The ad ids that Act_Launcher copies from the preferences "AdIds" into the static fields, which
 * the screens read. As an object, one settings row of the backend's reply.
 */
public class AdConfig {
    /**
     * appId also serves as the app-open ad unit, as AppOpenManagerTest expects. The tests set
     * these fields directly before starting a screen, so a banner's unit id shows which field that
     * screen read.
     */
    public static String appId = "";
    public static String amBannerId = "";
    public static String amIntId = "";
    public static String amRewardId = "";
    public static String fbBannerId = "";
    public static String fbIntId = "";
    public static String fbRewardId = "";
    // The IronSource app key; the backend does not send it.
    public static String adKey = "YOUR_IRONSOURCE_APP_KEY";

    /**
     * Kept as the text of the reply; nothing in this class parses it.
     */
    private String testMode;
    private String admobAppId;
    private String admobBannerId;
    private String admobIntId;
    private String admobRewardedId;
    /**
     * The Value suffix is needed because Java does not allow an instance field to share the name
     * of the static fbBannerId above. The getter and setter keep the plain name.
     */
    private String fbBannerIdValue;
    private String fbIntIdValue;
    private String fbRewardedId;

    public String getTestMode() {
        return testMode;
    }

    public void setTestMode(String testMode) {
        this.testMode = testMode;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdmobIntId() {
        return admobIntId;
    }

    public void setAdmobIntId(String admobIntId) {
        this.admobIntId = admobIntId;
    }

    public String getAdmobRewardedId() {
        return admobRewardedId;
    }

    public void setAdmobRewardedId(String admobRewardedId) {
        this.admobRewardedId = admobRewardedId;
    }

    public String getFbBannerId() {
        return fbBannerIdValue;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerIdValue = fbBannerId;
    }

    public String getFbIntId() {
        return fbIntIdValue;
    }

    public void setFbIntId(String fbIntId) {
        this.fbIntIdValue = fbIntId;
    }

    public String getFbRewardedId() {
        return fbRewardedId;
    }

    public void setFbRewardedId(String fbRewardedId) {
        this.fbRewardedId = fbRewardedId;
    }
}
