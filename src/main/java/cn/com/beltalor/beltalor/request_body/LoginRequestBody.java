/*
 * Same five credentials as LoginRequest, but the field names are snake_case; no logic.
 */
package cn.com.beltalor.beltalor.request_body;

public class LoginRequestBody {
    public String client_id;
    public String client_secret;
    public String grant_type;
    public String password;
    public String username;
}
