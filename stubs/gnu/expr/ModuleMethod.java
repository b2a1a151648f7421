// Stand-in for Kawa's gnu.expr.ModuleMethod (no reachable registry serves a Kawa that has it): a
// procedure object that a frame runs by its selector, matching the arguments before applying them.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Runs a frame's procedure by selector: each applyN has the frame match the arguments into a
 * CallContext, then applies the staged values, and a failed match throws WrongType or
 * IllegalArgumentException.
 */
public class ModuleMethod {
  /** A match result of NO_MATCH_BAD_TYPE + k means that argument k has the wrong type. */
  public static final int NO_MATCH_BAD_TYPE = -786432;

  public final ModuleBody module;
  public final int selector;
  private final String name;

  public ModuleMethod(ModuleBody module, int selector, String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object apply0() throws Throwable {
    check(module.match0(this, new CallContext()));
    return module.apply0(this);
  }

  public Object apply1(Object arg1) throws Throwable {
    CallContext ctx = new CallContext();
    check(module.match1(this, arg1, ctx), arg1);
    return module.apply1(this, ctx.value1);
  }

  public Object apply2(Object arg1, Object arg2) throws Throwable {
    CallContext ctx = new CallContext();
    check(module.match2(this, arg1, arg2, ctx), arg1, arg2);
    return module.apply2(this, ctx.value1, ctx.value2);
  }

  public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    CallContext ctx = new CallContext();
    check(module.match4(this, arg1, arg2, arg3, arg4, ctx), arg1, arg2, arg3, arg4);
    return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
  }

  public Object applyN(Object[] args) throws Throwable {
    switch (args.length) {
      case 0: return apply0();
      case 1: return apply1(args[0]);
      case 2: return apply2(args[0], args[1]);
      case 4: return apply4(args[0], args[1], args[2], args[3]);
      // In this stub, three arguments or more than four always fail here, unlike Kawa, where
      // applyN passes any other count on to the module.
      default: throw wrongArguments(args.length);
    }
  }

  private void check(int code, Object... args) {
    int position = code - NO_MATCH_BAD_TYPE;
    if (position >= 1 && position <= args.length) {
      throw new WrongType(null, name, position, args[position - 1]);
    }
    if (code != 0) {
      throw wrongArguments(args.length);
    }
  }

  IllegalArgumentException wrongArguments(int count) {
    return new IllegalArgumentException("no procedure " + name + " with " + count + " arguments");
  }

  @Override
  public String toString() {
    return name;
  }
}
