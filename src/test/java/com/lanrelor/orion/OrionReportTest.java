/*
 * Runs the Orion event reporter against an in-process HTTP server, which inflates each request
 * body into a ProtoEventMsg and answers with a status the test controls. Tests report events
 * through OrionAPI, and await then pulls received messages until the named one appears. Returning
 * 500 forces failed sends so the stored and resent copies can be checked. Other tests cover the
 * memory cache, char compression and device ids.
 */
package com.lanrelor.orion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.lanrelor.orion.compress.CompressorFactory;
import com.lanrelor.orion.compress.config.CompressType;
import com.lanrelor.orion.core.proto.EventMsg.ProtoEventMsg;
import com.lanrelor.orion.hx.handler.CacheFlushHandler;
import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.orion.storage.MemoryCache;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.InflaterInputStream;

@RunWith(RobolectricTestRunner.class)
public class OrionReportTest {
    static final String CERT = "-----BEGIN CERTIFICATE-----\nMIIBMTCB16ADAgECAghtAFNzR8xDijAKBggqhkjOPQQDAjAMMQowCAYDVQQDEwF0MCAXDTAwMDEwMTAwMDAwMFoYDzIxOTkxMTEzMDAwMDAwWjAMMQowCAYDVQQDEwF0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAElgCk1DWgSM1DI7X7pxE+44OjGZqzrSVzLDgGiJadGoD1uNKNyu7nx2QYj4Ggs/IcEOS/P2VVKJB2KQxqMbpke6MhMB8wHQYDVR0OBBYEFL0pl9v6oBIPmCij+IGhgKfFVY+dMAoGCCqGSM49BAMCA0kAMEYCIQDp1lMl4wtA3zFd/sJL28Q3lN5tqMJnqoUkcy2BJyVBWwIhAPEdoxYrdZKSoxNzs0uEX1skdXGpr+5WZmKwBwv2HMXW\n-----END CERTIFICATE-----";

