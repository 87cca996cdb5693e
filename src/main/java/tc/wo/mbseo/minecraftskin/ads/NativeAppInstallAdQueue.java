/*
 * Pairs native ads with callbacks that wait for them, using two FIFO queues held by one lazily
 * created instance. When the loader delivers an ad, its listener appends it and calls next().
 * load() appends a callback and calls next(), so either event can complete a pairing. next() gives
 * the oldest ad to the oldest callback again and again until one queue is empty, and calls
 * loadAds() when no ad is left. poll() takes an ad directly and skips any waiting callbacks.
 */
package tc.wo.mbseo.minecraftskin.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.LinkedList;
import java.util.Queue;

public class NativeAppInstallAdQueue {
    /**
     * Created on the first getInstance call; the Context passed to any later call is ignored.
     */
    private static NativeAppInstallAdQueue instance;
    private AdLoader adLoader;
    private boolean _isLoading = false;
    private Queue<NativeAd> nativeAppInstallAdQueue = new LinkedList<NativeAd>();
    private Queue<OnNativeAppAdCallbackListener> callbackQueue = new LinkedList<OnNativeAppAdCallbackListener>();

    public static NativeAppInstallAdQueue getInstance(Context context) {
        if(instance == null) {
            instance = new NativeAppInstallAdQueue(context);
            return instance;
        }
        return instance;
    }

    private NativeAppInstallAdQueue(Context context) {
        adLoader = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        _isLoading = false;
                        nativeAppInstallAdQueue.add(nativeAd);
                        next();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .build();
        loadAds();
    }


    public boolean isEmpty() {
        return nativeAppInstallAdQueue.isEmpty();
    }

    /**
     * Drains pairs recursively. For example, 2 ads and 3 callbacks: two pairings leave 0 ads and 1
     * callback, so the third pass calls loadAds() and that callback keeps waiting.
     */
    protected void next() {
        if(nativeAppInstallAdQueue.isEmpty()) { //광고 비었음
            loadAds();
        }
        else { //광고 있음
            // With ads left but no callbacks waiting, the ads stay queued for poll() or a later
            // load().
            if(!callbackQueue.isEmpty()) { //콜백 큐가 있을때
                callbackQueue.poll().onCallback(nativeAppInstallAdQueue.poll());
                next();
            }
        }
    }

    /**
     * Returns null when no ad is queued, as Queue.poll does.
     */
    public NativeAd poll() {
        return nativeAppInstallAdQueue.poll();
    }

    /**
     * If an ad is already queued, the listener is called synchronously inside this call.
     */
    public void load(OnNativeAppAdCallbackListener listener) {
        callbackQueue.add(listener);
        next();
    }

    public void loadAds() {

    }


    public interface  OnNativeAppAdCallbackListener {
        void onCallback(NativeAd nativeAd);
    }
}
