// Stand-in for the Tencent search SDK's BaseObject (com.tencent.lbssearch.httpresponse.BaseObject): the
// common part of every search answer (status 0 = OK, message).
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;

    public boolean isStatusOk() {
        return status == 0;
    }
}
