/*
 * Shows a loan agreement for one customer and lets the user save it or send it as a one-page PDF.
 * Control runs from onCreate to getData, whose async callback calls setData, which calls bindView
 * to fill the views and wire the buttons. The string fields (date, ID, names, addresses, EMI
 * values) are set in setData and bindView and must be set before text1 to text4 run. createPfd,
 * share and shareWhatsapp all use the same file named after ID. The two send methods reuse that
 * file if it exists and render a new one only when it is missing.
 */
package com.ralsarix.kvs.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.adapter.AgreementAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Cx;
import com.ralsarix.kvs.model.Da;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementActivity extends AppCompatActivity {

    Boolean isAllFabsVisible;
    ExtendedFloatingActionButton mAddFab;
    FloatingActionButton  mAddPersonFab, mAddAlarmFab;
    private static final int PERMISSION_REQUEST_CODE = 101;
    private String date,ID, customerName, shopName;
    private String customerAddress, dealerName, dealerAddress;
    private TextView shopNameTxt, dealerAddressTxt,textView5,textView6;
    /**
     * Assigned in bindView from the current layout; setData loads images into them, so they are
     * only usable after bindView has run.
     */
    public static ImageView cxImage, dealerSignImage,customerSignImage;
    public static String cxSign;
    private String emiAmount, totalEmi;
    private String d;
    private LinearLayout lin;
    private int offsetX, offsetY;
    private NestedScrollView layout;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        // Kept hidden until setData has bound the data; setData then shows it and hides the
        // progress bar.
        layout = findViewById(R.id.nestedScrollView2);
        progressBar = findViewById(R.id.progressBar32);

        // Loading starts here and runs asynchronously, so the views stay empty until the callback
        // fires.
        getData();
    }



    private void getData() {
        SharedPreferences pref = getSharedPreferences("userDetail",
                Context.MODE_PRIVATE);

        // With no stored token this builds "Bearer null", and the request is still sent.
        String token = "Bearer "+ pref.getString("token", null);
        // A ZteDeviceDetailActivity.ID of 0 means no id came from that screen, so the id from
        // DeviceDetailActivity is used instead.
        int id  = ZteDeviceDetailActivity.ID == 0 ? DeviceDetailActivity.ID : ZteDeviceDetailActivity.ID;

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .getCustomer(token, id);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A missing body is treated as status 0. Any status other than 1 does nothing, so
                // the progress bar stays visible.
                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1){
                    setData(response.body().getCx());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Failures are logged and shown as a toast; the activity stays open with the
                // progress bar showing.
                Log.d("Throwable", t.getLocalizedMessage());
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setData(Cx customer) {
        SharedPreferences user = getSharedPreferences("userDetail",
                Context.MODE_PRIVATE);

        // dashedDate is expected to give a dd-MM-yyyy string, because bindView parses date with
        // that pattern.
        date = DateUtils.dashedDate(customer.getCreatedAt().toString());
        ID = String.valueOf(customer.getId());
        customerName = customer.getCxName();
        customerAddress = customer.getCxAddress();

        // A customer with no EMI has no agreement, so the screen closes before bindView runs or
        // any view is filled.
        if (customer.getEmi() == null){
            Toast.makeText(this, "Agreement Not Added!", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            emiAmount = String.valueOf(customer.getEmi());
            totalEmi = String.valueOf(customer.getTotelEmi());
            String downPayment = String.valueOf(customer.getDownPayment());
            // bindView must run before the Glide calls below, because it assigns cxImage,
            // customerSignImage and dealerSignImage.
            bindView();
            // Photo and signature are loaded only when the record names a file; otherwise the
            // image views keep their layout default.
            if (customer.getCxPhoto() != null)
            Glide.with(this)
                    .load( "https://app.example/uploads/customer/"+customer.getCxPhoto())
                    .centerCrop()
                    .into(cxImage);

            if (customer.getSign() != null)
            Glide.with(this)
                    .load( "https://app.example/uploads/customer/"+customer.getSign())
                    .centerCrop()
                    .into(customerSignImage);

            // The dealer signature path is built from the stored user id, so it is always
            // requested, even when that id is missing.
            Glide.with(this)
                    .load( "https://app.example/uploads/customer/d"+user.getString("id",null)+".png")
                    .centerCrop()
                    .into(dealerSignImage);


            layout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }

    }

    /**
     * Fills every text view from the fields set in setData and the dealer details in the
     * "userDetail" preferences. It builds the EMI schedule for the list and attaches the button
     * handlers.
     */
    private void bindView() {

        TextView text1 = findViewById(R.id.textView1);
        TextView text2 = findViewById(R.id.textView2);
        TextView text3 = findViewById(R.id.textView3);
        TextView text4 = findViewById(R.id.textView4);
        TextView cxId = findViewById(R.id.textView29);
        TextView cxName = findViewById(R.id.cxName);
        TextView name = findViewById(R.id.name);
        TextView dateText = findViewById(R.id.date);
        TextView address = findViewById(R.id.address);
        cxName.setText(customerName);
        cxId.setText(String.format("application number - %s", ID));
        name.setText(customerName);
        dateText.setText(date);
        address.setText(customerAddress);
        LinearLayout dealerSign = findViewById(R.id.retailerSign);
        LinearLayout chxSign = findViewById(R.id.customerSign);
         Button download = findViewById(R.id.download);
        Button whatsapp = findViewById(R.id.whatsapp);
        Button share = findViewById(R.id.share);
        Button done = findViewById(R.id.done);
        cxImage = findViewById(R.id.imageView20);
         LinearLayout layout = findViewById(R.id.customerSign);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView dealerNameTxt = findViewById(R.id.dealerName);
        dealerSignImage = findViewById(R.id.dealerSignImage);
        customerSignImage = findViewById(R.id.cx_pad);

        lin = findViewById(R.id.layout);


        SharedPreferences user = getSharedPreferences("userDetail",
                Context.MODE_PRIVATE);

        // text1 to text4 call length() on these values, so all three preference keys must be
        // present.
        dealerName = user.getString("name",null);
        dealerAddress = user.getString("address",null);
        shopName = user.getString("shopName",null);

        dealerNameTxt.setText(dealerName);

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date d = null;
        // If parsing fails, d stays null and requireNonNull on the next statement throws.
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

         SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy");
         // The formatted result is discarded; the call only forces the null check on d before
         // cal.setTime uses it.
         formatter2.format(Objects.requireNonNull(d));

        ArrayList<Da> da = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // totalEmi must hold a whole number. A value of 0 gives an empty schedule.
        int noOfEmi = Integer.parseInt(totalEmi);

        // One row per EMI, each due a month after the previous one
        for (int i = 0; i < noOfEmi; i++) {
            // Months are added to the same calendar each time, so with totalEmi 3 the rows fall
            // one, two and three months after the start date. A day clamped in a short month, such
            // as the 31st becoming the 30th, stays clamped in later rows.
            cal.add(Calendar.MONTH, 1);
            Date nextEmiDate = cal.getTime();
            da.add(new Da(formatter2.format(nextEmiDate), this.emiAmount));
        }

        text1.setText(text1());
        text2.setText(text2());
        text3.setText(text3());
        text4.setText(text4());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

         AgreementAdapter adapter = new AgreementAdapter(this, da);
        recyclerView.setAdapter(adapter);

        // Download always renders and overwrites the PDF, which also updates the file that share
        // and whatsapp reuse.
        download.setOnClickListener(v -> {
            createPfd();
        });

        share.setOnClickListener(v -> {
            share(AppConstant.CX_MOBILE);
        });

        whatsapp.setOnClickListener(v -> {
            uploadPfd();
        });

        done.setOnClickListener(v -> onBackPressed());

    }

    /**
     * Renders the agreement layout to a one-page PDF the size of the screen in pixels and writes
     * it to the app's external files directory.
     */
    private void createPfd() {
        // lin must already be laid out. A width or height of 0 makes Bitmap.createBitmap throw.
        Bitmap bitmap=LoadBitmap(lin,lin.getWidth(),lin.getHeight());

        DisplayMetrics displayMetrics= new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float width=displayMetrics.widthPixels;
        float height=displayMetrics.heightPixels;

        int convertWidth =(int) width,convertHeight=(int) height;

        PdfDocument document= new PdfDocument();
        PdfDocument.PageInfo pageInfo=new  PdfDocument.PageInfo.Builder(convertWidth,convertHeight,1).create();
        PdfDocument.Page page= document.startPage(pageInfo);

        Canvas canvas=page.getCanvas();
        Paint paint=new Paint();

        // A default Paint fills the whole page with its default colour before the snapshot is
        // drawn over it.
        canvas.drawPaint(paint);
        // The snapshot is stretched to the screen size, so its aspect ratio changes when the
        // layout and screen proportions differ.
        bitmap=Bitmap.createScaledBitmap(bitmap,convertWidth,convertHeight,true);

        canvas.drawBitmap(bitmap,0,0,null);
        document.finishPage(page);

        File file = new File(getExternalFilesDir(null).getAbsolutePath() +"/"+ ID+"a.pdf");

        try {

            FileOutputStream fos = new FileOutputStream(file);
            document.writeTo(fos);

            // The toast appears only when writeTo completes; an IOException is just printed.
            Toast.makeText(this, "PDF file download successfully.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        document.close();

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. The view is drawn at its
     * current layout, so parts outside width by height are cut off.
     */
    private Bitmap LoadBitmap(LinearLayout layout, int width,int height)
    {
        Bitmap bitmap=  Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        layout.draw(canvas);

        return bitmap;

    }

    /**
     * Sends the PDF to the app package set on the intent, using the number in the "jid" extra with
     * a 91 prefix.
     */
    private void shareWhatsapp(String number) {
        File myFile = new File(getExternalFilesDir(null).getAbsolutePath() +"/"+ ID+"a.pdf");
        // An existing file is sent as is, even if it was rendered from older data.
        if (myFile.exists()) {
            // The authority must match the FileProvider declared for getPackageName() +
            // ".provider", or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider", myFile);


            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("application/pdf");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
            whatsappIntent.putExtra("jid", "91" + number + "@s.whatsapp.net");
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(whatsappIntent);
        } else {
            // Same rendering as createPfd, but without the toast.
            Bitmap bitmap=LoadBitmap(lin,lin.getWidth(),lin.getHeight());

            DisplayMetrics displayMetrics= new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float width=displayMetrics.widthPixels;
            float height=displayMetrics.heightPixels;

            int convertWidth =(int) width,convertHeight=(int) height;

            PdfDocument document= new PdfDocument();
            PdfDocument.PageInfo pageInfo=new  PdfDocument.PageInfo.Builder(convertWidth,convertHeight,1).create();

            PdfDocument.Page page= document.startPage(pageInfo);

            Canvas canvas=page.getCanvas();
            Paint paint=new Paint();

            canvas.drawPaint(paint);
            bitmap=Bitmap.createScaledBitmap(bitmap,convertWidth,convertHeight,true);

            canvas.drawBitmap(bitmap,0,0,null);
            document.finishPage(page);

            File file = new File(getExternalFilesDir(null).getAbsolutePath() +"/"+ID+"a.pdf");

            try {
                FileOutputStream fos = new FileOutputStream(file);
                document.writeTo(fos);
                 // Calls itself once the file is written. The file now exists, so the second call
                 // takes the sending branch; if writing fails there is no retry.
                 shareWhatsapp(AppConstant.CX_MOBILE);
            } catch (IOException e) {
                e.printStackTrace();
            }

            document.close();
        }

    }

    /**
     * Opens the system chooser to send the PDF. When the file is missing it renders it first and
     * calls itself, like shareWhatsapp.
     */
    private void share(String number) {
        File myFile = new File(getExternalFilesDir(null).getAbsolutePath() +"/"+ ID+"a.pdf");
        if (myFile.exists()) {
            Uri uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider", myFile);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Sahre file"));
        } else {
            Bitmap bitmap=LoadBitmap(lin,lin.getWidth(),lin.getHeight());

            DisplayMetrics displayMetrics= new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float width=displayMetrics.widthPixels;
            float height=displayMetrics.heightPixels;

            int convertWidth =(int) width,convertHeight=(int) height;

            PdfDocument document= new PdfDocument();
            PdfDocument.PageInfo pageInfo=new  PdfDocument.PageInfo.Builder(convertWidth,convertHeight,1).create();

            PdfDocument.Page page= document.startPage(pageInfo);

            Canvas canvas=page.getCanvas();
            Paint paint=new Paint();

            canvas.drawPaint(paint);
            bitmap=Bitmap.createScaledBitmap(bitmap,convertWidth,convertHeight,true);

            canvas.drawBitmap(bitmap,0,0,null);
            document.finishPage(page);

            File file = new File(getExternalFilesDir(null).getAbsolutePath() +"/"+ID+"a.pdf");

            try {
                FileOutputStream fos = new FileOutputStream(file);
                document.writeTo(fos);
                // number is only passed on to the second call; the sending branch does not use it.
                share(number);
            } catch (IOException e) {
                e.printStackTrace();
            }

            document.close();
        }

    }

    /**
     * Only delegates, so the whatsapp button sends the PDF and does not upload anything.
     */
    private void uploadPfd() {
        shareWhatsapp(AppConstant.CX_MOBILE);
    }

    // Span offsets are the lengths of the fixed text in front of each bold part
    private Spannable text1() {
        // All four values must be non-null before this runs.
        int dealerNameLength = dealerName.length();
        int customerNameLength = customerName.length();
        int customerAddressLength = customerAddress.length();
        int dealerAddressLength = dealerAddress.length();
        String text = "This Agreement  is made and entered into on the " + DateUtils.longDate(date) + " by " + dealerName + " and between " + customerName + ", with a mailing address at " + customerAddress + "  and " + dealerName + ", with a mailing address at " + dealerAddress + ".";

        Spannable str = new SpannableString(text);
        // Offset 48 is the length of the fixed opening up to the date. The 11-character bold range
        // and the dealer name starting at 63 (48 + 11 + " by ".length()) both assume longDate
        // returns exactly 11 characters.
        str.setSpan(new StyleSpan(Typeface.BOLD), 48, 48 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), 63, 63 + dealerNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 13 is the length of " and between ", the text between the dealer name and the customer
        // name.
        str.setSpan(new StyleSpan(Typeface.BOLD), 63 + 13 + dealerNameLength, 63 + 13 + dealerNameLength + customerNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 41 adds 28, the length of ", with a mailing address at ", to the earlier 13.
        str.setSpan(new StyleSpan(Typeface.BOLD), 63 + 41 + dealerNameLength + customerNameLength, 63 + 41 + dealerNameLength + customerNameLength + customerAddressLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 47 adds 6 for "  and " (two spaces before it), so this range bolds the second dealer
        // name, not the dealer address.
        str.setSpan(new StyleSpan(Typeface.BOLD), 63 + 47 + dealerNameLength + customerNameLength + customerAddressLength, 63 + 47 + dealerNameLength + customerNameLength + customerAddressLength + dealerNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    private Spannable text2() {

        int customerNameLength = customerName.length();
        int shopNameLength = shopName.length();

        String text = "1. "+customerName+" wishes to purchase a mobile phone from "+shopName+".";

        Spannable str = new SpannableString(text);
        // "1. " is 3 characters, and " wishes to purchase a mobile phone from " is 40, which
        // places the shop name.
        str.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + customerNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), 3 + 40 + customerNameLength, 3 + 40 + customerNameLength + shopNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    private Spannable text3() {

        int dealerNameLength = dealerName.length();
        int customerNameLength = customerName.length();

        String text = "2. "+dealerName+" is willing to provide the loan to "+customerName+" on the terms and conditions set Below in this Agreement.";

        Spannable str = new SpannableString(text);
        str.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + dealerNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 35 is the length of " is willing to provide the loan to " between the two names.
        str.setSpan(new StyleSpan(Typeface.BOLD), 3 + 35 + dealerNameLength, 3 + 35 + dealerNameLength + customerNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    private Spannable text4() {

        int totalEmiLength = totalEmi.length();
        // This length is taken with the activity context while the text uses the application
        // context; the bold range is right only when both calls return the same string.
        int amountLength = DateUtils.formatAmount(this, Double.valueOf(emiAmount)).length();
        int startDateLength = DateUtils.longDate(date).length();

        String text = "The Customer agrees to repay the Loan to the Retailer in "+totalEmi+" EMI's in consecutive equal monthly installments of "+ DateUtils.formatAmount(getApplicationContext(), Double.valueOf(emiAmount))+", beginning on "+DateUtils.longDate(date)+", for the term of "+totalEmi+" EMI's agreed upon .";

        Spannable str = new SpannableString(text);
        // 57 is the length of the opening up to the first EMI count, and 52 is the length of "
        // EMI's in consecutive equal monthly installments of ".
        str.setSpan(new StyleSpan(Typeface.BOLD), 57, 57 + totalEmiLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), 57 + 52 + totalEmiLength, 57 + 52 + totalEmiLength + amountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 67 adds 15 for ", beginning on ", and 85 on the next line adds 18 for ", for the term of
        // ", which places the start date and the second EMI count.
        str.setSpan(new StyleSpan(Typeface.BOLD), 57 + 67 + totalEmiLength + amountLength, 57 + 67 + totalEmiLength + amountLength+ startDateLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), 57 + 85 + totalEmiLength + amountLength+ startDateLength, 57 + 85 + totalEmiLength + amountLength+ startDateLength+ totalEmiLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


}
