package com.ralsarix.kvs.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralsarix.idevios.R;

/**
 * Shown by SplashActivity in place of the app when the account is waiting for approval.
 */
public class PendingFragment extends Fragment {

    /**
     * This is a static screen with no listeners, shown only while approval is still pending.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending, container, false);
    }
}
