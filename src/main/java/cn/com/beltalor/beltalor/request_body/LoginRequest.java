/*
 * Five public credential strings with camelCase names and no logic; each starts as null.
 */
package cn.com.beltalor.beltalor.request_body;

public class LoginRequest {
    public String clientId;
    public String clientSecret;
    public String grantType;
    public String password;
    public String userName;
}
