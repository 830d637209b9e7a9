/*
 * Shows the user's licence key history. When the view is created, it requests the transfer-key
 * history with the stored bearer token. On status 1 with at least one transaction, it fills three
 * counters with singular or plural labels and lists the transactions. Tapping a counter tile then
 * filters the list through the adapter's Filter. An empty transaction list shows the no-data
 * layout instead.
 */
package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.adapter.LicenceHistoryAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.model.Transaction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenceHistoryFragment extends Fragment {
    private RecyclerView recyclerView;
    private TextView availableKey, creditKey, usedKey;
    private  LinearLayout keyLayout, creditLayout, usedLayout, noData;
    private ProgressBar progressBar;
    /**
     * Stays null until setData builds it, which is why every tile click checks for null.
     */
    LicenceHistoryAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_licence_history, container, false);
        bindView(view);

        return view;
    }

    private void bindView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        availableKey = view.findViewById(R.id.key);
        creditKey = view.findViewById(R.id.creditKey);
        usedKey = view.findViewById(R.id.usedKey);
        keyLayout = view.findViewById(R.id.keyLayout);
        creditLayout = view.findViewById(R.id.creditLayout);
        usedLayout = view.findViewById(R.id.usedLayout);
        progressBar = view.findViewById(R.id.progressBar12);
        noData = view.findViewById(R.id.npData);

        // The request starts from bindView, so it runs once per view creation, right after the
        // views are found.
        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        token = "Bearer " + token;
        Call<Status> call = RetrofitClint.getInstance().getApi().transfer_key_history(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Defaults to 0, so a missing body follows the same path as a non-1 status and
                // nothing is shown.
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    // With no transactions, only the no-data layout appears and the counters keep
                    // their layout text.
                    if (response.body().getTransactions().size() > 0) {
                        // Values of 1 or less get the singular word, for example 1 gives "1
                        // Key\nAvailable", 0 gives "0 Key\nAvailable", and 3 gives "3
                        // Keys\nAvailable".
                        availableKey.setText(response.body().getBal() +
                                (response.body().getBal() <= 1 ? " Key\nAvailable" : " Keys\nAvailable"));
                        creditKey.setText(response.body().getCreditedBalance() +
                                (response.body().getCreditedBalance() <= 1 ? " Key \nCredit" : " Keys\nCredit"));
                        usedKey.setText(response.body().getDebitedBalance() +
                                (response.body().getDebitedBalance() <= 1 ? " Key\nUsed" : " Keys\nUsed"));
                        setData(response.body().getTransactions());
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });
    }

    private void setData(List<Transaction> transactions) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is built only while a context exists. Filter listeners are still registered
        // without it, and the null checks make those taps do nothing.
        if (getContext() != null) {
            adapter = new LicenceHistoryAdapter(getContext(), transactions);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(adapter);
        }
            // Tile listeners are set only after data arrives, so taps made before then do nothing.
            filter();
    }

    private void filter() {
        // The credit tile filters with "0", the used tile with "1", and the available tile with an
        // empty query.
        creditLayout.setOnClickListener(v -> {
            if (adapter != null)
                adapter.getFilter().filter("0");
        });
        usedLayout.setOnClickListener(v -> {
            if (adapter != null)
                adapter.getFilter().filter("1");
        });
        keyLayout.setOnClickListener(v -> {
            if (adapter != null)
                adapter.getFilter().filter("");
        });
    }
}
