/*
 * Exercises SignalHelper, whose constructors take an int kind, a kind plus a collaborator, or a
 * single object, and whose methods act on the target that the constructor chose. The tests cover
 * each role in turn: camera option stores, font selection and loading, audio and scheduling
 * configuration through get, menu callbacks, protobuf field writing, loaders, future completers,
 * banner ad loading and web-view signal retries. Several tests change static flags, the quirk
 * registry or the background executor. resetStatics puts all of them back after every test, so the
 * next test starts from the same defaults.
 */
package app.signal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adcallbacks.LoadCallback;
import adhandlers.ResultDispatcher;
import adrequest.PendingRequest;
import adrequest.RequestError;
import adresult.ResultInfo;
import adresult.ResultSource;
import ads.AdRequestInfo;
import adsclient.LoadFlags;
import adsclient.SignalFlags;
import adsexec.AdExecutors;
import android.app.Application;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.util.Range;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import androidx.datastore.preferences.protobuf.CodedInputStream;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.MessageLite;
import audiosettings.AudioSettingsBuilder;
import audiospec.AudioRequirements;
import camera.Option;
import camera.OptionPriority;
import camera.OptionStore;
import camera2.CaptureConfig;
import clock.TimeSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import compat.ModernInsetsController;
import extend.Handle;
import fontprovider.FontResult;
import fontres.FontFamilyEntry;
import fontres.FontFileEntry;
import futurechain.ChainedFuture;
import futures.Completer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import loaders.AssetLoader;
import loaders.DelegatingLoader;
import loaders.UriModelLoader;
import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import priority.JobPriority;
import protobuf.CodedOutput;
import providers.InstanceProvider;
import quirks.DeviceQuirk;
import quirks.QuirkRegistry;
import results.ResultWrapper;
import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulingConfig;
import signals.SignalGenerator;
import signals.WebViewResult;
import support.MultiCallback;
import support.WindowDelegate;
import tuples.ValuePair;

