/*
 * Tests curry4 and curry5 by currying a comma-joining function, feeding the curried value one
 * argument at a time and checking the joined string. One test counts evaluations of two Thunks. It
 * checks that neither f nor an early argument is forced before the last argument arrives, that
 * each is forced once, and that a partial application can be reused with different later
 * arguments. Another test walks both sides of curry4's type representation and checks that they
 * share the same five type variables. The last test checks the node's name and its child.
 */
package silver.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import common.AppTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import org.junit.Test;

public class CurryTest {

  private final OriginContext ctx = new OriginContext();

  /** Joins its demanded arguments with commas, so their order shows. */
  private static final NodeFactory<Object> join = new NodeFactory<Object>() {
    @Override
    public Object invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
      final StringBuilder s = new StringBuilder();
      for(final Object arg : args) {
        // The separator is skipped while the builder is empty, so the arguments a, b and c give
        // "a,b,c".
        s.append(s.length() == 0 ? "" : ",").append(Util.demand(arg));
      }
      return s.toString();
    }

    @Override
    public TypeRep getType() { return new VarTypeRep(); }
  };

  /** Applies a curried function to its arguments one at a time. */
  private Object apply(Object f, final Object... args) {
    for(final Object arg : args) {
      // Each step passes one positional argument and no named ones; with no arguments, f comes
      // back unchanged.
      f = ((NodeFactory<?>) f).invoke(ctx, new Object[] {arg}, null);
    }
    return f;
  }

  @Test
  public void curry4AppliesFToItsFourArgumentsInOrder() {
    assertEquals("a,b,c,d", apply(Pcurry4.invoke(ctx, join), "a", "b", "c", "d"));
  }

  @Test
  public void curry5ThroughItsFactoryAppliesFToItsFiveArgumentsInOrder() {
    assertEquals("a,b,c,d,e", apply(Pcurry5.factory.invoke(ctx, new Object[] {join}, null), "a", "b", "c", "d", "e"));
  }

  @Test
  public void fIsDemandedAtTheLastArgumentOnceAndPartialApplicationsStayApart() {
    final int[] evaluations = {0, 0};
    final Thunk<Object> f = new Thunk<Object>(() -> { evaluations[0]++; return join; });
    final Thunk<Object> a = new Thunk<Object>(() -> { evaluations[1]++; return "a"; });
    final Object curried = Pcurry4.invoke(ctx, f);

    final Object partial = apply(curried, a, "b");
    final Object waiting = apply(partial, "c");
    // Three of the four arguments have been given, so neither Thunk has been evaluated yet.
    assertArrayEquals(new int[] {0, 0}, evaluations);
    assertEquals("a,b,c,d", apply(waiting, "d"));
    assertArrayEquals(new int[] {1, 1}, evaluations);
    assertEquals("w,x,y,z", apply(curried, "w", "x", "y", "z"));
    // A second full application from the same curried value leaves f's count at one.
    assertEquals(1, evaluations[0]);

    assertEquals("a,b,c,d", apply(partial, "c", "d"));
    // Reusing partial with e in place of c shows that the earlier applications left it unchanged.
    assertEquals("a,b,e,d", apply(partial, "e", "d"));
    assertEquals(1, evaluations[1]);
  }

  @Test
  public void curry4TypeMapsTheFourArgumentFunctionToAChainOverTheSameVariables() {
    final AppTypeRep type = (AppTypeRep) Pcurry4.factory.getType();
    final AppTypeRep arrow = (AppTypeRep) type.constructorType;
    assertFunction(1, arrow.constructorType);

    // From: the four-argument function type applied to five variables.
    final TypeRep[] vars = new TypeRep[5];
    TypeRep from = arrow.argumentType;
    // The from side nests as App(...App(Function(4), v0)..., v4), so peeling from the outside
    // yields the variables last first.
    for(int i = 4; i >= 0; i--) {
      vars[i] = ((AppTypeRep) from).argumentType;
      assertTrue(vars[i] instanceof VarTypeRep);
      from = ((AppTypeRep) from).constructorType;
    }
    assertFunction(4, from);

    // To: a chain of one-argument function types over the same variables.
    TypeRep to = type.argumentType;
    for(int i = 0; i < 4; i++) {
      // Each link is App(App(Function(1), vi), rest); after four links the rest is the result
      // variable v4.
      final AppTypeRep step = (AppTypeRep) ((AppTypeRep) to).constructorType;
      assertFunction(1, step.constructorType);
      assertSame(vars[i], step.argumentType);
      to = ((AppTypeRep) to).argumentType;
    }
    assertSame(vars[4], to);
  }

  private static void assertFunction(final int params, final TypeRep type) {
    assertEquals(params, ((FunctionTypeRep) type).params);
    assertArrayEquals(new String[0], ((FunctionTypeRep) type).namedParams);
  }

  @Test
  public void curry4NodeGivesItsNameAndItsChildDemandedOrAsGiven() {
    final Thunk<Object> f = new Thunk<Object>(() -> join);
    final Pcurry4 node = new Pcurry4(f);

    assertEquals("silver:core:curry4", node.getName());
    assertSame(f, node.getChildLazy(0));
    assertSame(join, node.getChild(0));
    // Index 1 is past curry4's single child, and both getters give null there.
    assertNull(node.getChild(1));
    assertNull(node.getChildLazy(1));
  }
}
