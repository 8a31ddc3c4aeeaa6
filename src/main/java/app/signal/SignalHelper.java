/*
 * One class serves many unrelated roles: each constructor fixes kind and target, and each method
 * casts target to the one type it needs. Calling a method on a helper built for a different role
 * therefore throws ClassCastException. The main roles are a camera option store (kind 4), typeface
 * creation that records loaded families in a concurrent map (kind 10), a protobuf field writer
 * around a CodedOutput (kind 12), menu callbacks, an audio-settings or scheduling-config supplier,
 * loader and fetcher factories, and ad-signal result and WebView-init callbacks. Where a method
 * branches on kind, any kind it does not name takes its default branch.
 */
package app.signal;

import adcallbacks.FutureCallback;
import adcallbacks.LoadCallback;
import adcallbacks.ResultListener;

import adhandlers.ResultDispatcher;

import adrequest.ErrorListener;
import adrequest.PendingRequest;
import adrequest.QueryInfoGenerator;
import adrequest.RequestError;

import adresult.ResultInfo;
import adresult.ResultSource;

import ads.AdFormatKind;
import ads.AdRequestInfo;

import adsclient.AdFlag;
import adsclient.FlagStore;
import adsclient.LoadFlags;
import adsclient.SignalFlags;

import adsexec.AdExecutors;

import adsinternal.Services;

import adslog.AdEvents;
import adslog.AdLog;
import adslog.EventSink;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.MessageLite;

import audioformats.AudioDefaults;

import audiosettings.AudioSettingsBuilder;

import audiospec.AudioRequirements;

import audioutil.AudioConfigHelper;

import camera.FrozenOptionStore;
import camera.Option;
import camera.OptionPriority;
import camera.OptionReader;
import camera.OptionStore;
import camera.WritableOptions;

import camera2.CaptureConfig;

import camerautil.CameraLog;
import camerautil.ValueSupplier;

import checks.Conditions;

import clock.TimeSource;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import compat.DeferredCall;
import compat.LegacyInsetsController;
import compat.ModernInsetsController;

import configs.ConfigBuilder;

import extend.ConfigHolder;
import extend.Handle;

import fontcompat.StyleExtractor;
import fontcompat.TypefaceCache;

import fontprovider.FontResult;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import futurechain.ChainedFuture;

import futures.Completer;
import futures.CompleterResolver;

import inject.ProviderFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lazy.Creator;

import loaders.AssetLoader;
import loaders.AssetStreamFactory;
import loaders.DelegatingLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.UriFetcherFactory;
import loaders.UriModelLoader;

import menu.ActionMenuPresenter;
import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import models.ModelHolder;

import priority.JobPriority;

import protobuf.CodedOutput;
import protobuf.MessageSchema;

import providers.InstanceProvider;

import quirks.DeviceQuirk;
import quirks.QuirkRegistry;

import results.ResultWrapper;

import scheduling.ConfigValue;
import scheduling.ConfigValueBuilder;
import scheduling.Flag;
import scheduling.SchedulingConfig;

import signals.SignalGenerator;
import signals.WebViewResult;

import support.DelegateCallback;
import support.MultiCallback;
import support.WindowDelegate;

import tuples.ValuePair;

/**
 * Multi-purpose adapter whose behaviour is selected by {@code kind}.
 */
public class SignalHelper implements MenuCallback, ValueSupplier, CompleterResolver, ConfigHolder, Creator, LoaderFactory, AssetStreamFactory, UriFetcherFactory, ProviderFactory, ErrorListener, FutureCallback, ResultListener {

    public static volatile SignalHelper instance;

    /**
     * Read by get, onCloseMenu, onOpenSubMenu and build to choose a branch, and by the int
     * constructor to choose the backing object.
     */
    public int kind;

    /**
     * The object every method casts and delegates to; its runtime type must match the methods that
     * will be called on this helper.
     */
    public Object target;

    public SignalHelper(WindowInsetsController controller) {
        this.kind = 11;
        this.target = new ModernInsetsController(controller);
    }

    public SignalHelper(View view) {
        this.kind = 11;
        Object insets;
        // WindowInsetsController exists only from API 30, so older releases use the legacy
        // implementation built from the view.
        if (Build.VERSION.SDK_INT >= 30) {
            insets = new ModernInsetsController(view);
        } else {
            insets = new LegacyInsetsController(view);
        }
        this.target = insets;
    }

