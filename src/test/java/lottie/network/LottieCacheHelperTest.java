/*
 * Exercises LottieCacheHelper in each role its constructors select, mostly by an int code or by
 * the type of object passed in. The roles are cache file naming and writing, per-type setting
 * levels, a big-endian byte reader, window insets, camera dynamic ranges, stream-sharing options,
 * content queries, loader factories with a buffer pool, ID3 parsing, an app-set binder call,
 * telemetry and audio attributes. Each test builds its own instance, and the Robolectric
 * application supplies the cache directory, content resolver and resources.
 */
package lottie.network;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import appset.*;
import audio.AudioSpec;
import camera.DynamicRange;
import com.bumptech.glide.load.Options;
import config.*;
import conversion.ConverterLoader;
import extractor.ArrayPeekableInput;
import insets.WindowInsetsWrapper;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import loader.ResourceBackedLoader;
import media.Metadata;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import pooling.PooledEntry;
import runtime.ContextHolder;
import settings.*;
import sharing.*;
import support.InsetsDelegate;
import targets.TargetConfig;
import tasks.TaskSource;
import telemetry.TelemetryHost;

@RunWith(RobolectricTestRunner.class)
public class LottieCacheHelperTest {
    /**
     * The Robolectric application, used by the tests that need a context, a cache directory or a
     * content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Answers every query with two key/value rows, the second echoing the selection. */
    public static class RowsProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and sort; because the second row's value is the selection
         * string, a caller can see exactly what selection it sent.
         */
        public Cursor query(Uri u, String[] p, String selection, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            cursor.addRow(new Object[] {"a", "1"});
            cursor.addRow(new Object[] {"b", selection});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cacheFileNameStripsKeyAddsTempSuffixAndHashesLongKeys() {
        assertEquals("lottie_cache_httpsxcoma_b.json", LottieCacheHelper.cacheFileName("https://x.com/a_b", FileExtension.JSON, false));
        assertEquals("lottie_cache_ab.temp.zip", LottieCacheHelper.cacheFileName("a/b", FileExtension.ZIP, true));
        // A 233-character key is long enough that the name holds a 32-digit lowercase hex digest
        // instead of the key itself.
        char[] key = new char[233];
        Arrays.fill(key, 'k');
        String hashed = LottieCacheHelper.cacheFileName(new String(key), FileExtension.JSON, true);
        assertTrue(hashed, hashed.matches("lottie_cache_[0-9a-f]{32}\\.temp\\.json"));
    }

    @Test
    public void writeToCacheCopiesStreamIntoTempFileOfTheCacheDir() throws IOException {
        // A plain file is put where the network cache directory should be; the later isDirectory
        // check shows writeToCache replaces it with a directory rather than failing.
        File plain = new File(app.getCacheDir(), "lottie_network_cache");
        plain.getParentFile().mkdirs();
        assertTrue(plain.createNewFile());
        LottieCacheHelper cache = new LottieCacheHelper(0, new ContextHolder(app));
        AtomicBoolean closed = new AtomicBoolean();
        // Overriding close records whether writeToCache closes the stream it was given.
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[3000]) {
            @Override public void close() { closed.set(true); }
        };
        // The slash in "anim/1" is dropped and the returned file keeps the .temp name, holding all
        // 3000 bytes from the stream.
        File file = cache.writeToCache("anim/1", in, FileExtension.JSON);
        assertTrue(cache.getNetworkCacheDir().isDirectory());
        assertEquals(new File(plain, "lottie_cache_anim1.temp.json"), file);
        assertEquals(3000, Files.size(file.toPath()));
        assertTrue(closed.get());
    }

