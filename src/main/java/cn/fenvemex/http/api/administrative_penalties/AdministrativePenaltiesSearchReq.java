/*
 * Request fields for the penalty search; string fields stay null unless set, and list fields start
 * empty rather than null.
 */
package cn.fenvemex.http.api.administrative_penalties;

import java.util.ArrayList;
import java.util.List;

public class AdministrativePenaltiesSearchReq {

    public String content;
    public String caseNo;
    public String startDate;
    public String endDate;
    public String dateFormatType;
    public String startAmount;
    public String endAmount;
    public String counterpart;
    public String counterpartType;
    public String socCode;
    public String title;
    /**
     * Paging is held in ints, so both current and size default to 0 when not set.
     */
    public int current;
    public int size;
    /**
     * sortField starts as an empty string rather than null, while asc stays null.
     */
    public String sortField = "";
    public String asc;
    public List<String> subjects = new ArrayList<>();
    public List<String> categoryCodes = new ArrayList<>();
    public List<String> adminOrgCodes = new ArrayList<>();
    public List<String> districtProvinceCodes = new ArrayList<>();
    public List<String> districtCityCodes = new ArrayList<>();
    public List<String> districtCountyCodes = new ArrayList<>();
    public List<String> districtLevelCodes = new ArrayList<>();
    public String penaltyBasis;
    /**
     * searchMode, searchType and searchContent start with fixed string codes, so requests carry
     * them without the caller setting them.
     */
    public String searchMode = "1";
    public String searchType = "2";
    public String searchContent = "1";
}
