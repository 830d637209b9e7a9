package com.ralsarix.kvs.fragment.setting;

import androidx.fragment.app.Fragment;

/**
 * Holds the id of the device open in DeviceDetailActivity, which the setting sheets send as "eid".
 */
public class LockSettingFragment extends Fragment {

    /**
     * SimLockFragment sends this as the device id of sim_lock. It stays null until something
     * assigns it.
     */
    public static String deviceId;
}
