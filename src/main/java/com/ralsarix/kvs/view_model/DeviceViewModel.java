/*
 * Each getDeviceLiveData call creates a fresh DeviceRepository and passes the token to its
 * getDevice, returning that LiveData unchanged; the application is only handed to the superclass.
 */
package com.ralsarix.kvs.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.repository.DeviceRepository;

import java.util.List;

public class DeviceViewModel extends AndroidViewModel {

    public DeviceViewModel(@NonNull Application application) {
        super(application);

    }

    public LiveData<List<Device>> getDeviceLiveData(String token){
        DeviceRepository deviceRepository = new DeviceRepository();
        return  deviceRepository.getDevice(token);
    }

}
