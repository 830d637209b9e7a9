/*
 * Exposes device lists as LiveData. Each getDeviceLiveData call builds a new ApexDeviceRepository
 * and returns what its getDevice gives for the token, so the view model keeps no repository or
 * result between calls.
 */
package com.ralsarix.kvs.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.repository.ApexDeviceRepository;

import java.util.List;

public class ApexDeviceViewModel extends AndroidViewModel {


    public ApexDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Device>> getDeviceLiveData(String token){
        ApexDeviceRepository deviceRepository = new ApexDeviceRepository();
        return  deviceRepository.getDevice(token);
    }






}
