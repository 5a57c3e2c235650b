/*
 * Decides whether an ad may be shown, and keeps per-ad show records that enforce an end date, a
 * total show limit and a daily show limit. shouldShowAd copies the incoming ad and finds its
 * record by position and id through findCacheAd, which checks the static memory map first and then
 * SnappyDB. processCacheAndNew then checks expiry and both limits, updates the counters and,
 * through updateToCache, writes the whole position record back to memory and db. Records are
 * changed in place, so the object findCacheAd returns is the same one the map holds and later
 * saves. detectToClearCache separately resets the records of ads long past their end date and
 * evicts their images from Fresco's cache.
 */
package com.renladex.bike.util;

import android.net.Uri;
import android.text.TextUtils;

import com.renladex.bike.model.AdsForSnappy;
import com.renladex.bike.model.SpecAdsInfo;
import com.renladex.bike.model.common.JumpKindData;
import com.renladex.bike.model.response.Ads;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.bratarel.loginlib.util.DebugLog;
import com.bratarel.loginlib.util.ListUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Every member is static, so the memory map is shared by all callers in the process.
 */
public class AdShowUtil {

    /**
     * Compared with whole days since availableTo in isTimeToDeleteCache: 14 days keeps the record
     * untouched, while 15 resets it.
     */
    private static final int EXPIRE_PERIOD_TO_CLEAR_CACHE = 15; // 过期时长多久就删除缓存的广告了(天)
    /**
     * Each position has one db record holding all its ads, stored under this prefix plus the
     * lowercased position; every read and write here passes the same "Cache_Ads" argument.
     */
    private static final String DB_KEY_ADS_CACHE_INFO_PREFIX = "db_key_ads_cache_info_"; // 广告缓存信息的存储key

    /**
     * Keyed by the lowercased position, as the db key is, so positions that differ only in case
     * share one db record and one memory entry. Created lazily in findCacheAdFromMemory.
     */
    private static HashMap<String, SpecAdsInfo> mMapCacheAds; // memory : map: 已看过的position和广告<position-->SpecAdsInfo>

    /**
     * 判断一个广告是否能展示
     *
     * @param ad
     * @return
     */
    public static boolean shouldShowAd(Ads ad) {
        // A null ad is rejected before any cache lookup or write.
        if (ad == null) {
            return false;
        }

        // newAd carries the configured limits in data.showQuantity and data.dailyShowQuantity. The
        // cached ad reuses the same fields as counters of shows so far, so newAd gets its own copy
        // of data: a first show turns newAd into the cache entry, and the counters must not land
        // in the caller's ad.
        AdsForSnappy newAd = new AdsForSnappy(ad);
        // When ad.data is null, no copy is made, and processAvailableTo later returns false for a
        // null data, so such an ad is never shown.
        if (ad.data != null) {
            Gson gson = new Gson();
            newAd.data = gson.fromJson(gson.toJson(ad.data), JumpKindData.class);
        }
        // 从cache中找出cacheAd，前提是ad需要合法
        AdsForSnappy cacheAd = findCacheAd(ad);
        // 进行处理cacheAd和新认为的newAd
        return processCacheAndNew(cacheAd, newAd);
    }

    /**
     * 根据ad的position从cache缓存列表中找对应position的广告
     *
     * @param correspondAd
     * @return ads
     */
    public static AdsForSnappy findCacheAd(Ads correspondAd) {
        AdsForSnappy cacheAd = null;
        // A null ad or an empty position yields null, which processCacheAndNew treats as an ad
        // never shown before.
        if (correspondAd == null) {
            DebugLog.e("缓存中找不到对应ad,因为输入ad为null");
        } else if (TextUtils.isEmpty(correspondAd.position)) {
            DebugLog.e("缓存中找不到对应ad,因为输入ad的position为空");
        } else {
            // 先从memory里找
            cacheAd = findCacheAdFromMemory(correspondAd);
            if (cacheAd != null) { // memory找到了，就直接返回
                DebugLog.i("缓存中(memory)找到对应的ad: " + cacheAd.id);
            } else {
                DebugLog.i("缓存中(memory)没找到对应的ad，尝试从db中找出来，并同时更新到memory里" + ":" +
                        correspondAd.id);
                // memory里没找到，就从db里找出来，并更新到memory里
                SpecAdsInfo cacheInfo = SnappyDBUtil.getObject(DB_KEY_ADS_CACHE_INFO_PREFIX + correspondAd.position
                        .toLowerCase(), SpecAdsInfo.class, "Cache_Ads");
                // When the db has a record, it replaces whatever memory held for that position,
                // and the memory lookup is repeated; the record may still lack this id, as logged
                // below.
                if (cacheInfo == null) {
                    // db中找不到的话，则返回ad为空吧
                    DebugLog.i("db里没有对应position的缓存" + ":" + correspondAd.position);
                } else {
                    // 然后memory也保存起来即可
                    mMapCacheAds.put(correspondAd.position.toLowerCase(), cacheInfo);
                    // 再次从memory里找出新插入的ad
                    cacheAd = findCacheAdFromMemory(correspondAd);
                    if (cacheAd != null) {
                        DebugLog.i("缓存中(db)找到对应的ad: " + cacheAd.id);
                    } else {
                        DebugLog.i("缓存中(db)没找到对应的ad: " + correspondAd.id);
                    }
                }
            }
        }
        return cacheAd;
    }

