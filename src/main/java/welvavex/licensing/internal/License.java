/*
 * Carries one LicenseStatus between processes as a Parcelable. The status travels as a hex code
 * string, which the private constructor maps back through a fixed table, and CREATOR is how the
 * Binder proxy rebuilds a License from a reply.
 */
package welvavex.licensing.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class License implements Parcelable {
    private LicenseStatus status;

    public License() {
        status = LicenseStatus.S_LICENSINGXML_VALID;
    }

    /**
     * Reached only through CREATOR; it reads one string from the parcel, and a null string makes
     * the switch throw NullPointerException.
     */
    private License(Parcel stream) {
        String errorCode = stream.readString();
        // Unknown codes leave the status unset
        switch (errorCode) {
            case "0x00040004":
                status = LicenseStatus.S_LICENSINGXML_VALID;
                break;
            case "0x00040001":
                status = LicenseStatus.S_LICENSINGXML_DEMO_ONLY;
                break;
            case "0x80040401":
                status = LicenseStatus.E_LICENSINGXML_PENDING;
                break;
            case "0x80040404":
                status = LicenseStatus.E_LICENSINGXML_EXPIRED;
                break;
            case "0x80040408":
                status = LicenseStatus.E_LICENSINGXML_MISSING;
                break;
            case "0x80040410":
                status = LicenseStatus.S_LICENSINGXML_BADTIME;
                break;
        }
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel stream, int flags) {
        // A License read with an unknown code has a null status, and switching on it throws
        // NullPointerException.
        String errorCode = null;
        switch (status) {
            case S_LICENSINGXML_VALID:
                errorCode = "0x00040004";
            break;
            case S_LICENSINGXML_DEMO_ONLY:
                errorCode = "0x00040001";
            break;
            case E_LICENSINGXML_PENDING:
                errorCode = "0x80040401";
                break;
            case E_LICENSINGXML_EXPIRED:
                errorCode = "0x80040404";
                break;
            case E_LICENSINGXML_MISSING:
                errorCode = "0x80040408";
                break;
            case S_LICENSINGXML_BADTIME:
                errorCode = "0x80040410";
                break;
        }
        // Statuses without a known code write no code
        if (errorCode != null) {
            stream.writeString(errorCode);
        }
        stream.writeString(status.toString());
    }
    public static final Creator<License> CREATOR = new Creator<License>() {
        @Override
        public License createFromParcel(Parcel stream) {
            // Each call builds a new License that consumes the next string in the parcel.
            return new License(stream);
        }
        @Override
        public License[] newArray(int parcelSize) {
            // Returns an array of nulls sized for typed-array reads.
            return new License[parcelSize];
        }
    };
}
