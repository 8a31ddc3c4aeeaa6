/*
 * Gives one class many unrelated roles, selected by the int type and the untyped delegate each
 * constructor sets up. The roles include naming and writing Lottie network cache files, reading
 * stream and ID3 data, pooling buffers, converting dynamic-range profiles, adjusting window
 * insets, querying content providers, encoding setting levels and configuring camera stream
 * sharing. Most methods cast delegate to the type their role needs. An instance must therefore
 * only be used through the methods of the role its constructor prepared. toString, createFactory
 * and the int constructor branch on type.
 */
package lottie.network;

import config.CaptureType;
import config.Config;
import config.ConfigBuilder;
import config.ConfigDefaults;
import config.GuardedState;
import config.ImageConfig;
import config.MutableConfig;
import config.MutableOptions;
import config.Option;
import config.OptionPriority;
import config.OptionsBundle;
import config.UseCaseConfig;

import provider.LegacyProviderImpl;
import provider.ProviderImpl26;
import provider.ProviderNode;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.content.res.ResourcesCompat;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetServiceProxy;
import appset.ParcelHelper;

import audio.Api29Audio;
import audio.Api32Audio;
import audio.AudioSpec;

import camera.DynamicRange;

import checks.Preconditions;

import client.ApiClient;
import client.BaseClient;

import collections.CompactMap;

import imageheader.ReaderErrors;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.gms.internal.ads.zx0;

import conversion.ConverterLoader;

import dynamicrange.ProfilesImpl;
import dynamicrange.RangeConversions;

import events.Receiver;

import extractor.PeekableInput;

import fontprovider.QueryWrapper;

import fragments.FragmentListener;
import fragments.HostFragment;

import framing.FramePredicate;

import gmsapi.RemoteCall;

import graphics.InsetsValue;

import id3.Id3Decoder;

import imageheader.ByteReader;

import insets.InsetsBuilder;
import insets.InsetsBuilder29;
import insets.InsetsBuilder30;
import insets.InsetsBuilderLegacy;
import insets.InsetsListener;
import insets.ViewInsetsHelper;
import insets.ViewSupport;
import insets.WindowInsetsWrapper;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import loader.BytesConverter;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.PassThroughLoader;
import loader.ResourceBackedLoader;

import measurement.ConfigContentSource;

import media.Metadata;

import metrics.TimingListener;

import parcel.ParcelWriter;
import parcel.PendingValue;

import pooling.EntryTracker;
import pooling.PooledEntry;

import runtime.ContextHolder;
import runtime.ListenerTarget;

import settings.SettingSource;
import settings.SettingType;

import sharing.StreamSharing;
import sharing.StreamSharingConfig;

import support.InsetsDelegate;
import support.Strings;
import support.WorkaroundSet;

import targets.TargetConfig;

import tasks.TaskSource;

import telemetry.TelemetryHost;

import util.ByteArrayReader;
import util.Platform;

import work.DownloadStarter;
import work.WorkerThread;

import workaround.Workaround;

