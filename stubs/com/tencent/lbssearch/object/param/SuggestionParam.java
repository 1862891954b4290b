// Stand-in for the Tencent search SDK's SuggestionParam (com.tencent.lbssearch.object.param.SuggestionParam):
// keyword, region (a city name) and page size of a place suggestion request.
package com.tencent.lbssearch.object.param;

public class SuggestionParam {
    private String keyword;
    private String region;
    private int pageSize = 10;

    public SuggestionParam() {
    }

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam keyword(String keyword) { this.keyword = keyword; return this; }
    public SuggestionParam region(String region) { this.region = region; return this; }
    public SuggestionParam pageSize(int pageSize) { this.pageSize = pageSize; return this; }

    public String getKeyword() { return keyword; }
    public String getRegion() { return region; }
    public int getPageSize() { return pageSize; }
}
