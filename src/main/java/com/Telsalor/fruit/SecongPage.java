/*
 * Sets up an edge-to-edge screen with a three-column grid of wallpaper image URLs handed to
 * RecyclerViewAdapter, a banner ad loaded into the bound ad container once it has been laid out,
 * an AppRate rating prompt, and click handlers that open the store developer page or InfoPage.
 * Interstitial ads share state with MainActivity through its static fields: a click counter, the
 * current loaded ad and the loader. showInterstitial shows an ad on every second call, then
 * reloadInterstitialAds builds a fresh loader whose callback stores the next ad. onDestroy
 * releases the banner and clears the shared loader, so loadInterstitialAd does nothing until
 * another reload builds one.
 */
package com.Telsalor.fruit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.fruit.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    /**
     * Set in onCreate before anything else reads it; every view used here, including the banner
     * view itself, comes from this binding.
     */
    private ActivitySecongPageBinding mBinding;

    // For Ads
    private BannerAdView mediation_banner_yandex = null;
    /**
     * Filled in onCreate and handed as-is to the grid adapter; a recreated activity gets a new,
     * empty list, so entries are not duplicated across recreation.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();

    /**
     * The layout id given here is inflated by super.onCreate, but onCreate then calls
     * setContentView with the binding root, which replaces it, so the views on screen are the
     * binding's.
     */
    public SecongPage(){
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        // Turning off decor fitting lets content draw behind the system bars, which is why the
        // listener below has to pad views by hand.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The status bar height pads the top of textMore1 and the navigation bar height pads the
        // bottom of frame1; insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore1.setPadding(0, insets.top, 0, 0);
            mBinding.frame1.setPadding(0, 0, 0, insets.bottom);
            return windowInsets;
        });
        // For Banner Ads
        // Set up a ViewTreeObserver to load the ad once the ad container is laid out.
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the banner load once; global layout
                        // fires on every layout pass, and leaving it attached would reconfigure
                        // and reload the banner each time.
                        mBinding.adContainerView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // Create ad and load it.
                        mediation_banner_yandex = loadBannerAd(getAdSize());
                    }
                });


        // At this point the container has not been laid out, so getAdSize falls back to the screen
        // width; the spacer therefore gets the height of a banner sized to the full screen, not to
        // the container.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        // Editing LayoutParams in place does not trigger a new layout pass by itself, so the new
        // height only takes effect after this request.
        mBinding.SpaceAdsSecondPage.requestLayout();

        // monitor() records this launch in the library's counters, and the check on the next
        // statement compares them with the thresholds set here: no wait after install, a third
        // launch at least, and a one-day interval after the user picks the later button.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // Only logs which dialog button was pressed, as its integer code; no other
                        // action is taken on the choice.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Must run after monitor() so the launch just recorded is counted; when the conditions are
        // not met it shows nothing.
        AppRate.showRateDialogIfMeetsConditions(this);

        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web URI alone could be handled by a browser; restricting the package on the
                // next line sends it to the store app only.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                browserIntent.setPackage("com.android.vending");
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // Without the Play Store app nothing handles the restricted intent.
                    Log.e(SecongPage.class.getName(), "No store app to open the developer page", e);
                }
            }
        });

        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain explicit intent with no extras; this activity stays on the back stack
                // beneath InfoPage.
                Intent moveNext = new Intent(SecongPage.this, InfoPage.class);
                startActivity(moveNext);
            }
        });

        // Entries are added in numeric order, 1 through 159, and the adapter receives them in that
        // order.
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit1.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit2.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit3.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit4.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit5.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit6.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit7.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit8.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit9.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit10.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit11.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit12.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit13.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit14.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit15.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit16.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit17.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit18.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit19.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit20.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit21.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit22.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit23.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit24.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit25.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit26.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit27.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit28.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit29.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit30.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit31.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit32.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit33.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit34.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit35.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit36.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit37.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit38.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit39.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit40.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit41.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit42.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit43.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit44.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit45.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit46.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit47.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit48.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit49.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit50.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit51.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit52.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit53.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit54.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit55.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit56.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit57.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit58.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit59.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit60.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit61.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit62.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit63.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit64.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit65.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit66.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit67.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit68.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit69.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit70.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit71.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit72.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit73.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit74.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit75.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit76.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit77.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit78.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit79.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit80.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit81.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit82.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit83.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit84.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit85.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit86.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit87.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit88.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit89.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit90.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit91.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit92.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit93.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit94.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit95.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit96.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit97.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit98.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit99.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit100.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit101.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit102.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit103.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit104.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit105.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit106.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit107.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit108.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit109.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit110.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit111.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit112.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit113.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit114.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit115.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit116.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit117.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit118.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit119.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit120.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit121.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit122.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit123.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit124.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit125.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit126.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit127.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit128.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit129.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit130.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit131.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit132.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit133.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit134.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit135.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit136.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit137.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit138.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit139.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit140.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit141.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit142.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit143.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit144.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit145.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit146.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit147.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit148.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit149.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit150.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit151.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit152.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit153.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit154.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit155.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit156.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit157.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit158.jpg");
        imgArrylist.add("https://www.wallpapers.example/fruit/fruit159.jpg");

        // Three columns over 159 entries gives 53 full rows, since 159 divided by 3 leaves no
        // remainder.
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given this activity as its context, so it can reach this activity's
        // public methods such as showInterstitial.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        mBinding.rcvMain.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // The banner and the shared loader, built with this activity, go with it.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        // This clears the shared field whichever activity built the loader; later
        // loadInterstitialAd calls skip their request until reloadInterstitialAds assigns a new
        // one.
        MainActivity.mInterstitialAdLoader = null;
        super.onDestroy();
    }

