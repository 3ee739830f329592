package common;

public final class Util {

  /** A Thunk's value, forcing it; any other object as it is. */
  public static Object demand(final Object o) {
    // Forces only one level: a Thunk yielding a Thunk gives back the inner Thunk.
    return o instanceof Thunk ? ((Thunk<?>) o).eval() : o;
  }

  public static Object demandIndex(final Object[] args, final int i) {
    return demand(args[i]);
  }
}
