/*
 * Tests Storage on a temporary file: values of each type survive a save and a reopen with their
 * types intact, values put after the last save are dropped, and an unreadable file opens empty,
 * with defaults for missing keys.
 */
package com.garrilio.lib.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void savedValuesKeepTheirTypesAcrossARestart() {
        // TemporaryFolder gives each test a new directory, so saves are not shared.
        File file = new File(dir.getRoot(), "save.dat");
        Storage.open(file);
        Storage.put("gameGold", 120);
        // Stored as a byte, it still reads back as 3 through getInt.
        Storage.put("arcadeLevel", (byte) 3);
        // 9000000000 is above the int range, so it must come back as a long.
        Storage.put("spaceTimer", 9000000000L);
        Storage.put("firstBuyGift", true);
        Storage.put("nextTimerArr", "2026-12-13");
        Storage.put("gamePropSaveArr", new int[] {5, 0, 2, 0});
        Storage.put("levelStateArr", new int[][] {{2, 300}, {1, 0}});
        Storage.put("cameraCoordinateArr", new float[] {0f, 3722.5f});
        // The nested null is checked after the reload.
        Storage.put("rankDataCacheArrClassic", new String[][][] {{{"1", null, "Ann"}}});
        Storage.save();
        // Put after the save, so the reopen below must drop it.
        Storage.put("lotteryNum", 4);

        // Reopening rereads the file and replaces what was in memory.
        Storage.open(file);
        assertEquals(120, Storage.getInt("gameGold"));
        assertEquals(3, Storage.getInt("arcadeLevel"));
        assertEquals(9000000000L, Storage.getLong("spaceTimer"));
        assertTrue(Storage.getBoolean("firstBuyGift"));
        assertEquals("2026-12-13", Storage.getString("nextTimerArr"));
        assertArrayEquals(new int[] {5, 0, 2, 0}, (int[]) Storage.getObject("gamePropSaveArr"));
        assertArrayEquals(new int[] {1, 0}, ((int[][]) Storage.getObject("levelStateArr"))[1]);
        assertArrayEquals(new float[] {0f, 3722.5f}, (float[]) Storage.getObject("cameraCoordinateArr"), 0f);
        assertNull(((String[][][]) Storage.getObject("rankDataCacheArrClassic"))[0][0][1]);
        assertFalse("a value put but not saved is gone after a restart", Storage.has("lotteryNum"));
    }

    @Test
    public void aMissingOrUnreadableFileStartsEmpty() throws Exception {
        File file = dir.newFile("broken.dat");
        // Three bytes that are not a valid save; open must not throw.
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
        Storage.open(file);
        assertFalse(Storage.has("gameOnce"));
        // A missing int reads as 0, a missing object as null, and a missing boolean as false.
        assertEquals(0, Storage.getInt("gameGold"));
        assertNull(Storage.getObject("levelStateArr"));
        assertFalse(Storage.getBoolean("firstBuyGift"));
    }
}
