/*
 * Invoice template fields: id, type, tax number, title, email and issue type.
 */
package cn.fenvemex.entity;

public class InvoiceTemplateDetail {
    public String invoiceTempletId;
    public String invoiceType;
    public String taxRegisterNumber;
    public String invoiceTitle;
    public String registerEmail;
    public String issueType;
}
