/*
 * One DRM scheme entry made of a UUID, an optional label, a type string and optional payload
 * bytes. It round-trips through Parcel field by field, compares by value including the array
 * contents, and caches its hash lazily.
 */
package app.drm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;

import okio.a_2;

import q2.Util;

public final class DrmSchemeData implements Parcelable {
    public static final Parcelable.Creator<DrmSchemeData> CREATOR = new DrmParcelCreator(11);

    public int cachedHashCode;

    public final UUID uuid;

    public final String label;
    public final String type;
    public final byte[] data;

    public DrmSchemeData(UUID uuid, String label, String type, byte[] data) {
        // getClass throws NullPointerException on null, so uuid and type are required while label
        // and data may be null.
        uuid.getClass();
        this.uuid = uuid;
        this.label = label;
        type.getClass();
        this.type = type;
        this.data = data;
    }

    public DrmSchemeData(Parcel parcel) {
        // Reads the fields in the exact order writeToParcel writes them: UUID high bits, low bits,
        // label, type, data; changing either side requires changing the other.
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.label = parcel.readString();
        this.type = parcel.readString();
        this.data = parcel.createByteArray();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof DrmSchemeData)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        DrmSchemeData drmSchemeData = (DrmSchemeData) other;
        // data is compared by content, so two entries with equal bytes held in different arrays
        // are equal.
        return Util.areEqual(this.label, drmSchemeData.label) && Util.areEqual(this.type, drmSchemeData.type) && Util.areEqual(this.uuid, drmSchemeData.uuid) && Arrays.equals(this.data, drmSchemeData.data);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            int hashCode = this.uuid.hashCode() * 31;
            String label = this.label;
            // Folds in uuid and label with factor 31, then type through a_2.b, and adds the
            // content hash of data; 0 remains the not-yet-computed marker.
            this.cachedHashCode = Arrays.hashCode(this.data) + a_2.b(this.type, (hashCode + (label == null ? 0 : label.hashCode())) * 31, 31);
        }
        return this.cachedHashCode;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        UUID uuid = this.uuid;
        dest.writeLong(uuid.getMostSignificantBits());
        dest.writeLong(uuid.getLeastSignificantBits());
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeByteArray(this.data);
    }
}
