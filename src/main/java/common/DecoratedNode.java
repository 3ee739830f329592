package common;

/** A decorated function node. */
public class DecoratedNode {
  private final FunctionNode self;

  public DecoratedNode(final FunctionNode self) {
    this.self = self;
  }

  /** Child i as the node gives it: demanded, nothing more. */
  public Object childAsIs(final int i) {
    // Delegates straight to getChild, adding no wrapping or decoration.
    return self.getChild(i);
  }
}
