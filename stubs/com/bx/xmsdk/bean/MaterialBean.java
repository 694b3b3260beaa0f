/*
 * Stand-in for the XiaoMan ad SDK's material (an ad service, not rebuilt): one image ad.
 */
package com.bx.xmsdk.bean;

public class MaterialBean {
    public String materialPath;
    public String placeId;
    public String placeMaterialId;
    public String materialId;

    public String getMaterialPath() {
        return materialPath;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceMaterialId() {
        return placeMaterialId;
    }

    public String getMaterialId() {
        return materialId;
    }
}
