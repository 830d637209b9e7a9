/*
 * Process-wide static values: two final constants, mutable customer, nominee, document, device and
 * instalment fields, and role fields that start at 4 with flags starting at 0 or 1, readable and
 * writable from anywhere.
 */
package com.ralsarix.kvs.utils;

import android.graphics.Bitmap;

public class AppleAppConstant {
    public  static final Long CUSTOMERID = 1326226347L;
    public static Integer  DETAIL_ID = 0;
    public static Integer  DEVICE_STATUS = 0;
    public static String IMEI, PRICE, DATE;
    public static final String PHOTOS_URL = "https://photos.example/uploads/customer/";
    public static int TEMP_ROLE = 4;
    public static Integer USER_ROLE = 4;
    public static Bitmap image;
    public static String  DOC_IMAGE,DOWN_PAYMENT,EMI_NUMBERS,BILLING_DATE,EMI_AMOUNT;
    public static String  SIGN,CX_IMAGE,FILE_CHARGE = "0",SOFTWARE_CHARGE = "0";
    public static String NOM_NAME,NOM_NUMBER,CX_NAME,CX_MOBILE,CX_ADDRESS,DOC_NUMBER,DEVICE_NAME;
    public static int DEVICE_ID,DEVICE_TYPE;
    public static int   AUTO_LOCK = 0,TYPE = 1,TERMS = 1;

    /**
     * Sets the bitmap and nine text fields back to null; every other field, including IMEI,
     * CX_MOBILE, the nominee fields, the roles and the flags, keeps its value.
     */
    public static void resetValue(){
        image = null;
        DOC_IMAGE = null;
        CX_NAME = null;
        BILLING_DATE= null;
        DATE = null;
        EMI_NUMBERS= null;
        DOWN_PAYMENT= null;
        EMI_AMOUNT= null;
        PRICE= null;
        CX_IMAGE= null;


    }

}
