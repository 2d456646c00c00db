/*
 * Set of DRM scheme entries plus an optional scheme type, kept sorted by UUID so that the order of
 * input does not affect equality or hashing. The building constructors sort with the list itself
 * as comparator. The Parcel constructor reads back an array that writeToParcel wrote in its sorted
 * order. The hash is cached lazily.
 */
package app.drm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

import q1.Constants;

import q2.Util;

public final class DrmInitDataList implements Comparator<DrmSchemeData>, Parcelable {
    public static final Parcelable.Creator<DrmInitDataList> CREATOR = new DrmParcelCreator(10);

    public final String schemeType;

    public final DrmSchemeData[] schemeDatas;

    public int cachedHashCode;

    /**
     * toArray already yields a new array, so it is sorted without another copy.
     */
    public DrmInitDataList(String schemeType, ArrayList list) {
        this(schemeType, false, (DrmSchemeData[]) list.toArray(new DrmSchemeData[0]));
    }

    /**
     * A varargs array may belong to the caller, so it is cloned before the in-place sort.
     */
    public DrmInitDataList(DrmSchemeData... schemeDatas) {
        this(null, true, schemeDatas);
    }

    public DrmInitDataList(String schemeType, boolean copy, DrmSchemeData... schemeDatas) {
        this.schemeType = schemeType;
        if (copy) {
            schemeDatas = schemeDatas.clone();
        }
        this.schemeDatas = schemeDatas;
        // compare reads no instance fields, so sorting with this during construction is sound.
        Arrays.sort(schemeDatas, this);
    }

    public DrmInitDataList(Parcel parcel) {
        this.schemeType = parcel.readString();
        DrmSchemeData[] schemeDatas = parcel.createTypedArray(DrmSchemeData.CREATOR);
        this.schemeDatas = schemeDatas;
        int length = schemeDatas.length;
    }

    public final DrmInitDataList copyWithSchemeType(String schemeType) {
        // Returns this when the type is unchanged; otherwise the new list shares the already
        // sorted array, and sorting it again leaves the order as it is.
        return Util.areEqual(this.schemeType, schemeType) ? this : new DrmInitDataList(schemeType, false, this.schemeDatas);
    }

    // entries with the special UUID sort after all others
    @Override // java.util.Comparator
    public final int compare(DrmSchemeData first, DrmSchemeData second) {
        UUID uuid = Constants.SORTED_LAST_UUID;
        // Example: if first has the special UUID and second does not, the result is 1 and first
        // goes after; two special UUIDs compare as 0; in all other cases plain UUID.compareTo
        // decides.
        return uuid.equals(first.uuid) ? !uuid.equals(second.uuid) ? 1 : 0 : uuid.equals(second.uuid) ? -1 : first.uuid.compareTo(second.uuid);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DrmInitDataList.class != obj.getClass()) {
            return false;
        }
        DrmInitDataList drmInitDataList = (DrmInitDataList) obj;
        return Util.areEqual(this.schemeType, drmInitDataList.schemeType) && Arrays.equals(this.schemeDatas, drmInitDataList.schemeDatas);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            String str = this.schemeType;
            // A cached value of 0 means not yet computed, so a hash that really is 0 is recomputed
            // on every call.
            this.cachedHashCode = (str == null ? 0 : str.hashCode()) * 31 + Arrays.hashCode(this.schemeDatas);
        }
        return this.cachedHashCode;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schemeType);
        dest.writeTypedArray(this.schemeDatas, 0);
    }
}
