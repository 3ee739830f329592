package common;

/** A delayed value, computed the first time it is demanded and then remembered. */
public final class Thunk<T> {

  public static interface Evaluable<T> {
    T eval();
  }

  private Evaluable<T> evaluable;
  private T value;

  public Thunk(final Evaluable<T> evaluable) {
    this.evaluable = evaluable;
  }

  public T eval() {
    // evaluable is cleared only after eval returns, so a null result is kept and a throwing eval
    // is retried.
    if(evaluable != null) {
      value = evaluable.eval();
      evaluable = null;
    }
    return value;
  }
}
