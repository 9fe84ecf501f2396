/*
 * Static entry points for image work: loading, preloading, clearing a view, trimming memory and
 * pausing. Each call builds a new provider for the fixed key "GLIDE" and forwards to the loader it
 * exposes, so no provider state carries over between calls. When that loader is null the call
 * throws through the Kotlin intrinsic instead of forwarding.
 */
package app.icons;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaders {
    public static final ImageLoaders INSTANCE = new ImageLoaders();

    private ImageLoaders() {
    }

    public static final ImageRequest load(ImageBuilder builder) {
        // checkNotNull throws, naming the parameter, when builder is null, before any provider is
        // made.
        Intrinsics.checkNotNull(builder, "builder");
        ImageLoaderProvider provider = new ImageLoaderProvider("GLIDE");
        ImageLoader imageLoader = provider.imageLoader;
        // throwUninitializedProperty throws, so the call below runs only with a non-null loader.
        if (imageLoader == null) {
            Intrinsics.throwUninitializedProperty("imageLoader");
        }
        return imageLoader.load(builder);
    }

    public static final ImageRequest preload(ImageBuilder builder) {
        Intrinsics.checkNotNull(builder, "builder");
        ImageLoaderProvider provider = new ImageLoaderProvider("GLIDE");
        ImageLoader imageLoader = provider.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedProperty("imageLoader");
        }
        return imageLoader.preload(builder);
    }

    public static final void clear(View view) {
        Intrinsics.checkNotNull(view, "view");
        // Goes to the provider itself rather than to its loader, so no loader null check is made
        // here.
        new ImageLoaderProvider("GLIDE").clear(view);
    }

    public static final void trimMemory(Context context, int level) {
        Intrinsics.checkNotNull(context, "context");
        ImageLoaderProvider provider = new ImageLoaderProvider("GLIDE");
        ImageLoader imageLoader = provider.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedProperty("imageLoader");
        }
        imageLoader.trimMemory(context, level);
    }

    /**
     * Returns nothing; its only effect is the loader's pause call for this context.
     */
    public static final void with(Context context) {
        Intrinsics.checkNotNull(context, "context");
        ImageLoaderProvider provider = new ImageLoaderProvider("GLIDE");
        ImageLoader imageLoader = provider.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedProperty("imageLoader");
        }
        imageLoader.pause(context);
    }
}