    /**
     * 从map<position, List<AdsForSnappy>>中找，因为可能会出现同一个position，但是会有多个ad的情况哦
     *
     * @param correspondAd
     */
    private static AdsForSnappy findCacheAdFromMemory(Ads correspondAd) {
        AdsForSnappy targetAd = null;
        // Every path that reads or writes the map in this class first comes through here or checks
        // for null, so the map exists before use.
        if (mMapCacheAds == null) {
            mMapCacheAds = new HashMap<String, SpecAdsInfo>();
        }

        // position must be non-null here; the public callers check that it is non-empty before
        // calling.
        SpecAdsInfo cacheSpecAdsInfo = mMapCacheAds.get(correspondAd.position.toLowerCase());
        // The stored position must also match, ignoring case, and the ad list must be non-empty
        // for any ad to be matched.
        if (cacheSpecAdsInfo != null &&
                correspondAd.position.equalsIgnoreCase(cacheSpecAdsInfo.position) &&
                !ListUtil.isEmpty(cacheSpecAdsInfo.ads)) {
            // 判断同position下的广告列表里，匹配到当前广告id
            for (AdsForSnappy ads : cacheSpecAdsInfo.ads) {
                // Ids are compared with equals, so correspondAd.id must be non-null; the first
                // entry with a matching id wins.
                if (ads != null && correspondAd.id.equals(ads.id)) {
                    targetAd = ads;
                    DebugLog.i("从memory中找到对应ad:" + ads.id);
                    break;
                }
            }
        }
        if (targetAd == null) {
            DebugLog.i("从memory中没有找到对应ad:" + correspondAd.id);
        }
        // This is the list element itself, not a copy, so changes made through it show in the map
        // at once.
        return targetAd;
    }

    /**
     * 更新ad到cache缓存中，db、memory里都更新一下吧涨姿势
     *
     * @param cacheAd
     */
    private static void updateToCache(AdsForSnappy cacheAd) {
        // After the checks, both branches end by saving the whole position record from memory to
        // db, so the db copy mirrors memory for that position.
        if (cacheAd == null || TextUtils.isEmpty(cacheAd.position)) {
            DebugLog.e("更新到cache失败，输入非法");
        } else {
            // The ad is converted back to Ads only to reuse the position-and-id lookup.
            AdsForSnappy findAd = findCacheAdFromMemory(cacheAd.toAds());
            // For a new ad, it is appended to the position's list, creating the list or the
            // SpecAdsInfo when absent.
            if (findAd == null) { // memory里没找到，就直接插入吧涨姿势
                DebugLog.i(String.format(Locale.getDefault(), "插入ad[%s, %s]到memory", cacheAd.position, cacheAd.id));
                SpecAdsInfo specAdsInfo = mMapCacheAds.get(cacheAd.position.toLowerCase());
                if (specAdsInfo == null) { // map中没有对应position
                    List<AdsForSnappy> adsForSnappyList = new ArrayList<AdsForSnappy>();
                    adsForSnappyList.add(cacheAd);
                    SpecAdsInfo newSpecAdsInfo = new SpecAdsInfo(adsForSnappyList, cacheAd.position);
                    mMapCacheAds.put(cacheAd.position.toLowerCase(), newSpecAdsInfo);
                    DebugLog.i(String.format(Locale.getDefault(), "直接插入到缓存队列ad[%s, %s]，map里没有该position的情况", cacheAd.position, cacheAd.id));
                } else { // map里有对应position
                    List<AdsForSnappy> adsForSnappyList = specAdsInfo.ads;
                    if (adsForSnappyList == null) {
                        adsForSnappyList = new ArrayList<AdsForSnappy>();
                        specAdsInfo.ads = adsForSnappyList;
                    }
                    adsForSnappyList.add(cacheAd);
                    DebugLog.i(String.format(Locale.getDefault(), "直接插入到缓存队列ad[%s, %s]，map里有该position的情况", cacheAd.position, cacheAd.id));
                }
            } else {
                // Found means cacheAd is the very object the map holds, as returned by
                // findCacheAd, so its updated counters are already in memory and only the save
                // remains.
                DebugLog.i(String.format(Locale.getDefault(), "更新到缓存队列ad[%s, %s]，memory里有该ad了，并且已经是更新好了的", cacheAd.position,
                        cacheAd
                                .id));
            }
            // 更新完了，保存到db里
            SnappyDBUtil.saveObject(DB_KEY_ADS_CACHE_INFO_PREFIX + cacheAd.position.toLowerCase(), mMapCacheAds
                    .get(cacheAd.position.toLowerCase()), "Cache_Ads");
            DebugLog.i(String.format(Locale.getDefault(), "更新ad[%s, %s]到db", cacheAd.position, cacheAd.id));
        }
    }

