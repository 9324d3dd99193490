/*
 * Four snake_case strings holding client credentials, grant type and refresh token, with no logic.
 */
package cn.com.beltalor.beltalor.request_body;

public class RefreshTokenRequestBody {
    public String client_id;
    public String client_secret;
    public String grant_type;
    public String refresh_token;
}
