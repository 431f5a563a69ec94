/*
 * Overrides apply and clone only to narrow their return type to GlideOptions, so chained calls
 * keep this type. The casts hold because the superclass returns either this object or a clone of
 * it.
 */
package cn.fenvemex.utils.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, as Glide's annotation processor generates it: GlideRequests stores
 * every request's options as GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}
