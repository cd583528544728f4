/*
 * Loads and shows a portrait app-open ad from Google Mobile Ads whenever the whole process returns
 * to the foreground. Activity lifecycle callbacks keep currentActivity pointing at the most
 * recently started or resumed screen. The process ON_START event then calls showAdIfAvailable
 * unless that screen is Act_Launcher or Act_Privacy. A loaded ad is kept with its load time and
 * counts as available for four hours; once dismissed it is dropped and a new load begins. The
 * static isShowingAd flag blocks a second show while one is on screen.
 */
package garrebex.wastickerapps.godstickers.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import garrebex.wastickerapps.godstickers.ApplicationClass;
import garrebex.wastickerapps.godstickers.Ui.Act_Launcher;
import garrebex.wastickerapps.godstickers.Ui.Act_Privacy;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private final ApplicationClass application;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Milliseconds since the epoch when appOpenAd arrived; zero until the first load succeeds.
     */
    public long loadTime = 0;
    public static boolean isShowingAd;

    public AppOpenManager(ApplicationClass application) {
        this.application = application;
        // Both registrations keep this instance reachable, which is why ApplicationClass can
        // create it without storing it.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    private boolean isLoadedWithin(long hours) {
        long dateDif = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example: an ad loaded five hours ago gives 18,000,000 ms, which is not below 4 ×
        // 3,600,000 = 14,400,000, so this returns false.
        return (dateDif < (numMilliSecondsPerHour * hours));
    }

    public void loadAd() {
        // Skips the request while a fresh ad is held; an ad older than four hours fails this check
        // and is replaced.
        if (!isAdAvailable()) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                            AppOpenManager.this.appOpenAd = appOpenAd;
                            AppOpenManager.this.loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    };
            try {
                AdRequest request = createAdRequest();
                AppOpenAd.load(
                        application, AdConfig.appId, request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            } catch (Exception e) {
            }
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithin(4);
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before reloading makes isAdAvailable false, so the
                            // loadAd call below actually issues a new request.
                            appOpenAd = null;
                            isShowingAd = false;
                            try {
                                loadAd();
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Failing the check also triggers a load, so a later foreground start can find an ad
            // ready.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Act_Launcher and Act_Privacy never trigger an ad; any other current screen does when one
        // is available.
        if (currentActivity instanceof Act_Launcher || currentActivity instanceof Act_Privacy) {
        } else {
            showAdIfAvailable();
        }
        Log.d("AppOpenManager", "onStart");
    }

}
