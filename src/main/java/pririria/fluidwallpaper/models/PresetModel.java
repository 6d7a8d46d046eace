/*
 * Immutable value for one theme, passed between screens as a Parcelable, so writeToParcel and
 * CREATOR must keep the same field order; custom builds the entry for a theme file saved by the
 * editor.
 */
package pririria.fluidwallpaper.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import java.io.File;

import app.wallpaper.PresetType;

/** A theme in the grid: its name (also its asset name), preview image, kind and, for CUSTOM, its file. */
public class PresetModel implements Parcelable {
    private final String name;
    private final int imagePreset;
    private final PresetType typePresetModel;
    private final String pathFluidCustom;

    public PresetModel(String name, int imagePreset, PresetType typePresetModel, String pathFluidCustom) {
        this.name = name;
        this.imagePreset = imagePreset;
        this.typePresetModel = typePresetModel;
        this.pathFluidCustom = pathFluidCustom;
    }

    /** A theme saved in the editor: named after its file, shown with the custom preview. */
    public static PresetModel custom(File file) {
        // The file name doubles as the display name, and the full path is kept so the preview can
        // load the file later.
        return new PresetModel(file.getName(), R.drawable.preset_custom, PresetType.CUSTOM, file.getPath());
    }

    public String getName() {
        return name;
    }

    public int getImagePreset() {
        return imagePreset;
    }

    public PresetType getTypePresetModel() {
        return typePresetModel;
    }

    public String getPathFluidCustom() {
        return pathFluidCustom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name, preview id, type, path; createFromParcel reads in exactly this order,
        // so a change here must be made there as well.
        dest.writeString(name);
        dest.writeInt(imagePreset);
        // The enum is written as its name and read back through valueOf, so the type must not be
        // null here, and a renamed constant fails to read back with IllegalArgumentException.
        dest.writeString(typePresetModel.name());
        dest.writeString(pathFluidCustom);
    }

    public static final Creator<PresetModel> CREATOR = new Creator<PresetModel>() {
        @Override
        public PresetModel createFromParcel(Parcel in) {
            return new PresetModel(in.readString(), in.readInt(), PresetType.valueOf(in.readString()), in.readString());
        }

        @Override
        public PresetModel[] newArray(int size) {
            return new PresetModel[size];
        }
    };
}
