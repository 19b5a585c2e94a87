/*
 * Response type that adds no members to ResBaseObject, so all of its content is inherited.
 */
package com.evdator.ebook.api.response;

public final class ResChallengeEnd extends ResBaseObject {
}
