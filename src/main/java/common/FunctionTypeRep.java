package common;

/** The function type constructor: its count of positional parameters and the names of its named ones. */
public class FunctionTypeRep extends TypeRep {
  public final int params;
  public final String[] namedParams;

  /**
   * An empty namedParams array means no named parameters, as the curry types use.
   */
  public FunctionTypeRep(final int params, final String[] namedParams) {
    this.params = params;
    this.namedParams = namedParams;
  }
}
