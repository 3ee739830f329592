package common.exceptions;

/** An error raised while evaluating, with where it happened. */
public class TraceException extends RuntimeException {

  /**
   * Unchecked, so it can pass through invoke and eval undeclared.
   */
  public TraceException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
