/*
 * Extends JPush's JCommonService without overriding or adding any members.
 */
package cn.com.beltalor.beltalor.push

import cn.jpush.android.service.JCommonService

class PushService : JCommonService(){
}
