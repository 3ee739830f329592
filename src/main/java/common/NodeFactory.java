package common;

/** A function value: called with its positional and named arguments, each of which may be a Thunk. */
public abstract class NodeFactory<T> {

  /**
   * Callers here pass null for namedArgs when there are no named arguments.
   */
  public abstract T invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs);

  public abstract TypeRep getType();
}
