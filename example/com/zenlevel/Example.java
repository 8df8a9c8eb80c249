package com.zenlevel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeArray;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

/**
 * The JavaScript side of the app, played from standard input: launches MainActivity under
 * Robolectric, then calls "Module.method arg arg ..." lines on the native modules the activity
 * built. "[a,b]" is an array, "" an empty string, and each Callback prints what it gets. Log lines
 * and events go to standard output. An empty line runs what waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Exit status is 0 only when the whole run succeeded, so a script piping commands in can check
     * the result.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Example.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // setupActivity drives MainActivity through create, start and resume, so the React context
        // and its native modules exist before the first line is read.
        ReactContext context = Robolectric.setupActivity(MainActivity.class).getReactContext();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        long last = System.nanoTime();
        // Runs until end of input; each line is read, executed, and then the main looper is
        // brought up to the current time.
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    // Words split on any run of whitespace, so no argument can hold a space; the
                    // first word must be "Module.method".
                    call(context, line.trim().split("\\s+"));
                } catch (Exception e) {
                    // Reflection wraps what a module method throws, so the cause is printed to
                    // show the module's own exception.
                    System.out.println("error: " + (e.getCause() == null ? e : e.getCause()));
                }
            }
            // The main looper's clock follows real time, so delayed messages run when due.
            long now = System.nanoTime();
            // This also runs for a blank line, which is what lets an empty line run due work; the
            // time spent waiting in readLine counts too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
    }

    private static void call(ReactContext context, String[] words) throws Exception {
        // A first word without a dot fails on target[1] and is printed as an error line.
        String[] target = words[0].split("\\.");
        NativeModule module = context.getNativeModule(target[0]);
        // An unknown module yields no methods and ends at "no @ReactMethod"; the first public
        // annotated method with the name wins, whatever its overloads.
        for (Method method : module == null ? new Method[0] : module.getClass().getMethods()) {
            if (method.getName().equals(target[1]) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                // i walks parameters and next walks words; a Callback takes no word, too few words
                // throw and extra words are ignored.
                for (int i = 0, next = 1; i < types.length; i++) {
                    values[i] = types[i] == Callback.class
                            ? (Callback) answer -> System.out.println(words[0] + " -> " + Arrays.toString(answer))
                            : value(types[i], words[next++]);
                }
                // As in React Native, only a synchronous method hands its result back.
                Object result = method.invoke(module, values);
                if (method.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod()) {
                    System.out.println(words[0] + " = " + result);
                }
                return;
            }
        }
        System.out.println("no @ReactMethod " + words[0]);
    }

    /**
     * Only arrays, double and boolean are converted; every other parameter receives the word as a
     * String.
     */
    private static Object value(Class<?> type, String word) {
        if (type == ReadableArray.class) {
            WritableNativeArray array = new WritableNativeArray();
            // The first and last characters are dropped as brackets and items stay strings:
            // "[a,b]" gives "a","b", and "[]" yields one empty item, which is skipped.
            for (String item : word.substring(1, word.length() - 1).split(",")) {
                if (!item.isEmpty()) {
                    array.pushString(item);
                }
            }
            return array;
        }
        if (type == double.class) {
            return Double.parseDouble(word);
        }
        if (type == boolean.class) {
            // Only "true", in any case, gives true; any other word gives false.
            return Boolean.parseBoolean(word);
        }
        // Splitting never yields an empty word, so the two-character word of quotes stands for the
        // empty string.
        return word.equals("\"\"") ? "" : word;
    }
}
