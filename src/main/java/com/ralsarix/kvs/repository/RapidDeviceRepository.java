/*
 * Fetches the device list from get_rapid_device and returns it through LiveData. getDevice returns
 * an empty MutableLiveData at once, and observers get the list only when Retrofit's asynchronous
 * callback fills it.
 */
package com.ralsarix.kvs.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.model.Status;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RapidDeviceRepository {
	public MutableLiveData<List<Device>> getDevice(String token){
		MutableLiveData<List<Device>> data = new MutableLiveData<>();
		
		Call<Status> call = RetrofitClint.getInstance().getApi().get_rapid_device(token);
		call.enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				// A response with no body leaves the value unset. A failure sets null, so
				// observers must handle null.
				if (response.body() != null) {
					data.setValue(response.body().getDeviceList());
				}
			}
			
			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				data.setValue(null);
			}
		});
		return data;
	}
}
