/*
 * Fetches the Apple customer list, sending the token stored in the "userDetail" preferences, and
 * shows it in a reversed RecyclerView with a search box. Tapping a row copies that customer's
 * fields into the static AppleAppConstant fields and then opens a CustomerInfoSheetApple.
 * onCreateView inflates the layout, and bindView wires the views and starts the first fetch; the
 * refresh button repeats that fetch. The fragment and its AppleCustomerListAdapter hold the same
 * list object, so the rows left by the search filter and the positions passed to onItemClick index
 * the same entries. The static edit and emiDetail helpers choose a navigation route from the
 * current destination, and they log rather than throw when navigation fails.
 */
package com.ralsarix.kvs.apple;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.fragment.HomeFragment;
import com.ralsarix.kvs.model.Customer;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppleAppConstant;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppleCustomerFragment extends Fragment implements RecyclerViewOnClick {

    /**
     * Static, so every instance shares it, and each onCreateView replaces it with the newly
     * inflated root view.
     */
    public static View vi;
    private SearchView searchView;
    RecyclerView recyclerView;
    /**
     * This is the same object the adapter displays and filters in place, so after a search it
     * holds only the rows that are visible.
     */
    List<Customer> customerList;
    AppleCustomerListAdapter adapter;
    private LinearLayout noData;
    private ProgressBar progressBar;
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private final int PAGE_SIZE = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        vi = inflater.inflate(R.layout.fragment_zte_cutomer, container, false);
        bindView(vi);
        return vi;
    }

    //findViewById
    private void bindView(View v) {

        // The views are looked up before getData runs because the network callbacks use
        // progressBar, noData and recyclerView.
        searchView = v.findViewById(R.id.search);
        recyclerView = v.findViewById(R.id.recyclerView);
        noData = v.findViewById(R.id.npData);
        progressBar = v.findViewById(R.id.progressBar11);
        Button refresh = v.findViewById(R.id.refresh);

        getData();

        // Each press sends the same request again, and each successful response builds a new
        // adapter through setData.
        refresh.setOnClickListener(e -> {
            getData();
        });

    }


    private void getData() {
        // The spinner is shown before the request is queued; every callback path that runs while
        // the fragment is attached hides it again.
        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // If no token is stored, the header is sent as "Bearer null".
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().get_apple_customer(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // getString and the view updates need an attached fragment, so a response that
                // arrives after the fragment has left its activity is dropped here.
                if (!isAdded()) return;
                // A missing body counts as status 0. Any other status than 1, or an HTTP error,
                // hides the progress bar and shows the server error.
                if ((response.body() != null ? response.body().getStatus() : 0) == 1) {
                    progressBar.setVisibility(View.GONE);

                    // Status 1 with at least one customer fills the list; status 1 with an empty
                    // list only reveals the no-data panel and leaves any earlier adapter in place.
                    if(response.body().getCustomer().size() > 0) {
                        setData(response.body().getCustomer());
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    // The HTTP code, such as 401 or 500, is formatted into the appleServerError
                    // string.
                    Toast.makeText(getContext(), getString(R.string.appleServerError, response.code()), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // Nothing is shown once the fragment has detached.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Log.d("LIST", String.valueOf(t.getLocalizedMessage()));
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called once for each successful, non-empty fetch; it replaces the layout manager and the
     * adapter, and it hooks up the search box only after an adapter exists.
     */
    private void setData(List<Customer> customers) {
        this.customerList = customers;

        //This will display the last customer on top
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Together these place position 0 at the bottom, so with three customers the entry at
        // index 2 is drawn first at the top; adapter positions still equal list indexes.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        // getActivity returns null once the fragment is detached, and in that case the old adapter
        // and search listener stay as they were.
        if (getActivity() != null) {
            adapter = new AppleCustomerListAdapter(getActivity(), customers, this);
            recyclerView.setAdapter(adapter);
            search();
        }
    }

    //search item
    private void search() {
        // The listener is registered again after each fetch so that it filters the current
        // adapter; returning false keeps the SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change filters again from the adapter's full snapshot, so deleting
                // characters widens the results again.
                if (adapter != null)
                    adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onItemClick(int position) {

        // This runs before any field is set; the price, terms, type and billing-date blocks below
        // write only some fields, and the rest keep whatever this call leaves in them.
        AppleAppConstant.resetValue();

        // When HomeFragment.KEY is below -1, the licence dialog is shown, and no customer data is
        // copied and no sheet is opened.
        if (HomeFragment.KEY < -1) {
            reminderDialog();
        } else {
            // position indexes the shared list, which may be filtered, so it maps to the row that
            // was tapped.
            AppleAppConstant.DEVICE_ID = customerList.get(position).getId();
            AppleAppConstant.DETAIL_ID = customerList.get(position).getDetailId();
            AppleAppConstant.CX_NAME = customerList.get(position).getCxName();
            AppleAppConstant.DATE = customerList.get(position).getUpdatedAt();
            AppleAppConstant.CX_MOBILE = customerList.get(position).getCxMobile();
            AppleAppConstant.CX_ADDRESS = customerList.get(position).getCxAddress();
            AppleAppConstant.DEVICE_NAME = customerList.get(position).getModel();
            AppleAppConstant.IMEI = customerList.get(position).getSerial_number();
            AppleAppConstant.DEVICE_STATUS = customerList.get(position).getDeviceStatus();

            // A non-null price gates the whole payment and document group, including both photos
            // and the document number.
            if (customerList.get(position).getPrice() != null) {
                AppleAppConstant.PRICE = customerList.get(position).getPrice().toString();
                AppleAppConstant.DOWN_PAYMENT = customerList.get(position).getDownPayment().toString();
                AppleAppConstant.EMI_AMOUNT = customerList.get(position).getEmi().toString();
                AppleAppConstant.EMI_NUMBERS = customerList.get(position).getTotelEmi().toString();
                AppleAppConstant.DOC_IMAGE = customerList.get(position).getCxAdhaarPhoto();
                AppleAppConstant.CX_IMAGE = customerList.get(position).getCxPhoto();
                AppleAppConstant.DOC_NUMBER = customerList.get(position).getCxAdhaar();
            }

            if (customerList.get(position).getTerms() != null)  {
                AppleAppConstant.TERMS = customerList.get(position).getTerms();
            }
            if (customerList.get(position).getEmiType() != null) {
                AppleAppConstant.TYPE = customerList.get(position).getEmiType();
            }

            // Below API 26 (O), java.time is not available, so formatter and date stay null; if
            // there is also no bill date, BILLING_DATE keeps its earlier value.
            DateTimeFormatter formatter = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            }

            if (customerList.get(position).getBillDate() != null) {
                AppleAppConstant.BILLING_DATE = customerList.get(position).getBillDate();
            } else {
                LocalDate date = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    date = LocalDate.now();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Today's date is written with a two-digit day and month and a four-digit
                    // year; for example, day 5 of month 3 gives "05-03-" followed by the year.
                    AppleAppConstant.BILLING_DATE = date.format(formatter);
                }
            }

            // The sheet is shown through this fragment's child fragment manager, so it is tied to
            // this fragment's lifecycle.
            openSheet(0);
        }
    }

    private void openSheet(int type) {
        CustomerInfoSheetApple customerInfoSheet = new CustomerInfoSheetApple(type);
        customerInfoSheet.show(getChildFragmentManager(), null);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    /**
     * Static, so any holder of a view can call it; the view must sit inside a NavHost, otherwise
     * findNavController throws IllegalStateException and the catch below logs it.
     */
    public static void edit(View v) {
        if (v == null) return;

        try {
            androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(v);
            androidx.navigation.NavDestination current = nav.getCurrentDestination();
            if (current == null) return;

            // 1) If the current destination has the info sheet's action, use it
            androidx.navigation.NavAction fromSheet = current.getAction(R.id.action_customerInfoSheetApple_to_customerPersonalFragment_apple);
            if (fromSheet != null) {
                nav.navigate(R.id.action_customerInfoSheetApple_to_customerPersonalFragment_apple);
                return;
            }

            // 2) If we're on the cxFragment, navigate with an action directly from this fragment
            androidx.navigation.NavAction fromCxFragment = current.getAction(R.id.action_cxFragment_to_appleCustomerPersonalFragment);
            // Unlike the first check, this one also requires the current destination to be
            // cxFragment.
            if (current.getId() == R.id.cxFragment && fromCxFragment != null) {
                nav.navigate(R.id.action_cxFragment_to_appleCustomerPersonalFragment);
                return;
            }

            // 3) Fallback: navigate by destination id only (no arguments)
            nav.navigate(R.id.nav_customer_apple);

        } catch (IllegalArgumentException | IllegalStateException e) {
            // Log instead of crashing
            Log.e("AppleCustomerFragment", "edit nav failed", e);
        }
    }

    /**
     * Follows the same pattern as edit, but both action checks here also require the matching
     * current destination id; with no match, it navigates straight to emiDetailFragment2.
     */
    public static void emiDetail(View v) {
        if (v == null) return;

        try {
            androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(v);
            androidx.navigation.NavDestination current = nav.getCurrentDestination();
            if (current == null) return;

            int currentId = current.getId();

            // If we're currently in the customer info sheet, use its action
            androidx.navigation.NavAction fromSheet = current.getAction(R.id.action_customerInfoSheetApple_to_emiDetailFragment2);
            if (currentId == R.id.customerInfoSheetApple && fromSheet != null) {
                nav.navigate(R.id.action_customerInfoSheetApple_to_emiDetailFragment2);
                return;
            }

            // If we're on the cxFragment, navigate with an action directly from this fragment
            androidx.navigation.NavAction fromCxFragment = current.getAction(R.id.action_nav_all_customer_to_emiDetailFragment);
            if (currentId == R.id.cxFragment && fromCxFragment != null) {
                nav.navigate(R.id.action_nav_all_customer_to_emiDetailFragment);
                return;
            }

            // Fallback: navigate by destination id only (no arguments)
            nav.navigate(R.id.emiDetailFragment2);

        } catch (IllegalArgumentException | IllegalStateException e) {
            // Log instead of crashing
            Log.e("AppleCustomerFragment", "emiDetail nav failed", e);
        }
    }

    /**
     * Both buttons only dismiss the dialog, and neither one triggers any further action.
     */
    void reminderDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle(getString(R.string.licence))
                .setMessage(getString(R.string.dontHaveLicence))
                .setNeutralButton(getString(R.string.cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton(getString(R.string.buyLicence), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).show();
    }

}
