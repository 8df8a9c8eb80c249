/*
 * Base of the module tests. Before each test it launches MainActivity under Robolectric and keeps
 * its React context, and module() looks native modules up in that context by name. The helpers
 * then act as the JavaScript side. Answers collects callback arguments, while events and lastLog
 * read Robolectric's log. register, createHome and token chain the user, home and activator
 * modules to set up a logged-in owner with a home. announce and await bring lamps in over loopback
 * UDP and let the main looper run until results show.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.zenlevel.tuya.module.TuyaActivatorModule;
import com.zenlevel.tuya.module.TuyaHomeModule;
import com.zenlevel.tuya.module.TuyaUserModule;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the app through MainActivity, as the start command does, and plays JavaScript. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The counter is static, so every register call in the JVM gets an unused number; the first is
     * 13800000001, and past 9999 the format grows to five digits.
     */
    private static int lastPhone;

    protected MainActivity activity;
    protected ReactApplicationContext context;

    @Before
    public void startApp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        context = activity.getReactContext();
    }

    @SuppressWarnings("unchecked")
    protected <T extends NativeModule> T module(String name) {
        return (T) context.getNativeModule(name);
    }

    /** A JavaScript callback that keeps every answer. */
    protected static class Answers implements Callback {
        /**
         * Each invocation is stored in call order as an immutable list; List.of throws on a null
         * argument.
         */
        public final List<List<Object>> all = new ArrayList<>();

        @Override
        public void invoke(Object... args) {
            all.add(List.of(args));
        }

        public List<Object> last() {
            // This throws IndexOutOfBoundsException if no answer has arrived yet.
            return all.get(all.size() - 1);
        }

        public String code() {
            // Answers have the shape [msgId, code, payload], so [2008, 0] has code "0" and no
            // payload; payload() on it would throw.
            return (String) last().get(1);
        }

        public String payload() {
            return String.valueOf(last().get(2));
        }
    }

    /** The events emitted to JavaScript under that name, as the stand-in logs them. */
    protected static List<String> events(String name) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RCTDeviceEventEmitter")) {
            // The trailing space keeps an event "20220" from matching "2022"; the name and space
            // are cut off, so "2022 {code=x}" yields "{code=x}".
            if (item.msg.startsWith(name + " ")) {
                found.add(item.msg.substring(name.length() + 1));
            }
        }
        return found;
    }

    protected static String lastLog(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // An empty string stands for "nothing logged under this tag".
        return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
    }

    protected static String field(String json, String name) {
        // The pattern takes what follows "name": with an optional opening quote and stops at a
        // quote, comma or closing brace. For {"homeId":42,"name":"Flat"}, homeId gives "42" and
        // name gives "Flat". Only the first match counts, and a value with a comma is cut at it.
        Matcher matcher = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    protected static WritableNativeArray array(String... values) {
        WritableNativeArray array = new WritableNativeArray();
        for (String value : values) {
            array.pushString(value);
        }
        return array;
    }

    /** The text message's code, as the stand-in cloud logs it. */
    protected static String sentCode() {
        String sms = lastLog("TuyaSms");
        // The last six characters of the newest TuyaSms entry are the code; with no entry, lastLog
        // returns "" and substring throws.
        return sms.substring(sms.length() - 6);
    }

    /** Registers a new phone number, which is then logged in. */
    protected String register(String password) {
        String phone = "1380000" + String.format("%04d", ++lastPhone);
        TuyaUserModule user = module("TuyaUserModule");
        Answers answers = new Answers();
        // The code must be requested before registering, so sentCode reads the code sent to this
        // number.
        user.getValidateCode("86", phone, answers);
        user.registerAccountWithPhone("86", phone, password, sentCode(), answers);
        // Later helpers need the session this successful registration opens.
        assertEquals("0", answers.code());
        return phone;
    }

    protected String createHome(String name, String... rooms) {
        Answers answers = new Answers();
        ((TuyaHomeModule) module("TuyaHomeModule")).createHome(name, 120.5, 30.25, "Hangzhou", array(rooms), answers);
        assertEquals("0", answers.code());
        // The homeId is pulled out of the JSON payload as text.
        return field(answers.payload(), "homeId");
    }

    protected String token(String homeId) {
        Answers answers = new Answers();
        ((TuyaActivatorModule) module("TuyaActivatorModule")).getActivatorToken(homeId, answers);
        // The token callback carries the token itself as its payload.
        return answers.payload();
    }

    /** Plays a lamp in pairing mode: announces its id on UDP 6666 of this machine. */
    protected static void announce(String devId) throws Exception {
        byte[] data = ("{\"gwId\":\"" + devId + "\"}").getBytes(StandardCharsets.UTF_8);
        // The socket is closed after the single datagram is sent.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 6666));
        }
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep plus a main looper idle, about five seconds. The
        // sleep gives socket threads time, and the idle runs what they posted. The check after the
        // loop reports the state after the last idle.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