// start Interstitial Ad
    public void showInterstitial() {
        // The counter is a static int on MainActivity, so its parity carries across screens; on
        // overflow it wraps from the odd maximum to the even minimum, and since Java's remainder
        // of an even negative number is 0, the every-second-call pattern still holds.
        MainActivity.clickCounterAd++;

        // Example: if the counter was 4, this call makes it 5 and nothing happens; the next makes
        // it 6, which is even, so an ad is shown if one is ready.
        if (MainActivity.clickCounterAd % 2 == 0) {
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(this);
                // An interstitial shows once; the reload below brings the next one.
                MainActivity.mInterstitialAd = null;
            }

            // Runs on every even call even when no ad was ready, so a failed or slow earlier load
            // gets another request.
            reloadInterstitialAds();
        }
    }

    public void reloadInterstitialAds() {
        // A destroyed activity is not used as the loader's context; the else branch only logs and
        // leaves the shared loader and ad untouched.
        if (!isDestroyed()) {
            // Replaces any loader already held in the shared field, including one built by another
            // activity; the new one is tied to this activity.
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);

            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Storing the ad in MainActivity's static field makes it available to
                    // whichever screen calls show next, not only this one.
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e(MainActivity.TAG_interstitial, "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(AdRequestError error) {
                    // A failed load leaves mInterstitialAd unchanged (null after a show), so the
                    // next even call just requests again.
                    Log.e(MainActivity.TAG_interstitial, "Failed to load interstitial ad: " + error.getDescription());
                }
            });

            loadInterstitialAd();
        } else {
            Log.e(MainActivity.TAG_interstitial, "SecongPage is destroyed, not loading the interstitial ad");
        }
    }

    // Helper method to load the interstitial ad using the current ad unit ID.
    public void loadInterstitialAd() {
        // The loader is null after onDestroy or before any reload, and then no request is sent.
        if (MainActivity.mInterstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }
// end Interstitial Ad

    // Start Banner Ad
    // Returns a sticky banner ad size based on the container width, or the screen width if not yet laid out.
    private BannerAdSize getAdSize() {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // getWidth returns 0 until the container has been measured and laid out, which decides the
        // branch on the next line.
        int adW = mBinding.adContainerView.getWidth();
        int widthPixels = adW != 0 ? adW : displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // The division is done in float because density is a float. Example: a 1080 px width at
        // density 2.75 gives 392.7, rounded to 393 dp.
        int adWidth = Math.round(widthPixels / density);

        // The returned size turns back into pixels through getHeightInPixels, which is how
        // onCreate sizes the spacer.
        return BannerAdSize.stickySize(this, adWidth);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Set the ad unit ID and ad size.
        final BannerAdView adContainerView = mBinding.adContainerView;
        adContainerView.setAdSize(adSize);
        // Size and unit id are set before loadAd is called further down, since the request is
        // built from the view's current settings.
        adContainerView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        // Set BannerAdEventListener.
        adContainerView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // The load finishes asynchronously, possibly after this activity was destroyed; in
                // that case the banner stored by onCreate is destroyed here instead of being left
                // alive.
                if (isDestroyed() && mediation_banner_yandex != null) {
                    mediation_banner_yandex.destroy();
                }
            }

            // Failures are ignored: no retry is made and the container keeps whatever it showed
            // before.
            @Override
            public void onAdFailedToLoad(AdRequestError error) {

            }

            // Clicks, leaving and returning to the app, and impressions need no handling here, so
            // these callbacks are empty.
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(ImpressionData data) {

            }
        });

        // Create an ad request.
        final AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adContainerView.loadAd(adRequest);
        // The same bound view is returned, and onCreate stores it so onDestroy and onAdLoaded can
        // destroy it.
        return adContainerView;
    }
    // End Banner Ad

}
