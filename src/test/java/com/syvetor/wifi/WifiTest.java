/*
 * Checks TrafficPackage's JSON mapping and the static callback of the WiFi permission page.
 * fastjson fills the night fields from keys named differently from the fields and writes them back
 * under those keys. The page test installs its callback into CheckPermissionBaseActivity's static
 * sPermissionCallback by reflection and records what the page reports.
 */
package com.syvetor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.syvetor.wifi.model.TrafficPackage;
import com.syvetor.wifi.permission.CheckPermissionBaseActivity;
import com.syvetor.wifi.permission.WiFiCheckPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    @Test
    public void trafficPackageKeepsNightTrafficApart() {
        TrafficPackage traffic = JSON.parseObject(
                "{\"trafficAtNight\":500,\"trafficAtNightUsed\":200,\"trafficAtNightLeft\":300}", TrafficPackage.class);
        // Keys trafficAtNight, trafficAtNightUsed and trafficAtNightLeft land in nightTraffic,
        // nightTrafficUsed and nightTrafficLeft.
        assertEquals(500, traffic.nightTraffic);
        assertEquals(200, traffic.nightTrafficUsed);
        assertEquals(300, traffic.nightTrafficLeft);
        // Serialising and reparsing shows the left value, 300, is written under trafficAtNightLeft
        // and not under the field name.
        assertEquals(300, JSON.parseObject(JSON.toJSONString(traffic)).getIntValue("trafficAtNightLeft"));
    }

    @Test
    public void permissionPageTellsItsCallerWhenItFinishes() {
        List<String> results = new ArrayList<>();
        CheckPermissionBaseActivity.PermissionCallback callback = new CheckPermissionBaseActivity.PermissionCallback() {
            @Override
            public void onDenied() {
                results.add("denied");
            }

            @Override
            public void onGranted() {
                results.add("granted");
            }
        };
        // a page opened with no permission type denies at once and stays
        ReflectionHelpers.setStaticField(CheckPermissionBaseActivity.class, "sPermissionCallback", callback);
        WiFiCheckPermissionActivity page = Robolectric.buildActivity(WiFiCheckPermissionActivity.class).setup().get();
        // Set again so the answer from allowAndFinish reaches the same callback, whatever the page
        // did with the field after its first answer.
        ReflectionHelpers.setStaticField(CheckPermissionBaseActivity.class, "sPermissionCallback", callback);
        page.allowAndFinish();
        // Denied from setup comes first, then granted from allowAndFinish, which also finishes the
        // page.
        assertEquals(List.of("denied", "granted"), results);
        assertTrue(page.isFinishing());
    }
}
