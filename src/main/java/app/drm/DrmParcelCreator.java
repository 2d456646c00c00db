/*
 * One Parcelable.Creator serves two classes: the tag fixed at construction decides which
 * constructor reads a parcel and which array type newArray builds.
 */
package app.drm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several classes, chosen by tag: 10 DrmInitDataList, 11 DrmSchemeData.
 */
public final class DrmParcelCreator implements Parcelable.Creator {
    public final int tag;

    public DrmParcelCreator(int tag) {
        this.tag = tag;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (tag) {
            case 10:
                return new DrmInitDataList(source);
            case 11:
                return new DrmSchemeData(source);
            // Any tag but 10 or 11 throws IllegalStateException from both methods rather than
            // yielding null.
            default:
                throw new IllegalStateException("no creator for tag " + tag);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // newArray returns an array of the same class that createFromParcel builds for that tag.
        switch (tag) {
            case 10:
                return new DrmInitDataList[size];
            case 11:
                return new DrmSchemeData[size];
            default:
                throw new IllegalStateException("no creator for tag " + tag);
        }
    }
}
