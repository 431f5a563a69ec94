/*
 * Request for getdataprovince, with xmlname fixed to the province key.
 */
package cn.fenvemex.http.api.foreignkey;

public class ProvinceReq {

    public String xmlname = "dffl_fdep_id";
}
