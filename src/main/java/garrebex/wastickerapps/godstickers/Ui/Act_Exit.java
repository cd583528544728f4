/*
 * Runs the exit screen: a banner ad, an auto-cycling slider of three promo slides, a grid of
 * entries fetched from a remote endpoint, and four text buttons to rate the app, see more apps,
 * share the app or leave. onCreate wires the views, builds the slides and sends the grid request.
 * The grid fills later, when the Volley callback parses the response into subcategoryItems.
 * onResume replaces the banner and starts the slider cycling, onStop halts cycling, and onDestroy
 * releases the banner.
 */
package garrebex.wastickerapps.godstickers.Ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.TextSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garrebex.wastickerapps.godstickers.Ads.AdAppAdapter;
import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ads.AppItem;
import garrebex.wastickerapps.godstickers.ApplicationClass;
import garrebex.wastickerapps.godstickers.R;

public class Act_Exit extends Activity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * adContainer holds only the banner and is emptied and refilled on every onResume.
     * recycleLayout is hidden when there is no network at creation.
     */
    LinearLayout adContainer, recycleLayout;
    String devName, packageName;
    GridView categoryGrid;
    /**
     * Built anew by each successful grid response. The click listener indexes it by grid position,
     * which works because the adapter receives this same list.
     */
    private ArrayList<AppItem> subcategoryItems;
    AdAppAdapter adapter;
    private SliderLayout slider;
    /**
     * At most one live banner is kept: the previous one is destroyed before a new one is made in
     * onResume, and again in onDestroy.
     */
    AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        devName = getResources().getString(R.string.devName);
        packageName = getPackageName();

        slider = findViewById(R.id.slider);
        // Slides are added here, before onResume calls startAutoCycle, because onCreate always
        // runs first.
        setupSlider();

        recycleLayout = findViewById(R.id.linearLayoutRecycle);
        categoryGrid = (GridView) findViewById(R.id.list_category);
        categoryGrid.setVisibility(View.VISIBLE);

        // The request goes out even when offline; the grid is filled asynchronously on the main
        // thread once Volley delivers a response.
        fetchVideos(devName);

        // Checked only once, at creation, so the layout stays hidden if the network returns while
        // this screen is open.
        if (!ApplicationClass.isNetworkAvailable(this))
            recycleLayout.setVisibility(View.GONE);

        TextView tvRate = findViewById(R.id.tv_rate);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            }
        });

        TextView tvMore = findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.acName)));
                startActivity(intent);
            }
        });

        TextView tvShare = findViewById(R.id.tv_share);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building the share intent or starting the chooser is
                // swallowed, so a failed share just does nothing visible.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "Download " + getResources().getString(R.string.app_name) + " from - https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Application"));
                } catch (Exception ignored) {
                }
            }
        });

        TextView tvExit = findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home intent is started before finish and System.exit, so the launcher is
                // already requested when the process ends.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
                System.exit(0);
            }
        });
    }

    /**
     * Used when the server reports failure; it replaces any earlier adapter with one built from a
     * null list.
     */
    private void showEmptyGrid() {
        adapter = new AdAppAdapter(null, Act_Exit.this);
        categoryGrid.setAdapter(adapter);
    }

    /**
     * Makes a fresh AdView on every call, so callers must first clear adContainer and destroy the
     * old banner, as onResume does. The unit id comes from AdConfig.amBannerId, which the launcher
     * screen copies from saved preferences.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(AdConfig.amBannerId);

        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.addView(bannerAd);
        bannerAd.loadAd(adRequest);
    }

    private void fetchVideos(String name) {
        // The developer name is appended unencoded after category=, on the base URL from
        // R.string.moreapplink.
        String nameurl = getString(R.string.moreapplink) + "api/video_subcategory.php?category=" + name;
        Log.e("Name Url", nameurl);
        Log.w(getClass().getName(), nameurl);

        // Method 0 is a GET in Volley; both listeners run on the main thread.
        StringRequest stringRequest = new StringRequest(0, nameurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        try {
                            JSONObject Jobject = new JSONObject(response);
                            // The success field must read exactly "1". Any other value takes the
                            // else branch, which shows the "video" field as a message.
                            if (Objects.equals(Jobject.getString("success"), "1")) {
                                subcategoryItems = new ArrayList<>();
                                JSONArray Jarray = Jobject.getJSONArray("video");
                                for (int i = 0; i < Jarray.length(); i++) {
                                    AppItem objItem = new AppItem();
                                    JSONObject Jasonobject = Jarray.getJSONObject(i);
                                    String txt_app_url = Jasonobject.getString("vid_url");
                                    String txt_app_nm = Jasonobject.getString("subcategory");
                                    String txt_app_ico = Jasonobject.getString("subcategory_icon");
                                    // Only spaces are escaped, for example "my icon.png" becomes
                                    // "my%20icon.png"; other characters are kept as they are.
                                    objItem.setAppIcon(txt_app_ico.replace(" ", "%20"));

                                    Log.e("appName", txt_app_nm);
                                    Log.e("appUrl", txt_app_url);
                                    Log.e("appIcon", txt_app_ico);
                                    objItem.setAppName(txt_app_nm);
                                    objItem.setAppUrl(txt_app_url);

                                    Log.e("pckName", packageName);
                                    Log.e("txt_app_url", txt_app_url);
                                    // Leave this app itself out of the list
                                    if (!packageName.equalsIgnoreCase(txt_app_url)) {
                                        // The match ignores case, so an entry whose URL differs
                                        // from the package only in letter case is still left out.
                                        subcategoryItems.add(objItem);
                                        Log.e("array_size", subcategoryItems.size() + "");
                                    }
                                }
                                // Runs once after the loop, even when every entry was filtered out
                                // and the list is empty.
                                showVideoGrid();
                            } else {
                                Toast.makeText(Act_Exit.this, Jobject.getString("video"), Toast.LENGTH_SHORT).show();
                                showEmptyGrid();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is only printed; the grid keeps
                            // whatever adapter it had before.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley leaves networkResponse null for failures without an HTTP reply,
                        // such as no connection, so those show no toast.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Status code", String.valueOf(networkResponse.statusCode));
                            Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void showVideoGrid() {
        adapter = new AdAppAdapter(subcategoryItems, Act_Exit.this);
        categoryGrid.setAdapter(adapter);
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each entry's app URL is used as the store package id.
                Uri uri = Uri.parse("market://details?id=" + subcategoryItems.get(position).getAppUrl());
                Intent gotoPlay = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoPlay);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The "extra" value is the map key stored with each slide in setupSlider. It is compared
        // against the same three string resources, and each match opens its promo only if the
        // device is online.
        String restoreid = slider.getBundle().get("extra").toString();
        if (restoreid.equalsIgnoreCase(getResources().getString(R.string.qureka)))
            ApplicationClass.openQurekaIfOnline(this);

        if (restoreid.equalsIgnoreCase(getResources().getString(R.string.gamezop)))
            ApplicationClass.openGamezopIfOnline(this);

        if (restoreid.equalsIgnoreCase(getResources().getString(R.string.pred)))
            ApplicationClass.openPredchampIfOnline(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page changes are only logged; the other two page callbacks do nothing.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    public void setupSlider() {
        // The same false flag is passed to every slide and to the description animation.
        Boolean scaleFill = false;
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put(getResources().getString(R.string.qureka), R.drawable.ad_q3);
        file_maps.put(getResources().getString(R.string.gamezop), R.drawable.ad_g3);
        file_maps.put(getResources().getString(R.string.pred), R.drawable.ad_p3);
        // HashMap iteration order is unspecified, so the slide order follows the keys' hashing,
        // not the order of the put calls above.
        for (String name : file_maps.keySet()) {
            BaseSliderView textSliderView = new TextSliderView(this, scaleFill);
            textSliderView.description(name);
            textSliderView.image(file_maps.get(name));
            textSliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            textSliderView.setOnSliderClickListener(Act_Exit.this);

            // The key travels with the slide so the click handler knows which promo was tapped
            Bundle bundle = new Bundle();
            // The bundle must be attached before getBundle is used to store the key.
            textSliderView.bundle(bundle);
            textSliderView.getBundle().putString("extra", name);
            slider.addSlider(textSliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Stack);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation(scaleFill));
        // Each slide stays for 4000 ms before the Stack transition.
        slider.setDuration(4000);
        slider.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the container and destroying the old banner first keeps banners from piling up
        // across repeated resumes.
        adContainer.removeAllViews();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        loadBannerAd();
        // Paired with stopAutoCycle in onStop, so the slider cycles only while the screen is
        // visible.
        slider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        slider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, unlike the exit button, which also ends the process.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
