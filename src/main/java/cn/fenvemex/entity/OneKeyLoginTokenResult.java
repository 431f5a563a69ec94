/*
 * Plain holder of string fields for a one-key login token result: code, message, token, request
 * and vendor details.
 */
package cn.fenvemex.entity;

public class OneKeyLoginTokenResult {
    public String code;
    public String msg;
    public String token;
    public String requestCode;
    public String carrierFailedResultData;
    public String vendorName;
    public String requestId;
}
