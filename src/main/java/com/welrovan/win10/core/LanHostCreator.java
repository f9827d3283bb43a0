/*
 * Serves as LanHost.CREATOR. createFromParcel delegates to LanHost's package-private Parcel
 * constructor, and newArray returns an array of nulls.
 */
package com.welrovan.win10.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds LanHost through its Parcel constructor.
 */
final class LanHostCreator implements Parcelable.Creator<LanHost> {

    @Override
    public LanHost createFromParcel(Parcel source) {
        return new LanHost(source);
    }

    @Override
    public LanHost[] newArray(int size) {
        return new LanHost[size];
    }
}