    private final BlockingQueue<ProtoEventMsg> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    private final AtomicInteger status = new AtomicInteger(200);
    /**
     * A one-element array lets the lambda given to initMsaByCertInfo record whether the
     * certificate was accepted.
     */
    private final boolean[] certValid = new boolean[1];
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port; the URL given to OrionAPI reads that port back from
        // the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Request bodies are zlib-deflated, and InflaterInputStream undoes that before
            // protobuf parsing.
            ProtoEventMsg m = ProtoEventMsg.parseFrom(new InflaterInputStream(exchange.getRequestBody()));
            // A length of -1 means a reply with no body; the status is either 200 or the 500 a
            // test sets to make sends fail.
            exchange.sendResponseHeaders(status.get(), -1);
            exchange.close();
            // The query is recorded before the message, so by the time await hands back a message,
            // its query is already in queries.
            queries.add(exchange.getRequestURI().toString());
            received.add(m);
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        OrionAPI.initMsaByCertInfo(app, CERT, valid -> certValid[0] = valid);
        OrionAPI.onApplicationCreate(app);
        OrionAPI.setServerUrls("http://127.0.0.1:" + server.getAddress().getPort());
        // Reports go to the local server's port, and Orion is set up with app id "app1", cp
        // channel 3 and media channel "ch", the values the first test reads back.
        OrionAPI.initOrion(app, "app1", "1.0", 3, 0, "", "ch");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ProtoEventMsg await(String name) throws InterruptedException {
        // Each poll waits up to 10 s, and messages with other names are taken off the queue and
        // dropped; the loop ends only when the queue stays empty that long.
        for (ProtoEventMsg m; (m = received.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (m.getEventName().equals(name)) return m;
        }
        throw new AssertionError("no event " + name);
    }

    @Test
    public void customEventArrivesAsCompressedProto() throws Exception {
        OrionAPI.reportCustomEvent("#levelUp", System.currentTimeMillis(), new JSONObject().put("level", 7));
        ProtoEventMsg m = await("#levelUp");
        assertEquals(7, new JSONObject(m.getEvent()).getInt("level"));
        assertEquals("app1", m.getCp().getAppId());
        assertEquals(3, m.getCp().getCpChannelId());
        assertEquals("ch", m.getAd().getMediaAppChannel());
        // The event name appears in the query string URL-encoded, with '#' as %23.
        assertTrue(queries.stream().anyMatch(q -> q.startsWith("/orion/report?appId=app1&eventName=%23levelUp")));
    }

    @Test
    public void gamePropertiesJoinEachEventUntilCleared() throws Exception {
        OrionAPI.setGameProperties(new JSONObject().put("vip", 3));
        OrionAPI.reportCustomEvent("#withProps", System.currentTimeMillis(), new JSONObject().put("level", 1));
        JSONObject event = new JSONObject(await("#withProps").getEvent());
        assertEquals(3, event.getInt("vip"));
        assertEquals(1, event.getInt("level"));

        OrionAPI.clearGameProperties();
        OrionAPI.reportCustomEvent("#noProps", System.currentTimeMillis(), new JSONObject().put("level", 2));
        assertFalse(new JSONObject(await("#noProps").getEvent()).has("vip"));
    }

    @Test
    public void failedSendIsStoredThenResent() throws Exception {
        status.set(500);
        // With status 500 the server still receives and records the event, so await succeeds,
        // while the reporter keeps the event as a .oedat file in the files dir.
        OrionAPI.reportCustomEvent("#failed", System.currentTimeMillis(), null);
        String logId = await("#failed").getLogId();
        File[] stored = {};
        // Polls up to 50 × 100 ms = 5 s for the stored file, because storing can only follow the
        // failed reply.
        for (int i = 0; i < 50 && stored.length == 0; i++) {
            Thread.sleep(100);
            stored = app.getFilesDir().listFiles((d, n) -> n.endsWith(".oedat"));
        }
        assertEquals(1, stored.length);

        status.set(200);
        Message flush = Message.obtain();
        flush.what = 2;
        // handleMessage is called directly rather than through the looper, so the flush runs at
        // once on this thread.
        new CacheFlushHandler(Looper.getMainLooper()).handleMessage(flush);
        ProtoEventMsg resent = await("#failed");
        // The same logId shows that the stored event was sent again rather than created anew; the
        // file is gone once the resend succeeds.
        assertEquals(logId, resent.getLogId());
        assertEquals(-2, resent.getDevice().getNetworkType());
        assertFalse(stored[0].exists());
    }

    @Test
    public void failedEventsOfTheSameMillisecondAreAllStored() throws Exception {
        status.set(500);
        long t = System.currentTimeMillis();
        OrionAPI.reportCustomEvent("#first", t, null);
        // Both events share the timestamp t, and expecting two files checks that the second store
        // does not replace the first.
        OrionAPI.reportCustomEvent("#second", t, null);
        await("#first");
        await("#second");
        File[] stored = {};
        for (int i = 0; i < 50 && stored.length < 2; i++) {
            Thread.sleep(100);
            stored = app.getFilesDir().listFiles((d, n) -> n.endsWith(".oedat"));
        }
        assertEquals(2, stored.length);
    }

    @Test
    public void loginWithoutGameRegisterTimeIsReported() throws Exception {
        long now = System.currentTimeMillis();
        OrionAPI.reportGameLoginEvent(7, "player", 1, now, true, true, 18, now - 60000, 0, null);
        JSONObject event = new JSONObject(await("#login").getEvent());
        // A time one minute back, now - 60000, must come through unchanged as lastGameLoginTime.
        assertEquals(now - 60000, event.getLong("lastGameLoginTime"));
    }

    @Test
    public void roleLoginAndLogoutCarryTheRoleIdAndName() throws Exception {
        OrionAPI.reportRoleLoginEvent("r9", "Knight", System.currentTimeMillis(), null);
        JSONObject event = new JSONObject(await("#roleLogin").getEvent());
        assertEquals("r9", event.getString("roleId"));
        assertEquals("Knight", event.getString("roleName"));
        // The logout report gets no role arguments, yet it carries r9 and Knight, so the role from
        // the last role login is kept for it.
        OrionAPI.reportRoleLogoutEvent(System.currentTimeMillis(), null);
        event = new JSONObject(await("#roleLogout").getEvent());
        assertEquals("r9", event.getString("roleId"));
        assertEquals("Knight", event.getString("roleName"));
    }

    /** A value the device can't give (null) is not kept: the read gives the caller's default. */
    @Test
    public void nullCachedValueReadsAsTheDefault() {
        MemoryCache.put("package.info", null);
        assertEquals("none", MemoryCache.get("package.info", "none"));
    }

    /** Two bytes that make a lone surrogate keep their value: UTF-8 holds it in three bytes, not as '?'. */
    @Test
    public void charCompressionKeepsBytesThatMakeALoneSurrogate() throws Exception {
        // Input pairs are read as big-endian chars: D8 00 is U+D800, written as ED A0 80, and 00
        // 41 is 'A', written as 41.
        assertArrayEquals(new byte[] {(byte) 0xED, (byte) 0xA0, (byte) 0x80, 0x41},
                CompressorFactory.create(CompressType.Char).compress(new byte[] {(byte) 0xD8, 0x00, 0x00, 0x41}));
    }

    @Test
    public void deviceIdsWithoutOaidService() throws Exception {
        // Set by the callback that setUp passes to initMsaByCertInfo.
        assertTrue(certValid[0]);
        // With no OAID service, the MSA id info is the empty string and the event's oaid stays
        // empty.
        assertEquals("", OrionDeviceHelper.getMsaIdInfoSync());
        String clientId = OrionDeviceHelper.getClientId();
        assertEquals(32, clientId.length());
        OrionAPI.reportCustomEvent("#ids", System.currentTimeMillis(), null);
        ProtoEventMsg m = await("#ids");
        assertEquals(clientId, m.getDevice().getClientId());
        assertEquals("", m.getDevice().getOaid());

        // the snapshot kept in preferences restores the same ids in a new process
        MemoryCache.remove("device.local");
        OrionDeviceHelper.restoreDeviceInfo();
        assertEquals(clientId, ((com.lanrelor.sdk.core.device.DeviceInfo) MemoryCache.get("device.local", null)).clientId);
    }
}
