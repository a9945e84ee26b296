/*
 * Checks generated build constants: the app id matches both generated packages, the version code
 * derives from a three-part version name, and R field ids are distinct, app-owned and typed per
 * nested class.
 */
package com.privovo.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;

public class ConstantsTest {
    @Test
    public void buildConfigFollowsItsRules() {
        assertEquals(R.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        String[] v = BuildConfig.VERSION_NAME.split("\\.");
        assertEquals(3, v.length);
        // For "1.2.3" this gives 10203.
        int code = Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]);
        assertEquals(code, BuildConfig.VERSION_CODE);
        assertFalse("release".equals(BuildConfig.BUILD_TYPE) && BuildConfig.DEBUG);
    }

    @Test
    public void resourceIdsAreUniqueAndTypedByClass() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> types = new HashMap<>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            for (Field f : c.getDeclaredFields()) {
                int id = f.getInt(null);
                assertTrue(f.getName(), ids.add(id));
                // The top byte must be the app package id 0x7f.
                assertEquals(0x7f, id >>> 24);
                // Bits 16 to 23 give the type; the first class seen claims it, so another class
                // reusing it fails.
                assertEquals(c.getSimpleName(), types.computeIfAbsent(id >> 16 & 0xff, t -> c.getSimpleName()));
            }
        }
        assertFalse(ids.isEmpty());
    }
}
