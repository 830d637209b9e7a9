package com.ralsarix.kvs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.ActivityDistributorBinding;

/**
 * The distributor's shell: the distributor graph (dashboard, users, licence transfer) under a
 * toolbar, with the bottom navigation switching between its top destinations.
 */
public class DistributorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDistributorBinding binding = ActivityDistributorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarDis.toolbar);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_distributor);
        NavController navController = navHostFragment.getNavController();
        // Each tab jump pops back to the graph's start, keeping it, so Back from any tab returns
        // to the start and then leaves. Single-top stops a second copy of the top destination.
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestinationId(), false)
                .build();
        binding.navView.setOnItemSelectedListener(item -> {
            // Reselecting the current tab doesn't navigate. It still returns true, so the item
            // stays selected.
            if (navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() != item.getItemId()) {
                navController.navigate(item.getItemId(), null, options);
            }
            return true;
        });
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            setTitle(destination.getLabel());
            // Destinations not in the menu leave the last tab checked.
            if (binding.navView.getMenu().findItem(destination.getId()) != null) {
                binding.navView.getMenu().findItem(destination.getId()).setChecked(true);
            }
        });
    }
}
