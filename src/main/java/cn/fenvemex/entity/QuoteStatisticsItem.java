/*
 * Wraps one LinkListItem from CountryLawQuoteLinkResp; the constructor stores the given item in
 * value as is.
 */
package cn.fenvemex.entity;

import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawQuoteLinkResp;

public class QuoteStatisticsItem {
    public CountryLawQuoteLinkResp.LinkListObject.LinkListItem value;

    public QuoteStatisticsItem(CountryLawQuoteLinkResp.LinkListObject.LinkListItem item) {
        value = item;
    }
}
