/*
 * Invoice record whose invoice_templet field holds a JSON string, parsed into a TempletItem on
 * first access.
 */
package cn.fenvemex.entity;

import com.google.gson.Gson;

public class InvoiceItem {

    public String create_date;
    public String state;
    public String invoice_id;
    public String order_id;
    public String invoice_templet_id;
    public String mail_type;
    public String invoice_title;
    public String invoice_mail_address_id;
    public String remark;
    public String invoice_total_fee;
    public String templet_title;
    public String invoice_nature;
    public String invoice_mail_address;
    public String invoice_templet;

    /**
     * Cache for getTempletItem: once filled it is never refreshed, so later changes to
     * invoice_templet are not reflected.
     */
    private TempletItem _templetItem;
    public TempletItem getTempletItem() {
        if (_templetItem ==  null) {
            // Gson returns null for a null invoice_templet, and in that case parsing repeats on
            // each call.
            _templetItem = new Gson().fromJson(invoice_templet, TempletItem.class);
        }

        return _templetItem;
    }

    public static class TempletItem {

        public String tax_register_number;
        public String invoice_title;
        public String invoice_type_Text;
        public String invoice_type;
        public int user_id;
        public String create_date;
        public String register_email;
        public int issue_type;
        public String issue_type_Text;
        public int invoice_templet_id;
    }
}