public class LottieCacheHelper implements InsetsListener, DownloadStarter, ProfilesImpl, ImageConfig, ConfigBuilder, QueryWrapper,
        BytesConverter, LoaderFactory, ByteReader, FragmentListener, TimingListener, zx0, RemoteCall, Receiver {
    /**
     * toString branches on 21 and 29, createFactory on 18, and the int constructor picks the
     * delegate from this value.
     */
    public int type;
    /**
     * Backing object for the current role; each method casts it, so its runtime type must match
     * that role.
     */
    public final Object delegate;

    public LottieCacheHelper(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Builds the cache file name; names that would be too long are replaced by their MD5 hex digest.
     */
    public static String cacheFileName(String cacheKey, FileExtension extension, boolean temporary) {
        String suffix = extension.extension;
        if (temporary) {
            suffix = Strings.concat(".temp", suffix);
        }

        String name = cacheKey.replaceAll("\\W+", "");
        // The name gets whatever room the suffix leaves within 242 characters; a 5-character
        // suffix such as .json leaves 237.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the name is cut to the limit instead, so distinct long keys with the
                // same first characters share one file name.
                name = name.substring(0, maxLength);
                return Strings.concatAll("lottie_cache_", name, suffix);
            }
            byte[] hash = digest.digest(name.getBytes());
            StringBuilder hex = new StringBuilder();
            // MD5 gives 16 bytes and %02x writes each as two lowercase hex digits, so the hashed
            // name is always 32 characters.
            for (int i = 0; i < hash.length; i++) {
                hex.append(String.format("%02x", Byte.valueOf(hash[i])));
            }
            name = hex.toString();
        }

        return Strings.concatAll("lottie_cache_", name, suffix);
    }

    /**
     * Converts each profile to a DynamicRange and returns an unmodifiable set, or the shared empty
     * set for empty input. A profile with no DynamicRange makes checkNotNull fail with that value
     * in the message.
     */
    public static Set toDynamicRangeSet(Set profiles) {
        if (profiles.isEmpty()) {
            return Collections.emptySet();
        } else {
            HashSet ranges = new HashSet<>(profiles.size());

            for (Long profile : (Set<Long>) profiles) {
                long value = profile;
                DynamicRange range = RangeConversions.fromProfile(value);
                Preconditions.checkNotNull(range, "Dynamic range profile cannot be converted to a DynamicRange object: " + value);
                ranges.add(range);
            }

            return Collections.unmodifiableSet(ranges);
        }
    }

    /**
     * Parses a string made of "1" followed by one source code per setting type.
     */
    public static LottieCacheHelper parseLevels(String value) {
        EnumMap levels = new EnumMap<>(SettingType.class);
        // The input must start with 1 and have at least one character per setting type after it;
        // otherwise the result is a type-29 helper with an empty map. Characters past that length
        // are ignored.
        if (value.length() >= SettingType.values().length + 1 && value.charAt(0) == '1') {
            int index = 1;
            SettingType[] settingTypes = SettingType.values();
            int typeCount = settingTypes.length;

            for (int i = 0; i < typeCount; ++i) {
                SettingType settingType = settingTypes[i];
                int nextIndex = index + 1;
                char code = value.charAt(index);
                SettingSource[] sources = SettingSource.values();
                int sourceCount = sources.length;
                SettingSource source;
                int j = 0;

                // Linear search for the source whose code equals the character; a character that
                // matches no source is stored as UNSET instead of failing. This reads the format
                // that toString writes for type 29.
                while (true) {
                    if (j >= sourceCount) {
                        source = SettingSource.UNSET;
                        break;
                    }

                    source = sources[j];
                    if (source.code == code) {
                        break;
                    }

                    ++j;
                }

                levels.put(settingType, source);
                index = nextIndex;
            }

            return new LottieCacheHelper(levels);
        } else {
            return new LottieCacheHelper(29);
        }
    }

    /**
     * Reads repeatedly because one read may return fewer bytes than asked. Returns the count
     * actually read, which is short if the stream ends. It throws only when the stream ends before
     * any byte; a byteCount of 0 returns 0 without reading.
     */
    @Override
    public final int readFully(int byteCount, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;

        for (; total < byteCount; total += read) {
            read = ((InputStream) this.delegate).read(buffer, total, byteCount - total);
            if (read == -1) {
                break;
            }
        }

        if (total == 0 && read == -1) {
            throw ReaderErrors.endOfFile();
        }

        return total;
    }

    /**
     * Writes the interface token, the int 1, an empty object section and the callback binder, then
     * makes transaction 1 on the remote service; the callback later completes taskSource.
     * readException raises any error the remote side wrote, and both parcels are recycled on every
     * path. Any throwable, including checked ones, is passed on unchanged through rethrow.
     */
    @Override
    public final void requestAppSetId(ApiClient apiClient, Object result) {
        try {
            BaseClient client = (AppSetClient) apiClient;
            TaskSource taskSource = (TaskSource) result;
            AppSetServiceProxy service = (AppSetServiceProxy) client.getService();
            AppSetCallback callback = new AppSetCallback(taskSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int marker = ParcelHelper.MARKER;
            data.writeInt(1);
            ParcelWriter.endObject(data, ParcelWriter.beginObject(data, 20293));
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();

            try {
                service.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * For type 18 the delegate must be Resources. For every other type it must be a
     * LottieCacheHelper, which is wrapped in a ConverterLoader.
     */
    @Override
    public final Loader createFactory(LoaderRegistry registry) {
        switch (this.type) {
            case 18:
                Resources resources = (Resources) this.delegate;
                return new ResourceBackedLoader(resources, PassThroughLoader.INSTANCE);
            default:
                return new ConverterLoader((LottieCacheHelper) this.delegate);
        }
    }

    /**
     * Reports the milliseconds elapsed since startTime, so startTime must come from
     * System.currentTimeMillis.
     */
    @Override
    public final void recordTiming(int eventType, long startTime) {
        ((TelemetryHost) this.delegate).recorder.recordTiming(eventType, System.currentTimeMillis() - startTime);
    }

    /**
     * The null check covers a provider client that could not be acquired in the Context and Uri
     * constructor.
     */
    @Override
    public final void close() {
        Object client = this.delegate;
        if ((ContentProviderClient) client != null) {
            ((ContentProviderClient) client).close();
        }
    }

    /**
     * A range with no matching profile fails checkArgument before the constraints lookup, so the
     * profile passed on is never null.
     */
    @Override
    public final Set getCompatibleProfiles(DynamicRange range) {
        DynamicRangeProfiles profiles = (DynamicRangeProfiles) this.delegate;
        Long profile = RangeConversions.toProfile(range, profiles);
        boolean supported = false;
        if (profile != null) {
            supported = true;
        }

        Preconditions.checkArgument("DynamicRange is not supported: " + range, supported);
        return toDynamicRangeSet(profiles.getProfileCaptureRequestConstraints(profile));
    }

    /**
     * The insets are rebuilt only when the delegate changes the top inset. The rebuild keeps the
     * old left, right and bottom and uses the builder for the running SDK level: 30 and up, 29, or
     * older. The result is then dispatched to the view. If the view hands back different platform
     * insets, those are wrapped and returned; insets with no platform form come back unchanged.
     */
    @Override
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        int top = insets.getTop();
        int newTop = ((InsetsDelegate) this.delegate).updateTopInset(insets, null);
        if (top != newTop) {
            int left = insets.getLeft();
            int right = insets.getRight();
            int bottom = insets.getBottom();
            int sdk = Build.VERSION.SDK_INT;
            InsetsBuilder builder;
            if (sdk >= 30) {
                builder = new InsetsBuilder30(insets);
            } else if (sdk >= 29) {
                builder = new InsetsBuilder29(insets);
            } else {
                builder = new InsetsBuilderLegacy(insets);
            }

            builder.setSystemInsets(InsetsValue.of(left, newTop, right, bottom));
            insets = builder.build();
        }

        WeakHashMap registry = ViewSupport.REGISTRY;
        WindowInsets platformInsets = insets.toPlatform();
        if (platformInsets != null) {
            WindowInsets applied = ViewInsetsHelper.applyInsets(view, platformInsets);
            if (!applied.equals(platformInsets)) {
                insets = WindowInsetsWrapper.wrap(view, applied);
            }
        }

        return insets;
    }

    /**
     * Returns null both when no client was acquired and when the remote call fails. The single
     * placeholder in the selection is bound from selectionArgs.
     */
    @Override
    public final Cursor queryFonts(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.delegate;
        if (client == null) {
            return null;
        } else {
            try {
                return client.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
    }

    public final void requestAdvertisingId() {
        Objects.requireNonNull(((OptionsBundle) getRequestConfig()).retrieveOptionWithDefault(ImageConfig.OPTION, null));
    }

    /**
     * Reuses a queued entry when one exists and allocates otherwise. The queue is locked because
     * ArrayDeque is not thread-safe, and releaseBuffer takes the same lock.
     */
    public final PooledEntry obtainPooledBuffer() {
        PooledEntry entry;
        synchronized ((Queue) this.delegate) {
            entry = (PooledEntry) ((Queue) this.delegate).poll();
        }

        return entry == null ? new PooledEntry() : entry;
    }

    /**
     * Negative counts skip nothing. When skip makes no progress, one read tells a stalled stream
     * from an ended one: a byte read counts as one skipped, and -1 stops the loop. Asking for 10
     * on a stream with 6 bytes left returns 6.
     */
    @Override
    public final long skipBytes(long byteCount) throws IOException {
        if (byteCount < 0L) {
            return 0L;
        } else {
            long remaining = byteCount;

            while (remaining > 0L) {
                InputStream stream = (InputStream) this.delegate;
                long skipped = stream.skip(remaining);
                long left;
                if (skipped > 0L) {
                    left = remaining - skipped;
                } else {
                    if (stream.read() == -1) {
                        break;
                    }

                    left = remaining - 1L;
                }

                remaining = left;
            }

            return byteCount - remaining;
        }
    }

    /**
     * The pool holds at most 10 entries; an entry released while the pool is full is simply
     * dropped.
     */
    public final void releaseBuffer(PooledEntry entry) {
        synchronized ((Queue) this.delegate) {
            if (((Queue) this.delegate).size() < 10) {
                ((Queue) this.delegate).offer(entry);
            }
        }
    }

    /**
     * Starts the work on a new thread and reports true at once, without waiting for it.
     */
    @Override
    public final boolean startDownload(String value) {
        new WorkerThread(3, value).start();
        return true;
    }

    /**
     * A plain file at the directory's path is deleted first, because mkdirs cannot create a
     * directory over it.
     */
    public final File getNetworkCacheDir() {
        Context context = (Context) ((ContextHolder) this.delegate).context;
        File dir = new File(context.getCacheDir(), "lottie_network_cache");
        if (dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Peeks consecutive ID3 tags at the start of the input, decodes only the first and skips the
     * rest. It stops at end of input or at the first 10 bytes that are not an ID3 header, then
     * leaves the peek position just after all tags. Returns null when no tag is present.
     */
    public final Metadata parseId3Metadata(PeekableInput input, FramePredicate framePredicate)
            throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
            FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException,
            RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException,
            EOFException, InterruptedIOException {
        Object scratch = this.delegate;
        Metadata metadata = null;
        int peekedBytes = 0;

        while (true) {
            try {
                input.peekFully(((ByteArrayReader) scratch).data, 0, 10);
            } catch (EOFException e) {
                break;
            }

            ByteArrayReader reader = (ByteArrayReader) scratch;
            reader.setPosition(0);
            // 4801587 is 0x494433, the "ID3" tag header
            if (reader.readUnsignedInt24() != 4801587) {
                break;
            }

            // The three skipped bytes are the version and flags. The syncsafe size counts the tag
            // without its 10-byte header, so a size of 1000 gives a tagLength of 1010.
            reader.skipBytes(3);
            int length = reader.readSyncSafeInt();
            int tagLength = length + 10;
            if (metadata == null) {
                byte[] tag = new byte[tagLength];
                // The peeked header is copied in front of the body so the decoder receives the
                // whole tag of tagLength bytes.
                System.arraycopy(reader.data, 0, tag, 0, 10);
                input.peekFully(tag, 10, length);
                metadata = new Id3Decoder(framePredicate).decode(tagLength, tag);
            } else {
                input.advancePeekPosition(length);
            }

            peekedBytes += tagLength;
        }

        // Resetting and then advancing leaves the next peek starting right after the last tag
        // found.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
    }

    /**
     * Copies the stream in 1 KB chunks into the temporary-named file for cacheKey and returns that
     * file under its temporary name. The output is closed before the input, and both are closed
     * even when copying fails.
     */
    public final File writeToCache(String cacheKey, InputStream stream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(cacheKey, extension, true);
        File file = new File(this.getNetworkCacheDir(), fileName);

        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];

                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }

                    output.write(buffer, 0, read);
                }

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }

        return file;
    }

    /**
     * Builds a map from the two projected columns, with column 0 as the key and column 1 as the
     * value; a later row with the same key replaces the earlier one. A null cursor or zero rows
     * gives an empty map. Up to 256 rows use CompactMap. Larger counts use a HashMap with load
     * factor 1.0 sized to the count, so it never resizes while filling. The cursor is closed on
     * every path.
     */
    public final Object queryAsMap() {
        ConfigContentSource source = (ConfigContentSource) this.delegate;
        Cursor cursor = source.resolver.query(source.uri, ConfigContentSource.PROJECTION, null, null, null);
        Object result;
        if (cursor == null) {
            result = Collections.emptyMap();
        } else {
            Map map;
            try {
                int count = cursor.getCount();
                if (count == 0) {
                    map = Collections.emptyMap();
                } else {
                    if (count <= 256) {
                        map = new CompactMap(count);
                    } else {
                        map = new HashMap<>(count, 1.0F);
                    }

                    while (cursor.moveToNext()) {
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                }
            } finally {
                cursor.close();
            }

            result = map;
        }

        return result;
    }

    @Override
    public final void recordEvent(int eventType, long startTime, String message) {
        ((TelemetryHost) this.delegate).recorder.recordEvent(eventType, System.currentTimeMillis() - startTime, null, null, message);
    }

    /**
     * -20 and 0 map to API, -10 to MANIFEST and 30 to INITIALIZATION. Any other code stores UNSET,
     * replacing the earlier level for that setting.
     */
    public final void setLevelFromCode(SettingType settingType, int code) {
        SettingSource source = SettingSource.UNSET;
        if (code != -20) {
            if (code != -10) {
                if (code != 0) {
                    if (code == 30) {
                        source = SettingSource.INITIALIZATION;
                    }
                } else {
                    source = SettingSource.API;
                }
            } else {
                source = SettingSource.MANIFEST;
            }
        } else {
            source = SettingSource.API;
        }

        ((EnumMap) this.delegate).put(settingType, source);
    }

    /**
     * For type 29 this writes 1, then one code per setting type in declaration order, with a
     * missing entry written as UNSET's code; parseLevels reads this format.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 21:
                return super.toString() + "{fragment=" + (HostFragment) this.delegate + "}";
            case 29:
                StringBuilder builder = new StringBuilder("1");

                for (SettingType settingType : SettingType.values()) {
                    SettingSource source = (SettingSource) ((EnumMap) this.delegate).get(settingType);
                    if (source == null) {
                        source = SettingSource.UNSET;
                    }

                    builder.append(source.code);
                }

                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns one unsigned byte, 0 to 255, widened to short; end of stream throws instead of
     * returning -1.
     */
    @Override
    public final short readShort() throws IOException {
        int read = ((InputStream) this.delegate).read();
        if (read != -1) {
            return (short) read;
        } else {
            throw ReaderErrors.endOfFile();
        }
    }

    public LottieCacheHelper(ResourcesCompat.FontCallback tf) {
        this.type = 11;
        this.delegate = tf;
    }

    /**
     * The entries are copied into a fresh map, so later puts on either map do not reach the other.
     */
    public LottieCacheHelper(EnumMap map) {
        this.type = 29;
        this.delegate = new EnumMap<>(SettingType.class);
        ((EnumMap) this.delegate).putAll(map);
    }

    public LottieCacheHelper(Strings g) {
        this.type = 17;
        this.delegate = new EntryTracker(this);
    }

    public LottieCacheHelper(Object o) {
        this.type = 5;
        this.delegate = (DynamicRangeProfiles) o;
    }

    /**
     * Picks the delegate by type. 9 gets a GuardedState on a new lock, and 10 gets empty options
     * configured for stream sharing. 13 gets a provider implementation chosen by SDK level, 19 a
     * nested type-17 helper and 23 a 10-byte reader sized for an ID3 header. 29 gets an empty
     * level map, and any other type, 15 included, gets an ArrayDeque.
     */
    public LottieCacheHelper(int type) {
        this.type = type;
        if (type != 9) {
            if (type != 10) {
                if (type != 13) {
                    if (type != 15) {
                        if (type != 19) {
                            if (type != 23) {
                                if (type != 29) {
                                    this.delegate = new ArrayDeque<>();
                                    return;
                                }
                                this.delegate = new EnumMap<>(SettingType.class);
                                return;
                            }
                            this.delegate = new ByteArrayReader(10);
                            return;
                        }
                        this.delegate = new LottieCacheHelper((Strings) null);
                        return;
                    }
                    this.delegate = new ArrayDeque<>();
                    return;
                }

                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new ProviderImpl26(this);
                } else {
                    this.delegate = new LegacyProviderImpl(this);
                }
                return;
            }
            this.delegate = MutableOptions.create();
            configureStreamSharing();
            return;
        }
        Object lock = new Object();
        this.delegate = new GuardedState(lock);
    }

    public LottieCacheHelper(WorkaroundSet workarounds) {
        this.type = 6;
        this.delegate = (Workaround) workarounds.get(Workaround.class);
    }

    public LottieCacheHelper(AudioSpec spec, int flag) {
        this(spec);
    }

    /**
     * Capture policy is set only from SDK level 29 and spatialization only from 32; on older
     * levels those spec fields have no effect.
     */
    public LottieCacheHelper(AudioSpec spec) {
        this.type = 22;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags).setUsage(spec.usage);
        if (Platform.SDK_LEVEL >= 29) {
            Api29Audio.setCapturePolicy(builder, spec.allowedCapturePolicy);
        }
        if (Platform.SDK_LEVEL >= 32) {
            Api32Audio.setSpatialization(builder, spec.spatializationBehavior);
        }
        this.delegate = builder.build();
    }

    public LottieCacheHelper(MutableOptions options) {
        this.type = 10;
        this.delegate = options;
        configureStreamSharing();
    }

    /**
     * Marks the options as a stream sharing use case and fills in its target class and name.
     */
    private void configureStreamSharing() {
        MutableOptions options = (MutableOptions) this.delegate;
        Option targetClassOption = TargetConfig.TARGET_CLASS;
        Object targetClass = null;
        // An IllegalArgumentException from the lookup leaves the value null, which is treated the
        // same as an unset option.
        try {
            targetClass = options.retrieveOptionValue(targetClassOption);
        } catch (IllegalArgumentException e) {
        }
        Class cls = (Class) targetClass;
        // Only a missing target class or StreamSharing itself is accepted; any other class makes
        // the calling constructor throw.
        if (cls == null || cls.equals(StreamSharing.class)) {
            options.insertOption(UseCaseConfig.CAPTURE_TYPE, CaptureType.STREAM_SHARING);
            options.insertOption(TargetConfig.TARGET_CLASS, StreamSharing.class);
            Option targetNameOption = TargetConfig.TARGET_NAME;
            Object name = null;
            try {
                name = options.retrieveOptionValue(targetNameOption);
            } catch (IllegalArgumentException e2) {
            }
            if (name == null) {
                // An existing name is kept; a generated one gets a random UUID so that separate
                // instances get distinct names.
                options.insertOption(TargetConfig.TARGET_NAME, StreamSharing.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
            return;
        }
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
    }

    /**
     * The client is null when no provider matches uri, and close and queryFonts check for that.
     */
    public LottieCacheHelper(Context context, Uri uri) {
        this.type = 12;
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * This and the other option readers query the bundle returned by getRequestConfig, not the
     * options held in delegate.
     */
    @Override
    public final Object getOption(Option option, OptionPriority priority) {
        return ((OptionsBundle) getRequestConfig()).getOption(option, priority);
    }

    @Override
    public final Object retrieveOptionWithDefault(Option option, Object defaultValue) {
        return ((OptionsBundle) getRequestConfig()).retrieveOptionWithDefault(option, defaultValue);
    }

    @Override
    public final Set listOptionValues(Option option) {
        return ((OptionsBundle) getRequestConfig()).listOptionValues(option);
    }

    /**
     * Java evaluates the left operand first, so the first byte becomes the high half: 0x12
     * followed by 0x34 gives 0x1234.
     */
    @Override
    public final int readUnsignedShort() throws IOException {
        return (readShort() << 8) | readShort();
    }

    @Override
    public final Object wrapBuffer(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final Set listConfigKeys() {
        return ((OptionsBundle) getRequestConfig()).listConfigKeys();
    }

    @Override
    public final OptionPriority getOptionType(Option option) {
        return ((OptionsBundle) getRequestConfig()).getOptionType(option);
    }

    /**
     * Returns the delegate itself, so changes made through it are seen by createSessionConfig.
     */
    @Override
    public final MutableConfig getConfigProvider() {
        return (MutableOptions) this.delegate;
    }

    @Override
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        return (DynamicRangeProfiles) this.delegate;
    }

    @Override
    public final Object retrieveOptionValue(Option option) {
        return ((OptionsBundle) getRequestConfig()).retrieveOptionValue(option);
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public final Set getSupportedDynamicRanges() {
        return toDynamicRangeSet(((DynamicRangeProfiles) this.delegate).getSupportedProfiles());
    }

    @Override
    public final Class getBufferType() {
        return ByteBuffer.class;
    }

    @Override
    public final UseCaseConfig createSessionConfig() {
        return new StreamSharingConfig(OptionsBundle.from((MutableOptions) this.delegate));
    }

    @Override
    public final void setSurfaceCallback(PendingValue value) {
        ((AtomicReference) this.delegate).set(value);
    }

    public ProviderNode createNode(int id) {
        return null;
    }

    public ProviderNode findNode(int id) {
        return null;
    }

    @Override
    public final boolean containsOption(Option option) {
        return ((OptionsBundle) getRequestConfig()).containsOption(option);
    }

    public boolean handleActivityResult(int first, int second, Bundle bundle) {
        return false;
    }

    @Override
    public final void attachListener(ListenerTarget target) {
        ConfigDefaults.attach(this, target);
    }

    @Override
    public void onError(int code) {
    }

    public final void setLevel(SettingType settingType, SettingSource source) {
        ((EnumMap) this.delegate).put(settingType, source);
    }

    /**
     * Always returns the shared empty bundle, so every option reader in this class finds no
     * options.
     */
    @Override
    public final Config getRequestConfig() {
        return OptionsBundle.EMPTY;
    }

    /**
     * The cast to a type parameter is erased, so a checked throwable escapes without being
     * declared. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
