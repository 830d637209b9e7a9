package com.ralsarix.kvs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;

import java.util.Objects;

/**
 * The app PIN screen that SplashActivity opens when the prefs hold a "pin" and "lock" is on (set
 * in LockFragment). The right PIN opens HomeActivity.
 */
public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        TextInputLayout pinLayout = findViewById(R.id.pinLayout);
        TextInputEditText pin = findViewById(R.id.pin);
        // The PIN is read once in onCreate. If none is stored, equals(null) is false and no entry
        // unlocks.
        String savedPin = getSharedPreferences("userDetail", MODE_PRIVATE).getString("pin", null);
        findViewById(R.id.unlock).setOnClickListener(v -> {
            // The entry is compared exactly, with no trimming.
            if (Objects.requireNonNull(pin.getText()).toString().equals(savedPin)) {
                Intent intent = new Intent(this, HomeActivity.class);
                // Clearing the task drops this screen, so Back from HomeActivity doesn't return to
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                pinLayout.setError(getString(R.string.wrong_pin));
            }
        });
    }
}
