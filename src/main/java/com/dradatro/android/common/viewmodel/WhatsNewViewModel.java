/*
 * Holds the image, text and background resource values and three display flags for one "what's
 * new" entry, and lets Android copy it between components through a Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order: four ints, then three flags as
 * bytes.
 */
package com.dradatro.android.common.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class WhatsNewViewModel implements Parcelable {

    public int img;
    public int titleResId;
    public int descriptionResId;
    public int background;
    public boolean cutOutImage;
    public boolean blurBackground;
    public boolean isProFeature;

    /**
     * Arguments follow this order, not the field order: isProFeature comes before cutOutImage and
     * blurBackground.
     */
    public WhatsNewViewModel(int img, int titleResId, int descriptionResId, int background, boolean isProFeature, boolean cutOutImage, boolean blurBackground) {
        this.img = img;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.background = background;
        this.isProFeature = isProFeature;
        this.cutOutImage = cutOutImage;
        this.blurBackground = blurBackground;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.img);
        dest.writeInt(this.titleResId);
        dest.writeInt(this.descriptionResId);
        dest.writeInt(this.background);
        // Each flag is written as one byte, 1 or 0; on reading, any nonzero byte becomes true.
        dest.writeByte(this.isProFeature ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cutOutImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blurBackground ? (byte) 1 : (byte) 0);
    }

    public static Parcelable.Creator<WhatsNewViewModel> CREATOR = new Parcelable.Creator<WhatsNewViewModel>() {
        public WhatsNewViewModel createFromParcel(Parcel source) {
            // Parcel calls this to rebuild an instance from data that writeToParcel wrote.
            return new WhatsNewViewModel(source);
        }

        public WhatsNewViewModel[] newArray(int size) {
            return new WhatsNewViewModel[size];
        }
    };

    /**
     * Reading order must stay identical to writeToParcel, or every later value lands in the wrong
     * field.
     */
    WhatsNewViewModel(Parcel in) {
        this.img = in.readInt();
        this.titleResId = in.readInt();
        this.descriptionResId = in.readInt();
        this.background = in.readInt();
        this.isProFeature = in.readByte() != 0;
        this.cutOutImage = in.readByte() != 0;
        this.blurBackground = in.readByte() != 0;
    }
}
