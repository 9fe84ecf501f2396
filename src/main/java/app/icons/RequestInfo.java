/*
 * Value type with seven final fields of app and device details: app name and version, device
 * vendor, name and firmware, screen pixels and carrier strings. The constructor rejects nulls, and
 * equals, hashCode and toString cover every field.
 */
package app.icons;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class RequestInfo {
    public final String appName;

    public final String appVersionName;

    public final String deviceVendor;

    public final String deviceName;

    public final String deviceFirmWare;

    public final String screenPixels;

    /**
     * The array is stored as passed, so later changes to it by the caller show through this
     * object.
     */
    public final String[] carrierInfo;

    /**
     * checkNotNull throws at the first null argument, naming it, so no field is null after
     * construction.
     */
    public RequestInfo(String appName, String appVersionName, String deviceVendor, String deviceName, String deviceFirmWare, String screenPixels, String[] carrierInfo) {
        Intrinsics.checkNotNull(appName, "appName");
        Intrinsics.checkNotNull(appVersionName, "appVersionName");
        Intrinsics.checkNotNull(deviceVendor, "deviceVendor");
        Intrinsics.checkNotNull(deviceName, "deviceName");
        Intrinsics.checkNotNull(deviceFirmWare, "deviceFirmWare");
        Intrinsics.checkNotNull(screenPixels, "screenPixels");
        Intrinsics.checkNotNull(carrierInfo, "carrierInfo");
        this.appName = appName;
        this.appVersionName = appVersionName;
        this.deviceVendor = deviceVendor;
        this.deviceName = deviceName;
        this.deviceFirmWare = deviceFirmWare;
        this.screenPixels = screenPixels;
        this.carrierInfo = carrierInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestInfo)) {
            return false;
        }
        RequestInfo requestInfo = (RequestInfo) obj;
        // areEqual uses equals, which for arrays is identity: two infos whose carrier strings
        // match but sit in different arrays are not equal.
        return Intrinsics.areEqual(this.appName, requestInfo.appName) && Intrinsics.areEqual(this.appVersionName, requestInfo.appVersionName) && Intrinsics.areEqual(this.deviceVendor, requestInfo.deviceVendor) && Intrinsics.areEqual(this.deviceName, requestInfo.deviceName) && Intrinsics.areEqual(this.deviceFirmWare, requestInfo.deviceFirmWare) && Intrinsics.areEqual(this.screenPixels, requestInfo.screenPixels) && Intrinsics.areEqual(this.carrierInfo, requestInfo.carrierInfo);
    }

    public final int hashCode() {
        // Each step adds a field's hash and multiplies by 31, so the result is h1·31^6 + h2·31^5 +
        // … + h6·31 + h7 in int arithmetic, which wraps on overflow.
        int hashCode = (this.appName != null ? this.appName.hashCode() : 0) * 31;
        hashCode = (hashCode + (this.appVersionName != null ? this.appVersionName.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.deviceVendor != null ? this.deviceVendor.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.deviceName != null ? this.deviceName.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.deviceFirmWare != null ? this.deviceFirmWare.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.screenPixels != null ? this.screenPixels.hashCode() : 0)) * 31;
        // Arrays.hashCode hashes the array's contents; since equals requires the very same array,
        // equal objects still get equal hashes.
        return hashCode + (this.carrierInfo != null ? Arrays.hashCode(this.carrierInfo) : 0);
    }

    public final String toString() {
        // Arrays.toString prints the carrier strings rather than the array's identity.
        return "RequestInfo(appName=" + this.appName + ", appVersionName=" + this.appVersionName + ", deviceVendor=" + this.deviceVendor + ", deviceName=" + this.deviceName + ", deviceFirmWare=" + this.deviceFirmWare + ", screenPixels=" + this.screenPixels + ", carrierInfo=" + Arrays.toString(this.carrierInfo) + ")";
    }
}
