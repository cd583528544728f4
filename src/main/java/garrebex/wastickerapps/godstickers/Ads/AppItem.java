package garrebex.wastickerapps.godstickers.Ads;

/**
 * One app of the developer's list: its icon file, name and package.
 */
public class AppItem {
    private String appIcon;
    private String appName;
    private String appUrl;

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getImagePath() {
        return appIcon;
    }

    public String getName() {
        return appName;
    }
}
