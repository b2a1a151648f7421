// Stand-in for Kawa's gnu.mapping.WrongType (no reachable registry serves the Kawa the frames use):
// the error for an argument of the wrong type, naming the procedure and the argument's position.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public final String procedure;
  public final int position;
  public final Object value;

  public WrongType(ClassCastException cause, String procedure, int position, Object value) {
    super(procedure + ": argument " + position + " has the wrong type ("
        + (value == null ? "null" : value.getClass().getName()) + ")", cause);
    this.procedure = procedure;
    this.position = position;
    this.value = value;
  }
}
