/*
 * Summary of an invoice template: id, title and creation date.
 */
package cn.fenvemex.entity;

public class InvoiceTemplateItem {
    public String invoice_templet_id;
    public String invoice_title;
    public String create_date;
}
