/*
 * Runs GaiaClient's cloud save, exchange code and user props calls against the local SdkServer
 * after a direct account login. login posts a protobuf message 258 over HttpURLConnection and
 * reads the openId from the JSON reply. call wraps each listener-based request and waits until
 * onSuccess or onFailed fills a one-slot array, turning the outcome into a comparable string. The
 * test saves, lists, downloads and removes a file, redeems a code twice and reads props. It then
 * checks that two invalid requests fail without sending any new client message.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrelor.reunion.basemsg.RequestProto;
import com.lanrelor.reunion.core.listener.GaiaClientListener;
import com.lanrelor.stubserver.SdkServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GaiaClient's cloud saves, user props and exchange codes at the client services of clientKeyInfo. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /** The player's openId, as the account login (message 258) gives it to the game. */
    private static String login() throws Exception {
        // The name and password registered here are the ones sent in the login body below, so the
        // login matches this account.
        SdkServer.addAccount("cloud01", "e14fcd72fc01736928c70c08a0328de5", "");
        HttpURLConnection c = (HttpURLConnection) new URL(SdkServer.URL + SdkServer.REQUEST_PATH).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(RequestProto.ProtoRequestMsg.newBuilder().setMsgType(258).setAppId("100231").setChannelId(1)
                .setSecondaryChannelId("10").setOpenId("").setOpenToken("")
                .setFuncMsgString("{\"userName\":\"cloud01\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").build().toByteArray());
        // The request is protobuf but the reply is read as JSON text, with the openId under data.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("openId");
    }

    /** What the call answers: "ok: data" or "failed: message". */
    private static String call(Consumer<GaiaClientListener> request) throws InterruptedException {
        // A one-element array lets the anonymous listener store a result the method can read; null
        // means no answer yet.
        String[] answer = new String[1];
        request.accept(new GaiaClientListener() {
            @Override
            public void onFailed(String err) {
                answer[0] = "failed: " + err;
            }

            @Override
            public void onSuccess(String data) {
                answer[0] = "ok: " + data;
            }
        });
        // Polls until either callback has set the answer, so call returns only after the request
        // has finished.
        SdkSetup.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void savesListsAndRemovesACloudFileAndRedeemsACodeOnce() throws Exception {
        StartedGame.start();
        String openId = login();
        File save = File.createTempFile("slot", ".dat");
        Files.write(save.toPath(), "level=12".getBytes(StandardCharsets.UTF_8));
        SdkServer.addExchangeCode("GIFT2024", "p7", "gold", 100);

        assertEquals("ok: success", call(l -> GaiaClient.saveCloudFile(openId, "slot1", 40, "chapter 3", Collections.singletonList(save), l)));
        // substring(4) strips the "ok: " prefix that call adds, leaving the JSON array whose first
        // entry is the slot just saved.
        JSONObject saved = new JSONArray(call(l -> GaiaClient.getCloudFile(openId, null, l)).substring(4)).getJSONObject(0);
        assertEquals("slot1 40 chapter 3", saved.getString("showName") + " " + saved.getInt("gameProgress") + " " + saved.getString("descInfo"));
        // The listed file carries a URL the test downloads itself, proving the saved bytes come
        // back unchanged.
        URL file = new URL(saved.getJSONArray("files").getJSONObject(0).getString("url"));
        assertEquals("level=12", new String(file.openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("ok: success", call(l -> GaiaClient.removeCloudFile(openId, "slot1", l)));
        // After removal, asking for slot1 by name succeeds with an empty array rather than
        // failing.
        assertEquals("ok: []", call(l -> GaiaClient.getCloudFile(openId, "slot1", l)));

        // The same code for cpUserId 501 succeeds once and fails the second time; the redeemed
        // gold, count 100, then appears in getUserProps.
        assertTrue(call(l -> GaiaClient.exchangeCode(openId, "GIFT2024", 501, l)).contains("\"propName\":\"gold\""));
        assertTrue(call(l -> GaiaClient.exchangeCode(openId, "GIFT2024", 501, l)).startsWith("failed: "));
        assertTrue(call(l -> GaiaClient.getUserProps(openId, l)).contains("\"count\":100"));
        // Counts the client messages sent so far, so the next two calls can be shown to send none.
        long sent = SdkServer.received().stream().filter(r -> r.kind.equals("client")).count();
        assertEquals("failed: GaiaClient exchangeCode error cpUserId is lt 1 !", call(l -> GaiaClient.exchangeCode(openId, "GIFT2025", 0, l)));
        assertEquals("failed: GaiaClient saveCloudFile error showName is null !", call(l -> GaiaClient.saveCloudFile(openId, "", 1, null, null, l)));
        assertEquals(sent, SdkServer.received().stream().filter(r -> r.kind.equals("client")).count()); // refused before sending
    }
}
