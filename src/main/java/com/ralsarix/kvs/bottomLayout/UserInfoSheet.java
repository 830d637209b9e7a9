/*
 * Bottom sheet showing the details of the user selected in AllUserFragment, read from that
 * fragment's static fields, and letting the user's status be switched. A tap on the status chip
 * opens a popup menu, and picking its item calls changeStatus(). That method posts the user's id
 * to the API and, on a success reply, flips AllUserFragment.status between 3 (shown as Block) and
 * 4, updates the matching list row and redraws the chip. The send button hands editing back to
 * AllUserFragment.edit with that fragment's root view.
 */
package com.ralsarix.kvs.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.ui.dashboard.AllUserFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoSheet extends BottomSheetDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_user_info_sheet,container,false);
        // Makes the activity's bottom navigation bar visible whenever the sheet's view is created.
        BottomNavigationView navBar=requireActivity().findViewById(R.id.nav_view);
        navBar.setVisibility(View.VISIBLE);
        bindView(view);
        return view;
    }

    /**
     * This field is the chip used by menu() and changeStatus().
     */
    Chip status;
    private ProgressBar progressBar;


    private void bindView(View view) {
        // The sheet can't be dismissed by back or outside touch, only by the close button.
        setCancelable(false);
        Button close=view.findViewById(R.id.back);
        status=view.findViewById(R.id.status);
        progressBar=view.findViewById(R.id.progressBar23);
        close.setOnClickListener(view1 -> dismiss());


        ImageView profile=view.findViewById(R.id.profile);
        TextView name=view.findViewById(R.id.name);
        TextView mobile=view.findViewById(R.id.mobile);
        TextView email=view.findViewById(R.id.email);
        TextView address=view.findViewById(R.id.address);
        TextView shopName=view.findViewById(R.id.shopName);
        TextView sponsor=view.findViewById(R.id.reffId);
        TextView city=view.findViewById(R.id.city);
        TextView state=view.findViewById(R.id.state);
        TextView country=view.findViewById(R.id.country);
        Chip key=view.findViewById(R.id.key);
        Chip type=view.findViewById(R.id.type);

        Button send=view.findViewById(R.id.send);

        send.setOnClickListener(v->{
         AllUserFragment.edit(AllUserFragment.rootView);
        });

        // Loads the photo file name stored in AllUserFragment.photo from the uploads path,
        // center-cropped, with the account icon shown while loading.
        Glide.with(requireContext())
                .load("https://media.example/uploads/customer/"+AllUserFragment.photo)
                .centerCrop()
                .placeholder(R.drawable.ic_baseline_account_circle_24)
                .into(profile);

        name.setText(AllUserFragment.name);
        mobile.setText(AllUserFragment.mobile);
        address.setText(AllUserFragment.address);
        email.setText(AllUserFragment.email);
        shopName.setText(AllUserFragment.shopName);
        sponsor.setText(AllUserFragment.sponsor);
        city.setText(AllUserFragment.city);
        state.setText(AllUserFragment.state);
        country.setText(AllUserFragment.country);
        // Concatenating with an empty string turns the value into text before setText.
        key.setText(AllUserFragment.key+"");
        // Type 3 is shown as Distributor, and every other value as Retailer.
        type.setText(AllUserFragment.type==3?"Distributor":"Retailer");

        // Status 3 shows Block with a red icon. Any other value shows Active with a green icon.
        if (AllUserFragment.status==3){
            status.setText("Block");
            status.setCloseIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_outline_do_disturb_alt_24));
            status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.red)));
        }
        else{
            status.setText("Active");
            status.setCloseIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_round_verified_24));
            status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.green)));

        }


        status.setOnClickListener(v->menu());



    }



    /**
     * The first item's title is set by the stored status: 4 gives "Block", and any other value
     * gives "Active". A click on any item calls changeStatus() without checking which item it was.
     */
    private void menu() {
            PopupMenu popupMenu = new PopupMenu(getContext(), status, R.style.MaterialAlertDialog_MaterialComponents_Title_Icon);
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        if (AllUserFragment.status==4){
            popupMenu.getMenu().getItem(0).setTitle("Block");
        }else{
            popupMenu.getMenu().getItem(0).setTitle("Active");
        }

            popupMenu.setOnMenuItemClickListener(menuItem -> {

                changeStatus();
                return true;
            });

            popupMenu.show();
        }
        /**
         * The chip is disabled while the request runs, so repeat taps can't start a second call.
         * It is enabled again in the success branch.
         */
        private void changeStatus(){
            status.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            SharedPreferences pref=requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
            String token="Bearer "+pref.getString("token", null);
            Call<Status> call= RetrofitClint.getInstance().getApi().changeStatus(token,AllUserFragment.id);
            call.enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    // A missing body counts as 0, so it takes neither branch below.
                    int replyStatus=response.body() !=null ? response.body().getStatus():0;
                    if (replyStatus==1){
                        status.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        // Worked case: with a stored status of 4, the else branch sets it to 3,
                        // marks row pos as 3 and redraws the chip as Block. A stored 3 becomes 4
                        // and is shown as Active.
                        if (AllUserFragment.status==3){

                            // pos must still index the same user in userLists, or a different row
                            // is changed.
                            AllUserFragment.userLists.get(AllUserFragment.pos).setIsActive(4);
                            AllUserFragment.adapter.notifyItemChanged(AllUserFragment.pos);
                            AllUserFragment.status=4;
                            // The list is updated even when the sheet was closed meanwhile.
                            if (!isAdded()) return;
                            status.setText("Active");
                            status.setCloseIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_round_verified_24));
                            status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.green)));
                        }else{
                        AllUserFragment.status=3;
                        AllUserFragment.userLists.get(AllUserFragment.pos).setIsActive(3);
                        AllUserFragment.adapter.notifyItemChanged(AllUserFragment.pos);
                        if (!isAdded()) return;
                        status.setText("Block");
                        status.setCloseIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_outline_do_disturb_alt_24));
                        status.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.red)));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    // String.valueOf turns a null message into the text "null", so the log call
                    // always gets a string.
                    Log.d("LIST",String.valueOf(t.getLocalizedMessage()));
                    // getContext() would be null once the sheet is detached, so the toast is
                    // skipped then.
                    if (!isAdded()) return;
                    Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
}
