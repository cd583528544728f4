/*
 * Shows information for a sticker pack whose tray icon URI arrives in the intent extra
 * sticker_pack_tray_icon, drawing that image to the left of the tray_icon text. The image is read
 * through the content resolver and sized to the intrinsic size of the sticker_3rdparty_whatsapp
 * drawable. Each onResume discards existing banners and loadAds builds a medium-rectangle AdMob
 * banner and a Facebook banner; onDestroy releases both.
 */
package garrebex.wastickerapps.godstickers.Ui;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.R;
import garrebex.wastickerapps.godstickers.Stickers.BaseStickerActivity;

public class Act_StickerInfo extends BaseStickerActivity implements AdListener {

    AdView adView;
    LinearLayout adContainer;
    private com.facebook.ads.AdView fbAdView;


    private Drawable loadDrawable(int i) {
        // Context.getDrawable(int) exists from API 21; older versions fall back to the Resources
        // call.
        if (Build.VERSION.SDK_INT >= 21) {
            return getDrawable(i);
        }
        return getResources().getDrawable(i);
    }

    private void loadAds() {

        adView=new AdView(this);
        // Medium rectangle here, unlike the standard banner on the other screens, with the same
        // banner unit id.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(AdConfig.amBannerId);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(adRequest1);

        fbAdView=new com.facebook.ads.AdView(this, AdConfig.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // This local shadows the field: the Facebook banner goes into banner_container, which is
        // cleared first, while the AdMob banner stays in the field's container.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.removeAllViews();
        adContainer.addView(fbAdView);
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(this).build());

    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.stickerinfo_ui);

        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        String stringExtra = getIntent().getStringExtra("sticker_pack_tray_icon");
        TextView textView = (TextView) findViewById(R.id.tray_icon);
        try {
            // The extra is parsed as a URI and opened through the content resolver; a missing
            // target lands in the FileNotFoundException branch and the text gets no icon.
            InputStream openInputStream = getContentResolver().openInputStream(Uri.parse(stringExtra));
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), openInputStream);
            Drawable loadDrawable = loadDrawable(R.drawable.sticker_3rdparty_whatsapp);
            // setCompoundDrawables needs explicit bounds; borrowing the other drawable's size
            // means a 48x48 drawable gives a 48x48 icon whatever the tray image's own size.
            bitmapDrawable.setBounds(new Rect(0, 0, loadDrawable.getIntrinsicWidth(), loadDrawable.getIntrinsicHeight()));
            textView.setCompoundDrawables(bitmapDrawable, null, null, null);
            // The stream is closed only after BitmapDrawable has decoded it.
            openInputStream.close();
        } catch (FileNotFoundException unused) {
            Log.e("ui_StickerInfo", "could not find the uri for the tray image:".concat(String.valueOf(stringExtra)));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        Log.e("Banner","Destroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the AdMob container before loadAds adds a new banner.
        adContainer.removeAllViews();
        if (adView != null)
            adView.resume();

        // Both banners are destroyed and nulled so loadAds starts from new views on every resume.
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
     * Facebook banner callbacks; all are empty.
     */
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
