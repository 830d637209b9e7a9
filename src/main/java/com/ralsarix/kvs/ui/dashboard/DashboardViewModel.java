/*
 * Holds one fixed text in LiveData, set once in the constructor; getText hands it out as read-only
 * LiveData, so observers can watch it but cannot change it.
 */
package com.ralsarix.kvs.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
