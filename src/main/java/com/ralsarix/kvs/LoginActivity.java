package com.ralsarix.kvs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.adapter.CityAdapter;
import com.ralsarix.kvs.adapter.CountryAdapter;
import com.ralsarix.kvs.api.API;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.State;
import com.ralsarix.kvs.model.Status;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Google sign-in, or email and password, for a known account; registration for an account that
 * the backend doesn't know. A known account is stored (googleId, isLogin) and SplashActivity then
 * routes it by its status.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * This only matches the Google result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 100;

    /**
     * The API is taken at construction, before onCreate runs.
     */
    private final API api = RetrofitClint.getInstance().getApi();
    private GoogleSignInClient googleSignInClient;
    private GoogleSignInAccount account;
    private View progressBar;
    private int countryId, stateId, cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressBar = findViewById(R.id.progressBar);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        findViewById(R.id.signIn).setOnClickListener(v -> startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN));
        findViewById(R.id.login).setOnClickListener(v -> login());
        findViewById(R.id.register).setOnClickListener(v -> register());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // The task from getSignedInAccountFromIntent is already complete, so it is checked
            // directly rather than awaited.
            if (task.isSuccessful()) {
                account = task.getResult();
                checkUser(account.getId());
            } else {
                Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // The statuses that Splash routes (2 pending, 3 blocked, 4 active, 5 distributor) are known
    // accounts; any other answer means the account must register.
    private void checkUser(String googleId) {
        progressBar.setVisibility(View.VISIBLE);
        api.is_user(googleId).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // An empty body or an HTTP error counts as 0 and leads to registration, not to a
                // failure message.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status >= 2 && status <= 5) {
                    openSplash(googleId);
                } else {
                    showRegister();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openSplash(String googleId) {
        // apply writes to disk later, but the in-memory prefs change at once, so SplashActivity
        // reads them.
        getSharedPreferences("userDetail", MODE_PRIVATE).edit()
                .putString("googleId", googleId)
                .putBoolean("isLogin", true)
                .apply();
        Intent intent = new Intent(this, SplashActivity.class);
        // Clearing the task drops the login screen from Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void login() {
        String email = text(R.id.loginEmailLayout);
        String password = text(R.id.loginPasswordLayout);
        // text() runs on both fields before this check, so each empty field is marked.
        if (email.isEmpty() || password.isEmpty()) {
            return;
        }
        api.login(email, password).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                Status body = response.body();
                // The reply carries the account, as is_user does; Splash then routes its status.
                if (body != null && body.getUser() != null) {
                    // The googleId stored here comes from the reply. account stays null on this
                    // path.
                    openSplash(body.getUser().getGoogleId());
                } else {
                    ((TextInputLayout) findViewById(R.id.loginPasswordLayout)).setError(getString(R.string.login_failed));
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This reads account, so it must only be reached after Google sign-in, through checkUser.
     */
    private void showRegister() {
        findViewById(R.id.loginLayout).setVisibility(View.GONE);
        findViewById(R.id.registerLayout).setVisibility(View.VISIBLE);
        ((TextInputLayout) findViewById(R.id.regNameLayout)).getEditText().setText(account.getDisplayName());
        ((TextInputLayout) findViewById(R.id.regEmailLayout)).getEditText().setText(account.getEmail());
        AutoCompleteTextView country = findViewById(R.id.country);
        api.get_country().enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.body() != null && response.body().getCountry() != null) {
                    CountryAdapter adapter = new CountryAdapter(LoginActivity.this, R.layout.item_country, R.id.country, response.body().getCountry());
                    country.setAdapter(adapter);
                    country.setOnItemClickListener((parent, view, position, id) -> {
                        countryId = adapter.getItem(position).getId();
                        loadStates();
                    });
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadStates() {
        AutoCompleteTextView state = findViewById(R.id.state);
        api.get_state(countryId).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.body() == null || response.body().getState() == null) {
                    return;
                }
                List<State> states = response.body().getState();
                List<String> names = new ArrayList<>();
                for (State item : states) {
                    names.add(item.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this, R.layout.item_country, R.id.country, names);
                state.setAdapter(adapter);
                state.setOnItemClickListener((parent, view, position, id) -> {
                    // The adapter filters as the user types, so position is in the filtered list;
                    // the name maps it back. With names [North, South], typing "So" shows South at
                    // position 0, and indexOf gives 1. Duplicate names resolve to the first.
                    stateId = states.get(names.indexOf(adapter.getItem(position))).getId();
                    loadCities();
                });
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadCities() {
        AutoCompleteTextView city = findViewById(R.id.city);
        api.get_city(stateId).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.body() != null && response.body().getCity() != null) {
                    CityAdapter adapter = new CityAdapter(LoginActivity.this, R.layout.item_country, R.id.country, response.body().getCity());
                    city.setAdapter(adapter);
                    city.setOnItemClickListener((parent, view, position, id) -> cityId = adapter.getItem(position).getId());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // The field's text; an empty one is marked as required.
    private String text(int layoutId) {
        TextInputLayout layout = findViewById(layoutId);
        // Trimming makes a whitespace-only entry count as empty.
        String value = String.valueOf(layout.getEditText().getText()).trim();
        // A filled field also has its earlier error cleared.
        layout.setError(value.isEmpty() ? getString(R.string.required) : null);
        return value;
    }

    private void register() {
        // This order fixes the indices: values[3] is the referral id, and 0–6 go to register. The
        // country, state and city fields are checked only for text; their ids are sent instead.
        int[] layouts = {R.id.regNameLayout, R.id.regEmailLayout, R.id.regPasswordLayout, R.id.reffIdLayout,
                R.id.shopNameLayout, R.id.addressLayout, R.id.mobileLayout, R.id.countryLayout, R.id.stateLayout, R.id.cityLayout};
        String[] values = new String[layouts.length];
        // An id of 0 means nothing has been picked. &= doesn't short-circuit, so every field still
        // goes through text() and gets its mark.
        boolean complete = countryId != 0 && stateId != 0 && cityId != 0;
        for (int i = 0; i < layouts.length; i++) {
            values[i] = text(layouts[i]);
            complete &= !values[i].isEmpty();
        }
        if (!complete) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The referral id is checked first, and only status 1 continues. The progress bar stays
        // visible into sendRegister.
        api.check_reff(values[3]).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    sendRegister(values);
                } else {
                    progressBar.setVisibility(View.GONE);
                    ((TextInputLayout) findViewById(R.id.reffIdLayout)).setError(getString(R.string.invalid_reff));
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendRegister(String[] values) {
        // An account without a photo sends null.
        String photoUrl = account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString();
        api.register(values[0], values[1], account.getId(), values[2], values[3], values[4], values[5], values[6],
                countryId, stateId, cityId, photoUrl).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // The reply carries the new account, whose status Splash then routes (pending).
                Status body = response.body();
                if (body != null && body.getUser() != null) {
                    // The Google id is stored, not an id from the reply.
                    openSplash(account.getId());
                } else {
                    Toast.makeText(LoginActivity.this, body != null && body.getMessage() != null ? body.getMessage() : "Registration failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