    /**
     * 处理缓存cacheAd与新认为的newAd
     *
     * @param cacheAd
     * @param newAd
     */
    private static boolean processCacheAndNew(AdsForSnappy cacheAd, AdsForSnappy newAd) {
        boolean shown = false;
        // Expiry is checked first. An expired ad leaves the cache untouched, and a false result
        // also covers a null newAd.data, which keeps the newAd.data reads below from failing.
        if (!processAvailableTo(newAd)) { // 没过期才操作
            DebugLog.w(String.format(Locale.getDefault(), "该广告[%s, %s]过期了",
                    newAd.id, newAd.position));

        } else if (cacheAd == null) { // 缓存中没有对应的广告
            // This is the first show: newAd's configured limits are overwritten with counters of
            // 1, and newAd itself becomes the cache entry.
            DebugLog.i(String.format(Locale.getDefault(), "缓存中没有该ad[%s, %s]，直接插入", newAd.position,
                    newAd.id));

            // reset一下广告，设置可用时间为当前，并且每日次数为1，总次数为1
            resetAd(newAd);
            updateToCache(newAd);
            shown = true;
        } else if (!cacheAd.id.equals(newAd.id)) { // 不应该发生的情况耶
            DebugLog.e("should not happen this");
        } else {
            // 先验证总次数
            if (processQuantity(newAd, cacheAd)) {
                // This one-element array serves as an output parameter. processDailyQuantify sets
                // it to false when the last show was on another day. availableFrom, updated just
                // below, serves as the last show time for that check.
                boolean[] isTodayShowed = {true};
                // 再验证每日次数
                if (processDailyQuantify(newAd, cacheAd, isTodayShowed)) {
                    // 均满足才能显示呢
                    // 更新时间
                    cacheAd.availableFrom = DateTime.now().toDate().getTime();
                    // 更新总次数，-1就一直显示吧，（这里设置为0是为了前面不要走总次数检测这个分支返回）
                    if (newAd.data.showQuantity == JumpKindData.NOT_CONFIG) {
                        // With no configured total limit, processQuantity never reads this
                        // counter, so it is simply held at 0.
                        cacheAd.data.showQuantity = 0;
                    } else {
                        // Example: a configured limit of 3 and 2 shows so far passes the check and
                        // becomes 3; the next call fails, because 3 >= 3.
                        cacheAd.data.showQuantity++;
                    }
                    // 更新每日次数，-1就一直显示吧，（这里设置为0是为了前面不要走每日次数检测这个分支返回）
                    if (newAd.data.dailyShowQuantity == JumpKindData.NOT_CONFIG) {
                        cacheAd.data.dailyShowQuantity = 0;
                    } else {
                        // Example: with a daily limit of 2, a last show yesterday and a counter of
                        // 2, the check passes with the flag false, and the counter restarts at 1
                        // for today.
                        if (isTodayShowed[0]) {
                            cacheAd.data.dailyShowQuantity++;
                        } else {
                            cacheAd.data.dailyShowQuantity = 1;
                        }
                    }
                    DebugLog.i(String.format(Locale.getDefault(), "该ad[%s, %s]符合显示条件", newAd.position, newAd.id));
                    // cacheAd came from the memory map, so this call only saves the position
                    // record to db.
                    updateToCache(cacheAd);
                    shown = true;
                } else {
                    DebugLog.i(String.format(Locale.getDefault(), "该ad[%s, %s]每日次数条件不符合", newAd.position, newAd.id));
                }
            } else {
                DebugLog.i(String.format(Locale.getDefault(), "该ad[%s, %s]总次数条件不符合", newAd.position, newAd.id));
            }
        }
        return shown;
    }

