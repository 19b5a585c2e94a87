package com.evdator.ebook.api.response;

/**
 * One entry of the app update answer (ResUpdateCheck.List). au_force_flag "Y" means this version
 * must be updated before the app may be used.
 */
public final class UpdateCheck {
    private String au_force_flag = "N";

    public final String getAu_force_flag() {
        return this.au_force_flag;
    }

    public final void setAu_force_flag(String au_force_flag) {
        this.au_force_flag = au_force_flag;
    }
}
