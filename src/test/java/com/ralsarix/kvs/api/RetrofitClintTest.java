package com.ralsarix.kvs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralsarix.kvs.host.Host;
import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.repository.RapidDeviceRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The joined client against the backend stand-in: the Rapid device list that RapidDevicesFragment
 * loads through its repository.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClintTest {
    @Before
    public void setUp() {
        Host.backend().reset();
    }

    @Test
    public void rapidListLoadsTheAccountsDevicesWithTheirCustomers() {
        List<Device> devices = load("Bearer token-retailer");

        // The token is passed through as given, prefix included, into the Authorization header.
        assertEquals("Bearer token-retailer", Host.backend().last("get_rapid_device").header("Authorization"));
        assertEquals(3, devices.size());
        assertEquals("A78", devices.get(0).getDeviceName());
        assertEquals("Kiran Patil", devices.get(0).getCxName());
        // Devices with no customer or no name come through with null fields instead of being
        // dropped.
        assertNull(devices.get(1).getCxName());
        assertNull(devices.get(2).getDeviceName());
    }

    @Test
    public void refusedTokenLeavesTheListUnset() {
        // A refused token posts nothing, so the LiveData keeps no value rather than holding an
        // empty list.
        assertNull(load("Bearer expired"));
    }

    private static List<Device> load(String token) {
        androidx.lifecycle.MutableLiveData<List<Device>> data = new RapidDeviceRepository().getDevice(token);
        // The call is asynchronous; settle lets the reply post before getValue reads it.
        Host.settle();
        return data.getValue();
    }
}
