package com.evdator.ebook.api.request;

/**
 * App update check (AppUpdateCheck), sent without Authorization. The server answers with the
 * current version entry, whose au_force_flag "Y" forces an update. Gson sends os as the body.
 */
public final class ReqUpdateCheck extends ReqBukersBaseObject {
    private String os = "Android";
}
