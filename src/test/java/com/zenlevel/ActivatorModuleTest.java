/*
 * Tests the pairing module against lamps played over loopback UDP. Before each test a fresh user
 * is registered and a home is created for them. Results are read from callbacks, from "2022"
 * events and from the home's detail, which shows whether an announced lamp got bound.
 * Announcements arrive on a socket, so each check polls through await, which lets the main looper
 * run between checks. The last test drives ApConfigUdpActivator directly and follows its retries,
 * repeats and cancel.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.common.ApConfigContext;
import com.tuya.smart.common.ApConfigUdpActivator;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.config.IApConnectListener;
import com.zenlevel.tuya.module.TuyaActivatorModule;
import com.zenlevel.tuya.module.TuyaHomeModule;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ActivatorModuleTest extends AppTestCase {
    private TuyaActivatorModule activator;
    private String homeId;

    /**
     * register leaves the new number logged in, so the home created next belongs to the session
     * user.
     */
    @Before
    public void logIn() {
        activator = module("TuyaActivatorModule");
        register("pw");
        homeId = createHome("Flat");
    }

    private boolean inHome(String devId) {
        Answers answers = new Answers();
        ((TuyaHomeModule) module("TuyaHomeModule")).getHomeDetail(homeId, answers);
        // The device list is JSON nested as an escaped string inside the payload, so lamp-ez1 is
        // matched as \"devId\":\"lamp-ez1\".
        return answers.payload().contains("\\\"devId\\\":\\\"" + devId + "\\\"");
    }

    @Test
    public void tokensAreGivenForTheUsersHomesOnly() {
        Answers answers = new Answers();
        activator.getActivatorToken(homeId, answers);
        // An answer is [msgId, code, payload]; the code is "0" on success.
        assertEquals("3000", answers.last().get(0));
        assertEquals("0", answers.code());
        // Home "1" is not one of this user's homes, so the answer carries HOME_NOT_FOUND and a
        // message naming the id.
        activator.getActivatorToken("1", answers);
        assertEquals(List.of("3000", "HOME_NOT_FOUND", "no home 1"), answers.last());
    }

    @Test
    public void initEZActivatorPairsAnAnnouncedLamp() throws Exception {
        activator.initEZActivator(homeId, "wifi", "secret", "60");
        announce("lamp-ez1");
        try {
            // The three events expected are device found, bind success and active success.
            // destroyActivator sits in finally so the activator stops listening even if the wait
            // times out.
            assertTrue(await(() -> events("2022").size() == 3));
        } finally {
            activator.destroyActivator();
        }
        List<String> events = events("2022");
        assertTrue(events.get(0).contains("code=device_find, msg=lamp-ez1"));
        assertTrue(events.get(1).contains("code=device_bind_success") && events.get(1).contains("msgId=6002"));
        assertTrue(events.get(2).contains("type=onActiveSuccess") && events.get(2).contains("msgId=6001"));
        assertTrue(inHome("lamp-ez1"));

        // An unknown home is reported as a fourth "2022" event with msgId 3000, not through a
        // callback, and it is there as soon as the call returns.
        activator.initEZActivator("1", "wifi", "secret", "60");
        assertTrue(events("2022").get(3).contains("code=HOME_NOT_FOUND") && events("2022").get(3).contains("msgId=3000"));
    }

    @Test
    public void createdActivatorsPairWhenStartedAndStopListening() throws Exception {
        // A created activator takes a token, not a home id, and pairs only after startActivator.
        activator.createEZActivator("wifi", "secret", "60", token(homeId));
        activator.startActivator();
        announce("lamp-ez2");
        assertTrue(await(() -> inHome("lamp-ez2")));
        activator.stopActivator();
        activator.destroyActivator();

        // A second activator is created only after the first one was destroyed.
        activator.createAPActivator("wifi", "secret", "60", token(homeId));
        activator.startActivator();
        announce("lamp-ap1");
        assertTrue(await(() -> inHome("lamp-ap1")));
        activator.destroyActivator();
    }

    @Test
    public void apConfigUdpActivatorRetriesFailedBindsReportsEmptyOnesAndStopsOnCancel() throws Exception {
        register("pw");
        // A second user and home are registered, and the activator below is built with this user's
        // uid.
        homeId = createHome("Own");
        List<String> heard = new ArrayList<>();
        ApConfigUdpActivator udp = new ApConfigUdpActivator(new ApConfigContext(
                TuyaHomeSdk.getUserInstance().getUser().getUid(), new IApConnectListener() {
                    @Override
                    public void onDeviceConnect(String devId) {
                        heard.add(devId);
                    }

                    @Override
                    public void onActiveError(String code, String error) {
                        heard.add(code);
                    }
                }));
        udp.start();
        try {
            announce("lamp-ap2");
            // No token has been fetched for this home yet, so binding fails and reports "1002".
            assertTrue(await(() -> heard.equals(List.of("1002"))));
            // After two more seconds on the main looper the failed bind is tried again and fails
            // the same way.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(List.of("1002", "1002"), heard);

            // Fetching a token for the home lets the next retry bind the lamp, which reports its
            // device id.
            token(homeId);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(List.of("1002", "1002", "lamp-ap2"), heard);
            // Announcing the already bound lamp again is reported as "1003".
            announce("lamp-ap2");
            assertTrue(await(() -> heard.size() == 4));
            assertEquals("1003", heard.get(3));

            udp.cancel();
            announce("lamp-ap3");
            // After cancel, the sleep gives the datagram time to arrive and the idle runs any
            // pending retry, yet nothing new is heard and nothing is bound.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(4, heard.size());
            assertFalse(inHome("lamp-ap3"));
        } finally {
            udp.onDestroy();
        }
    }
}
