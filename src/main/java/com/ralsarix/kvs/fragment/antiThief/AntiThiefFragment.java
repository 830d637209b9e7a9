/*
 * Hosts three tappable cards on the anti-theft screen, each opening its own bottom sheet for
 * lock-watcher, SIM-alert or app-lock settings. onCreateView inflates the layout and hands it to
 * bindView, which wires up the click listeners.
 */
package com.ralsarix.kvs.fragment.antiThief;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.ralsarix.idevios.R;

public class AntiThiefFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_anti_thief, container, false);
        bindView(view);

        return view;
    }

    /**
     * Each tap builds a fresh sheet and shows it through the child fragment manager with no tag
     * and no arguments. The lock-watcher and SIM-alert sheets therefore open with an empty,
     * editable IMEI field.
     */
    private void bindView(View view) {

        MaterialCardView lockWatcher = view.findViewById(R.id.lockWatcher);
        MaterialCardView simAlert = view.findViewById(R.id.simAlert);
        MaterialCardView appLock = view.findViewById(R.id.appLock);

        lockWatcher.setOnClickListener(v -> {
            LockWatcherFragment lockWatcherFragment = new LockWatcherFragment();
            lockWatcherFragment.show(getChildFragmentManager(), null);
        });

        simAlert.setOnClickListener(v -> {
            SimAlertFragment simAlertFragment = new SimAlertFragment();
            simAlertFragment.show(getChildFragmentManager(), null);
        });

        appLock.setOnClickListener(v -> {
            AppLockFragment appLockFragment = new AppLockFragment();
            appLockFragment.show(getChildFragmentManager(), null);
        });

    }
}
