package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's search SDK (an online service, not served): a reverse-geocoded address. The
 * stand-in knows no place names: the address is the point written out, the city is empty.
 */
public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return "";
    }
}