    @Test
    public void levelsParseSetAndPrint() {
        // The first character is a prefix and each later one sets one type, in the order
        // AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION. Here '2' gives API and
        // '0' gives UNSET, and the unknown 'x' prints back as '0', so "1203x" comes out as
        // "12030".
        LottieCacheHelper levels = LottieCacheHelper.parseLevels("1203x");
        assertEquals(SettingSource.API, ((Map) levels.delegate).get(SettingType.AD_STORAGE));
        assertEquals(SettingSource.UNSET, ((Map) levels.delegate).get(SettingType.ANALYTICS_STORAGE));
        assertEquals("12030", levels.toString());
        // Exactly one character per type, without the prefix's room, is rejected, not read past its end.
        assertEquals("10000", LottieCacheHelper.parseLevels("1203").toString());

        // The code-based setter maps -20, -10, 30 and 0 to '2', '1', '3' and '2' in that type
        // order, which gives "12132".
        LottieCacheHelper set = new LottieCacheHelper(29);
        set.setLevelFromCode(SettingType.AD_STORAGE, -20);
        set.setLevelFromCode(SettingType.ANALYTICS_STORAGE, -10);
        set.setLevelFromCode(SettingType.AD_USER_DATA, 30);
        set.setLevelFromCode(SettingType.AD_PERSONALIZATION, 0);
        assertEquals("12132", set.toString());
        // Code 7 then prints as '0' and MANIFEST as '1', which turns the string into "11130".
        set.setLevelFromCode(SettingType.AD_PERSONALIZATION, 7);
        set.setLevel(SettingType.AD_STORAGE, SettingSource.MANIFEST);
        assertEquals("11130", set.toString());
    }

    @Test
    public void byteReadersReadBigEndianAndStopAtEnd() throws IOException {
        // The input bytes are 0xFF, 0x12 and 0x34, followed by 1 to 5.
        LottieCacheHelper reader = new LottieCacheHelper(0, new ByteArrayInputStream(new byte[] {(byte) 0xFF, 0x12, 0x34, 1, 2, 3, 4, 5}));
        // readShort consumes a single byte as unsigned, so 0xFF comes back as 255, and the next
        // read starts at 0x12.
        assertEquals(255, reader.readShort());
        assertEquals(0x1234, reader.readUnsignedShort());
        // A negative count skips nothing and returns 0; skipping 2 then passes over bytes 1 and 2.
        assertEquals(0, reader.skipBytes(-1));
        assertEquals(2, reader.skipBytes(2));
        byte[] buffer = new byte[8];
        // Only 3, 4 and 5 remain, so readFully returns the short count 3 instead of throwing, with
        // 5 landing at index 2.
        assertEquals(3, reader.readFully(8, buffer));
        assertEquals(5, buffer[2]);
        assertEquals(0, reader.skipBytes(4));
        // Once no bytes at all are left, readFully and readShort both throw the reader's own
        // end-of-file exception.
        IOException end = assertThrows(IOException.class, () -> reader.readFully(2, buffer));
        assertTrue(end.getClass().getName().endsWith("DefaultImageHeaderParser$Reader$EndOfFileException"));
        assertThrows(end.getClass(), reader::readShort);
    }

    @Test
    public void applyWindowInsetsRebuildsTopOnlyWhenTheDelegateChangesIt() {
        View view = new View(app);
        WindowInsetsWrapper in = new WindowInsetsWrapper(new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build());
        InsetsDelegate delegate = new InsetsDelegate();
        LottieCacheHelper listener = new LottieCacheHelper(0, delegate);
        // With consumesTop still false, the listener hands back the very same insets object.
        assertSame(in, listener.applyWindowInsets(view, in));
        // Once the delegate consumes the top, a new insets object is built with only the top set
        // to 0, while left, right and bottom are kept.
        delegate.consumesTop = true;
        WindowInsetsWrapper out = listener.applyWindowInsets(view, in);
        assertEquals(Arrays.asList(1, 0, 3, 4), Arrays.asList(out.getLeft(), out.getTop(), out.getRight(), out.getBottom()));
    }

