package app.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemThemeBinding;

import cache.CachePolicy;

import callbacks.ThemeCallback;

import com.bumptech.glide.Glide;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;
import com.makeramen.roundedimageview.RoundedImageView;

import imageload.ImageRequestBuilder;
import imageload.ImageRequestManager;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import keys.CacheKey;

import listeners.PositionClickListener;

import nullsafety.NullChecks;

import options.RequestOptionsBase;

import pririria.fluidwallpaper.models.PresetModel;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import signatures.ObjectSignature;
import signatures.ResourceSignature;
import signatures.VersionSignatures;

import targets.ImageTarget;

import transforms.CropToCenter;
import transforms.Downsampling;
import transforms.FitInsideCenter;
import transforms.FitToCenter;

import util.Checks;
import util.MainThread;

/**
 * setThemes must run before the list is counted or bound. Otherwise both paths go through
 * throwUninitialized.
 */
public final class ThemeListAdapter extends ItemAdapter {
    public List themes;
    public ThemeCallback requestManager;

    @Override
    public final int getItemCount() {
        List list = this.themes;
        if (list != null) {
            return list.size();
        }
        // If throwUninitialized returns, throw null raises a NullPointerException, so this never
        // returns without a list.
        NullChecks.throwUninitialized("listTheme");
        throw null;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        ThemeViewHolder holderNew = (ThemeViewHolder) holder;
        ThemeListAdapter adapter = holderNew.adapter;
        List list = adapter.themes;
        PackageInfo packageInfo = null;
        if (list == null) {
            NullChecks.throwUninitialized("listTheme");
            throw null;
        }
        PresetModel themeEntity = (PresetModel) list.get(position);
        ItemThemeBinding binding = holderNew.binding;
        Context context = ((ConstraintLayout) binding.root).getContext();
        Checks.requireNonNullWithMessage(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ImageRequestManager item = Glide.get(context).requestManagerRetriever.get(context);
        Integer value = themeEntity.getImagePreset();
        ImageRequestBuilder requestBuilder =
                new ImageRequestBuilder(item.glide, item, Drawable.class, item.context);
        RequestOptionsBase loaded = requestBuilder.load(value);
        Context builderContext = requestBuilder.context;
        RequestOptionsBase themed = loaded.withTheme(builderContext.getTheme());
        ConcurrentHashMap map = VersionSignatures.packageKeys;
        String ctx = builderContext.getPackageName();
        ConcurrentHashMap versionKeys = VersionSignatures.packageKeys;
        // One version signature is cached per package name for the whole process. It comes from
        // versionCode, or from a random UUID when package info can't be read, so keys from earlier
        // processes no longer match.
        CacheKey versionKey = (CacheKey) versionKeys.get(ctx);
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
            versionKey = new ObjectSignature(version);
            // If another thread stored a key first, use that one so all loads for the package
            // share a signature.
            CacheKey existing = (CacheKey) versionKeys.putIfAbsent(ctx, versionKey);
            if (existing != null) {
                versionKey = existing;
            }
        }
        // Night-mode bits of the UI mode
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        ImageRequestBuilder glideRequest = (ImageRequestBuilder) themed
                .withSignature(new ResourceSignature(nightMode, versionKey))
                .withDiskCache(CachePolicy.STANDARD);

        // The view and target work below must run on the main thread.
        MainThread.assertMainThread();
        RoundedImageView imageView = (RoundedImageView) binding.preview;
        Checks.requireNonNull(imageView);
        RequestOptionsBase request = glideRequest;
        // Pick a transform from the view's scale type unless flag 2048 is already set
        if (!RequestOptionsBase.isSet(glideRequest.fields, 2048)
                && glideRequest.transformationAllowed && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    request = glideRequest.clone().withTransform(Downsampling.FOR_CENTER_CROP, new CropToCenter());
                    break;
                case CENTER_INSIDE:
                    request = glideRequest.clone().withTransform(Downsampling.FOR_CENTER_INSIDE, new FitInsideCenter());
                    request.scaleOnly = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    request = glideRequest.clone().withTransform(Downsampling.FOR_FIT_CENTER, new FitToCenter());
                    request.scaleOnly = true;
                    break;
                case FIT_XY:
                    // FIT_XY reuses the centre-inside transform and is marked scale-only.
                    request = glideRequest.clone().withTransform(Downsampling.FOR_CENTER_INSIDE, new FitInsideCenter());
                    request.scaleOnly = true;
                    break;
                default:
                    request = glideRequest;
                    break;
            }
        }
        // Kind 0 is for a Bitmap transcode and kind 1 for any Drawable subtype. Other classes get
        // no target and reach the exception below.
        ImageTarget target = Bitmap.class.equals(glideRequest.transcodeClass)
                ? new ImageTarget(imageView, 0)
                : Drawable.class.isAssignableFrom(glideRequest.transcodeClass) ? new ImageTarget(imageView, 1) : null;

        if (target != null) {
            glideRequest.into(target, request);
            ((AppCompatTextView) binding.label).setText(themeEntity.getName());
            ((ConstraintLayout) binding.root).setOnClickListener(new PositionClickListener(position, 1, adapter));
            return;
        }
        throw new IllegalArgumentException("Unhandled class: " + glideRequest.transcodeClass
                + ", try .as*(Class).transcode(ResourceTranscoder)");
    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView parent) {
        NullChecks.requireParam(parent, "parent");
        View itemThemeBinding = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theme, parent, false);
        ItemThemeBinding view = ItemThemeBinding.bind(itemThemeBinding);
        return new ThemeViewHolder(this, view);
    }

    public final void setThemes(List listTheme) {
        NullChecks.requireParam(listTheme, "listTheme");
        this.themes = listTheme;
    }
}
