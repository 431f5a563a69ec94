/*
 * Reply of serialNumber: three strings copied from the server's JSON.
 */
package cn.fenvemex.http.api.account;

public class SerialNumberResp {

    public String timeStamp;
    public String signature;
    public String serialNumber;
}
