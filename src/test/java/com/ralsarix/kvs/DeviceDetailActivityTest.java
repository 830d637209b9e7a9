package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    private Backend backend;

    @Before
    public void signIn() {
        backend = Host.backend();
        backend.reset();
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit()
                .putString("token", "token-retailer").putString("mobile", "9876500001").commit();
    }

    private DeviceDetailActivity open(String id) {
        return (DeviceDetailActivity) Host.start(new Intent(Host.app(), DeviceDetailActivity.class).putExtra("id", id));
    }

    private static String screen(DeviceDetailActivity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void loadsTheDeviceThenAsksItForItsPosition() {
        DeviceDetailActivity activity = open("1");
        String texts = screen(activity);
        assertNotNull(backend.last("get_device_detail/1"));
        assertTrue(texts, texts.contains("Samsung Galaxy A14"));
        assertTrue(texts, texts.contains("Amit Verma"));
        assertTrue(texts, texts.contains("IMEI 1 - 356789100000011"));
        assertTrue(texts, texts.contains(DeviceDetailActivity.getCurrentCode()));
        // get_location goes out once the detail has set this device's token
        assertEquals("Bearer token-retailer", backend.last("get_location/dt-1").header("Authorization"));
        assertEquals(1, DeviceDetailActivity.map.getMarkers().size());

        activity.findViewById(R.id.fab2).performClick();
        Host.settle();
        assertEquals(2, backend.requests().stream().filter(r -> r.path.equals("get_device_detail/1")).count());
    }
}
