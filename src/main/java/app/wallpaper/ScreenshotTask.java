/*
 * A suspend lambda of two arguments: invoke makes a fresh copy through create, bound to the given
 * continuation, and runs invokeSuspend with Unit, which finishes without suspending. Each copy
 * carries the same activity and bitmap; savePng creates the parent folder and writes the bitmap as
 * a lossless PNG.
 */
package app.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.callbacks.WallpaperButtonCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/**
 * Runs on the main thread with the frame FluidRenderer read back. For a named custom theme in the
 * editor it saves the thumbnail next to the preset file and goes on to set the wallpaper; any other
 * frame is saved as a picture in the app's pictures folder.
 */
public final class ScreenshotTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final Bitmap bitmap;

    public ScreenshotTask(Activity activity, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new ScreenshotTask(this.activity, this.bitmap, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ScreenshotTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // A failure handed in as the resume value is rethrown before any file is written.
        ResultKt.throwOnFailure(obj);
        if (activity instanceof CustomThemeSettingActivity) {
            CustomThemeSettingActivity editor = (CustomThemeSettingActivity) activity;
            // A theme that is not custom, or a custom one whose customName is null, falls through
            // to the plain picture save.
            if (editor.isCustom && editor.customName != null) {
                File directory = PresetLoader.customDir(editor);
                // The thumbnail takes the preset file's name plus .png, so customName Ocean gives
                // Ocean.png beside the preset file Ocean.
                savePng(new File(directory, editor.customName + ".png"));
                editor.presetModel = PresetModel.custom(new File(directory, editor.customName));
                new WallpaperButtonCallback(editor, 2).invoke();
                return Unit.INSTANCE;
            }
        }
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        savePng(new File(pictures, "fluid_" + System.currentTimeMillis() + ".png"));
        return Unit.INSTANCE;
    }

    private void savePng(File file) {
        file.getParentFile().mkdirs();
        // The stream is closed even if compress throws. An open or write failure is only printed,
        // so the set-wallpaper step still runs.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
