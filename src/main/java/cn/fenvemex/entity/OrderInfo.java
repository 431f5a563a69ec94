/*
 * Describes one order as string fields, including its state, price id, total price, payment mode,
 * trade number and expiry date; amounts and dates stay text.
 */
package cn.fenvemex.entity;

public class OrderInfo {
    public String order_info_id;
    public String state;
    public String price_id;
    public String total_price;
    public String success_date;
    public String remark;
    public String order_description;
    public String pay_mode;
    public String out_trade_no;
    public String subject;
    public String expiry_date;
}
