/*
 * Process-wide static values: two final constants and mutable fields named for customer, device,
 * document and instalment details, which any screen can set and read until they are reassigned or
 * the process ends.
 */
package com.ralsarix.kvs.utils;

import android.graphics.Bitmap;

public class AppConstant {
    public  static final Long CUSTOMERID = 1665291747L;
    public static Integer  DETAIL_ID = 0;
    public static Integer  DEVICE_STATUS = 0;
    public static String IMEI, PRICE,DATE;
    public static int DEVICE_ID;
    public static Bitmap image;
    public static String  DOC_IMAGE,DOWN_PAYMENT,EMI_NUMBERS,BILLING_DATE,EMI_AMOUNT;
    public static int AUTO_LOCK = 0,TYPE = 1,TERMS = 1;
    public static final String PHOTOS_URL = "https://photos.example/uploads/customer/";
    public static String DOC_NUMBER="Not Available", CX_IMAGE, CX_NAME, CX_MOBILE,CX_ADDRESS,DEVICE_NAME;
}