    @Test
    public void dynamicRangeProfilesConvertAndRejectUnsupportedRanges() {
        // Entries come in threes: a profile, a mask of profiles it can be combined with, and a
        // flag. HLG10 is declared compatible with itself and HDR10, and HDR10 only with itself.
        DynamicRangeProfiles profiles = new DynamicRangeProfiles(new long[] {
                DynamicRangeProfiles.HLG10, DynamicRangeProfiles.HLG10 | DynamicRangeProfiles.HDR10, 0,
                DynamicRangeProfiles.HDR10, DynamicRangeProfiles.HDR10, 0});
        LottieCacheHelper helper = new LottieCacheHelper((Object) profiles);
        // SDR is reported even though no triple names it, alongside the two declared profiles.
        assertEquals(new HashSet<>(Arrays.asList(DynamicRange.SDR, DynamicRange.HLG_10_BIT, DynamicRange.HDR10_10_BIT)),
                helper.getSupportedDynamicRanges());
        // HLG_10_BIT's mask converts back into both the HLG and the HDR10 ranges.
        assertEquals(new HashSet<>(Arrays.asList(DynamicRange.HLG_10_BIT, DynamicRange.HDR10_10_BIT)),
                helper.getCompatibleProfiles(DynamicRange.HLG_10_BIT));
        // A range absent from the profiles is rejected, and the message names that range.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> helper.getCompatibleProfiles(DynamicRange.DOLBY_VISION_8_BIT));
        assertEquals("DynamicRange is not supported: " + DynamicRange.DOLBY_VISION_8_BIT, e.getMessage());
        // A set holding 3L makes the conversion throw NullPointerException rather than skip the
        // value.
        assertThrows(NullPointerException.class, () -> LottieCacheHelper.toDynamicRangeSet(new HashSet<>(Arrays.asList(3L))));
    }

    @Test
    public void streamSharingBuilderFillsItsOptionsAndReadsGoToTheEmptyBundle() {
        LottieCacheHelper builder = new LottieCacheHelper(10);
        OptionsBundle options = (OptionsBundle) builder.getConfigProvider();
        assertEquals(CaptureType.STREAM_SHARING, options.retrieveOptionValue(UseCaseConfig.CAPTURE_TYPE));
        assertEquals(StreamSharing.class, options.retrieveOptionValue(TargetConfig.TARGET_CLASS));
        // The target name is the class name plus a suffix after '-', so only the prefix is fixed.
        assertTrue(((String) options.retrieveOptionValue(TargetConfig.TARGET_NAME)).startsWith("sharing.StreamSharing-"));
        StreamSharingConfig config = (StreamSharingConfig) builder.createSessionConfig();
        // The session config carries exactly the keys of the provider bundle.
        assertEquals(options.listConfigKeys(), config.options.listConfigKeys());
        MutableOptions other = MutableOptions.create();
        other.insertOption(TargetConfig.TARGET_CLASS, String.class);
        // Building from options whose target class is not StreamSharing fails, and the message
        // ends with the offending class.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new LottieCacheHelper(other));
        assertTrue(e.getMessage(), e.getMessage().endsWith(": class java.lang.String"));

        // The builder's own option reads look at a separate, empty bundle, so CAPTURE_TYPE set in
        // the provider is absent here and only the default comes back.
        Option key = UseCaseConfig.CAPTURE_TYPE;
        assertFalse(builder.containsOption(key));
        assertEquals("default", builder.retrieveOptionWithDefault(key, "default"));
        assertTrue(builder.listOptionValues(key).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> builder.retrieveOptionValue(key));
        // In this role requestAdvertisingId fails with NullPointerException.
        assertThrows(NullPointerException.class, builder::requestAdvertisingId);
        List<Object> listeners = new ArrayList<>();
        // attachListener calls the listener with the builder itself before returning.
        builder.attachListener(listeners::add);
        assertEquals(Arrays.asList(builder), listeners);
    }

