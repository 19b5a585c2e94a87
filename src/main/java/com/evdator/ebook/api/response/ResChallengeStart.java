/*
 * Response holding one challengeCode String, which has a getter but no setter here.
 */
package com.evdator.ebook.api.response;

public final class ResChallengeStart extends ResBaseObject {
    private String challengeCode;

    public final String getChallengeCode() {
        return this.challengeCode;
    }
}
