/*
 * Static map-coordinate helpers. One copies a search point's latitude and longitude into a map
 * LatLng. The other turns a longitude/latitude pair into the BD-09 form by perturbing its polar
 * radius and angle, then adding fixed offsets.
 */
package com.pelvatix.order.cache;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class CoordinateUtils {

    /**
     * LatLonPoint转LatLng
     * @param latLonPoint
     * @return LatLng
     */
    public static LatLng toLatLng(LatLonPoint latLonPoint){
        // Latitude is passed first, matching the LatLng constructor; a null point throws
        // NullPointerException.
        return new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude());
    }

    // 高德地图转百度地图 (52.35987755982988 = PI * 3000 / 180)
    public static double[] convertGcj02ToBd09(double lon, double lat)
    {
        // Index 0 holds the longitude and index 1 the latitude, the same order as the parameters.
        double[] result = new double[2];
        double z = Math.sqrt(lon * lon + lat * lat) + Math.sin(lat * 52.35987755982988) * 2e-05;
        double theta = Math.atan2(lat, lon) + Math.cos(lon * 52.35987755982988) * 3e-06;
        result[0] = Math.cos(theta) * z + 0.0065;
        result[1] = z * Math.sin(theta) + 0.006;
        return result;
    }
}
