/*
 * Tests the OTA module on two lamps bound to one home. getOtaInfo answers 7001 with a
 * WritableArray of JSON strings. startOta takes no callback; it reports through "7005" events and
 * upgrades only the named lamp. A second start on the same lamp fails.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.WritableArray;
import com.tuya.smart.home.sdk.Cloud;
import com.zenlevel.tuya.module.TuyaOTAModule;

import org.junit.Test;

import java.util.List;

public class OtaModuleTest extends AppTestCase {

    @Test
    public void anUpgradeIsReadRunAndNotRepeated() {
        TuyaOTAModule ota = module("TuyaOTAModule");
        register("pw");
        Cloud.bind(List.of("lamp-ota", "lamp-ota2"), token(createHome("Flat")));
        Answers answers = new Answers();

        ota.getOtaInfo("lamp-ota", answers);
        assertEquals("7001", answers.last().get(0));
        String info = ((WritableArray) answers.last().get(2)).getString(0);
        assertEquals("1", field(info, "upgradeStatus"));
        assertEquals("1.0.0", field(info, "currentVersion"));
        assertEquals("1.1.0", field(info, "version"));

        // All four events are logged by the time startOta returns: progress 0 with msgId 7004
        // first and msgId 7002 last.
        ota.startOta("lamp-ota");
        List<String> events = events("7005");
        assertEquals(4, events.size());
        assertTrue(events.get(0).contains("\"progress\":0") && events.get(0).contains("msgId=7004"));
        assertTrue(events.get(3).contains("msgId=7002"));
        ota.getOtaInfo("lamp-ota", answers);
        info = ((WritableArray) answers.last().get(2)).getString(0);
        assertEquals("0", field(info, "upgradeStatus"));
        assertEquals("1.1.0", field(info, "currentVersion"));
        // The other lamp stays at 1.0.0.
        ota.getOtaInfo("lamp-ota2", answers);
        assertEquals("1.0.0", field(((WritableArray) answers.last().get(2)).getString(0), "currentVersion"));

        ota.startOta("lamp-ota");
        // The failed repeat is the fifth event, at index 4.
        String failure = events("7005").get(4);
        assertTrue(failure.startsWith("{code=NO_NEWER_FIRMWARE") && failure.contains("msgId=7003"));
        ota.onDestory("lamp-ota");
    }
}
