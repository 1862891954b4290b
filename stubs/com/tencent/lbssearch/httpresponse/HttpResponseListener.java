// Stand-in for the Tencent search SDK's HttpResponseListener (com.tencent.lbssearch.httpresponse.HttpResponseListener):
// how TencentSearch answers, on the main thread.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String errorMsg, Throwable throwable);
}
