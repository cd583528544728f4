/*
 * Shows a privacy policy page in a WebView and handles the ads shown around leaving it. Each
 * onResume drops the current banner and calls loadAds, which adds a new AdMob banner and starts
 * loading AdMob, IronSource and Facebook interstitials. On back, by key or button, Act_Home is
 * started with the activities above it cleared, showInterstitial shows whichever interstitial is
 * ready, and this activity finishes.
 */
package garrebex.wastickerapps.godstickers.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.R;

public class Act_Privacy extends Activity implements AdListener, InterstitialAdListener {
    ImageView backButton;
    WebView webView;

    AdView adView;
    LinearLayout adContainer;
    /**
     * Both interstitial fields are replaced on every loadAds call, that is on every resume.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    private void loadAds() {

        adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.amBannerId);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(adRequest1);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.amIntId);
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {

        } else {
            AdRequest adRequest2 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest2);

        }

        // IronSource is initialised for interstitials on each call before a load is requested.
        IronSource.init(this, AdConfig.adKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();

        // Any earlier Facebook interstitial is destroyed before a new one takes its place.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
            fbInterstitialAd = null;
        }
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbIntId);
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(this).build());

    }

    // Shows the first loaded interstitial: AdMob, then Facebook, then IronSource, else StartApp
    public void showInterstitial() {
        // StartApp is the last fallback and is shown without any readiness check.
        if(interstitialAd!=null&&interstitialAd.isLoaded()){
            interstitialAd.show();
        }else if(fbInterstitialAd!=null&&fbInterstitialAd.isAdLoaded()){
            fbInterstitialAd.show();
        }else {
            if (IronSource.isInterstitialReady())
                IronSource.showInterstitial();
            else
                StartAppAd.showAd(this);
        }
    }

    @Override
    public void onBackPressed() {
        final Intent b6 = new Intent(Act_Privacy.this, Act_Home.class);
        // CLEAR_TOP brings back an existing Act_Home instance and removes the activities above it.
        b6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(b6);
        // The interstitial is requested after Act_Home is started and before this activity
        // finishes.
        showInterstitial();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy);

        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        webView = findViewById(R.id.webV);
        webView.loadUrl("https://privacy-policy.example");

        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Only the banner field is nulled; the Facebook interstitial is destroyed but its field
        // keeps the reference.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the old banner view so loadAds adds its new one to an empty container.
        adContainer.removeAllViews();
        if (adView != null)
            adView.destroy();
        adView = null;
        loadAds();
        // Tells IronSource the activity has resumed, as its lifecycle handling expects.
        IronSource.onResume(this);
    }

    /**
     * Facebook interstitial and ad callbacks; all are empty.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
