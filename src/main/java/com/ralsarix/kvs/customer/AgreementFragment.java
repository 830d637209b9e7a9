/*
 * Shows a loan agreement for the current customer, built from values held in AppConstant and the
 * dealer's details in the "userDetail" preferences, with the inserted values set in bold and a
 * list of monthly installments. Signatures are gathered through SignSheet into the public static
 * image views and strings. Building the PDF and uploading the signatures both stop with a toast
 * unless both signature images hold a drawable. The download button renders the agreement layout
 * into a one-page PDF in the app's external files directory. The share button sends that file to
 * WhatsApp, building it first when absent, and the done button uploads the customer signature and
 * then the dealer signature before opening DeviceDetailActivity.
 */
package com.ralsarix.kvs.customer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.ralsarix.kvs.utils.DateUtils.formatAmount;
import static com.ralsarix.kvs.utils.DateUtils.longDate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.adapter.AgreementAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.bottomLayout.SignSheet;
import com.ralsarix.kvs.model.Da;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The text shown and uploaded comes from fields copied when the object is created, from
 * SharedPreferences read in bindView, and from the static signature fields, which no method here
 * assigns.
 */
public class AgreementFragment extends Fragment {

    /**
     * Field initializers run when the fragment object is constructed, so these hold the
     * AppConstant values of that moment; a later change to AppConstant is not seen by this
     * instance.
     */
    private final String date = AppConstant.BILLING_DATE;
    private final String customerName = AppConstant.CX_NAME;
    private final String customerAddress = AppConstant.CX_ADDRESS;
    /**
     * Converted to a string once, this number labels the screen, is sent with the customer
     * signature and names the PDF file.
     */
    private final String ID = String.valueOf(AppConstant.DETAIL_ID);
    /**
     * Public and static so that code outside this class can reach the current views; savePdf,
     * createPfd and shareWhatsapp treat a non-null drawable here as a signature being present.
     */
    public static ImageView dealerSignImage;
    public static ImageView customerSignImage;
    public static ImageView cxImage;
    private final String emiAmount = AppConstant.EMI_AMOUNT;
    private final String totalEmi = AppConstant.EMI_NUMBERS;
    private final String downPayment = AppConstant.DOWN_PAYMENT;
    private String shopName;
    private LinearLayout lin;
    private ProgressBar progressBar;
    private TextView dealerAddressTxt,shopNameTxt;
    private String dealerAddress;
    private String dealerName;
    private TextView textView5,textView6;
    /**
     * The signature payloads passed to update_dealer_sign and update_cx_sign; this class reads
     * them but never assigns them.
     */
    public static String dealerSign,cxSign;
    FloatingActionButton mAddAlarmFab, mAddPersonFab;
    /**
     * Tag passed with the permission request and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    ExtendedFloatingActionButton mAddFab;
    Boolean isAllFabsVisible;


    
    
    public AgreementFragment() {
    }

    /**
     * Inflates without attaching to the container, as a Fragment must, and leaves all wiring to
     * bindView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agreement, container, false);
        progressBar = view.findViewById(R.id.progressBar34);

        bindView(view);
        return view;
    }

    /**
     * Fills the static text from the copied fields, reads the dealer's details, builds the
     * installment list and the four bold paragraphs, and binds the three buttons; it runs once per
     * created view.
     */
    private void bindView(View view) {

        TextView textView1 = view.findViewById(R.id.textView1);
        TextView textView2 = view.findViewById(R.id.textView2);
        TextView textView3 = view.findViewById(R.id.textView3);
        TextView textView4 = view.findViewById(R.id.textView4);
        TextView cxId = view.findViewById(R.id.textView29);
        TextView cxName = view.findViewById(R.id.cxName);
        TextView name = view.findViewById(R.id.name);
        TextView billDate = view.findViewById(R.id.date);
        TextView address = view.findViewById(R.id.address);



        cxName.setText(customerName);
        cxId.setText(String.format("application number - %s", ID));
        name.setText(customerName);
        billDate.setText(longDate(date));
        address.setText(customerAddress);

        // Inside this method dealerSign names this layout, hiding the static signature string of
        // the same name.
        LinearLayout dealerSign = view.findViewById(R.id.retailerSign);
        LinearLayout customerSign1 = view.findViewById(R.id.customerSign);
        Button download = view.findViewById(R.id.download);
        Button whatsapp = view.findViewById(R.id.whatsapp);
        Button done = view.findViewById(R.id.done);
        cxImage = view.findViewById(R.id.imageView20);
        // The bitmap in AppConstant.image is shown at once; when CX_IMAGE is set, Glide replaces
        // it asynchronously below with the uploaded photo, centre-cropped.
        cxImage.setImageBitmap(AppConstant.image);
        LinearLayout customerSign = view.findViewById(R.id.customerSign);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        TextView dealerNameTxt = view.findViewById(R.id.dealerName);
        dealerSignImage = view.findViewById(R.id.dealerSignImage);
        customerSignImage = view.findViewById(R.id.signature_pad2);
        lin = view.findViewById(R.id.layout);

        // Any missing key comes back as null, and text1, text2 and text3 call length() on
        // dealerName, dealerAddress and shopName, so all three keys must be stored before this
        // screen opens.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        dealerName = sharedPreferences.getString("name", null);
        dealerAddress = sharedPreferences.getString("address", null);
        shopName = sharedPreferences.getString("shopName", null);



        dealerNameTxt.setText(dealerName);



        if (AppConstant.CX_IMAGE!=null){
            Glide.with(requireContext()).load("https://files.example/uploads/customer/"+ AppConstant.CX_IMAGE).centerCrop().into(cxImage);
        }

        // The dealer and customer areas differ only in the number passed to SignSheet; each tap
        // shows a new sheet in the child fragment manager.
        dealerSign.setOnClickListener(v -> {
            SignSheet signSheet = new SignSheet(0);
            signSheet.show(getChildFragmentManager(), null);
        });

        customerSign.setOnClickListener(v -> {
            SignSheet signSheet = new SignSheet(1);
            signSheet.show(getChildFragmentManager(), null);
        });

        // Checked on every bind; a denial reported to onRequestPermissionsResult ends the host
        // activity.
        if (!checkPermission()) {
            requestPermission();
        }

        // The schedule counts from the current date, not from the billing date shown on the
        // agreement.
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.format(today);
        ArrayList<Da> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(today);

        // one row per installment, each a month after the previous one
        int noOfEmi = Integer.parseInt(totalEmi);
        // The month is added before formatting, so the first row falls one month after today; for
        // a totalEmi of "3" the rows are one, two and three months ahead. Zero gives an empty
        // list, and parseInt throws NumberFormatException on text that is not a whole number.
        // Because c moves in place, a day clamped to the end of a shorter month stays at that day
        // in the rows that follow.
        for (int i = 0; i < noOfEmi; i++) {
            c.add(Calendar.MONTH, 1);
            Date nextEmiDate = c.getTime();
            list.add(new Da(sdf.format(nextEmiDate), emiAmount));
        }

        // Each paragraph is rebuilt from the current field values; the bold offsets rely on the
        // fixed wording inside each method.
        textView1.setText(text1());
        textView2.setText(text2());
        textView3.setText(text3());
        textView4.setText(text4());


        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        AgreementAdapter adapter = new AgreementAdapter(requireActivity(), list);
        recyclerView.setAdapter(adapter);




        // Despite their names, download writes the PDF, whatsapp shares it, and done uploads the
        // two signatures; only done talks to the server.
        download.setOnClickListener(v -> createPfd());
        whatsapp.setOnClickListener(v -> uploadPfd());
        done.setOnClickListener(v -> savePdf());

    }

