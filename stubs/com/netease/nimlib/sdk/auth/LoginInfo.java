// Stand-in for the NetEase IM SDK (the version the code uses is not served): the
// account and token to sign in with.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    public LoginInfo(String account, String token) {
    }
}
