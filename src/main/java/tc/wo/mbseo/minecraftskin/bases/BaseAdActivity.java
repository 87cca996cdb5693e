/*
 * Base activity that places banner, interstitial and rewarded ads around user actions and keeps a
 * per-day counter in shared preferences. onStart picks a bottom banner network and starts loading
 * an interstitial. checkDownload puts a download behind a one-in-three chance of an ad. The ad
 * paths shown end in onInterstitialAdFinish, which raises the counter, reloads the interstitial if
 * none is held and releases the pending listener one time. A single field holds that listener
 * between showInterstitial and the finish, so a new request replaces one that is still waiting.
 */
package tc.wo.mbseo.minecraftskin.bases;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.dordalio.triggerad.TriggerAdImageView;

import java.util.Calendar;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.ads.NativeAppInstallAdQueue;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;
import tc.wo.mbseo.dordalio.utils.DateUtil;

public class BaseAdActivity extends BaseActivity {
    private BannerAdView dAd;
    private AdView mAdView = null;
    private InterstitialAd mInterstitialAd = null;
    private ProgressDialog progressDialog = null;
    /**
     * Static, so turning it off hides ads in every instance of every subclass.
     */
    public static boolean AD_VISIBLE = true;
    public static final int DAILY_VUNGLE_PLAY_COUNT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //광고 미리 로드 : 광고 비어있을때만 로드
        if(NativeAppInstallAdQueue.getInstance(this).isEmpty())
            NativeAppInstallAdQueue.getInstance(this).loadAds();
    }

    public interface OnAdCompleteListener {
        void onAdComplete();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initBottomAd looks up its own views, so it can run before the lookups below set the
        // fields.
        if(AD_VISIBLE) {
            initBottomAd();
            initGoogleAd();
        }

        TriggerAdImageView triggerAdImageView = (TriggerAdImageView)findViewById(R.id.taivAd);
        mAdView = (AdView) findViewById(R.id.adView);
        dAd = (BannerAdView) findViewById(R.id.daumAdview);

        // With ads off, hides whichever of the three ad views the current layout has; each lookup
        // is null in layouts without it.
        if(!AD_VISIBLE) {
            if(triggerAdImageView != null)
                triggerAdImageView.setVisibility(View.GONE);

            if(mAdView != null)
                mAdView.setVisibility(View.GONE);

            if(dAd != null)
                dAd.setVisibility(View.GONE);
        }
    }

    private String KEY_PREF_DOWN = "down";
    /**
     * Zeroes the day's count when the stored date falls on another day, then stores today. On
     * first run the stored date defaults to today, so nothing is reset.
     */
    protected void prefCheckCalendar() {
        Calendar todayCal = Calendar.getInstance();
        SharedPreferences getPrefs = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = getPrefs.edit();

        String caldate = getPrefs.getString("calendar", DateUtil.dateFormat(todayCal, DateUtil.DB_DATE_FORMAT));
        Calendar savedCal;
        try {
            savedCal = DateUtil.parseDateFormat(caldate, DateUtil.DB_DATE_FORMAT);
        } catch (Exception e) {
            savedCal = Calendar.getInstance();
        }

        // Compares only day-of-year values: stored day 40 and today 41 give diffDay 1, so the
        // count is reset.
        int diffDay = todayCal.get(Calendar.DAY_OF_YEAR) - savedCal.get(Calendar.DAY_OF_YEAR);
        if(diffDay != 0) {
            editor.putInt(KEY_PREF_DOWN, 0);
        }
        editor.putString("calendar", DateUtil.dateFormat(todayCal, DateUtil.DB_DATE_FORMAT));
        editor.commit();
    }

    /**
     * Runs the day check first, so the result is today's count: 0 on a new day or when no count is
     * stored.
     */
    protected int prefDownloadCount() {
        prefCheckCalendar();
        SharedPreferences getPrefs = getSharedPreferences("pref", MODE_PRIVATE);
        getPrefs.edit();
        return getPrefs.getInt(KEY_PREF_DOWN, 0);
    }


    /**
     * Read, increment, write: a stored 2 becomes 3. It is called from onInterstitialAdFinish, so
     * it counts finished ad steps rather than files.
     */
    protected void prefDownloadCountAdd() {
        SharedPreferences getPrefs = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor download_count_editor = getPrefs.edit();
        int pref_down = getPrefs.getInt(KEY_PREF_DOWN, 0);
        pref_down ++;
        download_count_editor.putInt(KEY_PREF_DOWN, pref_down);
        download_count_editor.apply();
    }

    /**
     * With both keys gone, the next day check treats today as the stored date and the count starts
     * from 0.
     */
    protected void prefRemove() {
        SharedPreferences getPrefs = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor download_count_editor = getPrefs.edit();
        download_count_editor.remove("down");
        download_count_editor.remove("calendar");
        download_count_editor.apply();
    }


    /**
     * The download runs only after the ad step reports completion.
     */
    protected void checkDownload(final DownloadBoardData data, final DownloadBoardModel downloadBoardModel, final DownloadListener downloadListener) {
        checkDownloadCountAndAd(new OnAdCompleteListener() {
            @Override
            public void onAdComplete() {
                download(data, downloadBoardModel, downloadListener);
            }
        });
    }

    protected void checkDownloadCountAndAd(final OnAdCompleteListener onAdCompleteListener) {

        // (int)(Math.random() * 3) yields 0, 1 or 2 with equal chance, so about one call in three
        // goes to an ad and the rest continue at once.
        int d = (int) (Math.random() * 3);
        if(d == 0) {
            showRandomInterstitial(onAdCompleteListener);
        }
        else {
            onAdCompleteListener.onAdComplete();
        }
    }

    /**
     * Hides both banners and shows whichever one loads. Korean builds try the AdFit banner with
     * chance one in three and Google otherwise; other languages always use Google.
     */
    protected void initBottomAd() {
        mAdView = (AdView) findViewById(R.id.adView);
        dAd = findViewById(R.id.daumAdview);
        // A layout that lacks either banner view gets no bottom ad.
        if(dAd == null || mAdView == null)
            return;

        int d = (int) (Math.random() * 3);
        String language = getString(R.string.language);
        dAd.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);
        if("ko".equals(language) && d == 0) {
            initBottomDaumAd();
        } else {
            initBottomGoogleAd();
        }
    }

    protected void initBottomGoogleAd() {
        if(mAdView != null) {
            AdRequest adRequest = googleBuilder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onBottomAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if(getString(R.string.language).equals("ko")) {
                        if(adsFailCount<1)
                            initBottomDaumAd();
                    }
                    adsFailCount++;
                }
            });
        }
    }

    /**
     * Hook for subclasses, called when either banner appears; empty here.
     */
    protected void onBottomAdLoaded() {

    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void onNetworkFail() {

    }

    int adsFailCount = 0;
    /**
     * A load shows the AdFit view; a failure hides it and hands over to the Google banner.
     */
    protected void initBottomDaumAd() {
        dAd = findViewById(R.id.daumAdview);
        Log.i("##", "mbs_ads_init_daum");
        dAd.setAdListener(new com.kakao.adfit.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("##", "mbs_ads_initBottomDaum ok");
                dAd.setVisibility(View.VISIBLE);
                onBottomAdLoaded();
            }
            @Override
            public void onAdFailed(final int errorCode) {
                dAd.setVisibility(View.GONE);
                Log.i("##", "mbs_ads_initBottomDaum Error : " + errorCode );
                initBottomGoogleAd();
            }
            @Override
            public void onAdClicked() {
            }
        });
        dAd.loadAd();
    }

    /**
     * Banner requests are built through this method, while interstitial and rewarded requests
     * build their own.
     */
    AdRequest.Builder googleBuilder() {
        return new AdRequest.Builder();
    }

    protected void initGoogleAd() {
        loadInterstitialAd();

    }

    /**
     * Counts load failures in a row; a successful load resets it.
     */
    int failCount = 0;
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                failCount = 0;
                super.onAdLoaded(interstitialAd);
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // The callback is attached when the ad loads, so dismissing that ad leads to
                // onInterstitialAdFinish and releases the waiting listener.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        onInterstitialAdFinish();
                    }
                });
                onNetworkFail();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                failCount ++;
                // The load is retried at once. The chain stops after 3 failed attempts. A failed
                // load counts no download and releases no listener: a listener waits only for a
                // shown ad.
                if(failCount < 3) {
                    loadInterstitialAd();
                }
            }
        });
    }

    /**
     * Pending listener for the current ad step; it is cleared after it fires, so it fires at most
     * once.
     */
    private OnAdCompleteListener onAdCompleteListener = null;
    /**
     * Passes max 3; together with checkDownloadCountAndAd's roll, a download shows an ad about one
     * time in three.
     */
    protected void showRandomInterstitial(OnAdCompleteListener onAdCompleteListener) {
        showInterstitial(3, onAdCompleteListener);
    }

    protected void showInterstitial(OnAdCompleteListener onAdCompleteListener) {
        showInterstitial(0, onAdCompleteListener);
    }

    /**
     * d ranges over 0 to max-1. max 0 always takes the interstitial path. With max 3, d of 1 or 2
     * (two in three) shows the interstitial and d of 0 plays a rewarded ad.
     */
    protected void showInterstitial(int max, OnAdCompleteListener onAdCompleteListener) {
        this.onAdCompleteListener = onAdCompleteListener;
        int d = (int) (Math.random() * max);
        Log.i("##", "mbs_test_random :  " + d + " / max :  " + max);



        // With ads off, the step finishes at once so the caller still gets onAdComplete.
        if(!AD_VISIBLE) {
            onInterstitialAdFinish();
            return;
        }

        if(max == 0 || d != 0) {
            showGoogleInterstitial();
            return;
        }

        // Both outcomes that playRewardAd reports end in the same finish step.
        playRewardAd(new OnRewarded() {
            @Override
            public void onRewarded() {
                onInterstitialAdFinish();
            }

            @Override
            public void onClosed() {
                onInterstitialAdFinish();
            }
        });

    }

    /**
     * The held ad is shown once: the reference is cleared and a new load starts right away.
     * Without a loaded ad the caller is released at once.
     */
    protected void showGoogleInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd = null;
            loadInterstitialAd();
        } else {
            onInterstitialAdFinish();
        }
    }

    /**
     * Runs after any ad step: raises the day's count, starts a load when no interstitial is held,
     * then releases and clears the stored listener.
     */
    protected void onInterstitialAdFinish() {
        prefDownloadCountAdd();

        if(mInterstitialAd == null)
            loadInterstitialAd();

        Log.i("##", "mbs_onInterstitialAdFinish");

        if(onAdCompleteListener != null)
        onAdCompleteListener.onAdComplete();

        onAdCompleteListener = null;
    }

    public interface OnAdLoadListener {
        void onAdLoadComplete(Object item);
    }

    public interface OnRewarded {
        void onRewarded();
        void onClosed();
    }

    /**
     * A loaded ad is shown, and earning its reward maps to onRewarded. Load failure maps to
     * onClosed.
     */
    public void playRewardAd(final OnRewarded onRewarded){
        Log.i("##", "mbs_playRewardAd");
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(BaseAdActivity.this, getString(R.string.google_reward_id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if(onRewarded!=null) {
                    onRewarded.onClosed();
                }
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // With a null onRewarded, a loaded ad is not shown at all.
                if(onRewarded!=null) {
                    rewardedAd.show(BaseAdActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            onRewarded.onRewarded();
                        }
                    });
                }
            }
        });
    }


    /**
     * Each button runs onInterstitialAdFinish and then calls the given listener, so a listener
     * still stored from showInterstitial fires as well as this one.
     */
    protected void showDialogAppraisal(final OnAdCompleteListener onAdCompleteListener) {
        //어플리케이션 뷰어 호출
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.message_appraisal)).setCancelable(false)
                .setPositiveButton(getString(R.string.btn_appraisal), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens this app's page through the market: scheme, which is handled by an
                        // installed store app.
                        intent.setData(Uri.parse("market://details?id=tc.wo.mbseo.minecraftskin"));
                        // A device without a store app has nothing to open the page with.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                        onInterstitialAdFinish();

                        if(onAdCompleteListener != null)
                            onAdCompleteListener.onAdComplete();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            // 'No'
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                onInterstitialAdFinish();

                if(onAdCompleteListener != null)
                    onAdCompleteListener.onAdComplete();
            }
        });

        AlertDialog alert = builder.create();
        alert.setTitle(getString(R.string.app_name));
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the Google banner if onStart found one.
        if(mAdView != null)
            mAdView.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Google banner together with the activity.
        if(mAdView != null)
            mAdView.destroy();
    }

}
