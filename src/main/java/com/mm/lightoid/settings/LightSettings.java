/*
 * Holds the front and rear light configuration and carries it in two forms: as a Parcel, through
 * writeToParcel and LightSettingsCreator, and as SharedPreferences entries, through saveTo and
 * load. Enums go into parcels as Serializable objects and into preferences as their names. Both
 * forms turn FrequencyData into JSON with the shared Gson instance. The parcel form relies on the
 * writer and the reader keeping the same field order, and the preference form relies on saveTo and
 * load using the same string keys.
 */
package com.mm.lightoid.settings;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class LightSettings implements Parcelable {

    /**
     * Package-private, which lets LightSettingsCreator parse the frequency JSON with this same
     * instance.
     */
    static Gson serializer = new GsonBuilder().create();
    /**
     * Android's Parcelable contract requires a public static field named CREATOR to rebuild
     * instances.
     */
    public static final Parcelable.Creator<LightSettings> CREATOR = new LightSettingsCreator();
    /**
     * Null on a new instance until it is set or load finds its key; saveTo calls toString on it,
     * so it must be non-null there.
     */
    public BrightnessMode brightness;

    public LightMode frontLightMode;

    public FrequencyMode frontLightFrequency;

    /**
     * Gson skips null fields by default, so an untouched instance, whose events list is null, is
     * written as {}.
     */
    public FrequencyData frontLightData = new FrequencyData();

    public LightMode rearLightMode;

    public FrequencyMode rearLightFrequency;

    public FrequencyData rearLightData = new FrequencyData();

    /**
     * ARGB colour int; 0 on a new instance and after load when the key is absent.
     */
    public int rearLightColor;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The write order must match LightSettingsCreator.readFromParcel exactly. Frequency data goes
     * as a JSON string, not as an object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as Serializable, so LightSettingsCreator must read them back with
        // readSerializable and casts of the same types.
        dest.writeSerializable(brightness);
        dest.writeSerializable(frontLightMode);
        dest.writeSerializable(frontLightFrequency);
        dest.writeString(serializer.toJson(frontLightData));
        dest.writeSerializable(rearLightMode);
        dest.writeSerializable(rearLightFrequency);
        dest.writeString(serializer.toJson(rearLightData));
        dest.writeInt(rearLightColor);
    }

    /**
     * Writes every field under a fixed key and leaves commit or apply to the caller; load must use
     * the same keys.
     */
    public void saveTo(SharedPreferences.Editor ed) {
        ed.putString("SP_BRIGHTNESS", brightness.toString());
        ed.putString("SP_FRONT_LIGHT_MODE", frontLightMode.toString());
        ed.putString("SP_FRONT_LIGHT_FREQUENCY", frontLightFrequency.toString());
        ed.putString("SP_FRONT_LIGHT_FREQUENCY_DATA", serializer.toJson(frontLightData));
        ed.putString("SP_REAR_LIGHT_MODE", rearLightMode.toString());
        ed.putString("SP_REAR_LIGHT_FREQUENCY", rearLightFrequency.toString());
        ed.putString("SP_REAR_LIGHT_FREQUENCY_DATA", serializer.toJson(rearLightData));
        ed.putInt("SP_REAR_LIGHT_COLOR", rearLightColor);
    }

    /**
     * Overwrites only the fields whose key is present, so missing keys leave the enums null, the
     * data as empty FrequencyData and the colour 0. A stored name that matches no constant makes
     * valueOf throw IllegalArgumentException.
     */
    public static LightSettings load(SharedPreferences sp) {
        LightSettings ret = new LightSettings();

        if (sp.contains("SP_BRIGHTNESS"))
            ret.brightness = BrightnessMode.valueOf(sp.getString("SP_BRIGHTNESS", BrightnessMode.Bright.toString()));

        if (sp.contains("SP_FRONT_LIGHT_MODE"))
            ret.frontLightMode = LightMode.valueOf(sp.getString("SP_FRONT_LIGHT_MODE", LightMode.On.toString()));

        if (sp.contains("SP_FRONT_LIGHT_FREQUENCY"))
            ret.frontLightFrequency = FrequencyMode.valueOf(sp.getString("SP_FRONT_LIGHT_FREQUENCY", FrequencyMode.SuperFast.toString()));

        if (sp.contains("SP_FRONT_LIGHT_FREQUENCY_DATA"))
            ret.frontLightData = serializer.fromJson(sp.getString("SP_FRONT_LIGHT_FREQUENCY_DATA", ""), FrequencyData.class);

        if (sp.contains("SP_REAR_LIGHT_MODE"))
            ret.rearLightMode = LightMode.valueOf(sp.getString("SP_REAR_LIGHT_MODE", LightMode.On.toString()));

        if (sp.contains("SP_REAR_LIGHT_FREQUENCY"))
            ret.rearLightFrequency = FrequencyMode.valueOf(sp.getString("SP_REAR_LIGHT_FREQUENCY", FrequencyMode.SuperFast.toString()));

        if (sp.contains("SP_REAR_LIGHT_FREQUENCY_DATA"))
            ret.rearLightData = serializer.fromJson(sp.getString("SP_REAR_LIGHT_FREQUENCY_DATA", ""), FrequencyData.class);

        if (sp.contains("SP_REAR_LIGHT_COLOR"))
            ret.rearLightColor = sp.getInt("SP_REAR_LIGHT_COLOR", Color.RED);

        return ret;
    }

}
