/*
 * Turns a four-argument function value into a chain of four one-argument function values, so that
 * applying them in turn to a, b, c and d ends in a single call of the original function with all
 * four. The static invoke wraps the argument in a Pcurry4 node, decorates it once, and returns the
 * outermost of four nested NodeFactory objects. Each level keeps its own argument array and
 * returns the next level. The innermost level reads the function child from the shared decorated
 * node and passes it four thunks, each of which reads slot 0 of one kept array only when demanded.
 * Factory offers the same entry point through the generic children-array interface and reports the
 * polymorphic type.
 */
package silver.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

public final class Pcurry4 extends FunctionNode {

  /**
   * Index of the only child, the function being curried; used for children arrays and in the child
   * accessor switches.
   */
  public static final int i_f = 0;
  /**
   * These tables are static, so every instance shares them, and they are sized by a count held in
   * Init; the accessors below index straight into them, so an index outside 0..num_local_attrs-1
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_core_curry4;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[] localDecSites = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Holds one entry, matching the single child.
   */
  public static final int[] childInhContextTypeVars = { -1 };
  public static final int[] localInhContextTypeVars = new int[num_local_attrs];
  /**
   * Holds either the argument as passed or, once getChild_f has run, the demanded NodeFactory that
   * replaced it.
   */
  private Object child_f;

  public Pcurry4(final Object f) {
    super();

    this.child_f = f;
  }

  /**
   * Forces the stored child and writes the result back into child_f, so later calls return the
   * cached value without demanding it again; a value that is not a NodeFactory fails here with
   * ClassCastException.
   */
  public final  NodeFactory<? extends Object> getChild_f() {
    final  NodeFactory<? extends Object> result = (NodeFactory<? extends Object>) Util.demand(child_f);
    child_f = result; return result;
  }

  /**
   * Index 0 yields the forced function; any other index yields null instead of throwing.
   */
  @Override public  Object getChild(final int index) {
    switch(index) {
    case i_f: return getChild_f();
    default: return null;
    }
  }

  /**
   * Unlike getChild, returns child_f as stored, which may still be unevaluated if getChild_f has
   * not yet run.
   */
  @Override public  Object getChildLazy(final int index) {
    switch(index) {
    case i_f: return child_f;
    default: return null;
    }
  }

  /**
   * No child has a declaration site here, so every index, including 0, yields null.
   */
  @Override public  Lazy getChildDecSite(final int index) {
    switch(index) {
    default: return null;
    }
  }

  public final int getNumberOfChildren() { return 1; }