    /**
     * 处理过期时间
     *
     * @param newAd
     * @return
     */
    private static boolean processAvailableTo(AdsForSnappy newAd) {
        // A null ad or null data counts as not available.
        boolean avail = false;
        if (newAd != null && newAd.data != null) {
            DateTime availableTo = new DateTime(newAd.availableTo);
            // Whole days from availableTo to now. Example: availableTo Monday 10:00 and now
            // Tuesday 09:59 gives 0, so the ad still shows. At Tuesday 10:00 it gives 1 and the ad
            // is expired. A future availableTo gives a negative value and the ad shows.
            // availableTo of 0 means no end date, as in isTimeToDeleteCache.
            Period period = new Period(availableTo, DateTime.now(), PeriodType.days());
            if (newAd.availableTo != 0 && period.getDays() > 0) { // 已经过去一天，超过过期时间，不显示了哦
                DebugLog.w(String.format(Locale.getDefault(), "该广告[%s, %s]已过期[%d天]，不显示",
                        newAd.id, newAd.position, period.getDays()));
                return false;
            } else {
                DebugLog.w(String.format(Locale.getDefault(), "该广告[%s, %s]未过期", newAd.id, newAd.position));
                avail = true;
            }
        }
        return avail;
    }

    /**
     * Sets the state of one show made now, both today and in total; deleteAdsCache instead zeroes
     * these fields.
     */
    private static void resetAd(AdsForSnappy ad) {
        if (ad != null && ad.data != null) {
            // 更新时间
            ad.availableFrom = DateTime.now().toDate().getTime();
            // 更新每日次数，1次
            ad.data.dailyShowQuantity = 1;
            // 更新总次数，1次
            ad.data.showQuantity = 1;
        }
    }

    /**
     * 处理总次数是否满足：
     * -- 如果是-1，则一直显示
     * -- 如果没显示过，则显示
     * -- 如果显示过但是没有到达指定次数，则一直显示直到到达指定次数就不显示了
     *
     * @param newAd
     * @param cacheAd
     */
    private static boolean processQuantity(AdsForSnappy newAd, AdsForSnappy cacheAd) {
        // Starts true, so the NOT_CONFIG branch passes without assigning it.
        boolean passQuantity = true; // 满足总次数
        if (newAd == null || newAd.data == null) {
            DebugLog.e("该广告不符合总次数条件, new ad 为空");
            passQuantity = false;
        } else if (cacheAd == null || cacheAd.data == null) {
            DebugLog.e("该广告不符合总次数条件, cache ad 为空");
            passQuantity = false;
        } else {
            int configQuantity = newAd.data.showQuantity; // 配置总次数
            if (configQuantity == JumpKindData.NOT_CONFIG) {
                DebugLog.i(String.format(Locale.getDefault(), "该广告[%s, %s]无配置总次数，符合总次数条件，可以一直显示",
                        newAd.id, newAd.position));
            } else {
                int showedQuantity = cacheAd.data.showQuantity; // 已经显示总次数
                // The configured limit comes from the fresh copy newAd, while the count comes from
                // the cached record, so a changed limit applies at once to the existing count.
                if (showedQuantity >= configQuantity) {
                    DebugLog.i(String.format(Locale.getDefault(), "该广告[%s, %s]已达到总次数，不符合总次数条件，配置总次数[%d], 已显示总次数[%d]",
                            newAd.id, newAd.position, configQuantity, showedQuantity));
                    passQuantity = false; // 超过或者等于配置总次数
                } else {
                    DebugLog.i(String.format(Locale.getDefault(), "该广告[%s, %s]符合总次数条件，配置总次数[%d],已显示总次数[%d]",
                            newAd.id, newAd.position, configQuantity, showedQuantity));
                    passQuantity = true; // 少于配置总次数
                }
            }
        }
        return passQuantity;
    }

