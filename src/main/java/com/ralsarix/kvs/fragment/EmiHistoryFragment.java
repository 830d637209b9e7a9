package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.adapter.EmiHistoryAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The EMI payments received (emi_history). PendingEmiFragment lists the overdue ones on the same
 * layout.
 */
public class EmiHistoryFragment extends Fragment {
    /**
     * Holds the inflated layout. It is protected so that PendingEmiFragment's show can use the
     * same views.
     */
    protected View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_emi_list, container, false);
        String token = "Bearer " + requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE)
                .getString("token", null);
        // load and show are the hooks that PendingEmiFragment overrides; the request and callback
        // flow stays the same.
        load(token).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // A null context means the fragment is detached, so a late answer is dropped.
                if (getContext() == null) {
                    return;
                }
                view.findViewById(R.id.progressBar).setVisibility(View.GONE);
                Status body = response.body();
                // Any answer other than status 1 only hides the progress bar.
                if (body != null && body.getStatus() == 1) {
                    show(body);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (getContext() != null) {
                    view.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * The token already carries "Bearer ".
     */
    protected Call<Status> load(String token) {
        return RetrofitClint.getInstance().getApi().emi_history(token);
    }

    protected void show(Status body) {
        // Typed as a wildcard list only for the emptiness check.
        List<?> rows = body.getEmiList();
        // When there are no rows, the empty view is shown and no adapter is set.
        if (showEmpty(rows)) {
            return;
        }
        list().setAdapter(new EmiHistoryAdapter(requireContext(), body.getEmiList()));
    }

    /** Shows the empty view for no rows, and says whether it did. */
    protected boolean showEmpty(List<?> rows) {
        boolean empty = rows == null || rows.isEmpty();
        view.findViewById(R.id.npData).setVisibility(empty ? View.VISIBLE : View.GONE);
        return empty;
    }

    /**
     * Called once per load, from show, after showEmpty has returned false.
     */
    protected RecyclerView list() {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return recyclerView;
    }
}
