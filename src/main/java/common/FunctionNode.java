package common;

/** The node of a function call: its children, locals and their inherited attributes. */
public abstract class FunctionNode {

  /**
   * getChild gives the demanded value, while getChildLazy gives it as passed, possibly still a
   * Thunk.
   */
  public abstract Object getChild(final int index);
  public abstract Object getChildLazy(final int index);
  public abstract Lazy getChildDecSite(final int index);
  public abstract Lazy[] getLocalInheritedAttributes(final int key);
  public abstract Lazy[] getChildInheritedAttributes(final int key);
  public abstract Lazy getLocal(final int index);
  public abstract Lazy getLocalDecSite(final int index);
  public abstract String getName();

  /**
   * Each call builds a new DecoratedNode, and originCtx is not kept.
   */
  public DecoratedNode decorate(final OriginContext originCtx) {
    return new DecoratedNode(this);
  }
}