    /**
     * 处理每天次数是否满足：
     * -- 如果是-1，则一直显示
     * -- 如果利用最后显示时间，获取显示时间，判断是否当日，--> 如果不是当日，则显示
     * -- 如果是当日，则获取已显示次数，看是否小于config_show_quantity， --> 如果小于则显示，否则不显示
     *
     * @param newAd
     * @param cacheAd
     */
    private static boolean processDailyQuantify(AdsForSnappy newAd, AdsForSnappy cacheAd, boolean[] isTodayShowed) {
        // Starts true, so the NOT_CONFIG branch passes without assigning it.
        boolean passDailyQuantity = true; // 满足每日次数
        if (newAd == null || newAd.data == null) {
            DebugLog.e("该广告不符合每日次数条件, new ad 为空");
            passDailyQuantity = false;
        } else if (cacheAd == null || cacheAd.data == null) {
            DebugLog.e("该广告不符合每日次数条件, cache ad 为空");
            passDailyQuantity = false;
        } else {
            int configDailyQuantity = newAd.data.dailyShowQuantity; // 配置每日次数
            if (configDailyQuantity == JumpKindData.NOT_CONFIG) {
                DebugLog.i(String.format(Locale.getDefault(), "该广告[%s, %s]无配置每日次数，符合每日次数条件，可以一直显示",
                        newAd.id, newAd.position));
            } else {
                // availableFrom is the last show time, set by resetAd or processCacheAndNew. A
                // value of 0, left by deleteAdsCache, falls on an earlier day than today, so the
                // check passes.
                DateTime whatTime = new DateTime(cacheAd.availableFrom);
                // Calendar dates are compared in the default time zone, not 24-hour spans: a show
                // at 23:59 followed by a call at 00:01 counts as a new day.
                if (LocalDate.now().compareTo(new LocalDate(whatTime)) != 0) {// 如果不是当前日期呢
                    if (isTodayShowed != null && isTodayShowed.length > 0) {
                        isTodayShowed[0] = false;
                    }
                    DebugLog.i(String.format(Locale.getDefault(), "该广告[%s, %s]上一次显示时间为[%s]," +
                                    "今天未显示过，符合每日次数条件, 配置每日次数[%d]",
                            newAd.id, newAd.position, whatTime.toString(), configDailyQuantity));
                    passDailyQuantity = true; // 没有显示过
                } else {
                    int showedDayQuantity = cacheAd.data.dailyShowQuantity; // 已经显示过
                    // Example: a daily limit of 2 with 2 shows already today fails; with 1 show
                    // today it passes.
                    if (showedDayQuantity >= configDailyQuantity) {
                        DebugLog.i(String.format(Locale.getDefault(), "该广告[%s, %s]已达到每日总次数，不符合每日次数条件，" +
                                        "配置每日次数[%d], 今日已显示次数[%d]",
                                newAd.id, newAd.position, configDailyQuantity, showedDayQuantity));
                        passDailyQuantity = false; // 超过或者等于配置总次数
                    } else {
                        DebugLog.i(String.format(Locale.getDefault(), "该广告[%s, %s]符合每日次数条件，" +
                                        "配置每日次数[%d], 今日已显示次数[%d]",
                                newAd.id, newAd.position, configDailyQuantity, showedDayQuantity));
                        passDailyQuantity = true; // 少于配置总次数
                    }
                }
            }
        }
        return passDailyQuantity;
    }

    /**
     * 检测对应position下，哪些需要删除缓存的
     * <p/>
     * map的列表中，找出所有符合缓存过期条件的，进行缓存删除
     *
     * @param position
     */
    public static void detectToClearCache(String position) {
        DebugLog.i("detectToClearCache:" + position);
        // A null or empty position does nothing.
        if (!TextUtils.isEmpty(position)) {
            SpecAdsInfo specAdsInfo = null;
            if (mMapCacheAds != null) {
                specAdsInfo = mMapCacheAds.get(position.toLowerCase());
            }
            // A record read from the db here is not placed into memory; deleteAdsCache loads its
            // own copy through findCacheAd.
            if (specAdsInfo == null) {
                DebugLog.i("memory中没找到，尝试从db去找：" + position);
                // memory里没找到，就从db里找出来
                specAdsInfo = SnappyDBUtil.getObject(DB_KEY_ADS_CACHE_INFO_PREFIX + position
                        .toLowerCase(), SpecAdsInfo.class, "Cache_Ads");
            }
            if (specAdsInfo == null) {
                DebugLog.i("缓存为空，不清：" + position);
            } else if (ListUtil.isEmpty(specAdsInfo.ads)) {
                DebugLog.i("缓存列表为空，不清：" + position);
            } else {
                // Ads are not removed from the list; deleteAdsCache only resets their show records
                // and images, so the loop never changes the list it walks.
                for (AdsForSnappy ads : specAdsInfo.ads) {
                    if (isTimeToDeleteCache(ads)) {
                        deleteAdsCache(ads);
                    }
                }
            }
        }
    }

