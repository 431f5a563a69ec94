/*
 * Reply payload of Api.customerServer, holding two contact number strings.
 */
package cn.fenvemex.http.api.other;

//客服电话
public class CustomerServerResp {

    public String mobile, telephone;
}
