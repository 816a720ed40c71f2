/*
 * Singleton filter that accepts a game item only once, and only when its position lies within 30
 * km of the device's last known location. The distance uses the haversine formula on a spherical
 * Earth.
 */
package app.util2;

import android.location.Location;

import java.util.ArrayList;

import util.strings.StringDecoder;
import live.room.GameItem;
import location.LocationService;

public class NearbyFilter {

    /**
     * Keys of items already accepted. An item whose key is listed here is rejected before any
     * distance is computed.
     */
    public ArrayList<String> visitedIds = new ArrayList<>();

    public boolean isWithinRange(GameItem item) {
        if (item == null) return false;
        // The item's score is used as latitude and its rating as longitude; a zero in either is
        // treated as no position.
        if (item.score == 0 || item.rating == 0) return false;
        if (visitedIds.contains(item.gameKey)) {
            return false;
        }
        Location location = LocationService.INSTANCE.getLastLocation();
        if (location == null) {
            return false;
        }
        double currentLat = location.getLatitude();
        double currentLng = location.getLongitude() ;
        double targetLat = item.score;
        double targetLng = item.rating;

        // Equatorial Earth radius in meters. Example: at the same longitude, latitudes 0.1 degree
        // apart are about 11132 m apart, which is inside the 30000 m limit.
        double  r = 6378137 ;
        double rd = Math.PI / 180.0;

        double latDiff = rd * (currentLat - targetLat);
        double lngDiff = rd * (currentLng - targetLng);
        double latSin = Math.sin(latDiff / 2.0);
        double lngSin = Math.sin(lngDiff / 2.0);

        double latCos = Math.cos(rd * currentLat);
        double targetLatCos = Math.cos(rd * targetLat);
        double xx = latSin * latSin + lngSin * lngSin * latCos * targetLatCos;
        double y = Math.asin(Math.sqrt(xx));

        double distacne = r * 2 * y;
        System.out.println(StringDecoder.decode("","")+distacne);
        // Accepting an item records its key, so a second call for the same item returns false.
        if (distacne <= 30000) {
            visitedIds.add(item.gameKey);
            return true;
        }
        return false;
    }


    private NearbyFilter() {

    }

    public static class SingletonHolder {
        public static NearbyFilter INSTANCE = new NearbyFilter();
    }

    /** The same single filter under the holder name the room page uses. */
    public static class Holder {
        public static final NearbyFilter INSTANCE = SingletonHolder.INSTANCE;
    }
}
