/*
 * Shows a grid of other apps listed by a remote server, with two banner ads. onCreate reads the
 * devName string resource and the app's own package name, then fetchApps sends a Volley GET; its
 * JSON reply becomes AppItem objects in appList, which setupAppList binds to the grid. Tapping a
 * cell opens the store page for that item's vid_url value. Each onResume clears the ad container,
 * drops any existing banners and calls loadAds to build fresh AdMob and Facebook banners, which
 * onDestroy releases. Back, by key or button, starts Act_Home and finishes this screen.
 */
package garrebex.wastickerapps.godstickers.Ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ads.AppItem;
import garrebex.wastickerapps.godstickers.Ads.AdItemAdapter;
import garrebex.wastickerapps.godstickers.R;

public class Act_MoreApp extends Activity implements AdListener {
    String devName;
    String packageName;
    AdItemAdapter adapter;
    /**
     * Filled only by a successful reply; the grid click handler indexes into it, so it must be the
     * same list the adapter was built from.
     */
    private ArrayList<AppItem> appList;
    ImageView backButton;
    GridView categoryGrid;

    LinearLayout adContainer;
    private com.facebook.ads.AdView fbAdView;
    private AdView adView;

    /**
     * Replaces the grid's adapter with one built on a null list; used when the server reply's
     * success value is not "1".
     */
    private void setEmptyAdapter() {
        this.adapter = new AdItemAdapter(null, this);
        categoryGrid.setAdapter(this.adapter);
    }

    /**
     * Creates new banner views on every call, so callers drop the old ones first. The AdMob banner
     * is appended to the field adContainer.
     */
    private void loadAds() {

        adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.amBannerId);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(adRequest1);

        fbAdView=new com.facebook.ads.AdView(this, AdConfig.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // This local shadows the field: the Facebook banner goes into the banner_container layout,
        // which is emptied first, not into the view held by the field.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.removeAllViews();
        adContainer.addView(fbAdView);
        // Registers this activity as the listener, whose callbacks are all empty.
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(this).build());

    }

    private void fetchApps(String devName2) {
        // The category value is concatenated as is, e.g. base "X/" and devName "Y" give
        // "X/api/video_subcategory.php?category=Y".
        String url = getString(R.string.moreapplink) + "api/video_subcategory.php?category=" + devName2;
        Log.e("Name Url", url);
        Log.w(getClass().getName(), url);
        // Method 0 is Volley's GET; the reply arrives as a raw string and is parsed here.
        StringRequest jsonObjectRequest = new StringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                Log.e("Response", str);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Only a success value equal to the string "1" is read as a list; any other
                    // value shows the "video" field as a toast and clears the grid.
                    if (Objects.equals(jSONObject.getString("success"), "1")) {
                        // A new list on each reply, so a repeated response does not append to the
                        // previous one.
                        Act_MoreApp.this.appList = new ArrayList<>();
                        JSONArray jSONArray = jSONObject.getJSONArray("video");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            AppItem appItem = new AppItem();
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            String string = jSONObject2.getString("vid_url");
                            String string2 = jSONObject2.getString("subcategory");
                            String string3 = jSONObject2.getString("subcategory_icon");
                            // Spaces in the icon URL become %20 so it can be loaded as a URL;
                            // other characters are left unchanged.
                            String replace = string3.replace(" ", "%20");
                            appItem.setAppIcon(replace);
                            Log.e("appName", string2);
                            Log.e("appUrl", string);
                            Log.e("appIcon", string3);
                            appItem.setAppName(string2);
                            appItem.setAppUrl(string);
                            Log.e("pckName", Act_MoreApp.this.packageName);
                            Log.e("txt_app_url", string);
                            // Leave this app itself out of the list
                            if (!Act_MoreApp.this.packageName.equalsIgnoreCase(string)) {
                                Act_MoreApp.this.appList.add(appItem);

                                Log.e("array_size", "" + Act_MoreApp.this.appList.size());
                            }
                        }
                        // Volley delivers replies on the main thread, so the grid can be updated
                        // here directly.
                        Act_MoreApp.this.setupAppList();
                        return;
                    }
                    Toast.makeText(Act_MoreApp.this, jSONObject.getString("video"), Toast.LENGTH_SHORT).show();
                    Act_MoreApp.this.setEmptyAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when there was no HTTP reply, such as no connection or a
                // timeout, and then nothing is shown; otherwise only the bare status code is
                // toasted.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Status code", String.valueOf(response.statusCode));
                    Toast.makeText(Act_MoreApp.this.getApplicationContext(), String.valueOf(response.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A new request queue is created for each fetch.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    private void setupAppList() {
        this.adapter = new AdItemAdapter(this.appList, this);
        categoryGrid.setAdapter(this.adapter);
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Position i lines up with appList because the adapter was built from that list;
                // the item's vid_url value is used as the store package id.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Act_MoreApp.this.appList.get(i).getAppUrl()));
                Act_MoreApp.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Always goes to Act_Home rather than to whatever screen came before.
        startActivity(new Intent(this, Act_Home.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.moreapp_ui);

        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        devName = getResources().getString(R.string.devName);
        packageName = getPackageName();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        backButton = findViewById(R.id.backbtn);
        categoryGrid = findViewById(R.id.list_category);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Act_MoreApp.this.onBackPressed();
            }
        });
        categoryGrid.setVisibility(View.VISIBLE);
        // The fetch runs once per creation; the grid has no adapter until the reply arrives.
        fetchApps(devName);
    }

    @Override
    public void onDestroy() {
        // Banners are destroyed and nulled so their resources are released with the activity.
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the container so the new AdMob banner from loadAds is not stacked on the old one.
        adContainer.removeAllViews();
        if (adView != null)
            adView.resume();

        // Existing banners are destroyed and nulled before loadAds makes new ones, so each resume
        // requests a fresh pair.
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        loadAds();
    }
    /**
     * Facebook ad callbacks; all are empty, so load errors and clicks have no effect here.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
