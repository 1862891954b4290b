package top.welvanex.pinpintongqin.jpush

import cn.jpush.android.service.JCommonService

/**
 * 留作推送
 */
class MyJPushService : JCommonService()
