/*
 * Holds a found host's address and position, and crosses a Parcel through CREATOR. position stays
 * 0 until it is set, since the public constructor takes only the address.
 */
package com.welrovan.win10.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A LAN host found by the discovery: its address and its place in the found list. */
public class LanHost implements Parcelable {

    public static final Parcelable.Creator<LanHost> CREATOR = new LanHostCreator();

    public String ipAddress;
    public int position;

    public LanHost(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Must read in the same order writeToParcel writes: the address string, then the position int.
     */
    LanHost(Parcel source) {
        this.ipAddress = source.readString();
        this.position = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddress);
        dest.writeInt(position);
    }
}
