/*
 * Request manager that hands out GlideRequest builders instead of plain RequestBuilder ones, so
 * the project's extra options are reachable from any load chain. The overridden as(...) builds the
 * requests, and the other typed entry points cast what the base class produces. Default options
 * passed to setRequestOptions are stored as GlideOptions.
 */
package com.pelvidor.localplayer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.pelvidor.localplayer.glide.palette.BitmapPaletteWrapper;

/**
 * Extension of {@link RequestManager}
 * allowing to use custom {@link RequestOptions}
 * and {@link GlideRequest} instead of {@link com.bumptech.glide.RequestBuilder}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide,
                            Lifecycle lifecycle,
                            RequestManagerTreeNode treeNode,
                            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(
            RequestOptions toSet) {
        // A plain RequestOptions is copied into a new GlideOptions via apply, so the stored
        // defaults keep the GlideOptions type; a GlideOptions is stored as is.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * Builds every typed request here. The casts in asBitmap, asDrawable and load succeed because
     * the base versions of those methods create their builders through as(...).
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Creates a {@link GlideRequest} that loads a {@link BitmapPaletteWrapper}.
     */
    public GlideRequest<BitmapPaletteWrapper> asBitmapPalette() {
        // Starts from a BitmapPaletteWrapper request and lets VinylGlideExtension configure it
        // before returning it.
        return (GlideRequest<BitmapPaletteWrapper>) VinylGlideExtension.asBitmapPalette(as(BitmapPaletteWrapper.class));
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

}
