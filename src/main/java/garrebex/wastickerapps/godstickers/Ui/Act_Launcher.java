/*
 * Shows a full-screen splash while it fetches ad unit ids, caches them, loads them into AdConfig,
 * sets up IronSource and then tries an app-open ad before moving to Act_Home. onCreate sends a
 * test-mode request whose answer picks the package for which fetchAdIds requests ids, which are
 * written to the "AdIds" preferences. Two delayed steps share the handler: onResume posts
 * loadAdIds after 2 s, copying the saved ids into AdConfig's static fields. onCreate posts the
 * app-open ad load after 3 s, which uses AdConfig.appId. The ad being dismissed, failing to show
 * or failing to load each lead to Act_Home and finish the splash.
 */
package garrebex.wastickerapps.godstickers.Ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.R;

public class Act_Launcher extends Activity {
    /**
     * Created inside the delayed runnable and kept as a field for the duration of the load.
     */
    AppOpenAd.AppOpenAdLoadCallback appOpenCallback;

    /**
     * Both lists are rebuilt on each response, but only their first element is ever read.
     */
    private ArrayList<AdConfig> adSettings;
    private ArrayList<AdConfig> testModeSettings;

    /**
     * testMode holds the server's text flag; only the exact string "true" switches to the test
     * package.
     */
    String apiUrl, testMode;
    SharedPreferences prefs;
    // Posts the delayed steps, so that leaving the splash can drop the ones still waiting.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launcher);
        // The request starts at once, so on a fast network the ids can be saved before the 2 s
        // loadAdIds step reads them.
        checkTestMode(getPackageName());