    @Test
    public void contentQueriesReadProviderRows() {
        Robolectric.setupContentProvider(RowsProvider.class, "rows");
        Uri uri = Uri.parse("content://rows/all");
        // queryAsMap turns each row into a key/value entry; with no provider it yields an empty
        // map, not null.
        Map map = (Map) new LottieCacheHelper(0, new measurement.ConfigContentSource(app.getContentResolver(), uri)).queryAsMap();
        assertEquals("1", map.get("a"));
        assertEquals(2, map.size());
        assertTrue(((Map) new LottieCacheHelper(0, new measurement.ConfigContentSource(app.getContentResolver(), Uri.parse("content://none/x"))).queryAsMap()).isEmpty());

        LottieCacheHelper fonts = new LottieCacheHelper(app, uri);
        // The last row echoes the selection, showing that queryFonts sends "query = ?" with its
        // argument passed separately.
        try (Cursor cursor = fonts.queryFonts(uri, null, new String[] {"x"})) {
            assertTrue(cursor.moveToLast());
            assertEquals("query = ?", cursor.getString(1));
        }
        fonts.close();
        LottieCacheHelper none = new LottieCacheHelper(app, Uri.parse("content://none/x"));
        // Without a provider the cursor is null, so callers have to check it before use.
        assertNull(none.queryFonts(uri, null, null));
        none.close();
    }

    @Test
    public void loaderFactoriesAndBufferPool() throws Exception {
        // Code 18 with resources yields a ResourceBackedLoader that accepts the model 1.
        assertTrue(((ResourceBackedLoader) new LottieCacheHelper(18, app.getResources()).createFactory(null)).handles(1));
        // Code 19 yields a ConverterLoader whose fetcher supplies ByteBuffer data.
        ConverterLoader loader = (ConverterLoader) new LottieCacheHelper(19).createFactory(null);
        assertEquals(ByteBuffer.class, loader.buildLoadData(new byte[] {7}, 1, 1, new Options()).fetcher.getDataClass());
        assertEquals(ByteBuffer.wrap(new byte[] {7}), new LottieCacheHelper((support.Strings) null).wrapBuffer(new byte[] {7}));
        // Code 15 is the buffer pool, not a factory, so createFactory fails on the cast.
        assertThrows(ClassCastException.class, () -> new LottieCacheHelper(15).createFactory(null));

        LottieCacheHelper pool = new LottieCacheHelper(15);
        List<PooledEntry> released = new ArrayList<>();
        // Releases 11 entries into a fresh pool.
        for (int i = 0; i < 11; i++) {
            released.add(new PooledEntry());
            pool.releaseBuffer(released.get(i));
        }
        // The first ten come back in the order they were released, so the pool is first-in
        // first-out with room for ten.
        for (int i = 0; i < 10; i++) {
            assertSame(released.get(i), pool.obtainPooledBuffer());
        }
        // The eleventh was dropped, so the empty pool makes a new entry.
        assertFalse(released.contains(pool.obtainPooledBuffer()));
    }