    /**
     * No check ties target to kind here; a mismatch only fails when a method casts target.
     */
    public SignalHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds without a case, such as 0, get a HashSet, which snapshotSet expects. Kind 18 hands
     * this helper to a MultiCallback, which build later wraps in a DelegatingLoader.
     */
    public SignalHelper(int kind) {
        this.kind = kind;
        // The backing object depends on the kind
        switch (kind) {
            case 4:
                this.target = OptionStore.create();
                return;
            case 5:
                this.target = QuirkRegistry.get(DeviceQuirk.class);
                return;
            case 6:
                this.target = new LinkedHashSet();
                return;
            case 10:
                this.target = new ConcurrentHashMap();
                return;
            case 18:
                this.target = new MultiCallback(17, this);
                return;
            case 20:
                this.target = new ArrayList();
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    public SignalHelper(ModelHolder holder) {
        this(22, holder);
    }

    /**
     * The output stream gets a back reference to this helper in wrapper. writeGroup later passes
     * that same wrapper to the schema.
     */
    public SignalHelper(CodedOutput output) {
        this.kind = 12;
        // A null output throws before kind 12 has any target, and no back reference is written.
        if (output != null) {
            this.target = output;
            output.wrapper = this;
        } else {
            throw new NullPointerException("output");
        }
    }

    /**
     * Requires the kind 4 OptionStore; the store goes through FrozenOptionStore.copyOf before
     * being wrapped in the CaptureConfig.
     */
    public final CaptureConfig buildOptions() {
        return new CaptureConfig(FrozenOptionStore.copyOf((OptionStore) this.target));
    }

    /**
     * Every option in the bundle is inserted with the same priority, using the value the bundle
     * returns for it.
     */
    public final void applyOptions(OptionReader optionsBundle, OptionPriority priority) {
        for (Option option : (Set<Option>) optionsBundle.listOptions()) {
            ((OptionStore) this.target).insertOptionWithPriority(option, priority, optionsBundle.retrieve(option));
        }
    }

    /**
     * Scores each candidate by its distance to the requested weight and italic style; the lowest score wins.
     */
    public static <T> T selectClosest(T[] selection, int style, StyleExtractor callback) {
        // Bit 1 of style asks for bold (weight 700, else 400) and bit 2 for italic. For style 3
        // the target is 700 italic: an italic 600 scores 100*2+0 = 200, while an upright 700
        // scores 0+1 = 1 and wins.
        int targetWeight;
        if ((style & 1) == 0) {
            targetWeight = 400;
        } else {
            targetWeight = 700;
        }
        boolean targetItalic = (style & 2) != 0;
        T bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        int length = selection.length;
        for (int i = 0; i < length; i++) {
            T currentMatch = selection[i];
            // Doubling the weight gap means a gap of even 1 costs more than an italic mismatch, so
            // italic only decides between candidates equally far in weight.
            int score = (Math.abs(callback.weightOf(currentMatch) - targetWeight) * 2)
                    + (callback.isItalic(currentMatch) == targetItalic ? 0 : 1);
            // The strict comparison keeps the earliest candidate on a tie; an empty array returns
            // null.
            if (bestMatch == null || bestScore > score) {
                bestMatch = currentMatch;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    public Typeface createFromProvider(Context context, FontResult[] files, int style) {
        InputStream inputStream = null;
        // An empty result array returns null before any file is chosen or opened.
        if (files.length < 1) {
            return null;
        }

        FontResult file = selectFontFile(style, files);
        try {
            // A failure to open or copy the stream is reported as null, and the finally block
            // closes the stream in every outcome.
            inputStream = context.getContentResolver().openInputStream(file.uri);
            Typeface typeface = createFromStream(context, inputStream);
            return typeface;
        } catch (IOException e) {
            return null;
        } finally {
            TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    @Override
    public final void onError(RequestError error) {
        ((PendingRequest) this.target).deliverError(error);
    }

    @Override
    public final Object get() {
        // Kind 9 resolves audio settings from an AudioRequirements target; every other kind
        // expects an InstanceProvider of a TimeSource and builds a scheduling config.
        switch (this.kind) {
            case 9: {
                AudioRequirements audioProfile = (AudioRequirements) this.target;
                int audioSource = AudioConfigHelper.resolveSource(audioProfile);
                int audioFormat = AudioConfigHelper.resolveFormat(audioProfile);
                int audioChannelCount = audioProfile.channelCount;
                int channelCount = 1;
                // -1 means no channel count was requested, which falls back to mono.
                if (audioChannelCount == -1) {
                    CameraLog.debug("DefAudioResolver", "Using fallback AUDIO channel count: 1");
                } else {
                    CameraLog.debug("DefAudioResolver", "Using supplied AUDIO channel count: " + audioChannelCount);
                    channelCount = audioChannelCount;
                }
                Range sampleRateRange = audioProfile.sampleRateRange;
                int sampleRate;
                // An unrestricted range uses 44100 Hz; otherwise pickSampleRate chooses within the
                // range, receiving the channel count, format and the range's upper bound.
                if (AudioRequirements.ANY_RANGE.equals(sampleRateRange)) {
                    CameraLog.debug("DefAudioResolver", "Using fallback AUDIO sample rate: 44100Hz");
                    sampleRate = 44100;
                } else {
                    sampleRate = AudioConfigHelper.pickSampleRate(sampleRateRange, channelCount, audioFormat, (Integer) sampleRateRange.getUpper());
                    CameraLog.debug("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: " + sampleRate + "Hz");
                }
                List commonValues = AudioDefaults.COMMON_VALUES;
                AudioSettingsBuilder builder = new AudioSettingsBuilder();
                builder.source = -1;
                builder.sampleRate = -1;
                builder.channelCount = -1;
                builder.format = -1;
                builder.source = audioSource;
                builder.format = audioFormat;
                builder.channelCount = channelCount;
                builder.sampleRate = sampleRate;
                return builder.build();
            }
            default: {
                TimeSource clock = (TimeSource) ((InstanceProvider) this.target).get();
                ConfigBuilder builder = new ConfigBuilder(21);

                // DEFAULT priority: 30000 ms (30 s) delay, 86400000 ms (24 h) maximum delay, no
                // flags.
                JobPriority priorityNormal = JobPriority.DEFAULT;
                ConfigValueBuilder valueBuilder = new ConfigValueBuilder(0);
                Set noFlags = Collections.emptySet();
                if (noFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                valueBuilder.flags = noFlags;
                valueBuilder.delay = 30000L;
                valueBuilder.maxDelay = 86400000L;
                ConfigValue configValue = valueBuilder.build();
                ((Map) builder.values).put(priorityNormal, configValue);

                // HIGHEST priority: 1000 ms (1 s) delay with the same 24 h maximum.
                JobPriority priorityHigh = JobPriority.HIGHEST;
                valueBuilder = new ConfigValueBuilder(0);
                noFlags = Collections.emptySet();
                if (noFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                valueBuilder.flags = noFlags;
                valueBuilder.delay = 1000L;
                valueBuilder.maxDelay = 86400000L;
                configValue = valueBuilder.build();
                ((Map) builder.values).put(priorityHigh, configValue);

                // VERY_LOW priority: delay and maximum are both 24 h, and its flags are then
                // replaced so it runs only with DEVICE_IDLE.
                JobPriority priorityBeforeIdle = JobPriority.VERY_LOW;
                valueBuilder = new ConfigValueBuilder(0);
                noFlags = Collections.emptySet();
                if (noFlags == null) {
                    throw new NullPointerException("Null flags");
                }
                valueBuilder.flags = noFlags;
                valueBuilder.delay = 86400000L;
                valueBuilder.maxDelay = 86400000L;
                Flag[] idleFlags = new Flag[]{Flag.DEVICE_IDLE};
                Set idleOnly = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                if (idleOnly == null) {
                    throw new NullPointerException("Null flags");
                }
                valueBuilder.flags = idleOnly;
                configValue = valueBuilder.build();
                ((Map) builder.values).put(priorityBeforeIdle, configValue);

                builder.clock = clock;
                // The clock is stored before this check, so a provider returning null makes the
                // build throw.
                if (clock == null) {
                    throw new NullPointerException("missing required property: clock");
                }
                // Every JobPriority constant needs an entry; if the enum has more constants than
                // the three configured above, this throws IllegalStateException.
                if (((Map) builder.values).keySet().size() < JobPriority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                // The filled map is taken before the builder gets a fresh one, so the returned
                // config holds the map and the builder no longer refers to it.
                Map map = (Map) builder.values;
                builder.values = new HashMap<>();
                TimeSource builtClock = (TimeSource) builder.clock;
                return new SchedulingConfig(builtClock, map);
            }
        }
    }

    @Override
    public final void onCloseMenu(MenuModel menuBuilder, boolean open) {
        Object target = this.target;
        // Kind 1 forwards to the window delegate. Any other kind expects an ActionMenuPresenter.
        switch (this.kind) {
            case 1:
                WindowDelegate delegate = (WindowDelegate) target;
                delegate.closeMenu(menuBuilder);
                return;
            default:
                MenuModel subMenu = menuBuilder;
                // Closing a submenu first closes its whole root menu before the presenter's
                // callback is told.
                if (subMenu instanceof SubMenuModel) {
                    subMenu.rootMenu().close(false);
                }
                ActionMenuPresenter presenter = (ActionMenuPresenter) target;
                MenuCallback callback = presenter.callback;
                // With no callback registered on the presenter, nothing further happens.
                if (callback != null) {
                    callback.onCloseMenu(menuBuilder, open);
                }
        }
    }

    /**
     * The resource is copied to a temp file and loaded from there; the file is deleted in finally
     * on every path. Returns null when no temp file is available, the copy fails, or loading
     * throws a RuntimeException.
     */
    public Typeface createFromResourceFile(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Same temp-file pattern as createFromResourceFile; the stream is not closed here, which
     * createFromProvider does for its own stream.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, inputStream)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public Typeface createTypeface(Context context, FontFamilyEntry family, Resources resources, int style) {
        // The extractor supplies weight and italic for FontFileEntry values so selectClosest can
        // score the family's entries.
        MultiCallback styleExtractor = new MultiCallback(10, this);
        FontFileEntry bestFont = (FontFileEntry) selectClosest(family.entries, style, styleExtractor);
        // A family with no entries gives no match and returns null.
        if (bestFont == null) {
            return null;
        }
        // Loading goes through TypefaceCache.impl; a successful result is cached under a key built
        // from resources, resource id, file name, 0 and style, while a failure caches nothing.
        Typeface typeface = TypefaceCache.impl.createFromResourceFile(context, resources, bestFont.resourceId, bestFont.fileName, style);
        if (typeface != null) {
            String cacheKey = TypefaceCache.cacheKey(resources, bestFont.resourceId, bestFont.fileName, 0, style);
            TypefaceCache.cache.put(cacheKey, typeface);
        }
        long typefaceNativePtr = 0;
        if (typeface != null) {
            try {
                // Typeface keeps its native handle in the non-public field native_instance,
                // reached by reflection; if the field is missing or inaccessible the error is
                // logged and the handle stays 0.
                Field nativeField = Typeface.class.getDeclaredField("native_instance");
                nativeField.setAccessible(true);
                typefaceNativePtr = ((Number) nativeField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                typefaceNativePtr = 0;
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                typefaceNativePtr = 0;
            }
        }

        // A handle of 0 records nothing. Otherwise target, the kind 10 ConcurrentHashMap, maps the
        // boxed handle to the family it was loaded from.
        if (typefaceNativePtr != 0) {
            Map typeFamiliesNative = (Map) this.target;
            typeFamiliesNative.put(typefaceNativePtr, family);
        }
        return typeface;
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel child) {
        Object target = this.target;
        switch (this.kind) {
            // Kind 1 always returns true, whether or not the window has a callback to notify.
            case 1:
                WindowDelegate delegate = (WindowDelegate) target;
                Window.Callback callback = delegate.windowCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, child);
                }
                return true;
            default:
                MenuModel presenterMenu = ((ActionMenuPresenter) target).menu;
                // Opening the presenter's menu returns false without notifying the callback. Any
                // other child must be a SubMenuModel with a non-null item, or this throws.
                if (child != presenterMenu) {
                    Objects.requireNonNull(((SubMenuModel) child).item);
                    MenuCallback presenterCallback = ((ActionMenuPresenter) target).callback;
                    if (presenterCallback != null) {
                        return presenterCallback.onOpenSubMenu(child);
                    }
                }
                return false;
        }
    }

    public FontResult selectFontFile(int style, FontResult[] files) {
        // Picks the closest file by weight and italic, using a DelegateCallback as the extractor.
        return (FontResult) selectClosest(files, style, new DelegateCallback(7, this));
    }

    /**
     * Inserts with the store's default priority; setRequiredOption below uses REQUIRED instead.
     */
    public final void setOption(CaptureRequest.Key<?> key, Object value) {
        Option option = CaptureConfig.optionFor(key);
        ((OptionStore) this.target).insertOption(option, value);
    }

    public final void setRequiredOption(CaptureRequest.Key<?> key, Object value) {
        OptionPriority priority = OptionPriority.REQUIRED;
        Option option = CaptureConfig.optionFor(key);
        ((OptionStore) this.target).insertOptionWithPriority(option, priority, value);
    }

    /**
     * Locks on the set itself; the returned unmodifiable view is backed by that set, so later
     * additions show through it and reads on it are not made under this lock.
     */
    public final Set snapshotSet() {
        Object set = this.target;
        synchronized (set) {
            return Collections.unmodifiableSet((Set) this.target);
        }
    }

    /**
     * This and the following write methods serve kind 12 and forward to the CodedOutput in target.
     */
    public final void writeBoolField(int fieldNumber, boolean value) throws IOException {
        ((CodedOutput) this.target).writeBool(fieldNumber, value);
    }

    public final void writeBytesField(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutput) this.target).writeBytes(fieldNumber, value);
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        Object o = this.target;
        // The double goes out as its raw IEEE 754 bits in a fixed 64-bit field; the raw form keeps
        // NaN payloads unchanged.
        long v2 = Double.doubleToRawLongBits(value);
        ((CodedOutput) o).writeFixed64(fieldNumber, v2);
    }

    public final void writeFixed32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed32Raw(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64Field(int fieldNumber, long value) throws IOException {
        ((CodedOutput) this.target).writeFixed64(fieldNumber, value);
    }

    public final void writeFixed64Raw(int fieldNumber, long value) throws IOException {
        ((CodedOutput) this.target).writeFixed64(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        Object o = this.target;
        // The float goes out as its raw 32-bit pattern in a fixed 32-bit field.
        int v = Float.floatToRawIntBits(value);
        ((CodedOutput) o).writeFixed32(fieldNumber, v);
    }

    public final void writeGroup(int fieldNumber, MessageSchema schema, Object value) throws IOException {
        Object o = this.target;
        MessageLite message = (MessageLite) value;
        ((CodedOutput) o).writeTag(fieldNumber, 3);
        schema.writeTo(message, ((CodedOutput) o).wrapper);
        ((CodedOutput) o).writeTag(fieldNumber, 4);
    }

    public final void writeInt32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * Uses the unsigned varint writer, which in protobuf encoding gives int64 the same bytes as
     * uint64, so negative values take the full ten bytes.
     */
    public final void writeInt64Field(int fieldNumber, long value) throws IOException {
        ((CodedOutput) this.target).writeUInt64(fieldNumber, value);
    }

    public final void writeMessageField(int fieldNumber, MessageSchema schema, Object value) throws IOException {
        ((CodedOutput) this.target).writeMessage(fieldNumber, (MessageLite) value, schema);
    }

    /**
     * value >> 31 is 0 or -1 and the shifted value fills the low bit: 0 becomes 0, -1 becomes 1, 1
     * becomes 2, -2 becomes 3.
     */
    public final void writeSInt32Field(int fieldNumber, int value) throws IOException {
        // ZigZag encoding keeps small negative values short
        ((CodedOutput) this.target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
    }

    /**
     * Same mapping on 64 bits, using an arithmetic shift by 63: -1 becomes 1 and 1 becomes 2.
     */
    public final void writeSInt64Field(int fieldNumber, long value) throws IOException {
        // ZigZag encoding keeps small negative values short
        ((CodedOutput) this.target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64Field(int fieldNumber, long value) throws IOException {
        ((CodedOutput) this.target).writeUInt64(fieldNumber, value);
    }

    @Override
    public final WritableOptions mutableOptions() {
        // Hands out the kind 4 OptionStore itself, so writes through the returned object change
        // this helper's options.
        return (OptionStore) this.target;
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        Object target = this.target;
        // Kind 17 expects an AssetManager target and uses this helper as the stream factory; kind
        // 18 wraps the MultiCallback from the int constructor; any other kind builds a URI loader
        // around this helper.
        switch (this.kind) {
            case 17:
                return new AssetLoader((AssetManager) target, this);
            case 18:
                Object resId = target;
                return new DelegatingLoader(1, (MultiCallback) resId);
            default:
                return new UriModelLoader(this);
        }
    }

    @Override
    public final StreamAssetPathFetcher buildAssetFetcher(AssetManager assetManager, String assetPath) {
        // Does not use target; the asset manager comes from the caller.
        return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    @Override
    public final DataFetcher buildUriFetcher(Uri uri) {
        // Requires a ContentResolver target.
        return new StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        ChainedFuture chain = (ChainedFuture) this.target;
        // A second attach fails the state check, so each chain accepts one completer only.
        Conditions.requireState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    public static void loadBannerAd(Context context, AdRequestInfo request, LoadCallback notifier) {
        AdFormatKind format = AdFormatKind.BANNER;
        // Flags are initialised before being read. Only when both the background-load flag and the
        // background query-info flag are on is generation moved to the background executor;
        // otherwise it runs on the calling thread.
        SignalFlags.init(context);
        if (((Boolean) LoadFlags.BACKGROUND_LOAD.get()).booleanValue() && ((Boolean) FlagStore.shared.registry.read(SignalFlags.QUERY_INFO_IN_BACKGROUND)).booleanValue()) {
            AdExecutors.background.execute(new DeferredCall(context, format, request, null, notifier, 2));
            return;
        }
        // Direct path: only the request's payload is passed, with null and 0 for the other
        // arguments.
        QueryInfoGenerator adLoader = new QueryInfoGenerator(context, format, request.payload, null, 0);
        adLoader.generate(notifier);
    }

    @Override
    public final void onResult(ResultInfo result) {
        ((ResultDispatcher) this.target).onResult(result);
    }

    /**
     * Failure path: always reports and logs the failure event. It retries only while flag
     * WEBVIEW_INIT_TRACKING is on, initialization has not succeeded and the attempt count is below
     * the WEBVIEW_INIT_RETRY_LIMIT limit.
     */
    @Override
    public final void onFailure(Throwable th) {
        Services.shared.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) this.target;
        EventSink eventSink = generator.eventSink;
        // sgi_rn carries the retry count as it stands before this failure's increment below.
        Pair[] arrayOfPair = new Pair[]{new Pair<>("sgf_reason", th.getMessage()), new Pair<>("se", "query_g"), new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"), new Pair<>("sgi_rn", Integer.toString(generator.retryCount.get()))};
        AdEvents.report(eventSink, "sgf", arrayOfPair);
        AdLog.warn("Failed to initialize webview for loading SDKCore. ", th);
        AdFlag initFlag = SignalFlags.WEBVIEW_INIT_TRACKING;
        FlagStore flags = FlagStore.shared;
        if (!((Boolean) flags.registry.read(initFlag)).booleanValue() || generator.initialized.get()) {
            return;
        }
        // getAndIncrement returns the value before incrementing. With a limit of 3, failures
        // seeing 0, 1 and 2 retry and the one seeing 3 stops, though the count still rises.
        int attempt = generator.retryCount.getAndIncrement();
        AdFlag retryLimitFlag = SignalFlags.WEBVIEW_INIT_RETRY_LIMIT;
        if (attempt < ((Integer) flags.registry.read(retryLimitFlag)).intValue()) {
            generator.initializeWebView();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        WebViewResult webViewResult = (WebViewResult) result;
        AdLog.debug("Initialized webview successfully for SDKCore.");
        AdFlag initFlag = SignalFlags.WEBVIEW_INIT_TRACKING;
        // With WEBVIEW_INIT_TRACKING off, initialized is never set and no event is sent. The failure
        // path also skips retries in that case.
        if ((Boolean) FlagStore.shared.registry.read(initFlag)) {
            // The success event carries the current retry count, and setting initialized stops any
            // later failure from retrying.
            AdEvents.report(((SignalGenerator) this.target).eventSink, "sgs", new Pair<>("se", "query_g"), new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"), new Pair<>("sgi_rn", Integer.toString(((SignalGenerator) this.target).retryCount.get())));
            ((SignalGenerator) this.target).initialized.set(true);
        }
    }

    @Override
    public final Object create() {
        // Target must be a ValuePair whose first element is the ResultSource and second the
        // Handle.
        ValuePair pair = (ValuePair) this.target;
        return new ResultWrapper((ResultSource) pair.first, (Handle) pair.second);
    }
}
