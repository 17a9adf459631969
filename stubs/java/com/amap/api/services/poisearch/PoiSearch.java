// Stand-in for the AMap search SDK's PoiSearch (com.amap.api:search:7.9.0 is served, but its POI search
// asks AMap's servers, which cannot be reached here: searchPOIAsyn ends in AMapException "未知主机" and
// the listener gets an error code): answers from a small local list of places instead. A search with a
// bound gives the places within its range of the centre, nearest first, with their distance; a keyword
// matches title or address. Pages are counted from 0, as the callers count them. The answer reaches
// the listener on the main thread, with code 1000 (success); the served PoiResult carries it.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /** The SDK's success code. */
    private static final int CODE_OK = 1000;

    /** id, title, address, latitude, longitude. */
    private static final String[][] PLACES = {
            {"B0FFF5BER7", "西湖风景名胜区", "浙江省杭州市西湖区龙井路1号", "30.2421", "120.1508"},
            {"B0FFF5BER8", "断桥残雪", "浙江省杭州市西湖区北山街", "30.2589", "120.1525"},
            {"B0FFF5BER9", "雷峰塔", "浙江省杭州市西湖区南山路15号", "30.2310", "120.1488"},
            {"B0FFF5BES0", "湖滨银泰in77", "浙江省杭州市上城区延安路258号", "30.2566", "120.1650"},
            {"B0FFF5BES1", "河坊街", "浙江省杭州市上城区河坊街", "30.2434", "120.1701"},
            {"B0FFF5BES2", "灵隐寺", "浙江省杭州市西湖区法云弄1号", "30.2408", "120.1015"},
            {"B0FFF5BES3", "杭州东站", "浙江省杭州市上城区天城路1号", "30.2906", "120.2126"},
            {"B0FFF5BES4", "天安门广场", "北京市东城区东长安街", "39.9055", "116.3976"},
            {"B0FFF5BES5", "外滩", "上海市黄浦区中山东一路", "31.2400", "121.4900"},
            {"B0FFF5BES6", "广州塔", "广东省广州市海珠区阅江西路222号", "23.1066", "113.3245"},
    };

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private int mPageNum;
        private int mPageSize = 20;

        public Query(String query, String category) {
            this(query, category, "");
        }

        public Query(String query, String category, String city) {
            mQueryString = query == null ? "" : query;
            mCategory = category == null ? "" : category;
            mCity = city == null ? "" : city;
        }

        public String getQueryString() {
            return mQueryString;
        }

        public String getCategory() {
            return mCategory;
        }

        public String getCity() {
            return mCity;
        }

        public int getPageNum() {
            return mPageNum;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return mQueryString.equals(q.mQueryString) && mCategory.equals(q.mCategory) && mCity.equals(q.mCity)
                    && mPageNum == q.mPageNum && mPageSize == q.mPageSize;
        }

        @Override
        public int hashCode() {
            return (mQueryString + "|" + mCategory + "|" + mCity + "|" + mPageNum + "|" + mPageSize).hashCode();
        }
    }

    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRange;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            mCenter = center;
            mRange = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return mCenter;
        }

        public int getRange() {
            return mRange;
        }

        public boolean isDistanceSort() {
            return mDistanceSort;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(Query query) {
        mQuery = query;
    }

    public Query getQuery() {
        return mQuery;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public SearchBound getBound() {
        return mBound;
    }

    public void searchPOIAsyn() {
        final Query query = mQuery;
        final SearchBound bound = mBound;
        final PoiResult result = search(query, bound);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(result, CODE_OK);
                }
            }
        });
    }

    private static PoiResult search(Query query, SearchBound bound) {
        String keyword = query == null ? "" : query.getQueryString().trim();
        List<PoiItem> found = new ArrayList<>();
        for (String[] p : PLACES) {
            if (!TextUtils.isEmpty(keyword) && !p[1].contains(keyword) && !p[2].contains(keyword)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            PoiItem item = new PoiItem(p[0], point, p[1], p[2]);
            if (bound != null && bound.getCenter() != null) {
                int distance = (int) Math.round(distance(bound.getCenter(), point));
                if (distance > bound.getRange()) {
                    continue;
                }
                item.setDistance(distance);
            }
            found.add(item);
        }
        if (bound != null && bound.isDistanceSort()) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int size = query == null ? 20 : Math.max(1, query.getPageSize());
        int from = (query == null ? 0 : Math.max(0, query.getPageNum())) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && page.size() < size; i++) {
            page.add(found.get(i));
        }
        int pageCount = (found.size() + size - 1) / size;
        return PoiResult.createPagedResult(query, bound, new ArrayList<String>(), new ArrayList<SuggestionCity>(),
                size, pageCount, page);
    }

    /** Metres between two points on the earth's surface. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
