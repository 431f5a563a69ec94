/*
 * Response of uploadPic, holding the stored image's URL.
 */
package cn.fenvemex.http.api.foreignkey;

public class UploadPicResp {

    public String imgUrl;
}
