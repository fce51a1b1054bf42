/*
 * A multi-purpose holder whose three untyped fields take different meanings depending on how it is
 * built and which method is called. They can hold an SVG document plus an id-lookup cache for
 * reference resolution and view-box sizing, a job map plus key plus scheduled future for
 * cancellation, a hardware policy plus state holder for adjusting image requests, or trace data
 * for the no-argument and copy constructors. Each instance method casts the fields to the types it
 * needs, so it works only on an instance filled the matching way. The static helpers parse an SVG
 * stream, search an element tree by id, build error results and decide whether a hardware bitmap
 * can be used.
 */
package app.data.db;

import app.svg.Bounds;
import app.svg.GroupElement;
import app.svg.NamedElement;
import app.svg.ParseException;
import app.svg.SvgBuilder;
import app.svg.SvgDocument;
import app.svg.SvgLength;
import app.svg.SvgNode;

import app.image.CachePolicy;
import app.image.ErrorResult;
import app.image.ImageNotFoundException;
import app.image.ImageRequest;
import app.image.Placeholder;
import app.image.ResolvedRequest;

import app.imageutil.HardwarePolicy;
import app.imageutil.ImageDrawables;
import app.imageutil.StateHolder;

import app.imagesize.DimensionType;
import app.imagesize.Scale;
import app.imagesize.Size;

import app.imagetarget.DisplayTarget;

import app.jobs.PendingJobs;

import app.tasks.Cancellable;
import app.tasks.Request;

import app.bitmaps.BitmapRegionDecoderWrapper;

import app.tracing.TraceBaggage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.sentry.ILogger;
import io.sentry.O1_2;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.protocol.SentryId;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;

