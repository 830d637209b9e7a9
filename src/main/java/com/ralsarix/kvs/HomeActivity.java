package com.ralsarix.kvs;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.ralsarix.idevios.R;

/**
 * The retailer's shell: a navigation drawer over the retailer graph, whose start destination is
 * the home dashboard. Drawer items are the graph's top destinations, by their ids.
 */
public class HomeActivity extends AppCompatActivity {
    public static int counter;
    /**
     * Static so initializeCountDrawer needs no instance. It holds the view from the last onCreate,
     * and a call before any onCreate throws NullPointerException.
     */
    private static TextView deviceCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState runs after the listener is added so the toolbar icon matches the drawer's
        // current state.
        toggle.syncState();

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_home);
        NavController navController = navHostFragment.getNavController();
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            setTitle(destination.getLabel());
            MenuItem item = navigationView.getMenu().findItem(destination.getId());
            if (item != null) {
                item.setChecked(true);
            }
        });
        // Drawer picks pop back to nav_dashboard and keep it, so Back from any of them returns to
        // the dashboard. Single-top stops a second copy of the top destination.
        NavOptions fromDrawer = new NavOptions.Builder()
                .setPopUpTo(R.id.nav_dashboard, false)
                .setLaunchSingleTop(true)
                .build();
        navigationView.setNavigationItemSelectedListener(item -> {
            drawer.closeDrawer(GravityCompat.START);
            navController.navigate(item.getItemId(), null, fromDrawer);
            return true;
        });
        // This needs the nav_devices item to declare an action view whose root is a TextView;
        // otherwise it is null or the cast fails.
        deviceCount = (TextView) navigationView.getMenu().findItem(R.id.nav_devices).getActionView();
    }

    /** Shows the enrolled-device count on the drawer's device list item. */
    public static void initializeCountDrawer(String count) {
        deviceCount.setText(count);
    }
}
