/*
 * Checks that RechargeStatusCache round-trips through its static saveStatus and loadStatus. A load
 * with nothing saved gives a status with zero charging time, and a saved status reads back field
 * by field. A null context makes save report false and load return null.
 */
package com.syvetor.yyw.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeStatusCacheTest {

    @Test
    public void savedStatusLoadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        // With nothing saved yet, loadStatus returns an object rather than null, and its
        // chargingTime is 0.
        assertEquals(0, RechargeStatusCache.loadStatus(app).chargingTime);
        RechargeStatusCache cache = new RechargeStatusCache();
        cache.lastChargingTime = 1_700_000_000_000L;
        // 5400_000 ms is 90 minutes.
        cache.chargingTime = 5400_000L;
        // saveStatus reports success as a boolean, true for a valid context.
        assertTrue(RechargeStatusCache.saveStatus(app, cache));
        RechargeStatusCache loaded = RechargeStatusCache.loadStatus(app);
        assertEquals(1_700_000_000_000L, loaded.lastChargingTime);
        assertEquals(5400_000L, loaded.chargingTime);
        // Neither method touches storage without a context: save returns false and load returns
        // null.
        assertFalse(RechargeStatusCache.saveStatus(null, cache));
        assertNull(RechargeStatusCache.loadStatus(null));
    }
}
