/*
 * Tests the device module on a lamp bound straight through Cloud.bind with a token for the user's
 * new home, which skips pairing. Callbacks answer [msgId, code]. While a listener is registered
 * for the lamp, writes and reads also appear as "4008" events whose msgId tells their kind, such
 * as 4000 after a publish. The tests cover data points, rename and removal, and when the listener
 * stops reporting.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.home.sdk.Cloud;
import com.zenlevel.tuya.module.TuyaDeviceModule;
import com.zenlevel.tuya.module.TuyaHomeModule;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class DeviceModuleTest extends AppTestCase {
    /**
     * The static counter gives each test a new id, lamp-d1, lamp-d2 and so on, so no test reuses a
     * lamp an earlier one bound.
     */
    private static int lastLamp;

    private TuyaDeviceModule device;
    private String homeId;
    private String lamp;

    @Before
    public void pairLamp() {
        device = module("TuyaDeviceModule");
        register("pw");
        homeId = createHome("Flat");
        lamp = "lamp-d" + ++lastLamp;
        // Cloud.bind returns the ids it bound, so this proves the lamp is in the home before each
        // test.
        assertEquals(List.of(lamp), Cloud.bind(List.of(lamp), token(homeId)));
    }

    private String lastEvent() {
        List<String> events = events("4008");
        // An empty string lets the contains checks fail instead of throwing when no event has
        // come.
        return events.isEmpty() ? "" : events.get(events.size() - 1);
    }

    @Test
    public void dataPointsArePublishedReadAndReported() {
        Answers answers = new Answers();
        device.registerDevListener(lamp);

        device.publishDps(lamp, "{\"2\":\"white\"}", answers);
        assertEquals(List.of("2020", "0"), answers.last());
        assertTrue(lastEvent().contains("msgId=4000"));
        // The event nests JSON whose dpStr holds the published points as an escaped string.
        assertTrue(lastEvent().contains("\"dpStr\":\"{\\\"2\\\":\\\"white\\\"}\""));

        device.openDeivce(lamp, answers);
        assertEquals(List.of("2018", "0"), answers.last());
        // Opening writes data point "1" as true, and closing writes it as false.
        assertTrue(lastEvent().contains("{\\\"1\\\":true}"));
        device.closeDeivce(lamp, answers);
        assertEquals(List.of("2019", "0"), answers.last());

        device.getDpById(lamp, "1", answers);
        assertEquals(List.of("4005", "0"), answers.last());
        // Reads show both writes: point 1 false from the close, point 2 "white" from the publish.
        assertTrue(lastEvent().contains("{\\\"1\\\":false}"));
        device.getDpList(lamp, array("1", "2"), answers);
        assertEquals(List.of("4006", "0"), answers.last());
        assertTrue(lastEvent().contains("{\\\"1\\\":false,\\\"2\\\":\\\"white\\\"}"));

        device.getDeviceDetail(lamp, answers);
        assertEquals("4007", answers.last().get(0));
        assertTrue(answers.payload().contains("\"dps\":{\"1\":false,\"2\":\"white\"}"));
        assertEquals("1.0.0", field(answers.payload(), "verSw"));
    }

    @Test
    public void aRenamedLampIsReportedAndARemovedOneIsUnknown() {
        Answers answers = new Answers();
        device.registerDevListener(lamp);

        device.renameDevice(lamp, "Desk lamp", answers);
        assertEquals(List.of("2021", "0"), answers.last());
        assertTrue(lastEvent().contains("msgId=4004"));
        device.getDeviceDetail(lamp, answers);
        assertEquals("Desk lamp", field(answers.payload(), "name"));

        String other = lamp + "-2";
        Cloud.bind(List.of(other), token(homeId));
        // Removing a second lamp leaves the first one in the home, so removal works per device.
        device.removeDevice(other, answers);
        ((TuyaHomeModule) module("TuyaHomeModule")).getHomeDetail(homeId, answers);
        assertTrue(answers.payload().contains(lamp) && !answers.payload().contains(other));

        device.removeDevice(lamp, answers);
        assertEquals(List.of("2016", "0"), answers.last());
        assertTrue(lastEvent().contains("msgId=4001"));
        ((TuyaHomeModule) module("TuyaHomeModule")).getHomeDetail(homeId, answers);
        assertFalse(answers.payload().contains(lamp));
        device.publishDps(lamp, "{\"1\":true}", answers);
        // After removal, publishing answers DEVICE_NOT_FOUND with a message naming the lamp.
        assertEquals(List.of("2020", "DEVICE_NOT_FOUND", "no device " + lamp), answers.last());
    }

    @Test
    public void aDestroyedOrUnregisteredListenerHearsNothing() {
        Answers answers = new Answers();
        device.registerDevListener(lamp);
        device.unRegisterDevListener(lamp);
        device.openDeivce(lamp, answers);
        device.registerDevListener(lamp);
        device.destroy(lamp);
        device.closeDeivce(lamp, answers);
        // Unregistering and destroying both silence the listener: the open and close still answer
        // twice, yet no "4008" event is emitted.
        assertEquals(2, answers.all.size());
        assertEquals(List.of(), events("4008"));

        // With an empty device id there is no callback at all, so the count stays at two.
        device.openDeivce("", answers);
        assertEquals(2, answers.all.size());
    }
}