    /**
     * Builds an ID3v2.4 tag holding one TIT2 frame of UTF-8 text, or a bare 10-byte header when
     * the text is empty. Each size goes only in the last byte of its field, so it must stay below
     * 128; "Hi" gives a 13-byte frame and a 23-byte tag.
     */
    private static byte[] id3Tag(String frameText) {
        byte[] text = frameText.getBytes(StandardCharsets.UTF_8);
        // A frame is its 10-byte header, one encoding byte (3, meaning UTF-8) and the text, and
        // the frame's own size field counts the encoding byte plus the text.
        int frameSize = frameText.isEmpty() ? 0 : 10 + 1 + text.length;
        byte[] tag = new byte[10 + frameSize];
        System.arraycopy(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) frameSize}, 0, tag, 0, 10);
        if (frameSize > 0) {
            System.arraycopy(new byte[] {'T', 'I', 'T', '2', 0, 0, 0, (byte) (1 + text.length), 0, 0, 3}, 0, tag, 10, 11);
            System.arraycopy(text, 0, tag, 21, text.length);
        }
        return tag;
    }

    @Test
    public void parseId3MetadataDecodesFirstTagAndPeeksPastAll() throws Exception {
        byte[] first = id3Tag("Hi");
        byte[] second = id3Tag("Second");
        // Two tags sit back to back ("Hi" at 23 bytes, "Second" at 27), followed by 10 zero bytes
        // that do not start another tag.
        byte[] input = new byte[first.length + second.length + 10];
        System.arraycopy(first, 0, input, 0, first.length);
        System.arraycopy(second, 0, input, first.length, second.length);
        ArrayPeekableInput peek = new ArrayPeekableInput(input);
        // The predicate accepts every frame, yet only the first tag's frame is decoded, while the
        // peek position still advances over both tags to 50.
        Metadata metadata = new LottieCacheHelper(23).parseId3Metadata(peek, (major, a, b, c, d) -> true);
        assertEquals(1, metadata.entries.length());
        assertTrue(metadata.entries.get(0).toString(), metadata.entries.get(0).toString().contains("Hi"));
        assertEquals(first.length + second.length, peek.peekPosition);

        // A predicate that rejects every frame still yields Metadata, just with no entries.
        Metadata none = new LottieCacheHelper(23).parseId3Metadata(new ArrayPeekableInput(first), (major, a, b, c, d) -> false);
        assertEquals(0, none.entries.length());
        // 15 bytes hold the 10-byte header but only 5 of the 13 frame bytes it declares, so
        // parsing runs out of input and throws EOFException.
        assertThrows(EOFException.class, () -> new LottieCacheHelper(23)
                .parseId3Metadata(new ArrayPeekableInput(Arrays.copyOf(first, 15)), null));
    }

    @Test
    public void requestAppSetIdTransactsOnTheServiceAndRethrowsItsErrors() {
        List<Object> seen = new ArrayList<>();
        // A fake service checks the interface token and records the transaction code, three ints
        // and a binder from each call, replying with a SecurityException from the second call on.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
                seen.addAll(Arrays.asList(code, data.readInt(), data.readInt(), data.readInt(), data.readStrongBinder()));
                // After the first call seen holds 5 items, so any later call pushes it past 5.
                if (seen.size() > 5) {
                    reply.writeException(new SecurityException("denied"));
                } else {
                    reply.writeNoException();
                }
                return true;
            }
        };
        TaskSource source = new TaskSource();
        LottieCacheHelper helper = new LottieCacheHelper(0, null);
        helper.requestAppSetId(new AppSetClient(service), source);
        assertEquals(Arrays.asList(1, 1, 0xFFFF0000 | 20293, 0), seen.subList(0, 4));
        // The binder sent is an AppSetCallback holding the same task source that was passed to
        // requestAppSetId.
        assertSame(source, ((AppSetCallback) seen.get(4)).source);
        // The SecurityException written into the reply is rethrown to the caller of
        // requestAppSetId.
        assertThrows(SecurityException.class, () -> helper.requestAppSetId(new AppSetClient(service), source));
    }

    @Test
    public void telemetryAudioAndDownloadRoles() {
        // Clears log lines left by earlier tests, since entries are read by index below.
        ShadowLog.clear();
        LottieCacheHelper telemetry = new LottieCacheHelper(0, new TelemetryHost());
        // The timestamp is taken just before the call, so only the digit form of the elapsed
        // milliseconds is checked, not their value.
        telemetry.recordTiming(4, System.currentTimeMillis());
        telemetry.recordEvent(5, System.currentTimeMillis(), "done");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Telemetry");
        assertTrue(logs.get(0).msg.matches("event 4 took \\d+ ms"));
        assertTrue(logs.get(1).msg.matches("event 5 after \\d+ ms: done"));

        AudioSpec spec = new AudioSpec();
        spec.usage = AudioAttributes.USAGE_MEDIA;
        spec.allowedCapturePolicy = AudioAttributes.ALLOW_CAPTURE_BY_NONE;
        spec.spatializationBehavior = AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER;
        // An AudioSpec with 1 builds platform AudioAttributes, reached through the delegate field,
        // which copy the usage, the capture policy and the spatialization behaviour.
        AudioAttributes attributes = (AudioAttributes) new LottieCacheHelper(spec, 1).delegate;
        assertEquals(AudioAttributes.USAGE_MEDIA, attributes.getUsage());
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_NONE, attributes.getAllowedCapturePolicy());
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER, attributes.getSpatializationBehavior());

        // In this role startDownload returns true for a plain name.
        assertTrue(new LottieCacheHelper(0, null).startDownload("download"));
    }
}
