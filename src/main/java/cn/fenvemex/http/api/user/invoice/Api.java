/*
 * Declares the Retrofit endpoints for invoices: listing applied invoices, managing invoice content
 * templates (list, detail, add, edit, delete) and applying for an invoice. List results come back
 * in CommonListResp. Calls that change data return Root<Object>, so only the wrapper's status
 * matters to callers.
 */
package cn.fenvemex.http.api.user.invoice;

import cn.fenvemex.entity.InvoiceItem;
import cn.fenvemex.entity.InvoiceTemplateDetail;
import cn.fenvemex.entity.InvoiceTemplateItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {


    /** 申请发票列表 */
    @POST("m/v6/api/user/invoiceList")
    Observable<Root<CommonListResp<InvoiceItem>>> list(@Body RequestBody body);

    /** 发票内容列表 */
    @POST("m/v6/api/user/invoiceTemplateList")
    Observable<Root<CommonListResp<InvoiceTemplateItem>>>
    invoiceTemplateList(@Body RequestBody body);

    /** 新增发票模板 */
    @POST("m/v6/api/user/addInvoiceTemplate")
    Observable<Root<Object>> addInvoiceTemplate(@Body InvoiceTemplateDetail body);

    /** 修改发票模板 */
    @POST("m/v6/api/user/editInvoiceTemplate")
    Observable<Root<Object>> editInvoiceTemplate(@Body InvoiceTemplateDetail body);

    /** 发票内容详情 */
    @POST("m/v6/api/user/invoiceTemplateDetails")
    Observable<Root<InvoiceTemplateDetail>>
    invoiceTemplateDetails(@Body RequestBody body);

    /**
     * Which template to delete is carried in the caller-built RequestBody.
     */
    @POST("m/v6/api/user/deleteInvoiceTemplate")
    Observable<Root<Object>> deleteInvoiceTemplate(@Body RequestBody body);

    /**
     * The application data is a raw RequestBody that the caller assembles; this interface fixes no
     * field names for it.
     */
    @POST("m/v6/api/user/applyInvoice")
    Observable<Root<Object>> applyInvoice(@Body RequestBody body);

}