    /**
     * Needs both signature images, then starts a two-step upload; the progress bar stays visible
     * until one of the callbacks in either step hides it.
     */
    private void savePdf() {
        if (dealerSignImage.getDrawable() != null) {
            if (customerSignImage.getDrawable() != null) {
                progressBar.setVisibility(View.VISIBLE);
                // A missing token becomes the header "Bearer null", because Java string
                // concatenation writes null as text.
                SharedPreferences preferences = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
                String token = preferences.getString("token", null);
                token = "Bearer " + token;
                // The customer signature is sent first, and the dealer signature is sent only
                // after this reply reports status 1. Any other status, an empty body or a failure
                // stops the chain, hides the progress bar and tells the user.
                Call<Status> call = RetrofitClint.getInstance().getApi().update_cx_sign(token, ID, cxSign);
                call.enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(Call<Status> call, Response<Status> response) {
                        // Retrofit leaves body() null for a non-2xx reply, so an HTTP error comes
                        // here as "not saved", while onFailure covers transport errors such as no
                        // network.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            dealerSignUpload();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), R.string.customerNotSaved, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Status> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(getContext(), "Please Add Customer Sign", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "Please Add Dealer Sign", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called only from the success branch in savePdf. It sends the static dealerSign under the
     * dealer's own id from preferences, not under the agreement ID.
     */
    private void dealerSignUpload() {
        SharedPreferences preferences = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        token = "Bearer " + token;

        String userId = preferences.getString("id", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().update_dealer_sign(token, userId, dealerSign);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Only a status of 1 opens the device screen; anything else tells the user.
                if (response.body() != null && response.body().getStatus() == 1) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Updated", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                    // The device id travels as a string extra under "id", made by concatenating it
                    // with an empty string.
                    intent.putExtra("id", ""+AppConstant.DEVICE_ID);
                    startActivity(intent);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.customerNotSaved, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shares to the customer's mobile number from AppConstant; any building of the PDF is left to
     * shareWhatsapp.
     */
    private void uploadPfd() {
        shareWhatsapp(AppConstant.CX_MOBILE);
    }


    // span offsets are the lengths of the fixed text between the inserted values
    private Spannable text1() {

        // Each length shifts every later span right by that many characters. dealerName,
        // customerName, customerAddress and dealerAddress must all be non-null here, or length()
        // throws.
        int dealerNameLength = dealerName.length();
        int customerNameLength = customerName.length();
        int customerAddressLength = customerAddress.length();
        int dealerAddressLength = dealerAddress.length();


        String text = "This Agreement  is made and entered into on the " + longDate(date) + " by " + dealerName + " and between " +
                customerName + ", with a mailing address at " + customerAddress + "  and " + dealerName + ", with a mailing address " + "at " + dealerAddress + ".";

        Spannable wordToSpan = new SpannableString(text);

        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 48, 59,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dealer name is bolded from offset 63: the date at 48 is the eleven characters of
        // longDate ("05 Mar 2024"), followed by " by " (four characters), as in AgreementActivity.
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 63, 63 + dealerNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 76 = 63 plus the 13 characters of " and between ".
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 76 + dealerNameLength, 76 + dealerNameLength + customerNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The gap grows by the 28 characters of ", with a mailing address at ". So 76 + 28 = 104,
        // plus the dealer and customer name lengths.
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 104 + dealerNameLength + customerNameLength, 104 + dealerNameLength + customerNameLength + customerAddressLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The gap grows by the 6 characters of "  and " (two leading spaces), so 104 + 6 = 110.
        // The dealer address that follows is left unbolded.
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 110 + dealerNameLength + customerNameLength + customerAddressLength, 110 + dealerNameLength + customerNameLength + customerAddressLength + dealerNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordToSpan;
    }

    /**
     * The shop name starts at 3 for "1. ", plus the name, plus the 40 characters of " wishes to
     * purchase a mobile phone from ". For a 5-character customer name the shop name is bold from
     * 48.
     */
    private Spannable text2() {

        int customerNameLength = customerName.length();
        int shopNameLength = shopName.length();
        String text = "1. " + customerName + " wishes to purchase a mobile phone from " + shopName + ".";
        Spannable wordToSpan = new SpannableString(text);
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + customerNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 43 + customerNameLength, 43 + customerNameLength + shopNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordToSpan;
    }

    /**
     * The customer name starts at 3 for "2. ", plus the dealer name, plus the 35 characters of "
     * is willing to provide the loan to ". For a 6-character dealer name it is bold from 44.
     */
    private Spannable text3() {

        int dealerNameLength = dealerName.length();
        int customerNameLength = customerName.length();
        String text = "2. " + dealerName + " is willing to provide the loan to " + customerName + " on the terms and conditions set Below in this Agreement.";
        Spannable wordToSpan = new SpannableString(text);
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + dealerNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 38 + dealerNameLength, 38 + dealerNameLength + customerNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordToSpan;
    }

    /**
     * The amount and date lengths come from the same formatAmount and longDate calls used to build
     * the text, so these spans follow whatever those helpers return. Double.valueOf throws
     * NumberFormatException if emiAmount is not numeric.
     */
    private Spannable text4() {

        int totalEmiLength = totalEmi.length();
        int amountLength = formatAmount(requireContext(), Double.valueOf(emiAmount)).length();
        int startDateLength = longDate(date).length();

        String text = "The Customer agrees to repay the Loan to the Retailer in " + totalEmi + " EMI's in consecutive equal monthly " +
                "installments of " + formatAmount(requireContext(), Double.valueOf(emiAmount)) + ", beginning on " + longDate(date) + ", for the term of " +
                totalEmi + " EMI's " +
                "agreed upon .";
        Spannable wordToSpan = new SpannableString(text);
        // 57 is the length of "The Customer agrees to repay the Loan to the Retailer in ". For a
        // totalEmi of "12" the count is bold over 57 to 59.
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 57, 57 + totalEmiLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 109 = 57 plus the 52 characters of " EMI's in consecutive equal monthly installments of
        // ".
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 109 + totalEmiLength, 109 + totalEmiLength + amountLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 124 = 109 plus the 15 characters of ", beginning on ".
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 124 + totalEmiLength + amountLength, 124 + totalEmiLength + amountLength + startDateLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 142 = 124 plus the 18 characters of ", for the term of ". The installment count appears
        // twice, so totalEmiLength is added twice.
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 142 + totalEmiLength + amountLength + startDateLength, 142 + totalEmiLength + amountLength + startDateLength + totalEmiLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordToSpan;
    }

    /**
     * Captures the agreement layout as drawn, turns it into one PDF page the size of the screen,
     * and writes it to the file that shareWhatsapp looks for.
     */
    private void createPfd() {
        Log.d("size", "" + lin.getWidth() + " " + lin.getHeight());
        if (dealerSignImage.getDrawable() != null) {
            if (customerSignImage.getDrawable() != null) {
                // Uses the layout's current laid-out size, so the capture includes every child of
                // lin, including those scrolled out of view.
                Bitmap bitmap = LoadBitmap(lin, lin.getWidth(), lin.getHeight());
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float height = displayMetrics.heightPixels;
                float width = displayMetrics.widthPixels;
                // PdfDocument measures pages in PostScript points, so the page gets one point per
                // screen pixel; a 1080 by 2340 display gives a 1080 by 2340 point page.
                int convertHeight = (int) height, convertWidth = (int) width;

                PdfDocument document = new PdfDocument();
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);

                Canvas canvas = page.getCanvas();

                Paint paint = new Paint();
                // A new Paint draws in opaque black, so the whole page is filled black before the
                // bitmap is drawn over it.
                canvas.drawPaint(paint);

                // The capture is stretched to the screen's shape rather than fitted; a 1080 by
                // 4000 layout becomes 1080 by 2340, squeezing it vertically by about 0.59.
                bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHeight, true);

                canvas.drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);


                // The name is ID followed by "a.pdf", so an ID of 57 gives 57a.pdf, and a new PDF
                // overwrites the one before it for the same agreement.
                File file = new File(requireContext().getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a.pdf");

                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // The success toast appears only if writeTo returns; an IOException is only
                    // printed, and the document is closed in both cases.
                    document.writeTo(fos);
                    Toast.makeText(requireActivity(), "PDF file download successfully.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                document.close();
            } else {
                Toast.makeText(getContext(), "Please Add Customer Sign", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "Please Add Dealer Sign", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares an existing PDF at once, without checking signatures. Otherwise it builds the PDF
     * exactly as createPfd does and then calls itself again to share it.
     */
    private void shareWhatsapp(String num) {

        File pdfFile = new File(requireContext().getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a.pdf");
        //Uri that does not cause "FileUriExposedException"
        if (pdfFile.exists()) {
            // FileProvider needs a provider declared for this authority, the package name plus
            // ".provider", whose paths cover the external files directory; otherwise getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", pdfFile);
            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.setType("application/pdf");
            waIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chat id is "91", then the number as stored, then "@s.whatsapp.net", so the
            // number must be stored without that prefix.
            waIntent.putExtra("jid", "91" + num + "@s.whatsapp.net");
            // Restricting the intent to one package means startActivity throws
            // ActivityNotFoundException if that app is not installed.
            waIntent.setPackage("com.whatsapp");
            requireActivity().startActivity(waIntent);
        } else {
            // The toast shows before the signature checks, so it appears even when the PDF cannot
            // yet be built.
            Toast.makeText(getContext(), "not found", Toast.LENGTH_SHORT).show();

            if (dealerSignImage.getDrawable() != null) {
                if (customerSignImage.getDrawable() != null) {
                    Bitmap bitmap = LoadBitmap(lin, lin.getWidth(), lin.getHeight());
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    float height = displayMetrics.heightPixels;
                    float width = displayMetrics.widthPixels;
                    int convertHeight = (int) height, convertWidth = (int) width;

                    PdfDocument document = new PdfDocument();
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
                    PdfDocument.Page page = document.startPage(pageInfo);

                    Canvas canvas = page.getCanvas();

                    Paint paint = new Paint();
                    canvas.drawPaint(paint);

                    bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHeight, true);

                    canvas.drawBitmap(bitmap, 0, 0, null);
                    document.finishPage(page);

                    File file = new File(requireContext().getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a.pdf");

                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        document.writeTo(fos);
                        // The second call finds the file just written and takes the sharing
                        // branch, so the recursion stops after one level; if writeTo throws,
                        // nothing is shared.
                        shareWhatsapp(AppConstant.CX_MOBILE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    document.close();
                } else {
                    Toast.makeText(getContext(), "Please Add Customer Sign", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Please Add Dealer Sign", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at its own size. Four bytes per pixel means a
     * 1080 by 4000 capture takes about 17 MB, and a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap LoadBitmap(LinearLayout linearLayout, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        linearLayout.draw(canvas);
        return bitmap;
    }


    /**
     * Reports whether the same permissions asked for in requestPermission are all granted; from
     * Android 13 only the single media permission counts.
     */
    private boolean checkPermission() {
        // on below line of code we are
        // checking the permission been accepted or denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int writePermission = ContextCompat.checkSelfPermission(requireActivity(),READ_MEDIA_IMAGES);
            return writePermission == PackageManager.PERMISSION_GRANTED;
        } else {
            int writePermission = ContextCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(requireActivity(), READ_EXTERNAL_STORAGE);
            return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestPermission() {
        //this method is used to request the
        // permission for storage, the same one that checkPermission checks.
        ActivityCompat.requestPermissions(
                requireActivity(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{READ_MEDIA_IMAGES}
                        : new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, does nothing: no toast
            // and no finish.
            if (grantResults.length > 0) {
                // requestPermission asks for write first and read second, or for media images
                // alone from Android 13, whose one entry then counts for both.
                boolean writeStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readStorage = grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
                if (writeStorage && readStorage) {
                    Toast.makeText(requireActivity(), "Permission Granted..", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireActivity(), "Permission Denied.", Toast.LENGTH_SHORT).show();
                    // Denial closes the hosting activity, not just this fragment.
                    requireActivity().finish();

                }
            }
        }
    }

}
