/*
 * Immutable record of a login result: access and refresh tokens, expiry, scope, token type and
 * user name.
 */
package cn.com.beltalor.beltalor.bean.rebuild

data class LoginResponse(
    val accessToken: String,
    val expiresIn: Int,
    val jti: String,
    val refreshToken: String,
    val scope: String,
    val tokenType: String,
    val userName: String
)