  /**
   * These accessors read the shared static tables by index with no bounds check of their own.
   */
  @Override public  Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  @Override public  Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  @Override public  Lazy getLocal(final int index) { return localAttributes[index]; }
  @Override public  Lazy getLocalDecSite(final int index) { return localDecSites[index]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  @Override public String getName() { return "silver:core:curry4"; }
  /**
   * Decorates a fresh node holding f once; every level of the returned chain, and every reuse of a
   * partial application, reads f from this same context. Only failures during that decoration and
   * the building of the outer factory are wrapped in TraceException; errors raised when the
   * returned factories are invoked happen after this method has returned and are not caught here.
   */
  public static  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>> invoke(final OriginContext originCtx, final Object f) {

     try {
      final DecoratedNode context = (new Pcurry4(f)).decorate(originCtx);

      // First level: keeps arg0 and returns the second level. Calling it twice with different
      // arguments gives two independent chains that still share context.
      return new  NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>() {
        @Override
        public final  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>> invoke(final OriginContext originCtx, final Object[] arg0, final Object[] namedArgs) {

          return new  NodeFactory<NodeFactory<? extends NodeFactory<? extends Object>>>() {
            @Override
            public final  NodeFactory<? extends NodeFactory<? extends Object>> invoke(final OriginContext originCtx, final Object[] arg1, final Object[] namedArgs) {

              return new  NodeFactory<NodeFactory<? extends Object>>() {
                @Override
                public final  NodeFactory<? extends Object> invoke(final OriginContext originCtx, final Object[] arg2, final Object[] namedArgs) {

                  return new  NodeFactory<Object>() {
                    @Override
                    public final  Object invoke(final OriginContext originCtx, final Object[] arg3, final Object[] namedArgs) {

                      // Once the four levels have received a, b, c and d, f is called once with
                      // thunks over arg0[0] to arg3[0] in that order and no named arguments; an
                      // argument that f never demands is never read from its array.
                      return ((NodeFactory<? extends Object>) context.childAsIs(i_f)).invoke(originCtx, new Object[] {
                      new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override public final Object eval() {
                        return Util.demandIndex(arg0, 0);
                      }}),
                      new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override public final Object eval() {
                        return Util.demandIndex(arg1, 0);
                      }}),
                      new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override public final Object eval() {
                        return Util.demandIndex(arg2, 0);
                      }}),
                      new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override public final Object eval() {
                        return Util.demandIndex(arg3, 0);
                      }})
                    }, null);
                    }
                    // Reports the innermost level's type, a one-argument function from one named
                    // base type to another; each outer level's getType wraps one more such arrow
                    // around it.
                    @Override
                    public final TypeRep getType() {
                      {
                        new VarTypeRep();
                        new VarTypeRep();
                        return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1469")), new BaseTypeRep("b1470"));
                      }
                    }
                    
                    @Override
                    public final String toString() { return "lambda at silver:core:Function.sv:23:36"; }
                  };
                }
                @Override
                public final TypeRep getType() {
                  {
                    new VarTypeRep();
                    new VarTypeRep();
                    new VarTypeRep();
                    return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1468")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1469")), new BaseTypeRep("b1470")));
                  }
                }
                
                @Override
                public final String toString() { return "lambda at silver:core:Function.sv:23:27"; }
              };
            }
            @Override
            public final TypeRep getType() {
              {
                new VarTypeRep();
                new VarTypeRep();
                new VarTypeRep();
                new VarTypeRep();
                return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1467")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1468")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1469")), new BaseTypeRep("b1470"))));
              }
            }
            
            @Override
            public final String toString() { return "lambda at silver:core:Function.sv:23:18"; }
          };
        }
        @Override
        public final TypeRep getType() {
          {
            new VarTypeRep();
            new VarTypeRep();
            new VarTypeRep();
            new VarTypeRep();
            new VarTypeRep();
            return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1466")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1467")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1468")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1469")), new BaseTypeRep("b1470")))));
          }
        }
        
        @Override
        public final String toString() { return "lambda at silver:core:Function.sv:23:9"; }
      };
    } catch(final Throwable t) {
      // Keeps the underlying Throwable as the cause and adds the function's name to the trace.
      throw new TraceException("Error while evaluating function silver:core:curry4", t);
    }
  }

  /**
   * Shared instance for callers that apply curry4 through the generic factory interface.
   */
  public static final  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>> factory = new Factory();

  public static final class Factory extends NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>> {

    public Factory() { super(); }
    /**
     * Takes the function from children slot 0 and ignores named arguments; an empty array throws
     * before any node is built.
     */
    public final  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>> invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return Pcurry4.invoke(originCtx, children[i_f]);
    }

    @Override
    public final AppTypeRep getType()  {
      {
        // New variables on each call, so separate uses of curry4 get unrelated type variables.
        final VarTypeRep freshTypeVar_1466 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1467 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1468 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1469 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1470 = new VarTypeRep();
        // Builds (four-argument function of v1466..v1469 yielding v1470) -> v1466 -> v1467 ->
        // v1468 -> v1469 -> v1470: FunctionTypeRep(4) applied to the four parameter variables and
        // then the result variable forms the argument, and each one-argument arrow is
        // FunctionTypeRep(1) applied to its parameter and then its result.
        return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new FunctionTypeRep(4, new String[0]), freshTypeVar_1466), freshTypeVar_1467), freshTypeVar_1468), freshTypeVar_1469), freshTypeVar_1470)), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1466), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1467), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1468), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1469), freshTypeVar_1470)))));
      }
    }
    
    @Override
    public final String toString() { return "silver:core:curry4"; }
  }
}
