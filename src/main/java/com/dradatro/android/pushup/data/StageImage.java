/*
 * StageImage links an image resource name to a stage through stageIdFk and tags it with a
 * Constants.ImageType. The two-argument constructor leaves imageId and stageIdFk at 0 until the
 * setters fill them.
 */
package com.dradatro.android.pushup.data;

import constants.Constants;

public class StageImage {

    private int imageId;
    private int stageIdFk;
    private Constants.ImageType type;
    /**
     * Name of the resource as a String; it is not resolved or checked here, and null is accepted.
     */
    private String resourceName;

    public StageImage(int imageId, int stageIdFk, Constants.ImageType type, String resourceName) {
        this.imageId = imageId;
        this.stageIdFk = stageIdFk;
        this.type = type;
        this.resourceName = resourceName;
    }

    /**
     * imageId and stageIdFk stay 0 here, so an id of 0 means it has not been assigned yet.
     */
    public StageImage(Constants.ImageType type, String resourceName) {
        this.type = type;
        this.resourceName = resourceName;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getStageIdFk() {
        return stageIdFk;
    }

    public void setStageIdFk(int stageIdFk) {
        this.stageIdFk = stageIdFk;
    }

    public Constants.ImageType getType() {
        return type;
    }

    public void setType(Constants.ImageType type) {
        this.type = type;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public String toString() {
        // The output starts with "Image" rather than the class name, so log searches for it must
        // use that prefix.
        return "Image [imageId=" + imageId + ", stageIdFk=" + stageIdFk + ", type=" + type + ", resourceName=" +
                resourceName + "]";
    }

}
