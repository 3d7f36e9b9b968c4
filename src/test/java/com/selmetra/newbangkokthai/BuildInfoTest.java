/*
 * Checks that the generated BuildConfig constants agree, and that R resource ids share package
 * byte 0x7f, map type bytes one-to-one to classes, and never repeat.
 */
package com.selmetra.newbangkokthai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class BuildInfoTest {
    @Test
    public void buildConfigIdentityIsConsistent() {
        assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
        assertFalse(BuildConfig.BUILD_TYPE.equals("release") && BuildConfig.DEBUG);
        String[] v = BuildConfig.VERSION_NAME.split("\\.");
        // Each part takes two decimal digits, so 1.2.3 must give code 10203.
        assertEquals(Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]),
                BuildConfig.VERSION_CODE);
    }

    @Test
    public void resourceIdsFollowPackageAndTypeBytes() throws Exception {
        Map<Integer, Class<?>> typeOwners = new HashMap<>();
        Map<Class<?>, Integer> typeBytes = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                // 0x7f0c0001 splits into package 0x7f and type byte 0x0c.
                assertEquals(field.getName(), 0x7f, id >>> 24);
                int typeByte = id >>> 16 & 0xff;
                // Whichever class first claims a byte, and whichever byte a class first gets, must
                // match all later fields.
                assertEquals(field.getName(), type, typeOwners.computeIfAbsent(typeByte, t -> type));
                assertEquals(field.getName(), typeByte, (int) typeBytes.computeIfAbsent(type, t -> typeByte));
                // add returns false on a repeated id.
                assertTrue(field.getName(), ids.add(id));
            }
        }
        // Stops an empty R from passing vacuously.
        assertFalse(ids.isEmpty());
    }
}
