package com.Telsalor.fruit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Splash screen that sets up the ad SDK, starts loading an interstitial, then opens SecongPage
 * after 1.2 seconds.
 */
public class MainActivity extends AppCompatActivity {

    //Yandex Ad
    public static InterstitialAdLoader mInterstitialAdLoader = null;
    /**
     * The loader and the loaded ad are static so other screens can reach them; the loader, built
     * with an activity, is dropped when that activity is destroyed, while the ad stays for later
     * screens. mInterstitialAd stays null until onAdLoaded runs.
     */
    public static InterstitialAd mInterstitialAd = null;
    public static int clickCounterAd;
    public static final String TAG_interstitial="CheckAds";
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private final Handler splashHandler = new Handler();
    public static final String TAG_Gdpr = "TAG_Gdpr";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reset to 1 every time the splash is created.
        clickCounterAd=1;//عداد الشاشة لعرض الإعلان
        initializeMobileAdsSdk();


        View rootLayout = findViewById(R.id.mainRootLayout);
        TextView splashName = findViewById(R.id.splashname1);
        TextView wall = findViewById(R.id.wall2);
        View spinKit = findViewById(R.id.spin_kit);

        // Only splashName uses the real top inset; wall and spinKit get fixed dp paddings. For
        // example, at density 2.0 with a 48px status bar, splashName gets 48 + 40 = 88px of top
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // إضافة padding الأعلى لتجنب شريط الحالة
            // Use dpToPx to convert to pixels
            splashName.setPadding(splashName.getPaddingLeft(), insets.top + dpToPx(20), splashName.getPaddingRight(), splashName.getPaddingBottom());
            wall.setPadding(wall.getPaddingLeft(), dpToPx(15), wall.getPaddingRight(), wall.getPaddingBottom());
            spinKit.setPadding(spinKit.getPaddingLeft(), dpToPx(5), spinKit.getPaddingRight(), spinKit.getPaddingBottom());

            return windowInsets;
        });

        // A Handler with no looper argument binds to the current thread, which is the main thread
        // here. The splash is not finished, so it stays in the back stack behind SecongPage.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), SecongPage.class);
                startActivity(intent);
            }
        }, 1200);

    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends opens no SecongPage, and the static loader, built
        // with this activity, no longer keeps it alive.
        splashHandler.removeCallbacksAndMessages(null);
        mInterstitialAdLoader = null;
        super.onDestroy();
    }

    //زر الرجوع
    @Override
    public void onBackPressed() {//زر الرجوع للخلف
        super.onBackPressed();
    }


//Yandex Ad
    private void initializeMobileAdsSdk() {
        // getAndSet makes the setup run at most once per instance, even if it is called again.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initializing the Mobile Ads SDK.
        MobileAds.initialize(this, () -> {
        });

        // Only load the ad while the activity is not destroyed.
        if (!isDestroyed()) {
            mInterstitialAdLoader = new InterstitialAdLoader(this);
            mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    Log.e(TAG_interstitial, "InterstitialAD is loaded on MainActivity");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // Handle the error
                    Log.e(TAG_interstitial, "Failed to load interstitial ad on MainActivity: " + adRequestError.getDescription());
                }
            });
            loadInterstitialAd();
        } else {
            Log.e(TAG_interstitial, "MainActivity is destroyed, not loading the interstitial ad");
        }
    }
    public void loadInterstitialAd() {
        // Does nothing until initializeMobileAdsSdk has created the loader; the result arrives
        // through the listener set there.
        if (mInterstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    // دالة لتحويل Dp إلى pixel
    private int dpToPx(int dp) {
        // Math.round rounds half up, so at density 2.625 a value of 20dp becomes 52.5 and then
        // 53px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }



}
