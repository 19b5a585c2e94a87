/*
 * Exception for one-time authentication; the no-argument form carries a fixed processing message.
 */
package app.network;

public final class OneTimeAuthException extends Exception {

  public OneTimeAuthException() {
    super("[One time auth] processing");
  }

  public OneTimeAuthException(final String message, Throwable throwable) {
    super(message, throwable);
  }
}
