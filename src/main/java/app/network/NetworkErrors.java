/*
 * Keeps shared Exception objects for common network and login failures and builds new ones from a
 * message, optionally prefixed by a numeric code.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrors {

  public static final NetworkErrors instance = null;
  /** instance, under the name the request callbacks read it by. */
  public static final NetworkErrors INSTANCE = instance;
  /**
   * These shared exceptions record their stack trace when the class loads, so the trace does not
   * show where they are later thrown or emitted.
   */
  public static final Exception blankError = new Exception("");
  public static final Exception responseDataNull;
  public static final Exception loginRequired;
  public static final Exception retrofitNotImplemented;

  static {
    new Exception("[network] InvalidUrl Url");
    new Exception("[Network] Response is fail with unknown problem");
    new Exception("[Network] Json serialization error");
    responseDataNull = new Exception("[Network] Response data is null");
    loginRequired = new Exception("[login] no login user");
    new Exception("[db] db refresh error");
    new Exception("[db] purchase db renew fail");
    new Exception("[db] purchase db insert fail");
    new Exception("purchase db remove fail");
    new Exception("[purchase sync] userNo is null");
    retrofitNotImplemented = new Exception("[Network] RetrofitNotImplementedObject");
    new OneTimeAuthException();
    new Exception("device db update device name fail");
    new Exception("pk is not available");
    new Exception("response has no last read info");
    new Exception("종료된 인증코드 입니다.");
    new Exception("인증번호가 만료되었습니다.");
  }

  /** The error of a failed response that carries only its message (create). */
  public static final Exception withMessage(String message) {
    return create(message);
  }

  /**
   * The message must be non-null; a null one fails the Kotlin null check before any Exception is
   * made.
   */
  public static final Exception create(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    return new Exception(message);
  }

  /**
   * Puts the code in parentheses before the message: withCode("timeout", 504) gives "(504)
   * timeout".
   */
  public static final Exception withCode(String message, int code) {
    return new Exception(new StringBuilder().
      append("(").
      append(code).
      append(") ").
      append(message).toString());
  }
}
