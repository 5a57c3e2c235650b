/*
 * Decides which welcome screen to show, and keeps a disk cache of the single-ad flash banner and
 * the rotating auto-flash banner. requestWelcomeAds fetches the ad group, then compares each
 * position with the record saved in SnappyDB on an AsyncTask thread. Unchanged ads whose images
 * are still on disk are marked ready at once; changed or missing ones reset the record and
 * download their images with blocking OkHttp calls. saveToLocal writes each image into the Fresco
 * cache directory, appends its path to the record, saves it and raises the ready flags that
 * whatToShow reads on the main thread.
 */
package com.renladex.bike.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.okhttp3.OkClient;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.model.AdsForSnappy;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.response.Ads;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.ListUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeAdsUtil {

    /**
     * The two DB keys keep the two records apart, and the name suffixes keep a flash image and an
     * auto-flash image of the same ad id from sharing one file.
     */
    private static final String DB_KEY_FLASH_INFO = "db_key_flash_info";
    private static final String DB_KEY_AUTO_FLASH_INFO = "db_key_auto_flash_info";
    private static final String WELCOME_FLASH_NAME = "_welcome_flash";
    private static final String WELCOME_AUTO_FLASH_NAME = "_welcome_auto_flash";
    private static final String WELCOME_DEFAULT_IMAGE_FORMAT = ".jpg";

    /**
     * Eager singleton created at class load, so getIns never returns null and every caller shares
     * the same records and ready flags.
     */
    private static WelcomeAdsUtil sInstance = new WelcomeAdsUtil();

    private WelcomeAdsUtil() {
    }

    public static WelcomeAdsUtil getIns() {
        return sInstance;
    }


    public enum EnmFlashBanner {
        NONE, //无
        FLASH, //普通 flash 广告
        AUTO_FLASH, //轮播 flash 广告
        GUIDE //引导页
    }

    /**
     * In-memory copies of the stored records. Each process method replaces its copy, and
     * saveToLocal then changes it, so a process method must set it before its download runs.
     */
    private WelcomeFlashInfo mLocalFlashInfo;
    private WelcomeFlashInfo mLocalAutoFlashInfo;

    /**
     * Written on the AsyncTask thread and read by whatToShow on the main thread, hence volatile;
     * they start false and nothing here sets them back to false.
     */
    private volatile boolean flashReady = false;
    private volatile boolean autoFlashReady = false;
    /**
     * Number of auto-flash images still to save. It is set before the downloads start and lowered
     * by each successful save, so readiness comes only after the last one.
     */
    private volatile int autoFlashDownloadCount = 0;

    /**
     * Set as soon as a non-empty auto-flash group arrives; from then on it hides the plain flash,
     * even when that one is ready.
     */
    private volatile boolean mConfigAutoFlash = false;

    /**
     * Order of precedence: the guide until it has been shown once, then auto flash, then plain
     * flash only when no auto-flash group was configured, else nothing. Example: flashReady true
     * with an auto-flash group received but not yet downloaded gives NONE.
     */
    public EnmFlashBanner whatToShow() {
        boolean showedGuide = SharedPreferencesUtil.hasShowedWelcomeGuide(MainApplication.getApplication());
        if (!showedGuide) {
            return EnmFlashBanner.GUIDE;
        } else if (autoFlashReady) {
            return EnmFlashBanner.AUTO_FLASH;
        } else if (flashReady && !mConfigAutoFlash) {
            return EnmFlashBanner.FLASH;
        } else {
            return EnmFlashBanner.NONE;
        }
    }

    public void requestWelcomeAds() {
        DebugLog.i("requestWelcomeAds~~");
        // The request runs on a new thread and the callbacks run on the main thread, so onNext
        // moves the file and database work off the main thread again.
        requestGetAdGroupsObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AdGroupsResponse>() {
                    @Override
                    public void onCompleted() {
                        DebugLog.i("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures do not arrive here: requestGetAdGroupsObservable turns
                        // them into an empty stream that ends in onCompleted.
                        DebugLog.w("onError:" + e.getMessage());
                    }

                    @Override
                    public void onNext(final AdGroupsResponse adGroupsResponse) {
                        DebugLog.i("onNext");
                        new AsyncTask<Void, Void, Void>() {
                            @Override//耗时操作在其它线程执行
                            protected Void doInBackground(Void... params) {
                                // Both positions are processed in turn on this one background
                                // thread. Items with any other position still have their cache
                                // cleared but are otherwise skipped.
                                AdGroupsResponse.Data data = adGroupsResponse.data;
                                if (data != null && data.items != null) {
                                    for (AdGroupsResponse.Data.AdGroup item : data.items) {
                                        // The start clears each position's long-expired ads.
                                        AdShowUtil.detectToClearCache(item.adPosition);
                                        if ("Flashbanner".equals(item.adPosition)) {//普通 flash 广告
                                            processFlashBanner(item);
                                        } else if ("AutoFlashbanner".equals(item.adPosition)) {//轮播 flash 广告
                                            processAutoFlashBanner(item);
                                        }
                                    }
                                }
                                return null;
                            }
                        }.execute();

                    }
                });

    }

    private Observable<AdGroupsResponse> requestGetAdGroupsObservable() {
        // A single request for the whole group; each returned item names its position, which
        // onNext matches.
        return ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance("FlashbannerGroup"))
                .onErrorResumeNext(throwable -> {
                    return Observable.empty();
                });
    }

    /**
     * Keeps only the first ad of the group. "Same" means the same id and equal showQuantity,
     * dailyShowQuantity and sortIndex. Same data with its stored image still there marks it
     * ready. Changed counters with files still present update the counters only. Anything else
     * resets the cache and downloads again.
     */
    private void processFlashBanner(AdGroupsResponse.Data.AdGroup item) {
        DebugLog.i("processFlashBanner");
        ArrayList<Ads> ads = item.ads;
        if (ListUtil.isEmpty(ads)) {
            DebugLog.i("ads list is empty");
            return;
        }
        Ads remoteFlash = ListUtil.getFirst(ads);
        // Without a first ad or its data, the method returns before loading the stored record, so
        // neither mLocalFlashInfo nor flashReady changes.
        if (remoteFlash == null || remoteFlash.data == null) {
            DebugLog.i("ads is null");
            return;
        }
        mLocalFlashInfo = SnappyDBUtil.getObject(DB_KEY_FLASH_INFO, WelcomeFlashInfo.class, "Ads");
        boolean isSame = false;
        boolean isIdDifferent = false;// id是否相同

        if (mLocalFlashInfo != null && !ListUtil.isEmpty(mLocalFlashInfo.ads)) {
            AdsForSnappy oldAds = ListUtil.getFirst(mLocalFlashInfo.ads);
            // A malformed stored entry ends processing here: nothing is downloaded and flashReady
            // stays false for this run.
            if (oldAds == null || TextUtils.isEmpty(oldAds.id) || oldAds.data == null) {
                DebugLog.w("local ads or id is null");
                return;
            }
            if (!oldAds.id.equals(remoteFlash.id)) {
                isIdDifferent = true;
            }
            // 缓存中的存到本地了，但是可能还没来得及或者没有下载
            if (!isIdDifferent) {
                // Equal ids alone are not enough; a changed counter or sort index leaves isSame
                // false and sends the ad to the update path below.
                if (oldAds.data.showQuantity == remoteFlash.data.showQuantity &&
                        oldAds.data.dailyShowQuantity == remoteFlash.data.dailyShowQuantity &&
                        oldAds.sortIndex == remoteFlash.sortIndex) {
                    isSame = true;
                }
            }
        }
        // 是否之前已经有缓存了，本次请求返回的Flash数据和之前一样
        // 所有的数据相同，并且都下载过了，就直接显示
        if (isSame && !ListUtil.isEmpty(mLocalFlashInfo.localPath) && !TextUtils.isEmpty(ListUtil.getFirst(mLocalFlashInfo.localPath))) {
            if (new File(ListUtil.getFirst(mLocalFlashInfo.localPath)).exists()) {
                DebugLog.i("local flash is exist");
                flashReady = true;
                return;
            }
            // The image is gone, so control falls through; with equal ids the else branch below
            // finds the missing file and rebuilds the record.
            isSame = false;
        }
        // 数据相同，但是有的没有下载下来，或者图片被删了
        // 所有的数据相同，但是缓存的图片被删除了
        if (!isSame) {
            // 数据不相同,更新数据，重新下载新图片
            if (isIdDifferent || mLocalFlashInfo == null) {
                List<Ads> flashAds = new ArrayList<>();
                flashAds.add(remoteFlash);
                mLocalFlashInfo = new WelcomeFlashInfo(flashAds, null);
                DebugLog.i("id different, update local flash info");
                SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, mLocalFlashInfo, "Ads");

            } else {
                // 数据相同，但是有的没有下载下来，或者图片被删了
                // 如果本地有就直接用，更新一下数据就可以了
                // 如果本地没有，直接更新数据，去下载
                if (!ListUtil.isEmpty(mLocalFlashInfo.localPath)) {//之前下载过
                    // Reached with equal ids but changed counters. Any stored path whose file is
                    // gone forces a full reset; empty paths are ignored.
                    boolean needDownload = false;
                    for (String localPath : mLocalFlashInfo.localPath) {
                        if (TextUtils.isEmpty(localPath))
                            continue;
                        File file = new File(localPath);
                        if (!file.exists()) {//图片被删除了
                            needDownload = true;
                            break;
                        }
                    }
                    // 不需要下载，只需要更新数据
                    if (!needDownload) {
                        DebugLog.i("flash do not need to download again");
                        // The counters are copied into the stored ad in place and saved, keeping
                        // its existing image paths.
                        AdsForSnappy oldAds = ListUtil.getFirst(mLocalFlashInfo.ads);
                        if (oldAds != null && oldAds.data != null &&
                                remoteFlash.data != null) {
                            oldAds.data.showQuantity = remoteFlash.data.showQuantity;
                            oldAds.data.dailyShowQuantity = remoteFlash.data.dailyShowQuantity;
                            oldAds.sortIndex = remoteFlash.sortIndex;
                        }

                        SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, mLocalFlashInfo, "Ads");
                        flashReady = true;
                        return;

                    } else {
                        // 需要重新下载
                        List<Ads> flashAds = new ArrayList<>();
                        flashAds.add(remoteFlash);
                        mLocalFlashInfo = new WelcomeFlashInfo(flashAds, null);
                        SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, mLocalFlashInfo, "Ads");
                        DebugLog.i("flash need to download again, update local flash info");
                    }
                } else {
                    // 本地没有下载过
                    List<Ads> flashAds = new ArrayList<>();
                    flashAds.add(remoteFlash);
                    mLocalFlashInfo = new WelcomeFlashInfo(flashAds, null);
                    DebugLog.i("local path is empty, update local flash info");
                    SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, mLocalFlashInfo, "Ads");
                }

            }
        }
        //下载图片
        AdsForSnappy oldAds = ListUtil.getFirst(mLocalFlashInfo.ads);
        if (oldAds == null) {
            DebugLog.w("local ads is null");
            return;
        }
        if (oldAds.data == null) {
            DebugLog.w("local flash ads data is null");
            return;
        }
        if (TextUtils.isEmpty(oldAds.data.imageUrl)) {
            DebugLog.w("local flash ads data image url is empty");
            return;
        }

        // Blocks this background thread until the image is saved or fails; saveToLocal sets
        // flashReady only on success.
        downloadImage(oldAds.id, oldAds.data.imageUrl, false);


    }

    /**
     * Same scheme as processFlashBanner, but for the whole list. Ads are compared by position, so
     * the same ads in a different order, or a different number of ads, count as different ids and
     * are all downloaded again.
     */
    private void processAutoFlashBanner(AdGroupsResponse.Data.AdGroup item) {
        DebugLog.i("processAutoFlashBanner");
        ArrayList<Ads> ads = item.ads;
        if (ListUtil.isEmpty(ads)) {
            DebugLog.w("ads list is empty");
            return;
        }
        // Set before any comparison, so even an auto-flash group whose downloads fail still hides
        // the plain flash in whatToShow.
        mConfigAutoFlash = true;

        mLocalAutoFlashInfo = SnappyDBUtil.getObject(DB_KEY_AUTO_FLASH_INFO, WelcomeFlashInfo.class, "Ads");

        boolean isSame = false;
        boolean isIdDifferent = false;// id是否相同

        if (mLocalAutoFlashInfo != null && !ListUtil.isEmpty(mLocalAutoFlashInfo.ads)) {//之前请求过
            // Compared index by index: stored ids [a, b] against received [b, a] set
            // isIdDifferent, and so does any change in size.
            if (mLocalAutoFlashInfo.ads.size() == ads.size()) {//数量相同
                isSame = true;
                for (int i = 0; i < ads.size(); i++) {
                    if (!ads.get(i).id.equals(mLocalAutoFlashInfo.ads.get(i).id)) {
                        isSame = false;
                        isIdDifferent = true;
                    }
                    // Counters are compared only when both sides have data, so missing data on
                    // either side does not by itself break sameness.
                    if (ads.get(i).data != null && mLocalAutoFlashInfo.ads.get(i).data != null &&
                            (ads.get(i).data.showQuantity != mLocalAutoFlashInfo.ads.get(i).data.showQuantity
                                    || ads.get(i).data.dailyShowQuantity != mLocalAutoFlashInfo.ads.get(i).data.dailyShowQuantity
                                    || ads.get(i).sortIndex != mLocalAutoFlashInfo.ads.get(i).sortIndex)) {
                        isSame = false;
                    }
                }
            } else {//数量不同
                isIdDifferent = true;
            }
        }
        // 是否之前已经有缓存了，本次请求返回的Flash数据和之前一样
        // 所有的数据相同，并且都下载过了，就直接显示
        if (isSame && !ListUtil.isEmpty(mLocalAutoFlashInfo.localPath)) {
            // Every non-empty path must still exist; one missing file sends the record to the
            // update path below.
            for (String localPath : mLocalAutoFlashInfo.localPath) {
                if (!TextUtils.isEmpty(localPath) && !new File(localPath).exists()) {
                    isSame = false;
                }
            }
            if (isSame) {
                DebugLog.i("local auto flash is exist");
                autoFlashReady = true;
                return;
            }
        }
        // 数据相同，但是有的没有下载下来，或者图片被删了
        // 所有的数据相同，但是缓存的图片被删除了
        if (!isSame) {
            // 数据不相同,更新数据，重新下载新图片
            if (isIdDifferent || mLocalAutoFlashInfo == null) {
                DebugLog.i("id different, update local auto flash info");
                mLocalAutoFlashInfo = new WelcomeFlashInfo(ads, null);
                SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, mLocalAutoFlashInfo, "Ads");

            } else {
                // 数据相同，但是有的没有下载下来，或者图片被删了
                // 如果本地有就直接用，更新一下数据就可以了
                // 如果本地没有，直接更新数据，去下载
                if (!ListUtil.isEmpty(mLocalAutoFlashInfo.localPath)) {//之前下载过
                    boolean needDownload = false;
                    for (String localPath : mLocalAutoFlashInfo.localPath) {
                        if (TextUtils.isEmpty(localPath))
                            continue;
                        File file = new File(localPath);
                        if (!file.exists()) {//图片被删除了
                            needDownload = true;
                            break;
                        }
                    }
                    // 不需要下载，只需要更新数据
                    if (!needDownload) {
                        DebugLog.i("auto flash do not need to download again");
                        // 数量相同
                        if (mLocalAutoFlashInfo.ads.size() == ads.size()) {
                            for (int i = 0; i < ads.size(); i++) {
                                AdsForSnappy oldAds = mLocalAutoFlashInfo.ads.get(i);
                                Ads newAds = ads.get(i);
                                if (oldAds != null && oldAds.data != null && newAds != null && newAds.data != null) {
                                    oldAds.data.showQuantity = newAds.data.showQuantity;
                                    oldAds.data.dailyShowQuantity = newAds.data.dailyShowQuantity;
                                    oldAds.sortIndex = newAds.sortIndex;
                                }
                            }
                        }

                        SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, mLocalAutoFlashInfo, "Ads");
                        DebugLog.i("update local ads show quantity completed.");
                        autoFlashReady = true;
                        return;

                    } else {
                        // 需要重新下载
                        DebugLog.i("no local file, update local auto flash info");
                        mLocalAutoFlashInfo = new WelcomeFlashInfo(ads, null);
                        SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, mLocalAutoFlashInfo, "Ads");
                    }
                } else {
                    // 本地没有下载过
                    DebugLog.i("local path is empty, update local auto flash info");
                    mLocalAutoFlashInfo = new WelcomeFlashInfo(ads, null);
                    SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, mLocalAutoFlashInfo, "Ads");
                }


            }
        }
        //下载图片
        autoFlashDownloadCount = 0;
        for (AdsForSnappy oldAds : mLocalAutoFlashInfo.ads) {
            if (oldAds.data != null && !TextUtils.isEmpty(oldAds.data.imageUrl)) {
                autoFlashDownloadCount++;
            }
        }
        // Downloads run one after another on this thread. A failed one leaves the count above
        // zero, so autoFlashReady stays false for this run.
        for (AdsForSnappy oldAds : mLocalAutoFlashInfo.ads) {
            if (oldAds.data != null) {
                downloadImage(oldAds.id, oldAds.data.imageUrl, true);
            }
        }
    }

    /**
     * Blocking fetch. An IOException leaves response null, and saveToLocal then returns without
     * touching state, as it does for an error status; there is no retry.
     */
    private void downloadImage(String adsId, String url, boolean isAutoFlash) {
        DebugLog.i("download image:" + url);
        // Both values are needed: the id names the file and the url is fetched.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(adsId)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = OkClient.getIns().getClient().newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        saveToLocal(adsId, url, response, isAutoFlash);
        // Closed only after saveToLocal has finished reading the body stream.
        if (response != null) {
            response.close();
        }
    }

    /**
     * Writes the body to a file whose name is built from the ad id, the flash or auto-flash suffix
     * and an extension guessed from the url. It then records the path in the in-memory record,
     * saves the record and updates the ready state.
     */
    private void saveToLocal(String adsId, String url, Response response, boolean isAutoFlash) {
        DebugLog.i("save flash to local:" + adsId);
        if (response == null || !response.isSuccessful()) {
            DebugLog.i("response is null or failed");
            return;
        }

        // Images go into the same directory the Fresco disk cache uses; without one, nothing is
        // saved.
        String localFlashDir = DiskCacheUtil.getFrescoImageCache(MainApplication.getApplication());
        if (TextUtils.isEmpty(localFlashDir)) {
            DebugLog.i("local flash dir is empty");
            return;
        }
        // The type comes only from the url's file name, not from the response headers. Example: a
        // url ending in banner.png gives "image/png" and so ".png"; a url without a known
        // extension gives null and the default ".jpg".
        String format = URLConnection.guessContentTypeFromName(url);

        DebugLog.i("save to local, image format:" + format);
        if (TextUtils.isEmpty(format)) {
            format = WELCOME_DEFAULT_IMAGE_FORMAT;
        } else if ("image/jpg".equals(format.toLowerCase())){
            format = ".jpg";
        }else if ("image/jpeg".equals(format.toLowerCase())){
            format = ".jpeg";
        }else if ("image/png".equals(format.toLowerCase())){
            format = ".png";
        }else if ("image/gif".equals(format.toLowerCase())){
            format = ".gif";
        }else if ("image/bmp".equals(format.toLowerCase())){
            format = ".bmp";
        }else {
            format = WELCOME_DEFAULT_IMAGE_FORMAT;
        }
        // Example: id "42" with a png url saves to <dir>/42_welcome_flash.png, or to
        // 42_welcome_auto_flash.png for the rotating banner.
        String path = null;
        if (!isAutoFlash) {
            path = localFlashDir + File.separator + adsId + WELCOME_FLASH_NAME + format;
        } else {
            path = localFlashDir + File.separator + adsId + WELCOME_AUTO_FLASH_NAME + format;
        }
        DebugLog.i("local flash path:" + path);
        File file = new File(path);
        // Any earlier file is deleted before the body is checked, so a response without a body
        // leaves no file at this path.
        if (file.exists()) {
            file.delete();
        }
        if (response.body() == null) {
            DebugLog.w("response body is null");
            return;
        }

        InputStream is = response.body().byteStream();
        if (is == null) {
            DebugLog.w("input stream is null");
            return;
        }
        FileOutputStream fos = null;
        boolean saveSuccess = false;
        try {
            fos = new FileOutputStream(file);
            // Copies in 2 KB chunks; saveSuccess is set only after the whole stream has been
            // written and flushed.
            byte[] buff = new byte[2 * 1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            fos.flush();
            saveSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The record is updated in finally, but only on success; a write that fails partway
            // can leave a partial file that is not recorded.
            if (saveSuccess) {
                if (!isAutoFlash) {
                    // Paths are appended, not replaced; the flash record is rebuilt before each
                    // download, so it normally holds one path.
                    if (ListUtil.isEmpty(mLocalFlashInfo.localPath)) {
                        mLocalFlashInfo.localPath = new ArrayList<>();
                    }
                    mLocalFlashInfo.localPath.add(path);
                    DebugLog.i("final update flash info");
                    SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, mLocalFlashInfo, "Ads");
                    flashReady = true;

                } else {
                    // Every stored ad with this id gets the path, so duplicate ids add it more
                    // than once, and the record is saved after each match.
                    for (int i = 0; i < mLocalAutoFlashInfo.ads.size(); i++) {
                        AdsForSnappy ad = mLocalAutoFlashInfo.ads.get(i);
                        if (ad.id.equals(adsId)) {
                            if (mLocalAutoFlashInfo.localPath == null) {
                                mLocalAutoFlashInfo.localPath = new ArrayList<>();
                            }
                            mLocalAutoFlashInfo.localPath.add(path);
                            DebugLog.i("index:" + i + ", path: " + path);
                            DebugLog.i("update auto flash info:" + autoFlashDownloadCount);
                            SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, mLocalAutoFlashInfo, "Ads");
                        }
                    }
                    // Lowered once per successful save, whether or not an id matched.
                    autoFlashDownloadCount--;
                    if (autoFlashDownloadCount == 0) {
                        autoFlashReady = true;
                        DebugLog.i("auto flash is ready");
                    }
                }
            }
        }

    }

    /**
     * Null until processFlashBanner has loaded or built a record in this process.
     */
    public WelcomeFlashInfo getFlashInfo() {
        return mLocalFlashInfo;
    }

    public WelcomeFlashInfo getAutoFlashInfo() {
        return mLocalAutoFlashInfo;
    }

    /**
     * Works on the record stored in the DB, not on mLocalFlashInfo, so the in-memory copy keeps
     * its old counters. Only the first ad with a matching id is updated, and nothing is saved when
     * no ad matches.
     */
    public void updateFlashInfo(AdsForSnappy upDateAds) {
        if (upDateAds == null || upDateAds.data == null) {
            DebugLog.i("Flash更新回welcome失败，为null");
            return;
        }
        WelcomeFlashInfo storedInfo = SnappyDBUtil.getObject(DB_KEY_FLASH_INFO, WelcomeFlashInfo.class, "Ads");
        if (storedInfo == null) {
            DebugLog.i("Flash更新回welcome失败，无缓存");
            return;
        }
        List<AdsForSnappy> storedAds = storedInfo.ads;
        if (ListUtil.isEmpty(storedAds)) {
            DebugLog.i("Flash更新回welcome失败，list为空");
            return;
        }
        boolean foundAds = false;
        for (AdsForSnappy item : storedAds) {
            if (!item.id.equals(upDateAds.id)) continue;
            // availableFrom and both show counters are copied; sortIndex keeps its stored value.
            item.availableFrom = upDateAds.availableFrom;
            item.data.dailyShowQuantity = upDateAds.data.dailyShowQuantity;
            item.data.showQuantity = upDateAds.data.showQuantity;
            foundAds = true;
            break;

        }
        if (foundAds) {
            DebugLog.i("Flash更新回welcome成功");
            SnappyDBUtil.saveObject(DB_KEY_FLASH_INFO, storedInfo, "Ads");
        } else {
            DebugLog.i("Flash更新回welcome失败，没找到对应ad");
        }
    }

    /**
     * Same as updateFlashInfo, but for the auto-flash record under its own key; getAutoFlashInfo
     * keeps its old counters too.
     */
    public void updateAutoFlashInfo(AdsForSnappy upDateAds) {
        if (upDateAds == null || upDateAds.data == null) {
            DebugLog.i("AutoFlash更新回welcome失败，为null");
            return;
        }
        WelcomeFlashInfo storedInfo = SnappyDBUtil.getObject(DB_KEY_AUTO_FLASH_INFO, WelcomeFlashInfo.class, "Ads");
        if (storedInfo == null) {
            DebugLog.i("AutoFlash更新回welcome失败，无缓存");
            return;
        }
        List<AdsForSnappy> storedAds = storedInfo.ads;
        if (ListUtil.isEmpty(storedAds)) {
            DebugLog.i("AutoFlash更新回welcome失败，list为空");
            return;
        }
        boolean foundAds = false;
        for (AdsForSnappy item : storedAds) {
            if (!item.id.equals(upDateAds.id)) continue;
            item.availableFrom = upDateAds.availableFrom;
            item.data.dailyShowQuantity = upDateAds.data.dailyShowQuantity;
            item.data.showQuantity = upDateAds.data.showQuantity;
            foundAds = true;
            break;
        }
        if (foundAds) {
            DebugLog.i("AutoFlash更新回welcome成功");
            SnappyDBUtil.saveObject(DB_KEY_AUTO_FLASH_INFO, storedInfo, "Ads");
        } else {
            DebugLog.i("AutoFlash更新回welcome失败，没找到对应ad");
        }
    }
}
