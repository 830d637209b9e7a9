/*
 * Gives out device lists as LiveData by building a new RapidDeviceRepository on every
 * getDeviceLiveData call and returning its getDevice result for the token; nothing is cached here.
 */
package com.ralsarix.kvs.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.repository.RapidDeviceRepository;

import java.util.List;

public class RapidDeviceViewModel extends AndroidViewModel {


    public RapidDeviceViewModel(@NonNull Application application) {
        super(application);
    }


    public LiveData<List<Device>> getDeviceLiveData(String token){
        RapidDeviceRepository deviceRepository = new RapidDeviceRepository();
        return  deviceRepository.getDevice(token);
    }



}