        // Mode 0 is private preferences. prefs is assigned after the request is sent, but Volley
        // delivers on the main thread only after onCreate returns, so fetchAdIds finds it set.
        prefs = getSharedPreferences("AdIds", 0);
        // Timeline example: posted at time t, this runs at t+3000 ms. The loadAdIds step posted in
        // onResume runs near t+2000 ms, so AdConfig.appId has already been read from preferences
        // when the ad is loaded here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    appOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            // The ad is shown as soon as it loads. Whether it is dismissed or
                            // fails to show, the home screen starts and finish removes the splash
                            // from the back stack.
                            ad.show(Act_Launcher.this, new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    startActivity(new Intent(Act_Launcher.this, Act_Home.class));
                                    finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    startActivity(new Intent(Act_Launcher.this, Act_Home.class));
                                    finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("AdmobBeta", "Error- " + loadAdError.toString());
                            startActivity(new Intent(Act_Launcher.this, Act_Home.class));
                            finish();
                        }
                    };
                    // AdConfig.appId, copied from preferences, is used as the app-open ad unit id;
                    // an empty string is used when nothing was saved yet.
                    AppOpenAd.load(Act_Launcher.this, AdConfig.appId, new AdRequest.Builder().build(), 1, appOpenCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    private void checkTestMode(String packageName) {
        // The same endpoint serves the test flag and the ad ids, queried with ?a= and the package
        // name.
        apiUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + packageName;
        Log.w(getClass().getName(), apiUrl);

        StringRequest stringRequest = new StringRequest(0, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            JSONObject Jobject = new JSONObject(response);
                            // For every element of body a new AdConfig is added and a request is
                            // sent. testMode is read from element 0 each time, so every pass picks
                            // the same package. For example, a body of two elements sends two
                            // identical id requests.
                            if (Objects.equals(Jobject.getString("success"), "1")) {
                                testModeSettings = new ArrayList<>();
                                JSONArray Jarray = Jobject.getJSONArray("body");
                                for (int i = 0; i < Jarray.length(); i++) {
                                    AdConfig objItem = new AdConfig();
                                    JSONObject Jasonobject = Jarray.getJSONObject(i);
                                    String testmode = Jasonobject.getString("testmode");
                                    objItem.setTestMode(testmode);
                                    testModeSettings.add(objItem);
                                    testMode = testModeSettings.get(0).getTestMode();

                                    // In test mode the ad ids of a dummy package are loaded instead
                                    if (testMode.equals("true")) {
                                        String testuUrl = "com.dummyapptesting";
                                        fetchAdIds(testuUrl);
                                    } else
                                        fetchAdIds(packageName);
                                }
                            } else {
                                // On failure the response's "video" field is shown as a toast and
                                // no id request is sent.
                                Toast.makeText(Act_Launcher.this, Jobject.getString("video"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Status code", String.valueOf(networkResponse.statusCode));
                            Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void fetchAdIds(String packageName) {
        // Builds the same URL as checkTestMode, but with the package chosen there, which may be
        // the fixed test package.
        apiUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + packageName;
        Log.w(getClass().getName(), apiUrl);

        StringRequest stringRequest = new StringRequest(0, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            JSONObject Jobject = new JSONObject(response);
                            if (Objects.equals(Jobject.getString("success"), "1")) {
                                adSettings = new ArrayList<>();
                                JSONArray Jarray = Jobject.getJSONArray("body");
                                for (int i = 0; i < Jarray.length(); i++) {
                                    AdConfig objItem = new AdConfig();
                                    JSONObject Jasonobject = Jarray.getJSONObject(i);
                                    String aId = Jasonobject.getString("admob_appid");
                                    String aBanner = Jasonobject.getString("admobbanner");
                                    String aInt = Jasonobject.getString("admobint");
                                    String aReward = Jasonobject.getString("admobrewarded");
                                    String fBanner = Jasonobject.getString("fbbanner");
                                    String fInt = Jasonobject.getString("fbint");
                                    String fReward = Jasonobject.getString("fbrewarded");

                                    objItem.setAdmobAppId(aId);
                                    objItem.setAdmobBannerId(aBanner);
                                    objItem.setAdmobIntId(aInt);
                                    objItem.setAdmobRewardedId(aReward);
                                    objItem.setFbBannerId(fBanner);
                                    objItem.setFbIntId(fInt);
                                    objItem.setFbRewardedId(fReward);
                                    adSettings.add(objItem);

                                    // Each pass writes the ids of element 0, so whatever the body
                                    // length, the saved values are those of the first element.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("appId", adSettings.get(0).getAdmobAppId());
                                    editor.putString("amBannerid", adSettings.get(0).getAdmobBannerId());
                                    editor.putString("amIntid", adSettings.get(0).getAdmobIntId());
                                    editor.putString("amRewardid", adSettings.get(0).getAdmobRewardedId());
                                    editor.putString("fbBannerid", adSettings.get(0).getFbBannerId());
                                    editor.putString("fbIntid", adSettings.get(0).getFbIntId());
                                    editor.putString("fbRewardid", adSettings.get(0).getFbRewardedId());
                                    // commit writes synchronously, so the ids are on disk before
                                    // the callback returns and a later loadAdIds can read them.
                                    editor.commit();
                                }
                            } else {
                                Toast.makeText(Act_Launcher.this, Jobject.getString("video"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Status code", String.valueOf(networkResponse.statusCode));
                            Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Drops both pending steps, the id copy and the ad load, so neither runs after the splash
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so returning to the splash schedules another copy of the ids and
        // another round of IronSource setup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAdIds();
            }
        }, 2000);
    }

    private void loadAdIds() {
        // Each id falls back to an empty string when nothing was saved, as on a first launch whose
        // id response arrived after 2 s.
        AdConfig.appId = prefs.getString("appId", "");
        AdConfig.amBannerId = prefs.getString("amBannerid", "");
        AdConfig.amIntId = prefs.getString("amIntid", "");
        AdConfig.amRewardId = prefs.getString("amRewardid", "");
        AdConfig.fbBannerId = prefs.getString("fbBannerid", "");
        AdConfig.fbIntId = prefs.getString("fbIntid", "");
        AdConfig.fbRewardId = prefs.getString("fbRewardid", "");

        Log.e("GetAdDetail.aId", AdConfig.appId);
        Log.e("GetAdDetail.aBanner", AdConfig.amBannerId);
        Log.e("GetAdDetail.aInt", AdConfig.amIntId);
        Log.e("GetAdDetail.aReward", AdConfig.amRewardId);
        Log.e("GetAdDetail.fBanner", AdConfig.fbBannerId);
        Log.e("GetAdDetail.fInt", AdConfig.fbIntId);
        Log.e("GetAdDetail.fNative", AdConfig.fbRewardId);
        // The advertiser id lookup is asynchronous, so the IronSource init calls below run before
        // initAds does.
        fetchAdvertisingId();

        // IronSource uses AdConfig.adKey, which is not read from preferences here.
        IronSource.init(this, AdConfig.adKey, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AdConfig.adKey, IronSource.AD_UNIT.INTERSTITIAL);
        // Turns off the StartApp splash ad.
        StartAppAd.disableSplash();
    }

    @SuppressLint("StaticFieldLeak")
    private void fetchAdvertisingId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Runs off the main thread; the result is delivered to onPostExecute on the main
                // thread.
                return IronSource.getAdvertiserId(Act_Launcher.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // TextUtils.isEmpty is true for both null and "", so a missing id becomes the
                // literal "userId".
                String userId = TextUtils.isEmpty(advertisingId) ? "userId" : advertisingId;
                initAds(AdConfig.adKey, userId);
            }
        }.execute();
    }

    private void initAds(String appKey, String userId) {
        // The user id is set before the general init call, then the banner and interstitial units
        // are initialised again.
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, AdConfig.adKey, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AdConfig.adKey, IronSource.AD_UNIT.INTERSTITIAL);
    }
}