@RunWith(RobolectricTestRunner.class)
public class SignalHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The background executor is captured when the test instance is built, so resetStatics can
     * restore it after a test swaps in a queue.
     */
    private final Executor executor = AdExecutors.background;

    @After
    public void resetStatics() {
        SignalFlags.WEBVIEW_INIT_TRACKING.value = false;
        SignalFlags.WEBVIEW_INIT_RETRY_LIMIT.value = 3;
        SignalFlags.QUERY_INFO_IN_BACKGROUND.value = false;
        LoadFlags.BACKGROUND_LOAD.value = false;
        AdExecutors.background = executor;
        QuirkRegistry.quirks.clear();
    }

    @Test
    public void kindConstructorsPickTheirBackingObject() {
        DeviceQuirk quirk = new DeviceQuirk() {};
        QuirkRegistry.quirks.add(quirk);
        // Kind 5 returns the quirk registered just before rather than a new object. Kind 18 gives
        // a MultiCallback whose owner is the helper itself.
        assertTrue(new SignalHelper(4).target instanceof OptionStore);
        assertSame(quirk, new SignalHelper(5).target);
        assertTrue(new SignalHelper(6).target instanceof LinkedHashSet);
        assertTrue(new SignalHelper(10).target instanceof ConcurrentHashMap);
        SignalHelper loaderHelper = new SignalHelper(18);
        assertSame(loaderHelper, ((MultiCallback) loaderHelper.target).owner);
        assertTrue(new SignalHelper(20).target instanceof ArrayList);
        assertTrue(new SignalHelper(3).target instanceof HashSet);
        CodedOutput out = new CodedOutput(CodedOutputStream.newInstance(new byte[4]));
        // Wrapping a CodedOutput links it back to the helper through its wrapper field, and a null
        // output is rejected with NullPointerException.
        SignalHelper writer = new SignalHelper(out);
        assertSame(writer, out.wrapper);
        assertThrows(NullPointerException.class, () -> new SignalHelper((CodedOutput) null));
        SignalHelper insets = new SignalHelper(new View(app));
        assertTrue(insets.target instanceof ModernInsetsController);
    }

    @Test
    public void cameraOptionsKeepTheirPriority() {
        SignalHelper helper = new SignalHelper(4);
        // setOption stores at OPTIONAL and setRequiredOption at REQUIRED. applyOptions copies each
        // option from other under the priority passed in, so extra ends at ALWAYS_OVERRIDE rather
        // than its OPTIONAL.
        helper.setOption(CaptureRequest.CONTROL_AE_MODE, 1);
        helper.setRequiredOption(CaptureRequest.FLASH_MODE, 2);
        OptionStore other = OptionStore.create();
        Option extra = new Option("extra", null);
        other.insertOptionWithPriority(extra, OptionPriority.OPTIONAL, 3);
        helper.applyOptions(other, OptionPriority.ALWAYS_OVERRIDE);
        OptionStore store = (OptionStore) helper.mutableOptions();
        assertEquals(OptionPriority.OPTIONAL, store.priorities.get(CaptureConfig.optionFor(CaptureRequest.CONTROL_AE_MODE)));
        assertEquals(OptionPriority.REQUIRED, store.priorities.get(CaptureConfig.optionFor(CaptureRequest.FLASH_MODE)));
        assertEquals(OptionPriority.ALWAYS_OVERRIDE, store.priorities.get(extra));
        // buildOptions works from a copy: the option set after building does not reach built,
        // which keeps its 3 options.
        CaptureConfig built = helper.buildOptions();
        helper.setOption(CaptureRequest.CONTROL_AE_LOCK, true);
        assertEquals(3, built.options.listOptions().size());
        assertEquals(2, built.options.retrieve(CaptureConfig.optionFor(CaptureRequest.FLASH_MODE)));
    }

    @Test
    public void fontSelectionScoresWeightThenItalic() {
        FontResult regular = new FontResult(Uri.EMPTY, 400, false);
        FontResult bold = new FontResult(Uri.EMPTY, 700, false);
        FontResult boldItalic = new FontResult(Uri.EMPTY, 700, true);
        FontResult boldItalic2 = new FontResult(Uri.EMPTY, 700, true);
        FontResult[] all = {regular, bold, boldItalic, boldItalic2};
        SignalHelper helper = new SignalHelper(10);
        // Style 3 asks for weight 700 and italic, and of the two equal matches the first,
        // boldItalic, is returned. Style 1 picks the non-italic 700. Style 2 has no italic
        // candidate, so regular wins on the closer weight, because weight is scored before italic.
        // An empty array gives null.
        assertSame(boldItalic, helper.selectFontFile(3, all));
        assertSame(bold, helper.selectFontFile(1, all));
        assertSame(regular, helper.selectFontFile(2, new FontResult[]{bold, regular}));
        assertNull(SignalHelper.selectClosest(new FontResult[0], 0, null));
    }

    @Test
    public void typefacesLoadThroughTempFilesThatAreDeleted() throws Exception {
        SignalHelper helper = new SignalHelper(10);
        Uri uri = Uri.parse("content://fonts/a");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2}));
        // The font bytes are written to a file in the cache to build the Typeface. The empty cache
        // directory checked at the end shows each such file is deleted again. An empty result
        // array gives null.
        assertNotNull(helper.createFromProvider(app, new FontResult[]{new FontResult(uri, 400, false)}, 0));
        assertNull(helper.createFromProvider(app, new FontResult[0], 0));
        // Resource id 0 with the path x yields null rather than throwing.
        assertNull(helper.createFromResourceFile(app, app.getResources(), 0, "x", 0));
        int res = androidx.appcompat.R.drawable.abc_ab_share_pack_mtrl_alpha;
        FontFamilyEntry family = new FontFamilyEntry(new FontFileEntry[]{new FontFileEntry("f", 400, false, res)});
        Typeface typeface = helper.createTypeface(app, family, app.getResources(), 0);
        assertNotNull(typeface);
        // A successful createTypeface records the family as the only value in the helper's map
        // target. An empty family returns null.
        assertEquals(Collections.singletonList(family), new ArrayList<>(((Map) helper.target).values()));
        assertNull(helper.createTypeface(app, new FontFamilyEntry(new FontFileEntry[0]), app.getResources(), 0));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void getResolvesAudioSettingsAndSchedulingConfig() {
        AudioSettingsBuilder auto = (AudioSettingsBuilder) new SignalHelper(9, new AudioRequirements(-1, -1, -1, AudioRequirements.ANY_RANGE)).get();
        // With every requirement at -1, defaults are chosen: source 5, format 2, one channel and
        // 44100 Hz. Given values are kept, and the rate becomes 22050, the upper end of the 8000
        // to 22050 range.
        assertArrayEquals(new int[]{5, 2, 1, 44100}, new int[]{auto.source, auto.format, auto.channelCount, auto.sampleRate});
        AudioSettingsBuilder given = (AudioSettingsBuilder) new SignalHelper(9, new AudioRequirements(1, 4, 2, new Range<>(8000, 22050))).get();
        assertArrayEquals(new int[]{1, 4, 2, 22050}, new int[]{given.source, given.format, given.channelCount, given.sampleRate});

        TimeSource clock = new TimeSource() {};
        // Kind 0 with an InstanceProvider builds a SchedulingConfig on the provided clock. DEFAULT
        // waits 30000 ms, HIGHEST 1000 ms and VERY_LOW 86400000 ms, each capped at 86400000 ms,
        // and only VERY_LOW carries DEVICE_IDLE.
        SchedulingConfig config = (SchedulingConfig) new SignalHelper(0, new InstanceProvider(clock)).get();
        assertSame(clock, config.clock);
        ConfigValue normal = (ConfigValue) config.values.get(JobPriority.DEFAULT);
        ConfigValue high = (ConfigValue) config.values.get(JobPriority.HIGHEST);
        ConfigValue low = (ConfigValue) config.values.get(JobPriority.VERY_LOW);
        assertEquals(Arrays.asList(30000L, 86400000L, 1000L, 86400000L, 86400000L, 86400000L),
                Arrays.asList(normal.delay, normal.maxDelay, high.delay, high.maxDelay, low.delay, low.maxDelay));
        assertTrue(normal.flags.isEmpty());
        assertEquals(Collections.singleton(Flag.DEVICE_IDLE), low.flags);
        // A provider with a null clock fails at get with the message missing required property:
        // clock.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new SignalHelper(0, new InstanceProvider(null)).get());
        assertEquals("missing required property: clock", e.getMessage());
    }

    @Test
    public void menusGoThroughWindowCallbackOrPresenter() {
        List<Object[]> calls = new ArrayList<>();
        // The proxy records each call's method name and first two arguments and answers true for
        // boolean methods, so both the order and the arguments of the window callbacks can be
        // checked.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Window.Callback.class},
                (p, m, a) -> { calls.add(new Object[]{m.getName(), a[0], a[1]}); return m.getReturnType() == boolean.class ? true : null; });
        MenuModel root = new MenuModel(app);
        SignalHelper byWindow = new SignalHelper(1, new WindowDelegate(window));
        assertTrue(byWindow.onOpenSubMenu(root));
        byWindow.onCloseMenu(root, true);
        // onOpenSubMenu forwards 108 and the menu to onMenuOpened, and onCloseMenu sends the same
        // pair to onPanelClosed. A WindowDelegate with no callback still returns true.
        assertArrayEquals(new Object[]{"onMenuOpened", 108, root}, calls.get(0));
        assertArrayEquals(new Object[]{"onPanelClosed", 108, root}, calls.get(1));
        assertTrue(new SignalHelper(1, new WindowDelegate(null)).onOpenSubMenu(root));

        List<Object> seen = new ArrayList<>();
        menu.ActionMenuPresenter presenter = new menu.ActionMenuPresenter();
        presenter.menu = root;
        SignalHelper byPresenter = new SignalHelper(0, presenter);
        MenuItem item = root.add("more");
        SubMenuModel sub = new SubMenuModel(app, root, item);
        // A presenter with no callback returns false. Once a callback is set, the root menu still
        // returns false and only a SubMenuModel is passed on. One built with a null item throws
        // NullPointerException.
        assertFalse(byPresenter.onOpenSubMenu(sub));
        presenter.callback = new MenuCallback() {
            public void onCloseMenu(MenuModel m, boolean all) { seen.add(m); seen.add(all); }
            public boolean onOpenSubMenu(MenuModel m) { seen.add(m); return true; }
        };
        assertFalse(byPresenter.onOpenSubMenu(root));
        assertTrue(byPresenter.onOpenSubMenu(sub));
        assertThrows(NullPointerException.class, () -> byPresenter.onOpenSubMenu(new SubMenuModel(app, root, null)));
        byPresenter.onCloseMenu(sub, true);
        // Only the submenu open and the close reach the callback, so seen holds sub, then sub and
        // true.
        assertEquals(Arrays.asList(sub, sub, true), seen);
    }

    @Test
    public void protobufWritesReadBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream stream = CodedOutputStream.newInstance(bytes);
        SignalHelper w = new SignalHelper(new CodedOutput(stream));
        // The schema writes a single int32, field 1 with value 7, through whichever helper it
        // receives. That produces the bodies checked later for fields 12 and 13.
        protobuf.MessageSchema schema = (message, writer) -> ((SignalHelper) writer).writeInt32Field(1, 7);
        MessageLite message = androidx.datastore.preferences.PreferencesProto.Value.getDefaultInstance();
        w.writeBoolField(1, true);
        w.writeBytesField(2, ByteString.copyFrom(new byte[]{9}));
        w.writeDouble(3, -0.0);
        w.writeFloat(4, Float.NaN);
        w.writeFixed32Field(5, -5);
        w.writeFixed64Raw(6, -6L);
        w.writeInt32Field(7, -1);
        w.writeSInt32Field(8, Integer.MIN_VALUE);
        w.writeSInt64Field(9, -3L);
        w.writeUInt64Field(10, -1L);
        w.writeUInt32(11, 300);
        w.writeMessageField(12, schema, message);
        w.writeGroup(13, schema, message);
        stream.flush();
        CodedInputStream in = CodedInputStream.newInstance(bytes.toByteArray());
        in.readTag();
        assertTrue(in.readBool());
        in.readTag();
        assertEquals(9, in.readBytes().byteAt(0));
        in.readTag();
        assertEquals(Double.doubleToRawLongBits(-0.0), Double.doubleToRawLongBits(in.readDouble()));
        in.readTag();
        assertEquals(Float.floatToRawIntBits(Float.NaN), Float.floatToRawIntBits(in.readFloat()));
        in.readTag();
        assertEquals(-5, in.readFixed32());
        in.readTag();
        assertEquals(-6L, in.readFixed64());
        in.readTag();
        assertEquals(-1, in.readInt32());
        // sint32 uses zigzag encoding, so Integer.MIN_VALUE maps to the largest unsigned 32-bit
        // value and needs the full five varint bytes.
        assertEquals(8 << 3, in.readTag());
        int before = in.getTotalBytesRead();
        assertEquals(Integer.MIN_VALUE, in.readSInt32());
        assertEquals(5, in.getTotalBytesRead() - before);
        in.readTag();
        assertEquals(-3L, in.readSInt64());
        in.readTag();
        assertEquals(-1L, in.readUInt64());
        in.readTag();
        assertEquals(300, in.readUInt32());
        // Field 12 is length-delimited (wire type 2), and its body is read as a separate message
        // holding tag 8 and value 7. Field 13 is a group: the same body sits between a start tag
        // of wire type 3 and an end tag of wire type 4.
        assertEquals(12 << 3 | 2, in.readTag());
        CodedInputStream body = CodedInputStream.newInstance(in.readBytes().toByteArray());
        assertEquals(8, body.readTag());
        assertEquals(7, body.readInt32());
        assertTrue(body.isAtEnd());
        assertEquals(13 << 3 | 3, in.readTag());
        assertEquals(8, in.readTag());
        assertEquals(7, in.readInt32());
        assertEquals(13 << 3 | 4, in.readTag());
        assertTrue(in.isAtEnd());
    }

    @Test
    public void snapshotSetIsALiveReadOnlyView() {
        SignalHelper helper = new SignalHelper(6);
        Set<Object> view = helper.snapshotSet();
        ((Set<Object>) helper.target).add("a");
        assertTrue(view.contains("a"));
        assertThrows(UnsupportedOperationException.class, () -> view.add("b"));
    }

    @Test
    public void loadersByKindBuildTheirFetchers() {
        Options options = new Options();
        AssetLoader assets = (AssetLoader) new SignalHelper(17, app.getAssets()).build(null);
        // Kind 17 with an AssetManager builds a loader whose fetcher reads asset paths. Kind 18
        // returns a loader sharing the helper's target as its callback. Kind 0 with a
        // ContentResolver reads content URIs.
        assertTrue(assets.buildLoadData(Uri.parse("file:///android_asset/a.ttf"), 1, 1, options).fetcher instanceof StreamAssetPathFetcher);
        SignalHelper delegating = new SignalHelper(18);
        assertSame(delegating.target, ((DelegatingLoader) delegating.build(null)).callback);
        UriModelLoader uris = (UriModelLoader) new SignalHelper(0, app.getContentResolver()).build(null);
        assertTrue(uris.buildLoadData(Uri.parse("content://media/1"), 1, 1, options).fetcher instanceof StreamLocalUriFetcher);
    }

    @Test
    public void completerAttachesOnlyOnce() {
        ChainedFuture chain = new ChainedFuture();
        SignalHelper helper = new SignalHelper(0, chain);
        Completer completer = new Completer();
        // attachCompleter stores the completer in the chain and returns a tag naming the chain. A
        // second attach throws IllegalStateException.
        assertEquals("FutureChain[" + chain + "]", helper.attachCompleter(completer));
        assertSame(completer, chain.completer);
        assertThrows(IllegalStateException.class, () -> helper.attachCompleter(new Completer()));
    }

    @Test
    public void bannerLoadRunsInBackgroundOnlyWhenBothFlagsAreOn() {
        List<Runnable> queued = new ArrayList<>();
        // Background work is collected instead of run, so the test can tell whether a load ran at
        // once or was deferred.
        AdExecutors.background = queued::add;
        LoadCallback direct = new LoadCallback();
        SignalFlags.QUERY_INFO_IN_BACKGROUND.value = true;
        // With only QUERY_INFO_IN_BACKGROUND on, the load runs immediately and reports an error
        // before returning. Once BACKGROUND_LOAD is also on, the same call only queues work, and
        // the error appears when the queued task runs.
        SignalHelper.loadBannerAd(app, new AdRequestInfo(null), direct);
        assertNotNull(direct.error);
        LoadFlags.BACKGROUND_LOAD.value = true;
        LoadCallback deferred = new LoadCallback();
        SignalHelper.loadBannerAd(app, new AdRequestInfo(null), deferred);
        assertNull(deferred.error);
        queued.get(0).run();
        assertNotNull(deferred.error);
    }

    @Test
    public void callbacksHandOnToTheirTargets() {
        ResultDispatcher dispatcher = new ResultDispatcher();
        ResultInfo info = new ResultInfo();
        new SignalHelper(0, dispatcher).onResult(info);
        assertSame(info, dispatcher.last);
        PendingRequest request = new PendingRequest();
        RequestError error = new RequestError();
        new SignalHelper(0, request).onError(error);
        assertSame(error, request.error);
        ResultSource source = new ResultSource();
        Handle handle = new Handle();
        // Kind 0 with a ValuePair builds a ResultWrapper holding the pair's two members in order.
        ResultWrapper wrapper = (ResultWrapper) new SignalHelper(0, new ValuePair(source, handle)).create();
        assertSame(source, wrapper.source);
        assertSame(handle, wrapper.handle);
    }

    @Test
    public void webViewFailuresRetryUnderTheLimitAndSuccessMarksInitialized() {
        SignalGenerator generator = new SignalGenerator();
        SignalHelper helper = new SignalHelper(0, generator);
        // With tracking off, a failure starts no web view and a success leaves the generator
        // uninitialized.
        helper.onFailure(new RuntimeException("off"));
        assertEquals(0, generator.webViewStarts);
        helper.onSuccess(new WebViewResult());
        assertFalse(generator.initialized.get());
        SignalFlags.WEBVIEW_INIT_TRACKING.value = true;
        SignalFlags.WEBVIEW_INIT_RETRY_LIMIT.value = 2;
        // With a limit of 2, three failures start the web view only twice. The fourth logged event
        // carries the failure message and a retry number of 2.
        for (int i = 0; i < 3; i++) {
            helper.onFailure(new RuntimeException("boom"));
        }
        assertEquals(2, generator.webViewStarts);
        assertEquals("boom", generator.eventSink.events.get(3).get("sgf_reason"));
        assertEquals("2", generator.eventSink.events.get(3).get("sgi_rn"));
        // With tracking on, success sets initialized and logs an event with action sgs. A later
        // failure starts nothing more, which leaves six events in all.
        helper.onSuccess(new WebViewResult());
        assertTrue(generator.initialized.get());
        assertEquals("sgs", generator.eventSink.events.get(4).get("action"));
        helper.onFailure(new RuntimeException("late"));
        assertEquals(2, generator.webViewStarts);
        assertEquals(6, generator.eventSink.events.size());
    }
}
