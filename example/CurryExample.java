import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import silver.core.Pcurry4;
import silver.core.Pcurry5;

/** Curries one function with curry4 and curry5 and applies each to the words given, one at a time. */
public class CurryExample {

  private static final OriginContext ctx = new OriginContext();

  public static void main(final String[] args) {
    // apply reads words[0] to words[4] for curry5, so fewer than five words would throw
    // ArrayIndexOutOfBoundsException.
    if(args.length < 5) {
      System.err.println("usage: give five words, e.g. java -cp target/classes example/CurryExample.java a b c d e");
      System.exit(1);
    }

    // Joins its demanded arguments with spaces.
    final NodeFactory<Object> join = new NodeFactory<Object>() {
      @Override
      public Object invoke(final OriginContext originCtx, final Object[] words, final Object[] namedArgs) {
        final StringBuilder s = new StringBuilder();
        for(final Object word : words) {
          // The space goes in only once s is non-empty, so an empty first word makes the second
          // come out with no space before it.
          s.append(s.length() == 0 ? "" : " ").append(Util.demand(word));
        }
        return s.toString();
      }

      @Override
      public TypeRep getType() { return new VarTypeRep(); }
    };

    // curry4 is reached through its static invoke and curry5 through its factory, with join as the
    // only positional argument.
    System.out.println(Pcurry4.factory + ": " + apply(Pcurry4.invoke(ctx, join), args, 4));
    System.out.println(Pcurry5.factory + ": " + apply(Pcurry5.factory.invoke(ctx, new Object[] {join}, null), args, 5));
  }

  /** Applies a curried function to the first n words, one at a time. */
  private static Object apply(Object f, final String[] words, final int n) {
    for(int i = 0; i < n; i++) {
      // Each call passes a single word and null named arguments; the cast fails if f stops being a
      // NodeFactory before n words.
      f = ((NodeFactory<?>) f).invoke(ctx, new Object[] {words[i]}, null);
    }
    return f;
  }
}
