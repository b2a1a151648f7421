// Stand-in for Kawa's gnu.expr.ModuleBody (no reachable registry serves a Kawa that has it): the
// base of a module's frame. A frame overrides matchN/applyN for its selectors; these defaults
// reject every other selector.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
  /** Match result for a selector that a frame does not handle with this many arguments. */
  public static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw proc.wrongArguments(0);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    throw proc.wrongArguments(1);
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    throw proc.wrongArguments(2);
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw proc.wrongArguments(4);
  }
}
