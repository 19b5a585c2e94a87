package com.evdator.ebook.api.request;

/**
 * Password change (AuthService.User.PwdChange): the current and the new password, sent without
 * Authorization. Gson sends pwd and newpwd by name as the JSON body.
 */
public final class ReqPwdChange extends ReqBukersBaseObject {
    private String pwd;
    private String newpwd;

    public ReqPwdChange(String pwd, String newpwd) {
        this.pwd = pwd;
        this.newpwd = newpwd;
    }
}
