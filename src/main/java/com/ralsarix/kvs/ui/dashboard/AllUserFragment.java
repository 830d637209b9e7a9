/*
 * Loads every user from the server with a bearer token saved in preferences and lists them in a
 * RecyclerView, with a search box that filters as the user types; tapping a user opens a bottom
 * sheet. Control runs from onCreateView to bindView to getData, and then, on a status-1 reply with
 * a non-empty list, to setData and search, so filtering is only wired after a successful load. The
 * fetched list, the adapter, the root view and the tapped user's fields are kept in static fields.
 * These outlive the fragment and let the static edit method navigate with the chosen email.
 */
package com.ralsarix.kvs.ui.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.FragmentDashboardBinding;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.adapter.UserListAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.bottomLayout.UserInfoSheet;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.model.User;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllUserFragment extends Fragment  implements RecyclerViewOnClick {

    private FragmentDashboardBinding binding;
    private SearchView searchView;
    /**
     * Overwritten on every onCreateView, so it points at the most recently inflated layout.
     */
    public static View rootView;
    /**
     * Filled by onItemClick from the tapped user; they keep the last selection until another tap
     * replaces them.
     */
    public static int id,pos,type,key,status;
    public static String  city, mobile, email,country,address,shopName,name,photo,sponsor,state;
    public static UserListAdapter adapter;
    /**
     * Set only by setData; onItemClick indexes it with the clicked position.
     */
    public static List<User> userLists;
    private LinearLayout noData;
    private ProgressBar progressBar;

    RecyclerView recyclerView;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        rootView = root;
        bindView(root);

        return root;
    }


    private void bindView(View view) {

        searchView = view.findViewById(R.id.search);
        recyclerView = view.findViewById(R.id.recyclerView);
        noData = view.findViewById(R.id.npData);
        progressBar = view.findViewById(R.id.progressBar11);
        Button refresh = view.findViewById(R.id.refresh);

        // The request fires on every view creation, so coming back to this screen reloads the
        // list.
        getData();
    }


    private void getData() {

        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token =  "Bearer "+pref.getString( "token",null);

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .get_all_user_dis( token);

        // enqueue runs the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so views are changed directly.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A reply can arrive after the fragment is detached, when getString would throw,
                // so late replies are dropped.
                if (!isAdded()) return;
                // A null body counts as status 0, which hides the progress bar and shows the
                // server error.
                int success = response.body()!= null ?  Objects.requireNonNull(response.body()).getStatus():0;

                // Any status other than 1 shows the HTTP code in a toast; for example, an
                // unauthorised reply shows 401.
                if (success == 1) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getAccount().getUsers().size()>0) {
                        setData( response.body().getAccount().getUsers());

                    }else{
                        // An empty list shows the empty-state view and skips setData, so no
                        // adapter is built and the search box gets no listener.
                        noData.setVisibility(View.VISIBLE);
                    }


                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.appleServerError, response.code()), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // Reached on network errors or on a body that cannot be parsed; the message is
                // logged and also shown to the user.
                Log.d("LIST",String.valueOf(t.getLocalizedMessage()));

                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(List<User> users) {

            userLists = users;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The list is stored even without a context, but the adapter, with this fragment as
            // its click target, is built only while a context exists.
            if (getContext() != null) {
                adapter = new UserListAdapter(getContext(), users,this);
                recyclerView.setAdapter(adapter);
            }

        search();
    }


    private void search() {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(adapter != null) {
                    // Each keystroke refilters the adapter; returning false keeps SearchView's
                    // default handling, and submitting adds nothing.
                    adapter.getFilter().filter(newText);
                }

                return false;
            }
        });

    }

    @Override
    public void onItemClick(int position) {
        // Every field is copied before the sheet is opened, so the values are in place when the
        // sheet is created.
        pos = position;
        id = userLists.get(position).getId();
        name = userLists.get(position).getName();
        email = userLists.get(position).getEmail();
        mobile = userLists.get(position).getMobile();
        address = userLists.get(position).getAddress();
        shopName = userLists.get(position).getShopName();
        sponsor = userLists.get(position).getReffId();
        // City, state and country become text; one that the server left out stays null.
        city = Objects.toString(userLists.get(position).getCity(), null);
        state = Objects.toString(userLists.get(position).getState(), null);
        country = Objects.toString(userLists.get(position).getCountry(), null);
        key = userLists.get(position).getAvailDevice();
        type = userLists.get(position).getUserRole();
        status = userLists.get(position).getIsActive();
        openSheet();
    }

    @Override
    public void onItemLongClick(int position) {


    }

    private void openSheet() {

        UserInfoSheet userInfoSheet = new UserInfoSheet();
        // Shown on the child fragment manager so the sheet belongs to this fragment; no tag is
        // given.
        userInfoSheet.show(getChildFragmentManager(), null);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not held through it while the fragment
        // instance lives on.
        binding = null;
    }

    /**
     * Static, so it can be called without a fragment instance; v must sit inside the navigation
     * host, and the email is that of the last tapped user, or null if no user has been tapped in
     * this process.
     */
    public static void edit(View v) {
        Bundle args = new Bundle();
        args.putString("email",email);
        Navigation.findNavController(v).navigate(R.id.action_navigation_dashboard_to_transferLicenceFragment,args);
    }
}