    /**
     * 是否到了该删除的时候了，从广告过期开始计时，如果某广告缓存已经过期指定的天数了，则需要删除
     *
     * @param ad
     * @return
     */
    private static boolean isTimeToDeleteCache(AdsForSnappy ad) {
        boolean delete = false;
        if (ad != null) {
            // An availableTo of 0 means no end date, so such a record is kept.
            if (ad.availableTo == 0) {
                DebugLog.w(String.format(Locale.getDefault(), "该缓存广告[%s, %s]无过期时间，不删", ad.id, ad.position));
                return false;
            } else {
                DateTime availableTo = new DateTime(ad.availableTo);
                Period period = new Period(availableTo, DateTime.now(), PeriodType.days());
                // Example: an availableTo 20 days ago gives 20, which is at least 15, so the
                // record is reset; a future date gives a negative count and is kept.
                if (period.getDays() >= EXPIRE_PERIOD_TO_CLEAR_CACHE) {
                    DebugLog.w(String.format(Locale.getDefault(), "该缓存广告[%s, %s]过期[%d天]，已达到指定长度[%d天]，删之",
                            ad.id, ad.position, period.getDays(), EXPIRE_PERIOD_TO_CLEAR_CACHE));
                    delete = true;
                } else {
                    DebugLog.w(String.format(Locale.getDefault(), "该缓存广告[%s, %s]过期[%d天]，但过期时长未到指定长度[%d天]，不删",
                            ad.id, ad.position, period.getDays(), EXPIRE_PERIOD_TO_CLEAR_CACHE));
                    delete = false;
                }
            }
        }
        return delete;
    }

    /**
     * 清除某广告缓存：重置缓存中的显示记录并保存到db，同时清除图片缓存
     *
     * @param ads
     */
    private static void deleteAdsCache(AdsForSnappy ads) {
        // Both the cache reset and the image eviction need data, so without it nothing is done.
        if (ads == null || ads.data == null) return;
        DebugLog.i("删除广告缓存：" + ads.id);
        if (!TextUtils.isEmpty(ads.position)) {
            // The reset is applied to the instance in the memory map, which findCacheAd may just
            // have loaded from db. Because that lookup succeeded, the map holds this position, and
            // the get in the save returns the record that was just changed.
            AdsForSnappy findAds = findCacheAd(ads.toAds());
            if (findAds == null) {
                DebugLog.w(String.format(Locale.getDefault(), "删除广告[%s, %s]缓存失败，因为缓存中(memory+db)没有", ads.position, ads.id));
            } else {
                DebugLog.i(String.format(Locale.getDefault(), "删除或重置广告[%s, %s]缓存成功", ads.position, ads.id));
                // 重置显示时间和显示次数
                findAds.availableFrom = 0;
                findAds.data.dailyShowQuantity = 0;
                findAds.data.showQuantity = 0;
                SnappyDBUtil.saveObject(DB_KEY_ADS_CACHE_INFO_PREFIX + ads.position
                        .toLowerCase(), mMapCacheAds.get(ads.position.toLowerCase()), "Cache_Ads");
            }
        }

        // Each image is evicted in its own try block, so a failure on one URL does not skip the
        // other. Eviction runs even when the record lookup failed or the position was empty.
        try {
            if (!TextUtils.isEmpty(ads.data.imageUrl)) {
                Uri uri = Uri.parse(ads.data.imageUrl);
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                imagePipeline.evictFromCache(uri);
                DebugLog.i("删除广告路径1：" + ads.data.imageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The image URLs are read from the ad object passed in, which can be the db copy
            // walked by detectToClearCache rather than the memory instance.
            if (!TextUtils.isEmpty(ads.data.shareImageUrl)) {
                Uri uri = Uri.parse(ads.data.shareImageUrl);
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                imagePipeline.evictFromCache(uri);
                DebugLog.i("删除广告路径2：" + ads.data.shareImageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
