/*
 * Signing data for the WeChat SDK; timestamp is kept as a String.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class WeChatSdkSignBean(

        val appId: String,
        val nonceStr: String,
        val signature: String,
        val timestamp: String
)
