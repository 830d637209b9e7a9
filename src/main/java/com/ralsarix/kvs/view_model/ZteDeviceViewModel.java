/*
 * Returns device-list LiveData by creating a new ZteDeviceRepository per getDeviceLiveData call
 * and forwarding the token to its getDevice, so no state is held between calls.
 */
package com.ralsarix.kvs.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralsarix.kvs.repository.ZteDeviceRepository;
import com.ralsarix.kvs.model.Device;

import java.util.List;

public class ZteDeviceViewModel extends AndroidViewModel {


    public ZteDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Device>> getDeviceLiveData(String token){
        ZteDeviceRepository deviceRepository = new ZteDeviceRepository();
        return  deviceRepository.getDevice(token);
    }


}
