package com.welrovan.win10.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AppTheme through its Parcel constructor.
 */
final class AppThemeCreator implements Parcelable.Creator<AppTheme> {

    @Override
    public AppTheme createFromParcel(Parcel source) {
        return new AppTheme(source);
    }

    @Override
    public AppTheme[] newArray(int size) {
        return new AppTheme[size];
    }
}
