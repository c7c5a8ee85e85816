/*
 * Rebuilds LightSettings from a Parcel for Android's Parcelable machinery. Enums come back through
 * readSerializable and casts, and each FrequencyData is parsed from its JSON string with
 * LightSettings' Gson instance.
 */
package com.mm.lightoid.settings;

import android.os.Parcel;
import android.os.Parcelable;

final class LightSettingsCreator implements Parcelable.Creator<LightSettings> {
    @Override
    public LightSettings createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public LightSettings[] newArray(int size) {
        return newSettingsArray(size);
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two of them shifts every later
     * value or throws ClassCastException.
     */
    public LightSettings readFromParcel(Parcel source) {
        LightSettings ret = new LightSettings();
        ret.brightness = (BrightnessMode) source.readSerializable();
        ret.frontLightMode = (LightMode) source.readSerializable();
        ret.frontLightFrequency = (FrequencyMode) source.readSerializable();
        ret.frontLightData = LightSettings.serializer.fromJson(source.readString(), FrequencyData.class);
        ret.rearLightMode = (LightMode) source.readSerializable();
        ret.rearLightFrequency = (FrequencyMode) source.readSerializable();
        ret.rearLightData = LightSettings.serializer.fromJson(source.readString(), FrequencyData.class);
        ret.rearLightColor = source.readInt();
        return ret;
    }

    public LightSettings[] newSettingsArray(int size) {
        // A negative size gives an empty array instead of throwing NegativeArraySizeException.
        return new LightSettings[Math.max(size, 0)];
    }
}