public final class SvgHelper
implements Cancellable {
    /**
     * The target, key and pending slots are cast at the point of use, and a slot holding the wrong
     * type throws ClassCastException there.
     */
    public Object key;
    public Object pending;
    public Object target;

    public SvgHelper(Object target, Object key, Object pending) {
        this.target = target;
        this.key = key;
        this.pending = pending;
    }

    /**
     * Builds the result from the request's fallback drawable; the drawable comes out the same
     * whether or not the error is ImageNotFoundException.
     */
    public static ErrorResult buildErrorResult(ImageRequest request, Throwable error) {
        Drawable drawable;
        if (error instanceof ImageNotFoundException) {
            Placeholder placeholder = ImageDrawables.defaultPlaceholder;
            drawable = ImageDrawables.resolveDrawable(request, null, request.fallbackDrawable);
        } else {
            drawable = ImageDrawables.resolveDrawable(request, null, request.fallbackDrawable);
        }
        return new ErrorResult(drawable, request, error);
    }

    /**
     * Depth-first search that tests the group itself first, then each child in order, descending
     * only into children that are groups. The first match in document order wins, and null means
     * no match. The group must also be a NamedElement, or the first cast fails.
     */
    public static NamedElement findElementById(GroupElement group, String id) {
        NamedElement element = (NamedElement)group;
        if (id.equals(element.id)) {
            return element;
        }
        for (SvgNode svgNode : (List<SvgNode>)group.getChildren()) {
            if (!(svgNode instanceof NamedElement)) continue;
            NamedElement child = (NamedElement)svgNode;
            if (id.equals(child.id)) {
                return child;
            }
            if (svgNode instanceof GroupElement) {
                NamedElement found = SvgHelper.findElementById((GroupElement)svgNode, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Resets the builder's parse state, makes sure the stream supports mark and reset, unwraps
     * gzip when detected, then parses and always closes the stream.
     */
    public static SvgHelper parseStream(InputStream inputStream) throws ParseException {
        SvgBuilder svgBuilder = new SvgBuilder();
        svgBuilder.document = null;
        svgBuilder.currentElement = null;
        svgBuilder.ignoring = false;
        svgBuilder.inMetadata = false;
        svgBuilder.metadataTag = null;
        svgBuilder.metadataText = null;
        svgBuilder.inStyle = false;
        svgBuilder.styleText = null;
        if (!inputStream.markSupported()) {
            inputStream = new BufferedInputStream(inputStream);
        }
        try {
            // A 3-byte mark is enough to read back the two header bytes.
            inputStream.mark(3);
            // First two bytes read little-endian; 35615 is the gzip magic 0x1f 0x8b
            int magic = inputStream.read() + (inputStream.read() << 8);
            inputStream.reset();
            if (magic == 35615) {
                inputStream = new GZIPInputStream(inputStream);
                inputStream = new BufferedInputStream(inputStream);
            }
        }
        catch (IOException ignored) {}
        // A failed header read is ignored, and parsing goes ahead on the stream as it is.
        try {
            inputStream.mark(4096);
            svgBuilder.parse(inputStream);
        }
        finally {
            try {
                inputStream.close();
            }
            catch (IOException e) {
                // A close failure is only logged, so any exception from parsing still propagates.
                SentryLogcatAdapter.b("SVGParser", "Exception thrown closing input stream");
            }
        }
        return svgBuilder.document;
    }

    /**
     * Any non-hardware config is allowed. A hardware config needs allowHardware plus either no
     * target or a target view that is detached or hardware accelerated; an attached
     * software-rendered view returns false.
     */
    public static boolean canUseHardwareBitmap(ImageRequest request, Bitmap.Config config) {
        if (BitmapRegionDecoderWrapper.isHardware(config)) {
            if (request.allowHardware) {
                DisplayTarget displayTarget = request.target;
                if (displayTarget == null) {
                    return true;
                }
                View view = displayTarget.view;
                if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns (0, 0, width, height) in pixels, or all -1 when width, or a present height, is
     * missing, none, or in unit 9, 2 or 3. With no height, height follows the view box ratio:
     * width 200 and a view box of 100 by 50 give 100. With no view box, the result is square.
     */
    public Bounds getViewBox() {
        SvgLength widthLength = ((SvgDocument)this.target).width;
        SvgLength heightLength = ((SvgDocument)this.target).height;
        if (widthLength != null && !widthLength.isNone() && widthLength.unit != 9 && widthLength.unit != 2 && widthLength.unit != 3) {
            float width = widthLength.toPx();
            float height;
            if (heightLength != null) {
                if (!heightLength.isNone() && heightLength.unit != 9 && heightLength.unit != 2 && heightLength.unit != 3) {
                    height = heightLength.toPx();
                } else {
                    return new Bounds(-1.0f, -1.0f, -1.0f, -1.0f);
                }
            } else {
                Bounds viewBox = ((SvgDocument)this.target).viewBox;
                if (viewBox != null) {
                    // Keep the view box aspect ratio
                    height = viewBox.height * width / viewBox.width;
                } else {
                    height = width;
                }
            }
            return new Bounds(0.0f, 0.0f, width, height);
        }
        return new Bounds(-1.0f, -1.0f, -1.0f, -1.0f);
    }

    @Override
    public void cancel(Request request) {
        PendingJobs pendingJobs = (PendingJobs)this.target;
        String jobKey = (String)this.key;
        ScheduledFuture<?> scheduledFuture = (ScheduledFuture)this.pending;
        synchronized (pendingJobs.jobs) {
            pendingJobs.jobs.remove(jobKey);
        }
        scheduledFuture.cancel(false);
    }

    /**
     * Keeps a hardware config only if the request can use it and the hardware policy accepts this
     * size; otherwise it uses ARGB_8888. Scale becomes FIT when either dimension is undefined.
     * allowRgb requires preferRgb and a config other than ALPHA_8. Color space and cache key start
     * as null.
     */
    public ResolvedRequest buildRequest(ImageRequest imageRequest, Size size) {
        Bitmap.Config requestedConfig;
        Bitmap.Config config = requestedConfig = imageRequest.config;
        if (BitmapRegionDecoderWrapper.isHardware(requestedConfig)) {
            boolean hardwareAllowed;
            if (SvgHelper.canUseHardwareBitmap(imageRequest, requestedConfig) && ((HardwarePolicy)this.pending).allowsSize(size)) {
                hardwareAllowed = true;
            } else {
                hardwareAllowed = false;
            }
            config = hardwareAllowed ? requestedConfig : Bitmap.Config.ARGB_8888;
        }
        DimensionType undefined = DimensionType.UNDEFINED;
        Scale scale = size.width.equals(undefined) || size.height.equals(undefined) ? Scale.FIT : imageRequest.scale;
        boolean allowRgb = imageRequest.preferRgb;
        if (allowRgb) {
            allowRgb = config != Bitmap.Config.ALPHA_8;
        } else {
            allowRgb = false;
        }
        boolean fastPath = ImageDrawables.isFastPath(imageRequest);
        return new ResolvedRequest(imageRequest.context, config, null, size, scale, fastPath, allowRgb, imageRequest.crossfade, null, imageRequest.headers, imageRequest.transformation, imageRequest.precision, imageRequest.networkPolicy, imageRequest.memoryPolicy, imageRequest.diskPolicy);
    }

    /**
     * Removes matching surrounding quotes and unescapes them, drops escaped newlines and turns \A
     * into a newline, then requires '#' followed by at least one character; for example '#a'
     * resolves id a. The id is checked against the document first, then the cache, then a tree
     * search.
     */
    public NamedElement getReference(String reference) {
        if (reference != null) {
            if (reference.startsWith("\"") && reference.endsWith("\"")) {
                reference = reference.substring(1, reference.length() - 1).replace("\\\"", "\"");
            } else if (reference.startsWith("'") && reference.endsWith("'")) {
                reference = reference.substring(1, reference.length() - 1).replace("\\'", "'");
            }
            reference = reference.replace("\\\n", "").replace("\\A", "\n");
            if (reference.length() > 1 && reference.startsWith("#") && (reference = reference.substring(1)) != null && reference.length() != 0) {
                if (reference.equals(((SvgDocument)this.target).id)) {
                    return (SvgDocument)this.target;
                }
                if (((HashMap)this.pending).containsKey(reference)) {
                    return (NamedElement)((HashMap)this.pending).get(reference);
                }
                NamedElement namedElement = SvgHelper.findElementById((SvgDocument)this.target, reference);
                ((HashMap)this.pending).put(reference, namedElement);
                return namedElement;
            }
        }
        return null;
    }

    /**
     * Returns the same instance when nothing changed, and otherwise a copy with the adjusted
     * config or disk policy.
     */
    public ResolvedRequest transformRequest(ResolvedRequest resolvedRequest) {
        boolean changed;
        Bitmap.Config config = resolvedRequest.config;
        CachePolicy cachePolicy = resolvedRequest.diskPolicy;
        if (BitmapRegionDecoderWrapper.isHardware(config) && !((HardwarePolicy)this.pending).isAvailable()) {
            config = Bitmap.Config.ARGB_8888;
            changed = true;
        } else {
            changed = false;
        }
        if (resolvedRequest.diskPolicy.enabled) {
            StateHolder stateHolder = (StateHolder)this.key;
            boolean ready;
            // The holder is refreshed and read under its own lock. If it is not ready, the disk
            // cache is disabled for this request.
            synchronized (stateHolder) {
                stateHolder.refresh();
                ready = stateHolder.ready;
            }
            if (!ready) {
                cachePolicy = CachePolicy.DISABLED;
                changed = true;
            }
        }
        return changed ? new ResolvedRequest(resolvedRequest.context, config, resolvedRequest.colorSpace, resolvedRequest.size, resolvedRequest.scale, resolvedRequest.fastPath, resolvedRequest.allowRgb, resolvedRequest.crossfade, resolvedRequest.cacheKey, resolvedRequest.headers, resolvedRequest.transformation, resolvedRequest.precision, resolvedRequest.networkPolicy, resolvedRequest.memoryPolicy, cachePolicy) : resolvedRequest;
    }

    public SvgHelper() {
        this(new SentryId((UUID) null), new O1_2(), null);
    }

    /**
     * Shares the target and key with the source and gives the copy its own TraceBaggage object.
     */
    public SvgHelper(SvgHelper other) {
        this((SentryId) other.target, (O1_2) other.key, copyBaggage((TraceBaggage) other.pending));
    }

    /**
     * Leaves all three slots null.
     */
    public SvgHelper(int variant) {}

    /**
     * Returns null for null input. Otherwise it builds a new TraceBaggage from the same entries
     * map reference, header, mutable flag and logger.
     */
    private static TraceBaggage copyBaggage(TraceBaggage baggage) {
        if (baggage == null) {
            return null;
        }
        boolean mutable = baggage.mutable;
        HashMap entries = (HashMap) baggage.entries;
        String header = (String) baggage.header;
        ILogger logger = (ILogger) baggage.logger;
        return new TraceBaggage(entries, header, mutable, logger);
    }
}
