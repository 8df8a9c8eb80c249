/*
 * Checks the factory O00000Oo without an app. The methods that take arguments return a new object
 * on each call, each object holding the argument it was given, and the three-string method keeps
 * all three strings. Most no-argument methods return one shared instance on every call, but
 * O0000O0o returns a new one each time.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.common.O00000Oo;
import com.tuya.smart.common.O000OO0o;
import com.tuya.smart.common.O0OO0O;
import com.tuya.smart.common.O0OO0Oo;
import com.tuya.smart.common.O0OOO0;
import com.tuya.smart.common.O0OoOo;
import com.tuya.smart.common.oo0o0o0oo;
import com.tuya.smart.common.ooo0ooooo;

import org.junit.Test;

public class MeshFactoryTest {

    @Test
    public void theFactoryBuildsNewObjectsAndHandsOutSharedOnes() {
        O00000Oo factory = new O00000Oo();
        assertEquals("node-1", ((O0OoOo) factory.O000000o("node-1")).id);
        assertEquals("node-2", ((oo0o0o0oo) factory.O00000Oo("node-2")).id);
        assertEquals(7L, ((O0OO0O) factory.O000000o(7L)).groupId);
        assertEquals(8L, ((ooo0ooooo) factory.O00000Oo(8L)).groupId);
        O0OO0Oo group = (O0OO0Oo) factory.O000000o("a", "b", "c");
        assertEquals("abc", group.first + group.second + group.third);
        TuyaBlueMeshOtaBuilder builder = new TuyaBlueMeshOtaBuilder();
        assertSame(builder, ((O0OOO0) factory.O000000o(builder)).builder);
        // Even with the same argument, two calls give two distinct objects.
        assertNotSame(factory.O000000o("node-1"), factory.O000000o("node-1"));
        assertNotSame(factory.O0000O0o(), factory.O0000O0o());

        assertSame(factory.O000000o(), factory.O000000o());
        assertSame(factory.O00000Oo(), factory.O00000Oo());
        assertSame(factory.O00000o(), factory.O00000o());
        assertSame(factory.O00000oO(), factory.O00000oO());
        assertSame(factory.O00000oo(), factory.O00000oo());
        // After O00000o0, the shared instance from O000000o() reports destroyed, so the factory
        // still hands out the same instance.
        factory.O00000o0();
        assertTrue(((O000OO0o) factory.O000000o()).destroyed);
    }
}
