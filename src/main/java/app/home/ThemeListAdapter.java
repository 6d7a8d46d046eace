package app.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemThemeBinding;

import callbacks.ThemeCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.UUID;

import listeners.PositionClickListener;

import kotlin.jvm.internal.Intrinsics;

import pririria.fluidwallpaper.models.PresetModel;

/**
 * setThemes must run before the list is counted or bound. Otherwise both paths go through
 * throwUninitializedPropertyAccessException.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter {
    public List themes;
    public ThemeCallback themeCallback;

    @Override
    public final int getItemCount() {
        List list = this.themes;
        if (list != null) {
            return list.size();
        }
        // If throwUninitializedPropertyAccessException returns, throw null raises a
        // NullPointerException, so this never
        // returns without a list.
        Intrinsics.throwUninitializedPropertyAccessException("listTheme");
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder holderNew = (ThemeViewHolder) holder;
        ThemeListAdapter adapter = holderNew.adapter;
        List list = adapter.themes;
        PackageInfo packageInfo = null;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listTheme");
            throw null;
        }
        PresetModel themeEntity = (PresetModel) list.get(position);
        ItemThemeBinding binding = holderNew.binding;
        Context context = ((ConstraintLayout) binding.root).getContext();
        Preconditions.checkNotNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
        Integer value = themeEntity.getImagePreset();
        RequestBuilder<Drawable> requestBuilder =
                requestManager.as(Drawable.class);
        // Glide builds the request for this transcode class; the target below is chosen by it.
        Class<Drawable> transcodeClass = Drawable.class;
        RequestBuilder<Drawable> loaded = requestBuilder.load(value);
        Context builderContext = context;
        RequestBuilder<Drawable> themed = loaded.theme(builderContext.getTheme());
        // ApplicationVersionSignature.obtain caches one version signature per package name for the
        // whole process, from versionCode or from a random UUID when package info can't be read. It
        // never returns null, so the block below does not run.
        Key versionKey = ApplicationVersionSignature.obtain(builderContext);
        if (versionKey == null) {
            try {
                packageInfo = builderContext.getPackageManager()
                        .getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), e);
            }
            String version = packageInfo != null
                    ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();
            versionKey = new ObjectKey(version);
            // obtain returns the key stored first (by any thread), so all loads for the package
            // share a signature.
            Key existing = ApplicationVersionSignature.obtain(builderContext);
            if (existing != null) {
                versionKey = existing;
            }
        }
        // AndroidResourceSignature.obtain combines the night-mode bits of the UI mode with the version
        // signature itself.
        RequestBuilder<Drawable> glideRequest = themed
                .signature(AndroidResourceSignature.obtain(builderContext))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // The view and target work below must run on the main thread.
        Util.assertMainThread();
        RoundedImageView imageView = binding.preview;
        Preconditions.checkNotNull(imageView);
        RequestBuilder<Drawable> request = glideRequest;
        // Pick a transform from the view's scale type unless a transformation is already set
        if (!glideRequest.isTransformationSet()
                && glideRequest.isTransformationAllowed() && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    request = glideRequest.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    request = glideRequest.clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    request = glideRequest.clone().optionalFitCenter();
                    break;
                case FIT_XY:
                    // FIT_XY reuses the centre-inside transform.
                    request = glideRequest.clone().optionalCenterInside();
                    break;
                default:
                    request = glideRequest;
                    break;
            }
        }
        // A Bitmap transcode gets a BitmapImageViewTarget and any Drawable subtype a
        // DrawableImageViewTarget. Other classes get
        // no target and reach the exception below.
        ViewTarget<ImageView, Drawable> target = Bitmap.class.equals(transcodeClass)
                ? (ViewTarget) new BitmapImageViewTarget(imageView)
                : Drawable.class.isAssignableFrom(transcodeClass) ? new DrawableImageViewTarget(imageView) : null;

        if (target != null) {
            request.into(target);
            binding.label.setText(themeEntity.getName());
            ((ConstraintLayout) binding.root).setOnClickListener(new PositionClickListener(position, 1, adapter));
            return;
        }
        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                + ", try .as*(Class).transcode(ResourceTranscoder)");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theme, parent, false);
        ItemThemeBinding binding = ItemThemeBinding.bind(view);
        return new ThemeViewHolder(this, binding);
    }

    public final void setThemes(List listTheme) {
        Intrinsics.checkNotNullParameter(listTheme, "listTheme");
        this.themes = listTheme;
    }
}
