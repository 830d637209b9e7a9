package com.ralsarix.kvs.bottomLayout;

import com.ralsarix.kvs.RapidDetailActivity;
import com.ralsarix.kvs.fragment.setting.ZteDisplayMessageFragment;

/**
 * RapidDetailActivity's lock-screen message and call button: the same update_ui sheet as the ZTE
 * screen's, for the device that the activity last loaded.
 */
public class DisplayFragment extends ZteDisplayMessageFragment {

    /**
     * The statics are read once, at construction, so the sheet keeps the device that was loaded at
     * that moment.
     */
    public DisplayFragment() {
        super(RapidDetailActivity.ID, RapidDetailActivity.DEVICE_TOKEN);
    }
}
