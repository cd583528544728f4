/*
 * At process start, initializes two ad SDKs, registers the app-open ad manager and sets up
 * OneSignal push. Static helpers open one of three web addresses held in static fields in a Chrome
 * Custom Tab when a network is up. Otherwise they show a non-cancelable dialog asking the user to
 * enable internet. Each IfOnline method pairs with one InChrome method and its URL field.
 */
package garrebex.wastickerapps.godstickers;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import garrebex.wastickerapps.godstickers.Ads.AppOpenManager;

public class ApplicationClass extends Application {
    /**
     * Public and non-final, so any code may change these; the InChrome methods read them at each
     * call.
     */
    public static String qurekaUrl = "http://506.win.qureka.com/"; 
    public static String predchampUrl = "http://506.win.predchamp.com/";
    public static String gamezopUrl = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";

    /**
     * The context must be able to host a dialog, such as an Activity, since the offline branch
     * shows an AlertDialog on it.
     */
    public static void openGamezopIfOnline(final Context context) {
        if (!isNetworkAvailable(context)) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // Not cancelable, so back or an outside tap cannot dismiss it; only the Ok button
            // closes it.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Internet Connection is Needed to Play Quiz and Earn Cash Coins.\n\nPlease Enable Internet Connection !!!");
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else {
            openGamezopInChrome(context);
        }
    }
    /**
     * Same flow as openGamezopIfOnline, but online it opens predchampUrl.
     */
    public static void openPredchampIfOnline(final Context context) {
        if (!isNetworkAvailable(context)) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Internet Connection is Needed to Play Quiz and Earn Cash Coins.\n\nPlease Enable Internet Connection !!!");
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else {
            openPredchampInChrome(context);
        }


    }
    /**
     * Same offline dialog; online it opens qurekaUrl.
     */
    public static void openQurekaIfOnline(final Context context) {
        if (!isNetworkAvailable(context)) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Internet Connection is Needed to Play Quiz and Earn Cash Coins.\n\nPlease Enable Internet Connection !!!");
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } else {
            openQurekaInChrome(context);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which counts as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available, so the tab may open before pages
        // can load.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }


    public static void openQurekaInChrome(Context context) {
        String url = qurekaUrl;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The toolbar takes the app's colorPrimary so the tab matches the app's theme.
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        // Restricts the custom tab intent to the Chrome package rather than the default browser.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public static void openPredchampInChrome(Context context) {
        String url = predchampUrl;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(context, Uri.parse(url));
     }
     public static void openGamezopInChrome(Context context) {
        String url = gamezopUrl;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(context, Uri.parse(url));
     }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // The completion listener is empty; nothing here waits for initialization before
        // continuing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The instance is not stored; its constructor registers it for activity and process
        // lifecycle callbacks, which keep it alive.
        new AppOpenManager(this);

        // The log level is set before initWithContext so the SDK's start-up is logged: verbose to
        // logcat, nothing as on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }

}
