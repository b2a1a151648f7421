// Stand-in for Kawa's gnu.mapping.CallContext (no reachable registry serves a Kawa that has these
// fields): where a frame's matchN stages a call's arguments for its applyN.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public ModuleMethod proc;
  public int pc;
}
