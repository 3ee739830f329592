/*
 * Turns a five-argument function value into a chain of five one-argument function values, so that
 * applying them in turn to a, b, c, d and e ends in a single call of the original function with
 * all five. The static invoke stores the argument as the only child of a new Pcurry5 node,
 * decorates that node once, and hands back the outermost of five nested NodeFactory levels. Each
 * level keeps its own argument array in a closure and returns the next. The fifth level fetches
 * the function from the shared decorated node and calls it with five thunks that read slot 0 of
 * the kept arrays lazily. Factory exposes the same operation through the generic children-array
 * interface, with a type built from fresh variables.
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

public final class Pcurry5 extends FunctionNode {

  /**
   * Slot of the single child, the function to curry, in children arrays and in the accessor
   * switches.
   */
  public static final int i_f = 0;
  /**
   * Static and sized from a count in Init, so all Pcurry5 instances share these tables; an index
   * outside 0..num_local_attrs-1 throws ArrayIndexOutOfBoundsException in the accessors.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_core_curry5;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[] localDecSites = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * One entry, for the single child.
   */
  public static final int[] childInhContextTypeVars = { -1 };
  public static final int[] localInhContextTypeVars = new int[num_local_attrs];
  /**
   * Starts as the argument as passed; getChild_f overwrites it with the demanded NodeFactory.
   */
  private Object child_f;

  public Pcurry5(final Object f) {
    super();

    this.child_f = f;
  }

  /**
   * Demands the child and stores the result back, so only the first call evaluates it; a value
   * that is not a NodeFactory fails here with ClassCastException.
   */
  public final  NodeFactory<? extends Object> getChild_f() {
    final  NodeFactory<? extends Object> result = (NodeFactory<? extends Object>) Util.demand(child_f);
    child_f = result; return result;
  }

  /**
   * Only index 0 is a child; other indices return null rather than throwing.
   */
  @Override public  Object getChild(final int index) {
    switch(index) {
    case i_f: return getChild_f();
    default: return null;
    }
  }

  /**
   * Returns child_f without forcing it, which may be unevaluated until getChild_f has run.
   */
  @Override public  Object getChildLazy(final int index) {
    switch(index) {
    case i_f: return child_f;
    default: return null;
    }
  }

  /**
   * Every index, including that of f, yields null, as no child has a declaration site here.
   */
  @Override public  Lazy getChildDecSite(final int index) {
    switch(index) {
    default: return null;
    }
  }

  public final int getNumberOfChildren() { return 1; }


  /**
   * These read the shared static tables directly, with no bounds checks of their own.
   */
  @Override public  Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  @Override public  Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  @Override public  Lazy getLocal(final int index) { return localAttributes[index]; }
  @Override public  Lazy getLocalDecSite(final int index) { return localDecSites[index]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  @Override public String getName() { return "silver:core:curry5"; }
  /**
   * The node is decorated once here, and all five levels of the returned chain, including any
   * level reused as a partial application, read f through this one context. The try covers only
   * that decoration and the building of the first level; an error thrown when a returned level is
   * later invoked escapes without the TraceException wrapper.
   */
  public static  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>> invoke(final OriginContext originCtx, final Object f) {

     try {
      final DecoratedNode context = (new Pcurry5(f)).decorate(originCtx);

      // First level keeps arg0; each call makes a new chain, and chains built from the same first
      // level share context but not their arguments.
      return new  NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>>() {
        @Override
        public final  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>> invoke(final OriginContext originCtx, final Object[] arg0, final Object[] namedArgs) {

          // Second level keeps arg1 alongside arg0 and returns the third.
          return new  NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>() {
            @Override
            public final  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>> invoke(final OriginContext originCtx, final Object[] arg1, final Object[] namedArgs) {

              return new  NodeFactory<NodeFactory<? extends NodeFactory<? extends Object>>>() {
                @Override
                public final  NodeFactory<? extends NodeFactory<? extends Object>> invoke(final OriginContext originCtx, final Object[] arg2, final Object[] namedArgs) {

                  // Fourth level keeps arg3; the fifth level it returns is the one that finally
                  // calls f.
                  return new  NodeFactory<NodeFactory<? extends Object>>() {
                    @Override
                    public final  NodeFactory<? extends Object> invoke(final OriginContext originCtx, final Object[] arg3, final Object[] namedArgs) {

                      return new  NodeFactory<Object>() {
                        @Override
                        public final  Object invoke(final OriginContext originCtx, final Object[] arg4, final Object[] namedArgs) {

                          // For inputs a, b, c, d and e, f receives five thunks over arg0[0] to
                          // arg4[0] in that order and null named arguments; a thunk is evaluated
                          // only if f demands it, so an unused argument is never read from its
                          // array.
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
                          }}),
                                                new Thunk<Object>(new Thunk.Evaluable<Object>() { @Override public final Object eval() {
                            return Util.demandIndex(arg4, 0);
                          }})
                                              }, null);
                        }
                        // Innermost type: a one-argument function between two named base types.
                        @Override
                        public final TypeRep getType() {
                          {
                            new VarTypeRep();
                            new VarTypeRep();
                            return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1498")), new BaseTypeRep("b1499"));
                          }
                        }
                        
                        @Override
                        public final String toString() { return "lambda at silver:core:Function.sv:27:45"; }
                      };
                    }
                    // Each outer level's type adds one more one-argument arrow in front of the
                    // type of the level it returns.
                    @Override
                    public final TypeRep getType() {
                      {
                        new VarTypeRep();
                        new VarTypeRep();
                        new VarTypeRep();
                        return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1497")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1498")), new BaseTypeRep("b1499")));
                      }
                    }
                    
                    @Override
                    public final String toString() { return "lambda at silver:core:Function.sv:27:36"; }
                  };
                }
                @Override
                public final TypeRep getType() {
                  {
                    new VarTypeRep();
                    new VarTypeRep();
                    new VarTypeRep();
                    new VarTypeRep();
                    return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1496")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1497")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1498")), new BaseTypeRep("b1499"))));
                  }
                }
                
                @Override
                public final String toString() { return "lambda at silver:core:Function.sv:27:27"; }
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
                return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1495")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1496")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1497")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1498")), new BaseTypeRep("b1499")))));
              }
            }
            
            @Override
            public final String toString() { return "lambda at silver:core:Function.sv:27:18"; }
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
            new VarTypeRep();
            return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1494")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1495")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1496")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1497")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b1498")), new BaseTypeRep("b1499"))))));
          }
        }
        
        @Override
        public final String toString() { return "lambda at silver:core:Function.sv:27:9"; }
      };
    } catch(final Throwable t) {
      // Wraps the failure with the function's name and keeps the original Throwable as the cause.
      throw new TraceException("Error while evaluating function silver:core:curry5", t);
    }
  }

  /**
   * Shared instance through which curry5 is applied as a generic factory.
   */
  public static final  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>>> factory = new Factory();

  public static final class Factory extends NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>>> {

    public Factory() { super(); }
    /**
     * Reads the function from children slot 0 and ignores named arguments; an empty array throws
     * ArrayIndexOutOfBoundsException before any node is made.
     */
    public final  NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>> invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return Pcurry5.invoke(originCtx, children[i_f]);
    }

    @Override
    public final AppTypeRep getType()  {
      {
        // Fresh variables per call keep the types of separate uses of curry5 independent.
        final VarTypeRep freshTypeVar_1494 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1495 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1496 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1497 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1498 = new VarTypeRep();
        final VarTypeRep freshTypeVar_1499 = new VarTypeRep();
        // Builds (five-argument function of v1494..v1498 yielding v1499) -> v1494 -> v1495 ->
        // v1496 -> v1497 -> v1498 -> v1499: the argument is FunctionTypeRep(5) applied to the five
        // parameter variables and then the result variable, and each arrow after it is
        // FunctionTypeRep(1) applied to one parameter variable and then the rest of the chain.
        return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new FunctionTypeRep(5, new String[0]), freshTypeVar_1494), freshTypeVar_1495), freshTypeVar_1496), freshTypeVar_1497), freshTypeVar_1498), freshTypeVar_1499)), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1494), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1495), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1496), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1497), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), freshTypeVar_1498), freshTypeVar_1499))))));
      }
    }
    
    @Override
    public final String toString() { return "silver:core:curry5"; }
  }
}
